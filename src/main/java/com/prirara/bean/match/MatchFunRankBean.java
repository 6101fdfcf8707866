/*
 * Wraps one of three beans (a group, a single rank item or a header) with a type tag for a
 * multi-type list adapter. Each constructor stores its bean and sets the matching type, and
 * getItemType reports that tag to the adapter. Only the bean passed to the constructor is set; the
 * other two stay null until a setter fills them.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 积分信息类，包装了头部，联赛名称和item信息
 * 通过type来判断是哪种数据类型
 */
public class MatchFunRankBean implements MultiItemEntity {

    /**
     * These values are what getItemType returns, one per constructor.
     */
    public static final int TYPE_RANK_VIEW = 0;
    public static final int TYPE_RANK_ITEM = 1;
    public static final int TYPE_RANK_HEAD = 2;

    private MatchFunRankGroupBean groupBean;
    private MatchFunRankInfoBean itemBean;
    private MatchFunRankHeadBean headBean;
    private int type;


    public MatchFunRankBean(MatchFunRankGroupBean groupBean) {
        this.groupBean = groupBean;
        this.type = TYPE_RANK_VIEW;
    }

    public MatchFunRankBean(MatchFunRankInfoBean itemBean) {
        this.itemBean = itemBean;
        this.type = TYPE_RANK_ITEM;
    }

    public MatchFunRankBean(MatchFunRankHeadBean headBean) {
        this.headBean = headBean;
        this.type = TYPE_RANK_HEAD;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type does not change which bean field is filled.
     */
    public void setType(int type) {
        this.type = type;
    }

    public MatchFunRankGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(MatchFunRankGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public MatchFunRankInfoBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MatchFunRankInfoBean itemBean) {
        this.itemBean = itemBean;
    }

    public MatchFunRankHeadBean getHeadBean() {
        return headBean;
    }

    public void setHeadBean(MatchFunRankHeadBean headBean) {
        this.headBean = headBean;
    }

    /**
     * Returns the same value as getType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * This and getTypeRankView return the constants unchanged.
     */
    public static int getTypeRankItem() {
        return TYPE_RANK_ITEM;
    }

    public static int getTypeRankView() {
        return TYPE_RANK_VIEW;
    }
}
