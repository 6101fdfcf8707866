/*
 * Shows account cash records grouped under pinned date headers. Type 1 rows print the header name
 * and type 2 rows print one CashRecord. A record row shows a signed, colored amount, a memo
 * description, a time and a business-type label. Some rows become clickable: convert parses the
 * game id and project id out of the record's '|'-separated cmemo. XClick then picks the detail
 * screen from the project id's prefix.
 */
package com.prirara.adapter.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.record.ChaseDetailActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.base.BaseHeaderAdapter;
import com.prirara.bean.CashRecord;
import com.prirara.bean.PinnedHeaderBean;
import com.prirara.bean.TradeBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/*
 * 账户明细
 */
public class AccountCommenAdapter extends BaseHeaderAdapter<PinnedHeaderBean<CashRecord>> {

	public AccountCommenAdapter(List<PinnedHeaderBean<CashRecord>> pinnedHeaderNameData) {
		super(pinnedHeaderNameData);
	}

	/**
	 * A null list is ignored and the current data stays shown.
	 */
	public void refresh(List<PinnedHeaderBean<CashRecord>> pinnedHeaderNameData) {
		if(pinnedHeaderNameData != null){
			this.mData= pinnedHeaderNameData;
			notifyDataSetChanged();
		}
	}

	@Override
	protected void addItemTypes() {
		// convert switches on these same two type numbers; any other type is left unbound.
		addItemType(1, R.layout.item_pinned_header_date);
		addItemType(2, R.layout.item_account_record_bet);
	}

	@Override
	protected void convert(BaseViewHolder helper, final PinnedHeaderBean<CashRecord> item) {
		switch (helper.getItemViewType())
		{
			case 1:
				helper.setText(R.id.dateTv, item.getPinnedHeaderName());
				break;
			case 2:
				final CashRecord record=item.getData();
				// itype 0 gives a red "+" amount and any other itype a blue "-" amount, so imoney
				// 10 with itype 0 reads +10元.
				String money = record.getItype() == 0 ? "+" : "-";
				money += record.getImoney();
				money += "元";
				String money2 = record.getItype() == 0 ? DisplayUtil.getRedString(money) : DisplayUtil.getBlueString(money);
				helper.setText(R.id.award, DisplayUtil.getSpanned(money2));
				helper.setText(R.id.gid,BizTypeUtil.getMemoDesc(record.getIbiztype(),record.getCmemo()));
				// Characters 11 to 15 of a yyyy-MM-dd HH:mm:ss value give HH:mm.
				helper.setText(R.id.date, record.getCadddate().substring(11, 16));
				// For biztype "216", a cmemo with more than two '|' fields picks its label from
				// keywords in the third field. If none of the three keywords appears, no label is
				// set here; fewer fields fall back to the biztype description.
				if("216".equals(record.getIbiztype())){
					String[] strArr= SplitUtil.split(record.getCmemo(), "|");
					if(strArr.length>2){
						if(StringUtil.isNotEmpty(strArr[2])){
							if(strArr[2].contains("领取")){
								helper.setText(R.id.money, "推单红包领取");
							}else if(strArr[2].contains("退还")){
								helper.setText(R.id.money, "推单红包退还");
							}else if(strArr[2].contains("发起")){
								helper.setText(R.id.money, "推单红包发起");
							}
						}
					}else{
						helper.setText(R.id.money, BizTypeUtil.getBizTypeDesc(record.getIbiztype()));
					}
				}else{
					helper.setText(R.id.money, BizTypeUtil.getBizTypeDesc(record.getIbiztype()));
				}

				final View view= helper.getView(R.id.root_view_ll);
				// The cmemo is either gid|projid[... or x|gid|projid[...; for "A|B[C" with A a
				// game id, A is the gid and B the projid. This path reads strArr[1], so such memos
				// need at least two fields.
				if (BizTypeUtil.viewDetail(record.getIbiztype())) {
					String[] strArr=SplitUtil.split(record.getCmemo(),"|");
					if (GameConfig.checkGame(strArr[0])) {
						String[] ff=SplitUtil.split(strArr[1],"[");
						view.setClickable(true);
						view.setOnClickListener(new XClick(strArr[0],ff[0]));
					} else {
						// The shifted layout is used only when a third field exists and the second
						// field is a game id; otherwise the row has no click action.
						if(strArr.length>2){
							if(!GameConfig.checkGame(strArr[1])){
								view.setOnClickListener(null);
							}else{
								String[] ff=SplitUtil.split(strArr[2],"[");
								view.setClickable(true);
								view.setOnClickListener(new XClick(strArr[1],ff[0]));
							}
						}else{
							view.setOnClickListener(null);
						}
					}
				} else if("114".equals(record.getIbiztype())||"230".equals(record.getIbiztype())||"231".equals(record.getIbiztype())){
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								String str=record.getCmemo();
								String hid = str.substring(str.indexOf("(")+1,str.indexOf(")"));
								//hid的索引2和3为gameid
								String gameId = hid.substring(2,4);
								Intent intent = new Intent(mContext, RecProjectNActivity.class);
								intent.putExtra("game_id",gameId);
								intent.putExtra("hid", hid);
								mContext.startActivity(intent);
							}catch (Exception e){
								e.printStackTrace();
								// On a parse failure the listener is removed, so later taps on
								// this row do nothing.
								view.setOnClickListener(null);
							}

						}
					});
				}else{
					view.setOnClickListener(null);
				}
				break;
		}
	}

	/**
	 * Routes by the project id in this order: a DG prefix, then any ZH inside, then CP with a JCZQ
	 * game, then a PT prefix, then a fallback. Because DG is checked first, "DGZH1" goes to the DG
	 * screen. FLAG_ACTIVITY_NEW_TASK lets mContext start the screen even when it is not an
	 * activity.
	 */
	class XClick implements View.OnClickListener{
		String gid;
		String projid;

		public XClick(String gid,String projid){
			this.gid = gid;
			this.projid = projid;
		}

		@Override
		public void onClick(View v) {
			Log.d("accountcommenadapter","projid : "+projid+" gid : "+gid);


			if(projid.startsWith("DG")){
				// 投注单
				Intent intent = new Intent(mContext, ProjectActivity.screenFor(gid));
				TradeBean bean = new TradeBean();
				bean.setGid(gid);
				bean.setHid(projid);
				intent.putExtra("key_trade", bean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}else if(projid.contains("ZH")){
				Intent intent = new Intent(mContext, ChaseDetailActivity.class);
				intent.putExtra("key_gameId", gid);
				intent.putExtra("key_projectid", projid);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if (projid.startsWith("CP") && GameConfig.isJCZQ(gid)) {
				Intent intent = new Intent(mContext, ProjectNewActivity.class);
				TradeBean bean = new TradeBean();
				bean.setGid(gid);
				bean.setHid(projid);
				intent.putExtra("key_trade", bean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if (projid.startsWith("PT")) {
				Intent intent = new Intent(mContext, RecProjectNActivity.class);
				intent.putExtra("game_id", gid);
				intent.putExtra("hid", projid);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				// 投注单
				Intent intent = new Intent(mContext, ProjectActivity.screenFor(gid));
				TradeBean bean = new TradeBean();
				bean.setGid(gid);
				bean.setHid(projid);
				intent.putExtra("key_trade", bean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		}
	}
	
}
