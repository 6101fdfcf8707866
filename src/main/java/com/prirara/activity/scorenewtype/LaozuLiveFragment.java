/*
 * Shows a list of matches tied to a calendar, reloads it from two feeds and applies live score
 * changes to it. When the fragment becomes visible, loadData starts two timers. Every 60 seconds,
 * httpGetWeiMatchData fetches one list, reverses it and passes it to httpGetFinMatchData, which
 * appends filtered entries from a second feed and installs a new adapter. Every 8 seconds,
 * httpGetMatchInfoId fetches a value that httpGetMatchInfo uses to request score rows and compare
 * them with lzlists. The isrefresh flag blocks repeated manual reloads from the button and the
 * event bus until a list load finishes or fails.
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
import com.prirara.bean.live.LzcScoreKMatch;
import com.prirara.bean.live.MatchFlagLzcBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views are bound in initView, so initialization and bindEvent, which use recyclerview, fab
 * and mCalendarView, only work after initView has run.
 */
public class LaozuLiveFragment extends BaseLFragment {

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
    /**
     * This adapter is built once over lzlists. Later loads put new adapter instances on the
     * RecyclerView without assigning them to this field.
     */
    private LaozuLiveAdapter adapter;
    private RecyclerView.LayoutManager manager;

    /**
     * Gives access to the stored match flags, whose ids are copied into markList each time an
     * adapter is rebuilt.
     */
    private DaoSession daoSession;
    /**
     * The list that the scroll listener, the calendar selection and the score polling all read. A
     * successful load refills it in place with clear and addAll, so the first adapter, which holds
     * this same list, still refers to it.
     */
    private ArrayList<LzcScoreKMatch.DataBean> lzlists = new ArrayList<>();
    /**
     * Raw list of flagged match ids from the database. It is replaced by a new list before each
     * adapter rebuild.
     */
    private List markList = new ArrayList();

    /**
     * First visible position, recorded whenever the scroll state changes.
     */
    private int firstItemPosition;
    /**
     * Set when the button or a MessageEvent starts a list load. It is cleared by the list
     * requests' error paths and by httpGetFinMatchData's onComplete. The 60-second timer neither
     * checks it nor sets it.
     */
    private boolean isrefresh = false;
    /**
     * Index of the first entry taken from the second feed in the last load that had one; -1 until
     * then.
     */
    private int scrollposition = -1;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the container only supplies layout parameters here, and
        // the fragment's view is returned to be attached by the caller.
        View view = inflater.inflate(R.layout.fragment_laozulive,container,false);
        // Fills the five @BindView fields through LaozuLiveFragment_ViewBinding.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initialization() {
        daoSession = SApplication.getInstance().getDaoSession();
        // Later code casts this manager to LinearLayoutManager, so it has to stay a
        // LinearLayoutManager subclass.
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        // The adapter shares lzlists and markList by reference and starts empty until the first
        // load fills lzlists.
        adapter = new LaozuLiveAdapter(lzlists,markList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // Each scroll state change does two things: it moves the calendar to the date of the first
        // visible match, and it hides the button while scrolling or fades it back in when
        // scrolling stops.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (lzlists.size() > firstItemPosition) {
                            // Mtime is split on commas, and its first three fields are read as
                            // year, month and day.
                            String[] time = lzlists.get(firstItemPosition).getMtime().split(",");
                            // Only an Mtime with at least four comma-separated fields moves the
                            // calendar; shorter values leave the calendar where it is.
                            if (time.length > 3) {
                                int y = Integer.parseInt(time[0]);
                                int m = Integer.parseInt(time[1]);
                                int d = Integer.parseInt(time[2]);
                                mCalendarView.scrollToCalendar(y, m, d);
                            }
                        }
                    }
                    // States 1 and 2 are RecyclerView's dragging and settling states, and state 0
                    // (idle) takes the else branch. A drag followed by a fling therefore keeps the
                    // button hidden until the list comes to rest.
                    if (newState == 1 || newState == 2) {
                        fab.setVisibility(View.GONE);
                    } else {
                        // Fades from transparent to opaque over 500 ms. The view is only set
                        // VISIBLE in onAnimationEnd, after the fade finishes.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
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
                    // Parse errors in Mtime and index errors end up here, so a bad entry skips the
                    // calendar sync and the button update for this event.
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Manual refresh. Clicks are ignored while isrefresh is set, so one press starts at most
        // one reload at a time.
        fab.setOnClickListener((View v)-> {
            if (!isrefresh) {
                isrefresh = true;
                // One full counterclockwise turn around the button's center over 2 seconds. It is
                // independent of how long the request takes.
                RotateAnimation animation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2000);
                //添加旋转动画
                fab.startAnimation(animation);
                // The list requests clear isrefresh when they fail or complete, which allows the
                // next click.
                httpGetWeiMatchData();
            }
        });

        // Picking a date scrolls the list to the first match on that date, or shows a toast if
        // there is none.
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                try {
                    // Acts only when isClick is true and there is a list to search; otherwise the
                    // selection is ignored.
                    if (isClick && recyclerview != null && lzlists.size() > 0) {
                        int m = calendar.getMonth();
                        int d = calendar.getDay();
                        int position = -1;
                        // Linear search in list order comparing only month and day. If the list
                        // holds the same month and day in two different years, the earlier entry
                        // wins.
                        for (int i = 0; i < lzlists.size(); i++) {
                            String[] time1 = lzlists.get(i).getMtime().split(",");
                            if (time1 != null && time1.length > 0) {
                                if (m == Integer.parseInt(time1[1]) && d ==
                                        Integer.parseInt(time1[2])) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // For example, if entries 0 to 4 fall on the 17th and entry 5 is the first
                        // on the 18th, choosing the 18th places item 5 at the top with zero
                        // offset.
                        if (position != -1 && position < lzlists.size()) {
                            ((LinearLayoutManager) recyclerview.getLayoutManager())
                                    .scrollToPositionWithOffset(position, 0);
                        } else {
                            // The toast text names the requested month and day and says there is
                            // no match information for that date.
                            MyToast.show(getActivity(), "暂无" + m
                                    + "月" + d + "日比赛信息");
                        }
                    }
                } catch (Exception e) {
                    // A parse error in any Mtime ends the search silently, with no scroll and no
                    // toast.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both timers tick immediately (initial delay 0) and then repeat. Their subscriptions go
     * through addDisposable, so setUserVisibleHint(false) can stop them by calling dispose().
     */
    @Override
    public void loadData() {
        //每60秒刷新比赛列表
        Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the timer here is what lets dispose() cancel it when the
                        // fragment is hidden.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick reloads the full list and bypasses the isrefresh guard that
                        // the button and the event bus respect.
                        httpGetWeiMatchData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only fires if the timer stream itself errors; it shows the empty state.
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //每8秒获取瞬时比分
        Observable.interval(0, 8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.d("kikiinstance", "onNext: laozu");
                        // Each tick starts a two-step request: first for the value needed by the
                        // score request, then for the scores themselves.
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
     * 获取比赛列表（倒序）
     */
    private void httpGetWeiMatchData() {
        // Requests the first match feed as a raw string.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getYLzcfUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A response that is not successful changes nothing: the views and
                        // isrefresh stay as they were.
                        if (stringResponse.isSuccessful()) {
                            try {
                                Log.d("kikiset", "onNext: laozu");
                                String jsonData = stringResponse.body();
                                // Gson maps the body onto LzcScoreKMatch. A malformed body throws,
                                // which sends control to the catch block and the empty state.
                                LzcScoreKMatch lzcScoreKMatch = new Gson().fromJson(jsonData, LzcScoreKMatch.class);
                                List<LzcScoreKMatch.DataBean> tempzqlists = new ArrayList<>();
                                List<LzcScoreKMatch.DataBean> data = lzcScoreKMatch.getData();
                                // Reverses the feed's list in place, so [A, B, C] becomes [C, B,
                                // A], and then copies it into a new list that the second request
                                // will append to.
                                Collections.reverse(data);
                                // Passing the size forward marks where the second feed's entries
                                // will start. For example, 12 entries here means the first
                                // appended entry lands at index 12.
                                tempzqlists.addAll(data);
                                //获取其余比赛信息并合并
                                httpGetFinMatchData(tempzqlists, tempzqlists.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Clears the flag so the button and the event bus can start a new
                                // load after a parse failure.
                                isrefresh = false;
                                smoothProgressBar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure: reloading is allowed again and the empty-data image
                        // replaces the list.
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
     * 获取其余比赛信息，追加到列表并刷新显示
     */
    private void httpGetFinMatchData(List<LzcScoreKMatch.DataBean> tempzqlists, int size) {

        // Requests the second match feed, whose entries are appended after the reversed first
        // feed.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getYLzcUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                                String jsonData = stringResponse.body();
                                LzcScoreKMatch lzcScoreKMatch = new Gson().fromJson(jsonData, LzcScoreKMatch.class);
                                List<LzcScoreKMatch.DataBean> data = lzcScoreKMatch.getData();
                                // Appends entries whose state is not "5", "13" or "14", keeping
                                // their feed order.
                                for (LzcScoreKMatch.DataBean datum : data) {
                                    //跳过状态为5、13、14的比赛
                                    if (!datum.getState().equals("5") && !datum.getState().equals("13")
                                            && !datum.getState().equals("14")) {
                                        tempzqlists.add(datum);
                                    }
                                }

                                // When both feeds together yield nothing, none of the views
                                // change.
                                if (tempzqlists.size() > 0) {
                                    // Reads the stored flags fresh on every load, so flags saved
                                    // since the last load show up in the new adapter.
                                    markList = new ArrayList();
                                    List<MatchFlagLzcBean> matchFlagLzcBeans = daoSession.getMatchFlagLzcBeanDao().loadAll();
                                    for (MatchFlagLzcBean flagBean : matchFlagLzcBeans) {
                                        markList.add(flagBean.getMfLzcMatchId());
                                    }
                                    // This local adapter is built over tempzqlists, not lzlists,
                                    // and it shadows the field of the same name.
                                    LaozuLiveAdapter adapter = new LaozuLiveAdapter(tempzqlists, markList);
                                    recyclerview.setAdapter(adapter);

                                    // Scrolls to the first appended entry if there is one. For
                                    // example, with size 12 and 20 entries in total, item 12 goes
                                    // to the top. If size is 12 and the total is also 12 (the
                                    // second feed added nothing), the calendar simply returns to
                                    // today.
                                    if (size >= 0 && size < tempzqlists.size()) {
                                        scrollposition = size;
                                        ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(size, 0);
                                        // The calendar follows the Mtime of that first appended
                                        // entry when it has at least four fields, and shows today
                                        // otherwise.
                                        String[] time = tempzqlists.get(scrollposition).getMtime().split(",");
                                        if (time.length > 3) {
                                            int y = Integer.parseInt(time[0]);
                                            int m = Integer.parseInt(time[1]);
                                            int d = Integer.parseInt(time[2]);
                                            mCalendarView.scrollToCalendar(y, m, d);
                                        } else {
                                            mCalendarView.scrollToCurrent();
                                        }
                                    } else {
                                        mCalendarView.scrollToCurrent();
                                    }
                                    if (tempzqlists.size() > 0) {
                                        // Refills the shared list in place so the scroll listener,
                                        // the date search and the score polling all work on the
                                        // new data.
                                        lzlists.clear();
                                        lzlists.addAll(tempzqlists);
                                        iv_nodata.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_nodata.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    }
                                    // Hides the progress bar only on this success path; the error
                                    // paths hide it on their own.
                                    smoothProgressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Failures while parsing or laying out the list reset the flag and
                                // show the empty state.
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
                        // On success, this is the only place where isrefresh is cleared.
                        isrefresh = false;
                    }
                });
    }

    /**
     * 瞬时比分赛事id
     */
    private void httpGetMatchInfoId() {


        // First step of the score polling: fetches a response whose getC().getFn() value becomes
        // the parameter of the score request.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getMatchInfo3007())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                                String jsonData = stringResponse.body();
                                MatchInstanceInfoBean matchInstanceInfoBean = new Gson().fromJson(jsonData, MatchInstanceInfoBean.class);
                                String matchFn = matchInstanceInfoBean.getC().getFn();
                                // The second request runs only if the parse succeeds and getFn()
                                // returns a value. Any error is logged and this tick does nothing
                                // else.
                                httpGetMatchInfo(matchFn);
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
     * 瞬时比分赛事比分
     */
    private void httpGetMatchInfo(String matchFn) {

        // Second step of the score polling: requests score rows for the given value and applies
        // the changes to lzlists.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getMatchInfo3008(matchFn))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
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
                                String jsonData = stringResponse.body();
                                MatchInstanceInfoBean matchInstanceInfoBean = new Gson().fromJson(jsonData, MatchInstanceInfoBean.class);
                                List<MatchInstanceInfoBean.RowBean> row = matchInstanceInfoBean.getRow();
                                // Skips the work when there are no rows or no loaded matches to
                                // compare with.
                                if (row != null && row.size() > 0 && lzlists.size() > 0) {
                                    // For each row, the inner loop finds the first lzlists entry
                                    // whose mid equals the row's bh, handles it and then breaks
                                    // out.
                                    for (MatchInstanceInfoBean.RowBean rowBean : row) {
                                        for (LzcScoreKMatch.DataBean lziBean : lzlists) {
                                            if (rowBean.getBh().equals(lziBean.getMid())) {
                                                // A home goal. For example, stored 1-0 with a row of
                                                // 2-0: a toast names the home team with code 0, the
                                                // stored scores become 2-0, and the adapter is
                                                // rebuilt with the row's id and 1.
                                                if (Integer.parseInt(rowBean.getHf()) > Integer.parseInt(lziBean.getHscore())) {
                                                    String instanceTime = CommonMethodClass.getInstanceTime(lziBean.getKtime(),
                                                            lziBean.getState());
                                                    MatchInstanceToast.show(lziBean.getHteam(),instanceTime,rowBean.getHf(),
                                                            rowBean.getAf(),0);
                                                    lziBean.setHscore(rowBean.getHf());
                                                    lziBean.setAscore(rowBean.getAf());
                                                    // Reloads the flags so the rebuilt adapter marks the
                                                    // same matches as before.
                                                    if (lzlists.size() > 0) {
                                                        markList = new ArrayList();
                                                        List<MatchFlagLzcBean> matchFlagLzcBeans = daoSession.getMatchFlagLzcBeanDao().loadAll();
                                                        for (MatchFlagLzcBean flagBean : matchFlagLzcBeans) {
                                                            markList.add(flagBean.getMfLzcMatchId());
                                                        }
                                                        // Rebuilding the adapter resets the scroll position,
                                                        // so the current position is restored afterwards.
                                                        int currentPosition = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                                                        // Installing a new adapter resets the scroll
                                                        // position, which is why the first visible index is
                                                        // captured just before this and restored afterwards.
                                                        LaozuLiveAdapter adapter = new LaozuLiveAdapter(lzlists, markList, false, rowBean.getBh(),1);
                                                        recyclerview.setAdapter(adapter);

                                                        // findFirstVisibleItemPosition returns -1 when
                                                        // nothing is visible, and in that case no scroll is
                                                        // restored.
                                                        if (currentPosition >= 0) {
                                                            ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(currentPosition, 0);
                                                        }
                                                    }
                                                    // Leaves the inner loop so no other entry is checked
                                                    // against this row.
                                                    break;
                                                } else if (Integer.parseInt(rowBean.getAf()) > Integer.parseInt(lziBean.getAscore())) {
                                                    // An away goal. For example, stored 1-0 with a row
                                                    // of 1-1: the home score has not risen, the away
                                                    // score has, so the toast names the away team with
                                                    // code 1 and the adapter is rebuilt with mode 2.
                                                    String instanceTime = CommonMethodClass.getInstanceTime(lziBean.getKtime(),
                                                            lziBean.getState());
                                                    MatchInstanceToast.show(lziBean.getAteam(), instanceTime, rowBean.getHf(),
                                                            rowBean.getAf(), 1);
                                                    lziBean.setHscore(rowBean.getHf());
                                                    lziBean.setAscore(rowBean.getAf());
                                                    if (lzlists.size() > 0) {
                                                        markList = new ArrayList();
                                                        List<MatchFlagLzcBean> matchFlagLzcBeans = daoSession.getMatchFlagLzcBeanDao().loadAll();
                                                        for (MatchFlagLzcBean flagBean : matchFlagLzcBeans) {
                                                            markList.add(flagBean.getMfLzcMatchId());
                                                        }
                                                        int currentPosition = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
                                                        // Same rebuild as the home branch, except that it
                                                        // passes 2 to mark the away side.
                                                        LaozuLiveAdapter adapter = new LaozuLiveAdapter(lzlists, markList, false, rowBean.getBh(), 2);
                                                        recyclerview.setAdapter(adapter);

                                                        if (currentPosition >= 0) {
                                                            ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(currentPosition, 0);
                                                        }
                                                    }
                                                    break;
                                                } else if (Integer.parseInt(rowBean.getHf()) == Integer.parseInt(lziBean.getHscore())
                                                        && Integer.parseInt(rowBean.getAf()) > Integer.parseInt(lziBean.getAscore())) {
                                                    String instanceTime = CommonMethodClass.getInstanceTime(lziBean.getKtime(),
                                                            lziBean.getState());
                                                    MatchInstanceToast.show(lziBean.getAteam(), instanceTime, rowBean.getHf()
                                                            , rowBean.getAf(), 2);
                                                }
                                                // Ends the inner loop after the first entry with a
                                                // matching id, even when its score has not changed.
                                                // For example, a row still at 1-0 stops the search
                                                // without any action.
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A non-numeric score stops processing the remaining rows for this
                                // tick. The 8-second timer keeps running.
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
     * 刷新比分列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Code 117 triggers a list reload unless one started by the button or an earlier event is
        // still running.
        if (messageEvent.getCode() == 117 && !isrefresh) {
            isrefresh = true;
            httpGetWeiMatchData();
        }
    }

    /**
     * 可见时开始定时刷新，不可见时停止
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Creates the disposable container before loadData, so the timers' addDisposable calls
            // register into it.
            createNewCompositeDisposable();
            loadData();
        } else {
            // Hiding the fragment calls dispose(), the counterpart of the container created when
            // the fragment becomes visible, so the timers stop.
            dispose();
        }
    }
}
