/*
 * Binds each same-odds match row: the league label on an optional coloured background, the kickoff
 * time, a home/score/away line, three initial odds, three live odds coloured against them, and a
 * win/draw/loss marker taken from the score. convert reads the initial list (getI) first, so
 * getSpanny can compare each live value with its initial string. The live list (getL) is used only
 * when it has at least three entries. Taps on the analysis view go through the base adapter's
 * child-click listener.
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
import com.prirara.bean.match.MatchSameEuroBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
* 同赔列表adapter
*/
public class MatchSameEuroAdapter extends BaseQuickAdapter<MatchSameEuroBean,BaseViewHolder> {


    public MatchSameEuroAdapter(@Nullable List<MatchSameEuroBean> data) {
        super(R.layout.item_match_same_euro, data);
    }

    /**
     * Assigns the caller's list as the backing data without copying it, then redraws every row.
     */
    public void refresh(List<MatchSameEuroBean> data){
        mData = data;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, MatchSameEuroBean item) {
        // Each "--" placeholder stays when getI has fewer than three entries.
        String initHomeValue = "--";
        String initNormalValue = "--";
        String initGuestValue = "--";
        // These plain "--" spans stay, uncoloured, when getL has fewer than three entries.
        Spanny spannyHomeValue = new Spanny(initHomeValue);
        Spanny spannyNormalValue = new Spanny(initNormalValue);
        Spanny spannyGuestValue = new Spanny(initGuestValue);
        //记录 初始值
        if (item.getI() != null && item.getI().size() > 2) {
            // Indexes 0, 1 and 2 feed the left, centre and right cells in the "chu" column, and
            // the live values below use the same order.
            initHomeValue = item.getI().get(0);
            initNormalValue = item.getI().get(1);
            initGuestValue = item.getI().get(2);
        }
        //即时值
        if (item.getL() != null && item.getL().size() > 2) {
            // This must run after the initial values are read, because each live value is coloured
            // by comparing it with the initial string in the same position.
            spannyHomeValue = getSpanny(item.getL().get(0), initHomeValue);
            spannyNormalValue = getSpanny(item.getL().get(1), initNormalValue);
            spannyGuestValue = getSpanny(item.getL().get(2), initGuestValue);
        }
        TextView matchTv = helper.getView(R.id.matchTv);
        // Only a six-character value is accepted; prefixed with "#" it is parsed as an RRGGBB
        // colour.
        if (StringUtil.isNotEmpty(item.getCl()) && item.getCl().length() == 6) {
            matchTv.setBackgroundColor(Color.parseColor("#" + item.getCl()));
        }
        // getMtime is treated as seconds; multiplying by 1000L forces long arithmetic before
        // DateUtil gets milliseconds.
        helper.setText(R.id.matchTv,FormatUtil.getNotNullStr(item.getLn(),"--"))
                .setText(R.id.startTimeTv,DateUtil.getDateTime(item.getMtime() * 1000L) + " 比赛")
                .setText(R.id.nameTv,item.getHome() + " " + item.getBf() + " " + item.getAway())
                .setText(R.id.chuLeftTv,initHomeValue)
                .setText(R.id.chuCenterTv,initNormalValue)
                .setText(R.id.chuRightTv,initGuestValue)
                .setText(R.id.zhongLeftTv,spannyHomeValue)
                .setText(R.id.zhongCenterTv,spannyNormalValue)
                .setText(R.id.zhongRightTv,spannyGuestValue)
                .setText(R.id.statusTv,getStatusSpanny(item.getBf()))
                .addOnClickListener(R.id.analyzeView);
    }

    //即时值高于初始值=red 低于初始值=green
    private Spanny getSpanny(String curValue, String initValue) {
        // Both strings go through FormatUtil.str2Float. For example, live "2.10" against initial
        // "2.05" is red, "1.95" is green, and an equal value is appended without colour.
        Spanny spanny = new Spanny();
        float curFloatValue = FormatUtil.str2Float(curValue);
        float initFloatValue = FormatUtil.str2Float(initValue);
        if (curFloatValue > initFloatValue) {
            spanny.append(curValue, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (curFloatValue < initFloatValue) {
            spanny.append(curValue, new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(curValue);
        }
        return spanny;
    }

    //胜=red 平= green 负=blue
    private Spanny getStatusSpanny(String bf) {
        // A score such as "2:1" splits into 2 and 1 and gives a red 胜; "0:2" gives a blue 负; "1:1"
        // gives a green 平. An empty score, or one that does not split into exactly two parts,
        // returns an empty span.
        Spanny spanny = new Spanny();
        if (StringUtil.isNotEmpty(bf)) {
            String[] split = bf.split(":");
            if (split.length == 2) {
                int home = FormatUtil.str2int(split[0]);
                int guest = FormatUtil.str2int(split[1]);
                if (home > guest) {
                    spanny.append("胜", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                } else if (home < guest) {
                    spanny.append("负", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
                } else {
                    spanny.append("平", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
                }
            }
        }
        return spanny;
    }
}
