/*
 * Wraps one row of a multi-type list for the adapter library's MultiItemEntity, holding either a
 * pre-match item bean or a related InfoBean. The type passed in, or TYPE_BEFORE_RELATE_CHILD for
 * the InfoBean constructor, is what getItemType returns to pick the layout.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prirara.bean.InfoBean;

public class MatchIntelligenceBeforeBean implements MultiItemEntity {
    public static final int TYPE_BEFORE_HOME = 0;
    public static final int TYPE_BEFORE_VISIT = 1;
    public static final int TYPE_BEFORE_RELATE_GROUP = 2;
    public static final int TYPE_BEFORE_RELATE_CHILD = 3;
    public static final int TYPE_BEFORE_RELATE_CHILD_NO_DATA = 4;

    private int type;
    private MatchIntelligenceBeforeItemBean beforeBean;
    private InfoBean relateBean;

    /**
     * Type-only rows carry no data bean, so both bean getters return null for them.
     */
    public MatchIntelligenceBeforeBean(int type) {
        this.type = type;
    }

    public MatchIntelligenceBeforeBean(MatchIntelligenceBeforeItemBean beforeBean, int type) {
        this.type = type;
        this.beforeBean = beforeBean;
    }

    public MatchIntelligenceBeforeBean(InfoBean bean) {
        this.relateBean = bean;
        this.type = TYPE_BEFORE_RELATE_CHILD;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike in the other list wrappers, the type can change after construction, and getType and
     * getItemType read the same field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public MatchIntelligenceBeforeItemBean getBeforeBean() {
        return beforeBean;
    }

    public void setBeforeBean(MatchIntelligenceBeforeItemBean beforeBean) {
        this.beforeBean = beforeBean;
    }

    public InfoBean getRelateBean() {
        return relateBean;
    }

    public void setRelateBean(InfoBean relateBean) {
        this.relateBean = relateBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
