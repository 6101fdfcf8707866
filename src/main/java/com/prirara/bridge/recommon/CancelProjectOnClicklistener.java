/*
 * Callback that receives the id of a project the user chose to cancel.
 */
package com.prirara.bridge.recommon;

public interface CancelProjectOnClicklistener {

	void cancelProject(String projectId);
}
