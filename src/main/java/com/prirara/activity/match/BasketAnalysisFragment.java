/*
 * Builds a basketball match's analysis screen as one RecyclerView list from four independent HTTP
 * requests: standings, recent form, head-to-head history and upcoming fixtures. loadData starts
 * all four at once. Each reply is parsed with Gson on the main thread and turned into header,
 * middle and tail row beans stored in the shared analyzeProxyBean. The adapter is then reset to
 * analyzeProxyBean.getShowList(), so sections appear in whatever order the replies arrive. Raw
 * recent and history records are cached, so the adapter's radio-button and check-box callbacks can
 * re-slice, re-filter and recount them without another request.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prirara.adapter.basketdetail.AnalyzeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.AnalyzeFutureBean;
import com.prirara.bean.basketdetail.AnalyzeFutureHeaderBean;
import com.prirara.bean.basketdetail.AnalyzeFutureTailBean;
import com.prirara.bean.basketdetail.AnalyzeHisBean;
import com.prirara.bean.basketdetail.AnalyzeHisHeaderBean;
import com.prirara.bean.basketdetail.AnalyzeHisLastBean;
import com.prirara.bean.basketdetail.AnalyzeHisMiddleBean;
import com.prirara.bean.basketdetail.AnalyzeHisTailBean;
import com.prirara.bean.basketdetail.AnalyzeMultBean;
import com.prirara.bean.basketdetail.AnalyzePointBean;
import com.prirara.bean.basketdetail.AnalyzePointHeaderBean;
import com.prirara.bean.basketdetail.AnalyzePointMiddleBean;
import com.prirara.bean.basketdetail.AnalyzePointTailBean;
import com.prirara.bean.basketdetail.AnalyzeProxyBean;
import com.prirara.bean.basketdetail.AnalyzeRecentBean;
import com.prirara.bean.basketdetail.AnalyzeRecentHeaderBean;
import com.prirara.bean.basketdetail.AnalyzeRecentLastBean;
import com.prirara.bean.basketdetail.AnalyzeRecentMiddleBean;
import com.prirara.bean.basketdetail.AnalyzeRecentTailBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments carry the match id and both team names. Network results are observed on
 * AndroidSchedulers.mainThread, so the shared fields below are written from the main thread.
 */
public class BasketAnalysisFragment extends BaseLFragment {


    /**
     * These views are filled in by ButterKnife.bind in initView and stay null until it has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Only the standings request hides this bar, on its error or completion; the other three
     * requests never touch it.
     */
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;


    /**
     * The "" defaults stay if the arguments bundle is absent. mid goes into every request URL.
     */
    private String mid = "";//id
    /**
     * hname and aname are compared with equals against team names in every response to decide
     * home/away, filter rows and find standings rows, so they must match the server's spelling
     * exactly.
     */
    private String hname = "";//主队名称
    private String aname = "";//客队名字

    /**
     * Replaced by analyzeProxyBean.getShowList() on every refresh; the empty list created in
     * initialization only backs the adapter until the first reply.
     */
    private List<AnalyzeMultBean> lists;
    private AnalyzeAdapter adapter;

    //最近战绩的数据临时存储
    private List<AnalyzeRecentBean.DataBean.HomeBean> tempHomeBeans = new ArrayList<>(); //主队临时存储
    /**
     * tempHomeBeans and tempAwayBeans cache the raw recent records from the latest recent
     * response, and every toggle re-derives rows from them. While either list is still empty the
     * recent check-box callback does nothing.
     */
    private List<AnalyzeRecentBean.DataBean.AwayBean> tempAwayBeans = new ArrayList<>(); //客队临时存储
    /**
     * Sizes cached when the recent response arrives. They clamp the subList end, so asking for 10
     * or 20 games when fewer exist takes them all instead of throwing.
     */
    private int hRecentSize;
    private int aRecentSize;

    //历史交锋的数据临时 存储
    private List<AnalyzeHisBean.DataBean> tempHisBeans = new ArrayList<>(); //交战记录
    /**
     * hisSize does the same clamping for tempHisBeans, the cached head-to-head records.
     */
    private int hisSize;



    /**
     * Single store for every section's row beans. Each setter replaces one piece, and getShowList
     * assembles what the adapter shows. The rebuild methods also read beans set earlier, such as
     * the header's same flag and the middle bean's match count.
     */
    private AnalyzeProxyBean analyzeProxyBean = new AnalyzeProxyBean();

    /**
     * The bundle keys here must match the ones read back in initialization.
     */
    public static Fragment getInstance(String mid, String hname, String aname) {
        Fragment fragment = new BasketAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", mid);
        bundle.putString("match_hname", hname);
        bundle.putString("match_aname", aname);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ButterKnife.bind must run before initialization uses recyclerView, because the bound fields
     * are null until then.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // Without arguments the fields keep their "" defaults, and the requests still go out with
        // an empty id.
        if (getArguments() != null) {
            try {
                mid = getArguments().getString("match_id");
                hname = getArguments().getString("match_hname");
                aname = getArguments().getString("match_aname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lists = new ArrayList<>();
        // The adapter starts on the empty lists instance; later refreshes hand it a new list
        // through setNewData instead of mutating this one.
        adapter = new AnalyzeAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }

    /**
     * Every callback registered here follows one pattern: store the new selection in
     * analyzeProxyBean, rebuild the affected section from the cached raw data, then post a
     * refresh. It dereferences adapter, so initialization must already have run.
     */
    @Override
    public void bindEvent() {
        adapter.setOnMiddleRadioButtonListener(new AnalyzeAdapter.OnMiddleRadioButtonListener() {
            @Override
            public void onDataChanged(int matchNumType, int matchState) {
                //matchNumType 5场 10场 20场
                //matchState 1 主队  2 客队


                if (matchState == 1) {  //主队
                    // The count is stored on the current middle bean, but setHRecentBean
                    // immediately replaces that bean with one built from the same count. That new
                    // bean is what later check-box toggles read the count back from.
                    analyzeProxyBean.gethAnalyzeRecentMiddleBean().setMatchNumType(matchNumType);
                    setHRecentBean(tempHomeBeans, matchNumType);
                } else if (matchState == 2) {
                    analyzeProxyBean.getaAnalyzeRecentMiddleBean().setMatchNumType(matchNumType);
                    setARecentBean(tempAwayBeans, matchNumType);
                }

                // A Handler made on the main thread posts to the main looper. The list swap
                // therefore runs after this callback returns, not inside the adapter call that
                // triggered it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        lists = analyzeProxyBean.getShowList();
                        adapter.setNewData(lists);
                    }
                });

            }
        });


        // Only matchState 3 rebuilds the history rows. Any other value still posts a refresh,
        // which redisplays unchanged data.
        adapter.setOnHisRadioButtonListener(new AnalyzeAdapter.OnHisRadioButtonListener() {
            @Override
            public void onDataChanged(int matchNumType, int matchState) {
                //matchNumType 5场 10场 20场

                if (matchState == 3) { //交战记录
                    analyzeProxyBean.getHisMiddleBean().setMatchNumType(matchNumType);
                    setHisBean(tempHisBeans, matchNumType);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        lists = analyzeProxyBean.getShowList();
                        adapter.setNewData(lists);
                    }
                });

            }
        });



        //最近战绩 checbox 的监听
        adapter.setOnCheckListener(new AnalyzeAdapter.OnCheckListener() {
            @Override
            public void onCheckChange(boolean state, int matchState) {

                // Nothing happens until both recent caches hold records. If either team has no
                // recent games in the response, toggling has no effect. Only matchState 1 is
                // handled.
                if (tempHomeBeans.size() > 0 && tempAwayBeans.size() > 0) {
                    if (matchState == 1) {
                        if (state) { //选中
                            analyzeProxyBean.getAnalyzeRecentHeaderBean().setSame(true);
                        } else {  //没选中
                            analyzeProxyBean.getAnalyzeRecentHeaderBean().setSame(false);
                        }

                        // Both sides are rebuilt because one recent header bean holds the same
                        // flag for both teams. Each side keeps its own count from its middle bean;
                        // for example, home at 5 and away at 20 stay 5 and 20 after the toggle.
                        setHRecentBean(tempHomeBeans, analyzeProxyBean.gethAnalyzeRecentMiddleBean().getMatchNumType());
                        setARecentBean(tempAwayBeans, analyzeProxyBean.getaAnalyzeRecentMiddleBean().getMatchNumType());

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                lists = analyzeProxyBean.getShowList();
                                adapter.setNewData(lists);
                            }
                        });
                    }
                }
            }
        });


        //历史交锋 状态的监听
        adapter.setOnHisCheckListener(new AnalyzeAdapter.OnHisCheckListener() {
            @Override
            public void onCheckChange(boolean state, int matchState) {
                // History is rebuilt only when its cache holds records and the callback reports
                // matchState 2.
                if (tempHisBeans.size() > 0) {
                    if (matchState == 2) {
                        if (state) { //选中
                            analyzeProxyBean.getHisHeaderBean().setSame(true);
                        } else {  //没选中
                            analyzeProxyBean.getHisHeaderBean().setSame(false);
                        }

                        // Rebuilds with the currently selected count, so toggling the filter does
                        // not reset a 5- or 20-game choice back to 10.
                        setHisBean(tempHisBeans, analyzeProxyBean.getHisMiddleBean().getMatchNumType());

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                lists = analyzeProxyBean.getShowList();
                                adapter.setNewData(lists);
                            }
                        });

                    }

                }
            }
        });

    }

    @Override
    public void loadData() {
        // The four requests are independent and may complete in any order. Each subscription is
        // registered through addDisposable.
        httpGetAnalyzePoint(mid);
        httpGetRecentInfo(mid);
        httpGetHisInfo(mid);
        httpGetFutureInfo(mid);
    }


    //请求未来赛事
    private void httpGetFutureInfo(String mid) {
        // The body is fetched as a String on an io thread and handled on the main thread. A
        // non-successful response, an empty body, an error or a parse exception leaves the
        // fixtures section as it was.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAnalyzeFuture(mid)).converter(new StringConvert());
        io.reactivex.Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())  //指定subscribe()回调所在线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onNext: " + stringResponse.body());
                            if (StringUtil.isNotEmpty(stringResponse.body())) {
                                try {
                                    AnalyzeFutureBean futureBean = new Gson().fromJson(stringResponse.body(), AnalyzeFutureBean.class);

                                    List<AnalyzeFutureBean.DataBean.HomeBean> homeBeans = futureBean.getData().getHome();
                                    List<AnalyzeFutureBean.DataBean.AwayBean> awayBeans = futureBean.getData().getAway();

                                    // The header is set before the two team blocks. An exception
                                    // part-way through still leaves any beans already stored in
                                    // analyzeProxyBean.
                                    analyzeProxyBean.setFutureHeaderBean(new AnalyzePointHeaderBean("未来赛事"));

                                    //设置主队未来赛事
                                    setHFutureBean(homeBeans);
                                    //设置客队未来赛事
                                    setAFutureBean(awayBeans);

                                    lists = analyzeProxyBean.getShowList();
                                    adapter.setNewData(lists);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //设置客队未来赛事

    private void setAFutureBean(List<AnalyzeFutureBean.DataBean.AwayBean> awayBeans) {
        // Each fixture becomes one tail row. mtime is in seconds, and appending "000" turns it
        // into milliseconds before formatting; for example, 1000 becomes 1000000.
        analyzeProxyBean.setaFutrueMiddleBean(new AnalyzeFutureHeaderBean(aname));
        List<AnalyzeFutureTailBean> tailBeans = new ArrayList<>();
        for (AnalyzeFutureBean.DataBean.AwayBean awayBean : awayBeans) {
            String matchTime = DateUtil.getDateTime(Long.parseLong(awayBean.getMtime() + "" + "000"), "yyyy-MM-dd");
            // The flag is true when the away team named by aname is this fixture's home side,
            // using exact string equality.
            if (awayBean.getHome().equals(aname)) { //该队主场
                // The days field is DateUtil.getDaySplit applied to the formatted match date and
                // today's date, converted to a String.
                tailBeans.add(new AnalyzeFutureTailBean(matchTime, awayBean.getLgname(), awayBean.getHome(), awayBean.getAway(), DateUtil.getDaySplit(matchTime, DateUtil.getToday()) + "", true));
            } else {
                tailBeans.add(new AnalyzeFutureTailBean(matchTime, awayBean.getLgname(), awayBean.getHome(), awayBean.getAway(), DateUtil.getDaySplit(matchTime, DateUtil.getToday()) + "", false));
            }
        }
        analyzeProxyBean.setaFutureTailBeans(tailBeans);
    }

    //设置主队未来赛事
    private void setHFutureBean(List<AnalyzeFutureBean.DataBean.HomeBean> homeBeans) {
        // Same as setAFutureBean, but for the team named by hname.
        analyzeProxyBean.sethFutrueMiddleBean(new AnalyzeFutureHeaderBean(hname));
        List<AnalyzeFutureTailBean> tailBeans = new ArrayList<>();
        for (AnalyzeFutureBean.DataBean.HomeBean homeBean : homeBeans) {
            String matchTime = DateUtil.getDateTime(Long.parseLong(homeBean.getMtime() + "" + "000"), "yyyy-MM-dd");
            if (homeBean.getHome().equals(hname)) { //该队主场
                tailBeans.add(new AnalyzeFutureTailBean(matchTime, homeBean.getLgname(), homeBean.getHome(), homeBean.getAway(), DateUtil.getDaySplit(matchTime, DateUtil.getToday()) + "", true));
            } else
                tailBeans.add(new AnalyzeFutureTailBean(matchTime, homeBean.getLgname(), homeBean.getHome(), homeBean.getAway(), DateUtil.getDaySplit(matchTime, DateUtil.getToday()) + "", false));
        }
        analyzeProxyBean.sethFutureTailBeans(tailBeans);
    }

    //设置历史交手

    private void httpGetHisInfo(String mid) {
        // The history response is handled like the others: a failure, empty body or parse
        // exception leaves the section untouched.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAnalyzeHis(mid)).converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())  //指定subscribe()回调所在线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onNext: " + stringResponse.body());
                            if (StringUtil.isNotEmpty(stringResponse.body())) {
                                try {
                                    // The header must be set before setHisBean, which reads its
                                    // same flag. Each new response resets the filter to unchecked.
                                    analyzeProxyBean.setHisHeaderBean(new AnalyzeHisHeaderBean("历史交锋", false, 2));

                                    AnalyzeHisBean hisBean = new Gson().fromJson(stringResponse.body(), AnalyzeHisBean.class);

                                    // Replaces the cache and records its size. Later rebuilds
                                    // clamp to hisSize, not to the current list length.
                                    tempHisBeans = hisBean.getData();
                                    hisSize = tempHisBeans.size();

                                    // History initially shows up to 10 games.
                                    setHisBean(tempHisBeans, 10); //默认显示10场

                                    lists = analyzeProxyBean.getShowList();
                                    adapter.setNewData(lists);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //请求近期战绩
    private void httpGetRecentInfo(String mid) {
        // The recent-form response is handled the same way; failures leave both teams' recent rows
        // unchanged.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAnalyzeRecent(mid)).converter(new StringConvert());
        io.reactivex.Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())  //指定subscribe()回调所在线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onNext: " + stringResponse.body());
                            if (StringUtil.isNotEmpty(stringResponse.body())) {
                                try {

                                    // The header must exist before the two rebuilds below, because
                                    // both read its same flag. A new response resets the filter to
                                    // unchecked.
                                    analyzeProxyBean.setAnalyzeRecentHeaderBean(new AnalyzeRecentHeaderBean("近期战绩", false, 1));

                                    AnalyzeRecentBean recentBean = new Gson().fromJson(stringResponse.body(), AnalyzeRecentBean.class);
                                    tempHomeBeans = recentBean.getData().getHome();
                                    tempAwayBeans = recentBean.getData().getAway();

                                    // These sizes clamp every later subList call on the cached
                                    // lists.
                                    hRecentSize = tempHomeBeans.size();
                                    aRecentSize = tempAwayBeans.size();

                                    // Both teams start at 10 games. Their order does not matter,
                                    // since each call writes only its own team's beans.
                                    setARecentBean(tempAwayBeans, 10); // 客队 默认10场
                                    setHRecentBean(tempHomeBeans, 10);  //主队 默认10场

                                    lists = analyzeProxyBean.getShowList();
                                    adapter.setNewData(lists);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //设置历史记录的数据
    private void setHisBean(List<AnalyzeHisBean.DataBean> dataBeans, int match) {

        // Slices the first min(hisSize, match) records and then filters. With the filter on and
        // match 10, the rows are the games among those first 10 where hname was home and aname
        // away, not 10 such games. Example: hisSize 7 and match 10 gives subList(0, 7).
        List<AnalyzeHisBean.DataBean> totalList = dataBeans.subList(0, hisSize >= match ? match : hisSize);
        List<AnalyzeHisBean.DataBean> newList = new ArrayList<>();
        if (analyzeProxyBean.getHisHeaderBean().isSame()) {
            for (AnalyzeHisBean.DataBean dataBean : totalList) {
                if (hname.equals(dataBean.getHome()) && aname.equals(dataBean.getAway())) {
                    newList.add(dataBean);
                }
            }
            totalList = newList;
        }

        List<AnalyzeHisTailBean> tailBeans = new ArrayList<>();
        // The middle bean is recreated with match, and the radio and check-box callbacks later
        // read the selected count back from it.
        analyzeProxyBean.setHisMiddleBean(new AnalyzeHisMiddleBean(hname, match, false, 3));

        int win = 0;
        int lose = 0;
        int total = 0;
        int teamScores = 0;//队伍得分
        int otherTeamScores = 0;//对手得分

        for (AnalyzeHisBean.DataBean dataBean : totalList) {
            boolean weatherWin = false;
            // Results are counted from hname's side. As home team it wins only if hscore > ascore;
            // otherwise it wins only if hscore < ascore. Equal scores count as a loss either way.
            // Example: hname away with hscore 98 and ascore 102 is a win.
            if (dataBean.getHome().equals(hname)) { //如果是本队主场
                if (Integer.parseInt(dataBean.getHscore()) <= Integer.parseInt(dataBean.getAscore())) {
                    lose += 1;
                    weatherWin = false;
                } else {
                    win += 1;
                    weatherWin = true;
                }
            } else {   //客场
                if (Integer.parseInt(dataBean.getHscore()) < Integer.parseInt(dataBean.getAscore())) { //客场分给主场  说明赢
                    win += 1;
                    weatherWin = true;
                } else {  //主场  输了
                    lose += 1;
                    weatherWin = false;
                }
            }

            // Scores are totalled from hname's side: its own points go to teamScores and the
            // opponent's to otherTeamScores.
            boolean isTeamAtGameCenter = false;
            if (dataBean.getHome().equals(hname)) {
                teamScores += Integer.parseInt(dataBean.getHscore());
                otherTeamScores += Integer.parseInt(dataBean.getAscore());
                isTeamAtGameCenter = true;
            } else {
                teamScores += Integer.parseInt(dataBean.getAscore());
                otherTeamScores += Integer.parseInt(dataBean.getHscore());
                isTeamAtGameCenter = false;
            }

            // total counts only the rows kept after filtering, so it can be smaller than match.
            total += 1;

            // The date comes from mtime seconds times 1000. The score text puts ascore first
            // ("ascore-hscore"), in the same order as the away and home names around it.
            tailBeans.add(new AnalyzeHisTailBean(DateUtil.getDateTime(Long.parseLong(dataBean.getMtime() + "" + "000"), "yyyy-MM-dd"),
                    dataBean.getLgname(), dataBean.getAway(), dataBean.getAscore() + "-" + dataBean.getHscore(), dataBean.getHome(),
                    dataBean.getAsiapk() + "", isTeamAtGameCenter, weatherWin));
        }


        analyzeProxyBean.setHisTailBeans(tailBeans);

        // Averages use integer division; for example, 305 points over 3 games gives "101". An
        // empty list yields "0" instead of dividing by zero. The rate comes from calculatePer, so
        // 2 wins and 1 loss give "67%".
        AnalyzeHisLastBean hisLastBean = new AnalyzeHisLastBean(win + "胜", lose + "负", calculatePer(win + "", lose + ""), total == 0 ? "0" : teamScores / total + "", total == 0 ? "0" : otherTeamScores / total + "");
        analyzeProxyBean.setHisLastBeans(hisLastBean);
    }


    //设置主队最近战绩
    private void setHRecentBean(List<AnalyzeRecentBean.DataBean.HomeBean> homeBeans, int match) {


        //设置全部和相同 的数据
        List<AnalyzeRecentBean.DataBean.HomeBean> totalList = homeBeans.subList(0, hRecentSize >= match ? match : hRecentSize); //全部比赛的数据集合
        // The home team's recent records are cut to min(hRecentSize, match) before the optional
        // filter.
        List<AnalyzeRecentBean.DataBean.HomeBean> newList = new ArrayList<>();
        // With the filter on, only the games inside the slice where hname was the home side are
        // kept.
        if (analyzeProxyBean.getAnalyzeRecentHeaderBean().isSame()) { //按相同的逻辑来重新过滤一遍数据
            for (AnalyzeRecentBean.DataBean.HomeBean homeBean : totalList) {
                if (hname.equals(homeBean.getHome())) {
                    newList.add(homeBean);
                }
            }

            totalList = newList;
        }

        List<AnalyzeRecentTailBean> tailBeans = new ArrayList<>();
        // The middle bean is rebuilt with match, and the callbacks read the home count back from
        // it.
        analyzeProxyBean.sethAnalyzeRecentMiddleBean(new AnalyzeRecentMiddleBean(hname, match, false, 1));

        int win = 0;
        int lose = 0;
        int total = 0;
        int teamScores = 0;//队伍得分
        int otherTeamScores = 0;//对手得分

        for (AnalyzeRecentBean.DataBean.HomeBean homeBean : totalList) {

            boolean weatherWin = false;
            // The same win rule as setHisBean applies, judged for hname; a tie is always a loss.
            if (homeBean.getHome().equals(hname)) { //如果是本队主场
                if (Integer.parseInt(homeBean.getHscore()) <= Integer.parseInt(homeBean.getAscore())) {
                    lose += 1;
                    weatherWin = false;
                } else {
                    win += 1;
                    weatherWin = true;
                }
            } else {   //客场
                if (Integer.parseInt(homeBean.getHscore()) < Integer.parseInt(homeBean.getAscore())) { //客场分给主场  说明赢
                    win += 1;
                    weatherWin = true;
                } else {  //主场  输了
                    lose += 1;
                    weatherWin = false;
                }
            }


            // Points are split by whether hname hosted the game; isTeamAtGameCenter records that
            // for the row.
            boolean isTeamAtGameCenter = false;
            if (homeBean.getHome().equals(hname)) {
                teamScores += Integer.parseInt(homeBean.getHscore());
                otherTeamScores += Integer.parseInt(homeBean.getAscore());
                isTeamAtGameCenter = true;
            } else {
                teamScores += Integer.parseInt(homeBean.getAscore());
                otherTeamScores += Integer.parseInt(homeBean.getHscore());
                isTeamAtGameCenter = false;
            }

            total += 1;

            // The row layout matches the history rows: the date from mtime seconds times 1000,
            // then league, away name, "ascore-hscore", home name and the asiapk value.
            AnalyzeRecentTailBean tailBean = new AnalyzeRecentTailBean(DateUtil.getDateTime(Long.parseLong(homeBean.getMtime() + "" + "000"), "yyyy-MM-dd"),
                    homeBean.getLgname(), homeBean.getAway(), homeBean.getAscore() + "-" + homeBean.getHscore(), homeBean.getHome(),
                    homeBean.getAsiapk() + "", isTeamAtGameCenter, weatherWin);
            tailBeans.add(tailBean);
        }


        analyzeProxyBean.sethAnalyzeRecentTailBeans(tailBeans);

        // The summary uses integer-division averages and "0" when no rows remain; for example, 0
        // games gives "0胜", "0负", "0%", "0", "0".
        AnalyzeRecentLastBean lastBean = new AnalyzeRecentLastBean(win + "胜", lose + "负", calculatePer(win + "", lose + ""), total == 0 ? "0" : teamScores / total + "", total == 0 ? "0" : otherTeamScores / total + "");

        analyzeProxyBean.sethAnalyzeRecentLastBean(lastBean);


    }


    //设置客队最近战绩
    private void setARecentBean(List<AnalyzeRecentBean.DataBean.AwayBean> awayBeans, int match) {

        //设置全部和相同 的数据
        List<AnalyzeRecentBean.DataBean.AwayBean> totalList = awayBeans.subList(0, aRecentSize >= match ? match : aRecentSize); //全部比赛的数据集合
        // The away team's list is sliced by aRecentSize. With the filter on, it keeps only games
        // where aname was the away side, unlike the home team's filter.
        List<AnalyzeRecentBean.DataBean.AwayBean> newList = new ArrayList<>();
        if (analyzeProxyBean.getAnalyzeRecentHeaderBean().isSame()) { //按相同的逻辑来重新过滤一遍数据
            for (AnalyzeRecentBean.DataBean.AwayBean awayBean : totalList) {
                if (aname.equals(awayBean.getAway())) {
                    newList.add(awayBean);
                }
            }

            totalList = newList;
        }

        List<AnalyzeRecentTailBean> tailBeans = new ArrayList<>();
        // A separate middle bean for the away team holds its own selected count.
        analyzeProxyBean.setaAnalyzeRecentMiddleBean(new AnalyzeRecentMiddleBean(aname, match, false, 2));

        int win = 0;
        int lose = 0;
        int total = 0;
        int teamScores = 0;//队伍得分
        int otherTeamScores = 0;//对手得分
        for (AnalyzeRecentBean.DataBean.AwayBean awayBean : totalList) {

            boolean weatherWin = false;
            // The win rule is judged for aname: as host it needs hscore > ascore, otherwise hscore
            // < ascore; ties are losses.
            if (awayBean.getHome().equals(aname)) { //如果是本队主场
                if (Integer.parseInt(awayBean.getHscore()) <= Integer.parseInt(awayBean.getAscore())) {
                    lose += 1;
                    weatherWin = false;
                } else {
                    win += 1;
                    weatherWin = true;
                }
            } else {   //客场
                if (Integer.parseInt(awayBean.getHscore()) < Integer.parseInt(awayBean.getAscore())) { //客场分给主场  说明赢
                    win += 1;
                    weatherWin = true;
                } else {  //主场  输了
                    lose += 1;
                    weatherWin = false;
                }
            }


            // Points are credited to aname according to which side it played in each game.
            boolean isTeamAtGameCenter = false;
            if (awayBean.getHome().equals(aname)) {
                teamScores += Integer.parseInt(awayBean.getHscore());
                otherTeamScores += Integer.parseInt(awayBean.getAscore());
                isTeamAtGameCenter = true;
            } else {
                teamScores += Integer.parseInt(awayBean.getAscore());
                otherTeamScores += Integer.parseInt(awayBean.getHscore());
                isTeamAtGameCenter = false;
            }

            total += 1;

            AnalyzeRecentTailBean tailBean = new AnalyzeRecentTailBean(DateUtil.getDateTime(Long.parseLong(awayBean.getMtime() + "" + "000"), "yyyy-MM-dd"),
                    awayBean.getLgname(), awayBean.getAway(), awayBean.getAscore() + "-" + awayBean.getHscore(), awayBean.getHome(),
                    awayBean.getAsiapk() + "", isTeamAtGameCenter, weatherWin);
            tailBeans.add(tailBean);
        }


        analyzeProxyBean.setaAnalyzeRecentTailBeans(tailBeans);

        // The same summary as for the home team, stored on the away-team beans.
        AnalyzeRecentLastBean lastBean = new AnalyzeRecentLastBean(win + "胜", lose + "负", calculatePer(win + "", lose + ""), total == 0 ? "0" : teamScores / total + "", total == 0 ? "0" : otherTeamScores / total + "");

        analyzeProxyBean.setaAnalyzeRecentLastBean(lastBean);


    }

    //请求排名接口的数据
    private void httpGetAnalyzePoint(String mid) {

        // This is the only request whose completion or error also hides the progress bar.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAnalyzePoint(mid)).converter(new StringConvert());
        io.reactivex.Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())  //指定subscribe()回调所在线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onNext: " + stringResponse.body());
                            if (StringUtil.isNotEmpty(stringResponse.body())) {
                                try {
                                    AnalyzePointBean pointBean = new Gson().fromJson(stringResponse.body(), AnalyzePointBean.class);

                                    // Each conference is a list of string rows. Column 1 is
                                    // compared with the team names; the number columns are read in
                                    // setAPointBean and setHPointBean.
                                    List<List<String>> easternBeaLists = pointBean.getData().getE(); //东区数据
                                    List<List<String>> westernBeaLists = pointBean.getData().getW(); //西区数据


                                    //设置a队数据
                                    for (List<String> easternBeaList : easternBeaLists) {
                                        // Both conferences are searched for aname, taking the
                                        // first match in each. A western match overrides an
                                        // eastern one, because its setter runs later.
                                        if (easternBeaList.size() > 0 && easternBeaList.get(1).equals(aname)) {
                                            setAPointBean(easternBeaList);
                                            break;
                                        }
                                    }


                                    for (List<String> westernBeaList : westernBeaLists) {
                                        if (westernBeaList.size() > 0 && westernBeaList.get(1).equals(aname)) {
                                            setAPointBean(westernBeaList);
                                            break;
                                        }
                                    }

                                    //设置h队数据
                                    for (List<String> easternBeaList : easternBeaLists) {
                                        // The same two-conference search is repeated for hname.
                                        if (easternBeaList.size() > 0 && easternBeaList.get(1).equals(hname)) {
                                            setHPointBean(easternBeaList);
                                            break;
                                        }
                                    }

                                    for (List<String> westernBeaList : westernBeaLists) {
                                        if (westernBeaList.size() > 0 && westernBeaList.get(1).equals(hname)) {
                                            setHPointBean(westernBeaList);
                                            break;
                                        }
                                    }

                                    //设置头部数据
                                    analyzeProxyBean.setPointHeaderBean(new AnalyzePointHeaderBean("积分排名"));


                                    // If neither team was found in either conference, the proxy is
                                    // told to drop the standings header, leaving the section
                                    // empty.
                                    if (analyzeProxyBean.gethPointMiddleBean() == null && analyzeProxyBean.getaPointMiddleBean() == null) {
                                        analyzeProxyBean.setPointHeaderNull();
                                    }

                                    lists = analyzeProxyBean.getShowList();
                                    adapter.setNewData(lists);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request's failure only hides the bar; it shows no message and
                        // leaves the standings section as it was.
                        progressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }


    /**
     * Builds four rows from fixed column pairs: 2/3 for the total label, 10/11 for the home label,
     * 12/13 for the away label and 14/15 for the last-10 label. Each pair is passed to
     * calculatePer as wins and losses. Each row holds the pair's sum, both raw values and the
     * rate; for example, "30" and "10" give "40" and "75%".
     */
    private void setAPointBean(List<String> easternBeaList) {
        analyzeProxyBean.setaPointMiddleBean(new AnalyzePointMiddleBean(aname));
        List<AnalyzePointTailBean> tailBeans = new ArrayList<>();
        tailBeans.add(new AnalyzePointTailBean("总", calculateAdd(easternBeaList.get(2), easternBeaList.get(3)), easternBeaList.get(2), easternBeaList.get(3), calculatePer(easternBeaList.get(2), easternBeaList.get(3))));
        tailBeans.add(new AnalyzePointTailBean("主", calculateAdd(easternBeaList.get(10), easternBeaList.get(11)), easternBeaList.get(10), easternBeaList.get(11), calculatePer(easternBeaList.get(10), easternBeaList.get(11))));
        tailBeans.add(new AnalyzePointTailBean("客", calculateAdd(easternBeaList.get(12), easternBeaList.get(13)), easternBeaList.get(12), easternBeaList.get(13), calculatePer(easternBeaList.get(12), easternBeaList.get(13))));
        tailBeans.add(new AnalyzePointTailBean("近10", calculateAdd(easternBeaList.get(14), easternBeaList.get(15)), easternBeaList.get(14), easternBeaList.get(15), calculatePer(easternBeaList.get(14), easternBeaList.get(15))));

        analyzeProxyBean.setaAnalyzePointTailBeans(tailBeans);
    }

    //设置h队数据
    private void setHPointBean(List<String> easternBeaList) {
        // The same four column pairs are used, stored for the team named by hname.
        analyzeProxyBean.sethPointMiddleBean(new AnalyzePointMiddleBean(hname));
        List<AnalyzePointTailBean> tailBeans = new ArrayList<>();
        tailBeans.add(new AnalyzePointTailBean("总", calculateAdd(easternBeaList.get(2), easternBeaList.get(3)), easternBeaList.get(2), easternBeaList.get(3), calculatePer(easternBeaList.get(2), easternBeaList.get(3))));
        tailBeans.add(new AnalyzePointTailBean("主", calculateAdd(easternBeaList.get(10), easternBeaList.get(11)), easternBeaList.get(10), easternBeaList.get(11), calculatePer(easternBeaList.get(10), easternBeaList.get(11))));
        tailBeans.add(new AnalyzePointTailBean("客", calculateAdd(easternBeaList.get(12), easternBeaList.get(13)), easternBeaList.get(12), easternBeaList.get(13), calculatePer(easternBeaList.get(12), easternBeaList.get(13))));
        tailBeans.add(new AnalyzePointTailBean("近10", calculateAdd(easternBeaList.get(14), easternBeaList.get(15)), easternBeaList.get(14), easternBeaList.get(15), calculatePer(easternBeaList.get(14), easternBeaList.get(15))));

        analyzeProxyBean.sethAnalyzePointTailBeans(tailBeans);
    }


//计算相加的和的值

    private String calculateAdd(String num1, String num2) {
        // Example: "12" and "8" give "20". Non-numeric input throws NumberFormatException, which
        // the callers' try blocks in onNext catch.
        int number1 = Integer.parseInt(num1);
        int number2 = Integer.parseInt(num2);
        return number1 + number2 + "";
    }


    //计算胜率
    private String calculatePer(String wins, String lose) {
        // Computes win / (win + lose) × 100 in float and formats it with the default-locale
        // NumberFormat with no fraction digits. Example: 2 and 1 give 66.67, shown as "67%"; 0 and
        // 0 take the zero-total branch and give "0%".
        int win = Integer.parseInt(wins);
        int lose1 = Integer.parseInt(lose);
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result;
        int total = win + lose1;
        if (total != 0) {
            result = numberFormat.format((float) win / (float) total * 100) + "%";
        } else {
            result = "0%";
        }
        return result;
    }


}
