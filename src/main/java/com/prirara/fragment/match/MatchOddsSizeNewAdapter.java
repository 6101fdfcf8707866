/*
 * Binds rows that each show one company's name, its odds triple as given, and its ndds triple
 * marked against the odds value at the same index. Both fields are comma-separated and need at
 * least three parts, otherwise every cell shows --. The middle value may be a split line such as
 * 2.5/3, which getCenterSpanny compares by its midpoint.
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

public class MatchOddsSizeNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean,BaseViewHolder>{

    public MatchOddsSizeNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_matchodds_bis_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroNewBean item) {

        try {
            // 判断单行还是双行
            if ((helper.getAdapterPosition() + 1) % 2 != 0) {
                helper.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
            } else {
                helper.getView(R.id.clickView).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }

            String ndds = item.getNdds();
            String odds = item.getOdds();

            String[] ndd = ndds.split(",");
            String[] od = odds.split(",");
            // Parts beyond the third are ignored.
            if (ndd.length >= 3 && od.length >= 3) {
                helper.setText(R.id.chuLeftTv, od[0]).setText(R.id.chuCenterTv, od[1]).setText(R.id.chuRightTv, od[2]);
                helper.setText(R.id.jiLeftTv, getSpanny(ndd[0], od[0])).setText(R.id.jiCenterTv, getCenterSpanny(ndd[1], od[1])).setText(R.id.jiRightTv, getSpanny(ndd[2], od[2]));
            } else {
                helper.setText(R.id.chuLeftTv, "--").setText(R.id.chuCenterTv, "--").setText(R.id.chuRightTv, "--");
                helper.setText(R.id.jiLeftTv, "--").setText(R.id.jiCenterTv, "--").setText(R.id.jiRightTv, "--");
            }
            // 公司名称
            helper.setText(R.id.companyTv, item.getName());

        } catch (Exception e) {
            // A null ndds or odds throws before the company name is set; the exception is only
            // logged.
            e.printStackTrace();
        }
    }

    /**
     * Higher than the baseline is shown in red with ↑, lower in green with ↓, and an equal value
     * is shown plain. Example: 1.90 against 1.85 gives a red "1.90 ↑".
     */
    private Spanny getSpanny(String currentInfo, String preInfo) {
        Spanny spanny = new Spanny();

        float current = FormatUtil.str2Float(currentInfo);
        float pre = FormatUtil.str2Float(preInfo);
        if (current > pre) {
            spanny.append(currentInfo + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (current < pre) {
            spanny.append(currentInfo + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(currentInfo);
        }
        return spanny;
    }

    /**
     * Both sides reduce to one number before comparing: the midpoint of a two-part split line,
     * otherwise the first part. Example: 2.5/3 gives 2.75, which beats 2.5, so it shows in red
     * with ↑. A string with three or more parts uses only its first part.
     */
    private Spanny getCenterSpanny(String currentInfor,String preInfo){
        Spanny spanny = new Spanny();

        String[] currentString = currentInfor.split("/");
        float currentCenter = 0;
        if(currentString.length == 2){
            currentCenter = (FormatUtil.str2Float(currentString[0]) + FormatUtil.str2Float(currentString[1])) / 2;
        }else{
            currentCenter = FormatUtil.str2Float(currentString[0]);
        }

        String[] preString = preInfo.split("/");
        float preCenter = 0;
        if(preString.length == 2){
            preCenter = (FormatUtil.str2Float(preString[0]) + FormatUtil.str2Float(preString[1])) / 2;
        }else{
            preCenter = FormatUtil.str2Float(preString[0]);
        }

        if(currentCenter>preCenter){
            spanny.append(currentInfor + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        }else if(currentCenter<preCenter){
            spanny.append(currentInfor + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        }else{
            spanny.append(currentInfor);
        }
        return spanny;
    }
}
