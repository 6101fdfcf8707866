/*
 * A single list-row type that wraps one of six payload beans and records which one in type.
 * getItemType returns that code to the multi-item adapter, which picks a layout and reads the
 * matching getter. Each payload constructor sets both the payload and its code, so the two stay
 * consistent. For any row, the getters of the other payloads return null. The int-only constructor
 * carries no payload, for rows whose layout needs none.
 */
package com.prirara.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 基本面-数据 列表的一行，包装一种数据，通过 type 区分布局（见 MatchFunDataAdapter）
 */
public class MatchFunDataBean implements MultiItemEntity {

    /**
     * The codes must stay distinct because getItemType returns them to choose a layout. Adding a
     * row kind means adding a code here and a constructor that sets it.
     */
    public static final int TYPE_HIS_GROUP = 0;//历史交锋分组
    public static final int TYPE_RECENT_GROUP = 1;//近期战绩（主/客队）分组
    public static final int TYPE_ARROW_GROUP = 2;//箭头类标题
    public static final int TYPE_SAME_GROUP = 3;//相同盘口 主客队分组
    public static final int TYPE_RECORD = 4;//历史交锋/近期战绩 对阵
    public static final int TYPE_SAME = 5;//相同盘口 对阵
    public static final int TYPE_FUTURE = 6;//未来赛事
    public static final int TYPE_NO_DATA = 7;//无数据

    private int type;
    private MatchFunDataHisGroupBean hisGroupBean;
    private MatchFunDataRecentGroupBean recentGroupBean;
    private MatchFunDataArrowBean arrowBean;
    private MatchFunDataRecordBean recordBean;
    private MatchFunDataSameBean sameBean;
    private MatchFunDataFutureBean futureBean;

    /**
     * Sets only the code, so every payload getter returns null, as for a TYPE_NO_DATA row built
     * this way.
     */
    public MatchFunDataBean(int type) {
        this.type = type;
    }

    public MatchFunDataBean(MatchFunDataHisGroupBean hisGroupBean) {
        this.hisGroupBean = hisGroupBean;
        this.type = TYPE_HIS_GROUP;
    }

    public MatchFunDataBean(MatchFunDataRecentGroupBean recentGroupBean) {
        this.recentGroupBean = recentGroupBean;
        this.type = TYPE_RECENT_GROUP;
    }

    public MatchFunDataBean(MatchFunDataArrowBean arrowBean) {
        this.arrowBean = arrowBean;
        this.type = TYPE_ARROW_GROUP;
    }

    public MatchFunDataBean(MatchFunDataRecordBean recordBean) {
        this.recordBean = recordBean;
        this.type = TYPE_RECORD;
    }

    /**
     * 相同盘口的分组行、无数据行与普通行都用 MatchFunDataSameBean 表示，按其 dataType 选择布局
     */
    public MatchFunDataBean(MatchFunDataSameBean sameBean) {
        this.sameBean = sameBean;
        // sameBean must be non-null, since its dataType is read at once. Example: a bean whose
        // dataType is TYPE_EMPTY becomes a TYPE_NO_DATA row yet is still returned by getSameBean.
        // Any dataType other than group or empty falls through to TYPE_SAME.
        switch (sameBean.getDataType()) {
            case MatchFunDataSameBean.TYPE_GROUP:
                this.type = TYPE_SAME_GROUP;
                break;
            case MatchFunDataSameBean.TYPE_EMPTY:
                this.type = TYPE_NO_DATA;
                break;
            default:
                this.type = TYPE_SAME;
                break;
        }
    }

    public MatchFunDataBean(MatchFunDataFutureBean futureBean) {
        this.futureBean = futureBean;
        this.type = TYPE_FUTURE;
    }

    public MatchFunDataHisGroupBean getHisGroupBean() {
        return hisGroupBean;
    }

    public MatchFunDataRecentGroupBean getRecentGroupBean() {
        return recentGroupBean;
    }

    public MatchFunDataArrowBean getArrowBean() {
        return arrowBean;
    }

    public MatchFunDataRecordBean getRecordBean() {
        return recordBean;
    }

    public MatchFunDataSameBean getSameBean() {
        return sameBean;
    }

    public MatchFunDataFutureBean getFutureBean() {
        return futureBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
