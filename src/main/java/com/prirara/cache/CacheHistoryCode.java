/*
 * Cached data holding a list of HistoryCode entries, which starts empty and is replaced wholesale
 * by the setter.
 */
package com.prirara.cache;

import com.prirara.bean.HistoryCode;

import java.util.ArrayList;
import java.util.List;

public class CacheHistoryCode extends CacheData {

    private List<HistoryCode> codes = new ArrayList<HistoryCode>();

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getHistoryCodeList.
     */
    public void setPeriodList(List<HistoryCode> codes) {
        this.codes = codes;
    }

    public List<HistoryCode> getHistoryCodeList() {
        return codes;
    }

}
