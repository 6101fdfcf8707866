/*
 * Renders RowBean items into item_ggdetail rows with the position, team names, a score, the result
 * and three figures. Even adapter positions take the score from hs and vs, odd ones from hhs and
 * hvs. isoriginal chooses the G figures over the C figures, and refresh and refreshData change
 * that choice and redraw.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 足彩方案过关统计
 */

public class GgBqcDetailAdapter extends BaseQuickAdapter<GgDetailBean.RowsBean.RowBean, BaseViewHolder> {

    /**
     * True selects G3/G1/G0 for the figure columns; false selects C3/C1/C0.
     */
    private boolean isoriginal = false;

    public GgBqcDetailAdapter(@Nullable List<GgDetailBean.RowsBean.RowBean> data, boolean isoriginal) {
        super(R.layout.item_ggdetail, data);
        this.isoriginal = isoriginal;
    }

    /**
     * Redraws every row with the new figure set; the data stays as it is.
     */
    public void refresh(boolean isoriginal) {
        this.isoriginal = isoriginal;
        notifyDataSetChanged();
    }

    /**
     * Takes the given list itself as the adapter's data, sets the figure choice and redraws.
     */
    public void refreshData(List<GgDetailBean.RowsBean.RowBean> data, boolean isoriginal) {
        this.mData = data;
        this.isoriginal = isoriginal;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GgDetailBean.RowsBean.RowBean item) {
        helper.setText(R.id.tv_no, helper.getAdapterPosition() + "");
        // Position parity picks the score pair: position 0 shows getHs():getVs(), position 1 shows
        // getHhs():getHvs(), and position 2 goes back to hs:vs.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setText(R.id.tv_hn, item.getHn())
                    .setText(R.id.tv_bf, item.getHs() + ":" + item.getVs())
                    .setText(R.id.tv_vn, item.getVn())
                    .setText(R.id.tv_result, item.getResult());
        } else {
            helper.setText(R.id.tv_hn, item.getHn())
                    .setText(R.id.tv_bf, item.getHhs() + ":" + item.getHvs())
                    .setText(R.id.tv_vn, item.getVn())
                    .setText(R.id.tv_result, item.getResult());

        }
        // Any figure equal to "0" is shown as "--", so G3 "0" and G1 "2.5" appear as "--" and
        // "2.5".
        if (isoriginal) {
            helper.setText(R.id.tv_result3, (item.getG3()).equals("0") ? "--" : item.getG3())
                    .setText(R.id.tv_result1, (item.getG1()).equals("0") ? "--" : item.getG1())
                    .setText(R.id.tv_result0, (item.getG0()).equals("0") ? "--" : item.getG0());
        } else {
            helper.setText(R.id.tv_result3, (item.getC3()).equals("0") ? "--" : item.getC3())
                    .setText(R.id.tv_result1, (item.getC1()).equals("0") ? "--" : item.getC1())
                    .setText(R.id.tv_result0, (item.getC0()).equals("0") ? "--" : item.getC0());
        }
    }
}
