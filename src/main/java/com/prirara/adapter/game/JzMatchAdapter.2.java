package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.DayMatch;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bean.game.JzSpBean;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.code.JczqMatchCode;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter {
	private int size;
	private Context context;
	/**不同玩法展开返回的ID*/
	private String gameId;
	private List<DayMatch> dayMatchs;
	/**
	 * These two maps are keyed by "groupPosition_childPosition". They store expansion state per
	 * position rather than per match, so a refresh that reorders matches carries the state over to
	 * whichever match lands in that slot.
	 */
	HashMap<String, Integer> selectArray = new HashMap<String, Integer>();
	HashMap<String, Integer> spSelectArray = new HashMap<String, Integer>();
	private List<String> matchindex = new ArrayList<String>();
	private List<ZqZjBean> zqZjBeanList;
	protected BaseDialog hhDialog;
	private AbstractMatchCode matchCode;
	private HashMap<String, MatchBetBean> zhanjiMap = new HashMap<String, MatchBetBean>();
	private AppSharePreference appsp;
	
	/**
	 * This map is static, so it is shared by every instance of the adapter. setIsCheck replaces it
	 * for all of them at once.
	 */
	private static HashMap<String, Boolean> isClick=new HashMap<String, Boolean>();
	
	private AbstractMatchCode tmpMatchCode;
	private HashMap<String, JzSpBean> JzSpMap=new HashMap<String,JzSpBean>();

	/**
	 * Each array lists view ids in display order, and code that walks these arrays by index relies
	 * on that order. The score arrays hold 4 ids each; the jqs and bqc arrays hold 5.
	 */
	private int[] tvbifen24id = {R.id.tv_bifen0_24, R.id.tv_bifen1_24, R.id.tv_bifen2_24, R.id.tv_bifen3_24};
	private int[] tvbifen25id = {R.id.tv_bifen0_25, R.id.tv_bifen1_25, R.id.tv_bifen2_25, R.id.tv_bifen3_25};
	private int[] tvbifen26id = {R.id.tv_bifen0_26, R.id.tv_bifen1_26, R.id.tv_bifen2_26, R.id.tv_bifen3_26};
	private int[] tvbifen27id = {R.id.tv_bifen0_27, R.id.tv_bifen1_27, R.id.tv_bifen2_27, R.id.tv_bifen3_27};
	private int[] tvbifen28id = {R.id.tv_bifen0_28, R.id.tv_bifen1_28, R.id.tv_bifen2_28, R.id.tv_bifen3_28};
	private int[] tvbifen29id = {R.id.tv_bifen0_29, R.id.tv_bifen1_29, R.id.tv_bifen2_29, R.id.tv_bifen3_29};
	private int[] tvbifen30id = {R.id.tv_bifen0_30, R.id.tv_bifen1_30, R.id.tv_bifen2_30, R.id.tv_bifen3_30};
	private int[] tvbifen31id = {R.id.tv_bifen0_31, R.id.tv_bifen1_31, R.id.tv_bifen2_31, R.id.tv_bifen3_31};
	private int[] cbfwinid = {R.id.win_jz_cbf0_1, R.id.win_jz_cbf1_1, R.id.win_jz_cbf2_1, R.id.win_jz_cbf3_1};
	private int[] cbfpinid = {R.id.pin_jz_cbf0_1, R.id.pin_jz_cbf1_1, R.id.pin_jz_cbf2_1, R.id.pin_jz_cbf3_1};
	private int[] cbfloseid = {R.id.lose_jz_cbf0_1, R.id.lose_jz_cbf1_1, R.id.lose_jz_cbf2_1, R.id.lose_jz_cbf3_1};
	private int[] bqcheadId = {R.id.ll_bqc_head_1, R.id.ll_bqc_head_2, R.id.ll_bqc_head_3, R.id.ll_bqc_head_4,
			R.id.ll_bqc_head_5};
	private int[] bqcmiddleId = {R.id.ll_bqc_middle_1, R.id.ll_bqc_middle_2, R.id.ll_bqc_middle_3, R.id.ll_bqc_middle_4,
			R.id.ll_bqc_middle_5};
	private int[] bqcfootId = {R.id.ll_bqc_foot_1, R.id.ll_bqc_foot_2, R.id.ll_bqc_foot_3, R.id.ll_bqc_foot_4,
			R.id.ll_bqc_foot_5};
	private int[] jqs1Id = {R.id.tv_sp_value_jqs0_0, R.id.tv_sp_value_jqs1_0, R.id.tv_sp_value_jqs2_0,
			R.id.tv_sp_value_jqs3_0, R.id.tv_sp_value_jqs4_0};
	private int[] jqs2Id = {R.id.tv_sp_value_jqs0_1, R.id.tv_sp_value_jqs1_1, R.id.tv_sp_value_jqs2_1,
			R.id.tv_sp_value_jqs3_1, R.id.tv_sp_value_jqs4_1};
	private int[] jqs3Id = {R.id.tv_sp_value_jqs0_2, R.id.tv_sp_value_jqs1_2, R.id.tv_sp_value_jqs2_2,
			R.id.tv_sp_value_jqs3_2, R.id.tv_sp_value_jqs4_2};
	private int[] jqs4Id = {R.id.tv_sp_value_jqs0_3, R.id.tv_sp_value_jqs1_3, R.id.tv_sp_value_jqs2_3,
			R.id.tv_sp_value_jqs3_3, R.id.tv_sp_value_jqs4_3};
	private int[] jqs5Id = {R.id.tv_sp_value_jqs0_4, R.id.tv_sp_value_jqs1_4, R.id.tv_sp_value_jqs2_4,
			R.id.tv_sp_value_jqs3_4, R.id.tv_sp_value_jqs4_4};
	private int[] jqs6Id = {R.id.tv_sp_value_jqs0_5, R.id.tv_sp_value_jqs1_5, R.id.tv_sp_value_jqs2_5,
			R.id.tv_sp_value_jqs3_5, R.id.tv_sp_value_jqs4_5};
	private int[] jqs7Id = {R.id.tv_sp_value_jqs0_6, R.id.tv_sp_value_jqs1_6, R.id.tv_sp_value_jqs2_6,
			R.id.tv_sp_value_jqs3_6, R.id.tv_sp_value_jqs4_6};
	private int[] jqs8Id = {R.id.tv_sp_value_jqs0_7, R.id.tv_sp_value_jqs1_7, R.id.tv_sp_value_jqs2_7,
			R.id.tv_sp_value_jqs3_7, R.id.tv_sp_value_jqs4_7};
	private int[] jqs1ImgId = {R.id.img_sp_value_jqs0_0, R.id.img_sp_value_jqs1_0, R.id.img_sp_value_jqs2_0,
			R.id.img_sp_value_jqs3_0, R.id.img_sp_value_jqs4_0};
	private int[] jqs2ImgId = {R.id.img_sp_value_jqs0_1, R.id.img_sp_value_jqs1_1, R.id.img_sp_value_jqs2_1,
			R.id.img_sp_value_jqs3_1, R.id.img_sp_value_jqs4_1};
	private int[] jqs3ImgId = {R.id.img_sp_value_jqs0_2, R.id.img_sp_value_jqs1_2, R.id.img_sp_value_jqs2_2,
			R.id.img_sp_value_jqs3_2, R.id.img_sp_value_jqs4_2};
	private int[] jqs4ImgId = {R.id.img_sp_value_jqs0_3, R.id.img_sp_value_jqs1_3, R.id.img_sp_value_jqs2_3,
			R.id.img_sp_value_jqs3_3, R.id.img_sp_value_jqs4_3};
	private int[] jqs5ImgId = {R.id.img_sp_value_jqs0_4, R.id.img_sp_value_jqs1_4, R.id.img_sp_value_jqs2_4,
			R.id.img_sp_value_jqs3_4, R.id.img_sp_value_jqs4_4};
	private int[] jqs6ImgId = {R.id.img_sp_value_jqs0_5, R.id.img_sp_value_jqs1_5, R.id.img_sp_value_jqs2_5,
			R.id.img_sp_value_jqs3_5, R.id.img_sp_value_jqs4_5};
	private int[] jqs7ImgId = {R.id.img_sp_value_jqs0_6, R.id.img_sp_value_jqs1_6, R.id.img_sp_value_jqs2_6,
			R.id.img_sp_value_jqs3_6, R.id.img_sp_value_jqs4_6};
	private int[] jqs8ImgId = {R.id.img_sp_value_jqs0_7, R.id.img_sp_value_jqs1_7, R.id.img_sp_value_jqs2_7,
			R.id.img_sp_value_jqs3_7, R.id.img_sp_value_jqs4_7};
	private int[] jqsTimeId = {R.id.jqs_sp_time0, R.id.jqs_sp_time1, R.id.jqs_sp_time2, R.id.jqs_sp_time3,
			R.id.jqs_sp_time4};
	private int[] jqsLlId = {R.id.ll_jqs_sp0, R.id.ll_jqs_sp1, R.id.ll_jqs_sp2, R.id.ll_jqs_sp3, R.id.ll_jqs_sp4};
	private int[] jqsSmallId = {R.id.ll_jqs_small_1, R.id.ll_jqs_small_2, R.id.ll_jqs_small_3, R.id.ll_jqs_small_4,
			R.id.ll_jqs_small_5};
	private int[] jqsBigId = {R.id.ll_jqs_big_1, R.id.ll_jqs_big_2, R.id.ll_jqs_big_3, R.id.ll_jqs_big_4,
			R.id.ll_jqs_big_5};
	private int[] bqc1Id = {R.id.tv_sp_value_bqc0_0, R.id.tv_sp_value_bqc1_0, R.id.tv_sp_value_bqc2_0,
			R.id.tv_sp_value_bqc3_0, R.id.tv_sp_value_bqc4_0};
	private int[] bqc2Id = {R.id.tv_sp_value_bqc0_1, R.id.tv_sp_value_bqc1_1, R.id.tv_sp_value_bqc2_1,
			R.id.tv_sp_value_bqc3_1, R.id.tv_sp_value_bqc4_1};
	private int[] bqc3Id = {R.id.tv_sp_value_bqc0_2, R.id.tv_sp_value_bqc1_2, R.id.tv_sp_value_bqc2_2,
			R.id.tv_sp_value_bqc3_2, R.id.tv_sp_value_bqc4_2};
	private int[] bqc4Id = {R.id.tv_sp_value_bqc0_3, R.id.tv_sp_value_bqc1_3, R.id.tv_sp_value_bqc2_3,
			R.id.tv_sp_value_bqc3_3, R.id.tv_sp_value_bqc4_3};
	private int[] bqc5Id = {R.id.tv_sp_value_bqc0_4, R.id.tv_sp_value_bqc1_4, R.id.tv_sp_value_bqc2_4,
			R.id.tv_sp_value_bqc3_4, R.id.tv_sp_value_bqc4_4};
	private int[] bqc6Id = {R.id.tv_sp_value_bqc0_5, R.id.tv_sp_value_bqc1_5, R.id.tv_sp_value_bqc2_5,
			R.id.tv_sp_value_bqc3_5, R.id.tv_sp_value_bqc4_5};
	private int[] bqc7Id = {R.id.tv_sp_value_bqc0_6, R.id.tv_sp_value_bqc1_6, R.id.tv_sp_value_bqc2_6,
			R.id.tv_sp_value_bqc3_6, R.id.tv_sp_value_bqc4_6};
	private int[] bqc8Id = {R.id.tv_sp_value_bqc0_7, R.id.tv_sp_value_bqc1_7, R.id.tv_sp_value_bqc2_7,
			R.id.tv_sp_value_bqc3_7, R.id.tv_sp_value_bqc4_7};
	private int[] bqc9Id = {R.id.tv_sp_value_bqc0_8, R.id.tv_sp_value_bqc1_8, R.id.tv_sp_value_bqc2_8,
			R.id.tv_sp_value_bqc3_8, R.id.tv_sp_value_bqc4_8};
	private int[] bqc1ImgId = {R.id.img_sp_value_bqc0_0, R.id.img_sp_value_bqc1_0, R.id.img_sp_value_bqc2_0,
			R.id.img_sp_value_bqc3_0, R.id.img_sp_value_bqc4_0};
	private int[] bqc2ImgId = {R.id.img_sp_value_bqc0_1, R.id.img_sp_value_bqc1_1, R.id.img_sp_value_bqc2_1,
			R.id.img_sp_value_bqc3_1, R.id.img_sp_value_bqc4_1};
	private int[] bqc3ImgId = {R.id.img_sp_value_bqc0_2, R.id.img_sp_value_bqc1_2, R.id.img_sp_value_bqc2_2,
			R.id.img_sp_value_bqc3_2, R.id.img_sp_value_bqc4_2};
	private int[] bqc4ImgId = {R.id.img_sp_value_bqc0_3, R.id.img_sp_value_bqc1_3, R.id.img_sp_value_bqc2_3,
			R.id.img_sp_value_bqc3_3, R.id.img_sp_value_bqc4_3};
	private int[] bqc5ImgId = {R.id.img_sp_value_bqc0_4, R.id.img_sp_value_bqc1_4, R.id.img_sp_value_bqc2_4,
			R.id.img_sp_value_bqc3_4, R.id.img_sp_value_bqc4_4};
	private int[] bqc6ImgId = {R.id.img_sp_value_bqc0_5, R.id.img_sp_value_bqc1_5, R.id.img_sp_value_bqc2_5,
			R.id.img_sp_value_bqc3_5, R.id.img_sp_value_bqc4_5};
	private int[] bqc7ImgId = {R.id.img_sp_value_bqc0_6, R.id.img_sp_value_bqc1_6, R.id.img_sp_value_bqc2_6,
			R.id.img_sp_value_bqc3_6, R.id.img_sp_value_bqc4_6};
	private int[] bqc8ImgId = {R.id.img_sp_value_bqc0_7, R.id.img_sp_value_bqc1_7, R.id.img_sp_value_bqc2_7,
			R.id.img_sp_value_bqc3_7, R.id.img_sp_value_bqc4_7};
	private int[] bqc9ImgId = {R.id.img_sp_value_bqc0_8, R.id.img_sp_value_bqc1_8, R.id.img_sp_value_bqc2_8,
			R.id.img_sp_value_bqc3_8, R.id.img_sp_value_bqc4_8};
	private int[] bqcTimeId = {R.id.bqc_sp_time0, R.id.bqc_sp_time1, R.id.bqc_sp_time2, R.id.bqc_sp_time3,
			R.id.bqc_sp_time4};
	private int[] bqcLlid = {R.id.ll_bqc_sp0, R.id.ll_bqc_sp1, R.id.ll_bqc_sp2, R.id.ll_bqc_sp3, R.id.ll_bqc_sp4};

	public JzMatchAdapter(Context context, List<DayMatch> dayMatchs,List<ZqZjBean> zqZjBeanList,String gameId,AbstractMatchCode matchCode) {
		this.gameId=gameId;
		this.zqZjBeanList = zqZjBeanList;
		this.context = context;
		this.matchCode = matchCode;
		hhDialog = new BaseDialog(context, "", "");
		tmpMatchCode = new JczqMatchCode();
		// refresh() creates the backing list on first use, so it must run before anything reads
		// dayMatchs.
		this.refresh(dayMatchs);
		matchindex.clear();
		appsp=new AppSharePreference(context);
	}
	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen until refresh is called again. A null argument throws from addAll after the old
	 * data has already been cleared.
	 */
	public void refresh(List<DayMatch> dayMatchs) {
		if (this.dayMatchs==null) {
			this.dayMatchs=new ArrayList<DayMatch>();
		}
		this.dayMatchs.clear();
		this.dayMatchs.addAll(dayMatchs);
		size = this.dayMatchs.size();
		notifyDataSetChanged();
	}
	public void refresh(AbstractMatchCode matchCode) {
		this.matchCode = matchCode;
		notifyDataSetChanged();
	}
	public void refreshZj(List<ZqZjBean> zqZjBeanList){
		this.zqZjBeanList = zqZjBeanList;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dayMatchs.get(groupPosition).getMatchs().get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isExpanded, View view, ViewGroup parent) {
		Match match=(Match) dayMatchs.get(groupPosition).getMatchs().get(childPosition);
		view=getBaseChildView(groupPosition, childPosition, view, match);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns the match count directly, because the size check only maps a size of 0 to 0. A
		// null match list throws here.
		if (dayMatchs.get(groupPosition).getMatchs().size() > 0) {
			return dayMatchs.get(groupPosition).getMatchs().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dayMatchs.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// This returns the count cached by refresh(), not dayMatchs.size(). Any change to the list
		// must go through refresh() so the two stay in step.
		return size;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		GroupHolder holder;
		// This is the standard holder pattern. A new header is inflated only when there is no view
		// to recycle, and the finders run just once per inflated view.
		if (view==null) {
			holder=new GroupHolder();
			view = LayoutInflater.from(context).inflate(R.layout.football_adpater_header,null);
			holder.timeTextView = (TextView) view.findViewById(R.id.football_header_time);
			holder.matchTextView = (TextView) view.findViewById(R.id.football_header_match);
			holder.arrowImageView = (ImageView) view.findViewById(R.id.touzhu_right_arrow);
			view.setTag(holder);
		}else {
			holder = (GroupHolder) view.getTag();
		}
		DayMatch dayMatch=dayMatchs.get(groupPosition);
		holder.timeTextView.setText(dayMatch.getDay());
		holder.matchTextView.setText(dayMatch.getMatchs().size()+ "场比赛可投注");
		// The arrow is set in both branches because a recycled header may carry the other state.
		if (isExpanded) {
			holder.arrowImageView.setImageResource(R.drawable.expand_open_score);
		}else {
			holder.arrowImageView.setImageResource(R.drawable.expand_normal);
		}
		return view;
	}

	private View getBaseChildView(int groupPosition,
			int childPosition, View view, Match match) {
		// The gameId selects the row layout. An id other than 72, 90, 93, 92, 91 or 70 returns the
		// incoming view unchanged, which is null when nothing is being recycled.
		if ("72".equals(gameId))
			view=getRQSPFView(groupPosition, childPosition, view, match);
		else if ("90".equals(gameId))
			view=getSPFView(groupPosition, childPosition, view, match);
		else if ("93".equals(gameId))
			view=getJQSView(groupPosition, childPosition, view, match);
		else if ("92".equals(gameId))
			view=getBQCView(groupPosition, childPosition, view, match);
		else if ("91".equals(gameId))
			view=getCBFView(groupPosition, childPosition, view, match);
		else if ("70".equals(gameId))
			view=getHHView(groupPosition, childPosition, view, match);
		return view;
	}
	class GroupHolder{
		TextView timeTextView;
		ImageView arrowImageView;
		TextView matchTextView;
	}

	public static HashMap<String, Boolean> getIsCheck() {
		return isClick;
	}

	/**
	 * Replaces the shared static map for all adapters. The map passed in is stored as given, not
	 * copied.
	 */
	public static void setIsCheck(HashMap<String, Boolean> isCheck) {
		JzMatchAdapter.isClick = isCheck;
	}

	/** Binds a match row: cached bet and odds info, match and team texts, and the expanded state */
	private void initHolder(int groupPosition, int childPosition, JCZQChildHolder holder, Match match) {
		// The bet info is drawn only when zhanjiMap has a bean for this item id. The bean, which
		// may be null, is still passed on to the detail click handler below.
		MatchBetBean bean=zhanjiMap.get(match.getItemid());
		if (bean!=null) {
			showBetInfo(bean, holder);
		}
		// The odds block is filled only when JzSpMap holds an entry for this item id. Without one,
		// the recycled holder keeps whatever the previous row showed.
		if (JzSpMap.get(match.getItemid())!=null) {
			showSpInfo(gameId, JzSpMap.get(match.getItemid()), holder);
		}
		String key=groupPosition+"_"+childPosition;
		holder.matchIdTv.setText(match.getMatchid());
		// Color.parseColor throws IllegalArgumentException on a null, empty or malformed colour
		// string, so match.getColor() must return a value such as "#RRGGBB".
		holder.matchNameTv.setBackgroundColor(Color.parseColor(match.getColor()));
		holder.matchNameTv.setText(match.getMatchname());
		// The end time must be at least 16 characters long. Characters 10 to 15 are shown, so for
		// "2020-01-01 12:30:00" the text starts with " 12:30". A shorter value throws
		// StringIndexOutOfBoundsException.
		holder.matchTimeTv.setText(match.getEndtime().substring(10, 16)+"截止");
		holder.homeTeamTv.setText(match.getHostname());
		String hostLevel=StringUtil.isEmpty(match.getHlevel())?"":"["+match.getHlevel()+"]";
		String visitLevel=StringUtil.isEmpty(match.getVlevel())?"":"["+match.getVlevel()+"]";
		String hostname=match.getHostname();
		holder.homeTeamTv.setText(hostname+hostLevel);
		String visitname=match.getVisitname();
		holder.visitTeamTv.setText(visitLevel+visitname);
		holder.matchRl.setOnClickListener(new MClick(groupPosition, childPosition, holder, match));
		Integer selectValue=selectArray.get(key);
		int selectField=selectValue==null?0:selectValue.intValue();
		Integer spSelectValue=spSelectArray.get(key);
		int selectSp=spSelectValue==null?0:spSelectValue.intValue();
		// Rows are keyed by "group_child" position, so a missing or zero entry in selectArray
		// means collapsed. Every branch sets the arrows and the panel explicitly because recycled
		// views keep the last row's state.
		if (selectField>0) {
			holder.downArrowImageView.setVisibility(View.GONE);
			holder.upArrowImageView.setVisibility(View.VISIBLE);
			holder.matchDetailLl.setVisibility(View.VISIBLE);
		}else {
			holder.downArrowImageView.setVisibility(View.VISIBLE);
			holder.upArrowImageView.setVisibility(View.GONE);
			holder.matchDetailLl.setVisibility(View.GONE);
		}
		// A non-zero entry in spSelectArray for this row's key opens the odds panel and hides the
		// detail panel, so the odds panel wins when both entries are set. The hide is skipped when
		// the detail panel is not currently shown on screen.
		if (selectSp>0) {
			holder.downArrowImageView.setVisibility(View.GONE);
			holder.upArrowImageView.setVisibility(View.VISIBLE);
			if (holder.matchDetailLl.isShown()) {
				holder.matchDetailLl.setVisibility(View.GONE);
			}
			holder.matchSpLl.setVisibility(View.VISIBLE);
		}else {
			holder.matchSpLl.setVisibility(View.GONE);
		}
		holder.moreDetailTv.setOnClickListener(new MatchDetailClick(bean, match));
	}

	public class MatchDetailClick implements View.OnClickListener{
		MatchBetBean match;
		Match matchbean;
		public MatchDetailClick(MatchBetBean match,Match matchbean) {
			this.match=match;
			this.matchbean=matchbean;
		}
		@Override
		public void onClick(View v) {
			try {
				// The detail screen opens only when there is a bet bean with a non-empty umatchid.
				// Otherwise the tap does nothing.
				if (match!=null&&StringUtil.isNotEmpty(match.getUmatchid())&&matchbean!=null) {
					Intent intent=new Intent(context,FootballMatchDetailActivity.class);
					intent.putExtra("match_id", match.getUmatchid());
					intent.putExtra("exflag", 0);
					intent.putExtra("typeflag", "1");
					// The first six characters of the item id are sent as match_cid, so an item id
					// shorter than 6 characters throws. The surrounding catch only prints that
					// exception.
					intent.putExtra("match_cid", matchbean.getItemid().substring(0, 6));
					intent.putExtra("match_mid", matchbean.getItemid());
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
