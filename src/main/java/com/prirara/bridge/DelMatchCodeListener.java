/*
 * Callback that receives an item code string through onDelMatch.
 */
package com.prirara.bridge;

public interface DelMatchCodeListener {
    void onDelMatch(String itemcode);
}
