/*
 * Shows one shared betting plan: its matches with the chosen bets, and the forum article posted
 * with it. loadData is the entry point; if it runs before the views exist it only stores the bean,
 * and onCreateView replays it. The plan codes come inline, from a remote text file or from a
 * remote XML file. They are parsed into the fields betMap, danMap and passType, and after parsing
 * loadMatchData fetches the match list and binds an adapter that reads those fields. optAllInfo
 * collects codes, type and the sorted matches for the optimize-detail screen. An article refresh
 * broadcast is accepted between onStart and onPause.
 */
package com.prirara.fragment.shareproject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.project.OptimizeDetailActivity;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.adapter.share.ShareMatchNAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.MatchItem;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.bbs.ArticleBean;
import com.prirara.config.BBSConfig;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.net.protocal.MatchProtocal;
import com.prirara.util.EmotionsParser;
import com.prirara.util.SpannableStringTool;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectFragment extends BaseNFragment {
	private static final String TAG = "ProjectFragment";
	private LoadingLayout loadingLayout;
	private LinearLayout openRl, matchLl;
	private TextView openTv;// 获取方案状态信息
	private TextView passTypeTv;// 过关方式
	private ListView matchLv;// 订单比赛信息显示列表
	private TextView infoTv;// 断发言信息
	private TextView monthTv, dayTv, timeTv;
	private TextView contentTv;// 内容信息
	private TextView moneyTv;// 打赏金额
	private TextView commentTv;// 评论数
	private TextView praiseTv;// 赞数
	private View articleView;// 方案文章主体view info
	// 优化详情
	private HashMap<String, String> betMap;
	/**
	 * Per-match banker flags, filled by BettingInfoUtils from the parsed codes and handed to the
	 * adapter together with betMap.
	 */
	private HashMap<String, Boolean> danMap;
	private List<MatchItem> matchList;
	private RecommendBean recommendBean;
	private ShareMatchNAdapter adapter;
	private String passType;// 过关方式
	/**
	 * Formatted plan codes from the latest parse; the text paths overwrite it on every line read,
	 * and the XML path on every row.
	 */
	private String optimizeDetailCodes;
	private TextView mYouHuaTv;
	@Override
	protected int setLayout() {
		return R.layout.fragment_rec_project;
	}

	@Override
	protected void findViews(View view) {
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
		openRl = (LinearLayout) view.findViewById(R.id.rl_open);
		matchLl = (LinearLayout) view.findViewById(R.id.ll_match);
		openTv = (TextView) view.findViewById(R.id.tv_open_msg);
		passTypeTv = (TextView) view.findViewById(R.id.tv_pass_type);
		matchLv = (ListView) view.findViewById(R.id.lv_match);

		infoTv = (TextView) view.findViewById(R.id.tv_info);
		monthTv = (TextView) view.findViewById(R.id.tv_month);
		dayTv = (TextView) view.findViewById(R.id.tv_day);
		timeTv = (TextView) view.findViewById(R.id.tv_time);
		contentTv = (TextView) view.findViewById(R.id.tv_content);
		moneyTv = (TextView) view.findViewById(R.id.tv_money);
		praiseTv = (TextView) view.findViewById(R.id.tv_praise);
		commentTv = (TextView) view.findViewById(R.id.tv_comment);
		articleView = view.findViewById(R.id.view_article);
		mYouHuaTv = (TextView) view.findViewById(R.id.tv_bonus_optimize);
	}

	@Override
	protected void onCreateView() {
		// A plan that came before the view was made is shown now.
		if (recommendBean != null) {
			loadData(recommendBean);
		}
	}

	@Override
	protected void initialization() {
		// optAllInfo is created with the fragment, so this passes whatever codes, type and match
		// list have been filled in so far.
		mYouHuaTv.setOnClickListener(v->{
				if(optAllInfo != null){
					Intent intent = new Intent(getActivity(),OptimizeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable(OptimizeDetailActivity.OPTIMIZE_DETAIL, optAllInfo);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					showShortToast("网络错误，未接收到数据");
				}
		});
	}

	@Override
	protected void bindEvent() {
		loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

			@Override
			public void onReload(View v) {
				// Reload repeats only the match request; the bet maps and pass type from the
				// earlier parse are reused unchanged.
				loadingLayout.setStatus(LoadingLayout.Loading);
				loadMatchData();// 重新加载
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The receiver is registered here and removed in onPause, so article refreshes are only
		// handled while the fragment is resumed.
		registerReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
		unRegisterReceiver();
	}

	/**
	 * 加载方案数据
	 */
	public void loadData(RecommendBean rec) {
		// The bean is kept even when the views are not ready yet, so onCreateView can call this
		// again with it.
		recommendBean = rec;
		if (loadingLayout == null) {
			return;
		}
		loadingLayout.setStatus(LoadingLayout.Loading);

		if (rec != null) {
			// 获取文章消息
			httpGetChatRoomArticle();
			// Codes holding ".txt" name a remote file; any other non-empty codes are parsed in
			// place by getStringCodes.
			if (StringUtil.isNotEmpty(rec.getCodes())) {
				String codes =rec.getCodes();
				if(codes.contains(".txt")){
					if (GameConfig.isJCZQ(rec.getGameid())) {
						// Only source "9999" reveals the optimize button; the JCZQ path never
						// hides it again.
						if (rec.getSource().equals("9999")) {
							mYouHuaTv.setVisibility(View.VISIBLE);
						} 
						// Source "2001" reads the file from the single-upload path built from game
						// and period; every other source reads the codes as an optimize file path.
						if(rec.getSource().equals("2001")){
							//加载txt方案
							getTxtDataJCZQ(ProtocolConfig.getSingleUploadProjectPath(rec.getGameid(), rec.getPeriodid(), codes));
						}else{
							getTxtDataJCZQ(ProtocolConfig.getOptimizeProjectPath(codes));
						}
					} else {
						mYouHuaTv.setVisibility(View.GONE);
						String gameId = rec.getGameid();
						String periodId = rec.getPeriodid();
						// Source "9" reads the XML twin of the file, with the suffix "_n.txt"
						// swapped for "_yd.xml".
						if ("9".equals(rec.getSource())) {
							getXmlData(ProtocolConfig.getOptimizeProjectPath(codes.replace("_n.txt", "_yd.xml")));
						}else{
						//加载txt方案
						getTxtData(ProtocolConfig.getSingleUploadProjectPath(gameId, periodId, codes));
					}

					}
				}else{
					getStringCodes(codes);
				}
				
			} else {
				// With no codes there are no matches to show, so the open-status panel replaces
				// the match panel; an iopen value outside 0 to 3 leaves the text untouched.
				loadingLayout.setStatus(LoadingLayout.Success);
				ViewUtil.setViewVisible(false, matchLl);
				ViewUtil.setViewVisible(true, openRl);
				switch (rec.getIopen()) {
				case 0:
					openTv.setText("----");
					break;
				case 1:
					openTv.setText("截止后公开");
					break;
				case 2:
					openTv.setText("对跟单人公开");
					break;
				case 3:
					openTv.setText("截止后对跟单人公开");
					break;
				default:
					break;
				}
			}
		} else {
			loadingLayout.setErrorText("获取方案信息失败！").setStatus(LoadingLayout.Empty);
		}

	}
	 //竞彩足球txt数据
	private void getTxtDataJCZQ(final String urlString) {

		// A fresh map per load, so bets from an earlier plan do not leak into this one.
		betMap=new HashMap<String, String>();
		
		// Network reads must not run on the main thread, so the download and parsing happen on a
		// new worker thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				StringBuffer sb = new StringBuffer();
				StringBuffer s = new StringBuffer();
				URL url;
				try {
					url = new URL(urlString);

					HttpURLConnection urlConnection = (HttpURLConnection) url
							.openConnection();
					InputStream in = urlConnection.getInputStream();

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(in));
					String line = "";
					while ((line = reader.readLine()) != null) {// 按行读取
						sb.append(line);
						// The accumulated text, not just the current line, is formatted and parsed
						// each time, so the banker map and pass type end up reflecting the whole
						// file.
						optimizeDetailCodes = ReplaceUtils.txtCodeFormat(sb.toString());
							getStringCodesJCLQ(optimizeDetailCodes);
							// Each line is also turned into "match e selection" tokens, joined by
							// commas into s for the grouping below.
							StringBuffer stringResultJclq = getStringResultJclq(line.toString());
							    s.append(stringResultJclq+","); 
							
					}
					
					//方案赋值
					optAllInfo.setCodes(optimizeDetailCodes);
					optAllInfo.setType(optimizeDetailType);
					
					// Splitting on commas and putting the pieces in a HashSet drops duplicate
					// tokens, so iteration order over the tokens is not the file order.
					String[] split = s.toString().split("\\,");
					Set<String> set=new HashSet<>();//存放数组里的值
					set.addAll(Arrays.asList(split));
					for (String string : set) {
						if(StringUtil.isNotEmpty(string)){
						// The part before "e" is the match key and the part after is the
						// selection, whose own key sits before "=".
						String[] split2 = string.split("e");
						if(betMap.get(split2[0])!=null){//如果含有相同键值对放入情况
							String valueStr = betMap.get(split2[0]);
							String[] split3 = split2[1].split("=");//取出key值
							String newValue;
							if(valueStr.contains("+")){//如果值里含有+号
								String[] split4 = valueStr.split("\\+");
								newValue = valueStr+"+"+split2[1];
								for (int i = 0; i < split4.length; i++) {
									 String[] key = split4[i].split("=");//得到key的集合
									  if(key[0].equals(split3[0])){
										  // A selection whose key is already present is folded in
										  // front of the old one; for example, with an old value
										  // X=1, a new X=3 gives X=3/1.
										  newValue=valueStr.replace(split3[0]+"=", split2[1]+"/");
										  break;
									  }
								}
								
							}else{
								String[] key2 = valueStr.split("=");//得到key的集合
								if(key2[0].equals(split3[0])){//如果相同则跟随集合后面添加/
								   newValue=valueStr.replace(split3[0]+"=", split2[1]+"/");
								}else{//如果不同则在集合后+key
								   // A selection with a new key is appended after "+"; an old
								   // value X=1 and a new Y=0 give X=1+Y=0.
								   newValue=valueStr+"+"+split2[1];	
								}
							  }
							  betMap.put(split2[0], newValue);
					    }else{
						    betMap.put(split2[0],  split2[1]);
					   }
					}
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				// Runs after the parse whether or not the download failed, so the match list is
				// still requested.
				loadMatchData();
			}
		}).start();
	}
	
	/**
	 * 获取竞彩篮球遍历方案号码
	 */
	private StringBuffer getStringResultJclq(String lineCode){
		// A line needs at least three non-empty fields separated by "|" (play, codes, pass type);
		// otherwise the returned buffer stays empty.
		String[] split = lineCode.split("\\|");
		 StringBuffer s = new StringBuffer();
         if(split.length>2){
		  if (StringUtil.isNotEmpty(split[0])&&StringUtil.isNotEmpty(split[1])&&StringUtil.isNotEmpty(split[2])) {
				String play = split[0];//玩法
				String code = split[1];//方案号码
				String[] split2 = code.split("\\,");
				// Mixed play ("HH") separates match and selection with ">", other plays with "=";
				// the first, last and middle elements all get the same "left e right," form.
				if("HH".equals(play)){
					for (int i = 0; i < split2.length ;i++) {
						String[] split3 = split2[i].split("\\>");
						//截取出类似于1>1格式的方案玩法
						if(i==0){//如果是第一个元素
						 s.append(split3[0]+"e"+split3[1]+",");
						}else if(i==split2.length-1){
						 s.append(split3[0]+"e"+split3[1]+",");
					    }
						else{
						 s.append(split3[0]+"e"+split3[1]+",");
					    }
					}
				}else{
					for (int i = 0; i < split2.length ;i++) {
						String[] split3 = split2[i].split("\\=");
						//截取出类似于1=1格式的方案玩法
						if(i==0){//如果是第一个元素
						 s.append(split3[0]+"e"+split3[1]+",");
						}else if(i==split2.length-1){
						 s.append(split3[0]+"e"+split3[1]+",");
					    }
						else{
						 s.append(split3[0]+"e"+split3[1]+",");
					    }
					}
					
				}
			  }
         }
		return s;
	}
	
	//存放胆码集合
	 private void getStringCodesJCLQ(String lineCode){
		 String[] split = lineCode.split("\\|");
		 StringBuffer s = new StringBuffer();
		 // Same three-field rule as above; field 2 up to the first "_" becomes the pass type, so
		 // "2*1_x" yields "2*1".
		 if(split.length>2&&StringUtil.isNotEmpty(split[0])&&StringUtil.isNotEmpty(split[1])&&StringUtil.isNotEmpty(split[2])){
		         String play = split[0];//投注类型
		         String code = split[1];//投注方案号码
				 s.append(split[1]+",");
				 danMap = BettingInfoUtils.getJCLQDanMap(code,play);
			     passType = split[2].split("\\_")[0];//过关方式
			 }
		 }
		
	
	
	 public void getXmlData(final String URL) {
			 try {	 
		    	//创建一个线程开启,一次把数据读取完成  
		        new Thread(new Runnable() {  
		            public void run() { 
		            	// The blocking XML fetch runs on the worker thread; the parsed result is
		            	// then handled through mhandler, the Handler made when the fragment was
		            	// built.
		            	final NetDataBean bean=MatchProtocal.getInstance().getProjectXMLData(URL);
		            	//回到主线程处理界面更新
		            	mhandler.post(new Runnable() {
						@Override
						public void run() {
							  // Code 0 is taken as success; on any other code the maps are left as
							  // they were, and loadMatchData still runs.
							  if(bean.getCode()==0){
								  Xml rs=(Xml)bean.getData();
					        		String query = "//row";    
					        		int count = rs.getLength(query);    
					        		String ids="";
									if(count>0){
					        			// XPath row indexes start at 1; each row overwrites codes,
					        			// type and match ids, so the last row wins.
					        			for(int i = 1;i<=count;i++){
					        				String codes = rs.getStringValue("//row["+i+"]//@codes");
					        				ids=rs.getStringValue("//row["+i+"]//@matchs");
					        				optimizeDetailType=rs.getStringValue("//row["+i+"]//@type");
					        				optimizeDetailCodes=codes;//方案
					        				//方案赋值
					        				optAllInfo.setCodes(optimizeDetailCodes);
					        				optAllInfo.setType(optimizeDetailType);
					        			}
									}
									if (optimizeDetailCodes != null) {
									// The first "|" field of the codes is the game type used to
									// build both maps from the match ids.
									gameType = optimizeDetailCodes
											.split("\\|")[0];// 赛事类型
									danMap = BettingInfoUtils.getDanMap(ids,
											gameType);
									// 投注信息
									betMap =  BettingInfoUtils.getBetMap(ids,
											gameType);
									// The pass type is only read when the codes have at least
									// three "|" fields.
									if(optimizeDetailCodes.split("\\|").length>2){
									passType = optimizeDetailCodes.split("\\|")[2]
									.split("\\_")[0];// 过关类型

									}
									}
							  }
					        	loadMatchData();
						   }
		            	}); 
		}  
		}).start();  
	 }catch(Exception e){
		 e.printStackTrace();
	 }
   }
	
	 //txt请求方案
	 private void getTxtData(final String urlString) {
	
			new Thread(new Runnable() {

				@Override
				public void run() {

					StringBuffer sb = new StringBuffer();
					URL url;
						try {
							url = new URL(urlString);

							HttpURLConnection urlConnection = (HttpURLConnection) url
									.openConnection();
							InputStream in = urlConnection.getInputStream();

							BufferedReader reader = new BufferedReader(
									new InputStreamReader(in));
							String line = "";
							// Every line read calls getStringCodes, and that method ends with
							// loadMatchData, so a file of N lines starts N match requests.
							while ((line = reader.readLine()) != null) {// 按行读取
								sb.append(line);
								optimizeDetailCodes = ReplaceUtils.txtCodeFormat(sb.toString());
									getStringCodes(optimizeDetailCodes);
							}
							//方案赋值
	        				optAllInfo.setCodes(optimizeDetailCodes);
	        				optAllInfo.setType(optimizeDetailType);
						} catch (IOException e) {
							e.printStackTrace();
							// On a read failure the match list is still requested, using whatever
							// maps were parsed before the error.
							loadMatchData();
						}
					}
			}).start();
		}
	 
	
	 /**
	  * 非竞彩txt解析方案 
	  */
	 private void getStringCodes(String lineCode)
	 {
		 // Expects "play|codes|pass_suffix"; with fewer or empty fields the maps and pass type
		 // keep their previous values.
		 String[] split = lineCode.split("\\|");
		 if(split.length>2){
			 if(StringUtil.isNotEmpty(split[0])&&StringUtil.isNotEmpty(split[1])&&StringUtil.isNotEmpty(split[2])){
			         String play = split[0];//投注类型
			         String code = split[1];//投注方案号码
					 danMap = BettingInfoUtils.getDanMap(code,play);
				     betMap =  BettingInfoUtils.getBetMap(code,play);
				     passType = split[2].split("\\_")[0];//过关方式
				 }
		 }
		 loadMatchData();
	 }
	
	
	private void loadMatchData() {
		// Depends on recommendBean set by loadData; the plan id is lowercased to build the path.
		String recommandMatchPath = ProtocolConfig.getProjectSpMatchPath(
				recommendBean.getGameid(), recommendBean.getPeriodid(),
				recommendBean.getPlanid().toLowerCase());

		VolleyRequest request = new VolleyRequest(Request.Method.GET,
				recommandMatchPath, null, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						ResponseResult result = new ResponseResult(response);
						try {
							if (result.isReqSuccess()) {

								loadingLayout.setStatus(LoadingLayout.Success);

								JSONObject items = result.getJsonObj()
										.getJSONObject("items");
								initMatchInfo(items);
								ViewUtil.setViewVisible(true, matchLl);
								ViewUtil.setViewVisible(false, openRl);
								// Turns the raw pass type into display text: "1*1" becomes "单关",
								// and "3*1" becomes "3串1".
								String pass = passType != null ? passType
										.replace("1*1", "单关").replace("*", "串")
										: "";
								passTypeTv.setText(pass);
								// A new adapter is built on every success, so it always reads the
								// current betMap and danMap.
								adapter = new ShareMatchNAdapter(getActivity(),
										recommendBean.getGameid(), matchList,
										betMap, danMap);
								matchLv.setAdapter(adapter);
								// isHeader makes sure the header row is added only once, however
								// many times the list is rebound.
								if(!isHeader){
									View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_rec, null);
									matchLv.addHeaderView(headerView);
									isHeader = true;
								}
							} else {
								loadingLayout.setErrorText(result.getDesc())
										.setStatus(LoadingLayout.Error);
							}
						} catch (Exception e) {
							e.printStackTrace();
							loadingLayout.setErrorText("数据解析失败").setStatus(
									LoadingLayout.Error);
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley error is shown as no network; the detail goes only to the
						// log.
						loadingLayout.setStatus(LoadingLayout.No_Network);
						LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
					}
				});
		request.setCookie(appSp.getAppToken());
		VolleyController.getInstance(getActivity())
				.addToQueue(request, TAG);
	}

	
	private void httpGetChatRoomArticle() {
		String url = ProtocolConfig.getBBSArticle();
		HashMap<String, String> params = new HashMap<String, String>();
		// The article is looked up by plan id, with thread id "0".
		params.put("qtype", recommendBean.getPlanid());
		params.put("tid", "0");
		VolleyRequest request = new VolleyRequest(Request.Method.POST, url,
				params, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						ResponseResult result = new ResponseResult(response);
						if (result.isReqCodeSuccess()) {
							if (result.getJsonObj().has("row")) {
								// "row" may be an array, in which case only the first article is
								// shown, or a single object; any other value hides the article
								// view.
								if (result.getRow() instanceof JSONArray) {// json的array数组
									List<ArticleBean> aList = ArticleBean
											.getList(result.getRow());
									if (aList.size() > 0) {
										ArticleBean articleBean = aList.get(0);// 只取一条数据就可以
										showArticleView(articleBean);
									} else {
										articleView.setVisibility(View.GONE);
									}
								} else if (result.getRow() instanceof JSONObject) {
									ArticleBean articleBean = ArticleBean
											.getEntity((JSONObject) result
													.getRow());
									showArticleView(articleBean);
								} else {// 空字符串 未知类型
									articleView.setVisibility(View.GONE);
								}
							} else {
								articleView.setVisibility(View.GONE);
							}
						} else {
							articleView.setVisibility(View.GONE);
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						articleView.setVisibility(View.GONE);
					}
				});
		request.setCookie(appSp.getAppToken());
		VolleyController.getInstance(getActivity())
				.addToQueue(request, TAG);
	}

	private void showArticleView(ArticleBean articleBean) {
		String month = "", day = "", time = "";

		// Only a 19-character date in the yyyy-MM-dd HH:mm:ss layout is split; characters 5–6 give
		// the month, 8–9 the day and 11 onward the time, and any other length leaves all three
		// blank.
		if (articleBean.getCreatedate().length() == 19) {
			month = articleBean.getCreatedate().substring(5, 7) + "月";
			day = articleBean.getCreatedate().substring(8, 10);
			time = articleBean.getCreatedate().substring(11);
		}
		monthTv.setText(month);
		dayTv.setText(day);
		timeTv.setText(time);
		infoTv.setText("发表于" + BBSConfig.getRoomName(articleBean.getRoomid())
				+ "吧");
		SpannableString spannablContent = SpannableStringTool
				.parseStatusString(articleBean.getContent(), getActivity(),
						new EmotionsParser(getActivity()));
		contentTv.setText(spannablContent);
		// An empty reward amount is shown as "0元".
		moneyTv.setText((StringUtil.isEmpty(articleBean.getShangsmoney()) ? "0"
				: articleBean.getShangsmoney()) + "元");
		praiseTv.setText(articleBean.getZans());
		String replys = articleBean.getReplys();
		// The Java literal is a backslash followed by a comma; only such text is split on commas
		// and shown as the digits of the second piece, and all other text is shown unchanged.
		if (replys.contains("\\,")) {
			String[] split = replys.split(",");
			Pattern compile = Pattern.compile("[^0-9]");
			Matcher matcher = compile.matcher(split[1]);
			String reply = matcher.replaceAll("").trim();
			commentTv.setText(reply);
		} else {
			commentTv.setText(articleBean.getReplys());
		}
	}
	/**
	 * Guards the one-time header insertion in loadMatchData.
	 */
	private boolean isHeader=false;
	private String gameType = "";
	private OptimizeAllInfo optAllInfo = new OptimizeAllInfo();
	private String optimizeDetailType;// 优化详情需要type参数
	/**
	 * Created when the fragment is constructed and bound to that thread's looper; the XML path
	 * uses it to get back onto that thread.
	 */
	private Handler mhandler = new Handler();
	

	private void initMatchInfo(JSONObject object) throws Exception {
		matchList = new ArrayList<MatchItem>();
		// A single match arrives as an object and is wrapped into a one-element array, so both
		// shapes go through the same loop; a null "item" leaves the list empty and optAllInfo
		// unchanged.
		if (!object.isNull("item")) {
			Object item = object.get("item");

			JSONArray itemList = null;
			if (item instanceof JSONObject) {
				itemList = new JSONArray();
				itemList.put(item);
			} else if (item instanceof JSONArray) {
				itemList = (JSONArray) item;
			}

			int length = itemList.length();

			for (int i = 0; i < length; i++) {
				JSONObject obj = itemList.getJSONObject(i);

				MatchItem MatchItem = new MatchItem();
				MatchItem.setMid(obj.getString("id"));
				MatchItem.setMatchName(obj.optString("name"));
				MatchItem.setHostName(obj.optString("hn"));
				MatchItem.setVisitName(obj.optString("vn"));
				MatchItem.setLose(obj.optString("lose", "0"));
				MatchItem.setZlose(obj.optString("zclose"));
				MatchItem.setBt(obj.optString("bt"));
				MatchItem.setAudit(obj.optString("iaudit"));
				MatchItem.setCancel(obj.optInt("cancel"));
				MatchItem.setResult(obj.optString("result"));
				MatchItem.setHostScore(obj.optString("hs"));
				MatchItem.setVisitScore(obj.optString("vs"));
				MatchItem.setHalfHostScore(obj.optString("hhs"));
				MatchItem.setHalfVisitScore(obj.optString("hvs"));

				// The match id is also kept as an integer; a non-numeric id throws here, and
				// loadMatchData reports that as a parse failure.
				MatchItem.setMids(Integer.parseInt(obj.optString("id")));

				matchList.add(MatchItem);
			}
			
			// The sort uses MatchItem's own ordering; the sorted list is shared with optAllInfo
			// for the detail screen.
			Collections.sort(matchList);
			optAllInfo.setList(matchList);
		}		

	}

	// 收到广播后刷新文章数据
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				ArticleBean articleBean = (ArticleBean) intent
						.getSerializableExtra("bbs_article_info");
				if (articleBean != null) {
					// Only intents carrying a serialized article under "bbs_article_info" update
					// the view; others are ignored.
					showArticleView(articleBean);
				}
			}
		}
	};

	/** 注册广播 **/
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_article_list");
		// On API 33 and later the receiver must state whether it is exported;
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(broadcastReceiver, filter);
		}
	}

	private void unRegisterReceiver() {// 防止异常回调
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so
		// failures are caught and logged rather than crashing onPause.
		try {
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
