/*
 * Lists matches that share an Asian handicap. Each row shows a league tag colored from cl, the
 * start time, the teams with their score, the opening values from getI and the latest values from
 * getL, and a result mark. Each handicap index is mapped through Constants.YL_FOOTBALL_ASIA_ARRAY,
 * with a "受让" prefix unless position 3 is "H". The latest odds are colored against the opening
 * odds by getSpanny, the latest handicap against the opening index by getHandicapSpanny, and the
 * result by getStatusSpanny from the score string.
 */
package com.prirara.adapter.match;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchSameAsiaBean;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Function:同亚指
 */

public class MatchSameAsiaAdapter extends BaseQuickAdapter<MatchSameAsiaBean, BaseViewHolder> {

    public MatchSameAsiaAdapter(@Nullable List<MatchSameAsiaBean> data) {
        super(R.layout.item_match_same_asia, data);
    }

    public void refresh(List<MatchSameAsiaBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSameAsiaBean item) {
        String chuLeftStr = "--";
        String chuCenterStr = "--";
        String chuRightStr = "--";
        Spanny centerSpanny = new Spanny("--");
        Spanny rightSpanny = new Spanny("--");

        // Both indexes default to 0, so if only one list passes its size check, the handicap color
        // is decided against 0.
        int chuHandicap = 0;
        int jiHandicap = 0;
        if (item.getI() != null && item.getI().size() > 3) {
            chuLeftStr = item.getI().get(0);
            chuHandicap = FormatUtil.str2int(item.getI().get(1));
            // Only an exact "H" at position 3 drops the prefix; any other value, including null,
            // gives "受让".
            String str = "H".equals(item.getI().get(3)) ? "" : "受让";
            // Indexes above 81 fall back to entry 0, so "90" shows entry 0 and "10" shows entry
            // 10.
            chuCenterStr = str + Constants.YL_FOOTBALL_ASIA_ARRAY[chuHandicap > 81 ? 0 : chuHandicap];
            chuRightStr = item.getI().get(2);
        }
        String jiCenterCopyStr = "--";
        if (item.getL() != null && item.getL().size() > 3) {
            // The latest left value is compared with chuLeftStr, which is still "--" when the
            // opening list failed its check.
            centerSpanny = getSpanny(item.getL().get(0), chuLeftStr);
            jiHandicap = FormatUtil.str2int(item.getL().get(1));
            String str = "H".equals(item.getL().get(3)) ? "" : "受让";
            jiCenterCopyStr = str + Constants.YL_FOOTBALL_ASIA_ARRAY[jiHandicap > 81 ? 0 : jiHandicap];
            rightSpanny = getSpanny(item.getL().get(2), chuRightStr);
        }
        //联赛卡片颜色
        TextView lastLeagueNameTv = helper.getView(R.id.matchTv);
        // Only a six-character cl is used, with "#" put in front for Color.parseColor: "1E90FF"
        // becomes "#1E90FF". Any other length leaves the background unchanged.
        if (StringUtil.isNotEmpty(item.getCl()) && item.getCl().length() == 6) {
            lastLeagueNameTv.setBackgroundColor(Color.parseColor("#" + item.getCl()));
        }
        helper.setText(R.id.matchTv, FormatUtil.getNotNullStr(item.getLn(), "--"))
                .setText(R.id.startTimeTv, DateUtil.getDateTime(item.getMtime() * 1000L) + " 比赛")
                .setText(R.id.nameTv, item.getHome() + " " + item.getBf() + " " + item.getAway())
                .setText(R.id.chuLeftTv, chuLeftStr)
                .setText(R.id.chuCenterTv, chuCenterStr)
                .setText(R.id.chuRightTv, chuRightStr)
                .setText(R.id.zhongLeftTv, centerSpanny)
                .setText(R.id.zhongCenterTv, getHandicapSpanny(jiHandicap, chuHandicap, jiCenterCopyStr))
                .setText(R.id.zhongRightTv, rightSpanny)
                .setText(R.id.statusTv, getStatusSpanny(item.getBf()))
                .addOnClickListener(R.id.analyzeView);
    }

    /**
     * 亚盘盘口变化
     *
     * @param first  即时赔率盘口
     * @param second 初赔盘口
     */
    private Spanny getHandicapSpanny(int first, int second, String copyStr) {
        // Compares the raw handicap indexes rather than their text: latest index 5 against opening
        // 3 colors copyStr match_red, and equal indexes leave it uncolored.
        Spanny spanny = new Spanny();
        if (first > second) {// first > second 红色
            spanny.append(copyStr, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (first < second) {// first < second 绿色
            spanny.append(copyStr, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {// first = second 黑色之前字符串
            spanny.append(copyStr);
        }
        return spanny;
    }

    /**
     * 比较first和second,first > second 红色,first < second 绿色,first = second 黑色之前字符串
     */
    private Spanny getSpanny(String first, String second) {
        // Same float comparison as the other adapters, but with no arrow suffix: only the color
        // marks the change.
        Spanny spanny = new Spanny();
        float f = FormatUtil.str2Float(first);
        float s = FormatUtil.str2Float(second);
        if (f > s) {// first > second 红色
            spanny.append(first, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (f < s) {// first < second 绿色
            spanny.append(first, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {// first = second 黑色之前字符串
            spanny.append(first);
        }
        return spanny;
    }

    /**
     * 胜平负
     */
    private Spanny getStatusSpanny(String statusStr) {
        // Splits the score on ":", so "2:1" gives "胜" in match_red, "1:3" gives "负" in match_blue,
        // and "0:0" gives "平" in match_green. Text that does not split into exactly two parts,
        // such as "2:" (trailing empty part dropped) or an empty string, returns an empty Spanny.
        Spanny spanny = new Spanny();
        if (StringUtil.isNotEmpty(statusStr)) {
            String[] statusArray = statusStr.split(":");
            if (statusArray.length == 2) {
                int home = FormatUtil.str2int(statusArray[0]);
                int away = FormatUtil.str2int(statusArray[1]);
                if (home > away) {// 胜
                    spanny.append("胜", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                } else if (home < away) {// 负
                    spanny.append("负", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
                } else {// 平
                    spanny.append("平", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
                }
            }
        }
        return spanny;
    }
}
