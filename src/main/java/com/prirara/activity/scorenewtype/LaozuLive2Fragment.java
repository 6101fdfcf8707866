/*
 * Fetches two JSON feeds of score entries, merges them, groups the entries by their expect value
 * and shows one group at a time in a RecyclerView, with a popup list for switching groups. A load
 * runs httpGetYiMatchData, which parses and reverses the first feed and hands it to
 * httpGetWMatchData. That second request appends the filtered second feed, rebuilds tempPoplist
 * and tempPopmap, and swaps in new adapters for both lists. Loads are started by a 60-second poll
 * while the fragment is visible, by the floating button and by a bus event. The isrefresh flag
 * lets the button and the bus event start only one load at a time, and failures in either request
 * replace the list with the no-data image.
 */
package com.prirara.activity.scorenewtype;

import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.live.LzcScoreKMatch;
import com.prirara.bean.live.MatchFlagLzcBean;
import com.prirara.bridge.ItemListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaozuLive2Fragment extends BaseLFragment implements View.OnClickListener,ItemListener {

    @BindView(R.id.tv_select_qici)
    TextView tvSelectQici;
    @BindView(R.id.ll_popup)
    LinearLayout llPopup;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private LaozuLiveAdapter adapter;
    private RecyclerView.LayoutManager manager;

    /**
     * Receives a copy of the displayed group after each load, but only the adapter created in
     * initialization reads it, and each load replaces that adapter.
     */
    private ArrayList<LzcScoreKMatch.DataBean> lzlists = new ArrayList<>();
    /**
     * IDs read from the MatchFlagLzcBean table on each load. The field is reassigned rather than
     * cleared, so only adapters built after a load see the new list.
     */
    private List markList = new ArrayList<>();

    /**
     * Set when the button or the bus event starts a load. It is cleared by the second request's
     * onComplete or onError, or by a parse failure in either request, and while it is set those
     * two triggers do nothing. The 60-second poll never checks it.
     */
    private boolean isrefresh = false;

    /**
     * The group shown after the last load. It is the same list object stored in tempPopmap, not a
     * copy.
     */
    private ArrayList<LzcScoreKMatch.DataBean> currentList = new ArrayList<>();
    private RecyclerView rv_popup;
    private PopupSelectAdapter selectAdapter;
    private PopupWindow popupWindow;

    /**
     * Expect values in first-seen order. Popup rows and the positions passed to onItemOnClick
     * index into this list.
     */
    private ArrayList<String> tempPoplist = new ArrayList<>();
    /**
     * Maps each value in tempPoplist to its entries. Both are rebuilt together on every load, so
     * their keys stay in step.
     */
    private HashMap<String, ArrayList<LzcScoreKMatch.DataBean>> tempPopmap = new HashMap<>();
    private DaoSession daoSession;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment2_laozulive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        daoSession = SApplication.getInstance().getDaoSession();
        // This creates rv_popup, which httpGetWMatchData fills with a new adapter after each load.
        initPopupView();
        manager = new BifenRvLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);

        // Starts out showing the empty lzlists until a load installs a new adapter.
        adapter = new LaozuLiveAdapter(lzlists, markList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // The button is hidden while the list is dragged or flinging. Once scrolling
                    // stops it is shown again and fades back in over 500 ms.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        fab.setVisibility(View.GONE);
                    } else {
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);
                        animation.setAnimationListener(new Animation.AnimationListener() {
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
                        // The button is made visible before the fade so the animation has
                        // something to draw, and the end callback sets VISIBLE again.
                        fab.setVisibility(View.VISIBLE);
                        fab.startAnimation(animation);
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

        // Manual refresh. It is ignored while isrefresh is set; otherwise the button spins
        // counterclockwise once around its centre over 2 seconds while a load starts.
        fab.setOnClickListener(v -> {
            if (!isrefresh) {
                isrefresh = true;

                RotateAnimation mRotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(2000);
                fab.startAnimation(mRotateAnimation);

                httpGetYiMatchData();
            }
        });
    }

    @Override
    public void loadData() {

        // The first tick fires at once and the rest follow every 60 seconds. Each tick is
        // delivered on the main thread and starts a load whether or not isrefresh is set. The
        // subscription goes through addDisposable, so it is bound to the container that
        // setUserVisibleHint creates and disposes.
        Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long tick) {

                        httpGetYiMatchData();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the poll ends with an error, the list is hidden and the no-data image
                        // is shown.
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
     * Fetches the first feed. The body is read as a string and wrapped in an Observable of the
     * response, subscribed on the io scheduler and handled on the main thread.
     */
    private void httpGetYiMatchData() {
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getYLzcfUrl())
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
                        // A response that is not successful is ignored: the UI stays as it is and
                        // httpGetWMatchData is not called.
                        if (stringResponse.isSuccessful()) {
                            try {
                                Log.d("kikiset", "onNext: laozu");
                                LzcScoreKMatch datas = new Gson().fromJson(stringResponse.body(), LzcScoreKMatch.class);

                                final List<LzcScoreKMatch.DataBean> tempzqlists = new ArrayList<>();

                                List<LzcScoreKMatch.DataBean> matchs = datas.getData();

                                // Reversing happens in place, and these entries go ahead of every
                                // second-feed entry, which sets the popup's group order. For
                                // example, a feed of [a1, a2, b1] becomes [b1, a2, a1], so group b
                                // is listed before group a.
                                Collections.reverse(matchs);
                                tempzqlists.addAll(matchs);

                                int firstrefresh = tempzqlists.size();
                                httpGetWMatchData(tempzqlists, firstrefresh);

                            } catch (Exception e) {
                                e.printStackTrace();

                                // A parse failure, including a null data list reaching
                                // Collections.reverse, clears isrefresh and shows the no-data
                                // image.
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
     * Completes a load started by httpGetYiMatchData. On entry, tempzqlists already holds the
     * reversed first feed.
     */
    private void httpGetWMatchData(final List<LzcScoreKMatch.DataBean> tempzqlists, final int firstrefresh) {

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
                                String nextExpect = "";

                                boolean firstnext = true;

                                LzcScoreKMatch datas = new Gson().fromJson(stringResponse.body(), LzcScoreKMatch.class);

                                List<LzcScoreKMatch.DataBean> matchNext = datas.getData();

                                for (int i = 0; i < matchNext.size(); i++) {
                                    LzcScoreKMatch.DataBean rq3matchNextBean = matchNext.get(i);
                                    // Entries whose state is "5", "13" or "14" are dropped, and
                                    // the first entry kept sets nextExpect, the group shown by
                                    // default. For example, states ["5", "1", "1"] with expects
                                    // [X, Y, Z] keep Y and Z and set nextExpect to Y.
                                    if (!rq3matchNextBean.getState().equals("5") && !rq3matchNextBean.getState().equals("13") && !rq3matchNextBean.getState().equals("14")) {
                                        if (firstnext) {
                                            nextExpect = rq3matchNextBean.getExpect();
                                            firstnext = false;
                                        }

                                        tempzqlists.add(rq3matchNextBean);

                                    }
                                }

                                // New objects are assigned instead of clearing the old ones, so
                                // the previous popup adapter keeps its old list. That is why a new
                                // PopupSelectAdapter is built below.
                                tempPoplist = new ArrayList<>();
                                tempPopmap = new HashMap<>();

                                // When both feeds yield no entries, the popup, the title and the
                                // list keep what they showed before.
                                if (tempzqlists.size() > 0) {
                                    // Groups entries by expect in first-seen order. For example,
                                    // expects [B, A, A] give tempPoplist [B, A] and tempPopmap {B:
                                    // 1 entry, A: 2 entries}.
                                    for (LzcScoreKMatch.DataBean beans : tempzqlists) {
                                        String expect = beans.getExpect();
                                        if (tempPoplist.contains(expect)) {
                                            tempPopmap.get(expect).add(beans);
                                        } else {
                                            tempPoplist.add(expect);

                                            ArrayList slist = new ArrayList<LzcScoreKMatch.DataBean>();
                                            slist.add(beans);
                                            tempPopmap.put(expect, slist);
                                        }
                                    }

                                    // If nextExpect is not a key, the first group is chosen
                                    // instead, so indexOf below cannot return -1. With nextExpect
                                    // A and tempPoplist [B, A], selectindex is 1.
                                    if (!tempPopmap.containsKey(nextExpect)) {
                                        nextExpect = tempPoplist.get(0);
                                    }
                                    int selectindex = tempPoplist.indexOf(nextExpect);
                                    rv_popup.setAdapter(new PopupSelectAdapter(tempPoplist, LaozuLive2Fragment.this, selectindex));
                                    tvSelectQici.setText(nextExpect);

                                    // Marked IDs are reloaded on every load, so changes to the
                                    // table between loads show up on the next refresh.
                                    markList = new ArrayList<>();
                                    List<MatchFlagLzcBean> markListBeans = daoSession.getMatchFlagLzcBeanDao().loadAll();

                                    for (MatchFlagLzcBean bean : markListBeans) {
                                        markList.add(bean.getMfLzcMatchId());
                                    }

                                    currentList = tempPopmap.get(nextExpect);
                                    recyclerview.setAdapter(new LaozuLiveAdapter(currentList, markList));

                                    if (currentList.size() > 0) {

                                        lzlists.clear();
                                        lzlists.addAll(currentList);

                                        iv_nodata.setVisibility(View.GONE);
                                        recyclerview.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_nodata.setVisibility(View.VISIBLE);
                                        recyclerview.setVisibility(View.GONE);
                                    }
                                    smoothProgressBar.setVisibility(View.GONE);

                                    // Scrolls to the first entry whose state is not "4", or to the
                                    // top if every entry has state "4". For example, states ["4",
                                    // "4", "2"] bring row 2 to the top with a zero offset.
                                    int pos = 0;

                                    for (int index = 0; index < currentList.size(); index++) {
                                        if (!currentList.get(index).getState().equals("4")) {
                                            pos = index;
                                            break;
                                        }
                                    }

                                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                                    mLayoutManager.scrollToPositionWithOffset(pos, 0);
                                }

                            } catch (Exception e) {
                                // Any exception while building the groups or views clears
                                // isrefresh and shows the no-data image instead of the list.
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
                        // The normal path clears isrefresh here, after onNext has already updated
                        // the views.
                        isrefresh = false;
                    }
                });
    }

    /**
     * Builds the popup once: a RecyclerView of expect values over a mask view that closes the
     * popup when tapped. The first adapter is bound to the still-empty tempPoplist with row 0
     * selected.
     */
    private void initPopupView() {
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.rv_selector, null);

        rv_popup = conentView.findViewById(R.id.rv);

        View maskView = conentView.findViewById(R.id.view_mask);
        maskView.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        selectAdapter = new PopupSelectAdapter(tempPoplist, this, 0);
        rv_popup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_popup.setAdapter(selectAdapter);

        // Spans the full width and is focusable. Setting a background drawable lets a touch
        // outside the popup dismiss it.
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        llPopup.setOnClickListener(this);
    }

    /**
     * Tapping the selector header toggles the popup, shown as a drop-down below the header.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_popup:
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(llPopup);
                    }
                }
                break;
        }
    }

    /**
     * Popup row callback, where pos indexes tempPoplist. It shows that group with the current
     * markList, scrolls to its first entry whose state is not "4" (or to the top), then closes the
     * popup.
     */
    @Override
    public void onItemOnClick(int pos) {
        tvSelectQici.setText(tempPoplist.get(pos));
        if(tempPoplist.size()>0 && tempPopmap.size()>0){
            ArrayList<LzcScoreKMatch.DataBean> dbl = tempPopmap.get(tempPoplist.get(pos));
            recyclerview.setAdapter(new LaozuLiveAdapter(dbl, markList));
            int pos2 = 0;
            try {
                for (int index = 0; index < dbl.size(); index++) {
                    if (!dbl.get(index).getState().equals("4")){
                        pos2 = index;
                        break;
                    }
                }

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(pos2, 0);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A bus event with code 117 starts a load, unless isrefresh shows that one started by the
        // button or a bus event is still running.
        if (event.getCode() == 117) {
            if (!isrefresh) {
                isrefresh = true;
                httpGetYiMatchData();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Polling runs only while the fragment is visible. Becoming visible creates a fresh disposable
     * container and restarts the poll, whose first tick loads at once; hiding calls dispose().
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            //用户可见时执行的操作
            createNewCompositeDisposable();
            loadData();
        } else {
            //用户不可见时执行的操作
            dispose();
        }

    }

}
