/*
 * Binds recommendation plans to clickable rows showing a game icon, the game name with its play
 * code, a bonus mark, either the deadline or the closed state, the buyer count and the self-buy
 * amount. Tapping a row opens RecProjectNActivity with the plan's game id and plan id. It also
 * passes the isComFromUser flag, which only the two-argument refresh changes.
 */
package com.prirara.adapter.project;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class RecUserNAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    private boolean isComFromUser = false;

    public RecUserNAdapter(List<RecommendBean> data) {
        super(R.layout.item_rec_user, data);
    }


    /**
     * Replaces the backing list reference instead of copying into it, and leaves isComFromUser as
     * it was.
     */
    public void refresh(List<RecommendBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Also sets the flag sent as is_come_from_user when a row is tapped.
     */
    public void refresh(List<RecommendBean> list, boolean isComFromUser) {
        mData = list;
        this.isComFromUser = isComFromUser;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        if (item == null) {
            return;
        }

        String id = item.getGameid();
        String gameName = GameConfig.getGameName(id);
        String code = item.getCodes();
        String recommonType = getRecommonType(code);
        // A game name containing "竞篮" picks the basketball icon; every other name gets the
        // football icon.
        if (gameName.contains("竞篮")) {
            helper.setImageResource(R.id.item_rec_user_center_game_type_img, R.drawable.ic_recommon_basketball);
        } else {
            helper.setImageResource(R.id.item_rec_user_center_game_type_img, R.drawable.ic_recommon_football);
        }
        // getBonus must be numeric when present; missing or empty hides the mark, text throws here.
        ViewUtil.setViewVisible(StringUtil.isNotEmpty(item.getBonus()) && Double.parseDouble(item.getBonus()) > 0, helper.getView(R.id.item_rec_user_center_mz));
        helper.setText(R.id.item_rec_user_center_game_type, DisplayUtil.getSpanned(DisplayUtil.getBlackString(gameName) + "  " + recommonType));
        //判断是未开奖还是已开奖
        if (item.getState() == 1) {
            // Only state 1 takes this branch: the end time loses its first five characters when it
            // is longer than five, and the expected profit is shown. Any other state shows the
            // closed label and the return bonus, with "0.0" when it is missing.
            helper.setText(R.id.item_rec_expect_title, "预计奖金(元)");
            String date = item.getEndtime();
            if (StringUtil.isNotEmpty(date) && date.length() > 5) {
                date = item.getEndtime().substring(5);
            }
            helper.setText(R.id.item_rec_end_of_share_time, "截止:  " + date);
            helper.setText(R.id.item_rec_expect_return_money, item.getIpreprofit());
        } else {
            helper.setText(R.id.item_rec_expect_title, "奖金(元)");
            helper.setText(R.id.item_rec_end_of_share_time, "已截止");
            helper.setText(R.id.item_rec_expect_return_money, FormatUtil.getNotNullStr(item.getReturnBonus(), "0.0"));
        }

        // The count is set as text through String.valueOf.
        helper.setText(R.id.item_rec_user_buy_people_number, String.valueOf(item.getRc()));
        helper.setText(R.id.item_rec_user_buy, FormatUtil.getNotNullStr(item.getBuySelfMoney(), "0"));

        // A new listener is set on each bind so that it captures this row's item. isComFromUser is
        // read when the click happens, so a later refresh also changes it for rows already on
        // screen.
        helper.getView(R.id.item_rec_user_center_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecProjectNActivity.class);
                intent.putExtra("game_id", item.getGameid());
                intent.putExtra("hid", item.getPlanid());
                intent.putExtra("is_come_from_user", isComFromUser);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the part after the last "|", with "*" turned into "x" and "," into a space:
     * "a|2*1,3*1" gives "2x1 3x1". When "|" is the last character the whole string is converted
     * instead, and codes with no "|" give a single space.
     */
    private String getRecommonType(String codes) {
        if (codes.contains("|")) {
            int lastIndex = codes.lastIndexOf("|") + 1;
            String subString = codes;
            if (lastIndex < codes.length()) {
                subString = codes.substring(lastIndex, codes.length());
            }
            return subString.replace("*", "x").replace(",", " ");
        }
        return " ";
    }
}
