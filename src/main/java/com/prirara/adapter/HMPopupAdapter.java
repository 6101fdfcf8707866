/*
 * Shows a list of title strings as grid cells and highlights the one at curpositon. The
 * constructor copies the titles into the adapter's own list and fixes the count at that size. A
 * tap on a cell records its position and passes it to the ItemListener.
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

public class HMPopupAdapter extends BaseAdapter {
	
	List<String> titlelist;
	LayoutInflater inflater;
	ItemListener listener;
	/**
	 * Set once in the constructor; nothing in this class changes it afterwards.
	 */
	int size  = 0;
	int curpositon = 0;
    
	public HMPopupAdapter(ItemListener listener,LayoutInflater inflater, List<String> titlelist,int curpositon) {
		this.listener = listener;
		this.inflater = inflater;
		if (this.titlelist == null) {
			this.titlelist = new ArrayList<String>();
		}
		this.titlelist.addAll(titlelist);
		this.size = titlelist.size();
		this.curpositon = curpositon;
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View v = inflater.inflate(R.layout.item_grid_group_common, parent, false);
        TextView itemText=(TextView)v.findViewById(R.id.grid_item_text);
        itemText.setText(titlelist.get(position));
        // 高亮当前选中项
        if (curpositon==position) {
        	itemText.setBackgroundResource(R.drawable.bg_hm_choose);
        	itemText.setTextColor(ContextCompat.getColor(v.getContext(),com.keyboard.view.R.color.white));
		}else {
			itemText.setBackgroundResource(R.drawable.bg_hm_no_choose);
			itemText.setTextColor(ContextCompat.getColor(v.getContext(),R.color.ki_text_more));
		}
        itemText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only curpositon is updated here and no redraw is requested, so the highlight
				// moves when getView next runs for each cell. listener must be non-null.
				curpositon = position;
				listener.onItemOnClick(position);
			}
		});
        return v;
	}
	
}
