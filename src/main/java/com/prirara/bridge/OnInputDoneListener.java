/*
 * No-argument callback, onDone, with no return value.
 */
package com.prirara.bridge;

public interface OnInputDoneListener {
    void onDone();
}
