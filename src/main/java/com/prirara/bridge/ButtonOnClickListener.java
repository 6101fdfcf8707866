/*
 * Single-method callback, onButtonOnClick, taking no arguments and returning nothing.
 */
package com.prirara.bridge;

public interface ButtonOnClickListener {
    void onButtonOnClick();
}
