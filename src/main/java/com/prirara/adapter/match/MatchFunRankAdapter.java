/*
 * Binds a standings list that mixes three row kinds in one RecyclerView: a comparison header for
 * the two teams of a match, group-title rows, and one expandable row per team. The constructor
 * maps item types 0, 1 and 2 to their layouts, and convert switches on each bean's getItemType()
 * to fill the matching views. refresh swaps the whole backing list and redraws everything, so
 * callers rebuild the list rather than patch single rows. Team rows register clickView as a
 * child-click target, and each row's open or closed look is read again from the bean's isExpand()
 * on every bind.
 */
package com.prirara.adapter.match;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchFunRankBean;
import com.prirara.bean.match.MatchFunRankGroupBean;
import com.prirara.bean.match.MatchFunRankInfoBean;
import com.prirara.ui.MatchRankView;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 足球情报-积分榜
 */

public class MatchFunRankAdapter extends BaseMultiItemQuickAdapter<MatchFunRankBean, BaseViewHolder> {

    /**
     * Type numbers must match what each bean returns from getItemType(): 0 for the match header, 1
     * for a team row, 2 for a group title; convert's default branch binds nothing for any other
     * value.
     */
    public MatchFunRankAdapter(@Nullable List<MatchFunRankBean> data) {
        super(data);
        addItemType(0, R.layout.header_match_fun_rank);
        addItemType(1, R.layout.item_match_fun_rank);
        addItemType(2, R.layout.item_match_fun_rank_head);
    }

    /**
     * Keeps the given list by reference rather than copying it, so later changes to datas show on
     * the next redraw; notifyDataSetChanged rebinds every visible row instead of animating
     * individual changes.
     */
    public void refresh(List<MatchFunRankBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFunRankBean item) {
        // Each case reads only the sub-bean that belongs to its type: getGroupBean for 0,
        // getItemBean for 1 and getHeadBean for 2.
        switch (item.getItemType()) {
            case 0:
                MatchFunRankGroupBean groupBean = item.getGroupBean();
                MatchRankView rankView = helper.getView(R.id.matchRankView);
                MatchFunRankInfoBean homeBean = groupBean.getHomeBean();
                MatchFunRankInfoBean visitBean = groupBean.getVisitBean();
                // setData runs even when one side's standing is missing; the next line then hides
                // the whole view unless both home and visit beans are present, so a half-filled
                // comparison is never shown.
                rankView.setData(homeBean, visitBean, groupBean.getHomeName(), groupBean.getVisitName());
                ViewUtil.setViewVisible(homeBean != null && visitBean != null, rankView);
                break;
            case 1:
                MatchFunRankInfoBean infoBean = item.getItemBean();
                // Expanded state lives on the bean, not on the holder, so a recycled holder shows
                // the detail panel only if this row's own isExpand() is true; the arrow image at
                // the end of the chain follows the same flag.
                ViewUtil.setViewVisible(infoBean.isExpand(), helper.getView(R.id.expandView));
                // The first block fills the collapsed summary cells, the all block repeats those
                // same totals inside the expanded panel, and the home and visit blocks use the
                // getters ending in 1 and 2 respectively. Summary cells turn match_red when
                // isHome() is true, otherwise match_blue when isVisit() is true, otherwise black;
                // isHome is tested first, so a bean flagged both ways shows red.
                final BaseViewHolder baseViewHolder = helper.setText(R.id.rankTv, infoBean.getRankNum())
                        .setText(R.id.teamTv, infoBean.getName())
                        .setText(R.id.integralTv, infoBean.getScore())
                        .setText(R.id.matchTv, infoBean.getTotalmatchs())
                        .setText(R.id.winTv, infoBean.getTotalshengs())
                        .setText(R.id.drawTv, infoBean.getTotalpings())
                        .setText(R.id.failTv, infoBean.getTotalfus())
                        .setText(R.id.goalTv, infoBean.getTotalJins())
                        .setText(R.id.loseTv, infoBean.getTotalshis())
                        .setText(R.id.netTv, infoBean.getJings())
                        .setText(R.id.winRateTv, infoBean.getShenglv())
                        .setText(R.id.allIntegralTv, infoBean.getScore())
                        .setText(R.id.allMatchTv, infoBean.getTotalmatchs())
                        .setText(R.id.allWinTv, infoBean.getTotalshengs())
                        .setText(R.id.allDrawTv, infoBean.getTotalpings())
                        .setText(R.id.allFailTv, infoBean.getTotalfus())
                        .setText(R.id.allGoalTv, infoBean.getTotalJins())
                        .setText(R.id.allLoseTv, infoBean.getTotalshis())
                        .setText(R.id.allNetTv, infoBean.getJings())
                        .setText(R.id.allWinRateTv, infoBean.getShenglv())
                        .setText(R.id.homeIntegralTv, infoBean.getScore1())
                        .setText(R.id.homeMatchTv, infoBean.getTotalmatchs1())
                        .setText(R.id.homeWinTv, infoBean.getTotalshengs1())
                        .setText(R.id.homeDrawTv, infoBean.getTotalpings1())
                        .setText(R.id.homeFailTv, infoBean.getTotalfus1())
                        .setText(R.id.homeGoalTv, infoBean.getTotalJins1())
                        .setText(R.id.homeLoseTv, infoBean.getTotalshis1())
                        .setText(R.id.homeNetTv, infoBean.getJings1())
                        .setText(R.id.homeWinRateTv, infoBean.getShenglv1())
                        .setText(R.id.visitIntegralTv, infoBean.getScore2())
                        .setText(R.id.visitMatchTv, infoBean.getTotalmatchs2())
                        .setText(R.id.visitWinTv, infoBean.getTotalshengs2())
                        .setText(R.id.visitDrawTv, infoBean.getTotalpings2())
                        .setText(R.id.visitFailTv, infoBean.getTotalfus2())
                        .setText(R.id.visitGoalTv, infoBean.getTotalJins2())
                        .setText(R.id.visitLoseTv, infoBean.getTotalshis2())
                        .setText(R.id.visitNetTv, infoBean.getJings2())
                        .setText(R.id.visitWinRateTv, infoBean.getShenglv2())
                        .setTextColor(R.id.rankTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.teamTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.integralTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.matchTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.winTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.drawTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.failTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.goalTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.loseTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.netTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setTextColor(R.id.winRateTv, ContextCompat.getColor(mContext, infoBean.isHome() ? R.color.match_red : infoBean.isVisit() ? R.color.match_blue : R.color.black))
                        .setImageResource(R.id.expandImg, infoBean.isExpand() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                // Registers clickView as a child-click target; the item-child click listener the
                // owner sets on this adapter receives it together with this row's position.
                baseViewHolder.addOnClickListener(R.id.clickView);
                break;
            case 2:
                // Group titles show only getGroupname() and register no click target.
                helper.setText(R.id.tv_groupname, item.getHeadBean().getGroupname());
                break;
            default:
                break;
        }
    }
}
