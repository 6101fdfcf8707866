/*
 * Callback passing a boolean toShow flag through onStatusChanged.
 */
package com.prirara.bridge;

public interface OnPopupWindowStatusChangeListener {


    void onStatusChanged(boolean toShow);


}
