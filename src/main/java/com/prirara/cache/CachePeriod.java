/*
 * Cached data holding a list of Period entries, which starts empty and is replaced, not copied, by
 * setPeriodList.
 */
package com.prirara.cache;

import com.prirara.bean.Period;

import java.util.ArrayList;
import java.util.List;

public class CachePeriod extends CacheData {

    private List<Period> periods = new ArrayList<Period>();

    public void setPeriodList(List<Period> periods) {
        this.periods = periods;
    }

    public List<Period> getPeriodList() {
        return periods;
    }

}
