/*
 * Binds ranked rows from the fourth rank onward into item_pass rows, showing the nickname, rank
 * number and comma-grouped amount, and opens the user's page when a row is tapped. The rank is
 * derived from the adapter position, so the list it is given must start at the fourth entry, as
 * HmjjbDetailActivity supplies through subList.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.config.SystemConfig;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class HmjjbDetailAdapter extends BaseQuickAdapter<HmdrBean.RowBean, BaseViewHolder> {


    public HmjjbDetailAdapter(@Nullable List<HmdrBean.RowBean> data) {
        super(R.layout.item_pass, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HmdrBean.RowBean item) {
        if (item != null) {
            helper.setText(R.id.nameTv, item.getCnickid())
                    .setText(R.id.numTv, helper.getAdapterPosition() + 4 + "")
                    .setText(R.id.bonusTv, getSlitString(item.getImoney()));
            // Amounts of zero or more use dj_cuprum and negative amounts use text_black. The
            // amount must parse as a number.
            if (Double.parseDouble(item.getImoney()) >= 0)
                ((TextView) helper.getView(R.id.bonusTv)).setTextColor(ContextCompat.getColor(mContext, R.color.dj_cuprum));
            else
                ((TextView) helper.getView(R.id.bonusTv)).setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            // A listener is set on every bind because row views are reused. It captures this row's
            // item so the tap opens the right user.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, HMZhanjiActivity.class);
                    mIntent.putExtra(SystemConfig.USER_NAME, item.getCnickid());
                    mIntent.putExtra(SystemConfig.USER_ID, item.getCuserid());
                    mIntent.putExtra(SystemConfig.GAME_TYPE, "80");
                    mContext.startActivity(mIntent);
                }
            });
        }

    }

    /**
     * 分割字符串
     */
    public String getSlitString(String temp) {
        // Same grouping as the activity's helper: "98765" gives "98,765", and null or empty gives
        // "".
        if (StringUtil.isNotEmpty(temp)) {
            int length = temp.length();
            String result = "";
            if (length > 6) {
                result = temp.substring(0, length - 6);
                result = result + "," + temp.substring(length - 6, length - 3);
                result = result + "," + temp.substring(length - 3, temp.length());
            } else if (length > 3) {
                result = temp.substring(0, length - 3);
                result = result + "," + temp.substring(length - 3, temp.length());
            } else
                result = temp;
            return result;
        } else
            return "";

    }
}
