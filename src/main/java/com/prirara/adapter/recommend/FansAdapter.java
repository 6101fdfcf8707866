/*
 * Binds each RecFansBean into an item_rec_follow row showing the user's name, fan count, view
 * count and an avatar that Picasso loads from a URL built from the user id. A follow button is
 * shown only when needShowBtn is true and the row's user is not mUserId. Its label, colour and
 * background follow isview, where 1 means already followed. Button clicks hand the user id and
 * current isview to the listener, and avatar clicks open RecUserNActivity with the "user_id"
 * extra.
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
 * 粉丝列表
 */

public class FansAdapter extends CommonAdapter<RecFansBean> {

    //自己的id
    private String mUserId;

    /**
     * Receives follow-button clicks; may be null, in which case clicks do nothing.
     */
    private OnFansStateChangeListener listener;

    /**
     * When false, no row ever shows the follow button.
     */
    private boolean needShowBtn;

    public FansAdapter(Context context, List<RecFansBean> list, String mUserId,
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
                .error(R.drawable.ic_user)
                .into(imgIcon);

        Button btn_follow = (Button) holder.getView(R.id.btn_follow);
        // The button is hidden first so every bind starts from hidden, whatever state the reused
        // view had before.
        ViewUtil.setViewVisible(false, btn_follow);
        if (needShowBtn) {

            //自己的用户ID与前面获取的ID相比较
            ViewUtil.setViewVisible(!bean.getCuserid().equals(mUserId), btn_follow);

            // Only isview == 1 counts as followed; any other value, for example 0 or 2, gives the
            // "+ 关注" label, the main colour and the red background.
            btn_follow.setText(bean.getIsview() == 1 ? "取消关注" : "+ 关注");
            btn_follow.setTextColor(ContextCompat.getColor(mContext, bean.getIsview() == 1 ? R.color.grey_more : R.color.main_color));
            btn_follow.setBackgroundResource(bean.getIsview() == 1 ? R.drawable.rect_grey_white_radio_1dp : R.drawable.rect_red_white_radio_1dp);
            btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // Passes isview as it was at bind time; the adapter never changes the
                        // bean, so the button only changes after the list data is updated and the
                        // rows are bound again.
                        listener.OnFansStateChange(bean.getCuserid(), bean.getIsview());
                    }

                }
            });

        } else {
            // Repeats the hide done before the branch, so nothing changes here.
            ViewUtil.setViewVisible(false, btn_follow);
        }

        // Avatar taps work even when the button is hidden, including on the user's own row.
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
        // The item id is just the position, so ids are not stable across data changes.
        return i;
    }
}
