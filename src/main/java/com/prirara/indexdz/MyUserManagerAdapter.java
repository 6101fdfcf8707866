/*
 * Shows a list of MyUserBean rows, each with a head image, nickname, activation date and balance.
 * Tapping a row opens MyUserDetailActivity for that user.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.config.ProtocolConfig;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyUserManagerAdapter extends BaseQuickAdapter<MyUserBean, BaseViewHolder> {

    public MyUserManagerAdapter(@Nullable List<MyUserBean> data) {
        super(R.layout.item_myusermanager, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyUserBean item) {
        try {
            // Picasso shows default_user both while loading and on failure. The URL is built from
            // the user id together with ProtocolConfig.TYPE_100.
            Picasso.with(mContext)
                    .load(ProtocolConfig.getHeadImgUrl(item.getCuserid(), ProtocolConfig.TYPE_100))
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into((ImageView) helper.getView(R.id.iv_userhead));

            helper.setText(R.id.tv_user_name, item.getNickid());
            helper.setText(R.id.tv_time, item.getCactivedate());
            // The balance is shown after a yen sign and a space, so a balance of 12.5 becomes "￥
            // 12.5".
            helper.setText(R.id.tv_money, "￥ " + item.getIbalance());

            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyUserDetailActivity.class);
                // The detail screen receives the nickname under the key "cnickid", not the user
                // id.
                intent.putExtra("cnickid", item.getNickid());
                mContext.startActivity(intent);
            });

        } catch (Exception e) {
            // An exception while binding is only printed. Steps after the failing one are skipped,
            // so a recycled row can keep the previous row's texts.
            e.printStackTrace();
        }
    }

}
