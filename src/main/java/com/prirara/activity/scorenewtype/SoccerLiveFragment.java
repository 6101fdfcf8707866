/*
 * Shows a live football score list beside a date calendar, refreshed by two polling timers while
 * the fragment is visible. A 60-second timer calls httpGetWeiMatchData, which fetches one match
 * list, reverses it and hands it to httpGetFinMatchData. That method appends a second list minus
 * some states, rebuilds the adapter with mark ids read from greenDAO, scrolls to where the second
 * list begins and copies the rows into zqlists. An 8-second timer calls httpGetMatchInfoId, whose
 * fn value feeds httpGetMatchInfo, which compares fetched scores with zqlists and shows a toast
 * when a side's score rose. Every subscription is registered through addDisposable, and
 * setUserVisibleHint calls dispose when the fragment is hidden.
 */
package com.prirara.activity.scorenewtype;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.prirara.SApplication;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.live.MatchFlagJzBean;
import com.prirara.bean.live.ScoreKMatch;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 足球即时比分
 */

public class SoccerLiveFragment extends BaseLFragment {
    /**
     * The view fields below are filled by ButterKnife.bind in initView through
     * SoccerLiveFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;//日历组件
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    /**
     * Set true when the fab or a code-117 event starts a list load, and cleared by
     * httpGetFinMatchData's onComplete or by an error path. While it is true, further fab clicks
     * and events are ignored; the 60-second timer does not check it.
     */
    private boolean isrefresh = false;
    /**
     * Rows the scroll listener, the calendar lookup and the goal check read. They are replaced in
     * place, by clear then addAll, only when a combined fetch yields at least one row, so an empty
     * fetch leaves the old rows.
     */
    private ArrayList<ScoreKMatch.DataBean> zqlists = new ArrayList<>();
    /**
     * Adapter over the still-empty zqlists; later loads install new SoccerLiveAdapter instances
     * instead of updating this one.
     */
    private SoccerLiveAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * scrollposition holds the index where the second fetch's rows begin, which equals the first
     * list's size. It stays -1 until a load succeeds, and the goal check scrolls back to it after
     * swapping adapters.
     */
    private int firstItemPosition, scrollposition = -1;
    private DaoSession daoSession;
    /**
     * Match ids taken from MatchFlagJzBean rows in the greenDAO store; reassigned to a fresh list
     * each time an adapter is rebuilt.
     */
    private List markList = new ArrayList<>();
    /**
     * Last score seen per match in the goal check, so the same score is announced only once.
     */
    private Map<Object, String> lastGoalScores = new HashMap<>();

    /**
     * Inflates the layout and binds the annotated view fields, which the other methods use.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_soccerlive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Gets the DAO session from the application and attaches a layout manager and an adapter
     * before any data has arrived.
     */
    @Override
    public void initialization() {
        daoSession = SApplication.getInstance().getDaoSession();
        //创建列表的LayoutManager
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        adapter = new SoccerLiveAdapter(zqlists, markList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // On each scroll state change, moves the calendar to the date of the first visible match
        // and hides the fab while the list moves, fading it back in once the list stops.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager manager1 = recyclerView.getLayoutManager();
                    if (manager1 instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager1;
                        // mtime is split on commas, and fields 0, 1 and 2 are parsed as year,
                        // month and day; the calendar is only moved when the split yields at least
                        // four fields.
                        firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (zqlists.size() > firstItemPosition) {
                            String[] ss = zqlists.get(firstItemPosition).getMtime().split(",");
                            if (ss.length > 3) {
                                mCalendarView.scrollToCalendar(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                            }
                        }
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        fab.setVisibility(View.GONE);
                    } else {
                        // The fab becomes visible in onAnimationEnd, after the 500 ms fade from
                        // alpha 0 to 1.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fab.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        fab.startAnimation(alphaAnimation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A click spins the fab once counter-clockwise about its centre over 2 s and starts a full
        // list load, but only when no load started by the fab or an event is still running.
        fab.setOnClickListener(v -> {
            if (!isrefresh) {
                isrefresh = true;
                //旋转动画
                RotateAnimation animation = new RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2000);//设置动画持续时间
                fab.startAnimation(animation);
                httpGetWeiMatchData();
            }
        });
        // When the user taps a date, finds the first match whose mtime month and day fields equal
        // the tapped date and scrolls it to the top; the year field is not compared.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                try {
                    // Selections made by code (isClick false), an unbound list or an empty list
                    // are ignored.
                    if (isClick && recyclerview != null && zqlists.size() > 0) {
                        int clickmonth = calendar.getMonth();
                        int clickday = calendar.getDay();
                        int position = -1;
                        for (int j = 0; j < zqlists.size(); j++) {
                            String[] tmes = zqlists.get(j).getMtime().split(",");
                            if (tmes != null && tmes.length > 0) {
                                if (clickmonth == Integer.parseInt(tmes[1]) && clickday == Integer.parseInt(tmes[2])) {
                                    //说明找到了这个位置
                                    position = j;
                                    break;
                                }
                            }
                        }
                        // position stays -1 when no row has the tapped month and day, which shows
                        // a toast naming that date instead.
                        if (position != -1 && position < zqlists.size()) {
                            LinearLayoutManager layoutmanger = (LinearLayoutManager) recyclerview.getLayoutManager();
                            layoutmanger.scrollToPositionWithOffset(position, 0);
                        } else {
                            MyToast.show(getActivity(), "暂无" + clickmonth + "月" + clickday + "日比赛信息");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts both polling timers. Each emits its first tick at time 0, so a list load and a goal
     * check run at once. It runs again every time the fragment becomes visible, after
     * setUserVisibleHint has made a new composite for addDisposable to fill.
     */
    @Override
    public void loadData() {
        //1分钟去轮询拉取一次数据
        Observable.interval(0, 60, TimeUnit.SECONDS)//每隔一分钟拉取一次数据
                .subscribeOn(Schedulers.computation())//在工作线程中分发事件
                .observeOn(AndroidSchedulers.mainThread())//设置下游接收事件的线程为主线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //去拉取数据
                        httpGetWeiMatchData();
                    }

                    // An error ends this timer, so list polling stops, and the list is swapped for
                    // the no-data image.
                    @Override
                    public void onError(Throwable e) {
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //每8s去拉取一次进球信息
        Observable.interval(0, 8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())//在工作线程中分发事件
                .observeOn(AndroidSchedulers.mainThread())//设置下游接收事件的线程为主线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //去探知接口
                        Log.d("kikiinstance", "onNext: soccer");
                        httpGetMatchInfoId();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First stage of a list load: fetches a match list as a string, parses it with Gson, reverses
     * it and passes it to httpGetFinMatchData with its size as the scroll target. An unsuccessful
     * response does nothing more. A parse or network error shows the no-data image and clears
     * isrefresh.
     */
    private void httpGetWeiMatchData() {
        OkGo.<String>get(ProtocolConfig.getYLjcfUrl())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Log.d("kikiset", "onNext: soccer");
                                ScoreKMatch kMatch = new Gson().fromJson(stringResponse.body(), ScoreKMatch.class);
                                List<ScoreKMatch.DataBean> tempzqlists = new ArrayList<>();
                                List<ScoreKMatch.DataBean> dataBeanX = kMatch.getData();
                                // Reversed in place before copying, so rows A, B, C sit as C, B, A
                                // at indices 0 to 2, above the second fetch's rows. With 12 rows
                                // here, the second list starts at index 12.
                                Collections.reverse(dataBeanX);
                                tempzqlists.addAll(dataBeanX);
                                httpGetFinMatchData(tempzqlists, tempzqlists.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                isrefresh = false;
                                smoothProgressBar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isrefresh = false;
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second stage of a list load: appends rows from another fetch to tempzqlists. If any rows are
     * left, it rebuilds the adapter, scrolls row position to the top, moves the calendar to that
     * row's date and copies the rows into zqlists. onComplete clears isrefresh so the fab and
     * events can start the next load.
     */
    private void httpGetFinMatchData(List<ScoreKMatch.DataBean> tempzqlists, int position) {
        OkGo.<String>get(ProtocolConfig.getYLjcUrl())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ScoreKMatch kMatch = new Gson().fromJson(stringResponse.body(), ScoreKMatch.class);
                                List<ScoreKMatch.DataBean> dataBeans = kMatch.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    for (ScoreKMatch.DataBean dataBean : dataBeans) {
                                        // Rows whose state is "5", "13" or "14" are dropped. A row
                                        // with a null state throws here and sends the whole load
                                        // to the catch branch.
                                        if (!dataBean.getState().equals("5") && !dataBean.getState().equals("13") && !dataBean.getState().equals("14")) {
                                            tempzqlists.add(dataBean);
                                        }
                                    }
                                }
                                //已经得到了所有的数据
                                if (tempzqlists.size() > 0) {
                                    markList = new ArrayList<>();
                                    // Mark ids are read again from greenDAO on every load, so
                                    // marks stored elsewhere appear after the next poll.
                                    List<MatchFlagJzBean> markList1 = daoSession.getMatchFlagJzBeanDao().loadAll();
                                    for (MatchFlagJzBean bean : markList1) {
                                        markList.add(bean.getMfJzMatchId());
                                    }
                                    // The new adapter is built over tempzqlists; zqlists receives
                                    // the same rows a few steps below.
                                    SoccerLiveAdapter adapter1 = new SoccerLiveAdapter(tempzqlists, markList);
                                    recyclerview.setAdapter(adapter1);
                                    // position is the first list's size. With 12 rows first and 30
                                    // kept from the second fetch, the view scrolls to index 12,
                                    // the first row of the second list.
                                    if (position >= 0) {
                                        scrollposition = position;
                                        LinearLayoutManager layoutmanger = (LinearLayoutManager) recyclerview.getLayoutManager();
                                        layoutmanger.scrollToPositionWithOffset(position, 0);
                                        String[] ss;
                                        // If the second fetch kept nothing, position equals the
                                        // list size, here 12 of 12, so the date is taken from row
                                        // 0 instead.
                                        if (tempzqlists.size() > scrollposition) {
                                            ss = tempzqlists.get(scrollposition).getMtime().split(",");
                                        } else {
                                            ss = tempzqlists.get(0).getMtime().split(",");
                                        }
                                        // The calendar follows the row's date only when mtime
                                        // splits into more than three fields; otherwise it goes to
                                        // the current date.
                                        if (ss.length > 3) {
                                            mCalendarView.scrollToCalendar(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                                        } else {
                                            mCalendarView.scrollToCurrent();
                                        }
                                    } else {
                                        mCalendarView.scrollToCurrent();
                                    }
                                    if (tempzqlists.size() > 0) {
                                        zqlists.clear();
                                        zqlists.addAll(tempzqlists);
                                        iv_nodata.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_nodata.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    }
                                    smoothProgressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                isrefresh = false;
                                smoothProgressBar.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isrefresh = false;
                        smoothProgressBar.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        isrefresh = false;
                    }
                });
    }

    /**
     * First half of the goal check: parses a MatchInstanceInfoBean and passes its c.fn value to
     * httpGetMatchInfo, which builds the second request from it. Errors are printed or ignored,
     * and the next 8-second tick tries again.
     */
    private void httpGetMatchInfoId() {
        OkGo.<String>get(ProtocolConfig.getMatchInfo3007())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                MatchInstanceInfoBean bean = new Gson().fromJson(stringResponse.body(), MatchInstanceInfoBean.class);
                                String fn = bean.getC().getFn();
                                httpGetMatchInfo(fn);
                            } catch (Exception e) {
                                e.printStackTrace();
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

    /**
     * Compares new scores to the stored list and shows a goal toast. A score already seen for a
     * match in an earlier check is skipped, so each goal is announced once.
     */
    private void httpGetMatchInfo(String fn) {
        // Fetched rows are matched to zqlists where bh equals mid. For each fetched row, only the
        // first matching match is handled, since every branch inside the match ends in break.
        OkGo.<String>get(ProtocolConfig.getMatchInfo3008(fn))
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                MatchInstanceInfoBean matchInstancebean = new Gson().fromJson(stringResponse.body(), MatchInstanceInfoBean.class);
                                // Skipped when the response has no rows or no list has loaded yet,
                                // since scores are compared with zqlists rows.
                                if (matchInstancebean.getRow() != null && matchInstancebean.getRow().size() > 0 && zqlists.size() > 0) {
                                    List<MatchInstanceInfoBean.RowBean> beans = matchInstancebean.getRow();
                                    for (MatchInstanceInfoBean.RowBean b : beans) {
                                        for (ScoreKMatch.DataBean dataBean : zqlists) {
                                            if (b.getBh().equals(dataBean.getMid())) {
                                                // put stores the new score and returns the previous
                                                // one. If the same score arrives twice, for example
                                                // "2:1" then "2:1", the match is skipped; on the
                                                // first sighting put returns null and the comparison
                                                // goes on. The map is updated before any toast,
                                                // whichever branch follows.
                                                String seenScore = b.getHf() + ":" + b.getAf();
                                                if (seenScore.equals(lastGoalScores.put(b.getBh(), seenScore))) {
                                                    break;
                                                }
                                                //这个比赛找到了，需要进球通知
                                                if (Integer.parseInt(b.getHf()) > Integer.parseInt(dataBean.getHscore())) {//主队进球了
                                                    // The toast gets the team name, a time built from
                                                    // ktime and state, both fetched scores and a kind: 0
                                                    // here, 1 and 2 in the branches below.
                                                    MatchInstanceToast.show(dataBean.getHteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), b.getHf(), b.getAf(), 0);
                                                    if (zqlists.size() > 0) {
                                                        markList = new ArrayList<>();
                                                        List<MatchFlagJzBean> markList1 = daoSession.getMatchFlagJzBeanDao().loadAll();
                                                        for (MatchFlagJzBean bean : markList1) {
                                                            markList.add(bean.getMfJzMatchId());
                                                        }
                                                        // The adapter is rebuilt with this match's bh and 1
                                                        // (2 in the away branch), then the list is scrolled
                                                        // back to scrollposition once a load has set it.
                                                        SoccerLiveAdapter adapter1 = new SoccerLiveAdapter(zqlists, markList, false, b.getBh(), 1);
                                                        recyclerview.setAdapter(adapter1);
                                                        if (scrollposition >= 0) {
                                                            LinearLayoutManager layoutmanger = (LinearLayoutManager) recyclerview.getLayoutManager();
                                                            layoutmanger.scrollToPositionWithOffset(scrollposition, 0);
                                                        }
                                                    }
                                                    break;
                                                } else if (Integer.parseInt(b.getAf()) > Integer.parseInt(dataBean.getAscore())) {//客队进球了
                                                    MatchInstanceToast.show(dataBean.getAteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), b.getHf(), b.getAf(), 1);
                                                    if (zqlists.size() > 0) {
                                                        markList = new ArrayList<>();
                                                        List<MatchFlagJzBean> markList1 = daoSession.getMatchFlagJzBeanDao().loadAll();
                                                        for (MatchFlagJzBean bean : markList1) {
                                                            markList.add(bean.getMfJzMatchId());
                                                        }
                                                        SoccerLiveAdapter adapter1 = new SoccerLiveAdapter(zqlists, markList, false, b.getBh(), 2);
                                                        recyclerview.setAdapter(adapter1);
                                                        if (scrollposition >= 0) {
                                                            LinearLayoutManager layoutmanger = (LinearLayoutManager) recyclerview.getLayoutManager();
                                                            layoutmanger.scrollToPositionWithOffset(scrollposition, 0);
                                                        }
                                                    }
                                                    break;
                                                } else if (Integer.parseInt(b.getHf()) == Integer.parseInt(dataBean.getHscore()) && Integer.parseInt(b.getAf()) > Integer.parseInt(dataBean.getAscore())) {
                                                    MatchInstanceToast.show(dataBean.getAteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), b.getHf(), b.getAf(), 2);
                                                    break;
                                                } else {
                                                    // Any other case, such as equal or lower fetched
                                                    // scores, ends the search for this row.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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

    /**
     * EventBus delivers this on the main thread. Code 117 starts one full list load unless one
     * started by the fab or an event is still running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 117) {
            //请求一次即可，之后由每60s的轮询自动更新列表
            if (!isrefresh) {
                isrefresh = true;
                httpGetWeiMatchData();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Ties polling to visibility. A fresh composite is made before loadData, because loadData's
     * timers and requests register into it through addDisposable. When the fragment is hidden,
     * dispose is called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            //可见时候去执行对应的方法
            createNewCompositeDisposable();
            loadData();
        } else {
            //不可见时取消订阅
            dispose();
        }
    }
}
