/*
 * Wraps either a CompHeaderBean or a CompItemTempBean for a multi-type list adapter, which reads
 * getItemType to tell the two kinds of row apart.
 */
package com.prirara.bean.basketdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CompMultBean implements MultiItemEntity {

    public static final int COMP_HEADER = 0;//头部
    public static final int COMP_ITEM = 1;

    private CompHeaderBean headerBean;
    private CompItemTempBean itemBean;
    private int type;

    /**
     * Each constructor fills one payload and fixes the type. The other payload stays null, and the
     * setters never change the type, so only set the payload that matches getItemType.
     */
    public CompMultBean(CompHeaderBean bean) {
        this.headerBean = bean;
        this.type = COMP_HEADER;
    }

    public CompMultBean(CompItemTempBean itemBean) {
        this.itemBean = itemBean;
        this.type = COMP_ITEM;
    }

    public CompHeaderBean getHeaderBean() {
        return headerBean;
    }

    public void setHeaderBean(CompHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    public CompItemTempBean getItemBean() {
        return itemBean;
    }

    public void setCompBean(CompItemTempBean compBean) {
        this.itemBean = compBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
