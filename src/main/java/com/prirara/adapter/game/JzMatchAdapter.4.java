package com.prirara.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.Match;
import com.prirara.config.GameConfig;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter {

	private List<String> matchindex = new ArrayList<String>();
	private HashMap<String, Integer>cbfItemMap = new HashMap<String, Integer>(); 
	private HashMap<String, Integer> bqcItemMap = new HashMap<String, Integer>(); 
	private AbstractMatchCode matchCode;

	private String gameId;
	private Context context;

	/**
	 * Sets which of the three rows of five half/full-time cells is visible for a match, keyed by
	 * match id in bqcItemMap. Type 0 hides all three rows, and 1, 2 or 3 shows only the head,
	 * middle or foot row. Any other value returns without touching visibility, so a recycled row
	 * keeps its previous state.
	 */
	private void setBqcVD(final JCZQChildHolder viewHolder, Match match) {
		// The lookup is keyed by match id, not item id, so entries must be stored under
		// getMatchid().
		int type = (Integer) bqcItemMap.get(match.getMatchid());
		switch (type) {
		case 0:
			for (int i = 0; i < 5; i++) {
				viewHolder.bqcHead[i].setVisibility(View.GONE);
				viewHolder.bqcMiddle[i].setVisibility(View.GONE);
				viewHolder.bqcFoot[i].setVisibility(View.GONE);
			}

			break;
		case 1:
			for (int i = 0; i < 5; i++) {
				viewHolder.bqcHead[i].setVisibility(View.VISIBLE);
				viewHolder.bqcMiddle[i].setVisibility(View.GONE);
				viewHolder.bqcFoot[i].setVisibility(View.GONE);
			}
			break;
		case 2:
			for (int i = 0; i < 5; i++) {
				viewHolder.bqcHead[i].setVisibility(View.GONE);
				viewHolder.bqcMiddle[i].setVisibility(View.VISIBLE);
				viewHolder.bqcFoot[i].setVisibility(View.GONE);
			}
			break;
		case 3:
			for (int i = 0; i < 5; i++) {
				viewHolder.bqcHead[i].setVisibility(View.GONE);
				viewHolder.bqcMiddle[i].setVisibility(View.GONE);
				viewHolder.bqcFoot[i].setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds the 31 score rows, their label texts and their odds texts by position. Array slot i
	 * always maps to the resource suffixed i + 1, so slot 0 is ll_cbf_1 and slot 30 is ll_cbf_31.
	 * cbfLayout, itemCbfSpTv and cbfSpTv therefore need at least 31 slots each.
	 */
	private void initCBFHolder(JCZQChildHolder viewHolder, View rowView) {
		viewHolder.dgLogoImg = (ImageView) rowView
				.findViewById(R.id.img_dg_logo);
		viewHolder.cbfContentView = rowView.findViewById(R.id.ll_cbf_content);
		viewHolder.cbfNotSaleView = rowView
				.findViewById(R.id.ll_cbf_not_sale);
		viewHolder.cbfLayout[0] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_1);
		viewHolder.cbfLayout[1] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_2);
		viewHolder.cbfLayout[2] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_3);
		viewHolder.cbfLayout[3] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_4);
		viewHolder.cbfLayout[4] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_5);
		viewHolder.cbfLayout[5] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_6);
		viewHolder.cbfLayout[6] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_7);
		viewHolder.cbfLayout[7] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_8);
		viewHolder.cbfLayout[8] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_9);
		viewHolder.cbfLayout[9] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_10);
		viewHolder.cbfLayout[10] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_11);
		viewHolder.cbfLayout[11] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_12);
		viewHolder.cbfLayout[12] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_13);
		viewHolder.cbfLayout[13] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_14);
		viewHolder.cbfLayout[14] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_15);
		viewHolder.cbfLayout[15] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_16);
		viewHolder.cbfLayout[16] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_17);
		viewHolder.cbfLayout[17] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_18);
		viewHolder.cbfLayout[18] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_19);
		viewHolder.cbfLayout[19] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_20);
		viewHolder.cbfLayout[20] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_21);
		viewHolder.cbfLayout[21] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_22);
		viewHolder.cbfLayout[22] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_23);
		viewHolder.cbfLayout[23] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_24);
		viewHolder.cbfLayout[24] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_25);
		viewHolder.cbfLayout[25] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_26);
		viewHolder.cbfLayout[26] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_27);
		viewHolder.cbfLayout[27] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_28);
		viewHolder.cbfLayout[28] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_29);
		viewHolder.cbfLayout[29] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_30);
		viewHolder.cbfLayout[30] = (LinearLayout) rowView
				.findViewById(R.id.ll_cbf_31);
		viewHolder.itemCbfSpTv[0] = (TextView) rowView
				.findViewById(R.id.tv_cbf_1);
		viewHolder.itemCbfSpTv[1] = (TextView) rowView
				.findViewById(R.id.tv_cbf_2);
		viewHolder.itemCbfSpTv[2] = (TextView) rowView
				.findViewById(R.id.tv_cbf_3);
		viewHolder.itemCbfSpTv[3] = (TextView) rowView
				.findViewById(R.id.tv_cbf_4);
		viewHolder.itemCbfSpTv[4] = (TextView) rowView
				.findViewById(R.id.tv_cbf_5);
		viewHolder.itemCbfSpTv[5] = (TextView) rowView
				.findViewById(R.id.tv_cbf_6);
		viewHolder.itemCbfSpTv[6] = (TextView) rowView
				.findViewById(R.id.tv_cbf_7);
		viewHolder.itemCbfSpTv[7] = (TextView) rowView
				.findViewById(R.id.tv_cbf_8);
		viewHolder.itemCbfSpTv[8] = (TextView) rowView
				.findViewById(R.id.tv_cbf_9);
		viewHolder.itemCbfSpTv[9] = (TextView) rowView
				.findViewById(R.id.tv_cbf_10);
		viewHolder.itemCbfSpTv[10] = (TextView) rowView
				.findViewById(R.id.tv_cbf_11);
		viewHolder.itemCbfSpTv[11] = (TextView) rowView
				.findViewById(R.id.tv_cbf_12);
		viewHolder.itemCbfSpTv[12] = (TextView) rowView
				.findViewById(R.id.tv_cbf_13);
		viewHolder.itemCbfSpTv[13] = (TextView) rowView
				.findViewById(R.id.tv_cbf_14);
		viewHolder.itemCbfSpTv[14] = (TextView) rowView
				.findViewById(R.id.tv_cbf_15);
		viewHolder.itemCbfSpTv[15] = (TextView) rowView
				.findViewById(R.id.tv_cbf_16);
		viewHolder.itemCbfSpTv[16] = (TextView) rowView
				.findViewById(R.id.tv_cbf_17);
		viewHolder.itemCbfSpTv[17] = (TextView) rowView
				.findViewById(R.id.tv_cbf_18);
		viewHolder.itemCbfSpTv[18] = (TextView) rowView
				.findViewById(R.id.tv_cbf_19);
		viewHolder.itemCbfSpTv[19] = (TextView) rowView
				.findViewById(R.id.tv_cbf_20);
		viewHolder.itemCbfSpTv[20] = (TextView) rowView
				.findViewById(R.id.tv_cbf_21);
		viewHolder.itemCbfSpTv[21] = (TextView) rowView
				.findViewById(R.id.tv_cbf_22);
		viewHolder.itemCbfSpTv[22] = (TextView) rowView
				.findViewById(R.id.tv_cbf_23);
		viewHolder.itemCbfSpTv[23] = (TextView) rowView
				.findViewById(R.id.tv_cbf_24);
		viewHolder.itemCbfSpTv[24] = (TextView) rowView
				.findViewById(R.id.tv_cbf_25);
		viewHolder.itemCbfSpTv[25] = (TextView) rowView
				.findViewById(R.id.tv_cbf_26);
		viewHolder.itemCbfSpTv[26] = (TextView) rowView
				.findViewById(R.id.tv_cbf_27);
		viewHolder.itemCbfSpTv[27] = (TextView) rowView
				.findViewById(R.id.tv_cbf_28);
		viewHolder.itemCbfSpTv[28] = (TextView) rowView
				.findViewById(R.id.tv_cbf_29);
		viewHolder.itemCbfSpTv[29] = (TextView) rowView
				.findViewById(R.id.tv_cbf_30);
		viewHolder.itemCbfSpTv[30] = (TextView) rowView
				.findViewById(R.id.tv_cbf_31);
		viewHolder.cbfSpTv[0] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_1);
		viewHolder.cbfSpTv[1] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_2);
		viewHolder.cbfSpTv[2] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_3);
		viewHolder.cbfSpTv[3] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_4);
		viewHolder.cbfSpTv[4] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_5);
		viewHolder.cbfSpTv[5] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_6);
		viewHolder.cbfSpTv[6] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_7);
		viewHolder.cbfSpTv[7] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_8);
		viewHolder.cbfSpTv[8] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_9);
		viewHolder.cbfSpTv[9] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_10);
		viewHolder.cbfSpTv[10] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_11);
		viewHolder.cbfSpTv[11] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_12);
		viewHolder.cbfSpTv[12] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_13);
		viewHolder.cbfSpTv[13] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_14);
		viewHolder.cbfSpTv[14] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_15);
		viewHolder.cbfSpTv[15] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_16);
		viewHolder.cbfSpTv[16] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_17);
		viewHolder.cbfSpTv[17] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_18);
		viewHolder.cbfSpTv[18] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_19);
		viewHolder.cbfSpTv[19] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_20);
		viewHolder.cbfSpTv[20] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_21);
		viewHolder.cbfSpTv[21] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_22);
		viewHolder.cbfSpTv[22] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_23);
		viewHolder.cbfSpTv[23] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_24);
		viewHolder.cbfSpTv[24] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_25);
		viewHolder.cbfSpTv[25] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_26);
		viewHolder.cbfSpTv[26] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_27);
		viewHolder.cbfSpTv[27] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_28);
		viewHolder.cbfSpTv[28] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_29);
		viewHolder.cbfSpTv[29] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_30);
		viewHolder.cbfSpTv[30] = (TextView) rowView
				.findViewById(R.id.tv_cbf_sp_31);
	}

	// 比分逻辑
	public View getCBFView(final int groupPosition, final int childPosition,
			View rowView, final Match match) {
		// Rows are recycled. A new view is inflated and its holder built only when none is passed
		// in; otherwise the holder comes from the view tag.
		JCZQChildHolder viewHolder;
		if (rowView == null) {
			rowView = LayoutInflater.from(context).inflate(
					R.layout.listitem_match_cbf, null);
			viewHolder = getViewHolder(groupPosition, childPosition,
					new JCZQChildHolder(), rowView);

			viewHolder.playInfoTv = (TextView) rowView
					.findViewById(R.id.tv_play_info);
			viewHolder.cbfChangeTv = (TextView) rowView
					.findViewById(R.id.tv_change_cbf);
			viewHolder.tvCbfWin = (TextView) rowView
					.findViewById(R.id.tv_cbf_win);
			viewHolder.tvCbfPin = (TextView) rowView
					.findViewById(R.id.tv_cbf_pin);
			viewHolder.tvCbfLose = (TextView) rowView
					.findViewById(R.id.tv_cbf_lose);
			initCbfSpView(viewHolder, rowView);
			// The tag must be set after all holder fields are filled, because later binds read it
			// back unchanged.
			rowView.setTag(viewHolder);

		} else {
			viewHolder = (JCZQChildHolder) rowView.getTag();
		}
		// A final alias is needed because the anonymous click listeners below capture the holder.
		final JCZQChildHolder finalHolder = viewHolder;
		// The logo is looked up again on every bind, so a recycled row whose holder was built
		// elsewhere still gets a valid reference.
		finalHolder.dgLogoImg = (ImageView) rowView
				.findViewById(R.id.img_dg_logo);
		initHolder(groupPosition, childPosition, finalHolder, match);
		// Only bit value 2 of the sale flags is kept, so bitCount is always 0 or 1. For example,
		// ifsale 6 masks to 2 and gives a count of 1, so the logo shows. Ifsale 5 masks to 0 and
		// gives 0, so it is hidden.
		long dgType = (match.getIfsale()) & 2L;
		long dgCount = Long.bitCount(dgType);
		if (dgCount == 0) {
			finalHolder.dgLogoImg.setVisibility(View.GONE);
		} else {
			finalHolder.dgLogoImg.setVisibility(View.VISIBLE);
		}

		String id;
		// BD games key selections by match id and all other games by item id. The same key must be
		// passed to both matchCode calls below, or the count will not match the stored selection.
		if (GameConfig.isBD(gameId)) {
			id = match.getMatchid();
		} else {
			id = match.getItemid();
		}
		// A null item code means nothing is picked for this match yet, so the button invites a bet
		// instead of showing a count.
		if (matchCode.getItemCode(id) == null) {
			finalHolder.playInfoTv.setText("立刻投注");
			finalHolder.playInfoTv.setTextColor(context.getResources().getColor(
					R.color.beidan_color));
			finalHolder.playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
		} else {
			String itemCodes = matchCode.getMatchItemString(gameId, id);
			// The prefix is glued onto the first token and does not add one, so the result equals
			// the number of space-separated codes. For example, "1:0 2:1" becomes "选择了1:0 2:1",
			// which splits into 2 parts and shows "2项".
			int itemCode = SplitUtil.split("选择了" + itemCodes, " ").length;
			finalHolder.playInfoTv.setText(itemCode + "项");
			finalHolder.playInfoTv.setTextColor(context.getResources().getColor(
					com.keyboard.view.R.color.white
					));
			finalHolder.playInfoTv
			     .setBackgroundResource(R.color.center_buy_ren_gou);
		}
		// 查看本场赛事玩法
		finalHolder.playInfoTv.setOnClickListener(new HClick(groupPosition,
				childPosition, finalHolder, match));
		// 切换玩法
		finalHolder.cbfChangeTv.setOnClickListener(new CbfClick(groupPosition,
				childPosition, finalHolder, match));

		// 1：胜，2：平，3：负
		if (matchindex.contains(match.getMatchid())) {
			// Only values 1, 2 and 3 restyle the tabs and groups. Any other stored value falls
			// through, leaving whatever styling the recycled row had before. This branch runs only
			// for matches listed in matchindex.
			switch (cbfItemMap.get(match.getMatchid())) {
			case 1:
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_s));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_down));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(R.color.bet_rspf_lose));
				// Each result tab owns four score groups. Exactly one of the win, draw or lose
				// sets is shown at a time.
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.VISIBLE);
					finalHolder.pinll[k].setVisibility(View.GONE);
					finalHolder.losell[k].setVisibility(View.GONE);
				}
				break;
			case 2:
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_up));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_down));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_p));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.GONE);
					finalHolder.pinll[k].setVisibility(View.VISIBLE);
					finalHolder.losell[k].setVisibility(View.GONE);
				}
				break;
			case 3:
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_up));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_f));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(R.color.bet_rspf_lose));
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.GONE);
					finalHolder.pinll[k].setVisibility(View.GONE);
					finalHolder.losell[k].setVisibility(View.VISIBLE);
				}
				break;
			}
			// The switch tab is highlighted only while the match is in matchindex. Otherwise it is
			// drawn in its idle grey style.
			finalHolder.cbfChangeTv.setTextColor(context.getResources()
					.getColor(com.keyboard.view.R.color.white));
			finalHolder.cbfChangeTv.setBackgroundColor(context.getResources()
					.getColor(R.color.main_color_new));
		} else {
			finalHolder.cbfChangeTv.setTextColor(context.getResources()
					.getColor(R.color.black));
			finalHolder.cbfChangeTv.setBackgroundColor(context.getResources()
					.getColor(R.color.grey_little));
		}

		// Each tab click stores its choice before restyling, so later rebinds of any row reproduce
		// the same state from cbfItemMap.
		finalHolder.tvCbfWin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbfItemMap.put(match.getMatchid(), 1);
				// The refresh schedules a rebind from cbfItemMap. The direct view updates that
				// follow make this row change at once, without waiting for that pass.
				notifyDataSetChanged();
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.VISIBLE);
					finalHolder.pinll[k].setVisibility(View.GONE);
					finalHolder.losell[k].setVisibility(View.GONE);
				}
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_s));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_down));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(R.color.bet_rspf_lose));
			}
		});

		finalHolder.tvCbfPin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value 2 stands for a draw, matching the 1/2/3 rule in the comment above the
				// branch.
				cbfItemMap.put(match.getMatchid(), 2);
				notifyDataSetChanged();
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.GONE);
					finalHolder.pinll[k].setVisibility(View.VISIBLE);
					finalHolder.losell[k].setVisibility(View.GONE);
				}
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_up));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_down));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_p));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
			}
		});

		finalHolder.tvCbfLose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value 3 stands for a loss. The styling here must stay in step with case 3 of
				// the bind switch, or a rebind will undo the click's look.
				cbfItemMap.put(match.getMatchid(), 3);
				notifyDataSetChanged();
				for (int k = 0; k < 4; k++) {
					finalHolder.winll[k].setVisibility(View.GONE);
					finalHolder.pinll[k].setVisibility(View.GONE);
					finalHolder.losell[k].setVisibility(View.VISIBLE);
				}
				finalHolder.tvCbfWin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfWin.setTextColor(context.getResources()
						.getColor(R.color.bet_lever_up));
				finalHolder.tvCbfLose.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_f));
				finalHolder.tvCbfLose.setTextColor(context.getResources()
						.getColor(com.keyboard.view.R.color.white));
				finalHolder.tvCbfPin.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_cbf_normal));
				finalHolder.tvCbfPin.setTextColor(context.getResources()
						.getColor(R.color.bet_rspf_lose));
			}
		});

		// The same view instance is returned whether it was new or recycled, so the list can keep
		// reusing it.
		return rowView;
	}
}
