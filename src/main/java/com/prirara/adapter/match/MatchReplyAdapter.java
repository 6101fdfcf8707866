/*
 * Binds chat replies in two layouts, type 0 on the left and type 1 on the right, both filled the
 * same way. For each message it decides whether to show the time label by comparing its createdate
 * with the mData entry two adapter positions back. It then fills nickname, relative time,
 * emoticon-filtered content and avatar, and reports userImg and nameTv clicks to the host.
 */
package com.prirara.adapter.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.bbs.ReplyBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.keyboard.utils.BbsKeyboardUtils;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Function: 聊球
 */

public class MatchReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {

    public MatchReplyAdapter(List<ReplyBean> data) {
        super(data);
        // 添加item布局
        addItemType(0, R.layout.item_match_chat_left);
        addItemType(1, R.layout.item_match_chat_right);
    }

    public void refresh(List<ReplyBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        if (item != null) {
            // 判断是否显示时间
            helper.getView(R.id.timeTv).setVisibility(View.GONE);
            // Adapter positions 2 through mData.size() compare with mData at position − 2, and any
            // other position always shows the time.
            if (helper.getAdapterPosition() > 1 && helper.getAdapterPosition() <= mData.size()) {
                ReplyBean lastBean = mData.get(helper.getAdapterPosition() - 2);
                if (lastBean != null && (StringUtil.isNotEmpty(item.getCreatedate()) && StringUtil.isNotEmpty(lastBean.getCreatedate()))) {
                    long time1 = DateUtil.getLongDate(lastBean.getCreatedate(), "yyyy-MM-dd HH:mm:ss");
                    long time2 = DateUtil.getLongDate(item.getCreatedate(), "yyyy-MM-dd HH:mm:ss");
                    // The gap must be strictly over 3,600,000 ms (one hour): at position 5,
                    // mData[3] at 10:00:00 and this item at 11:30:00 show the label, while
                    // 11:00:00 does not.
                    if (time2 - time1 > (1000 * 60 * 60)) {
                        helper.getView(R.id.timeTv).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                helper.getView(R.id.timeTv).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.nameTv, item.getCnickid())
                    .setText(R.id.timeTv, DateUtil.getFormatTimeDiffBbs(item.getCreatedate()))
                    .addOnClickListener(R.id.userImg)
                    .addOnClickListener(R.id.nameTv);
            // Content goes through the emoticon filter rather than plain setText, so emoticon
            // codes are rendered inside contentTv.
            BbsKeyboardUtils.spannableEmoticonFilter((TextView) helper.getView(R.id.contentTv), item.getContent());
            ImageView userImg = (ImageView) helper.getView(R.id.userImg);
            // An empty faceimg sets the default avatar directly with no request; otherwise Picasso
            // loads the TYPE_100 head-image URL and falls back to default_user on error.
            if (StringUtil.isEmpty(item.getFaceimg())) {
                userImg.setImageResource(R.drawable.default_user);
            } else {
                Picasso.with(mContext)
                        .load(ProtocolConfig.getHeadImgUrl(item.getFaceimg(), ProtocolConfig.TYPE_100))
                        .error(R.drawable.default_user)
                        .into(userImg);
            }
        }
    }
}
