/*
 * Callback reporting a boolean editable flag through onEditableChanged.
 */
package com.prirara.bridge;

public interface OnEditableChangeListener {
    void onEditableChanged(boolean editable);
}
