/*
 * Fills each item_search_rec row from a RecommendBean: nickname and avatar, game name joined to a
 * play-type label, prize, amount, view count, shortened end time, a basketball or football icon,
 * the record text and a red-packet marker. The play-type label comes from getRecommonType, which
 * reads the bean's codes string. Row and avatar taps go to listeners the owner sets through the
 * setters, and refresh swaps the backing list and redraws every row.
 */
package com.prirara.adapter.recommend;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.RecommendBean;
import com.prirara.bridge.recommon.GoRecCustomOnClickListener;
import com.prirara.bridge.recommon.GoRecProjectDetailOnClickListener;
import com.prirara.bridge.recommon.HeadViewOnClickListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecSearchAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    private GoRecCustomOnClickListener goRecCustomOnClickListener;//去定制别人
    private HeadViewOnClickListener headViewOnClickListener;//去用户详细定制中心
    private GoRecProjectDetailOnClickListener goRecProjectDetailOnClickListener;//详情红包战绩方案

    public RecSearchAdapter(List<RecommendBean> list) {
        super(R.layout.item_search_rec, list);
    }

    public void refresh(List<RecommendBean> list) {
        // Replaces the list reference outright rather than merging, then rebinds every visible
        // row.
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setGoRecCustomOnClickListener(GoRecCustomOnClickListener goRecCustomOnClickListener) {
        this.goRecCustomOnClickListener = goRecCustomOnClickListener;
    }

    public void setHeadViewOnClickListener(HeadViewOnClickListener headViewOnClickListener) {
        this.headViewOnClickListener = headViewOnClickListener;
    }

    public void setGoRecProjectDetailOnClickListener(GoRecProjectDetailOnClickListener goRecProjectDetailOnClickListener) {
        this.goRecProjectDetailOnClickListener = goRecProjectDetailOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendBean item) {
        if (item != null) {
            helper.setText(R.id.item_share_name_tv, item.getNickid());

            final CircleImageView imageView = helper.getView(R.id.img_head);
            final ImageView gameImg = helper.getView(R.id.item_recommon_game_type_img);

            String name = GameConfig.getGameName(item.getGameid());
            String type = getRecommonType(item.getCodes());

            // The game name goes through DisplayUtil.getBlackString, two spaces separate it from
            // the play-type label, and the combined markup becomes a Spanned for the TextView.
            helper.setText(R.id.item_recommon_game_type, DisplayUtil.getSpanned(DisplayUtil.getBlackString(name) + "  " + type));
            helper.setText(R.id.tv_share_user_bonus, MathUtil.RecommonPrize(item.getTax()));
            helper.setText(R.id.tv_share_user_amout, DisplayUtil.getSpanned(item.getMoney() + DisplayUtil.getRedString("元")));
            helper.setText(R.id.tv_share_user_number, item.getViews());
            // Values longer than 16 characters keep only indices 5 to 15, eleven characters,
            // dropping the first five and anything past index 15; shorter values are shown whole.
            if (item.getEndtime().length() > 16)
                helper.setText(R.id.item_end_of_share_time, "截止 : " + item.getEndtime().substring(5, 16));
            else
                helper.setText(R.id.item_end_of_share_time, "截止 : " + item.getEndtime());
            // Only names containing 竞篮 get the basketball icon; every other game falls back to the
            // football icon.
            if (name.contains("竞篮"))
                gameImg.setImageResource(R.drawable.ic_recommon_basketball);
            else
                gameImg.setImageResource(R.drawable.ic_recommon_football);
            // An empty user id skips the network load and shows the default avatar directly.
            if (StringUtil.isEmpty(item.getUserid()))
                imageView.setImageResource(R.drawable.default_user);
            else //加载中显示占位图片，加载失败显示默认头像
                Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100)).placeholder(R.drawable.ic_user).error(R.drawable.default_user).into(imageView);
            // The row tap calls the project-detail listener without a null check, so
            // setGoRecProjectDetailOnClickListener must be called before rows can be tapped; the
            // avatar tap needs setHeadViewOnClickListener the same way.
            helper.getView(R.id.item_recommon_root_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goRecProjectDetailOnClickListener.goRecProjectDetail(item.getGameid(), item.getPlanid());
                }
            });
            imageView.setOnClickListener(v -> {
                headViewOnClickListener.goUserRecCenter(item.getUserid());
            });
            helper.setText(R.id.item_share_zhanji_tv, item.getZhanji());
            // Only the exact string "1" passes true; any other value, including null, passes
            // false.
            boolean isShowRedPacket = "1".equals(item.getHasred());
            ViewUtil.setViewVisible(isShowRedPacket, helper.getView(R.id.redPacketImg));
        }
    }

    /**
     * Keeps the text after the last '|', then turns each '*' into 'x' and each comma into a space,
     * so codes ending in "|2*1,3*1" give "2x1 3x1". Codes with no '|' give a single space.
     */
    private String getRecommonType(String type) {
        if (type.contains("|")) {
            type = type.substring(type.lastIndexOf("|") + 1, type.length());
            type = type.replace("*", "x");
            type = type.replace(",", " ");
        } else
            type = " ";
        return type;
    }
}
