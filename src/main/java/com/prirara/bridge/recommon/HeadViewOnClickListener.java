/*
 * Callback that receives the user id whose recommendation center should open.
 */
package com.prirara.bridge.recommon;

public interface HeadViewOnClickListener {

	void goUserRecCenter(String userid);
}
