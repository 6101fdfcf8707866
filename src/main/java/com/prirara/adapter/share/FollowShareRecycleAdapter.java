/*
 * Shows follow records in a RecyclerView, one row per FollowBean, with its rec value, its money in
 * red with a 元 suffix, a shortened nickid and a trimmed buy date. The adapter reads the list it
 * was given by reference, and refresh swaps that list and redraws every row.
 */
package com.prirara.adapter.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.bean.FollowBean;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class FollowShareRecycleAdapter extends RecyclerView.Adapter<FollowShareRecycleAdapter.MyViewHolder> {

    private Context context;
    private List<FollowBean> mList;

    public FollowShareRecycleAdapter(Context context, List<FollowBean> followList) {
        this.context = context;
        this.mList = followList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_follow, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FollowBean followBean = mList.get(position);

        holder.indexTv.setText(followBean.getRec());
        holder.moneyTv.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(followBean.getMoney()) + "元"));
        String nickid=followBean.getNickid();
        // A nickid longer than 8 characters keeps only its first 8, so a 10-character id shows 8
        // characters; nickid must not be null.
        holder.userTv.setText(nickid.length()>8?nickid.substring(0,8):nickid);
        // Drops the first five and the last three characters, so a 19-character value shaped like
        // yyyy-MM-dd HH:mm:ss keeps MM-dd HH:mm (indexes 5 to 15); the date needs at least 8
        // characters.
        holder.copyTimeTv.setText(followBean.getBuydate().substring(5, followBean.getBuydate()
                .length() - 3));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView indexTv;
        TextView userTv;
        TextView moneyTv;
        TextView copyTimeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            indexTv = (TextView) itemView.findViewById(R.id.tv_index);
            userTv = (TextView) itemView.findViewById(R.id.tv_user_name);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
            copyTimeTv = (TextView) itemView.findViewById(R.id.tv_copy_time);
        }
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds all
     * rows.
     */
    public void refresh(List<FollowBean> followBeans) {
        this.mList = followBeans;
        notifyDataSetChanged();
    }


}
