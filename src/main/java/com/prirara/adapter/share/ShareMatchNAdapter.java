/*
 * Fills a ListView with the matches of a shared bet slip. Each row shows a match number or name,
 * the teams, the half and full scores, a wrapping row of bet chips and a dan marker. gameId picks
 * the branch: JCLQ, JCZQ or BD. Per-match data comes from maps keyed by the match mid: betMap
 * gives the bet string and danMap the dan flag. For JCLQ, loseMap (mid to lose) is built in the
 * constructor and in refresh and passed to BetInfoUtil. refresh replaces the data but does not
 * call notifyDataSetChanged itself.
 */
package com.prirara.adapter.share;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.config.GameConfig;
import com.prirara.ui.FlowLayout;
import com.prirara.util.DisplayUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.List;

public class ShareMatchNAdapter extends BaseAdapter {
	
	private String TAG="ShareMatchAdapter";
	
	private Context context;
	private String gameId;
	private List<MatchItem> matchList;
	/**
	 * Maps a match mid to its bet string, which is looked up in getView.
	 */
	private HashMap<String, String> betMap;
	/**
	 * Maps a mid to a dan flag; a null map makes every row show the ic_dan_baidi image.
	 */
	private HashMap<String, Boolean> danMap;
	/**
	 * Built only for JCLQ games; for other games it stays null.
	 */
	private HashMap<String, String> loseMap;
	
	public ShareMatchNAdapter(Context context, String gameId,
							  List<MatchItem> matchList, HashMap<String, String> betMap,
							  HashMap<String, Boolean> danMap) {
		this.context = context;
		this.gameId = gameId;
		this.matchList = matchList;
		this.betMap = betMap;
		this.danMap = danMap;
		// If mids repeat, the lose of the last match with that mid wins.
		if(GameConfig.isJCLQ(gameId)){
			loseMap=new HashMap<String,String>();
			for (MatchItem matchItem : matchList) {
				loseMap.put(matchItem.getMid(), matchItem.getLose());
			}
		}
	}
	
	public void refresh(List<MatchItem> matchList,
						HashMap<String, String> betMap, HashMap<String, Boolean> danMap) {
		this.matchList = matchList;
		this.betMap = betMap;
		this.danMap = danMap;
		// gameId is fixed at construction, so the JCLQ check here gives the same answer as in the
		// constructor.
		if(GameConfig.isJCLQ(gameId)){
			loseMap=new HashMap<String,String>();
			for (MatchItem matchItem : matchList) {
				loseMap.put(matchItem.getMid(), matchItem.getLose());
			}
		}
	}

	@Override
	public int getCount() {
		return matchList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return matchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row reuses the holder stored in its tag, so findViewById runs once per
		// inflated row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_share_project_new, null);
			viewHolder.matchNoTv = (TextView) convertView.findViewById(R.id.item_match_no);
			viewHolder.matchtimeTv = (TextView) convertView.findViewById(R.id.item_match_no1);
			viewHolder.matchHostTeam = (TextView) convertView.findViewById(R.id.item_home_team);
			viewHolder.matchGustTeam = (TextView) convertView.findViewById(R.id.item_guest_team);
			viewHolder.matchHalfResult=(TextView) convertView.findViewById(R.id.item_match_halfresult);
			viewHolder.matchResult=(TextView) convertView.findViewById(R.id.item_match_result);
			viewHolder.flowLayout=(FlowLayout) convertView.findViewById(R.id.flow_bet_info);
			viewHolder.danImg=(ImageView) convertView.findViewById(R.id.item_dan_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		MatchItem item = matchList.get(position);
		// An empty mid replaces null so the bet lookup and setDan below never get a null key.
		String mid = item.getMid() != null ? item.getMid() : "";
		// BD rows show the mid as the match number; every other game shows the match name.
		if(GameConfig.isBD(gameId)){
			viewHolder.matchNoTv.setText(item.getMid());
		}else{
			viewHolder.matchNoTv.setText(item.getMatchName());
		}
		String lose=item.getLose();
		if(GameConfig.isJCLQ(gameId)){
			viewHolder.matchHostTeam.setText(item.getHostName());
			viewHolder.matchGustTeam.setText(item.getVisitName());
		}else{
			// Outside JCLQ, the lose value follows the host name in blue inside parentheses; JCLQ
			// shows both names plainly.
			viewHolder.matchHostTeam.setText(DisplayUtil.getSpanned(item.getHostName() + "(" + DisplayUtil.getBlueSpanned(lose) + ")"));
			viewHolder.matchGustTeam.setText(item.getVisitName());
		}
		String hHostScore=item.getHalfHostScore();
		String hVisitScore=item.getHalfVisitScore();
		String hostScore=item.getHostScore();
		String visitScore=item.getVisitScore();
		viewHolder.matchHalfResult.setVisibility(View.VISIBLE);
		viewHolder.matchResult.setVisibility(View.VISIBLE);
		// Both half scores must be non-empty. The pair "-1","-1" hides the line; otherwise scores
		// "2" and "1" read 半:2:1.
		if(StringUtil.isNotEmpty(hHostScore)&&StringUtil.isNotEmpty(hVisitScore)){
			if(hHostScore.equals("-1")&&hVisitScore.equals("-1")){
				// Views are recycled, so both score lines are set VISIBLE above before they may
				// be hidden here.
				viewHolder.matchHalfResult.setVisibility(View.GONE);
			}else{
				viewHolder.matchHalfResult.setText("半:"+hHostScore+":"+hVisitScore);
			}
		}else{
			viewHolder.matchHalfResult.setVisibility(View.GONE);
		}
		// A "-1","-1" full score shows 延期 and stays visible; an empty score hides the line.
		if(StringUtil.isNotEmpty(hostScore)&&StringUtil.isNotEmpty(visitScore)){
			if(hostScore.equals("-1")&&visitScore.equals("-1")){
				viewHolder.matchResult.setText("延期");
			}else{
				viewHolder.matchResult.setText("全:"+hostScore+":"+visitScore);
			}
		}else{
			viewHolder.matchResult.setVisibility(View.GONE);
		}

		// An empty mid gives an empty bet string. A mid missing from betMap gives null.
		String bet = StringUtil.isNotEmpty(mid) ? betMap.get(mid) : "";

			// Exactly one BetInfoUtil builder runs, chosen by game; for any other game the flow
			// layout is left as it was.
			if(GameConfig.isJCLQ(gameId)){
				List<BetBean> mbet= BetInfoUtil.getJclqBetListResult(BetInfoUtil.getGameType(gameId), bet, mid, item, loseMap);
				setBetView(viewHolder.flowLayout, gameId, mbet);
			}else if(GameConfig.isJCZQ(gameId)){
				List<BetBean> bbet= BetInfoUtil.getJczqBetListResult(BetInfoUtil.getGameType(gameId), bet, item);
				setBetView(viewHolder.flowLayout, gameId, bbet);
			}else if(GameConfig.isBD(gameId)){
				// For BD, the settled result from setBDResultView is passed to the builder
				// together with the audit value.
				String result=setBDResultView(gameId, BetInfoUtil.getGameType(gameId),item);
				List<BetBean> cbet= BetInfoUtil.getBdBetListResultFromShareMe(item.getAudit()
						,BetInfoUtil.getGameType(gameId), bet, result);
				setBetView(viewHolder.flowLayout, gameId, cbet);
			}
		setDan(mid, danMap, viewHolder.danImg);
		return convertView;
	}
	
	/**
	 * Chips are cleared first because a recycled row still holds the previous match's chips. Each
	 * BetBean then adds one TextView with 8 px margins.
	 */
	private void setBetView(FlowLayout cLayout, String gameId,List<BetBean> betList){
		cLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(8, 8, 8, 8);
		for (BetBean bean : betList) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_rec_bet, null, false);
			TextView textView = (TextView) view.findViewById(R.id.tv_grid_item);
			textView.setText(BetInfoUtil.getBetString(gameId, bean.getGameType(), bean.getBetItem()));
			textView.setGravity(Gravity.CENTER);
			// betType 1 draws in tv_black_main, 2 in hm_suiyuan, and any other value in tv_grey.
			switch (bean.getBetType()) {
				case 1:
					textView.setTextColor(ContextCompat.getColor(context, R.color.tv_black_main));
					break;

				case 2:
					textView.setTextColor(ContextCompat.getColor(context, R.color.hm_suiyuan));
					break;

				default:
					textView.setTextColor(ContextCompat.getColor(context, R.color.tv_grey));
					break;
			}
			cLayout.addView(textView, params);
		}
	}
	
	/**
	 * 取出当前玩法的赛果；已取消或有审核结果时返回 null
	 */
	private String  setBDResultView(String gameId,String gameType,MatchItem item){
		String result=null;
		String betString = "";
		String opponent = "";

		String awardResult=item.getResult();
		// A result is read only when cancel is not 1 and audit equals ""; a null audit also leaves
		// the result null.
		if(item.getCancel() != 1 && "".equals(item.getAudit())){

				// SF takes the text before the first ':' of the whole result, so "A:B" yields "A".
				if("SF".equals(gameType)){
					String[] score=awardResult.split(":");
					result = score[0];
					betString = score[0];
					opponent = score[0];

				}else{
					// Other play types need at least five ';'-separated segments, indexed SPF 0,
					// CBF 1, BQC 2, SXP 3, JQS 4. Each takes the part before ':'. Fewer segments
					// or an unlisted type leave the result null.
					String[] resultArray = SplitUtil.split(item.getResult(), ";");
					if(resultArray.length>= 5){
						if("SPF".equals(gameType)){
							String[] score=resultArray[0].split(":");
							result = score[0];
							betString = score[0];
							opponent = score[0];

						}else if("CBF".equals(gameType)){
							String[] score=resultArray[1].split(":");
							result = score[0];
							betString = score[0];
							opponent = score[0];

						}else if("BQC".equals(gameType)){
							String[] score=resultArray[2].split(":");
							result = score[0];
							betString = score[0];
							opponent = score[0];

						}else if("SXP".equals(gameType)){
							String[] score=resultArray[3].split(":");
							result = score[0];
							betString = score[0];
							opponent = score[0];

						}else if("JQS".equals(gameType)){
							String[] score=resultArray[4].split(":");
							result = score[0];
							betString = score[0];
							opponent = score[0];
						}
					}
				}

				betString = BetInfoUtil.getBetString(gameId, gameType, betString);
				opponent = "(" + opponent + ")";
		}

		return result;
	}
	
	/**
	 * A dan entry that is exactly false shows dan_gou. True or a missing entry shows dan_cha, and
	 * a null map shows ic_dan_baidi.
	 */
	private void setDan(String mid,HashMap<String, Boolean> danMap,ImageView danIv){
		if(danMap!=null){
			if(danMap.get(mid)!=null&&!danMap.get(mid)){
				danIv.setImageResource(R.drawable.dan_gou);
			}else{
				danIv.setImageResource(R.drawable.dan_cha);
			}
		}else{
			danIv.setImageResource(R.drawable.ic_dan_baidi);
		}
	}
	
	class ViewHolder {
		TextView matchNoTv;
		TextView matchtimeTv;
		FlowLayout flowLayout;
		TextView matchHostTeam;
		TextView matchGustTeam;
		TextView matchHalfResult;
		TextView matchResult;
		ImageView danImg;
	}

}
