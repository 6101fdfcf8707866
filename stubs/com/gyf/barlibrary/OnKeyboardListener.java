// Stand-in for the gyf ImmersionBar library (not served here): only the members this app calls.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
