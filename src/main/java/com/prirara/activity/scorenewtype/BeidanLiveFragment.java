/*
 * Shows a live list of match entries with a CalendarView kept in step, and polls the server while
 * the page is visible. Every 60 seconds, and on a fab tap or a code-117 event, httpGetWeiMatchData
 * fetches and reverses one list, then httpGetFinMatchData appends filtered entries from a second
 * URL, reloads mark ids from greenDAO and installs a new adapter. Every 8 seconds
 * httpGetMatchInfoId and httpGetMatchInfo fetch score rows and compare them with bdlists to raise
 * goal toasts. Shared state is bdlists, markList, scrollposition and the isrefresh guard, and
 * every subscription is collected so it can be disposed when the page is hidden.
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
import com.prirara.bean.live.BdScoreKMatch;
import com.prirara.bean.live.MatchFlagBdBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.MyToast;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeidanLiveFragment extends BaseLFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    private BeidanLiveAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * Entries currently shown, refilled only after a successful full refresh and read by the
     * scroll listener, the calendar search and the score comparison. Its DataBean objects are the
     * same instances placed in the adapter's list, so score updates in httpGetMatchInfo change
     * both.
     */
    private ArrayList<BdScoreKMatch.DataBean> bdlists;
    /**
     * Ids of marked matches read from the MatchFlagBdBean table; each adapter rebuild assigns a
     * freshly built list here instead of clearing the old one.
     */
    private List markList;
    private DaoSession daoSession;
    /**
     * First visible adapter position, written on each scroll-state change just before it picks the
     * entry the calendar follows.
     */
    private int firstItemPosition;
    /**
     * Guards the manual refresh paths (fab tap and event 117) against starting a second fetch
     * chain; it is set before the chain starts and cleared when the second request completes or
     * either request fails or throws. The 60-second timer neither checks nor sets it.
     */
    private boolean isrefresh;
    /**
     * Index where the appended second-list entries begin, saved by the last full refresh; -1 until
     * then, which tells httpGetMatchInfo not to restore a scroll position.
     */
    private int scrollposition;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public BeidanLiveFragment() {
        bdlists = new ArrayList<>();
        markList = new ArrayList();
        isrefresh = false;
        scrollposition = -1;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_beidanlive, container, false);
        // Fills the five @BindView fields through BeidanLiveFragment_ViewBinding; those fields
        // stay null until this runs.
        ButterKnife.bind(BeidanLiveFragment.this, view);
        return view;
    }

    @Override
    public void initialization() {
        // The session is kept so httpGetFinMatchData and httpGetMatchInfo can load mark flags
        // later.
        daoSession = SApplication.getInstance().getDaoSession();
        // The casts to LinearLayoutManager in the calendar callback and the refresh code require
        // this manager to be one; only the scroll listener checks with instanceof first.
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        // This first adapter shares bdlists and markList; later refreshes install new adapter
        // instances instead of notifying this one, so the adapter field keeps pointing at this
        // initial instance.
        adapter = new BeidanLiveAdapter(bdlists, markList);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        //监听是否在滑动
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on each scroll-state change rather than on every scrolled pixel, so the
            // calendar catches up only when dragging starts, settling starts or the list comes to
            // rest.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取第一个可见view的位置
                        firstItemPosition = linearManager.findFirstVisibleItemPosition();
                        if (bdlists.size() > firstItemPosition) {
                            // Mtime is split on commas and its first three parts are passed as
                            // year, month and day; entries with three or fewer parts leave the
                            // calendar where it is.
                            String[] split = bdlists.get(firstItemPosition).getMtime().split(",");
                            if (split.length > 3) {
                                mCalendarView.scrollToCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                            }
                        }

                    }
                    // The fab is hidden outright while the list moves and faded back in once it is
                    // idle.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        fab.setVisibility(View.GONE);
                    } else {
                        // Fades from transparent to opaque over 500 ms; visibility is restored
                        // only in onAnimationEnd, after the fade has played.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(500);
                        // 动画结束后显示按钮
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
                        // 按钮开始显示动画
                        fab.startAnimation(alphaAnimation);
                    }
                } catch (Exception e) {
                    // Any failure, such as a non-numeric date part, is logged and the rest of this
                    // state change is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        fab.setOnClickListener(v -> {
            // Taps during a running refresh are ignored, so repeated taps do not stack request
            // chains.
            if (!isrefresh) {
                isrefresh = true;
                // Spins the fab one full turn counter-clockwise about its own centre (pivot 0.5,
                // 0.5) for 2 seconds; the spin is not tied to when the requests finish.
                RotateAnimation animRotate = new RotateAnimation(0, -360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                //设置播放时间
                animRotate.setDuration(2000);
                fab.startAnimation(animRotate);
                httpGetWeiMatchData();
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                try {
                    // Acts only when isClick is true; other selections leave the list alone.
                    if (isClick) {
                        if (recyclerview != null && bdlists.size() > 0) {
                            int month = calendar.getMonth();
                            int day = calendar.getDay();
                            int position = -1;
                            // Linear search for the first entry whose second and third comma parts
                            // parse to the selected month and day; the year part is not compared.
                            // For example, selecting month 3 day 7 stops at the first entry whose
                            // Mtime splits into x, 3, 7, and so on.
                            for (int i = 0; i < bdlists.size(); i++) {
                                String[] split = bdlists.get(i).getMtime().split(",");
                                if (split != null && split.length > 0 && month == Integer.parseInt(split[1]) && day == Integer.parseInt(split[2])) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position != -1 && position < bdlists.size()) {
                                LinearLayoutManager mLayoutManager =
                                        (LinearLayoutManager) recyclerview.getLayoutManager();
                                // Offset 0 puts the matched entry at the very top of the list.
                                mLayoutManager.scrollToPositionWithOffset(position, 0);
                            } else {
                                // With no matching entry a toast naming the month and day is shown
                                // instead of scrolling.
                                MyToast.show(getActivity(), "暂无" + month + "月" + day + "日比赛信息");
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed Mtime throws from parseInt and ends the search with neither a
                    // scroll nor a toast.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Emits immediately and then every 60 seconds, so a full refresh starts as soon as the
        // fragment becomes visible; ticks are observed on the main thread, where
        // httpGetWeiMatchData builds and starts its request.
        Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose() in setUserVisibleHint stop
                        // this timer when the page is hidden.
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        httpGetWeiMatchData();
                    }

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

        // Faster 8-second score poll that also starts immediately; until a full refresh fills
        // bdlists, its rows are compared against an empty list and ignored.
        Observable.interval(0, 8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.d("kikiinstance", "onNext: beidan");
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
     * 获取即时比分
     */
    private void httpGetWeiMatchData() {
        // GET on the first score URL with the body converted to a String; ObservableResponse wraps
        // the call in an Observable that emits one Response.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getYLbdfUrl()).converter(new StringConvert());
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views are changed.
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Unsuccessful HTTP responses are dropped without any view change.
                        if (stringResponse.isSuccessful()) {
                            try {
                                Log.d("kikiset", "onNext: beidan");
                                Gson gson = new Gson();
                                BdScoreKMatch bdScoreKMatch = gson.fromJson(stringResponse.body(), BdScoreKMatch.class);
                                List<BdScoreKMatch.DataBean> temp = new ArrayList<>();
                                List<BdScoreKMatch.DataBean> data = bdScoreKMatch.getData();
                                // The parsed list is reversed in place before copying, so it is
                                // shown in the opposite of the order the server sent; a null data
                                // field makes reverse throw into the catch.
                                Collections.reverse(data);
                                temp.addAll(data);
                                // The first-list count is passed as size; httpGetFinMatchData
                                // appends to this same temp list, so size marks where the appended
                                // entries begin.
                                httpGetFinMatchData(temp, temp.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse failure ends the chain: the refresh guard is released
                                // and the empty-state image replaces the list.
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
     * 获取完场赛事列表
     */
    private void httpGetFinMatchData(List<BdScoreKMatch.DataBean> tempbdlists, int size) {
        // Second request of the refresh chain: tempbdlists arrives holding the reversed first
        // list, and size is its length at that moment.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getYLbdUrl()).converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                BdScoreKMatch bdScoreKMatch = gson.fromJson(stringResponse.body(), BdScoreKMatch.class);
                                List<BdScoreKMatch.DataBean> data = bdScoreKMatch.getData();
                                // Entries whose state is "5", "13" or "14" are skipped, and every
                                // other entry is appended after the first-list entries in server
                                // order; a null state makes equals throw into the catch.
                                for (BdScoreKMatch.DataBean dataBean : data) {
                                    if (!dataBean.getState().equals("5")
                                            && !dataBean.getState().equals("13")
                                            && !dataBean.getState().equals("14")) {
                                        tempbdlists.add(dataBean);
                                    }
                                }
                                // When both lists together are empty nothing on screen changes:
                                // the old adapter, bdlists and the progress bar stay as they were.
                                if (tempbdlists.size() > 0) {
                                    // Marks are reloaded from the database on every refresh so
                                    // flags stored since the last one show in the new adapter.
                                    markList = new ArrayList();
                                    List<MatchFlagBdBean> markDatas = daoSession.getMatchFlagBdBeanDao().loadAll();
                                    for (MatchFlagBdBean bean : markDatas) {
                                        markList.add(bean.getMfBdMatchId());
                                    }
                                    // A new adapter is installed rather than notifying the old
                                    // one, which resets the scroll position; the scroll below sets
                                    // a new one.
                                    recyclerview.setAdapter(new BeidanLiveAdapter(tempbdlists, markList));
                                    // size is a usable index only if at least one entry was
                                    // appended. Example: 12 first-list entries plus 5 appended
                                    // give 17 rows, so the list scrolls to index 12, the first
                                    // appended entry, and scrollposition becomes 12. With nothing
                                    // appended size equals the row count, and the calendar just
                                    // returns to the current date.
                                    if (size >= 0 && size < tempbdlists.size()) {
                                        scrollposition = size;
                                        LinearLayoutManager mLayoutManager =
                                                (LinearLayoutManager) recyclerview.getLayoutManager();
                                        mLayoutManager.scrollToPositionWithOffset(scrollposition, 0);
                                        // The calendar follows the boundary entry when its Mtime
                                        // has more than three comma parts, otherwise it shows the
                                        // current date.
                                        String[] split = tempbdlists.get(scrollposition).getMtime().split(",");
                                        if (split.length > 3) {
                                            mCalendarView.scrollToCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                                        } else {
                                            mCalendarView.scrollToCurrent();
                                        }
                                    } else {
                                        mCalendarView.scrollToCurrent();
                                    }
                                    if (tempbdlists.size() > 0) {
                                        // bdlists is refilled only after the new adapter is in
                                        // place, so the scroll listener and the 8-second
                                        // comparison see the new rows from here on.
                                        bdlists.clear();
                                        bdlists.addAll(tempbdlists);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        iv_nodata.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        iv_nodata.setVisibility(View.VISIBLE);
                                    }
                                    // The progress bar is hidden on this success path and on the
                                    // failure paths; nothing in this class shows it again.
                                    smoothProgressBar.setVisibility(View.GONE);
                                }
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
                        // The refresh guard is released once the single response has been handled,
                        // whether or not it changed the screen.
                        isrefresh = false;
                    }
                });
    }

    /**
     * 获取实时赛况id
     */
    private void httpGetMatchInfoId() {

        // First step of the 8-second poll: the c.fn value of this response is passed to
        // getMatchInfo3008 to build the URL that httpGetMatchInfo requests.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getMatchInfo3007())
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Failures at either step are only logged or ignored; the poll simply
                        // tries again on the next tick.
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                MatchInstanceInfoBean infoBean =
                                        gson.fromJson(stringResponse.body(), MatchInstanceInfoBean.class);
                                String fn = infoBean.getC().getFn();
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

    private void httpGetMatchInfo(String fn) {
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getMatchInfo3008(fn))
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        BeidanLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                MatchInstanceInfoBean infoBean =
                                        gson.fromJson(stringResponse.body(), MatchInstanceInfoBean.class);
                                // Compare each row of the 3008 response with the current list by
                                // matching bh against mid. A goal is detected when the incoming
                                // score is higher than the stored score, which then takes the
                                // incoming score.
                                if (infoBean.getRow() != null && infoBean.getRow().size() > 0 && bdlists.size() > 0) {
                                    // Each row is matched against at most one entry: every branch
                                    // below ends the inner loop at the first entry with an equal
                                    // id, so later entries sharing that id are never updated.
                                    for (final MatchInstanceInfoBean.RowBean rowBean : infoBean.getRow()) {
                                        for (BdScoreKMatch.DataBean dataBean : bdlists) {
                                            if (rowBean.getBh().equals(dataBean.getMid())) {
                                                // Scores are compared as integers; a non-numeric
                                                // score throws NumberFormatException, which abandons
                                                // the remaining rows for this tick. Example: stored
                                                // 1-0 and row 2-0 take this branch with toast flag
                                                // 0.
                                                if (Integer.parseInt(rowBean.getHf()) > Integer.parseInt(dataBean.getHscore())) {
                                                    MatchInstanceToast.show(dataBean.getHteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), rowBean.getHf(), rowBean.getAf(), 0);
                                                    // Both scores are copied so the stored pair matches
                                                    // the row, which stops the same goal from being
                                                    // announced on the next tick; if both scores rose,
                                                    // only this home branch runs, yet the away score is
                                                    // still copied.
                                                    dataBean.setHscore(rowBean.getHf());
                                                    dataBean.setAscore(rowBean.getAf());
                                                    if (bdlists.size() > 0) {
                                                        markList = new ArrayList();
                                                        List<MatchFlagBdBean> markDatas = daoSession.getMatchFlagBdBeanDao().loadAll();
                                                        for (MatchFlagBdBean bean : markDatas) {
                                                            markList.add(bean.getMfBdMatchId());
                                                        }
                                                        // The adapter is rebuilt with the goal row's id and
                                                        // 1 for a home goal (2 in the away branch), and the
                                                        // scroll restores the boundary index saved by the
                                                        // last full refresh.
                                                        recyclerview.setAdapter(new BeidanLiveAdapter(bdlists, markList, false, rowBean.getBh(), 1));
                                                        if (scrollposition >= 0) {
                                                            LinearLayoutManager mLayoutManager =
                                                                    (LinearLayoutManager) recyclerview.getLayoutManager();
                                                            mLayoutManager.scrollToPositionWithOffset(scrollposition, 0);
                                                        }
                                                    }
                                                    break;
                                                } else if (Integer.parseInt(rowBean.getAf()) > Integer.parseInt(dataBean.getAscore())) {
                                                    // Reached only when the home score did not rise.
                                                    // Example: stored 1-0 and row 1-1 toast with flag 1
                                                    // and rebuild with 2; a row whose scores fell or
                                                    // stayed the same changes nothing.
                                                    MatchInstanceToast.show(dataBean.getAteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), rowBean.getHf(), rowBean.getAf(), 1);
                                                    dataBean.setHscore(rowBean.getHf());
                                                    dataBean.setAscore(rowBean.getAf());
                                                    if (bdlists.size() > 0) {
                                                        markList = new ArrayList();
                                                        List<MatchFlagBdBean> markDatas = daoSession.getMatchFlagBdBeanDao().loadAll();
                                                        for (MatchFlagBdBean bean : markDatas) {
                                                            markList.add(bean.getMfBdMatchId());
                                                        }
                                                        recyclerview.setAdapter(new BeidanLiveAdapter(bdlists, markList, false, rowBean.getBh(), 2));
                                                        if (scrollposition >= 0) {
                                                            LinearLayoutManager mLayoutManager =
                                                                    (LinearLayoutManager) recyclerview.getLayoutManager();
                                                            mLayoutManager.scrollToPositionWithOffset(scrollposition, 0);
                                                        }
                                                    }
                                                    break;

                                                } else if (Integer.parseInt(rowBean.getHf()) == Integer.parseInt(dataBean.getHscore())
                                                        && Integer.parseInt(rowBean.getAf()) > Integer.parseInt(dataBean.getAscore())) {
                                                    MatchInstanceToast.show(dataBean.getAteam(), CommonMethodClass.getInstanceTime(dataBean.getKtime(), dataBean.getState()), rowBean.getHf(), rowBean.getAf(), 2);
                                                }
                                                // Ends the search for this row even when no score
                                                // changed.
                                                break;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 117 starts the same guarded refresh as the fab, without the spin animation; any
        // other code is ignored.
        if (event.getCode() == 117) {
            if (!isrefresh) {
                isrefresh = true;
                httpGetWeiMatchData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page is shown loadData starts two new timers, so a fresh composite is
        // created first; when hidden, dispose() is called on the subscriptions collected through
        // addDisposable.
        if (isVisibleToUser) {
            createNewCompositeDisposable();
            loadData();
        } else {
            dispose();
        }
    }

}
