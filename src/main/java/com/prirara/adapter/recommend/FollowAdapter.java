/*
 * Binds RecFansBean users into item_rec_follow rows with name, fan count, view count and an avatar
 * fetched by Picasso, falling back to default_user when loading fails. The follow button appears
 * only if needShowBtn is true and the row is not the current user (mUserId). Its text, colour and
 * background reflect whether isview equals 1. Button clicks report the user id and isview to the
 * optional listener, while avatar clicks open RecUserNActivity for that user.
 */
package com.prirara.adapter.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.RecFansBean;
import com.prirara.bridge.OnFansStateChangeListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

/**
 * 关注列表
 */

public class FollowAdapter extends CommonAdapter<RecFansBean> {

    //自己的id
    private String mUserId;

    /**
     * Optional callback for follow-button clicks; when null, taps are ignored.
     */
    private OnFansStateChangeListener listener;

    /**
     * Fixed at construction; false keeps every follow button hidden.
     */
    private boolean needShowBtn;

    public FollowAdapter(Context context, List<RecFansBean> list, String mUserId,
                         OnFansStateChangeListener listener, boolean needShowBtn) {
        super(context, list);
        this.mUserId = mUserId;
        this.listener = listener;
        this.needShowBtn = needShowBtn;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_rec_follow;
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, final RecFansBean bean) {

        holder.setTextByString(R.id.tv_name, bean.getCnickid());
        holder.setTextByString(R.id.tv_fans, bean.getCfuns() + "");
        holder.setTextByString(R.id.tv_follow, bean.getCviews() + "");

        ImageView imgIcon = (ImageView) holder.getView(R.id.img_user);
        Picasso.with(mContext)
                .load(ProtocolConfig.getHeadImgUrl(bean.getCuserid(), ProtocolConfig.TYPE_100))
                .placeholder(com.keyboard.view.R.color.white)
                .error(R.drawable.default_user)
                .into(imgIcon);

        Button btn_follow = (Button) holder.getView(R.id.btn_follow);
        // The button is reset to hidden before the checks, so a reused row view never keeps a
        // button from an earlier bind.
        ViewUtil.setViewVisible(false, btn_follow);
        if (needShowBtn) {

            //自己的用户ID与前面获取的ID相比较
            ViewUtil.setViewVisible(!bean.getCuserid().equals(mUserId), btn_follow);

            // isview == 1 selects the followed look ("取消关注", grey text and grey border); every
            // other value selects "+ 关注" in red.
            btn_follow.setText(bean.getIsview() == 1 ? "取消关注" : "+ 关注");
            btn_follow.setTextColor(ContextCompat.getColor(mContext, bean.getIsview() == 1 ? R.color.grey_more : R.color.main_color));
            btn_follow.setBackgroundResource(bean.getIsview() == 1 ? R.drawable.rect_grey_white_radio_1dp : R.drawable.rect_red_white_radio_1dp);
            btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets the state read when the row was bound, so it learns
                        // whether this tap should follow or unfollow; the row only redraws after a
                        // later rebind.
                        listener.OnFansStateChange(bean.getCuserid(), bean.getIsview());
                    }
                }
            });

        } else {
            // Same hide as before the branch, so this has no further effect.
            ViewUtil.setViewVisible(false, btn_follow);
        }

        // Opens the tapped user's page with the "user_id" extra, regardless of needShowBtn.
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, RecUserNActivity.class);
                intent.putExtra("user_id", bean.getCuserid());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so ids shift whenever items are inserted or removed.
        return i;
    }
}
