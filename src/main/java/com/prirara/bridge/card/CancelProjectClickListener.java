/*
 * Callback for handing over the id of a project whose cancellation was requested.
 */
package com.prirara.bridge.card;

/**
 * 
 * 撤单Card
 *
 */
public interface CancelProjectClickListener  {

	void CancelProject(String projectId);
}
