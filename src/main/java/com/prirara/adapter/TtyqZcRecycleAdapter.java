/*
 * Binds a list of ZcMatchBean into RecyclerView rows, one row per bean in list order.
 * onCreateViewHolder inflates a row and caches its four TextViews on the holder once, and
 * onBindViewHolder only refills those cached views for each position.
 */
package com.prirara.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.bean.ttyq.ZcMatchBean;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TtyqZcRecycleAdapter extends RecyclerView.Adapter<TtyqZcRecycleAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied; its size is the item count and positions index straight into
     * it.
     */
    private List<ZcMatchBean> zcMatchBeanList;
    private LayoutInflater mInflater;
    private Context context;

    public TtyqZcRecycleAdapter(Context context, List<ZcMatchBean> zcMatchBeenList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.zcMatchBeanList = zcMatchBeenList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ttyq_zc, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.numTv = (TextView) view.findViewById(R.id.tv_num);
        viewHolder.homeTv = (TextView) view.findViewById(R.id.tv_home_team);
        viewHolder.codeTv = (TextView) view.findViewById(R.id.tv_code);
        viewHolder.visitTv = (TextView) view.findViewById(R.id.tv_visit_team);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZcMatchBean zcMatchBean = zcMatchBeanList.get(position);
        // The int addition runs before the string concatenation, so position 0 shows "1", not
        // "01".
        holder.numTv.setText(position + 1 + "");
        holder.homeTv.setText(zcMatchBean.getHname());
        holder.visitTv.setText(zcMatchBean.getGname());
        // The same isEmpty test drives both lines: empty bet codes show "-" in grey, and any other
        // value is shown as-is in the highlight colour.
        holder.codeTv.setTextColor(ContextCompat.getColor(context, StringUtil.isEmpty(zcMatchBean.getBetCodes())?R.color.grey_more: R.color.ruyi_guess_progress_color_second));
        holder.codeTv.setText(StringUtil.isEmpty(zcMatchBean.getBetCodes())?"-": zcMatchBean.getBetCodes());

    }


    @Override
    public int getItemCount() {
        return zcMatchBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView numTv;
        TextView homeTv;
        TextView codeTv;
        TextView visitTv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
