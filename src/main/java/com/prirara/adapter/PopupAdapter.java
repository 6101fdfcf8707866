/*
 * Shows a list of strings as a single-choice menu, highlighting the entry at curpositon. Tapping
 * an entry makes it current, redraws every row and passes its position to the optional listener.
 */
package com.prirara.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.bridge.ItemListener;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class PopupAdapter extends BaseAdapter {
    List<String> titlelist;
    int size = 0;
    /**
     * Index of the highlighted entry; a value outside the list highlights nothing.
     */
    int curpositon = 0;
    ItemListener listener;
    LayoutInflater inflater;

    public PopupAdapter(ItemListener listener, LayoutInflater inflater, List<String> vals, int index) {
        this.listener = listener;
        this.inflater = inflater;
        this.curpositon = index;
        refresh(vals);
    }

    public void refresh(List<String> vals) {
        if (titlelist == null) {
            titlelist = new ArrayList<String>();
        }
        titlelist.clear();
        titlelist.addAll(vals);
        size = vals.size();
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged for the new highlight to show.
     */
    public void setCurPosition(int index) {
        this.curpositon = index;
    }

    public int getCurPositon() {
        return this.curpositon;
    }


    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int arg0) {
        // Always null, just as getItemId always returns 0; rows are drawn straight from titlelist
        // in getView.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so no earlier
        // row's style can carry over.
        view = inflater.inflate(R.layout.grid_item, null);
        TextView itemText = (TextView) view.findViewById(R.id.grid_item_text);
        itemText.setText(titlelist.get(position));
        if (curpositon == position) {
            itemText.setBackgroundResource(R.drawable.menu_selected);
            int color = ContextCompat.getColor(view.getContext(), R.color.orange);
            itemText.setTextColor(color);
        } else {
            itemText.setBackgroundResource(R.drawable.menu_selector);
            int color = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
            itemText.setTextColor(color);
        }
        itemText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the redraw so the tapped row is drawn as selected.
                curpositon = position;
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onItemOnClick(position);
                }
            }

        });
        return view;
    }

}
