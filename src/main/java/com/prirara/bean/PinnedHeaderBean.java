/*
 * Wraps list data for a multi-type adapter, which reads getItemType to choose the row layout; all
 * three values are fixed at construction.
 */
package com.prirara.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with pinned date headers: itemType 1 is a header (data null), 2 a data row.
 * pinnedHeaderName is the header text the row belongs to.
 */
public class PinnedHeaderBean<T> implements MultiItemEntity {
    private T data;
    /**
     * The value is returned as given; no check limits it to the header or data type.
     */
    private int itemType;
    private String pinnedHeaderName;

    public PinnedHeaderBean(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
