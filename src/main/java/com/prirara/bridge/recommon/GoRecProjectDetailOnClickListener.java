/*
 * Callback that receives the uuid and expertsid needed to open a project's detail.
 */
package com.prirara.bridge.recommon;

public interface GoRecProjectDetailOnClickListener {

	void goRecProjectDetail(String uuid, String expertsid);
}
