/*
 * Callback that receives the user id whose custom recommendation page should open.
 */
package com.prirara.bridge.recommon;

public interface GoRecCustomOnClickListener {

	void goRecCustom(String userid);
}
