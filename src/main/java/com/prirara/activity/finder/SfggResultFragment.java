/*
 * Shows the match results of one period of a game as an expandable list grouped by day, with a
 * three-column popup grid for choosing among recent periods. loadData starts two threads: one
 * fetches sale periods from the network and stores them in CacheManage under gameId; the other
 * polls that cache, builds list_periods, picks the current period and calls loadMatch. loadMatch
 * runs a third thread that fetches open-code details, turns them into DayMatchBean groups through
 * getMatchs and posts initListView on the handler to refresh both adapters. Choosing a period in
 * the popup calls loadMatch again through onItemOnClick, and onDestroy interrupts all three
 * threads.
 */
package com.prirara.activity.finder;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.MatchBean;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bridge.ItemListener;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.RefushExpandableListView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.MatchUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 北单开奖
 */
public class SfggResultFragment extends BaseFragment implements ItemListener {
   @BindView(R.id.back_header_home)
   ImageView backImageView;
   @BindView(R.id.detail_title)
   TextView titleTextView;
   @BindView(R.id.header_layout)
   RelativeLayout layout;
   @BindView(R.id.detail_buy)
   Button goBuyButton;
   @BindView(R.id.detail_list)
   RefushExpandableListView refushListView;
   @BindView(R.id.top_label_triangle)
   TextView arrowTextView;
   /**
    * Read from the arguments with a default of true; false hides the header layout in initView.
    */
   boolean isPrize;
   String gameId;
   /**
    * Created with no looper argument, so it posts to the looper of the thread that builds the
    * fragment; the worker threads post UI work through it.
    */
   private Handler handler = new Handler();
   /**
    * Each of the three start methods interrupts the previous thread if it is still alive before it
    * stores a new one.
    */
   Thread matchThread;
   Thread cacheThread;
   Thread periodThread;
   /**
    * Written by the match thread and then copied into MatchAdapter's own list by refresh, so the
    * adapter sees changes only after a refresh call.
    */
   List<DayMatchBean> dayMatchBeans = new ArrayList<>();
   List<MatchBean> matchs = new ArrayList<>();
   /**
    * Holds at most twelve period ids, highest in sort order first, and is shared with popupAdapter
    * so that popup position i maps to list_periods.get(i).
    */
   List<String> list_periods = new ArrayList<>();
   /**
    * Holds match ids toggled by taps on a child's popup row; cleared in initParams so each new
    * view starts with none.
    */
   List<String> matchindex = new ArrayList<>();
   MatchAdapter adapter;
   PopupKAdapter popupAdapter;
   PopupWindow popupWindow;
   GameData gameData;

   @Override
   protected void initParams() {
      // Requires an arguments bundle; key_gameId selects the game for every network call, cache
      // lookup and GameConfig check below.
      this.gameId = getArguments().getString("key_gameId");
      this.isPrize = getArguments().getBoolean("key_is_prize", true);
      // May be null; initView and the buy click both check it and its game class before use.
      this.gameData = GameTypeManager.getInstance().getAllGameData(gameId);
      Log.d("matchresultFragment", "onCreate: gameid: " + gameId + " isprize: " + isPrize + " gamedata: " + gameData);
      matchindex.clear();
   }

   @Override
   protected void initView() {

      if (!isPrize) {
         layout.setVisibility(View.GONE);
      }
      titleTextView.setText(GameConfig.getGameName(gameId));
      new UserSharePreference(getActivity());

      boolean isLogin = appSp.getLoginState();
      // The buy button is shown only when game data with a game class exists and the user is
      // logged in; INVISIBLE keeps its space in the header.
      boolean isBuy = gameData != null && gameData.getGameClass() != null && isLogin;
      if (!isBuy) {
         goBuyButton.setVisibility(View.INVISIBLE);
      }
      // The adapter starts from a copy of the still empty dayMatchBeans; data arrives later
      // through initListView.
      adapter = new MatchAdapter(dayMatchBeans);
      refushListView.setAdapter(adapter);
      // Must run before any loadMatch result arrives, because initListView and showPop both use
      // popupAdapter and popupWindow.
      initPopupWindow();
   }

   @Override
   protected void bindEvent() {
      // Pull-to-refresh reruns loadData, which restarts both period threads and so leads to a new
      // loadMatch.
      refushListView.setonRefreshListener(this::loadData);
   }

   @OnClick({R.id.back_header_home, R.id.detail_buy,R.id.top_label_triangle})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.back_header_home:
            mContext.finish();
            break;
         case R.id.detail_buy:
            // Starts the game's own screen and closes the host activity only when a game class
            // exists; otherwise the click does nothing.
            if (gameData != null && gameData.getGameClass() != null) {
               startAct(gameData.getGameClass());
               mContext.finish();
            }
            break;
         case R.id.top_label_triangle:
            showPop();
            break;
      }
   }

   private void initPopupWindow() {
      // This local view shadows the popupWindow field; the view_hm click below dismisses the
      // field, not this view.
      View popupWindow = LayoutInflater.from(mContext).inflate(R.layout.grid_popup_common, null);
      GridView gridView = (GridView) popupWindow.findViewById(R.id.gridview);
      popupWindow.findViewById(R.id.view_hm).setOnClickListener(v -> {
         if (this.popupWindow != null) {
            this.popupWindow.dismiss();
         }
      });
      gridView.setNumColumns(3);
      // Passing this as the listener routes grid taps to onItemOnClick; the last argument starts
      // the highlight at position 0.
      this.popupAdapter = new PopupKAdapter(this, mContext, this.list_periods, 0);
      gridView.setAdapter(this.popupAdapter);
      this.popupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
      // A background drawable on a focusable PopupWindow lets a touch outside the popup dismiss
      // it.
      this.popupWindow.setBackgroundDrawable(new ColorDrawable());

   }

   @Override
   protected void loadData() {
      // The two threads run at the same time; the cache thread may pick up an entry that the
      // period thread has just written or one that was already in the cache.
      loadSalePeriodData();
      loadCacheSalePeriodData();
   }

   @Override
   protected int setLayoutId() {
      return R.layout.fragment_sfggresult;
   }

   /**
    * 加载销售期次
    */
   public void loadSalePeriodData() {
      // Interrupting an old thread that is sleeping makes Thread.sleep throw, and the catch below
      // ends that thread.
      if ((periodThread != null) && (periodThread.isAlive())) {
         periodThread.interrupt();
         periodThread = null;
      }
      periodThread = new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               // Retries every three seconds while there is no network, the code is non-zero or
               // the list is empty; it stops only after a successful cache write or on an
               // exception, including an interrupt during sleep.
               while (true) {
                  if (NetWorkUtil.checkNetWork(mContext)) {
                     NetDataBean netDataBean = PeriodProtocal.getInstance().getSalePeriodData(gameId);
                     if (netDataBean.getCode() == 0) {
                        List<Period> list = (List<Period>) netDataBean.getData();
                        if (list.size() > 0) {
                           CachePeriod cachePeriod = new CachePeriod();
                           cachePeriod.setPeriodList(list);
                           // The entry is keyed by gameId, which is the key that the cache thread
                           // polls in loadCacheSalePeriodData.
                           CacheManage.getInstance().putCachePeriod(gameId, cachePeriod);
                           return;
                        }
                     }
                  }
                  Thread.sleep(3000);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
      periodThread.start();
   }

   /**
    * 加载缓存的销售期次
    */
   public void loadCacheSalePeriodData() {
      if ((cacheThread != null) && (cacheThread.isAlive())) {
         cacheThread.interrupt();
         cacheThread = null;
      }
      cacheThread = new Thread(new Runnable() {
         // Starts at 0, so the first cache entry whose cache time is not 0 is taken at once, even
         // if it was written before this thread started.
         long time = 0;

         @Override
         public void run() {
            try {
               do {
                  CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(gameId);
                  // Only an entry with a cache time different from the last one handled counts as
                  // new; a null entry keeps the thread polling.
                  if ((cachePeriod != null) && (time != cachePeriod.getCacheTime())) {
                     time = cachePeriod.getCacheTime();
                     List list = cachePeriod.getPeriodList();
                     // Relies on the natural ordering of Period and sorts the list returned by
                     // getPeriodList; the choices below depend on this order.
                     Collections.sort(list);
                     String periodId = "";
                     int size = list.size();
                     list_periods.clear();
                     // Walks down from the last index while i > size - 13, so at most twelve ids
                     // are taken: with 20 periods i runs from 19 to 8, and with 5 periods it runs
                     // from 4 to 0.
                     for (int i = size - 1; i >= 0 && i > size - 13; i--) {
                        list_periods.add(((Period) list.get(i)).getPeriodId());
                     }
                     // For this game type the current period is the first one in sorted order with
                     // a state above 0; if none has one, the last period is used. For other games
                     // the last period is always used.
                     if (GameConfig.isBD(gameId)) {
                        Period temp = null;
                        for (Object obj : list) {
                           Period period = (Period) obj;
                           if (period.getState() > 0) {
                              temp = period;
                              break;
                           }
                        }
                        if (temp == null) {
                           // An empty period list makes list.get(-1) throw here or in the else
                           // branch, and the catch then ends the thread without loading any
                           // matches.
                           temp = (Period) list.get(list.size() - 1);
                        }
                        periodId = temp.getPeriodId();
                     } else {
                        Period tmp = (Period) list.get(list.size() - 1);
                        periodId = tmp.getPeriodId();
                     }

                     if (StringUtil.isNotEmpty(periodId)) {
                        Log.i("当前期", periodId);
                        // Type 0 makes loadMatch show the refresh indicator and makes initListView
                        // complete it.
                        loadMatch(0, periodId);
                     }
                     // Polling ends after the first new entry, so a later cache write is not
                     // handled until loadData runs again.
                     return;
                  }
                  Thread.sleep(500);
               } while (true);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
      cacheThread.start();
   }

   /**
    * Runs on the handler's thread after the match thread has filled dayMatchBeans.
    */
   private void initListView(int type, String periodId) {
      adapter.refresh(dayMatchBeans);
      if (type == 0) {
         refushListView.onRefreshComplete();
      }
      int size = list_periods.size();
      int option = 0;
      // Keeps the last index whose id equals periodId; when periodId is not in list_periods, the
      // highlight stays at 0. For example, if periodId is at index 3, position 3 is highlighted.
      for (int i = 0; i < size; i++) {
         if (list_periods.get(i).equals(periodId)) {
            option = i;
         }
      }
      popupAdapter.setCurPosition(option);
      popupAdapter.refresh(this.list_periods);
   }

   /**
    * 加载比赛结果
    */
   private void loadMatch(final int type, final String periodId) {
      if (type == 0) {
         // Posted through the handler because this method is also called from the cache thread,
         // which must not touch the list view.
         handler.post(new Runnable() {
            @Override
            public void run() {
               refushListView.clickToRefresh();
            }
         });
      }
      if ((matchThread != null) && (matchThread.isAlive())) {
         matchThread.interrupt();
         matchThread = null;
      }
      matchThread = new Thread(new Runnable() {
         public void run() {
            // Retries every second until a non-empty match list comes back. Only an interrupt from
            // a newer loadMatch call or from onDestroy ends the loop, and a newer call supersedes
            // the older one.
            while (true) {
               try {
                  NetDataBean netDataBean = PeriodProtocal.getInstance().getOpenCodeDetail(gameId, periodId);
                  // Checked after the blocking network call, because the result may belong to a
                  // period that a newer call has replaced; an old thread therefore never
                  // overwrites dayMatchBeans with stale matches.
                  if (Thread.currentThread().isInterrupted() || matchThread != Thread.currentThread()) {
                     break;
                  }
                  if (netDataBean.getCode() == 0) {
                     // Copied first because getMatchs can return dayMatchBeans itself; without the
                     // copy, the clear below would also empty the list about to be added back.
                     List<DayMatchBean> list = new ArrayList<>(getMatchs(netDataBean));
                     // If getMatchs falls back to an already filled dayMatchBeans, this check
                     // passes and the current groups are redrawn as though they were new.
                     if (list.size() > 0) {
                        dayMatchBeans.clear();
                        dayMatchBeans.addAll(list);
                        handler.post(new Runnable() {
                           @Override
                           public void run() {
                              initListView(type, periodId);
                           }
                        });
                        return;
                     }
                  }
                  Thread.sleep(1000);
               } catch (InterruptedException e) {
                  break;
               }
            }
         }
      });
      matchThread.start();
   }

   /**
    * The "row" value may be a single object or an array, and a single object is wrapped into an
    * array of one. A missing or null row, or any exception such as a missing field or a start time
    * shorter than ten characters, returns the current dayMatchBeans instead of new groups.
    */
   private List<DayMatchBean> getMatchs(NetDataBean netDataBean) {
      try {
         JSONObject jsonObject = (JSONObject) netDataBean.getData();
         if (!jsonObject.isNull("row")) {
            Object obj = jsonObject.get("row");
            JSONArray jsonArray;
            if ((obj instanceof JSONObject)) {
               jsonArray = new JSONArray();
               jsonArray.put(obj);
            } else {
               jsonArray = (JSONArray) obj;
            }
            int length = jsonArray.length();
            List<String> dateList = new ArrayList<>();
            Map<String, DayMatchBean> dayMatchMap = new HashMap<>();
            List<DayMatchBean> dayMatchBeanList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
               JSONObject tmp = jsonArray.getJSONObject(i);
               String name = tmp.getString("mname");// 比赛名字
               String matchId = tmp.getString("mid");// 比赛id
               int cancel = tmp.getInt("icancel");// 是否取消
               String beiginTime = tmp.getString("bt");// 开始时间
               String hostName = tmp.getString("hn");// 主场名字
               String visitName = tmp.getString("gn");// 客场名字
               String endTime = tmp.getString("close");// 比赛结束时间
               String lose = tmp.getString("rs");// 让球的球数
               String homeScore = tmp.getString("ms");// 比分
               String visitScore = tmp.getString("ss");
               String homeScorehalf = tmp.getString("hms");// 半场比分
               String visitScoreHalf = tmp.getString("hss");

               // The first ten characters of the start time form the day key; every match with the
               // same key goes into one DayMatchBean, in response order.
               String day = beiginTime.substring(0, 10);// 当前比赛日期
               DayMatchBean dayMatchBean = dayMatchMap.get(day);
               if (dayMatchBean == null) {
                  dayMatchBean = new DayMatchBean();
                  dateList.add(day);
                  dayMatchBean.setDay(day);
                  dayMatchMap.put(day, dayMatchBean);
               }

               MatchBean matchBean = new MatchBean(name, matchId, "", cancel, beiginTime, hostName, visitName, endTime,
                     lose, homeScore, visitScore, homeScorehalf, visitScoreHalf);
               dayMatchBean.addMatch(matchBean);
            }
            // Groups follow the string order of their day keys: rows with keys B, A, B give group
            // A with one match, then group B with two.
            Collections.sort(dateList);
            dayMatchBeanList.clear();
            for (Object dateObj : dateList) {
               String date = (String) dateObj;
               dayMatchBeanList.add(dayMatchMap.get(date));
            }
            dateList.clear();
            dayMatchMap.clear();
            return dayMatchBeanList;
         }
      } catch (Exception ignored) {
      }
      return dayMatchBeans;
   }

   /**
    * Each group is one day and each child is one match; the adapter shows its own copy of the list
    * passed to refresh.
    */
   class MatchAdapter extends BaseExpandableListAdapter {
      List<DayMatchBean> list;

      public MatchAdapter(List<DayMatchBean> list) {
         refresh(list);
      }

      /**
       * Copies the given list, so later changes to dayMatchBeans are not shown until refresh is
       * called again.
       */
      public void refresh(List<DayMatchBean> list) {
         if (this.list == null) {
            this.list = new ArrayList<>();
         }
         this.list.clear();
         this.list.addAll(list);
         notifyDataSetChanged();
      }

      @Override
      public Object getChild(int groupPosition, int childPosition) {
         return this.list.get(groupPosition).getMatchs().get(childPosition);
      }

      @Override
      public long getChildId(int groupPosition, int childPosition) {
         return childPosition;
      }

      @Override
      public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                               ViewGroup parent) {
         ChildHolder childHolder = null;
         final MatchBean match;
         // A new row gets a holder with a five-column grid adapter; a recycled row reuses the
         // holder stored in its tag.
         if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.open_child_sfgg, parent, false);
            childHolder = new ChildHolder();
            List list = new ArrayList();
            childHolder.processLinearLayout = (LinearLayout)convertView.findViewById(R.id.child_loading);
            childHolder.matchLineGridView = (KgridView) LayoutInflater.from(mContext).inflate(R.layout.lottery_result_gridk, null);
            childHolder.matchLineGridView.setNumColumns(5);
            childHolder.matchGridViewAdapter = new GridViewAdapter(list);
            // Disabled so the grid does not react to touches inside the row.
            childHolder.matchLineGridView.setEnabled(false);
            childHolder.matchLineGridView.setAdapter(childHolder.matchGridViewAdapter);

            childHolder.nameTextView = (TextView) convertView.findViewById(R.id.game_name);
            childHolder.oneTeamTextView = (TextView) convertView.findViewById(R.id.game_team_one);
            childHolder.resultTextView = (TextView) convertView.findViewById(R.id.game_result);
            childHolder.scoreTextView = (TextView) convertView.findViewById(R.id.game_score);
            childHolder.twoTeamTextView = (TextView) convertView.findViewById(R.id.game_team_two);
            childHolder.llOpenPopup = (LinearLayout) convertView.findViewById(R.id.ll_open_popup);
            childHolder.tv_sp = (TextView) convertView.findViewById(R.id.game_sp);
            convertView.setTag(childHolder);
         } else {
            childHolder = (ChildHolder) convertView.getTag();
         }
         match = this.list.get(groupPosition).getMatchs().get(childPosition);

         // A null result leaves the loading row and the grid as they are; a non-null one fills the
         // grid and hides the loading row.
         List<Spanned> list = MatchUtil.getMatchResult(gameId,match);
         if (list != null){
            childHolder.matchGridViewAdapter.refresh(list);
            childHolder.processLinearLayout.setVisibility(View.GONE);
         }

         // Set again on every bind so the click captures the match now shown in this recycled row;
         // each tap adds the id if absent or removes it if present, then redraws.
         childHolder.llOpenPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (matchindex.contains(match.getMatchId())) {
                  matchindex.remove(match.getMatchId());
                  notifyDataSetChanged();
               } else {
                  matchindex.add(match.getMatchId());
                  notifyDataSetChanged();
               }
            }
         });

         // Shows the part after ':' only when the result splits into exactly two parts, so
         // "3:1.85" shows 1.85; an empty result, or one with no ':' or more than one, shows 暂无.
         String spvalue = StringUtil.isNotEmpty(match.getResult())?
               match.getResult().split(":").length == 2 ? match.getResult().split(":")[1] : "暂无": "暂无";
         childHolder.tv_sp.setText(spvalue);
         childHolder.resultTextView.setText(match.getMatchId());
         childHolder.nameTextView.setText(match.getName());
         // A handicap of "0" or empty shows the plain host name; a value starting with "-" is
         // added in blue, and any other value in red.
         if (("0".equals(match.getLose())) || (StringUtil.isEmpty(match.getLose()))) {
            childHolder.oneTeamTextView.setText(match.getHostName());
         } else if (match.getLose().startsWith("-")) {
            childHolder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(match.getHostName())
                  + DisplayUtil.getBlueString(match.getLose())));
         } else {
            childHolder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(match.getHostName())
                  + DisplayUtil.getRedString(match.getLose())));
         }
         childHolder.twoTeamTextView.setText(match.getVisitName());
         String score = match.getHomeScore() + ":" + match.getVisitScore();
         // When nothing is left after StringUtil.replaceString removes the ':|/' pattern from the
         // score, the match counts as not started.
         if (StringUtil.replaceString(score, ":|/", "").length() == 0) {
            childHolder.scoreTextView.setText(DisplayUtil.getOrangekSpanned("未开赛"));
         } else {
            if (match.getCancel() != 1) {
               try {
                  // The handicap is added to the home goals before the comparison: a score of 2:1
                  // with -1 gives 1 against 1, so 平; with +1 it gives 3 against 1, so 主胜. A score
                  // that does not parse as an integer makes parseInt throw, and the catch skips
                  // the coloring.
                  int homeGoal = Integer.parseInt(match.getHomeScore().trim());
                  int guestGoal = Integer.parseInt(match.getVisitScore().trim());
                  double dLose = StringUtil.isEmpty(match.getLose()) ? 0 : Double.parseDouble(match.getLose());
                  Log.d("kikdouble", "getlose: " + (homeGoal + dLose));
                  // 让球结果
                  if (homeGoal + dLose > guestGoal) {
                     childHolder.scoreTextView.setText(DisplayUtil.getRedSpanned("主胜<br>" + score));
                  } else if (homeGoal + dLose < guestGoal) {
                     childHolder.scoreTextView.setText(DisplayUtil.getGreenSpanned("主负<br>" + score));
                  } else {
                     childHolder.scoreTextView.setText(DisplayUtil.getBlueSpanned("平<br>" + score));
                  }
                  // 是否是竞彩篮球
                  if (!GameConfig.isJCLQ(gameId)) {
                     // 是否是不出让球的比赛
                     if ((!"0".equals(match.getLose())) && (!StringUtil.isEmpty(match.getLose()))) {
                        double sz_lose = FormatUtil.str2double(match.getLose());
                     }
                  }
               }
               catch (Exception ignored) {

               }

            }
         }
         // Checked last so a cancelled match shows 取消 no matter which score text was set above.
         if (match.getCancel() == 1) {
            childHolder.scoreTextView.setText(DisplayUtil.getOrangekSpanned("取消"));
         }
         return convertView;
      }

      @Override
      public int getChildrenCount(int groupPosition) {
         return this.list.get(groupPosition).getMatchs().size();
      }

      @Override
      public Object getGroup(int groupPosition) {
         return this.list.get(groupPosition);
      }

      @Override
      public int getGroupCount() {
         return this.list.size();
      }

      @Override
      public long getGroupId(int groupPosition) {
         return groupPosition;
      }

      @Override
      public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
         GroupHolder groupHolder = null;
         if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.open_group_sfgg, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.tvOGTime = (TextView) convertView.findViewById(R.id.tv_open_group_time);
            groupHolder.tvOGNum = (TextView) convertView.findViewById(R.id.tv_open_group_num);
            groupHolder.ivOG = (ImageView) convertView.findViewById(R.id.iv_open_group);
            groupHolder.ll_bd_item_title = (LinearLayout) convertView.findViewById(R.id.ll_bd_item_title);

            convertView.setTag(groupHolder);
         } else {
            groupHolder = (GroupHolder) convertView.getTag();
         }
         groupHolder.tvOGTime.setText(this.list.get(groupPosition).getDay());
         // Counts the matches with no score or marked cancelled; the opened count is the total
         // minus this number. For example, 10 matches with 3 unscored and 1 cancelled show 6
         // opened.
         int num = 0;
         for (int i = 0; i < this.list.get(groupPosition).getMatchs().size(); i++) {
            if ((StringUtil.replaceString(this.list.get(groupPosition).getMatchs().get(i).getHomeScore()
                  + ":" + this.list.get(groupPosition).getMatchs().get(i).getVisitScore(), ":|/",
                  "").length() == 0)
                  || (this.list.get(groupPosition).getMatchs().get(i).getCancel() == 1)) {
               num++;
            }
         }
         groupHolder.tvOGNum.setText("共" + this.list.get(groupPosition).getMatchs().size() + "场比赛,已开奖"
               + (this.list.get(groupPosition).getMatchs().size() - num) + "场比赛");

         // The title row inside the group is shown only while the group is expanded.
         if (isExpanded) {
            groupHolder.ivOG.setImageResource(R.drawable.expand_open);
            groupHolder.ll_bd_item_title.setVisibility(View.VISIBLE);
         } else {
            groupHolder.ivOG.setImageResource(R.drawable.expand_normal);
            groupHolder.ll_bd_item_title.setVisibility(View.GONE);
         }

         return convertView;
      }

      @Override
      public boolean hasStableIds() {
         return true;
      }

      @Override
      public boolean isChildSelectable(int groupPosition, int childPosition) {
         return true;
      }

      class ChildHolder {
         GridViewAdapter matchGridViewAdapter;
         KgridView matchLineGridView;
         TextView nameTextView;
         TextView oneTeamTextView;
         TextView resultTextView;
         TextView scoreTextView;
         TextView twoTeamTextView;
         LinearLayout llOpenPopup;
         TextView tv_sp;
         LinearLayout processLinearLayout;
         ChildHolder() {
         }
      }

      class GroupHolder {
         ImageView ivOG;
         LinearLayout ll_bd_item_title;

         TextView tvOGNum;

         TextView tvOGTime;

         GroupHolder() {
         }
      }
   }

   /**
    * Shows each Spanned in its own grid cell; a cell's tag holds its TextView so recycled cells
    * skip findViewById.
    */
   class GridViewAdapter extends BaseAdapter {
      List<Spanned> list;

      public GridViewAdapter(List<Spanned> list) {
         refresh(list);
      }

      /**
       * Copies the given list into its own list before notifying, as MatchAdapter.refresh does.
       */
      public void refresh(List<Spanned> list) {
         if (this.list == null) {
            this.list = new ArrayList<>();
         }
         this.list.clear();
         this.list.addAll(list);
         for (int i = 0; i < list.size(); i++) {
         }
         notifyDataSetChanged();
      }

      @Override
      public int getCount() {
         return this.list.size();
      }

      @Override
      public Object getItem(int position) {
         return this.list.get(position);
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         TextView textView;
         if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.prize_grid_item, null);
            textView = (TextView) convertView.findViewById(R.id.prize_grid_item_text);
            convertView.setTag(textView);
         } else {
            textView = (TextView) convertView.getTag();
         }
         textView.setText(this.list.get(position));

         return convertView;
      }
   }

   public void showPop() {
      // Drops the popup below the arrow label with a 10 pixel downward offset; it needs
      // initPopupWindow to have run in initView.
      popupWindow.showAsDropDown(arrowTextView,0, 10);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // An interrupt ends the match thread at its next check or sleep, and ends the period and
      // cache threads when they are sleeping.
      if (matchThread != null) {
         matchThread.interrupt();
      }
      if (cacheThread != null) {
         cacheThread.interrupt();
      }
      if (periodThread != null) {
         periodThread.interrupt();
      }
   }

   @Override
   public void onItemOnClick(int position) {
      // The position indexes list_periods in the order the popup shows, and type 0 shows the
      // refresh indicator while the chosen period loads.
      loadMatch(0, this.list_periods.get(position));
      if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
         this.popupWindow.dismiss();
      }
   }
}
