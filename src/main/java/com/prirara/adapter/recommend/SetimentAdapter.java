/*
 * Binds SetimentBean entries into ranked rows of the item_setiment layout. Each row shows the
 * user's avatar, a count rendered in red followed by 人, a nickname cut to eight characters, and a
 * title badge chosen by row position. The top three positions get named titles, falling text
 * sizes, colored backgrounds and medal images; every later row shares one title with the medal
 * hidden. refresh swaps the list reference and redraws everything, and tapping a row opens the
 * user page for that row's user id.
 */
package com.prirara.adapter.recommend;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.record.SetimentBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SetimentAdapter extends BaseQuickAdapter<SetimentBean, BaseViewHolder> {
    public SetimentAdapter(List<SetimentBean> data) {
        super(R.layout.item_setiment, data);
    }


    /**
     * Replaces the list reference, not its contents, then rebinds every row.
     */
    public void refresh(List<SetimentBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SetimentBean setimentBean) {
        if (setimentBean != null) {
            CircleImageView headView = helper.getView(R.id.item_setiment_headview);
            String headImgUrl = ProtocolConfig.getHeadImgUrl(setimentBean.getUserid(), ProtocolConfig.TYPE_100);
            PicassoUtils.loadImageViewHolder(mContext, headImgUrl, R.drawable.default_user, headView);

            helper.setText(R.id.item_setiment_value, DisplayUtil.getSpanned(DisplayUtil.getRedString(setimentBean.getItnums()) + "人"));

            int position = helper.getLayoutPosition();

            TextView medalView = helper.getView(R.id.item_setiment_user_medal);

            String cnickid = setimentBean.getCnickid();
            // cnickid must be non-null, since length() is called on it directly; "abcdefghij"
            // shows as "abcdefgh".
            helper.setText(R.id.item_setiment_user_name, cnickid.length() > 8 ? cnickid.substring(0, 8) : cnickid);

            // Every case sets the text, text size, background and medal visibility because
            // recycled views keep whatever an earlier row set. The default case hides the medal
            // that a top-three row may have shown.
            switch (position) {
                case 0:
                    medalView.setText("大将军");
                    medalView.setTextSize(14);
                    medalView.setBackgroundResource(R.color.item_setiment_medal_bg_red);
                    helper.setImageResource(R.id.item_setiment_medal, R.drawable.ic_setiment_one);
                    helper.setVisible(R.id.item_setiment_medal, true);
                    break;

                case 1:
                    medalView.setText("万户侯");
                    medalView.setTextSize(13);
                    medalView.setBackgroundResource(R.color.item_setiment_medal_bg_shaow_red);
                    helper.setVisible(R.id.item_setiment_medal, true);
                    helper.setImageResource(R.id.item_setiment_medal, R.drawable.ic_setiment_two);
                    break;

                case 2:
                    medalView.setText("千夫长");
                    medalView.setTextSize(12);
                    medalView.setBackgroundResource(R.color.item_setiment_medal_bg_shaow_yellow);
                    helper.setVisible(R.id.item_setiment_medal, true);
                    helper.setImageResource(R.id.item_setiment_medal, R.drawable.ic_setiment_three);
                    break;
                default:
                    medalView.setText("百夫长");
                    medalView.setTextSize(11);
                    helper.setVisible(R.id.item_setiment_medal, false);
                    medalView.setBackgroundResource(R.color.item_setiment_medal_bg);
                    break;
            }

            // Set on each bind so a recycled row opens the user it now displays.
            helper.getView(R.id.item_setiment_root_view).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, RecUserNActivity.class).putExtra("user_id",setimentBean.getUserid()));
            });
        }
    }
}
