/*
 * Lists saved login accounts, each with the account name and an avatar loaded from a URL built by
 * ProtocolConfig. A trailing icon depends on mode state passed to refresh. In edit mode every row
 * shows a delete icon. Otherwise only the row whose account equals userName shows a done mark, and
 * the rest show plain white. deleteItem removes one row with the list's removal animation.
 */
package com.prirara.adapter.user;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.LoginAccountBean;
import com.prirara.config.ProtocolConfig;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SwitchAccountAdapter extends BaseQuickAdapter<LoginAccountBean, BaseViewHolder> {

    private boolean isEdit = false;
    private String userName;

    public SwitchAccountAdapter(List<LoginAccountBean> data) {
        super(R.layout.item_swit_account, data);

    }

    /**
     * Replaces the data reference and the mode state together, then rebinds all rows so every
     * trailing icon reflects the new mode.
     */
    public void refresh(List<LoginAccountBean> data, boolean isEdit, String userName) {
        mData = data;
        this.isEdit = isEdit;
        this.userName = userName;
        notifyDataSetChanged();


    }

    @Override
    protected void convert(BaseViewHolder helper, LoginAccountBean item) {
        if (item != null) {
            ImageView image = helper.getView(R.id.img_account_header);
            Picasso
                    .with(mContext)
                    .load(ProtocolConfig.getHeadImgUrl(item.getFaceImg(), ProtocolConfig.TYPE_100))
                    .placeholder(com.keyboard.view.R.color.white)
                    .error(R.drawable.default_user)
                    .into(image);
            helper.setText(R.id.tv_account_name, item.getAccount());
            ImageView img_edit = helper.getView(R.id.img_edit);
            if (isEdit) {
                Picasso
                        .with(mContext)
                        .load(R.drawable.ic_account_delete)
                        .into(img_edit);
            } else {
                // userName must be non-null whenever isEdit is false, because equals is called on
                // it. The constructor leaves it null until refresh sets it.
                if (userName.equals(item.getAccount())) {
                    Picasso
                            .with(mContext)
                            .load(R.drawable.ic_account_done)
                            .into(img_edit);
                } else {
                    Picasso
                            .with(mContext)
                            .load(com.keyboard.view.R.color.white)
                            .into(img_edit);
                }
            }

            // The scale-and-fade animation plays again on every bind, so each refresh replays it
            // on all visible rows.
            img_edit.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_in));

        }

    }

    /**
     * pos indexes mData directly and must be within the current list size, otherwise remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int  pos){
        mData.remove(pos);
        notifyItemRemoved(pos);
    }
}
