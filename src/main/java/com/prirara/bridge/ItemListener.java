/*
 * Callback reporting a clicked position through onItemOnClick.
 */
package com.prirara.bridge;

public interface ItemListener {
    void onItemOnClick(int positon);
}
