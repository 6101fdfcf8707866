/*
 * Renders one match per row of an order's bet detail, listing the picked options as colored tags
 * in a flow layout. refreshDd supplies the rows together with the game id, the game type and a bet
 * map. convert then looks up each match's bet string in that map. It turns the string into sorted
 * BetBean items through BetInfoUtil and passes them to setBetView. setBetView draws the tags and
 * the distinct play-type labels.
 */
package com.prirara.indexdz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.indexcm.BetItemTextView;
import com.prirara.ui.FlowLayout;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.project.ProjectSortUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 功能描述:代购详情adapter
 */
public class DzJzDetailAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {

    /**
     * Maps a match id to the raw bet string for that match, and may be null until refreshDd runs.
     */
    private HashMap<String, String> betMap;
    /**
     * Passed to BetInfoUtil.getBetString when formatting each tag.
     */
    private String gameId;
    /**
     * Passed to BetInfoUtil.getJczqBetListResult to parse the bet strings.
     */
    private String gameType;

    public DzJzDetailAdapter(@Nullable List<MatchItem> data) {
        super(R.layout.item_dzjz, data);
    }

    /**
     * 刷新订单投注详情
     */
    public void refreshDd(List<MatchItem> list, String gid, String type, HashMap<String, String> map) {
        // Replaces the adapter's data reference with the caller's list and stores the context
        // fields, then redraws every row.
        mData = list;
        gameId = gid;
        gameType = type;
        betMap = map;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        // Null items are skipped, and any exception while binding is only logged, so a row may be
        // left partly filled.
        if (item != null) {
            try {
                String match = "";
                if (item.getMid() != null) {
                    match = item.getMid();
                }
                helper.setText(R.id.tv_num, match);

                String bet = "";
                if (StringUtil.isNotEmpty(match) && betMap != null) {
                    bet = betMap.get(match);
                }
                // A match with no entry in the map gets an empty bet string rather than null.
                if (StringUtil.isEmpty(bet)) {
                    bet = "";
                }
                List<BetBean> betList = BetInfoUtil.getJczqBetListResult(gameType, bet, item);
                // Sorts the parsed items so the tags appear in a stable order.
                Collections.sort(betList, ProjectSortUtil.getJczqBetItemComparator());
                setBetView(helper, item, gameId, betList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setBetView(BaseViewHolder helper, MatchItem matchItem,
                            String gameIds, List<BetBean> betList) {
        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        if (flowLayout != null) {
            // Rows are recycled, so old tags are removed before the new ones are added.
            flowLayout.removeAllViews();
        }
        String ggTypeTemp = "";
        for (BetBean betBean : betList) {
            String type = betBean.getGameType();
            type = DzCommonMethod.getNameChFromEn(type);
            // Keeps each play label once, one per line, using a substring check; for example, SPF,
            // RSPF, SPF gives "胜平负\n让球".
            if (!ggTypeTemp.contains(type)) {
                if (StringUtil.isEmpty(ggTypeTemp)) {
                    ggTypeTemp += type;
                } else {
                    ggTypeTemp = ggTypeTemp + "\n" + type;
                }
            }
            BetItemTextView betItemTextView = new BetItemTextView(mContext);
            // Bet type 2 is drawn in red, and every other type in blue.
            if (betBean.getBetType() == 2) {
                betItemTextView.setData(BetInfoUtil.getBetString(gameIds, betBean.getGameType(), betBean.getBetItem()), R.color.text_red);
            } else {
                betItemTextView.setData(BetInfoUtil.getBetString(gameIds, betBean.getGameType(), betBean.getBetItem()), R.color.text_blue);
            }
            flowLayout.addView(betItemTextView);
        }
        helper.setText(R.id.tv_gtype, ggTypeTemp);
    }

}
