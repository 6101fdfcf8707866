/*
 * Shows the bet content of a group-buy football-pool plan and keeps it up to date. The plan JSON
 * from the arguments is parsed on a worker thread in loadData. That thread fetches the period's
 * matches and, for plans not yet awarded, the live scores, using blocking requests. It then posts
 * a message to mHandler, which builds the match list or a lock view on the main thread. For
 * unawarded plans, one Rx poll checks a change flag every 30 seconds and calls loadData again when
 * it is set. The pass_ fields, wininfo and the bonus values are filled during loading and later
 * passed on to the pass-statistics screen.
 */
package com.prirara.activity.project.newproject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.project.ProjectMatchZcBqcAdapter;
import com.prirara.adapter.project.ProjectMatchZcJqsAdapter;
import com.prirara.adapter.project.ProjectMatchZcRx9Adapter;
import com.prirara.adapter.project.ProjectMatchZcSfcAdapter;
import com.prirara.base.BaseProgressFragment;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.project.ZcMatchBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.project.ggcensus.ZcBqcCensus;
import com.prirara.fragment.project.ggcensus.ZcGgCensus;
import com.prirara.fragment.project.ggcensus.ZcJqcCensus;
import com.prirara.net.ResponseResult;
import com.prirara.ui.CodeListView;
import com.prirara.util.FormatUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 合买方案详情 足彩(胜负彩、任九、进球彩、半全场)投注内容
 */
public class BettingHmZcFragment extends BaseProgressFragment {

    /**
     * The what codes are shared by loadData, which sets them, and mHandler, which switches on
     * them; no message uses 2 or 3.
     */
    private final int MSG_MATCH_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    private final int MSG_LOCK_VIEW = 4;

    private View mContentView;
    private LinearLayout mMatchContentLl;
    private LinearLayout mMatchNoCotentLl;
    private TextView openTypeHintTv;
    private TextView singleUploadTv;
    private TextView tv_gg_detail;
    private CodeListView betLv;
    private BaseAdapter adapter;
    /**
     * Header views can only be added to the list once, and showBetMatchView runs again on every
     * reload, so this flag keeps it to one header.
     */
    private boolean haveHeader = false;

    private JSONObject projectJson;
    private boolean isCopyProjectOriginal = false;
    /**
     * Set on the worker thread when polling starts and cleared only in the poll's onError, so
     * repeated loadData calls never start a second interval.
     */
    private boolean isLivePolling = false;

    /**
     * Copied from the row in loadData and read by jumpToZcGgDetail; they stay empty until a load
     * has parsed a row.
     */
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_pid = "";
    private String wininfo = "";
    private String bonus_pre = "";
    private String bonus_after = "";
    private boolean isaward = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A message can arrive after the activity is finishing or before the view exists, so
            // it is dropped in those cases.
            if (getActivity() == null || getActivity().isFinishing() || mContentView == null) return;
            try {
                Object obj = message.obj;
                switch (message.what) {
                    case MSG_MATCH_SUCCESS:
                        if (obj instanceof ProjectDetailBean) {
                            setContentShown(true);
                            mMatchNoCotentLl.setVisibility(View.GONE);
                            mMatchContentLl.setVisibility(View.VISIBLE);
                            ProjectRowBean rowBean = ((ProjectDetailBean) obj).getRowBean();
                            // The pass-statistics link is shown only when the row's icast is 3.
                            ViewUtil.setViewVisible(rowBean.getIcast() == 3, tv_gg_detail);
                            showBetMatchView((ProjectDetailBean) obj);
                        }
                        break;
                    case MSG_LOCK_VIEW:
                        if (obj instanceof ProjectDetailBean) {
                            ProjectRowBean rowBean = ((ProjectDetailBean) obj).getRowBean();
                            // The lock view uses the row's iopen string and its upload flag parsed
                            // to int to choose its hint text.
                            showLockView(rowBean.getIopen(), FormatUtil.str2int(rowBean.getUpload()));
                        }
                        break;
                    case MSG_ERROR:
                        setEmptyText("获取方案信息失败");
                        toast_bottomShow("获取方案信息失败");
                        setContentEmpty(true);
                        setContentShown(true);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The base class builds its own view in super.onCreateView, and
        // this layout is attached to it later with setContentView.
        mContentView = inflater.inflate(R.layout.fragment_zc_hm_bet, null);
        initView(mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setContentView must come before loadData, because the handler branches show and hide
        // views inside mContentView.
        setContentView(mContentView);
        setEmptyText("数据解析失败");
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending result messages so a load that finishes after the view is gone does not
        // touch released views.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Cancels the blocking match and live requests, which both carry tag(this); the blocked
        // worker call then fails and ends in MSG_ERROR.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initParams(Bundle bundle) {
        if (bundle == null) return;
        try {
            // A missing "JSON" entry throws here and is caught, leaving projectJson null, so
            // loadData reports MSG_ERROR instead of loading.
            projectJson = new JSONObject(bundle.get("JSON").toString());
            isCopyProjectOriginal = bundle.getBoolean("ISCOPYORIGINAL");
        } catch (Exception e) {
            toastShow("获取方案信息失败!");
        }
    }

    private void initView(View view) {
        mMatchContentLl = (LinearLayout) view.findViewById(R.id.match_betting_content_ll);
        mMatchNoCotentLl = (LinearLayout) view.findViewById(R.id.match_betting_no_content_ll);
        openTypeHintTv = (TextView) view.findViewById(R.id.openTypeHintTv);
        singleUploadTv = (TextView) view.findViewById(R.id.singleUploadTv);
        betLv = (CodeListView) view.findViewById(R.id.betLv);
        tv_gg_detail = (TextView) view.findViewById(R.id.tv_gg_detail);
        tv_gg_detail.setOnClickListener(v -> jumpToZcGgDetail());
    }

    // 加载数据
    private void loadData() {
        // With no plan JSON there is nothing to parse, so the error state is shown straight away.
        if (projectJson == null) {
            mHandler.sendEmptyMessage(MSG_ERROR);
            return;
        }
        setContentShown(false);
        // The HTTP calls below use blocking execute(), so the whole load runs off the main thread
        // and returns its result only through mHandler.
        ThreadManager.getInstance().execute(() -> {
            Message message = mHandler.obtainMessage();
            try {
                ProjectDetailBean projectBean = new ProjectDetailBean();
                ProjectRowBean rowBean = ProjectRowBean.getEntity(projectJson.getJSONObject("row"));
                projectBean.setRowBean(rowBean);

                // The ids fall back to "" rather than null. jumpToZcGgDetail then compares them
                // with equals without a null check.
                pass_gid = FormatUtil.getNotNullStr(rowBean.getGameid(), "");
                pass_hid = FormatUtil.getNotNullStr(rowBean.getProjid(), "");
                pass_pid = FormatUtil.getNotNullStr(rowBean.getPeriodid(), "");
                wininfo = rowBean.getWininfo();
                bonus_pre = rowBean.getBonus();
                bonus_after = rowBean.getTax() + "";
                // An award value of 2 marks the plan as awarded, and awarded plans skip both the
                // live-score fetch and the polling.
                isaward = rowBean.getAward() == 2;

                String ccodes = rowBean.getCcodes();
                int iopen = FormatUtil.str2int(rowBean.getIopen());
                // An empty ccodes, or a plan that ProjectUtil.isCpNeedShowLockView says must stay
                // hidden, gets the lock view, and no match data is fetched for it.
                if (StringUtil.isEmpty(ccodes) || ProjectUtil.isCpNeedShowLockView(rowBean.getProjid(), iopen,
                        rowBean.getEndtime(), isCopyProjectOriginal)) {
                    message.what = MSG_LOCK_VIEW;
                } else {
                    // Order matters: initRowData fills the bet list, httpGetMatchData the match
                    // list, and getZcMatchIds needs both to build the id string for the live
                    // request.
                    projectBean = initRowData(rowBean, projectBean);
                    projectBean = httpGetMatchData(rowBean, projectBean);
                    if (!isaward) {
                        String zcMatchIds = ProjectUtil.getZcMatchIds(rowBean.getGameid(),
                                projectBean.getZcMatchList(), projectBean.getZcBetList());
                        if (StringUtil.isNotEmpty(zcMatchIds)) {
                            projectBean = httpGetLiveData(projectBean, zcMatchIds);
                        }
                        if (!isLivePolling) {
                            isLivePolling = true;
                            // Posted to the main thread so the Rx chain is set up there. Inside
                            // the lambda, this is the fragment.
                            mHandler.post(this::httpLiveChange);
                        }
                    }
                    message.what = MSG_MATCH_SUCCESS;
                }
                // obj is set for both the lock and the success path, because both handler branches
                // read the row from it; on an exception it is not set, and MSG_ERROR ignores it.
                message.obj = projectBean;
            } catch (Exception e) {
                e.printStackTrace();
                message.what = MSG_ERROR;
            }
            mHandler.sendMessage(message);
        });
    }

    // 解析注单:单式上传为文件地址,其余解析为投注列表
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        String ccodes = rowBean.getCcodes();
        // When ifile is "1", ccodes is passed to the upload path builder as a file reference and
        // no bet list is parsed, so getZcBetList stays unset.
        if ("1".equals(rowBean.getIfile())) {
            detailBean.setSingleUploadUrl(ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(),
                    rowBean.getPeriodid(), ccodes));
        } else {
            detailBean.setZcBetList(ProjectUtil.getLzcBetList(rowBean.getGameid(), ccodes));
        }
        // A plan whose source is "40" and whose ccodes has no ".txt" gets the getGuoLvProjectPaht
        // address, even when the branch above already set an upload address. ccodes is non-empty
        // here because loadData checked it first.
        if ("40".equals(rowBean.getSource()) && !ccodes.contains(".txt")) {
            detailBean.setSingleUploadUrl(ProtocolConfig.getGuoLvProjectPaht(rowBean.getGameid(),
                    rowBean.getProjid()));
        }
        return detailBean;
    }

    // 获取期次对阵
    private ProjectDetailBean httpGetMatchData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        // Blocking GET on the worker thread. A network failure throws out of this method, so
        // loadData shows MSG_ERROR.
        Response<String> response = OkGo.<String>get(
                ProtocolConfig.getZcPeriodPath(rowBean.getGameid(), rowBean.getPeriodid()))
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        // A failed status, or a reply without rows.row, leaves the match list unset without an
        // error, and the adapters receive whatever getZcMatchList then returns.
        if (response.isSuccessful()) {
            JSONObject jsonObj = new ResponseResult(response.body()).getJsonObj();
            JSONObject rowsObj = jsonObj.optJSONObject("rows");
            if (rowsObj != null && rowsObj.has("row")) {
                detailBean.setZcMatchList(ZcMatchBean.getList(rowsObj.get("row")));
            }
        }
        return detailBean;
    }

    // 获取直播比分
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean detailBean, String zcMatchIds) {
        // Every failure path below still ends with this list, empty if nothing was fetched, so the
        // adapters always get a live list.
        List<ProjectLiveZqBean> zqLiveMatchList = new ArrayList<>();
        try {
            String periodid = detailBean.getRowBean().getPeriodid();
            // The first two characters of the period are dropped: "12345" becomes "345". A period
            // of two characters or fewer gives "".
            String pid = StringUtil.isNotEmpty(periodid) && periodid.length() > 2 ? periodid.substring(2) : "";
            String gameid = detailBean.getRowBean().getGameid();
            // Game 83 maps to type "6", game 82 to "7", and every other game, such as 80 or 81, to
            // "3".
            String type = "83".equals(gameid) ? "6" : "82".equals(gameid) ? "7" : "3";
            Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectZqLive(type, pid, zcMatchIds))
                    .headers("Cookie", appSp.getAppToken())
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
            if (response.isSuccessful()) {
                ResponseResult result = new ResponseResult(response.body());
                if (result.isReqCodeSuccess()) {
                    // Rows are read only when both the HTTP status and the reply's own code report
                    // success; a null parse result adds nothing.
                    List<ProjectLiveZqBean> zqList = ProjectLiveZqBean.getList(result.getJsonObj().get("row"));
                    if (zqList != null) {
                        zqLiveMatchList.addAll(zqList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        detailBean.setZqLiveMatchList(zqLiveMatchList);
        return detailBean;
    }

    // 即时比分有变化时重新加载,5秒后开始,每30秒一次
    private void httpLiveChange() {
        // The first tick comes after 5 seconds, then one every 30. Each tick sends a GET on the io
        // scheduler, and a failed request becomes an empty Observable, so one error does not end
        // the interval.
        Observable.interval(5, 30, TimeUnit.SECONDS)
                .flatMap(aLong -> OkGo.<String>get(ProtocolConfig.zqLiveChange())
                        .headers("Cookie", appSp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.<Response<String>>empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable, and this observer keeps no
                        // other reference to it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (!response.isSuccessful()) return;
                        try {
                            JSONObject rows = new JSONObject(response.body()).getJSONObject("rows");
                            // A non-zero zc_change triggers a full reload, but only while the
                            // fragment is still added. A reply without rows or zc_change throws
                            // and is ignored.
                            if (rows.getInt("zc_change") != 0 && isAdded()) {
                                loadData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets a later loadData start a new poll once this
                        // stream has ended with an error.
                        isLivePolling = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the no-content panel instead of the bet list, with a status hint built from iopen and
     * the upload flag.
     */
    private void showLockView(String iopen, int iupload) {
        setContentShown(true);
        mMatchNoCotentLl.setVisibility(View.VISIBLE);
        mMatchContentLl.setVisibility(View.GONE);
        openTypeHintTv.setText(ProjectUtil.getProjectStatusString(iopen, iupload));
    }

    // 赛事、投注
    private void showBetMatchView(ProjectDetailBean detailBean) {
        ProjectRowBean rowBean = detailBean.getRowBean();
        boolean ifile = "1".equals(rowBean.getIfile());
        boolean isForwardSource = "40".equals(rowBean.getSource());
        // The upload link appears only for file plans or source-"40" plans that actually got an
        // address from initRowData.
        ViewUtil.setViewVisible((ifile || isForwardSource) && StringUtil.isNotEmpty(detailBean.getSingleUploadUrl()),
                singleUploadTv);
        // The listener captures this load's detailBean, so after a reload it opens the newest
        // address, because the listener is set again each time.
        singleUploadTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "方案详情");
            bundle.putString("url", detailBean.getSingleUploadUrl());
            startAct(WebActivity.class, bundle);
        });

        if (!haveHeader) {
            haveHeader = true;
            betLv.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_project_match, null));
        }
        // One timestamp is taken per build and passed to every adapter, so all rows are compared
        // against the same time.
        String currentDate = DateUtil.getCurrentDateTime();
        // Game 80 shows the full match list. Game 81 narrows it with getRx9MatchList, game 82 uses
        // its own adapter, and game 83 builds rows with getBqcMatchList and passes no separate bet
        // list.
        switch (FormatUtil.getNotNullStr(rowBean.getGameid(), "")) {
            case "80":
                adapter = new ProjectMatchZcSfcAdapter(getActivity(), detailBean.getZcMatchList(),
                        detailBean.getZcBetList(), detailBean.getZqLiveMatchList(), currentDate);
                break;
            case "81":
                adapter = new ProjectMatchZcRx9Adapter(getActivity(),
                        ProjectUtil.getRx9MatchList(detailBean.getZcMatchList(), detailBean.getZcBetList()),
                        detailBean.getZcBetList(), detailBean.getZqLiveMatchList(), currentDate);
                break;
            case "82":
                adapter = new ProjectMatchZcJqsAdapter(getActivity(), detailBean.getZcMatchList(),
                        detailBean.getZcBetList(), detailBean.getZqLiveMatchList(), currentDate);
                break;
            case "83":
                adapter = new ProjectMatchZcBqcAdapter(getActivity(),
                        ProjectUtil.getBqcMatchList(detailBean.getZcMatchList(), detailBean.getZcBetList()),
                        detailBean.getZqLiveMatchList(), currentDate);
                break;
            default:
                // An unknown game leaves the list's previous adapter, or none at all, in place.
                Logger.e("unknown zc game " + rowBean.getGameid());
                return;
        }
        betLv.setAdapter(adapter);
    }

    // 过关统计
    private void jumpToZcGgDetail() {
        // Games 80 and 81 share one statistics screen. Any other or still-empty gid opens nothing.
        Class<?> cls;
        if ("80".equals(pass_gid) || "81".equals(pass_gid)) {
            cls = ZcGgCensus.class;
        } else if ("82".equals(pass_gid)) {
            cls = ZcJqcCensus.class;
        } else if ("83".equals(pass_gid)) {
            cls = ZcBqcCensus.class;
        } else {
            return;
        }
        // The extras carry the values saved during the last loadData; is_award is a boolean, while
        // the other extras are strings.
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("gg_wininfo", wininfo);
        intent.putExtra("gg_gid", pass_gid);
        intent.putExtra("gg_hid", pass_hid);
        intent.putExtra("gg_pid", pass_pid);
        intent.putExtra("gg_bonus_pre", bonus_pre);
        intent.putExtra("gg_bonus_after", bonus_after);
        intent.putExtra("is_award", isaward);
        startActivity(intent);
    }
}
