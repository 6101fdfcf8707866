/*
 * Backs a filter grid of check boxes, one per title, where position 0 acts as "all". The selected
 * positions live in posList, which is shared by reference with the caller, so the caller sees each
 * change directly. Checking "all" empties the list before adding 0. Checking any other item
 * removes 0. After each change the listener is told either the new count or the clicked position,
 * and the grid is redrawn.
 */
package com.prirara.activity.game.bjdcnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.prirara.bridge.ItemListener;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 北单赛事筛选网格: 第 0 项为"全部", 选中它会清掉其他选项; 选中的位置保存在与页面共用的 posList 中
 */
public class BjdcFilterAdapter extends BaseAdapter {

    /**
     * 选项变化后收到当前选中的个数
     */
    public interface OnRefreshListener extends ItemListener {
        /**
         * Receives posList.size() after every toggle, for example 2 when positions 3 and 5 are
         * checked.
         */
        void onRefresh(int size);

        /**
         * Empty default so implementers only need onRefresh; getView calls onRefresh instead of
         * this method for this listener type.
         */
        @Override
        default void onItemOnClick(int position) {
        }
    }

    private final LayoutInflater inflater;
    private final List<String> titleList = new ArrayList<>();
    /**
     * Not copied: the adapter mutates the caller's list in place, so it must be mutable and not
     * shared with code that expects it unchanged.
     */
    private List<Integer> posList;
    private final ItemListener listener;

    public BjdcFilterAdapter(ItemListener listener, LayoutInflater inflater, List<String> titleList, List<Integer> posList) {
        this.listener = listener;
        this.inflater = inflater;
        this.posList = posList;
        // Copies the titles into the adapter's own list, so later changes to the caller's list
        // have no effect until refresh is called again.
        refresh(titleList);
    }

    public void refresh(List<String> titleList) {
        this.titleList.clear();
        this.titleList.addAll(titleList);
        notifyDataSetChanged();
    }

    public List<Integer> getPosList() {
        return posList;
    }

    public void setPosList(List<Integer> posList) {
        this.posList = posList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.griditem_filter, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.id_cb_filte);
        // The old listener is detached before setChecked, so restoring the state of a recycled
        // view does not fire a toggle and change posList.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(titleList.get(position));
        checkBox.setChecked(posList.contains(position));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Checking "all" with posList [2, 5] clears the list, then adds 0, leaving [0].
                if (position == 0) {
                    posList.clear();
                } else {
                    // The cast makes this remove the value 0, not the element at index 0. Checking
                    // 3 with [0] first leaves [], then [3].
                    posList.remove((Integer) 0);
                }
                // Prevents duplicates if the same position is checked again.
                if (!posList.contains(position)) {
                    posList.add(position);
                }
            } else {
                // Removes by value; unchecking 5 from [2, 5] leaves [2]. Unchecking every item
                // leaves an empty list, not [0].
                posList.remove((Integer) position);
            }
            // OnRefreshListener is tested first, so such a listener never gets onItemOnClick; any
            // other non-null listener gets the clicked position instead.
            if (listener instanceof OnRefreshListener) {
                ((OnRefreshListener) listener).onRefresh(posList.size());
            } else if (listener != null) {
                listener.onItemOnClick(position);
            }
            // Redraws every box, so clearing others on "all" (or clearing "all" on another item)
            // shows up at once.
            notifyDataSetChanged();
        });
        return convertView;
    }
}
