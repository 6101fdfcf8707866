/*
 * Lists Period entries for picking one. The row whose id equals the current periodId is drawn in
 * black with a check mark, and the rest in grey without it. A row tap reports the period to the
 * listener and then moves the highlight to it through refreshPeriod.
 */
package com.prirara.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.prirara.bean.Period;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

public class ChoosePeriodAdapter extends CommonAdapter<Period> {

    private String periodId;

    private OnChoosePeriodListener onChoosePeriodListener;

    public ChoosePeriodAdapter(Context context, List<Period> dataList,String periodId, OnChoosePeriodListener onChoosePeriodListener) {
        super(context, dataList);
        this.periodId = periodId;
        this.onChoosePeriodListener = onChoosePeriodListener;
    }

    public void refreshPeriod(String periodId){
        this.periodId = periodId;
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, final Period period) {

        TextView periodTv = (TextView) holder.getView(R.id.tv_period);
        periodTv.setText(period.getPeriodId());
        // periodId is compared with equals, so it must be non-null once rows are bound.
        periodTv.setTextColor(ContextCompat.getColor(mContext,periodId.equals(period.getPeriodId())?R.color.black:R.color.tv_grey));
        View view = holder.getView(R.id.img_checked);
        ViewUtil.setViewVisible(periodId.equals(period.getPeriodId()),view);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing at all, not even move the highlight.
                if(onChoosePeriodListener!=null){
                    onChoosePeriodListener.onChoosePeriod(period);
                    // Runs after the listener so the highlight follows the tap even if the
                    // listener does not refresh the adapter itself.
                    refreshPeriod(period.getPeriodId());
                }
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_choose_period;
    }


    public interface OnChoosePeriodListener{
        void onChoosePeriod(Period period);
    }
}
