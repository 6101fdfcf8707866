/*
 * Callback that hands an ItemCode to the listener through onDanChanged.
 */
package com.prirara.bridge;

import com.prirara.bean.ItemCode;

public interface DanChangeListener {
    void onDanChanged(ItemCode code);
}
