/*
 * Shows league names in a selectable grid and keeps the selection as a list of positions, not
 * names. That list is the one the caller passed in, and clicks, clear and select-all mutate it in
 * place, so the caller sees every change without a callback. Only refresh(List<Integer>) swaps in
 * a different list. Changing the leagues without select-all keeps the old positions, which then
 * point at whatever now sits there.
 */
package com.prirara.adapter.game;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvito.caiyou.R;

import java.util.List;

/**
 * 赛事筛选弹窗的联赛网格: 点击一项切换选中, 选中的位置保存在与页面共用的 filterPos 中
 */
public class FiltPopAdapter extends BaseAdapter {

    private final Context context;
    private List<String> filters;
    /**
     * Holds selected positions, not names.
     */
    private List<Integer> filterPos;

    public FiltPopAdapter(Context context, List<String> filters, List<Integer> filterPos) {
        this.context = context;
        this.filters = filters;
        this.filterPos = filterPos;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getFilterPos() {
        return filterPos;
    }

    public void refresh(List<Integer> filterPos) {
        // Replaces the reference, so later clicks mutate the new list and no longer the one given
        // at construction.
        this.filterPos = filterPos;
        notifyDataSetChanged();
    }

    /**
     * 换一组联赛; selectAll 为 "0" 时全部选中
     */
    public void refresh(List<String> filters, String selectAll) {
        this.filters = filters;
        if ("0".equals(selectAll)) {
            // With three leagues, select-all rebuilds the selection as exactly [0, 1, 2], dropping
            // any stale positions.
            filterPos.clear();
            for (int i = 0; i < filters.size(); i++) {
                filterPos.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the shared list in place, so the caller's reference becomes empty too.
        filterPos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public String getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filt_pop, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.tv_filt_name);
        nameTv.setText(getItem(position));
        // Selection is checked on every bind, so a recycled cell takes the correct colours for its
        // new position.
        boolean selected = filterPos.contains(position);
        nameTv.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.black));
        nameTv.setBackground(ContextCompat.getDrawable(context, selected ? R.drawable.tv_shape_red : R.drawable.shape_gray_bg));
        // The listener is set again on each bind, so a recycled view toggles its current position
        // and not an old one.
        convertView.setOnClickListener(v -> {
            if (filterPos.contains(position)) {
                // The cast makes remove(Object) be chosen over remove(int). Without it, tapping
                // position 2 with selection [5, 0, 2] would remove the element at index 2 of the
                // selection instead of the value 2.
                filterPos.remove((Integer) position);
            } else {
                filterPos.add(position);
            }
            notifyDataSetChanged();
        });
        return convertView;
    }
}
