/*
 * Displays one betting project's details from a JSON argument: its draw result, its bet codes and
 * its visibility state, plus actions to buy the same numbers again or open related screens.
 * onCreate parses the arguments, onCreateView inflates and binds the views, and onActivityCreated
 * installs the layout and calls loadData. loadData reads the "row" object into fields, draws the
 * result balls, then picks one of three layouts: not uploaded, single uploaded file, or a full bet
 * list. Game "50" first fetches extra DltLsmBean rows from the server and falls back to plain
 * parsing on any failure. The fields filled by loadData are later read by the click handlers.
 */
package com.prirara.activity.project.newproject;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.activity.common.WebActivity;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.project.RuleLsmActivity;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.adapter.project.SzcBetCodeAdapter;
import com.prirara.base.BaseProgressFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.MatchItem;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bean.TradeBean;
import com.prirara.bean.game.DltLsmBean;
import com.prirara.bean.project.BallBetBean;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.project.ggcensus.DltGgCensus;
import com.prirara.fragment.project.ggcensus.Pl3GgCensus;
import com.prirara.fragment.project.ggcensus.Pl5GgCensus;
import com.prirara.fragment.project.ggcensus.QxcGgCensus;
import com.prirara.net.ResponseResult;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.widget.ListViewForScrollView;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own click listener, and onClick dispatches on the clicked view's id.
 */
public class BettingHmOtherFragment extends BaseProgressFragment implements View.OnClickListener{

	private static final String TAG = "BettingHmOtherFragment";
	private View mContentView;
	/**
	 * When true, showResultView hides the continue-buying row; it is auto-unboxed there.
	 */
	private Boolean mIsOriginal;
	private boolean isBetExpand = true;
	private LinearLayout  mContinueLl;
	
	private GameData gameData;
	private LinearLayout mSzcFileUpLl, mSzcContentLl, mSzcOpenContent, mSzcAddLl,
			mSzcBetLl, mSzcOpenLl, mSzcNoContentLl;
	private ListViewForScrollView mMatchLv;

	/**
	 * ccodes holds the bet entries separated by ";". singleUploadURL is set only in the ifile == 1
	 * branch, and the file-up click checks it before opening.
	 */
	private String ccodes, gameId, periodid, source, singleUploadURL;
	private TextView mSzcNoContentTv, isFileUpTv;
	private Button mCotinueBt, mGoSzcCard;

	/**
	 * Rebuilt by initCodeData or showDltLsmProjectView. Its size becomes the bet count in toHM, or
	 * 0 if no list was ever built.
	 */
	private List<BallBetBean> clist;
	//定义期次
	List<Period> periods = new ArrayList<Period>();
	private JSONObject projectJson;
	private String hid, betMoney, betMultiple, descStr;
	// 是否可公开
	private int iopen, upload, award, cast, ifile;
	TextView lsmHintTv;
    private boolean isHint;
    TextView tv_gg_detail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// projectJson must be parsed here, before loadData runs in onActivityCreated. If it stays
		// null, loadData throws, falls into its catch, and shows the failure state.
		initParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept rather than returned, because super.onCreateView supplies the
		// progress container and setContentView fills it later.
		mContentView = inflater.inflate(R.layout.fragment_bet_hm_other, null);
		initView(mContentView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(mContentView);
		setEmptyText("数据解析失败");
		// loadData runs only after setContentView, so every bound view is already inside the
		// container.
		loadData();
	}

	private void initParams() {
		if (getArguments() != null) {
			try {
				Bundle args = getArguments();
				// The "JSON" extra is read through toString, so a String or any object whose text
				// is JSON works. Any exception here skips the remaining reads.
				projectJson = new JSONObject(args.get("JSON").toString());
				betMoney = args.getString("BETMONEY");
				betMultiple = args.getString("BETMULTIPLE");
				// getBoolean yields false when the key is absent.
				mIsOriginal = args.getBoolean("ISORIGINAL");
			} catch (Exception e) {
				toastShow("获取方案信息失败!");
			}
		}
	}

	private void initView(View mContentView) {
		mSzcFileUpLl = (LinearLayout) mContentView.findViewById(R.id.szc_is_fileup);
		mSzcContentLl = (LinearLayout) mContentView.findViewById(R.id.szc_bet_content);
		mSzcNoContentLl = (LinearLayout) mContentView.findViewById(R.id.szc_bet_no_content);
		mSzcNoContentTv = (TextView) mContentView.findViewById(R.id.bet_noContent_tv);
		mSzcOpenContent = (LinearLayout) mContentView.findViewById(R.id.open_prize_content);
		mSzcOpenLl = (LinearLayout) mContentView.findViewById(R.id.open_prize_ll);
		mMatchLv = (ListViewForScrollView) mContentView.findViewById(R.id.bet_lv_match);
		mSzcAddLl = (LinearLayout) mContentView.findViewById(R.id.szc_bet_add);
		mCotinueBt = (Button) mContentView.findViewById(R.id.continue_go_buy);
		mGoSzcCard = (Button) mContentView.findViewById(R.id.go_to_szccard);
		mContinueLl = (LinearLayout) mContentView.findViewById(R.id.continue_go_buy_ll);

		isFileUpTv = (TextView) mContentView.findViewById(R.id.is_file_up_tv);
		mSzcBetLl = (LinearLayout) mContentView.findViewById(R.id.szc_bet_ll);
		lsmHintTv = (TextView) mContentView.findViewById(R.id.lsmHintTv);
		tv_gg_detail = (TextView) mContentView.findViewById(R.id.tv_gg_detail);

		// These five ids are the only cases onClick handles.
		mSzcFileUpLl.setOnClickListener(this);
		mCotinueBt.setOnClickListener(this);
		mGoSzcCard.setOnClickListener(this);
        lsmHintTv.setOnClickListener(this);
        tv_gg_detail.setOnClickListener(this);
	}

	/**
	 * Filled near the end of loadData and passed to the census screens. They start as "" so an
	 * earlier exception leaves empty extras rather than null.
	 */
	String wininfo = "",bonus_pre="",bonus_after="";
    /**
     * 初始化界面数据
     */
    private void loadData() {
        // Keeps the progress indicator up until one of the layout methods calls
        // setContentShown(true).
        setContentShown(false);
        try {
    		// getString and getInt throw on a missing key and send control to the catch. periodid
    		// and wininfo use opt and become "" when absent.
    		JSONObject rowJson = projectJson.getJSONObject("row");
            hid = rowJson.getString("projid");
            iopen = rowJson.getInt("iopen");
            upload = rowJson.getInt("upload");
            gameId = rowJson.getString("gameid");
            periodid = rowJson.optString("periodid");
            ccodes = rowJson.getString("ccodes");
            source = rowJson.getString("source");
            award = rowJson.getInt("award");
            // descStr stays null when "award" is missing or JSON null, and every later isEmpty
            // check then treats the result as not drawn.
            if (!projectJson.isNull("award"))
            {
            	JSONObject aawardJson = projectJson.getJSONObject("award");
            	descStr = aawardJson.getString("cawardcode");
            }
            
    		cast = rowJson.getInt("icast");
    		ifile = rowJson.getInt("ifile");
            gameData = GameTypeManager.getInstance().getAllGameData(gameId);
    		
			// Runs before the branch, so the result balls appear under all three layouts. A throw
			// from initMatchInfo goes to the catch.
			showResultView(descStr, initMatchInfo(projectJson));
            // Empty ccodes wins over ifile, so a single-upload project with no codes still shows
            // the not-uploaded layout.
            if (StringUtil.isEmpty(ccodes)) {
            	// ccodes为空，进行显示未上传
            	showNoContView(iopen, upload);
            } else if (ifile == 1) {
                // 单次上传
                singleUploadURL = ProtocolConfig.getSingleUploadProjectPath(gameId, periodid, ccodes);
                showSingleUpView(iopen, descStr);
            }else {
            	// 根据期次和游戏id判断可见
				 showProjectView(gameId, descStr, ccodes);
            }

            wininfo = rowJson.optString("wininfo");
            // "bonus" and "tax" are required. A missing key throws after a layout was already
            // shown and switches the screen to the empty state.
            bonus_pre = rowJson.getString("bonus");
            bonus_after = rowJson.getString("tax");

            // Only cast 3 offers the detail link, which jumpToSzcGgDetail opens for game ids
            // 50–53.
            if(cast == 3)
            {
            	tv_gg_detail.setVisibility(View.VISIBLE);
            }else {
            	tv_gg_detail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	setEmptyText("获取方案信息失败");
        	toast_bottomShow("获取方案信息失败");
        	setContentEmpty(true);
            setContentShown(true);
        }
    }

    /**
     * 未上传和截止未公开的状态
     */
	private void showNoContView(int iopen, int upload) {
		mSzcNoContentLl.setVisibility(View.VISIBLE);
		mSzcContentLl.setVisibility(View.GONE);
		mSzcFileUpLl.setVisibility(View.GONE);
		setContentShown(true);

		String txt = "";
		// Example: iopen 2 with upload 0 shows "方案未上传", and iopen 2 with upload 1 shows "对参与人员公开".
		// Values outside 0–3 leave the text empty.
		switch (iopen) {
        case 0:
        	txt = "方案未上传";
            break;

        case 1:
        	txt = "截止后公开";
        	if(upload == 0)
        		txt = "方案未上传";
            break;

        case 2:
        	txt = "对参与人员公开";
        	if(upload == 0)
        		txt = "方案未上传";
            break;

        case 3:
        	txt = "截止后对参与人公开";
        	if(upload == 0)
        		txt = "方案未上传";
            break;

        default:
            break;
		}
		mSzcNoContentTv.setText(txt);
		isFileUpTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_grey_normal));
	}

	// 显示文件单次上传
    public void showSingleUpView(int openType, String descStr) {
        setContentShown(true);
        mSzcFileUpLl.setVisibility(View.VISIBLE);
        mSzcNoContentLl.setVisibility(View.GONE);

        LogUtils.d(TAG, "descStr" + descStr);
		if (StringUtil.isNotEmpty(descStr)) {
			mSzcContentLl.setVisibility(View.VISIBLE);
			mSzcBetLl.setVisibility(View.VISIBLE);
			mSzcOpenLl.setVisibility(View.VISIBLE);
			mSzcOpenContent.setVisibility(View.VISIBLE);
		} else {
			mSzcContentLl.setVisibility(View.GONE);
			mSzcBetLl.setVisibility(View.GONE);
			mSzcOpenLl.setVisibility(View.GONE);
			mSzcOpenContent.setVisibility(View.GONE);
		}

		// This is the default for openType 0 or any value outside 1–3.
		String txt = "对所有人公开";

		if (openType == 1) {
			txt = "截止后公开";
		} else if (openType == 2) {
			txt = "对参与人员公开";
		} else if (openType == 3) {
			txt = "截止后对参与人公开";
		}
		mSzcNoContentTv.setText(txt);
    }

    /**
     * 显示开奖号码
     */
	private void showResultView(String descStr, List<MatchItem> matchItems) {
		// Clears old balls so a repeated call does not append a second set. The rows stay hidden
		// when there is no result.
		mSzcOpenContent.setVisibility(View.GONE);
		mSzcOpenLl.setVisibility(View.GONE);
		mSzcOpenContent.removeAllViews();

		if (mIsOriginal)
			mContinueLl.setVisibility(View.GONE);
		else
			mContinueLl.setVisibility(View.VISIBLE);

		if (StringUtil.isEmpty(descStr) ) {
			return;
		}

		mSzcAddLl.setVisibility(View.VISIBLE);
		mSzcOpenLl.setVisibility(View.VISIBLE);
		mSzcOpenContent.setVisibility(View.VISIBLE);

		// Example: "01,05,12,23,30|03,08" splits into front "01,05,12,23,30", so bigNum = 5. The
		// back adds "03" and "08", giving count = 7. Indices 0–4 get the red background and 5–6
		// get the blue one. Without "|", every ball is red.
		String[] award = SplitUtil.split(descStr, "|");
		List<String> mArrayList = new ArrayList<>();
		Collections.addAll(mArrayList, SplitUtil.split(award[0], ","));
		int bigNum = mArrayList.size();

		if (award.length > 1)
		{
			Collections.addAll(mArrayList, SplitUtil.split(award[1], ","));
		}

		int count = mArrayList.size();

		for (int i = 0; i < count; i++) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_column, null, false);

			TextView mText = (TextView) v.findViewById(R.id.text);
			String code = mArrayList.get(i);
			mText.setTextSize(11);
			mText.setText(code);
			mText.setGravity(Gravity.CENTER);
			mText.setTextColor(Color.WHITE);
			if (i < bigNum) {
				// 红色
				mText.setBackgroundResource(R.drawable.lottery_result_normal);
			} else {
				// 蓝色
				mText.setBackgroundResource(R.drawable.lottery_result_blue);
			}
			mSzcOpenContent.addView(v);
		}
	}

	// 显示详细投注信息
    private void showProjectView(String gameId, String descStr, String ccodes) {
		setContentShown(true);
    	String txt = "对所有人公开";
		if (iopen == 1) {
			txt = "截止后公开";
		} else if (iopen == 2) {
			txt = "对参与人员公开";
		} else if (iopen == 3) {
			txt = "截止后对参与人公开";
		}
		mSzcNoContentTv.setText(txt);
		mSzcNoContentLl.setVisibility(View.GONE);
		mSzcFileUpLl.setVisibility(View.GONE);
		mSzcContentLl.setVisibility(View.VISIBLE);
        // The DLT path waits for the network and calls its own list builder; every other game
        // parses immediately.
        if (GameConfig.isDLT(gameId)) {
            httpGetDltLsm();
        } else {
            initCodeData(gameId, ccodes, descStr);
        }
    }

    // 解析投注号码并显示
    private void initCodeData(String gameId, String ccodes, String descStr) {
		Logger.d("ccodes : " + ccodes + "\nresultCodes : " + descStr);
		// Each ";" entry becomes one list row. "50" uses the DLT parser, "01" uses the SSQ parser
		// with gameId, and all other ids use the generic parser, each scored against descStr.
		String[] betCodes = SplitUtil.split(ccodes, ";");
		clist = new ArrayList<BallBetBean>();

		if("50".equals(gameId)) {
			for (String bCodes : betCodes) {
				BallBetBean bean = BettingInfoUtils.getDLTBetProject(bCodes, descStr);
				clist.add(bean);
			}
		}else if("01".equals(gameId)) {
			for (String bCodes : betCodes) {
				BallBetBean bean = BettingInfoUtils.getSSQBetProject(bCodes, descStr,gameId);
				clist.add(bean);
			}
		}else {
			for (String bCodes : betCodes) {
				BallBetBean bean = BettingInfoUtils.getBetProject(bCodes, descStr,gameId);
				clist.add(bean);
			}
		}

		SzcBetCodeAdapter adapter = new SzcBetCodeAdapter(getActivity(), clist, gameId);
		mMatchLv.setAdapter(adapter);
	}

	// 解析对阵数据
    private List<MatchItem> initMatchInfo(JSONObject projectJson) throws Exception {
        List<MatchItem> matchItems = new ArrayList<>();
        // An empty list is returned when "matchs" or "match" is missing or null. A null from
        // MatchItem.getList skips sorting and is returned as null.
        if (projectJson.isNull("matchs"))
            return matchItems;

        JSONObject matchsJson = projectJson.getJSONObject("matchs");
        if (matchsJson.isNull("match")) {
            return matchItems;
        }

        Object matchObj = matchsJson.get("match");
        matchItems = MatchItem.getList(matchObj, gameId);
        if (matchItems != null) {
        	//排序
			ReplaceUtils.sortMatchItemList(matchItems);
		}
        return matchItems;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continue_go_buy:
			LogUtils.d(TAG,"发起一注合买");
			// 获取在售期次信息
			new Thread(() -> {
				try {
					NetDataBean dataBean = PeriodProtocal.getInstance().getSalePeriodData(gameId);
					if (dataBean.getCode() == 0) {
						List<Period> perods = (List<Period>) dataBean.getData();
                        periods.addAll(perods);
						toHM();
					}
                } catch (Exception e) {
                    e.printStackTrace();
				}
			}).start();
			break;
		case R.id.szc_is_fileup:
			// Does nothing unless loadData took the ifile == 1 branch.
			if (StringUtil.isNotEmpty(singleUploadURL))
			{
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("title","方案详情");
				intent.putExtra("url", singleUploadURL);
				startActivity(intent);
			}
			break;
		case R.id.go_to_szccard:
			// gameData comes from GameTypeManager in loadData.
			startActivity(new Intent(getActivity(), gameData.getGameClass()));
			break;
		case R.id.lsmHintTv:
			startActivity(new Intent(getActivity(), RuleLsmActivity.class));
			break;
		case R.id.tv_gg_detail:
			jumpToSzcGgDetail();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转中奖信息
	 */
	private void jumpToSzcGgDetail() {
		Intent intent ;
		// iszhui depends on the last ":" field of the whole ccodes string. Example:
		// "...|06,07:1:2" ends in "2", so iszhui is "1". With several ";" entries, only the final
		// entry decides. Ids other than 50–53 open nothing.
		if("50".equals(gameId)) {
			String iszhui = "0";
			if(StringUtil.isNotEmpty(ccodes)) {
				String[] temp = ccodes.split(":");
				if("2".equals(temp[temp.length-1])) {
					iszhui = "1";
				}else {
					iszhui = "0";
				}
			}

			intent = new Intent(getActivity(), DltGgCensus.class);
			intent.putExtra("gg_wininfo", wininfo);
			intent.putExtra("gg_bonus_pre", bonus_pre);
			intent.putExtra("gg_bonus_after", bonus_after);
			intent.putExtra("gg_pid", periodid);
			intent.putExtra("gg_iszhui", iszhui);
			getActivity().startActivity(intent);
		}else if("51".equals(gameId)) {
			intent = new Intent(getActivity(), QxcGgCensus.class);
			intent.putExtra("gg_wininfo", wininfo);
			intent.putExtra("gg_bonus_pre", bonus_pre);
			intent.putExtra("gg_bonus_after", bonus_after);
			intent.putExtra("gg_pid", periodid);
			getActivity().startActivity(intent);
		}else if("52".equals(gameId)){
			intent = new Intent(getActivity(), Pl5GgCensus.class);
			intent.putExtra("gg_wininfo", wininfo);
			intent.putExtra("gg_bonus_pre", bonus_pre);
			intent.putExtra("gg_bonus_after", bonus_after);
			intent.putExtra("gg_pid", periodid);
			getActivity().startActivity(intent);
		}else if("53".equals(gameId)){
			intent = new Intent(getActivity(), Pl3GgCensus.class);
			intent.putExtra("gg_wininfo", wininfo);
			intent.putExtra("gg_bonus_pre", bonus_pre);
			intent.putExtra("gg_bonus_after", bonus_after);
			intent.putExtra("gg_pid", periodid);
			getActivity().startActivity(intent);
		}
	}

    /**
     * 跳转到发起合买
     */
    private void toHM() {
    	// betMoney and betMultiple must be numeric strings. A parse failure throws back to the
    	// click thread's catch, so no screen opens.
    	if(periods != null && periods.size()>0) {
    		Intent hm = new Intent(context, CreateHMActivity.class);
    		TradeBean trade = new TradeBean();
    		trade.setGid(gameId);
    		trade.setMoney(Integer.parseInt(betMoney));
    		trade.setZhushu(clist == null ? 0 : clist.size());
    		trade.setMuli(Integer.parseInt(betMultiple));
    		trade.setCodes(ccodes);
    		trade.setType(1);

			// The first sale period returned is used as the new trade's period.
			trade.setPid(periods.get(0).getPeriodId());

    		hm.putExtra("key_trade", trade);
    		// NEW_TASK is set because this runs from the click thread rather than the main thread.
    		hm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		getActivity().startActivity(hm);
    	}else {
    		toastShow("获取投注期次失败,无法再次购买此号!");
    	}
    }

	// 查询大乐透乐善码数据
	private void httpGetDltLsm() {
		// POSTs with the app token as the Cookie header. The request runs on the io scheduler and
		// delivers on the main thread, and the subscription is handed to addDisposable.
		OkGo.<String>post(ProtocolConfig.getDltLsmPath(hid))
				.headers("Cookie", appSp.getAppToken())
				.converter(new StringConvert())
				.adapt(new ObservableResponse<String>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(Response<String> o) {
						// Every failure path, including an HTTP error, a bad code, a parse
						// exception and onError, falls back to initCodeData, so the bet list still
						// appears without extra rows.
						if (o.isSuccessful()) {
							try {
								ResponseResult resp = new ResponseResult(o.body());
								if (resp.isReqCodeSuccess()) {

									List<DltLsmBean> lsmBeanList = new ArrayList<>();
									// getJSONObject throws when "rows" is missing, which leads to
									// the fallback; without a "row" key the list stays empty and
									// only the plain DLT rows show.
									JSONObject rowsJson = resp.getJsonObj().getJSONObject("rows");
									if (rowsJson != null && rowsJson.has("row")) {
										Object lsmObj = rowsJson.get("row");
										lsmBeanList = DltLsmBean.getList(lsmObj);
									}
									showDltLsmProjectView(gameId, lsmBeanList, ccodes, descStr);
								} else {
									initCodeData(gameId, ccodes, descStr);
								}
							} catch (Exception e) {
                                e.printStackTrace();
                                initCodeData(gameId, ccodes, descStr);
                            }
                        } else {
                            initCodeData(gameId, ccodes, descStr);
                        }
					}

					@Override
					public void onError(Throwable e) {
						initCodeData(gameId, ccodes, descStr);
					}
					@Override
					public void onComplete() {

					}
				});

	}

	/**
	 * 显示带乐善码的大乐透方案
	 * @param gameid
	 * @param lsmBeans
	 * @param ccodes
	 * @param result
	 */
	private void showDltLsmProjectView(String gameid, List<DltLsmBean> lsmBeans,
                                             String ccodes, String result) {
		Logger.d("gameid : " + gameid +
				"\nccodes : " + ccodes + "\nresult : " + result);
		String[] betCodes = SplitUtil.split(ccodes, ";");
		clist = new ArrayList<>();

		for (String bCodes : betCodes) {
			BallBetBean bean = BettingInfoUtils.getDLTBetProject(bCodes, result);
			Logger.e(bean.toString());
			clist.add(bean);

			if (lsmBeans != null && lsmBeans.size() > 0) {
				for (DltLsmBean lsmBean : lsmBeans) {
					// An extra row is attached after an entry only when its code equals the entry
					// string exactly, its lsm contains "|", and the parsed game type contains
					// "追加". The extra row is parsed from lsm + ":1:2" and scored against the
					// matched code.
					if (StringUtil.isNotEmpty(lsmBean.getCode())
							&& bCodes.equals(lsmBean.getCode())
							&& lsmBean.getLsm().contains("|")
							&& bean.getGameType().contains("追加")) {
						BallBetBean bean1 = BettingInfoUtils.getDLTBetProject(lsmBean.getLsm() + ":1:2", lsmBean.getCode());
						bean1.setLsm(true);
						clist.add(bean1);
						// Removing the matched row and breaking at once avoids iterating the
						// changed list. Each row pairs with at most one entry, so duplicate
						// entries need separate rows. This also mutates the caller's list.
						lsmBeans.remove(lsmBean);
						break;
					}
				}
			}
		}
		SzcBetCodeAdapter adapter = new SzcBetCodeAdapter(getActivity(), clist, gameid);
		mMatchLv.setAdapter(adapter);
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending messages or callbacks on the base class handler once the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
