/*
 * Shows one football match's header (teams, logos, scores, kickoff time, elapsed minutes and
 * status) above a four-tab pager, and keeps the header fresh by polling the match-detail endpoint.
 * loadData starts a 30-second interval whose ticks call httpGetMatchData. That method parses each
 * response and hands the bean, plus a timestamp taken from the server or the device, to
 * showTopView. The first usable bean builds the pager and tabs once; later beans only redraw the
 * header, swapping the home and away sides when the intent's exflag index picks "1" from the
 * bean's flag string. Two listeners keep tabs and pages in sync, and the comment button shows only
 * on tab 2 while MatchIntelligenceFragment.type is 2.
 */
package com.prirara.activity.match;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TabEntity;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.Constants;
import com.prirara.fragment.match.MatchFundamentalsFragment;
import com.prirara.fragment.match.MatchIntelligenceFragment;
import com.prirara.fragment.match.MatchOddsFragment;
import com.prirara.fragment.match.MatchRealTimeFragment;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.BottomEditDialog;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 球队比赛相关信息
 */
public class FootballMatchDetailActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.homeTeamLogoImg)
    ImageView homeTeamLogoImg;
    @BindView(R.id.homeTeamTv)
    TextView homeTeamTv;
    @BindView(R.id.matchTimeTv)
    TextView matchTimeTv;
    @BindView(R.id.homeScoreTv)
    TextView homeScoreTv;
    @BindView(R.id.visitScoreTv)
    TextView visitScoreTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.halfScoreTv)
    TextView halfScoreTv;
    @BindView(R.id.visitTeamLogoImg)
    ImageView visitTeamLogoImg;
    @BindView(R.id.visitTeamTv)
    TextView visitTeamTv;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.floatBtn)
    FloatingActionButton floatBtn;
    //是否初始化了匹配数据
    private boolean isViewPagerInitialized = false;
    //是否交换主客队位置
    private boolean isExchange = false;

    /**
     * Tab titles for commonTabLayout. The list is only appended to in initViewPager, which the
     * isViewPagerInitialized guard lets run once, so titles are not duplicated.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Pages in a fixed order: 0 fundamentals, 1 odds, 2 intelligence, 3 real-time. The tab index 2
     * check for the comment button and index 3 in setItemVisible rely on this order.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Required for polling: when it is null or empty, loadData starts no timer and the header
     * stays empty.
     */
    private String matchId;
    //是否从比分列表跳转
    private boolean isBifentoThis;

    /**
     * Index into each bean's pipe-separated flag string. The default of -1, used when the extra is
     * absent, skips the swap check, so isExchange keeps its previous value.
     */
    private int exflag;
    /**
     * Together with typeflag and matchmid, this is read from the intent and only passed on to
     * MatchOddsFragment.getInstance.
     */
    private String cid;
    private String typeflag;
    private String matchmid;
    /**
     * Built once in initView and reused for every comment the user sends.
     */
    private BottomEditDialog bottomEditDialog;
    /**
     * Shown instead of rlfootball when the state is 17, and hidden for every other state.
     */
    @BindView(R.id.ll_football_detail)
    LinearLayout llfootball;
    @BindView(R.id.rl_football_detail)
    RelativeLayout rlfootball;

    @Override
    protected void initParams() {
        // Absent extras leave defaults: null strings, isBifentoThis false, exflag -1.
        if (getIntent() != null) {
            matchId = getIntent().getStringExtra("match_id");
            isBifentoThis = getIntent().getBooleanExtra("bifen_to_detail", false);
            exflag = getIntent().getIntExtra("exflag", -1);
            cid = getIntent().getStringExtra("match_cid");
            typeflag = getIntent().getStringExtra("typeflag");
            matchmid = getIntent().getStringExtra("match_mid");
        }
        Logger.e("matchId --> " + matchId + "isBifentoThis --> " + isBifentoThis);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_football_match_detail;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {

        topBarView.setTitleContent("");
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightContent("");

        // The dialog and the floating button alternate. The click handler hides the button before
        // showing the dialog, and dismissing the dialog brings the button back and hides the
        // keyboard 200 ms later. Sent text goes out on EventBus as a MessageEvent with code 104.
        bottomEditDialog = new BottomEditDialog.Build(this)
                .setCancelable(true)
                .setOnDismissListener(dialogInterface -> {
                    //回复吐槽的dialog消失后显示输入按钮
                    floatBtn.setVisibility(View.VISIBLE);
                    handler.postDelayed(() -> hideSoftKeyBoard(), 200);
                })
                .setOnSendCommentListener(s -> EventBus.getDefault().post(new MessageEvent<>(104, s)))
                .build();
    }

    @Override
    protected void bindEvent() {

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // The button appears only on tab index 2 while the shared static
                // MatchIntelligenceFragment.type equals 2. Any other tab also hides the soft
                // keyboard through setInputViewVisible.
                setInputViewVisible(position == 2 && MatchIntelligenceFragment.type == 2);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // An exception while syncing the tab is printed and ignored, so the button
                // visibility below is still updated.
                try {
                    commonTabLayout.setCurrentTab(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
                setInputViewVisible(position == 2 && MatchIntelligenceFragment.type == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //底部吐槽
        floatBtn.setOnClickListener(v -> {
            // Logged-out users are sent to LoginActivity and the dialog is not opened.
            if (!appSp.getLoginState()) {
                startAct(LoginActivity.class);
            } else {
                floatBtn.setVisibility(View.GONE);
                bottomEditDialog.show();
            }
        });
    }

    @Override
    protected void loadData() {

        if (StringUtil.isNotEmpty(matchId)) {
            // An initial delay of 0 makes the first tick, and so the first request, immediate;
            // later ticks follow every 30 seconds. Ticks are delivered on the main thread.
            Observable.interval(0L, 30L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Timer and request subscriptions both go through addDisposable.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick issues a new request with its own observer, so a failed
                            // request leaves the timer running and the next tick simply tries
                            // again.
                            httpGetMatchData(matchId);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // type is static and outlives this activity; it is reset here so the next detail screen
        // does not start with the comment button rule already met.
        MatchIntelligenceFragment.type = 0;
    }

    /**
     * 网络请求比赛(详情)数据
     *
     * @param matchId 对应的ID
     */
    private void httpGetMatchData(String matchId) {
        // Network work runs on the io scheduler and the result is handled on the main thread,
        // where the header views are updated.
        OkGo.<String>get(ProtocolConfig.getMatchDetailUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                // Only a body whose "code" is "0000" and whose "row" yields a
                                // non-null bean reaches showTopView; anything else is dropped
                                // until the next tick.
                                if ("0000".equals(json.optString("code"))) {
                                    MatchBaseBean entity = MatchBaseBean.getEntity(json.optJSONObject("row"));
                                    if (entity != null) {
                                        String date = HttpUtil.getDate(response.headers());
                                        // The response's Date header is preferred, so elapsed
                                        // minutes do not depend on the device clock. Date.parse
                                        // turns it into epoch milliseconds.
                                        long currentTime = StringUtil.isNotEmpty(date) ? Date.parse(date) : System.currentTimeMillis();
                                        showTopView(entity, currentTime);
                                    }
                                }
                            } catch (JSONException e) {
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
     * 显示顶部视图相关信息
     *
     * @param bean        比赛基础信息
     * @param currentTime 服务器响应时间，取不到时为本机时间
     */
    private void showTopView(MatchBaseBean bean, long currentTime) {
        if (bean != null) {
            // Later refreshes skip this, so the fragments keep the bean they were created with.
            if (!isViewPagerInitialized) {
                initViewPager(bean);
                isViewPagerInitialized = true;
            }
            topBarView.setTitleContent(FormatUtil.getNotNullStr(bean.getLn(), ""));
            String exFlag = bean.getExflag();
            try {
                if (exflag != -1) {
                    // Example: a flag string of "0|1|0" with exflag 1 selects "1", so isExchange
                    // becomes true. An index past the last piece, or a null flag string, throws
                    // into the catch and leaves isExchange unchanged.
                    isExchange = "1".equals(exFlag.split("\\|")[exflag]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In swapped mode, home data fills the visiting views and away data the home views.
            // The half-time text is reversed too, with getHas before getHhs.
            if (isExchange) {
                if (StringUtil.isNotEmpty(bean.getHomelogo())) {
                    Picasso.with(this)
                            .load(bean.getHomelogo())
                            .placeholder(R.drawable.ic_football_default)
                            .error(R.drawable.ic_football_default)
                            .into(visitTeamLogoImg);
                }
                if (StringUtil.isNotEmpty(bean.getAwaylogo())) {
                    Picasso.with(this)
                            .load(bean.getAwaylogo())
                            .placeholder(R.drawable.ic_football_default)
                            .error(R.drawable.ic_football_default)
                            .into(homeTeamLogoImg);
                }
                visitTeamTv.setText(FormatUtil.getNotNullStr(bean.getHome(), ""));
                homeTeamTv.setText(FormatUtil.getNotNullStr(bean.getAway(), ""));

                visitScoreTv.setText(FormatUtil.getNotNullStr(bean.getHs(), ""));
                homeScoreTv.setText(FormatUtil.getNotNullStr(bean.getAs(), ""));
                // The half-time text is blank only when both values are empty; if only one is
                // missing, it shows as "-". Example: hhs "1" and has empty gives "半场 - : 1" here.
                if (StringUtil.isEmpty(bean.getHhs()) && StringUtil.isEmpty(bean.getHas())) {
                    halfScoreTv.setText("");
                } else {
                    halfScoreTv.setText("半场" + " "
                            + FormatUtil.getNotNullStr(bean.getHas(), "-")
                            + " : "
                            + FormatUtil.getNotNullStr(bean.getHhs(), "-"));
                }
            } else {
                if (StringUtil.isNotEmpty(bean.getHomelogo())) {
                    Picasso.with(this)
                            .load(bean.getHomelogo())
                            .placeholder(R.drawable.ic_football_default)
                            .error(R.drawable.ic_football_default)
                            .into(homeTeamLogoImg);
                }
                if (StringUtil.isNotEmpty(bean.getAwaylogo())) {
                    Picasso.with(this)
                            .load(bean.getAwaylogo())
                            .placeholder(R.drawable.ic_football_default)
                            .error(R.drawable.ic_football_default)
                            .into(visitTeamLogoImg);
                }

                homeTeamTv.setText(FormatUtil.getNotNullStr(bean.getHome(), ""));
                visitTeamTv.setText(FormatUtil.getNotNullStr(bean.getAway(), ""));

                homeScoreTv.setText(FormatUtil.getNotNullStr(bean.getHs(), ""));
                visitScoreTv.setText(FormatUtil.getNotNullStr(bean.getAs(), ""));
                if (StringUtil.isEmpty(bean.getHhs()) && StringUtil.isEmpty(bean.getHas())) {
                    halfScoreTv.setText("");
                } else {
                    halfScoreTv.setText("半场" + " "
                            + FormatUtil.getNotNullStr(bean.getHhs(), "-")
                            + " : "
                            + FormatUtil.getNotNullStr(bean.getHas(), "-"));
                }
            }


            // mtime is in seconds and is scaled to milliseconds before formatting.
            String time = DateUtil.getDateTime(FormatUtil.str2Long(bean.getMtime()) * 1000);
            // Strings longer than 16 characters keep characters 5 to 15. For a "yyyy-MM-dd
            // HH:mm:ss" layout that is "MM-dd HH:mm".
            if (time != null && time.length() > 16) {
                matchTimeTv.setText(time.substring(5, 16));
            } else {
                matchTimeTv.setText(time);
            }
            if (StringUtil.isNotEmpty(bean.get_ktime())) {
                String[] kTimeArray = bean.get_ktime().split(",");
                // At least six comma-separated parts are needed. With fewer parts, timeTv keeps
                // whatever it showed before.
                if (kTimeArray.length > 5) {
                    // Parts 1 to 5 are zero-padded by coverZero to build a date-time string.
                    // getPartMinutes measures it against currentTime and returns the minutes as
                    // text.
                    String matchTime = DateUtil.getPartMinutes(kTimeArray[0] + "-" +
                            coverZero(kTimeArray[1]) + "-" +
                            coverZero(kTimeArray[2]) + " " +
                            coverZero(kTimeArray[3]) + ":" +
                            coverZero(kTimeArray[4]) + ":" +
                            coverZero(kTimeArray[5]), currentTime);
                    try {
                        int fenzhong = Integer.parseInt(matchTime);
                        // For state "3", 45 is added to the counted minutes. Example: a result of
                        // "12" shows "57'"; in other states it shows "12'".
                        if ("3".equals(bean.getState())) {
                            fenzhong = Integer.parseInt(matchTime) + 45;
                        }
                        timeTv.setText(fenzhong + "'");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // Visibility depends only on ktime being present, not on whether the minutes were
            // parsed.
            ViewUtil.setViewVisible(StringUtil.isNotEmpty(bean.get_ktime()), timeTv);

            int state = FormatUtil.str2int(bean.getState());
            // Values above 17 map to index 0 of the state array. Example: "20" shows the same
            // label as state 0.
            if (state > 17) {
                state = 0;
            }
            statusTv.setText(Constants.YL_FOOTBALL_STATES_ARRAY[state]);
            // State 17 is the only value that swaps the two footer layouts.
            if (state == 17) {
                llfootball.setVisibility(View.VISIBLE);
                rlfootball.setVisibility(View.GONE);
            } else {
                rlfootball.setVisibility(View.VISIBLE);
                llfootball.setVisibility(View.GONE);
            }
            //比赛已经结束，关闭定时任务
            if (state == 4 || state == 10 || state == 12) {
                // For every state other than 4, 10 and 12, dispose() is not called and the
                // 30-second refresh keeps running.
                dispose();
            }
        }
    }

    /**
     * Pads a date or time part to at least two digits: "7" becomes "07", null or empty becomes
     * "00", and "12" or "123" are returned unchanged.
     */
    private String coverZero(String time) {
        if (StringUtil.isNotEmpty(time)) {
            if (time.length() == 1) {
                time = "0" + time;
            }
        } else {
            time = "00";
        }
        return time;
    }

    /**
     * Runs once, with the first bean. The string array is expected to list as many titles as there
     * are fragments, in the same order.
     */
    private void initViewPager(MatchBaseBean bean) {
        String[] tabArray = getResources().getStringArray(R.array.match_detail_football);
        for (int i = 0; i < tabArray.length; i++) {
            mTabEntities.add(new TabEntity(tabArray[i], 0, 0));
        }

        fragments = new ArrayList<>();
        fragments.add(MatchFundamentalsFragment.getInstance(bean));//基本面
        fragments.add(MatchOddsFragment.getInstance(bean, cid, typeflag, matchmid));//欧赔
        fragments.add(MatchIntelligenceFragment.getInstance(bean));//情报
        fragments.add(MatchRealTimeFragment.getInstance(bean));//实时
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), tabArray, fragments));
        // The limit equals the page count, so all four fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        commonTabLayout.setTabData(mTabEntities);
        // Sets the starting tab only after the adapter and tab data exist.
        setItemVisible();
    }

    /**
     * Opens the real-time tab (index 3) when the screen was reached from the score list, and the
     * fundamentals tab (index 0) otherwise. Tab and pager are both set, so they agree from the
     * start.
     */
    public void setItemVisible() {
        if (viewPager != null && commonTabLayout != null) {
            if (isBifentoThis) {
                commonTabLayout.setCurrentTab(3);
                viewPager.setCurrentItem(3);
            } else {
                commonTabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Hiding the button also hides the soft keyboard, so no keyboard stays open on tabs without
     * comment input.
     */
    public void setInputViewVisible(boolean isShow) {
        ViewUtil.setViewVisible(isShow, floatBtn);
        if (!isShow) {
            hideSoftKeyBoard();
        }
    }


}
