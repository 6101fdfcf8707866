/*
 * Binds one leaderboard row per entry, showing the nickname, a rank number, and the formatted
 * profit coloured by its sign. Tapping a row passes that entry to the listener the activity
 * registers, which opens the profit dialog.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.pass.PassCommonMethod;
import com.elvito.caiyou.R;

import java.util.List;

public class PorofitAdapter extends BaseQuickAdapter<ProfitBean.RowsBean.RowBean, BaseViewHolder> {

    public PorofitAdapter(@Nullable List<ProfitBean.RowsBean.RowBean> data) {
        // Every row is inflated from the same item layout, and `data` becomes the adapter's
        // backing list.
        super(R.layout.item_pass, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProfitBean.RowsBean.RowBean item) {
        if(item!=null){
            // The rank is the adapter position plus four, so the first row shows "4" and the third
            // shows "6". A profit of exactly 0 takes the first colour branch, the same as a gain.
            helper.setText(R.id.nameTv, item.getCnickid())
                    .setText(R.id.numTv, (helper.getAdapterPosition() + 4) + "")//前3名固定4-N排
                    .setText(R.id.bonusTv, PassCommonMethod.calculateProfit(item.getProfit()));
            //盈利
            if(item.getProfit()>=0){
                ((TextView)helper.getView(R.id.bonusTv)).setTextColor(ContextCompat.getColor(mContext,R.color.dj_cuprum));
            }else{
                ((TextView)helper.getView(R.id.bonusTv)).setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
            }
            // The listener field is read when the tap happens, not at bind time, so it must be set
            // before the user taps a row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMoreListener.onClickMore(item);
                }
            });
        }
    }

    /**
     * Set through setOnClickMoreListener. It stays null until then.
     */
    private OnClickMoreListener onClickMoreListener;

    public interface OnClickMoreListener {
        void onClickMore(ProfitBean.RowsBean.RowBean rowBean);
    }

    /**
     * Replaces any earlier listener. Rows bound earlier pick up the new one on their next tap,
     * because the click handler reads this field each time.
     */
    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }


}
