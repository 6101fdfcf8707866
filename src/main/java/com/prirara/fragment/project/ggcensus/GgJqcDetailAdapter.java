/*
 * Fills the rows of a list with GgDetailBean rows through BaseQuickAdapter, using the
 * item_ggdetail_jqc layout. A boolean picks which of two four-value groups fills the result
 * columns. The constructor sets the boolean, and refresh and refreshData change it later. Both
 * setters redraw every row.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class GgJqcDetailAdapter extends BaseQuickAdapter<GgDetailBean.RowsBean.RowBean,BaseViewHolder> {
    /**
     * When true, convert reads the G0–G3 values; when false, it reads the C0–C3 values.
     */
    private boolean isoriginal=false;
    public GgJqcDetailAdapter(@Nullable List<GgDetailBean.RowsBean.RowBean> data,boolean isoriginal) {
        super(R.layout.item_ggdetail_jqc,data);
        this.isoriginal=isoriginal;
    }

    /**
     * Changes only the column group and keeps the current data. notifyDataSetChanged rebinds every
     * visible row so each one follows the new flag.
     */
    public void refresh(boolean isoriginal){
        this.isoriginal=isoriginal;
        notifyDataSetChanged();

    }
    public void refreshData(List<GgDetailBean.RowsBean.RowBean> data,boolean isoriginal){
        // Assigns the given list reference to mData, so later edits to that list appear after the
        // next notify.
        this.mData=data;
        this.isoriginal = isoriginal;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, GgDetailBean.RowsBean.RowBean item) {
        // Concatenating an empty string turns the int position into text.
        helper.setText(R.id.tv_no,helper.getAdapterPosition()+"");
        helper.setText(R.id.tv_hn,item.getHn()).setText(R.id.tv_bf,item.getHs()+":"+item.getVs())
                .setText(R.id.tv_vn,item.getVn()).setText(R.id.tv_result,item.getResult());
        if(isoriginal) {
            // Each of the four cells shows "--" where the value is the literal string "0". Any
            // other value, such as "3", is shown as given.
            helper
                    .setText(R.id.tv_result3, item.getG3().equals("0")?"--":item.getG3())
                    .setText(R.id.tv_result2, item.getG2().equals("0")?"--":item.getG2())
                    .setText(R.id.tv_result1, item.getG1().equals("0")?"--":item.getG1())
                    .setText(R.id.tv_result0, item.getG0().equals("0")?"--":item.getG0());
        }
        else{
            helper
                    .setText(R.id.tv_result3, item.getC3().equals("0")?"--":item.getC3())
                    .setText(R.id.tv_result2, item.getC2().equals("0")?"--":item.getC2())
                    .setText(R.id.tv_result1, item.getC1().equals("0")?"--":item.getC1())
                    .setText(R.id.tv_result0, item.getC0().equals("0")?"--":item.getC0());
        }

    }
}
