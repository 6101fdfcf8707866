/*
 * Renders over/under odds as company group rows (type 0) and timed history rows (type 1). Group
 * rows read the opening list getI and the latest list getL by position: 0 is the left value, 1 is
 * a handicap index mapped to text through Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY, and 2 is the
 * right value. The latest left and right values are colored against the opening ones by getSpany,
 * while the handicap text is shown plain. The group's expand state drives both the arrow image and
 * the expandView section.
 */
package com.prirara.adapter.match;

import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchOddsSizeBean;
import com.prirara.bean.match.MatchOddsSizeGroupBean;
import com.prirara.bean.match.MatchOddsSizeItemBean;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Function: 大小盘
 */

public class MatchOddsSizeAdapter extends BaseMultiItemQuickAdapter<MatchOddsSizeBean, BaseViewHolder> {

    public MatchOddsSizeAdapter(List<MatchOddsSizeBean> data) {
        super(data);
        // 添加item布局
        addItemType(0, R.layout.item_match_odds_size_group);
        addItemType(1, R.layout.item_match_odds_size_child);
    }

    /**
     * Uses the passed list as the backing data and redraws all rows.
     */
    public void refresh(List<MatchOddsSizeBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsSizeBean item) {
        switch (item.getItemType()) {
            case 0:
                MatchOddsSizeGroupBean groupBean = item.getGroupBean();
                if (groupBean != null) {
                    ViewUtil.setExpandImg(groupBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                    // The arrow image and the expandView section read the same isExpand flag, so
                    // they always match.
                    ViewUtil.setViewVisible(groupBean.isExpand(), helper.getView(R.id.expandView));
                    helper.setText(R.id.companyTv, FormatUtil.getNotNullStr(groupBean.getC().getName(), ""));
                    String chuLeftStr = "--";
                    String chuCenterStr = "--";
                    String chuRightStr = "--";
                    String jiLeftStr = "--";
                    String jiCenterStr = "--";
                    String jiRightStr = "--";
                    // Both lists need at least four entries even though only positions 0–2 are
                    // read; if either list fails the check, all six columns stay "--".
                    if (groupBean.getI() != null && groupBean.getI().size() > 3 && groupBean.getL() != null && groupBean.getL().size() > 3) {
                        chuLeftStr = groupBean.getI().get(0);
                        // The handicap arrives as a string and is parsed with FormatUtil.str2int
                        // before it is used as an array index.
                        int chuIndex = FormatUtil.str2int(groupBean.getI().get(1));
                        chuRightStr = groupBean.getI().get(2);
                        jiLeftStr = groupBean.getL().get(0);
                        int jiIndex = FormatUtil.str2int(groupBean.getL().get(1));
                        jiRightStr = groupBean.getL().get(2);
                        // An index above 41 falls back to entry 0 of the handicap array: "45" maps
                        // to entry 0, while "12" maps to entry 12.
                        chuCenterStr = chuIndex > 41 ? Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY[0] : Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY[chuIndex];
                        jiCenterStr = jiIndex > 41 ? Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY[0] : Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY[jiIndex];
                    }
                    helper.setText(R.id.chuLeftTv, chuLeftStr)
                            .setText(R.id.chuCenterTv, chuCenterStr)
                            .setText(R.id.chuRightTv, chuRightStr)
                            .setText(R.id.jiLeftTv, getSpany(jiLeftStr, chuLeftStr))
                            .setText(R.id.jiCenterTv, jiCenterStr)
                            .setText(R.id.jiRightTv, getSpany(jiRightStr, chuRightStr));
                }
                // Added outside the null check, so clickView is clickable even on a group row with
                // no data.
                helper.addOnClickListener(R.id.clickView);
                break;
            case 1:
                MatchOddsSizeItemBean itemBean = item.getItemBean();
                if (itemBean != null) {
                    // getHandicap is already an int, and the same rule applies: above 41 uses
                    // entry 0, otherwise the index itself.
                    String centerStr = Constants.YL_FOOTBALL_SIZE_HANDICAP_ARRAY[itemBean.getHandicap() > 41 ? 0 : itemBean.getHandicap()];
                    helper.setText(R.id.leftTv, itemBean.getBig())
                            .setText(R.id.centerTv, centerStr)
                            .setText(R.id.rightTv, itemBean.getSmall())
                            .setText(R.id.timeTv, itemBean.getTime());
                }
                break;
        }

    }
    /**
     * 比较first和second,first > second 红色向上箭头,first < second 绿色向下箭头,first = second 黑色之前字符串
     */
    private Spanny getSpany(String first, String second) {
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
