/*
 * Renders a two-level European odds list, where item type 0 is a company group row and type 1 is a
 * timed history row. refresh stores the data list and a view mode together before redrawing, and
 * convert reads that mode to choose which of the three value sets from the group's opening bean
 * (getI) and latest bean (getL) fill the columns. Each latest value goes through getSpanny, which
 * colors and arrows it against the opening value in the same column. Group rows register clickView
 * and sameView clicks for the host to handle.
 */
package com.prirara.adapter.match;

import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchOddsEuroBean;
import com.prirara.bean.match.MatchOddsEuroGroupBean;
import com.prirara.bean.match.MatchOddsEuroItemBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Function: 欧赔
 */

public class MatchOddsEuroAdapter extends BaseMultiItemQuickAdapter<MatchOddsEuroBean, BaseViewHolder> {

    /**
     * Selects the value set for group rows: 0 uses the Oh/Od/Oa getters and shows the expand
     * arrow, 1 uses Kh/Kd/Ka, 2 uses Ph/Pd/Pa; any other value leaves all six value columns at
     * "--".
     */
    private int indexType = 0;

    public MatchOddsEuroAdapter(List<MatchOddsEuroBean> data) {
        // Item types must be 0 or 1, since only those have layouts here and only those are handled
        // in convert.
        super(data);
        // 添加item布局
        addItemType(0, R.layout.item_match_odds_euro_group);
        addItemType(1, R.layout.item_match_odds_euro_child);
    }

    public void refresh(List<MatchOddsEuroBean> data, int indexType) {
        // The passed list reference becomes the backing data, and the mode is set before
        // notifyDataSetChanged so every rebind reads the new indexType.
        mData = data;
        this.indexType = indexType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroBean item) {
        switch (item.getItemType()) {
            case 0:
                MatchOddsEuroGroupBean groupBean = item.getGroupBean();
                if (groupBean != null) {
                    // The arrow is hidden in modes 1 and 2, and its expand state is only applied
                    // in mode 0.
                    ViewUtil.setViewVisible(indexType == 0, helper.getView(R.id.expandImg));
                    if (indexType == 0) {
                        ViewUtil.setExpandImg(groupBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                    }
                    helper.setText(R.id.companyTv, FormatUtil.getNotNullStr(groupBean.getC().getName(), ""));
                    // These "--" defaults survive only when indexType is outside 0–2.
                    String chuLeftStr = "--";
                    String chuCenterStr = "--";
                    String chuRightStr = "--";
                    String jiLeftStr = "--";
                    String jiCenterStr = "--";
                    String jiRightStr = "--";
                    MatchOddsEuroGroupBean.IBean chuBean = groupBean.getI();
                    MatchOddsEuroGroupBean.LBean jiBean = groupBean.getL();
                    // Return rates come from getFhl whatever the mode, so they stay filled even
                    // when the value columns show "--".
                    String chuReturnStr = chuBean.getFhl();
                    String jiReturnStr = jiBean.getFhl();
                    if (indexType == 0) {
                        chuLeftStr = chuBean.getOh();
                        chuCenterStr = chuBean.getOd();
                        chuRightStr = chuBean.getOa();
                        jiLeftStr = jiBean.getOh();
                        jiCenterStr = jiBean.getOd();
                        jiRightStr = jiBean.getOa();
                    } else if (indexType == 1) {
                        chuLeftStr = chuBean.getKh();
                        chuCenterStr = chuBean.getKd();
                        chuRightStr = chuBean.getKa();
                        jiLeftStr = jiBean.getKh();
                        jiCenterStr = jiBean.getKd();
                        jiRightStr = jiBean.getKa();
                    } else if (indexType == 2) {
                        chuLeftStr = chuBean.getPh();
                        chuCenterStr = chuBean.getPd();
                        chuRightStr = chuBean.getPa();
                        jiLeftStr = jiBean.getPh();
                        jiCenterStr = jiBean.getPd();
                        jiRightStr = jiBean.getPa();
                    }
                    // Opening values are plain text, while each latest value is compared with the
                    // opening value in the same column: opening "2.10" and latest "2.25" shows
                    // "2.25 ↑" in match_red.
                    helper.setText(R.id.chuLeftTv, chuLeftStr)
                            .setText(R.id.chuCenterTv, chuCenterStr)
                            .setText(R.id.chuRightTv, chuRightStr)
                            .setText(R.id.chuReturnRateTv, chuReturnStr)
                            .setText(R.id.jiLeftTv, getSpanny(jiLeftStr, chuLeftStr))
                            .setText(R.id.jiCenterTv, getSpanny(jiCenterStr, chuCenterStr))
                            .setText(R.id.jiRightTv, getSpanny(jiRightStr, chuRightStr))
                            .setText(R.id.jiReturnRateTv, jiReturnStr);
                }
                // Listeners are added even when groupBean is null, so the row's clickable views
                // still report clicks.
                helper.addOnClickListener(R.id.clickView).addOnClickListener(R.id.sameView);
                break;
            case 1:
                MatchOddsEuroItemBean itemBean = item.getItemBean();
                if (itemBean != null) {
                    // Child rows copy history fields straight into the layout without any
                    // comparison coloring.
                    helper.setText(R.id.timeTv, itemBean.getTime())
                            .setText(R.id.upLeftTv, itemBean.getWin())
                            .setText(R.id.upCenterTv, itemBean.getDraw())
                            .setText(R.id.upRightTv, itemBean.getFail())
                            .setText(R.id.downLeftTv, itemBean.getWinRate())
                            .setText(R.id.downCenterTv, itemBean.getDrawRate())
                            .setText(R.id.downRightTv, itemBean.getFailRate())
                            .setText(R.id.returnRateTv, itemBean.getReturnRate());
                }
                break;
        }
    }
    /**
     * 比较first和second,first > second 红色向上箭头,first < second 绿色向下箭头,first = second 黑色之前字符串
     */
    private Spanny getSpanny(String first, String second) {
        Spanny spanny = new Spanny();
        float f = FormatUtil.str2Float(first);
        float s = FormatUtil.str2Float(second);
        if (f > s) {// first > second 红色向上箭头
            spanny.append(first + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (f < s) {// first < second 绿色向下箭头
            spanny.append(first + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {// first = second 黑色之前字符串
            spanny.append(first);
        }
        return spanny;
    }
}
