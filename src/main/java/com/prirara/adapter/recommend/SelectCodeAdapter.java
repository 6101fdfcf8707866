/*
 * Shows a list of CastCode entries as one collapsible group in an ExpandableListView, headed by a
 * fixed prompt string. The constructor stores the caller's list under that prompt in dataset.
 * Every group and child lookup goes through parentList[groupPosition] into that map, so the group
 * count is one. Each child row shows a code's play type in brackets next to its code text.
 */
package com.prirara.adapter.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.base.CastCode;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCodeAdapter extends BaseExpandableListAdapter {

	private List<CastCode> codeList;
	private Map<String, List<CastCode>> dataset = new HashMap<String, List<CastCode>>();
	private String[] parentList = new String[] { "点击显示选中的号码！" };
	private Context context;

	public SelectCodeAdapter(List<CastCode> codeList, Context context) {
		this.codeList = codeList;
		this.context = context;
		// The list is stored by reference, so edits to the caller's list appear once the view is
		// notified.
		dataset.put(parentList[0], codeList);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return dataset.get(parentList[groupPosition]).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		// Child rows reuse convertView and its ChildHolder; the layout is inflated and the two
		// TextViews looked up only for new rows.
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zhuihao_select_cast_code, null);
			holder.title = (TextView) convertView.findViewById(R.id.coast_code_play_tv);
			holder.content = (TextView) convertView.findViewById(R.id.coast_code_tv);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		holder.title.setText("[" + dataset.get(parentList[groupPosition]).get(childPosition).getCastCodePlay() + "]");
		holder.content.setText(dataset.get(parentList[groupPosition]).get(childPosition).getCastCode());
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return dataset.get(parentList[groupPosition]).size();
	}

	public Object getGroup(int groupPosition) {
		return dataset.get(parentList[groupPosition]);
	}

	public int getGroupCount() {
		return dataset.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows are inflated fresh on each call, ignoring convertView. The arrow points up
		// while the group is expanded and down while it is collapsed.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_zhuihao_select_cast_code_group, null);
		TextView coastCodeTvGroup = (TextView) convertView.findViewById(R.id.coast_code_tv_group);
		ImageView rightArrow = (ImageView) convertView.findViewById(R.id.touzhu_right_arrow);

		if (isExpanded) {
			rightArrow.setImageResource(R.drawable.football_header_up);
		} else {
			rightArrow.setImageResource(R.drawable.football_header_down);
		}

		coastCodeTvGroup.setText(parentList[groupPosition]);
		return convertView;

	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are for display only; returning false keeps taps on a code from being handled as
	 * selections.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	private class ChildHolder {
		TextView title;
		TextView content;
	}
}
