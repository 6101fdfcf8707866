/*
 * Shows a match's events as timeline rows. Each row has the minute, plus the event's text and icon
 * on the home or visiting side according to its team field. The unused side gets empty text and a
 * white colour resource. refresh replaces the data and exflag together; when exflag is true the
 * sides are swapped, so home events land in the visiting views.
 */
package com.prirara.adapter.match;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchEventBean;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class MatchEventAdapter extends BaseQuickAdapter<MatchEventBean.EventsBean, BaseViewHolder> {

    /**
     * Set only through refresh. False puts home events in the home views and away events in the
     * visiting views.
     */
    private boolean exflag = false;

    public MatchEventAdapter(@Nullable List<MatchEventBean.EventsBean> data) {
        super(R.layout.item_match_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchEventBean.EventsBean item) {
        if (exflag){//主客队左右互换
            // A team value other than "home" or "away" leaves both sides empty. Every view is
            // written on each bind, so a reused row never keeps an old event.
            helper.setText(R.id.timeTv, FormatUtil.getNotNullStr(item.getTime() + "'", ""))
                    .setText(R.id.visitEventTv, "home".equals(item.getTeam()) ? FormatUtil.getNotNullStr(item.getText(), "") : "")
                    .setText(R.id.homeEventTv, "away".equals(item.getTeam()) ? FormatUtil.getNotNullStr(item.getText(), "") : "")
                    .setImageResource(R.id.visitEventImg, "home".equals(item.getTeam()) ? getImgRes(item.getType()) : com.keyboard.view.R.color.white)
                    .setImageResource(R.id.homeEventImg, "away".equals(item.getTeam()) ? getImgRes(item.getType()) : com.keyboard.view.R.color.white);
        } else {
            helper.setText(R.id.timeTv, FormatUtil.getNotNullStr(item.getTime() + "'", ""))
                    .setText(R.id.homeEventTv, "home".equals(item.getTeam()) ? FormatUtil.getNotNullStr(item.getText(), "") : "")
                    .setText(R.id.visitEventTv, "away".equals(item.getTeam()) ? FormatUtil.getNotNullStr(item.getText(), "") : "")
                    .setImageResource(R.id.homeEventImg, "home".equals(item.getTeam()) ? getImgRes(item.getType()) : com.keyboard.view.R.color.white)
                    .setImageResource(R.id.visitEventImg, "away".equals(item.getTeam()) ? getImgRes(item.getType()) : com.keyboard.view.R.color.white);
        }
    }

    public void refresh(List<MatchEventBean.EventsBean> list, boolean exflag) {

        // Swaps the library's backing list for the caller's list directly, then redraws all rows.
        this.mData = list;
        this.exflag = exflag;
        notifyDataSetChanged();
    }

    /**
     * 进球 jinqiu
     * 乌龙 wulong
     * 点球 dianqiu
     * 黄牌转红牌 yellowred
     * 红牌 redcard
     * 黄牌 yellowcard
     * 换上 huanshang
     * 换下 huanxia
     */
    private int getImgRes(String type) {
        int res = 0;
        // A null type makes this switch throw NullPointerException. An unknown type falls back to
        // the white colour resource, the same filler used for the unused side.
        switch (type) {
            case "jinqiu":
                res = R.drawable.ic_match_jinqiu;
                break;
            case "wulong":
                res = R.drawable.ic_match_wulong;
                break;
            case "dianqiu":
                res = R.drawable.ic_match_dianqiu;
                break;
            case "yellowred":
                res = R.drawable.ic_match_huangbianhong;
                break;
            case "redcard":
                res = R.drawable.ic_match_hongpai;
                break;
            case "yellowcard":
                res = R.drawable.ic_match_huangpai;
                break;
            case "huanshang":
                res = R.drawable.ic_match_huanshang;
                break;
            case "huanxia":
                res = R.drawable.ic_match_huanxia;
                break;
            default:
                res = com.keyboard.view.R.color.white;
                break;
        }
        return res;
    }

}
