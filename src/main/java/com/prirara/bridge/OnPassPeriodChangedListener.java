/*
 * Callback passing a game code string through onPeriodChanged.
 */
package com.prirara.bridge;

public interface OnPassPeriodChangedListener {
    void onPeriodChanged(String gameCode);
}
