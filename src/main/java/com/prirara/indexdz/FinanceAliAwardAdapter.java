/*
 * Renders FinanceBean rows showing a type name, nickname, amount and processing state, and
 * switches between a browse mode and a delete mode. In browse mode a row tap opens
 * ProjectDzActivity for the order unless the state is "3". In delete mode the tap reports the
 * adapter position through CheckBoxListener instead. The host toggles the mode with alterState or
 * alterStateNList and owns each item's select flag, which convert reads to draw the check icon.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.TradeBean;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FinanceAliAwardAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {

    /**
     * Delete-mode flag read by every convert call and by each row's click listener; changed only
     * through the two alter methods, which also redraw the list.
     */
    boolean isDelete = false;

    public FinanceAliAwardAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_finance_aliaward, data);
    }

    public void alterState(boolean b) {
        this.isDelete = b;
        notifyDataSetChanged();
    }

    /**
     * The passed list itself becomes the adapter's backing data before the redraw.
     */
    public void alterStateNList(boolean b, List<FinanceBean> data) {
        mData = data;
        this.isDelete = b;
        notifyDataSetChanged();
    }

    /**
     * Called without a null check when a row is tapped in delete mode, so it must be set before
     * that mode is used; the resulting exception would only be printed.
     */
    CheckBoxListener checkBoxListener;


    @Override
    protected void convert(BaseViewHolder holder, FinanceBean item) {
        try {
            // The type code is characters 2 and 3 of getCconfinfo, e.g. "ab12cd" yields "12". A
            // shorter value throws, and the catch leaves the rest of the row unset.
            holder.setText(R.id.tv_gtype, DzCommonMethod.getTypeNameCh(item.getCconfinfo().substring(2, 4)));

            holder.setText(R.id.tv_user_name, item.getCnickid());
            holder.setText(R.id.tv_award, item.getImoney());

            // State "0" shows the unprocessed label on a white row, state "3" shows a green label
            // on the ki_line background, and any other state hides the label.
            if ("0".equals(item.getIstate())||"3".equals(item.getIstate())) {
                holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                if ("0".equals(item.getIstate())) {
                    holder.setText(R.id.tv_state, " * 未处理");
                    holder.getView(R.id.ll_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                }else {
                    holder.setText(R.id.tv_state, DisplayUtil.getSpanned(" * " + DisplayUtil.getGreenString("批量转账处理中")));
                    holder.getView(R.id.ll_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line));
                }
            } else {
                holder.getView(R.id.tv_state).setVisibility(View.GONE);
                holder.getView(R.id.ll_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }

            // In delete mode only state "0" rows show the selection box; outside delete mode it is
            // always hidden.
            if (isDelete) {
                if("0".equals(item.getIstate())){
                    holder.getView(R.id.ll_select).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.ll_select).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.ll_select).setVisibility(View.GONE);
            }
            // The icon follows isSelect() in either mode, so it is loaded even while ll_select is
            // hidden.
            if (item.isSelect()) {
                Picasso.with(mContext).load(R.drawable.ic_cb_true).into(((ImageView) holder.getView(R.id.iv_select)));
            } else {
                Picasso.with(mContext).load(R.drawable.ic_cb_false).into(((ImageView) holder.getView(R.id.iv_select)));

            }

            // isDelete is read when the row is tapped, not when it was bound.
            holder.itemView.setOnClickListener(v -> {
                try {
                    if (!isDelete) {
                        // state "3" orders do not open the detail page
                        if (!"3".equals(item.getIstate())) {
                            Intent intent = new Intent(mContext, ProjectDzActivity.class);
                            TradeBean tradeBean = new TradeBean();
                            // Passes the same type code that tv_gtype shows, with the full
                            // getCconfinfo value as both hid and ORDER_NO and the item state as
                            // ordertype.
                            tradeBean.setGid(item.getCconfinfo().substring(2, 4));
                            tradeBean.setHid(item.getCconfinfo());
                            intent.putExtra("key_trade", tradeBean);
                            // NEW_TASK lets startActivity work even when mContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ordertype", item.getIstate());
                            intent.putExtra("ORDER_NO", item.getCconfinfo());
                            mContext.startActivity(intent);
                        }

                    } else {
                        // getAdapterPosition is read at tap time, so the row's current position is
                        // reported rather than the one at bind time.
                        checkBoxListener.selectItem(holder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Receives the adapter position of a row tapped in delete mode. The adapter never changes an
     * item's select flag itself, so the receiver must update it and refresh for the icon to
     * change.
     */
    public interface CheckBoxListener {
        void selectItem(int position);
    }

}
