/*
 * Binds chase plans, grouped under date headers, with type 1 header rows and type 2 plan rows. A
 * plan row shows the game name and icon, either the bonus or a no-win view, a status derived from
 * finish and reason, and the total cost. It also shows progress as HTML, with the success count in
 * deep green (success 3 and pnums 10 give "追3/10期"), and the time taken from adddate. Tapping a
 * row opens ChaseDetailActivity for that plan's game id and zhid.
 */
package com.prirara.adapter.record;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.record.ChaseDetailActivity;
import com.prirara.base.BaseHeaderAdapter;
import com.prirara.bean.BuyChase;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class ChaseRecordAdapter extends BaseHeaderAdapter<PinnedHeaderBean<BuyChase>> {


    public ChaseRecordAdapter(List<PinnedHeaderBean<BuyChase>> data) {
        super(data);
    }

    /**
     * Same rule as for bet records: a non-null list replaces the backing list by reference and
     * triggers a full redraw, while null is ignored.
     */
    public void refresh(List<PinnedHeaderBean<BuyChase>> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void addItemTypes() {
        addItemType(1, R.layout.item_pinned_header_date);
        addItemType(2, R.layout.item_zhuihao);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderBean<BuyChase> item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.dateTv, item.getPinnedHeaderName());
                break;
            case 2:
                final BuyChase chase = item.getData();

                /**游戏名称*/
                helper.setText(R.id.item_chase_game_type, GameConfig.getGameName(chase.getGameid()));

                /**游戏图标*/
                helper.setImageResource(R.id.Item_chase_game_img, GameConfig.getGameImg(chase.getGameid()));

                /**bonus*/
                if (StringUtil.isEmpty(chase.getBonus()) || "0".equals(chase.getBonus())) {
                    // An empty bonus or exactly "0" counts as no win. Both views get their
                    // visibility set in each branch because rows are recycled, and a reused row
                    // may still carry the previous item's state.
                    helper.getView(R.id.item_chase_game_money).setVisibility(View.GONE);
                    helper.getView(R.id.item_chase_no_view).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_chase_game_money).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_chase_no_view).setVisibility(View.GONE);
                    helper.setText(R.id.item_chase_game_money, "中" + chase.getBonus() + "元");
                }

                //投注状态
                String state = "进行中";
                // A finish value other than 1 stays "进行中". Finish 1 gives "投注完成", which is
                // replaced by "中奖停止" for reason 2 or "用户停止" for reason 3.
                if (chase.getFinish() == 1) {
                    state = "投注完成";//正常进行结束
                    if (chase.getReason() == 2)
                        //中奖结束
                        state = "中奖停止";
                    else if (chase.getReason() == 3)
                        //用户结束
                        state = "用户停止";
                }
                helper.setText(R.id.item_chase_state, state);

                //item_chase_buy_money
                helper.setText(R.id.item_chase_buy_money, "共" + chase.getTmoney() + "元");

                //item_chase_follow_peroid
                helper.setText(R.id.item_chase_follow_peroid, DisplayUtil.getSpanned("追" + DisplayUtil.getDeepGreen(String.valueOf(chase.getSuccess())) + "/" + chase.getPnums() + "期"));

                //item_chase_game_adddata

                String buydata = chase.getAdddate();
                // Keeps the last eight characters of adddate, which is "HH:mm:ss" in a "yyyy-MM-dd
                // HH:mm:ss" value. adddate needs at least eight characters, or substring throws.
                int len = buydata.length();
                helper.setText(R.id.item_chase_game_adddata, buydata.substring(len - 8, len));

                //点击
                helper.getView(R.id.root_wrapcontent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // chase is final, so the listener captures this row's plan. The project
                        // extra carries zhid, not a bet project id.
                        Intent intent = new Intent(mContext, ChaseDetailActivity.class);
                        intent.putExtra("key_gameId", chase.getGameid());
                        intent.putExtra("key_projectid", chase.getZhid());
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
