/*
 * Wraps one of eight payload beans as a row of the sectioned home list and tags it with the item
 * type that Index3Adapter switches on. Each constructor assigns only its matching payload field
 * and fixes type, which getItemType reports to the adapter library. There is no setter for type,
 * so the setters change payloads without changing how a row is laid out, and callers should read
 * the getter that matches getItemType, since the other payload fields stay null.
 */
package com.prirara.fragment.main.indexnew3;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prirara.bean.InfoBean;
import com.prirara.bean.Project;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.pass.DaJiangBean;

public class Index3MultBean implements MultiItemEntity {
    /**
     * Header and content constants alternate in pairs, 0 to 7, and serve directly as the view
     * types registered in Index3Adapter.
     */
    public static final int INFO_HEADER = 0;
    public static final int INFO_CONTENT = 1;
    public static final int DJ_HEADER = 2;
    public static final int DJ_CONTENT = 3;
    public static final int SHAI_HEADER = 4;
    public static final int SHAI_CONTENT = 5;
    public static final int HM_HEADER = 6;
    public static final int HM_CONTENT = 7;
    /**
     * Set only by the constructors, so an item's type is fixed once it exists.
     */
    private int type;
    private HotHeadBean hotHeadBean;

    @Override
    public int getItemType() {
        return type;
    }

    private InfoBean hotContentBean;
    private DjHeadBean djHeadBean;
    private DaJiangBean djContentBean;
    private ShaiHeadBean shaiHeadBean;
    private RecommendBean shaiContentBean;
    private HmHeadBean hmHeadBean;
    private Project hmContentBean;

    /**
     * The overload is chosen by the argument's static type; an untyped null literal does not
     * compile because all eight constructors would match.
     */
    public Index3MultBean(HotHeadBean hotHeadBean) {
        this.hotHeadBean = hotHeadBean;
        this.type = INFO_HEADER;
    }

    public Index3MultBean(InfoBean hotContentBean) {
        this.hotContentBean = hotContentBean;
        this.type = INFO_CONTENT;
    }

    public Index3MultBean(DjHeadBean djHeadBean) {
        this.djHeadBean = djHeadBean;
        this.type = DJ_HEADER;
    }

    public Index3MultBean(DaJiangBean djContentBean) {
        this.djContentBean = djContentBean;
        this.type = DJ_CONTENT;
    }

    public Index3MultBean(ShaiHeadBean shaiHeadBean) {
        this.shaiHeadBean = shaiHeadBean;
        this.type = SHAI_HEADER;
    }

    public Index3MultBean(RecommendBean shaiContentBean) {
        this.shaiContentBean = shaiContentBean;
        this.type = SHAI_CONTENT;
    }

    public Index3MultBean(HmHeadBean hmHeadBean) {
        this.hmHeadBean = hmHeadBean;
        this.type = HM_HEADER;
    }

    public Index3MultBean(Project hmContentBean) {
        this.hmContentBean = hmContentBean;
        this.type = HM_CONTENT;
    }

    /**
     * Returns null unless this item was built as an INFO_HEADER or the setter was used; the same
     * holds for each getter and its own type.
     */
    public HotHeadBean getHotHeadBean() {
        return hotHeadBean;
    }

    public void setHotHeadBean(HotHeadBean hotHeadBean) {
        this.hotHeadBean = hotHeadBean;
    }

    public InfoBean getHotContentBean() {
        return hotContentBean;
    }

    public void setHotContentBean(InfoBean hotContentBean) {
        this.hotContentBean = hotContentBean;
    }

    public DjHeadBean getDjHeadBean() {
        return djHeadBean;
    }

    public void setDjHeadBean(DjHeadBean djHeadBean) {
        this.djHeadBean = djHeadBean;
    }

    public DaJiangBean getDjContentBean() {
        return djContentBean;
    }

    public void setDjContentBean(DaJiangBean djContentBean) {
        this.djContentBean = djContentBean;
    }

    public ShaiHeadBean getShaiHeadBean() {
        return shaiHeadBean;
    }

    public void setShaiHeadBean(ShaiHeadBean shaiHeadBean) {
        this.shaiHeadBean = shaiHeadBean;
    }

    public RecommendBean getShaiContentBean() {
        return shaiContentBean;
    }

    public void setShaiContentBean(RecommendBean shaiContentBean) {
        this.shaiContentBean = shaiContentBean;
    }

    public HmHeadBean getHmHeadBean() {
        return hmHeadBean;
    }

    public void setHmHeadBean(HmHeadBean hmHeadBean) {
        this.hmHeadBean = hmHeadBean;
    }

    public Project getHmContentBean() {
        return hmContentBean;
    }

    public void setHmContentBean(Project hmContentBean) {
        this.hmContentBean = hmContentBean;
    }
}
