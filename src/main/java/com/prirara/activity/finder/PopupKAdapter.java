/*
 * Adapter for a grid of text options where one is selected. refresh copies the titles into the
 * adapter's own list. getView inflates a cell and highlights it when its position equals
 * curpositon. A click moves the selection, redraws the grid and reports the position to the
 * ItemListener.
 */
package com.prirara.activity.finder;

import android.content.Context;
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

public class PopupKAdapter extends BaseAdapter {
    List<String> titlelist;
    /**
     * Cached by refresh; getCount returns this value rather than asking the list.
     */
    int size = 0;
    ItemListener listener;
    Context context;
    /**
     * Index of the highlighted cell; no range check is made, so a value outside the list
     * highlights nothing.
     */
    int curpositon = 0;

    public PopupKAdapter(ItemListener listener, Context context, List<String> titlelist, int curpositon) {
        this.listener = listener;
        this.context = context;
        this.curpositon = curpositon;
        refresh(titlelist);
    }

    /**
     * Creates the list on first use, then clears it and copies the given titles into it, so later
     * changes to the caller's list show only after the next refresh; passing null makes addAll
     * throw.
     */
    public void refresh(List<String> titlelist) {
        if (this.titlelist == null) {
            this.titlelist = new ArrayList<>();
        }
        this.titlelist.clear();
        this.titlelist.addAll(titlelist);
        this.size = titlelist.size();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only on the next redraw.
     */
    public void setCurPosition(int curpositon) {
        this.curpositon = curpositon;
    }

    public int getCurPositon() {
        return curpositon;
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * getItem returns null and getItemId returns 0, so callers identify a choice by the position
     * the listener receives.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_grid_group_common, viewGroup, false);
        final TextView textView = (TextView) view.findViewById(R.id.grid_item_text);
        textView.setText(titlelist.get(position));
        if (curpositon==position){
            textView.setBackgroundResource(R.drawable.bg_hm_choose);
            textView.setTextColor(ContextCompat.getColor(view.getContext(), com.keyboard.view.R.color.white));
        }else {
            textView.setBackgroundResource(R.drawable.bg_hm_no_choose);
            textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ki_text_more));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so getCurPositon already
                // returns the clicked position inside the callback.
                curpositon=position;
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onItemOnClick(position);
                }
            }
        });
        return view;
    }
}
