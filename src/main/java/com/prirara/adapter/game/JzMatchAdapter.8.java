package com.prirara.adapter.game;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.game.JzSpBean;
import com.prirara.config.GameConfig;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter {

	private AbstractMatchCode matchCode;
	protected BaseDialog hhDialog;
	HashMap<String, Integer> spSelectArray = new HashMap<>();
	private List<String> matchindex = new ArrayList<>();
	private HashMap<String, Integer> hhItemMap = new HashMap<>();
	private Context context;
	private String gameId;
	private AbstractMatchCode tmpMatchCode;

	public void showCBFDialogView(int gpos, int cpos, ChildHolder holder,
								  final Match match) {
		String matchKey = null;

		// The selection key is the match id for BD games and the item id otherwise. The same rule
		// must be used wherever matchCode is read or written for this match.
		if (GameConfig.isBD(gameId)) {
			matchKey = match.getMatchid();
		} else {
			matchKey = match.getItemid();
		}

		ItemCode itemCode;
		// 首先从正规的成品中获取投注注码
		itemCode = matchCode.getItemCode(matchKey);
		if (itemCode != null) {
			try {
				// 将投注注码克隆到缓存区
				tmpMatchCode.putItemCode(matchKey, itemCode.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_jczq_cbf, null);
		HHView view2 = new HHView();

		view2.cancelButton = (Button) view.findViewById(R.id.btn_cancel);

		view2.homeTeamTv = (TextView) view.findViewById(R.id.tv_home_team);
		view2.homeTeamNoTv = (TextView) view
				.findViewById(R.id.tv_home_team_no);
		view2.visitTeamTv = (TextView) view
				.findViewById(R.id.tv_visit_team);
		view2.visitTeamNoTv = (TextView) view
				.findViewById(R.id.tv_visit_team_no);

		view2.comfirmButton = (Button) view.findViewById(R.id.btn_confirm);

		// 初始化标签
		initCBFHolder(view2, view);

		// The dg logo is shown only when bit 0x02 of ifsale is set. Masking first means other
		// ifsale bits never affect it.
		if (Long.bitCount(match.getIfsale() & 0x02) == 0) {
			view.findViewById(R.id.tv_cbf_dg_logo).setVisibility(View.GONE);
		}
		String hLevel = StringUtil.isEmpty(match.getHlevel()) ? "" : "["
				+ match.getHlevel() + "]";
		String vLevel = StringUtil.isEmpty(match.getVlevel()) ? "" : "["
				+ match.getVlevel() + "]";

		view2.homeTeamNoTv.setText(hLevel);
		view2.homeTeamTv.setText(match.getHostname());
		view2.visitTeamTv.setText(match.getVisitname());
		view2.visitTeamNoTv.setText(vLevel);

		// 比分
		for (int i = 0; i <= 30; i++) {
			// 初始化属性
			initItemView(true, i + 14, match, tmpMatchCode, view2.cbfLayout[i],
					view2.itemCbfSpTv[i], view2.cbfSpTv[i]);
		}

		view2.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 清空临时投注注码
				tmpMatchCode.clearItemCode();
				hhDialog.dialogCancel();
			}
		});

		final String matchKey2 = matchKey;
		view2.comfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The holder passed in must be a JCZQChildHolder, or this cast throws when confirm
				// is tapped.
				JCZQChildHolder viewHolder = (JCZQChildHolder) holder;

				ItemCode itemCode = tmpMatchCode.getItemCode(matchKey2);
				// A selection is committed only if at least one bit is set in its value. An empty
				// or missing selection removes the match from matchCode, and the row falls back to
				// its unselected text.
				if (itemCode != null && Long.bitCount(itemCode.getValue()) != 0) {
					matchCode.putItemCode(matchKey2, itemCode);

					// The "selected N items" count is the number of space-separated entries in the
					// match's item string.
					String result = matchCode.getMatchItemString(gameId,
							matchKey2);
					viewHolder.playInfoTv.setText("已选择"
							+ SplitUtil.split(result, " ").length + "项");
					viewHolder.playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
					viewHolder.playInfoTv
							.setBackgroundResource(R.color.center_buy_ren_gou);
				} else {
					matchCode.removeItemCode(matchKey2);

					viewHolder.playInfoTv.setText("立刻投注");
					viewHolder.playInfoTv
							.setTextColor(context.getResources().getColor(R.color.beidan_color_zhi));
				}

				// The temporary copy is cleared on both confirm and cancel. The next dialog then
				// starts again from matchCode.
				tmpMatchCode.clearItemCode();
				// The selected-match counter is refreshed only when the host is a JzBetActivity.
				if (context instanceof JzBetActivity) {
					((JzBetActivity) context).setMatchNoText("已选择"
							+ matchCode.selectMatchNum(gameId) + "场比赛", true);
				}

				hhDialog.dialogCancel();
			}
		});

		hhDialog.showDialog();
		// The dialog is 100 px narrower than the display width.
		hhDialog.showView(view, DisplayUtil.getDisplayWidth(context) - 100);

	}

	private void showSpfVIew(List<JzSpBean.SpfBean> spfList,
							 JCZQChildHolder holder) {
		Log.d("JzMatchAdapter", "showSpfVIew: spfList: " + spfList.toString());
		// Only the first 7 entries are shown, because the holder has 7 row slots. All slots are
		// hidden first so that a recycled holder shows no rows left over from an earlier match.
		if (spfList.size() > 7)
			spfList = spfList.subList(0, 7);
		for (int i = 0; i < 7; i++) {
			holder.spfLl[i].setVisibility(View.GONE);

		}
		for (int i = 0; i < spfList.size(); i++) {
			holder.spfLl[i].setVisibility(View.VISIBLE);
			String[] spfItemArr = SplitUtil.split(spfList.get(i).getValue(), ",");
			String[] lastNewItemArr;
			// Each row's values are compared with the next entry in the list. The last row is
			// compared with itself, so its values are passed in as both current and next.
			if (i != spfList.size() - 1) {
				lastNewItemArr = SplitUtil
						.split(spfList.get(i + 1).getValue(), ",");
			} else {
				lastNewItemArr = spfItemArr;
			}
			// Each value string must split into at least 3 comma-separated parts, or indexing
			// throws.
			DisplayUtil.initColor(context, holder.spfWin[i], holder.spfWinImg[i], spfItemArr[0], lastNewItemArr[0]);
			DisplayUtil.initColor(context, holder.spfPin[i], holder.spfPinImg[i], spfItemArr[1], lastNewItemArr[1]);
			DisplayUtil.initColor(context, holder.spffalse[i], holder.spffalseImg[i], spfItemArr[2], lastNewItemArr[2]);
			// The first 6 and last 3 characters of the time string are dropped. For example, a
			// 19-character time shows characters 6 through 15. Times shorter than 9 characters
			// throw.
			holder.spftime[i].setText(spfList.get(i).getTime()
					.substring(6, spfList.get(i).getTime().length() - 3));
		}
	}

	private void showRspfVIew(List<JzSpBean.RspfBean> spfList,
							  JCZQChildHolder holder) {

		if (spfList.size() > 7)
			spfList = spfList.subList(0, 7);
		for (int i = 0; i < 7; i++) {
			holder.rspfpfLl[i].setVisibility(View.GONE);

		}
		for (int i = 0; i < spfList.size(); i++) {
			holder.rspfpfLl[i].setVisibility(View.VISIBLE);
			String[] spfItemArr = SplitUtil.split(spfList.get(i).getValue(), ",");

			String[] lastNewItemArr;
			if (i != spfList.size() - 1) {
				lastNewItemArr = SplitUtil
						.split(spfList.get(i + 1).getValue(), ",");
			} else {
				lastNewItemArr = spfItemArr;
			}
			DisplayUtil.initColor(context, holder.rspfWin[i], holder.rspfWinImg[i], spfItemArr[0], lastNewItemArr[0]);
			DisplayUtil.initColor(context, holder.rspfPin[i], holder.rspfPinimg[i], spfItemArr[1], lastNewItemArr[1]);
			DisplayUtil.initColor(context, holder.rspfFalse[i], holder.rspfFalseImg[i], spfItemArr[2], lastNewItemArr[2]);
			holder.rspfTime[i].setText(spfList.get(i).getTime()
					.substring(6, spfList.get(i).getTime().length() - 3));
		}
	}

	private void showJqsView(List<JzSpBean.JqsBean> jqsList,
							 JCZQChildHolder holder) {

		// Capped at 5 rows to match the holder's slots. Each value needs at least 8
		// comma-separated parts.
		if (jqsList.size() > 5)
			jqsList = jqsList.subList(0, 5);
		for (int i = 0; i < 5; i++) {
			holder.jqsLl[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < jqsList.size(); i++) {
			holder.jqsLl[i].setVisibility(View.VISIBLE);
			String[] jqsItemArr = SplitUtil.split(jqsList.get(i).getValue(), ",");
			String[] lastNewItemArr;
			if (i != jqsList.size() - 1) {
				lastNewItemArr = SplitUtil.split(jqsList.get(i + 1).getValue(), ",");
			} else {
				lastNewItemArr = jqsItemArr;
			}

			DisplayUtil.initColor(context, holder.jqs1[i], holder.jqs1Img[i], jqsItemArr[0], lastNewItemArr[0]);
			DisplayUtil.initColor(context, holder.jqs2[i], holder.jqs2Img[i], jqsItemArr[1], lastNewItemArr[1]);
			DisplayUtil.initColor(context, holder.jqs3[i], holder.jqs3Img[i], jqsItemArr[2], lastNewItemArr[2]);
			DisplayUtil.initColor(context, holder.jqs4[i], holder.jqs4Img[i], jqsItemArr[3], lastNewItemArr[3]);
			DisplayUtil.initColor(context, holder.jqs5[i], holder.jqs5Img[i], jqsItemArr[4], lastNewItemArr[4]);
			DisplayUtil.initColor(context, holder.jqs6[i], holder.jqs6Img[i], jqsItemArr[5], lastNewItemArr[5]);
			DisplayUtil.initColor(context, holder.jqs7[i], holder.jqs7Img[i], jqsItemArr[6], lastNewItemArr[6]);
			DisplayUtil.initColor(context, holder.jqs8[i], holder.jqs8Img[i], jqsItemArr[7], lastNewItemArr[7]);
			holder.jqsTime[i].setText(jqsList.get(i).getTime()
					.substring(6, jqsList.get(i).getTime().length() - 3));
		}
	}

	private void showBqcView(List<JzSpBean.BqcBean> bqcList,
							 JCZQChildHolder holder) {

		// Capped at 5 rows. Each value needs at least 9 comma-separated parts.
		if (bqcList.size() > 5)
			bqcList = bqcList.subList(0, 5);
		for (int i = 0; i < 5; i++) {
			holder.bqcLl[i].setVisibility(View.GONE);
		}
		for (int i = 0; i < bqcList.size(); i++) {
			holder.bqcLl[i].setVisibility(View.VISIBLE);

			String[] bqcItemArr = SplitUtil.split(bqcList.get(i).getValue(), ",");
			String[] lastNewItemArr;
			if (i != bqcList.size() - 1) {
				lastNewItemArr = SplitUtil.split(bqcList.get(i + 1).getValue(), ",");
			} else {
				lastNewItemArr = bqcItemArr;
			}
			DisplayUtil.initColor(context, holder.bqc1[i], holder.bqc1Img[i], bqcItemArr[0], lastNewItemArr[0]);
			DisplayUtil.initColor(context, holder.bqc2[i], holder.bqc2Img[i], bqcItemArr[1], lastNewItemArr[1]);
			DisplayUtil.initColor(context, holder.bqc3[i], holder.bqc3Img[i], bqcItemArr[2], lastNewItemArr[2]);
			DisplayUtil.initColor(context, holder.bqc4[i], holder.bqc4Img[i], bqcItemArr[3], lastNewItemArr[3]);
			DisplayUtil.initColor(context, holder.bqc5[i], holder.bqc5Img[i], bqcItemArr[4], lastNewItemArr[4]);
			DisplayUtil.initColor(context, holder.bqc6[i], holder.bqc6Img[i], bqcItemArr[5], lastNewItemArr[5]);
			DisplayUtil.initColor(context, holder.bqc7[i], holder.bqc7Img[i], bqcItemArr[6], lastNewItemArr[6]);
			DisplayUtil.initColor(context, holder.bqc8[i], holder.bqc8Img[i], bqcItemArr[7], lastNewItemArr[7]);
			DisplayUtil.initColor(context, holder.bqc9[i], holder.bqc9Img[i], bqcItemArr[8], lastNewItemArr[8]);
			holder.bqcTime[i].setText(bqcList.get(i).getTime()
					.substring(6, bqcList.get(i).getTime().length() - 3));
		}
	}

	private void showCbfView(List<JzSpBean.CbfBean> cbfList,
							 JCZQChildHolder holder) {
		// Capped at 4 rows. Each value needs at least 31 comma-separated parts, one for each score
		// column.
		if (cbfList.size() > 4)
			cbfList = cbfList.subList(0, 4);
		for (int i = 0; i < 4; i++) {
			holder.cbffLl[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < cbfList.size(); i++) {
			holder.cbffLl[i].setVisibility(View.VISIBLE);
			String[] cbfItemArr = SplitUtil.split(cbfList.get(i).getValue(), ",");
			String[] lastNewItemArr;
			if (i != cbfList.size() - 1) {
				lastNewItemArr = SplitUtil.split(cbfList.get(i + 1).getValue(), ",");
			} else {
				lastNewItemArr = cbfItemArr;
			}
			DisplayUtil.initCbfColor(context, holder.tvbifen1[i], holder.cbf1[i], holder.cbfImg1[i], cbfItemArr[0], lastNewItemArr[0]);
			DisplayUtil.initCbfColor(context, holder.tvbifen2[i], holder.cbf2[i], holder.cbfImg2[i], cbfItemArr[1], lastNewItemArr[1]);
			DisplayUtil.initCbfColor(context, holder.tvbifen3[i], holder.cbf3[i], holder.cbfImg3[i], cbfItemArr[2], lastNewItemArr[2]);
			DisplayUtil.initCbfColor(context, holder.tvbifen4[i], holder.cbf4[i], holder.cbfImg4[i], cbfItemArr[3], lastNewItemArr[3]);
			DisplayUtil.initCbfColor(context, holder.tvbifen5[i], holder.cbf5[i], holder.cbfImg5[i], cbfItemArr[4], lastNewItemArr[4]);
			DisplayUtil.initCbfColor(context, holder.tvbifen6[i], holder.cbf6[i], holder.cbfImg6[i], cbfItemArr[5], lastNewItemArr[5]);
			DisplayUtil.initCbfColor(context, holder.tvbifen7[i], holder.cbf7[i], holder.cbfImg7[i], cbfItemArr[6], lastNewItemArr[6]);
			DisplayUtil.initCbfColor(context, holder.tvbifen8[i], holder.cbf8[i], holder.cbfImg8[i], cbfItemArr[7], lastNewItemArr[7]);
			DisplayUtil.initCbfColor(context, holder.tvbifen9[i], holder.cbf9[i], holder.cbfImg9[i], cbfItemArr[8], lastNewItemArr[8]);
			DisplayUtil.initCbfColor(context, holder.tvbifen10[i], holder.cbf10[i], holder.cbfImg10[i], cbfItemArr[9], lastNewItemArr[9]);
			DisplayUtil.initCbfColor(context, holder.tvbifen11[i], holder.cbf11[i], holder.cbfImg11[i], cbfItemArr[10], lastNewItemArr[10]);
			DisplayUtil.initCbfColor(context, holder.tvbifen12[i], holder.cbf12[i], holder.cbfImg12[i], cbfItemArr[11], lastNewItemArr[11]);
			DisplayUtil.initCbfColor(context, holder.tvbifen13[i], holder.cbf13[i], holder.cbfImg13[i], cbfItemArr[12], lastNewItemArr[12]);
			DisplayUtil.initCbfColor(context, holder.tvbifen14[i], holder.cbf14[i], holder.cbfImg14[i], cbfItemArr[13], lastNewItemArr[13]);
			DisplayUtil.initCbfColor(context, holder.tvbifen15[i], holder.cbf15[i], holder.cbfImg15[i], cbfItemArr[14], lastNewItemArr[14]);
			DisplayUtil.initCbfColor(context, holder.tvbifen16[i], holder.cbf16[i], holder.cbfImg16[i], cbfItemArr[15], lastNewItemArr[15]);
			DisplayUtil.initCbfColor(context, holder.tvbifen17[i], holder.cbf17[i], holder.cbfImg17[i], cbfItemArr[16], lastNewItemArr[16]);
			DisplayUtil.initCbfColor(context, holder.tvbifen18[i], holder.cbf18[i], holder.cbfImg18[i], cbfItemArr[17], lastNewItemArr[17]);
			DisplayUtil.initCbfColor(context, holder.tvbifen19[i], holder.cbf19[i], holder.cbfImg19[i], cbfItemArr[18], lastNewItemArr[18]);
			DisplayUtil.initCbfColor(context, holder.tvbifen20[i], holder.cbf20[i], holder.cbfImg20[i], cbfItemArr[19], lastNewItemArr[19]);
			DisplayUtil.initCbfColor(context, holder.tvbifen21[i], holder.cbf21[i], holder.cbfImg21[i], cbfItemArr[20], lastNewItemArr[20]);
			DisplayUtil.initCbfColor(context, holder.tvbifen22[i], holder.cbf22[i], holder.cbfImg22[i], cbfItemArr[21], lastNewItemArr[21]);
			DisplayUtil.initCbfColor(context, holder.tvbifen23[i], holder.cbf23[i], holder.cbfImg23[i], cbfItemArr[22], lastNewItemArr[22]);
			DisplayUtil.initCbfColor(context, holder.tvbifen24[i], holder.cbf24[i], holder.cbfImg24[i], cbfItemArr[23], lastNewItemArr[23]);
			DisplayUtil.initCbfColor(context, holder.tvbifen25[i], holder.cbf25[i], holder.cbfImg25[i], cbfItemArr[24], lastNewItemArr[24]);
			DisplayUtil.initCbfColor(context, holder.tvbifen26[i], holder.cbf26[i], holder.cbfImg26[i], cbfItemArr[25], lastNewItemArr[25]);
			DisplayUtil.initCbfColor(context, holder.tvbifen27[i], holder.cbf27[i], holder.cbfImg27[i], cbfItemArr[26], lastNewItemArr[26]);
			DisplayUtil.initCbfColor(context, holder.tvbifen28[i], holder.cbf28[i], holder.cbfImg28[i], cbfItemArr[27], lastNewItemArr[27]);
			DisplayUtil.initCbfColor(context, holder.tvbifen29[i], holder.cbf29[i], holder.cbfImg29[i], cbfItemArr[28], lastNewItemArr[28]);
			DisplayUtil.initCbfColor(context, holder.tvbifen30[i], holder.cbf30[i], holder.cbfImg30[i], cbfItemArr[29], lastNewItemArr[29]);
			DisplayUtil.initCbfColor(context, holder.tvbifen31[i], holder.cbf31[i], holder.cbfImg31[i], cbfItemArr[30], lastNewItemArr[30]);
			holder.cbfTime[i].setText(cbfList.get(i).getTime()
					.substring(6, cbfList.get(i).getTime().length() - 3));
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holder for the score dialog. It adds the dialog buttons and team labels to the child-row
	 * fields filled by initCBFHolder.
	 */
	public class HHView extends JCZQChildHolder {

		Button cancelButton;
		Button comfirmButton;
		TextView homeTeamNoTv;
		TextView homeTeamTv;
		TextView visitTeamNoTv;
		TextView visitTeamTv;

		public HHView() {
			super();
		}
	}

	/**
	 * Opens the selection dialog for a match, subject to the maximum number of matches that may be
	 * selected.
	 */
	public class HClick implements View.OnClickListener {

		int gpos;
		int cpos;
		ChildHolder holder;
		Match match;

		public HClick(int gpos, int cpos, ChildHolder holder, Match match) {
			this.gpos = gpos;
			this.cpos = cpos;
			this.holder = holder;
			this.match = match;
		}

		@Override
		public void onClick(View arg0) {
			String matchKey = null;
			if (GameConfig.isBD(gameId)) {
				matchKey = match.getMatchid();
			} else {
				matchKey = match.getItemid();
			}
			ItemCode itemCode = matchCode.getItemCode(matchKey);

			// The dialog opens if more matches may still be added, or if this match already has a
			// selection. Editing an existing match never hits the limit.
			if (matchCode.attachMaxMatch(gameId) || itemCode != null) {
				// Game "70" uses the mixed-play dialog. Every other game uses the score dialog.
				if (("70").equals(gameId)) {
					showHHDialogView(gpos, cpos, holder, match);
				} else {
					showCBFDialogView(gpos, cpos, holder, match);
				}
			} else {
				Toast.makeText(
						context,
						"最多只能选择"
								+ matchCode.getMaxMatch(gameId)
								+ "场", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * Toggles the expanded odds panel for one row.
	 */
	public class HHrClick implements View.OnClickListener {

		int gpos;
		int cpos;
		JCZQChildHolder holder;
		Match match;

		public HHrClick(int gpos, int cpos, JCZQChildHolder holder, Match match) {
			this.gpos = gpos;
			this.cpos = cpos;
			this.holder = holder;
			this.match = match;
		}

		@Override
		public void onClick(View arg0) {
			Log.d("JzMatchAdapter", "hhlonClick: gpos: " + gpos + " cpos: " + cpos);
			holder.matchDetailLl.setVisibility(View.GONE);
			// The odds are loaded before the panel is shown or hidden, on both expand and
			// collapse.
			getSPValue(match, holder);
			// spSelectArray is keyed by the row's group and child positions, e.g. "2_5".
			String key = gpos + "_" + cpos;
			// matchindex tags each match id with a suffix for its expanded mode. "2" marks this
			// panel, so a second tap collapses it.
			if (matchindex.contains(match.getMatchid() + "2")) {
				holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.text_black));
				holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
				matchindex.remove(match.getMatchid() + "2");
				spSelectArray.remove(key);
				holder.downArrowImageView.setVisibility(View.VISIBLE);
				holder.upArrowImageView.setVisibility(View.GONE);
				holder.matchSpLl.setVisibility(View.GONE);
				// hhItemMap records 0 for a collapsed row and 2 for this expanded mode.
				// notifyDataSetChanged redraws the rows from that state.
				hhItemMap.put(match.getMatchid(), 0);
				notifyDataSetChanged();
			} else {
				// The "1" tag is removed before "2" is added, so a match is in at most one
				// expanded mode at a time.
				if (matchindex.contains(match.getMatchid() + "1")) {
					matchindex.remove(match.getMatchid() + "1");
				}
				holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
				holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
				matchindex.add(match.getMatchid() + "2");
				spSelectArray.put(key, 1);
				holder.downArrowImageView.setVisibility(View.GONE);
				holder.upArrowImageView.setVisibility(View.VISIBLE);
				holder.matchSpLl.setVisibility(View.VISIBLE);
				hhItemMap.put(match.getMatchid(), 2);
				notifyDataSetChanged();
			}
		}
	}
}
