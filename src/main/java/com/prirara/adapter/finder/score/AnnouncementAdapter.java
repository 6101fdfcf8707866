/*
 * Binds a list of LotInfoDomain entries to rows showing an HTML-formatted title in the entry's own
 * text color and a greyed time, on alternating white and gray backgrounds. getView reuses rows
 * through a ViewHolder kept in the view tag. Tapping a row stores red as the entry's text color
 * and, when the entry has a URL, opens ProtocolConfig.WEB_ROOT plus that URL in WebActivity.
 */
package com.prirara.adapter.finder.score;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.activity.common.WebActivity;
import com.prirara.bean.LotInfoDomain;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<LotInfoDomain> mList;
	private Context context;

	public AnnouncementAdapter(Context context, List<LotInfoDomain> mData) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = mData;
		this.context = context;
	}

	/**
	 * Swaps in the given list as is, without copying, and redraws, so later changes to that list
	 * appear on the next redraw.
	 */
	public void refresh(List<LotInfoDomain> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return this.mList.get(position);
	}

	/**
	 * The position doubles as the row id, so an id follows the position, not the entry.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.informationitem, null);
			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.informationitemlable);
			holder.content = convertView.findViewById(R.id.informationcontent);
			holder.timeTv = convertView.findViewById(R.id.informationtime);
			holder.layout = convertView.findViewById(R.id.informationitemlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows 0, 2 and 4 get the white background and rows 1, 3 and 5 the gray one.
		if(position%2==0)
		{
			holder.layout.setBackgroundResource(R.drawable.zx_list_bg_white);
		}
		else
		{
			holder.layout.setBackgroundResource(R.drawable.zx_list_bg_gray);
		}
		holder.icon.setImageResource(R.drawable.list_dash);
		holder.content.setText(Html.fromHtml(mList.get(position).getTitle()));
		holder.content.setTextColor(mList.get(position).getTextcolor());
		holder.timeTv.setText(Html.fromHtml(DisplayUtil.getGreyString(mList.get(position).getTime())));
		// The lambda needs an effectively final variable, and holder is reassigned above, hence
		// the copy.
		ViewHolder finalHolder = holder;
		holder.layout.setOnClickListener(view->{
			// Red is written into the entry, not just the view, so the color read back on the next
			// bind keeps the row red after scrolling.
			mList.get(position).setTextcolor(Color.RED);
			finalHolder.content.setTextColor(mList.get(position).getTextcolor());
			String url = mList.get(position).getUrl();
			// A row without a URL still turns red but opens nothing.
			if (StringUtil.isNotEmpty(url)) {
				WebActivity.startWebView(context, "彩票公告", ProtocolConfig.WEB_ROOT + url);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView content;
		TextView timeTv;
		RelativeLayout layout;
	}
}
