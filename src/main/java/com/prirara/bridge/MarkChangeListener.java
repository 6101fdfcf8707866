/*
 * No-argument callback, onMarkChange, with no return value.
 */
package com.prirara.bridge;

public interface MarkChangeListener {
    void onMarkChange();
}
