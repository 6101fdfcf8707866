/*
 * Shows a live list of the user's marked matches. The list refreshes every 60 seconds while the
 * fragment is visible, and also when the floating button is tapped. Each refresh chains two HTTP
 * GETs: the first batch is reversed and passed with its row count to the second request, whose
 * rows are appended after a state filter. Only rows whose id is stored in the local greenDAO flag
 * table are kept. The result goes to a new adapter and is copied into bdlists, which the scroll
 * listener and calendar selector both index. Every subscription is registered with addDisposable,
 * and setUserVisibleHint starts or disposes them.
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
import com.prirara.bean.live.BdScoreKMatch;
import com.prirara.bean.live.MatchFlagBdBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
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

public class MyBeidanLiveFragment extends BaseLFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    private DaoSession daoSession;
    private RecyclerView.LayoutManager manager;
    private BeidanLiveAdapter adapter;
    /**
     * Rows currently shown, in display order. They are filled only from a non-empty filtered
     * result, and the scroll listener and calendar selector read them to map list positions to
     * dates.
     */
    private ArrayList<BdScoreKMatch.DataBean> bdlists = new ArrayList<>();
    /**
     * Match ids loaded from the flag table. They are handed to every adapter and serve as the
     * membership test when rows are filtered.
     */
    private List markList = new ArrayList();
    /**
     * Set while a button-started refresh runs, so that repeated taps don't stack request chains.
     * It is cleared on a parse failure, on a network error, or when the second request completes.
     */
    private boolean isrefresh = false;
    private int firstItemPosition;
    /**
     * Receives the first batch's row count after each filtered load.
     */
    private int scrollposition = -1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_beidanlive, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // The first adapter wraps bdlists and markList directly; each successful load later
        // replaces it with an adapter over the filtered list.
        daoSession = SApplication.getInstance().getDaoSession();
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        adapter = new BeidanLiveAdapter(bdlists, markList);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        // On every scroll-state change, moves the calendar to the date of the first visible row.
        // It then hides the button while the list moves and fades the button back in once the list
        // stops.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (bdlists.size() > firstItemPosition) {
                            // mtime is a comma-separated string whose first three fields are
                            // passed as year, month and day; values with fewer than four fields
                            // are skipped. findFirstVisibleItemPosition returns -1 when no row is
                            // shown, and the resulting index exception, like a number parse
                            // failure, is absorbed by the catch below.
                            String[] mtime = bdlists.get(firstItemPosition).getMtime().split(",");
                            if (mtime.length > 3) {
                                mCalendarView.scrollToCalendar(Integer.parseInt(mtime[0]), Integer.parseInt(mtime[1]), Integer.parseInt(mtime[2]));
                            }
                        }

                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        fab.setVisibility(View.GONE);
                    } else {
                        //停止滚动
                        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                        // The button is made visible only in onAnimationEnd, after the 500 ms fade
                        // has run.
                        fadeIn.setDuration(500);
                        fadeIn.setAnimationListener(new Animation.AnimationListener() {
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
                        fab.startAnimation(fadeIn);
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


        // Taps are ignored while isrefresh is set. Otherwise the button spins one full turn
        // anticlockwise about its centre for two seconds while a refresh starts.
        fab.setOnClickListener(view -> {
            if (!isrefresh) {
                isrefresh = true;
                RotateAnimation rotate = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(2000);
                this.fab.startAnimation(rotate);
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
                    if (isClick && recyclerview != null && bdlists.size() > 0) {
                        int month = calendar.getMonth();
                        int day = calendar.getDay();
                        int position = -1;
                        // Linear search for the first row whose month and day fields equal the
                        // clicked date. The year is not compared, so the first matching row in
                        // list order wins.
                        for (int i = 0; i < bdlists.size(); i++) {
                            String[] mtime = bdlists.get(i).getMtime().split(",");
                            if (mtime != null && mtime.length > 0 && month == Integer.parseInt(mtime[1]) && day == Integer.parseInt(mtime[2])) {
                                position = i;
                                break;
                            }
                        }
                        // A found row is scrolled to the top with no offset; otherwise a toast
                        // names the month and day that have no matches.
                        if (position != -1 && position < bdlists.size()) {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                            mLayoutManager.scrollToPositionWithOffset(position, 0);
                        } else {
                            MyToast.show(getActivity(), "暂无" + month + "月" + day + "日比赛信息");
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
        // interval(0, 60 s) emits at once and then every minute, so the first load starts on
        // subscribe. Each tick starts a new request chain on the main thread, whether or not an
        // earlier chain has finished.
        Observable.interval(0, 60, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        httpGetWeiMatchData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error swaps the list for the empty-state image.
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
     * First request of the chain: it fetches the first batch as a string on the IO thread and
     * handles the result on the main thread. A non-successful response ends the chain without
     * changing the view. A parse failure or network error shows the empty-state image and clears
     * isrefresh.
     */
    private void httpGetWeiMatchData() {
        OkGo.<String>get(ProtocolConfig.getYLbdfUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                BdScoreKMatch bdScoreKMatch = gson.fromJson(stringResponse.body(), BdScoreKMatch.class);

                                List<BdScoreKMatch.DataBean> tempbdlists = new ArrayList<>();
                                tempbdlists.addAll(bdScoreKMatch.getData());
                                // The first batch is reversed from server order, and its count
                                // records where the second batch will begin in the combined list.
                                Collections.reverse(tempbdlists);
                                httpGetFinMatchData(tempbdlists, tempbdlists.size());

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
     * Second request: its rows are appended after the first batch, then only marked matches are
     * kept and shown. size is the first batch's row count, used to find where second-batch rows
     * begin after filtering.
     */
    private void httpGetFinMatchData(List<BdScoreKMatch.DataBean> tempbdlists, int size) {
        OkGo.<String>get(ProtocolConfig.getYLbdUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                BdScoreKMatch bdScoreKMatch = gson.fromJson(stringResponse.body(), BdScoreKMatch.class);
                                for (BdScoreKMatch.DataBean dataBean : bdScoreKMatch.getData()) {

                                    // Rows with state 5, 13 or 14 are left out of the second
                                    // batch; the first batch is not filtered by state.
                                    if (!dataBean.getState().equals("5") && !dataBean.getState().equals("13") && !dataBean.getState().equals("14")) {
                                        tempbdlists.add(dataBean);
                                    }
                                }

                                List<BdScoreKMatch.DataBean> list = new ArrayList<>();

                                // Loads every stored flag row on the main thread and adds each
                                // match id to the shared markList.
                                List<MatchFlagBdBean> mList = daoSession.getMatchFlagBdBeanDao().loadAll();
                                for (MatchFlagBdBean matchBean : mList) {
                                    markList.add(matchBean.getMfBdMatchId());
                                }

                                // When both batches are empty, nothing below runs, so the progress
                                // bar and the views keep their current state.
                                if (tempbdlists.size() > 0) {
                                    int target = 0;
                                    // Example: a first batch of 4 rows with 2 marked, and a second
                                    // batch of 3 kept rows with 1 marked. list then holds 3 rows
                                    // and target is 2, so the marked second-batch row is scrolled
                                    // to the top.
                                    for (int i = 0; i < tempbdlists.size(); i++) {
                                        BdScoreKMatch.DataBean dataBean = tempbdlists.get(i);
                                        boolean is = markList.contains(dataBean.getMid());
                                        if (is) {
                                            list.add(dataBean);
                                            if (i < size) {
                                                target++;
                                            }
                                        }
                                    }
                                    // A new adapter over list is set on each load, replacing the
                                    // previous adapter.
                                    recyclerview.setAdapter(new BeidanLiveAdapter(list, markList, true));
                                    // size is always 0 or more, so this branch always runs. The
                                    // scroll index counts the marked rows of the first batch, so
                                    // it points into the filtered list that the adapter shows.
                                    if (size >= 0) {
                                        scrollposition = size;
                                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                                        if (target < list.size()) {
                                            mLayoutManager.scrollToPositionWithOffset(target, 0);
                                        }
                                        // When no marked match follows the first batch, the
                                        // calendar falls back to the current date.
                                        String[] mtime = target < list.size() ? list.get(target).getMtime().split(",") : new String[0];
                                        if (mtime.length > 3) {
                                            mCalendarView.scrollToCalendar(Integer.parseInt(mtime[0]), Integer.parseInt(mtime[1]), Integer.parseInt(mtime[2]));
                                        } else {
                                            mCalendarView.scrollToCurrent();
                                        }
                                    } else {
                                        mCalendarView.scrollToCurrent();
                                    }
                                    // bdlists is replaced only when something is marked. An empty
                                    // result therefore keeps the old rows for date lookups while
                                    // the empty-state image shows.
                                    if (list.size() > 0) {
                                        bdlists.clear();
                                        bdlists.addAll(list);
                                        recyclerview.setVisibility(View.VISIBLE);
                                        iv_nodata.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        iv_nodata.setVisibility(View.VISIBLE);
                                    }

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

                    // Only completion of the second request clears isrefresh, and this runs after
                    // the list has been rebuilt.
                    @Override
                    public void onComplete() {
                        isrefresh = false;
                    }
                });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible creates a new disposable set and restarts polling; becoming hidden
        // calls dispose, the counterpart of the addDisposable calls made for every subscription
        // here.
        if (isVisibleToUser) {
            createNewCompositeDisposable();
            loadData();
        } else {
            dispose();
        }
    }

}
