/*
 * Callback passing an agent id string and an int status through OnFansStateChange.
 */
package com.prirara.bridge;

public interface OnFansStateChangeListener {
    void OnFansStateChange(String agentId, int status);
}
