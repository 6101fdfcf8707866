/*
 * Binds one row per company, with three opening values and three current values from
 * comma-separated strings on each bean. getOdds gives the opening values, shown as they are.
 * getNdds gives the current values, each marked up or down against the opening value in the same
 * column. The middle column goes through FootballDetailMethod.changeYaPan before comparing. Rows
 * alternate between two background colours.
 */
package com.prirara.fragment.match;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class MatchOddsAsiaNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean,BaseViewHolder>{
    public MatchOddsAsiaNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_match_odds_asia_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroNewBean item) {
        try {
            // Positions 0, 2, 4… get the ki_line_lite colour and the others white, so the striping
            // follows adapter position, not data.
            if ((helper.getAdapterPosition() + 1) % 2 != 0)
                helper.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext,R.color.ki_line_lite));
            else
                helper.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext,com.keyboard.view.R.color.white));

            // Both strings need at least three comma-separated parts; otherwise all six cells show
            // "--". Extra parts beyond the third are ignored.
            String[] nddss = item.getNdds().split(",");
            String[] bbsss = item.getOdds().split(",");
            if (nddss.length >= 3 && bbsss.length >= 3){
                //初盘
                helper.setText(R.id.chuLeftTv, bbsss[0])
                        .setText(R.id.chuCenterTv, bbsss[1])
                        .setText(R.id.chuRightTv, bbsss[2]);

                // The left and right columns compare as plain floats. The centre column, the
                // handicap, compares after changeYaPan conversion.
                helper.setText(R.id.jiLeftTv, getSpanny(nddss[0], bbsss[0]))
                        .setText(R.id.jiCenterTv, getCenterSpanny(nddss[1], bbsss[1]))
                        .setText(R.id.jiRightTv, getSpanny(nddss[2], bbsss[2]));
            } else {
                helper.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--");
                helper.setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--");
            }

            helper.setText(R.id.companyTv,item.getName());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A current value above the opening one is red with " ↑", below it is green with " ↓", and an
     * equal value is plain.
     */
    private Spanny getSpanny(String chu, String ji) {
        Spanny spanShangjuan = new Spanny();
        float v1 = FormatUtil.str2Float(chu);
        float v2 = FormatUtil.str2Float(ji);

        if (v1 > v2) {
            spanShangjuan.append(chu + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (v1 < v2) {
            spanShangjuan.append(chu + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanShangjuan.append(chu);
        }
        return spanShangjuan;
    }

    /**
     * Only the comparison uses the changeYaPan-converted values; the text shown is still the raw
     * chu string.
     */
    private Spanny getCenterSpanny(String chu, String ji) {
        Spanny spanShangjuan = new Spanny();
        float v1 = FormatUtil.str2Float(FootballDetailMethod.changeYaPan(chu));
        float v2 = FormatUtil.str2Float(FootballDetailMethod.changeYaPan(ji));

        if (v1 > v2) {
            spanShangjuan.append(chu + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (v1 < v2) {
            spanShangjuan.append(chu + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanShangjuan.append(chu);
        }
        return spanShangjuan;
    }
}
