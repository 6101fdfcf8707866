/*
 * A button that, when tapped, drops a list of strings below itself in a popup and reports the
 * tapped entry to an AdapterView.OnItemSelectedListener. Callers supply the strings with setData
 * and the listener with setOnItemSelectedListener. The first click builds the popup, which is kept
 * in dropDown and reused on later clicks. The popup's adapter reads the outer data array each time
 * it is queried, so rows show whatever array is set when they are built.
 */
package com.prirara.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class NSpinner extends Button{
	/**
	 * Kept so the popup can be built and its rows coloured from the same context, and checked for
	 * a finishing Activity before showing.
	 */
	private Context context = null;
	private AdapterView.OnItemSelectedListener listener = null;
	private String[] data = null;
	private SpinnerDropDownPopupWindow dropDown = null;
	
	public NSpinner(Context context) {
		this(context, null);
	}
	
	public NSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Both inflating constructors end here; the one-argument constructor reaches it through the
	 * two-argument one with null attributes.
	 */
	private void init(Context context) {
		this.context = context;
		setOnClickListener(new SpinnerButtonOnClickListener());
	}
	
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
		this.listener = listener;
	}
	
	public void setData(String[] data){
		this.data = data;
	}
	
	/**
	 * Popup built from the my_spinner layout, whose list shows data through
	 * SpinnerDropdownAdapter.
	 */
	class SpinnerDropDownPopupWindow extends PopupWindow {
		private LayoutInflater inflater = null;
		private ListView listView = null;
		private SpinnerDropdownAdapter adapter = null;
		
		public SpinnerDropDownPopupWindow(Context context) {
			super(context);
			inflater= LayoutInflater.from(context);
			adapter = new SpinnerDropdownAdapter();
			View view = inflater.inflate(R.layout.my_spinner, null);
			listView = (ListView) view.findViewById(R.id.my_spinner_list);
			listView.setAdapter(adapter);
			// A tapped entry is handed to the listener, if any, and closes the popup.
			listView.setOnItemClickListener((parent, item, position, id) -> {
				if (listener != null) {
					listener.onItemSelected(parent, item, position, id);
				}
				dismiss();
			});
			// Copies the button's layout-params width value, so the popup matches the width the
			// button was laid out with; the button must have layout params by the first click.
			setWidth(NSpinner.this.getLayoutParams().width);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Together with the non-null background and outside touchability, this lets taps
			// outside the popup close it.
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
		}
		
		@Override
		public void showAsDropDown(View anchor) {
			// Shows only when the context is an Activity that is not finishing; for any other
			// context the call does nothing. The three-argument overload is the base PopupWindow
			// one, so this does not recurse.
			if (NSpinner.this.context instanceof Activity && !((Activity) NSpinner.this.context).isFinishing()) {
				showAsDropDown(anchor, 0, 0);
				update();
			}
		}
		
		private final class ViewHolder {
			TextView txt = null;
		}
		
		private final class SpinnerDropdownAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				// The row count comes straight from the outer data array.
				return data.length;
			}

			@Override
			public Object getItem(int position) {
				return data[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.my_spinner_item, null);
					holder.txt = (TextView) convertView.findViewById(R.id.my_spinner_item_text);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				holder.txt.setText(data[position]);
				// Rows whose text exactly equals this one fixed notice are drawn in tv_orange.
				// Every other row is set back to black, which matters because recycled views keep
				// the colour of the row they showed before.
				if(data[position].equals("由于网络原因，临场投注易卡票；赛前20分钟内投注的方案,如因网络原因出票失败，本站不给予任何赔偿，请及早投注。")){
					holder.txt.setTextColor(ContextCompat.getColor(NSpinner.this.context, R.color.tv_orange));
				}else{
					holder.txt.setTextColor(ContextCompat.getColor(NSpinner.this.context, R.color.black));
				}
				return convertView;
			}
					
		}
	}
	
	class SpinnerButtonOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Created lazily on the first click, since the popup reads the button's layout width,
			// and reused afterwards.
			if (dropDown == null) {
				dropDown = new SpinnerDropDownPopupWindow(context);
			}
			// A click while the popup is already open does nothing.
			if (!dropDown.isShowing()) {
				dropDown.showAsDropDown(NSpinner.this);
			}
		}
		
	}
	
}
