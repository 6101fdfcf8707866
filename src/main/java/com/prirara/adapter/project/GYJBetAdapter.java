/*
 * Supplies a ListView with one row per champion or runner-up bet, showing the match id, the match
 * name and the result. Rows are reused through a ViewHolder stored in the view's tag. The list
 * given to the constructor is held as is and read on every getCount and getView call.
 */
package com.prirara.adapter.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.bean.MatchItem;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 我的竞彩 - 冠亚军 - 投注内容
 */
public class GYJBetAdapter extends BaseAdapter {

    private static final String TAG = "GYJBetAdapter";
    private Context context;
    private List<MatchItem> matchList;

    public GYJBetAdapter(Context context, String schedule, String result, List<MatchItem> matchList) {
        this.context = context;
        // The list is held by reference, so getCount fails if it is null.
        this.matchList = matchList;

    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View inflate;
        // A new row is inflated and its three text views cached only when there is no view to
        // reuse; otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            inflate = LayoutInflater.from(context).inflate(R.layout.item_gyj_bet, null);
            viewHolder.matchIdTv = inflate.findViewById(R.id.item_bet_match_id);
            viewHolder.matchBetTv = inflate.findViewById(R.id.item_bet_match_team);
            viewHolder.matchResultTv = inflate.findViewById(R.id.item_bet_match_result);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            inflate = convertView;
        }
        // A null entry leaves a reused row showing the previous row's text.
        MatchItem item = matchList.get(position);
        if (item != null) {
            viewHolder.matchIdTv.setText(item.getMid());
            viewHolder.matchBetTv.setText(item.getMatchName());
            // A result of "0" is shown as "--"; any other value, including null, is passed
            // straight to setText.
            if ("0".equals(item.getResult())) {
                viewHolder.matchResultTv.setText("--");
            } else {
                viewHolder.matchResultTv.setText(item.getResult());
            }


        }


        return inflate;
    }

    class ViewHolder {
        TextView matchIdTv;
        TextView matchBetTv;
        TextView matchResultTv;
    }
}
