/*
 * Callback fired when the numeric keypad popup closes.
 */
package com.prirara.ui.numKeyboard;

public interface OnKeyClickListener {
    void onKeyDone();
}
