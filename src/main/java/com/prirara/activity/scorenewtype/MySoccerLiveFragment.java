/*
 * Shows the user's marked matches, built from two remote lists, and keeps a date calendar in step
 * with the list. While the fragment is visible, a 60-second timer or a tap on the floating button
 * calls httpGetWeiMatchData. That call parses and reverses the first list and hands it to
 * httpGetFinMatchData, which appends entries from a second list, keeps only those whose mid is
 * among ids stored in greenDAO, and shows them. zqlists holds what is shown, so the scroll and
 * calendar handlers can turn list positions into dates and back. Every subscription goes through
 * addDisposable, so dispose() on hide cancels the timer and pending requests.
 */
package com.prirara.activity.scorenewtype;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * des:竞彩界面
 */
public class MySoccerLiveFragment extends BaseLFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SoccerLiveAdapter adapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    private RecyclerView.LayoutManager manager;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    private DaoSession daoSession;
    /**
     * Matches currently on screen. It is refilled from the filtered result, and the scroll and
     * calendar listeners index into it, so it must stay in the same order as the adapter's data.
     */
    private ArrayList<ScoreKMatch.DataBean> zqlists = new ArrayList<>();
    /**
     * Stored ids of marked matches, passed to every adapter this fragment creates and used as the
     * filter when building the displayed list.
     */
    private List markList = new ArrayList<>();//收藏
    /**
     * Set by a button tap and cleared when the second request completes or a step fails, so a
     * second tap during a running refresh is ignored; the timer does not check it.
     */
    private boolean isrefresh = false;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    /**
     * Holds beginkey from the last refresh where it was a valid index into the combined list;
     * otherwise it stays at -1.
     */
    private int scrollposition = -1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_soccerlive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        daoSession = SApplication.getInstance().getDaoSession();
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        // The first adapter wraps zqlists and markList, both empty until the first response
        // arrives; each later refresh replaces this adapter.
        adapter = new SoccerLiveAdapter(zqlists, markList);
        recyclerview.setAdapter(adapter);
    }

    /**
     * First visible position, recomputed on every scroll state change and used to look up the date
     * shown in the calendar.
     */
    private int firstItemPosition;

    @Override
    public void bindEvent() {
        // On each scroll state change, moves the calendar to the date of the first visible match,
        // then hides the floating button or fades it back in.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                try {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        firstItemPosition = llm.findFirstVisibleItemPosition();
                        if (zqlists.size() > firstItemPosition) {
                            // mtime is split on commas and fields 0, 1 and 2 are parsed as year,
                            // month and day; the calendar moves only when there are at least four
                            // fields, and any parse or index failure is caught below so scrolling
                            // goes on.
                            String[] sss = zqlists.get(firstItemPosition).getMtime().split(",");
                            if (sss.length > 3) {
                                mCalendarView.scrollToCalendar(Integer.parseInt(sss[0]), Integer.parseInt(sss[1]), Integer.parseInt(sss[2]));
                            }
                        }
                    }

                    // 隐藏和显示
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // While the user drags or a fling settles, the button is removed from
                        // layout; once scrolling is idle it fades from fully transparent to opaque
                        // over 500 ms.
                        fab.setVisibility(View.GONE);
                    } else {
                        AlphaAnimation alphaAnima = new AlphaAnimation(0.0f, 1.0f);

                        //设置时间
                        alphaAnima.setDuration(500);

                        alphaAnima.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Visibility is restored only when the fade ends, so the button
                                // reappears after the animation rather than at its start.
                                fab.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        fab.startAnimation(alphaAnima);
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
        // A tap spins the button one full turn counterclockwise about its centre over 2 seconds
        // and starts a refresh, unless one started by a tap is still running.
        fab.setOnClickListener(v -> {
            if (!isrefresh) {
                isrefresh = true;
                RotateAnimation animation = new RotateAnimation(
                        0.0f,
                        -360.0f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
                //旋转时间2秒
                animation.setDuration(2000);
                fab.startAnimation(animation);
                httpGetWeiMatchData();
            }
        });
        // Selecting a calendar date scrolls the list so that the first match on that date sits at
        // the top.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                try {
                    // Only selections with isClick true are handled; other selections leave the
                    // list where it is.
                    if (isClick) {
                        if (recyclerview != null && zqlists.size() > 0) {
                            int searchmonth = calendar.getMonth();
                            int searchday = calendar.getDay();
                            int searchposition = -1;
                            // Linear search on month and day only, so the year field is ignored.
                            // Example: a tap on month 3, day 15 stops at the first entry whose
                            // second and third mtime fields parse to 3 and 15. If none matches, a
                            // toast names 3月15日.
                            for (int i = 0; i < zqlists.size(); i++) {
                                String[] timesss = zqlists.get(i).getMtime().split(",");
                                if (timesss != null && timesss.length > 0) {
                                    if (searchmonth == Integer.parseInt(timesss[1])
                                            && searchday == Integer.parseInt(timesss[2])) {
                                        searchposition = i;
                                        break;
                                    }
                                }
                            }
                            if (searchposition != -1 && searchposition < zqlists.size()) {
                                ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(searchposition, 0);
                            } else {
                                MyToast.show(getActivity(), "暂无" + searchmonth + "月" + searchday + "日比赛信息");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The first tick comes at once and later ticks every 60 seconds, so a fetch runs as soon
        // as the fragment becomes visible. Ticks are delivered on the main thread, where the views
        // are touched.
        Observable
                .interval(0, 60, TimeUnit.SECONDS)//延迟0秒  间隔60秒 单位秒
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so that dispose() on hide stops the timer.
                        addDisposable(disposable);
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
    }

    /**
     * Fetches the first list and passes its reversed entries on, with its size as beginkey: the
     * index where entries from the second request will start in the combined list.
     */
    private void httpGetWeiMatchData() {
        OkGo.<String>get(ProtocolConfig.getYLjcfUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求在io线程中
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程中
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // An unsuccessful response changes nothing here, and the current display
                        // stays as it is.
                        if (stringResponse.isSuccessful()) {
                            try {
                                ScoreKMatch match = new Gson().fromJson(stringResponse.body(), ScoreKMatch.class);
                                List<ScoreKMatch.DataBean> tempzqlists = new ArrayList<>();
                                List<ScoreKMatch.DataBean> templists = match.getData();
                                // The list is reversed in place before being copied; if data is
                                // missing, the call throws and the catch shows the no-data image.
                                Collections.reverse(templists);
                                tempzqlists.addAll(templists);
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
                        // On a network or conversion failure, the list is hidden, the no-data
                        // image is shown and a new button refresh is allowed.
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

    //获取完场赛事
    private void httpGetFinMatchData(List<ScoreKMatch.DataBean> tempzqlists, int beginkey) {
        // Fetches the second list and builds what is displayed. It appends the kept entries after
        // the first list's entries, loads the marked ids, filters, sets a new adapter and moves
        // the list and calendar.
        OkGo.<String>get(ProtocolConfig.getYLjcUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求在io线程中
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程中
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ScoreKMatch match = new Gson().fromJson(stringResponse.body(), ScoreKMatch.class);
                                List<ScoreKMatch.DataBean> templists = match.getData();
                                for (int i = 0; i < templists.size(); i++) {
                                    if (!templists.get(i).getState().equals("5")
                                            && !templists.get(i).getState().equals("13")
                                            && !templists.get(i).getState().equals("14")) {
                                        //跳过状态为5、13、14的赛事
                                        tempzqlists.add(templists.get(i));
                                    }
                                }
                                List<ScoreKMatch.DataBean> showdata = new ArrayList<>();
                                // Marked ids are read from greenDAO on every run and appended to
                                // markList, which each adapter shares.
                                List<MatchFlagJzBean> mflists = daoSession.getMatchFlagJzBeanDao().loadAll();
                                for (int i = 0; i < mflists.size(); i++) {
                                    markList.add(mflists.get(i).getMfJzMatchId());
                                }
                                // If both lists are empty, nothing on screen changes, including
                                // the progress bar.
                                if (tempzqlists.size() > 0) {
                                    for (int i = 0; i < tempzqlists.size(); i++) {
                                        ScoreKMatch.DataBean bean = tempzqlists.get(i);
                                        // Only marked matches are shown: an entry whose mid is not
                                        // among the stored ids is left out.
                                        if (markList.contains(bean.getMid())) {
                                            showdata.add(bean);
                                        }
                                    }
                                    // A new adapter is set with showdata, using the three-argument
                                    // constructor, instead of updating the adapter made at setup.
                                    recyclerview.setAdapter(new SoccerLiveAdapter(showdata, markList, true));
                                    // beginkey is a size and never negative. When no finished match
                                    // was added, beginkey equals the size and the calendar falls
                                    // back to the current date.
                                    if (beginkey >= 0 && beginkey < tempzqlists.size()) {
                                        // Example: a first list of 8 entries and a second list of
                                        // 12, three of them in state 5, 13 or 14, give 17 combined
                                        // entries and beginkey 8. The list then scrolls to index 8
                                        // and the calendar to that entry's date.
                                        scrollposition = beginkey;
                                        ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(beginkey, 0);
                                        String[] timesss = tempzqlists.get(scrollposition).getMtime().split(",");
                                        if (timesss.length > 3) {
                                            mCalendarView.scrollToCalendar(Integer.parseInt(timesss[0]),
                                                    Integer.parseInt(timesss[1]), Integer.parseInt(timesss[2]));
                                        } else {
                                            mCalendarView.scrollToCurrent();
                                        }
                                    } else {
                                        mCalendarView.scrollToCurrent();
                                    }

                                    // zqlists is replaced only when something is shown. An empty
                                    // result hides the list but keeps the previous entries for the
                                    // listeners.
                                    if (showdata.size() > 0) {
                                        zqlists.clear();
                                        zqlists.addAll(showdata);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        iv_nodata.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        iv_nodata.setVisibility(View.VISIBLE);
                                    }
                                    smoothProgressBar.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // Parsing errors, a missing data field and database failures all
                                // end here and show the no-data image.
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
                        // Ends a button refresh once the second request finishes.
                        isrefresh = false;
                    }
                });
    }


    /**
     * Visibility drives polling. Becoming visible creates a fresh disposable container before
     * loadData registers the new timer; becoming hidden disposes everything registered, cancelling
     * the timer and any pending requests.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            createNewCompositeDisposable();
            loadData();
        } else {
            dispose();
        }
    }
}
