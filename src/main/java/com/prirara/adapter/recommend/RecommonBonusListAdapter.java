/*
 * Binds BonusUserBean entries to item_rec_bonus_list rows as a ranked list: avatar, nickname cut
 * to eight characters, bonus amount with a unit suffix, and a rank marker chosen from the row's
 * layout position. The first three positions show medal images, later ones a plain number. Tapping
 * a row passes its user id to an optional listener set with setHeadViewOnClickListener.
 */
package com.prirara.adapter.recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.record.BonusUserBean;
import com.prirara.bridge.recommon.HeadViewOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommonBonusListAdapter extends BaseQuickAdapter<BonusUserBean, BaseViewHolder> {

    private HeadViewOnClickListener headViewOnClickListener;

    public RecommonBonusListAdapter(List<BonusUserBean> mList) {
        super(R.layout.item_rec_bonus_list, mList);
    }

    public void refresh(List<BonusUserBean> list) {
        // Ranks come from position, so they follow the new list's order after this swap and
        // redraw.
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setHeadViewOnClickListener(HeadViewOnClickListener headViewOnClickListener) {
        this.headViewOnClickListener = headViewOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BonusUserBean item) {
        if (item != null) {
            CircleImageView headImg = helper.getView(R.id.rec_bonus_list_head_img);
            String url = ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100);
            PicassoUtils.loadImageViewHolder(mContext, url, R.drawable.default_user, headImg);
            String nickname = item.getCnickid();
            // Nicknames longer than 8 characters are cut to their first 8; shorter ones show
            // unchanged.
            helper.setText(R.id.rec_bonus_user_name, nickname.length() > 8 ? nickname.substring(0, 8) : nickname);
            helper.setText(R.id.rec_bonus_list_user_bonus, DisplayUtil.getSpanned(DisplayUtil.getRedString(item.getIbonus()) + DisplayUtil.getBlackString("元")));

            // Each branch sets both the medal view's and the number view's visibility because
            // holders are recycled: a holder that showed a number at position 5 and is reused for
            // position 0 must hide that number again.
            switch (helper.getLayoutPosition()) {
                case 0:
                    helper.getView(R.id.rec_bonus_list_ranking).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_number).setVisibility(View.GONE);
                    helper.setImageResource(R.id.rec_bonus_list_ranking, R.drawable.ic_bonus_list_one);
                    break;
                case 1:
                    helper.getView(R.id.rec_bonus_list_ranking).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_number).setVisibility(View.GONE);
                    helper.setImageResource(R.id.rec_bonus_list_ranking, R.drawable.ic_bonus_list_two);
                    break;
                case 2:
                    helper.getView(R.id.rec_bonus_list_ranking).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_number).setVisibility(View.GONE);
                    helper.setImageResource(R.id.rec_bonus_list_ranking, R.drawable.ic_bonus_list_three);
                    break;
                default:
                    helper.getView(R.id.rec_bonus_list_ranking).setVisibility(View.GONE);
                    helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                    // Evaluated left to right, position + 1 is added as an int before the empty
                    // string makes it text, so position 3 shows "4".
                    helper.setText(R.id.tv_number, helper.getLayoutPosition() + 1 + "");
                    break;
            }
            helper.getView(R.id.item_rec_bonus_list_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a listener has been set.
                    if (headViewOnClickListener != null)
                        headViewOnClickListener.goUserRecCenter(item.getUserid());
                }
            });
        }
    }
}
