/*
 * Lists the periods of a chase plan, one ChaseDetail per row. Each row shows the period number,
 * the total and per-period money, the draw code in red and blue parts, a state label and the
 * bonus. Cancel taps pass the detail id to the registered listener. refresh(int) sets finish to 1,
 * which hides every cancel button and relabels periods still at istate 0 as user-cancelled.
 */
package com.prirara.adapter.user;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.ChaseDetail;
import com.prirara.bridge.recommon.CancelProjectOnClicklistener;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/*
 * 追号记录
 */
public class ChaseDetailAdapter extends BaseQuickAdapter<ChaseDetail, BaseViewHolder> {


	/**
	 * May stay null, in which case cancel taps do nothing.
	 */
	private CancelProjectOnClicklistener cancelProjectOnClicklistener;

	/**
	 * Starts at 0. Only the value 1 changes how rows bind.
	 */
	private int finish;



	public ChaseDetailAdapter(List<ChaseDetail> chaseDetailList) {
		super(R.layout.item_chase_detail, chaseDetailList);
	}

	/**
	 * 刷新数据
	 * @param chaseDetailList
	 */
	public void refresh(List<ChaseDetail> chaseDetailList) {
		this.mData= chaseDetailList;
		notifyDataSetChanged();
	}

	/**
	 * 为 1 时隐藏撤单按钮，并把状态为 0 的期次显示为用户撤消
	 * @param finish
	 */
	public void refresh(int finish) {
		this.finish=finish;
		notifyDataSetChanged();
	}

	@Override
	protected void convert(BaseViewHolder helper, final ChaseDetail item) {
		if(item != null){
			helper.setText(R.id.item_detial_period_num, "第" + item.getCperiodid() + "期");
			// Both strings must parse as ints. icmoney "2" and pnums "3" read 6/2元.
			helper.setText(R.id.item_total_and_part_money, Integer.parseInt(item.getIcmoney()) * Integer.parseInt(item.getPnums()) + "/"+item.getIcmoney()+"元");
			String result= item.getCawardcode();
			String state = "进行中";
			// An empty code or "0" means no draw yet and shows 待开奖.
			if (StringUtil.isEmpty(item.getCawardcode()) || "0".equals(result)) {
				helper.setText(R.id.item_open_parse_code, "待开奖");
			} else {
				// The first '|' part is red and the optional second part blue, with commas turned
				// into spaces, so "1,2,3|4" shows red 1 2 3 and blue 4.
				String[] results = SplitUtil.split(item.getCawardcode(), "|");
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append(DisplayUtil.getRedString(StringUtil.replaceString(results[0], ",", " ")));
				if (results.length > 1) {
					stringBuffer.append(" ");
					stringBuffer.append(DisplayUtil.getBlueString(StringUtil.replaceString(results[1], ",", " ")));
				}

				helper.setText(R.id.item_open_parse_code,Html.fromHtml(stringBuffer.toString()));
			}
			if(finish==1){
				helper.setVisible(R.id.item_cancel_project_tv,false);
				// Changes the bean itself, so the row then takes the istate 4 branch below and
				// keeps that state on later binds.
				if(item.getIstate()==0){
					item.setIstate(4);
				}
			}

			// The cancel button stays visible only for istate values outside 1 to 5, such as 0
			// before finish is set.
			if (item.getIstate() == 1) {
				helper.setVisible(R.id.item_cancel_project_tv,false);
				state = "出票中";
			} else if (item.getIstate() == 2) {
				helper.setVisible(R.id.item_cancel_project_tv,false);
				state = "已出票";
				// iaward 0 reads 未开奖. Otherwise a numeric iamoney above 0 maps isreturn 0, 1 and 2
				// to three payout labels, and any other isreturn keeps 已出票. An iamoney of 0 or
				// less reads 未中奖.
				if (item.getIaward() == 0) {
					state = "未开奖";
				} else {
					if (Double.parseDouble(item.getIamoney()) > 0) {
						if (item.getIsreturn() == 0) {
							state = "已算奖";
						} else if (item.getIsreturn() == 1) {
							state = "派奖中";
						} else if (item.getIsreturn() == 2) {
							state = "已派奖";
						}
					} else {
						state = "未中奖";
					}
				}
			} else if (item.getIstate() == 3) {
				helper.setVisible(R.id.item_cancel_project_tv,false);
				state = "中奖撤销";
			} else if (item.getIstate() == 4) {
				helper.setVisible(R.id.item_cancel_project_tv,false);
				state = "用户撤消";
			} else if (item.getIstate() == 5) {
				helper.setVisible(R.id.item_cancel_project_tv,false);
				state = "失败撤消";
			} else {
				helper.setVisible(R.id.item_cancel_project_tv,true);
			}
			helper.setText(R.id.item_project_state, state);

			String iamoney= item.getIamoney();
			// Only an empty value or exactly "0" shows "--"; a value like "0.00" is shown as
			// written.
			if (StringUtil.isEmpty(iamoney) || "0".equals(iamoney)) {
				helper.setText(R.id.item_project_bonus, "--");
			} else {
				helper.setText(R.id.item_project_bonus, item.getIamoney());
			}
			//撤单
			helper.getView(R.id.item_cancel_project_tv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cancelProjectOnClicklistener != null) {
						cancelProjectOnClicklistener.cancelProject(item.getIdetailid());
					}
				}
			});
		}



	}



	public void setCancelProjectOnClicklistener(CancelProjectOnClicklistener cancelProjectOnClicklistener) {
		this.cancelProjectOnClicklistener = cancelProjectOnClicklistener;
	}
}
