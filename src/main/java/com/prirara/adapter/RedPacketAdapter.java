/*
 * Shows red packet records in a RecyclerView through BaseQuickAdapter, one item_red_packet row per
 * RedPacketBean, with the sender's avatar, nickname, trimmed time and amount.
 */
package com.prirara.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.redpacket.RedPacketBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacketBean, BaseViewHolder> {

    public RedPacketAdapter(@Nullable List<RedPacketBean> data) {
        super(R.layout.item_red_packet,data);
    }

    /**
     * Assigns the given list itself rather than a copy, so the caller's later changes to it show
     * up on the next redraw.
     */
    public void refresh(List<RedPacketBean> data){
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {

        Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getCuserid(), ProtocolConfig.TYPE_100)).error(R.drawable.default_user).into((ImageView) helper.getView(R.id.avatarImg));
        helper.setText(R.id.userNameTv, FormatUtil.getNotNullStr(item.getCnickid(),""));
        String adddate = FormatUtil.getNotNullStr(item.getCadddate(), "");//添加日期
        // Text longer than 16 characters shows only characters 5 to 15 (substring(5,16)). Shorter
        // text, including the empty fallback used for null, is shown whole.
        helper.setText(R.id.timeTv, adddate.length() > 16 ? FormatUtil.getNotNullStr(item.getCadddate(), "").substring(5,16):FormatUtil.getNotNullStr(item.getCadddate(), ""));
        // A missing amount shows as "--元".
        helper.setText(R.id.moneyTv,FormatUtil.getNotNullStr(item.getRedmoney(),"--")+"元");

    }
}
