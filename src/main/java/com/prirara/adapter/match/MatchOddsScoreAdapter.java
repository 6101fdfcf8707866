/*
 * Binds one correct-score row per company: 25 text cells taken in order from the item's L list,
 * the company name, and an expand section whose visibility follows the item's isExpand. refresh
 * swaps in the passed list and redraws, and groupView clicks are reported to the host through the
 * child click listener.
 */
package com.prirara.adapter.match;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchOddsScoreBean;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Function:比分
 */

public class MatchOddsScoreAdapter extends BaseQuickAdapter<MatchOddsScoreBean, BaseViewHolder> {

    public MatchOddsScoreAdapter(@Nullable List<MatchOddsScoreBean> data) {
        super(R.layout.item_match_odds_score_child, data);
    }

    public void refresh(List<MatchOddsScoreBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsScoreBean item) {
        // Position i of this array receives entry i of getL(), so the cell order must match the
        // list order.
        int[] ids = {R.id.item0Tv, R.id.item1Tv, R.id.item2Tv, R.id.item3Tv, R.id.item4Tv, R.id.item5Tv,
                R.id.item6Tv, R.id.item7Tv, R.id.item8Tv, R.id.item9Tv, R.id.item10Tv, R.id.item11Tv,
                R.id.item12Tv, R.id.item13Tv, R.id.item14Tv, R.id.item15Tv, R.id.item16Tv, R.id.item17Tv,
                R.id.item18Tv, R.id.item19Tv, R.id.item20Tv, R.id.item21Tv, R.id.item22Tv, R.id.item23Tv,
                R.id.item24Tv};
        // Exactly 25 cells are filled. With a null list or a short list the rest show "--": a list
        // of size 10 fills item0–item9 and leaves item10–item24 as "--". Entries past index 24 are
        // never shown.
        for (int i = 0; i < 25; i++) {
            String valueStr = "--";
            if (item.getL() != null && item.getL().size() > i) {
                valueStr = item.getL().get(i);
            }
            helper.setText(ids[i], valueStr);
        }
        helper.setText(R.id.companyTv, item.getC().getName());
        // The expandView visibility and the companyTv drawable both follow isExpand, so they
        // change together on each rebind.
        ViewUtil.setViewVisible(item.isExpand(), helper.getView(R.id.expandView));
        helper.addOnClickListener(R.id.groupView);
        ViewUtil.setTextExpandBlackDrawable(mContext, item.isExpand(), (TextView) helper.getView(R.id.companyTv));
    }
}
