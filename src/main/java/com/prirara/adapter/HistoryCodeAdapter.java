/*
 * Shows a list of past draw results: refresh copies the given HistoryCode list into the adapter's
 * own list and caches its size, and getView builds one row per entry from that list. Each row
 * shows the last three characters of the period id and the award code, which gameCode splits for
 * the current playtype into a red-ball part and an optional blue-ball part.
 */
package com.prirara.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.base.AbstractCode;
import com.prirara.bean.HistoryCode;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购彩大厅历史开奖
 */
public class HistoryCodeAdapter extends BaseAdapter{
	int size = 0;
	LayoutInflater inflater;
	List<HistoryCode> codeList;
	int playtype;
	AbstractCode gameCode;
	
	/**
	 * The inflater and gameCode are set before refresh runs, so any row drawn after the
	 * notifyDataSetChanged inside refresh already has both.
	 */
	public HistoryCodeAdapter(Context context,List<HistoryCode> codeList, AbstractCode gameCode, int playtype){
		inflater = LayoutInflater.from(context);
		this.gameCode = gameCode;
		refresh(codeList, playtype);
	}

	public void refresh(List<HistoryCode> codeList, int playtype) {
		if (this.codeList == null) {
			this.codeList = new ArrayList<HistoryCode>();
		}
		this.codeList.clear();
		// The entries are copied rather than keeping the caller's list, so later changes to that
		// list do not reach the adapter until refresh is called again.
		this.codeList.addAll(codeList);
		size = this.codeList.size();
		this.playtype = playtype;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return size;
	}
	
	public Object getItem(int position) {
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.buycenter_inner_item, null);
		TextView periodTv = (TextView) convertView.findViewById(R.id.dc_inner_pid);
		View divider = convertView.findViewById(R.id.dc_buycenter_inner_divider);
		TextView firstRedBallTv = (TextView) convertView.findViewById(R.id.dc_inner_redball);
		TextView firstBlueBallTv = (TextView) convertView.findViewById(R.id.dc_inner_blueball);
		
		HistoryCode historyCode = codeList.get(position);
		
		String pid = historyCode.getPeriodId();
		// Keeps only the last three characters, e.g. "0456789" becomes "789"; a period id shorter
		// than three characters makes substring throw.
		pid = pid.substring(pid.length() - 3, pid.length());
		periodTv.setText(pid + "期");
		
		// Only the last row gets the end-style divider, found by comparing with the cached size.
		if(position == size - 1) {
			divider.setBackgroundResource(R.drawable.dc_buycenter_inner_divider_end);
		}
		
		String awardCode = historyCode.getCode();
		if(StringUtil.isEmpty(awardCode)){
			firstRedBallTv.setText("开奖中...");
		} else {
			List<Spanned> listBall = gameCode.getGameAwardCode(playtype, awardCode);
			int position1 = listBall.size();
			firstRedBallTv.setText(listBall.get(0));
			if(position1 > 1){
				firstBlueBallTv.setText(listBall.get(1));
			}
		}
		return convertView;
	}
	
}
