/*
 * Shows odds per company as expandable group rows, each of which can be followed by child rows
 * carrying a time stamp. Group rows compare the ji values against the chu values and mark the two
 * price cells with an arrow and colour through getSpany. Handicap codes are turned into text by
 * indexing Constants.YL_FOOTBALL_ASIA_ARRAY, with a fixed literal prefix added when the side flag
 * does not mark the home side. refresh swaps the whole list and redraws.
 */
package com.prirara.adapter.match;

import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchOddsAsiaBean;
import com.prirara.bean.match.MatchOddsAsiaGroupBean;
import com.prirara.bean.match.MatchOddsAsiaItemBean;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 几点情报-亚盘赔率
 */

public class MatchOddsAsiaAdapter extends BaseMultiItemQuickAdapter<MatchOddsAsiaBean, BaseViewHolder> {

    public MatchOddsAsiaAdapter(List<MatchOddsAsiaBean> data) {
        super(data);
        addItemType(0, R.layout.item_match_odds_asia_group);
        addItemType(1, R.layout.item_match_odds_asia_child);
    }

    public void refresh(List<MatchOddsAsiaBean> dataList) {
        this.mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsAsiaBean item) {
        switch (item.getItemType()) {
            case 0:
                MatchOddsAsiaGroupBean groupBean = item.getGroupBean();
                if (groupBean != null) {
                    // Expanded state is read from the group bean, so the arrow and the expandView
                    // panel stay correct when holders are recycled.
                    ViewUtil.setExpandImg(groupBean.isExpand(), (ImageView) helper.getView(R.id.expandImg));
                    ViewUtil.setViewVisible(groupBean.isExpand(), helper.getView(R.id.expandView));
                    helper.setText(R.id.companyTv, FormatUtil.getNotNullStr(groupBean.getC().getName(), ""));

                    // Dashes stand in for all six cells unless both lists pass the size check
                    // below.
                    String chuLeft = "--";
                    String chuCenter = "--";
                    String chuRight = "--";
                    String jiLeft = "--";
                    String jiCenter = "--";
                    String jiRight = "--";

                    if (groupBean.getI() != null && groupBean.getI().size() > 4 && groupBean.getL() != null && groupBean.getL().size() > 4) {
                        chuLeft = groupBean.getI().get(0);
                        int chuHandicap = FormatUtil.str2int(groupBean.getI().get(1));
                        chuRight = groupBean.getI().get(2);
                        jiLeft = groupBean.getL().get(0);
                        int jiHandicap = FormatUtil.str2int(groupBean.getL().get(1));
                        jiRight = groupBean.getL().get(2);
                        // A side flag of "H" adds no prefix and anything else prepends a fixed
                        // literal; codes above 81 fall back to entry 0, so code 90 shows the same
                        // text as code 0.
                        chuCenter = ("H".equals(groupBean.getI().get(3)) ? "" : "受让") + Constants.YL_FOOTBALL_ASIA_ARRAY[chuHandicap > 81 ? 0 : chuHandicap];
                        jiCenter = ("H".equals(groupBean.getL().get(3)) ? "" : "受让") + Constants.YL_FOOTBALL_ASIA_ARRAY[jiHandicap > 81 ? 0 : jiHandicap];
                    }

                    // Only the ji left and right cells go through getSpany, each compared with its
                    // chu counterpart; the center cells stay plain text.
                    helper.setText(R.id.chuLeftTv, chuLeft)
                            .setText(R.id.chuCenterTv, chuCenter)
                            .setText(R.id.chuRightTv, chuRight)
                            .setText(R.id.jiLeftTv, getSpany(jiLeft, chuLeft))
                            .setText(R.id.jiCenterTv, jiCenter)
                            .setText(R.id.jiRightTv, getSpany(jiRight, chuRight));
                }
                // Registered outside the null check, so clickView and sameView remain click
                // targets even for a group row with no bean.
                helper.addOnClickListener(R.id.clickView)
                        .addOnClickListener(R.id.sameView);
                break;
            case 1:
                MatchOddsAsiaItemBean itemBean = item.getItemBean();
                if (itemBean != null) {
                    String hand = "";
                    int handicap = itemBean.getHandicap();
                    // Child rows take the side from isH() and the handicap already as an int, then
                    // apply the same prefix and above-81 fallback as the group row.
                    if (!itemBean.isH()) {
                        hand = "受让";
                    }
                    hand += Constants.YL_FOOTBALL_ASIA_ARRAY[handicap > 81 ? 0 : handicap];
                    helper.setText(R.id.leftTv, itemBean.getBig())
                            .setText(R.id.centerTv, hand)
                            .setText(R.id.rightTv, itemBean.getSmall())
                            .setText(R.id.timeTv, itemBean.getTime());
                }
                break;
        }
    }

    /**
     * 改变某个值的颜色
     */
    private Spanny getSpany(String str1, String str2) {
        // Marks str1 against str2 as numbers: str1 "0.95" with str2 "0.90" gives "0.95 ↑" in
        // match_red, the reverse gives "0.90 ↓" in match_green, and equal values return str1
        // uncoloured with no arrow.
        Spanny spanny = new Spanny();
        // Both strings are parsed through FormatUtil.str2Float, so the comparison is numeric, not
        // textual.
        float f1 = FormatUtil.str2Float(str1);
        float f2 = FormatUtil.str2Float(str2);
        if (f1 > f2) {
            spanny.append(str1 + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (f1 < f2) {
            spanny.append(str1 + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(str1);
        }
        return spanny;
    }
}
