/*
 * Backs a grid of filter checkboxes for football matches, keeping the chosen positions in posList,
 * which is the caller's own list shared by reference. Entry 0 is exclusive: ticking it leaves only
 * 0 in the list, and ticking any other entry removes the 0 entry before adding its own. Every
 * change is reported to the listener with the position, and then all rows are rebound from
 * posList.
 */
package com.prirara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prirara.bridge.ItemListener;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球过滤界面
 */
public class JczqFilterAdapter extends BaseAdapter{
	LayoutInflater inflater;
	List<String> titlelist;
	int size = 0;
	List<Integer> posList;
	ItemListener listener;
	
	public JczqFilterAdapter(ItemListener listener, LayoutInflater inflater,
			List<String> titlelist, List<Integer> posList){
		this.listener = listener;
		this.inflater = inflater;
		this.posList = posList;
		refresh(titlelist);
	}

	public void refresh(List<String> titlelist) {
		if (this.titlelist == null) {
			this.titlelist = new ArrayList<String>();
		}
		this.titlelist.clear();
		this.titlelist.addAll(titlelist);
		size = titlelist.size();
		notifyDataSetChanged();
	}
	
	public List<Integer> getPosList(){
		return posList;
	}
	
	public void setPosList(List<Integer> posList){
		this.posList = posList;
	}
	
	public void clearPosList(){
		posList.clear();
	}
	
	public int getCount() {
		return size;
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.griditem_filter, null);
		}
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.id_cb_filte);
		checkBox.setText(titlelist.get(position));
		boolean isCheck = false;
		for(Integer pos : posList){
			if(pos.equals(position)){
				isCheck = true;
			}
		}
		// The listener is cleared before setChecked, so setting a recycled box's state does not
		// trigger the listener left by the row it showed before.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(isCheck);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(position == 0){
					if(isChecked){
						posList.clear();
						posList.add(position);
					} else {
						// Casting to Integer selects remove(Object), which deletes the value equal
						// to position instead of the element at index position.
						posList.remove((Integer)position);
					}
				} else {
					if(isChecked){
						if(posList.contains(0)){
							// Ticking 0 clears the list before adding 0, so 0 is at index 0 here
							// and this index-based removal drops it.
							posList.remove(0);
						}
						posList.add(position);
					} else {
						posList.remove((Integer)position);
					}
				}
				
				if(listener != null){
					listener.onItemOnClick(position);
				}
				// The full rebind makes the other boxes appear unticked after entry 0 empties
				// posList.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}
