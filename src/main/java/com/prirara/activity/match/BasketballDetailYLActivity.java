/*
 * Shows one basketball match: a header with teams, logos, score or start time and status, above
 * four swipeable tab pages. initParams reads the match ids from the launching Intent, and loadData
 * depends on mid already being set there. It fetches the header list through OkGo as an RxJava
 * Observable, running the request on the io scheduler and delivering the result on the main
 * thread. Gson parses the JSON, and the row whose mid matches is copied into the string fields.
 * inifAfterView then fills the header from those fields and calls initViewPager to build the tabs.
 */
package com.prirara.activity.match;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.basketdetail.BasketHeaderBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The string fields below act as a cache between the network callback and the view code, and each
 * has a placeholder default so the header can still be drawn when no row matches.
 */
public class BasketballDetailYLActivity extends BaseLActivity {

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.homeTeamLogoImg)
    CircleImageView homeTeamLogoImg;
    @BindView(R.id.homeTeamTv)
    TextView homeTeamTv;
    @BindView(R.id.visitTeamLogoImg)
    CircleImageView visitTeamLogoImg;
    @BindView(R.id.visitTeamTv)
    TextView visitTeamTv;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.homeScoreTv)
    TextView homeScoreTv;
    @BindView(R.id.visitScoreTv)
    TextView visitScoreTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.rl_football_detail)
    RelativeLayout rlFootballDetail;

    /**
     * This id gates the request, selects the matching row and is passed to every tab fragment.
     */
    private String mid = "";//赛事ID

    /**
     * The "--" defaults stay on screen when the response has no row for mid; a status of "--"
     * falls into the in-play styling branch.
     */
    private String status = "--";
    private String time = "--";
    private String hlogo = "";
    private String alogo = "";
    private String hname = "--";
    private String aname = "--";
    private String ln = "--";
    private String hsocre = "--";
    private String ascore = "--";
    /**
     * matchmid and cid are used only by the fourth (BasketSpFragment) tab.
     */
    private String matchmid;//赔率用的匹配mid
    private String cid;//赔率比赛Id

    private List<Fragment> fragments;

    @Override
    protected void initParams() {
        super.initParams();
        // Any of the three extras that is absent is read as null.
        if (getIntent() != null) {
            mid = getIntent().getStringExtra("match_id");
            matchmid = getIntent().getStringExtra("match_mid");
            cid = getIntent().getStringExtra("match_cid");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("--");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a match id, no request is sent, the title stays "--" and the tabs are never
        // created.
        if (StringUtil.isNotEmpty(mid)) {
            httpGetHeadInfo();
        }
    }

    private void httpGetHeadInfo() {
        String url = ProtocolConfig.getBasketHeader();
        // The request has no query parameters, so it returns a list of matches and the matching
        // row is picked on the client.
        OkGo.<String>get(url)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable from the base class.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A failed response or an empty body returns silently and leaves the
                        // header in its placeholder state.
                        if (!response.isSuccessful() || !StringUtil.isNotEmpty(response.body())) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            BasketHeaderBean basketHeaderBean = gson.fromJson(response.body(), BasketHeaderBean.class);
                            List<BasketHeaderBean.RowBean> rowBeans = basketHeaderBean.getRow();
                            // A null row list or a null state throws inside the try; the catch
                            // only prints the trace, so the views are left unfilled.
                            for (BasketHeaderBean.RowBean bean : rowBeans) {
                                // The first row with an equal mid wins, and break skips the rest.
                                if (mid.equals(bean.getMid())) {
                                    status = getMatchState(bean.getState());
                                    time = getTimeStr(bean.getMtime());
                                    hlogo = bean.getHlogo();
                                    alogo = bean.getAlogo();
                                    hname = bean.getHn();
                                    aname = bean.getAn();
                                    hsocre = bean.getHq();
                                    ascore = bean.getAq();
                                    ln = bean.getLn();
                                    break;
                                }
                            }
                            // This runs even when no row matched, drawing the defaults and still
                            // building the tabs.
                            inifAfterView();
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * 显示数据
     */
    private void inifAfterView() {
        // The home and away names get fixed suffixes so the two sides can be told apart.
        homeTeamTv.setText(hname + "(主)");
        visitTeamTv.setText(aname + "(客)");
        // An empty logo URL loads the default drawable directly, and a URL that fails to load
        // falls back to the same drawable through error().
        if (StringUtil.isNotEmpty(hlogo)) {
            Picasso.with(this).load(hlogo)
                    .error(R.drawable.ic_basketball_default)
                    .into(homeTeamLogoImg);
        } else {
            Picasso.with(this).load(R.drawable.ic_basketball_default).into(homeTeamLogoImg);
        }
        if (StringUtil.isNotEmpty(alogo)) {
            Picasso.with(this).load(alogo)
                    .error(R.drawable.ic_basketball_default)
                    .into(visitTeamLogoImg);
        } else {
            Picasso.with(this).load(R.drawable.ic_basketball_default).into(visitTeamLogoImg);
        }
        //比赛状态
        if (status.equals("未开赛")) {
            // This is the state "0" label: the scores are hidden and the start time from
            // getTimeStr is shown instead.
            homeScoreTv.setVisibility(View.GONE);
            visitScoreTv.setVisibility(View.GONE);
            timeTv.setVisibility(View.VISIBLE);
            statusTv.setText(status);
            timeTv.setText(time);
        } else if (status.equals("已完赛")) {
            // This is the state "9" label: final scores are shown in red through DisplayUtil and
            // the time is hidden.
            homeScoreTv.setVisibility(View.VISIBLE);
            visitScoreTv.setVisibility(View.VISIBLE);
            statusTv.setText(status);
            timeTv.setVisibility(View.GONE);
            //普通的红色字体
            homeScoreTv.setText(Html.fromHtml(DisplayUtil.getRedString(hsocre)));
            visitScoreTv.setText(Html.fromHtml(DisplayUtil.getRedString(ascore)));
        } else {
            // Any other status, including quarter labels, "" and the "--" default, shows the
            // scores in green.
            homeScoreTv.setVisibility(View.VISIBLE);
            visitScoreTv.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.GONE);
            statusTv.setText(status);
            //滚球的绿色字体
            homeScoreTv.setText(Html.fromHtml(DisplayUtil.getGreenString(hsocre)));
            visitScoreTv.setText(Html.fromHtml(DisplayUtil.getGreenString(ascore)));
        }
        // mid was already non-empty for the request to run, so this check only matters if the
        // method is called from elsewhere.
        if (StringUtil.isNotEmpty(mid))
            initViewPager();

    }

    /**
     * For a value shaped like yyyy-MM-dd HH:mm:ss (19 characters), substring(11, 16) keeps HH:mm.
     * A comma at that spot is turned into a colon.
     */
    private String getTimeStr(String time) {
        time = FormatUtil.getNotNullStr(time, "");
        // Values shorter than 16 characters, including the empty default, are returned unchanged.
        if (time.length() >= 16) {
            return time.substring(11, 16).replace(",", ":");
        }
        return time;
    }

    /**
     * 处理ViewPage
     */
    private void initViewPager() {
        // The title switches from "--" to the league name only after the data arrives.
        topBarView.setTitleContent(ln);
        // The titles and the fragment list are matched by index, so they must keep the same order
        // and length.
        String[] titles = {"直播间", "数据统计", "分析", "赔率"};
        fragments = new ArrayList<>();
        fragments.add(BasketLiveFragment.getInstance(mid, hname, aname));
        fragments.add(BasketCompFragment.getInstance(mid, hname, aname));
        fragments.add(BasketAnalysisFragment.getInstance(mid, hname, aname));
        fragments.add(BasketSpFragment.getInstance(mid, hname, aname, matchmid, cid));
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments));
        xtablayout.setupWithViewPager(viewPager);
        // The limit equals the page count (4), so all pages stay alive and are not recreated while
        // swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The opening tab follows the state: state "0" opens index 2, state "9" opens index 1, and
        // anything else opens the first tab.
        if (status.equals("未开赛"))
            viewPager.setCurrentItem(2);
        else if (status.equals("已完赛"))
            viewPager.setCurrentItem(1);
        else
            viewPager.setCurrentItem(0);
    }

    /**
     * Maps the server state codes "0" to "9" to display labels. Any other code returns "", which
     * inifAfterView and initViewPager treat as in-play.
     */
    private String getMatchState(String state) {
        switch (state) {
            case "0":
                return "未开赛";
            case "1":
                return "第一节";
            case "2":
                return "第一节完";
            case "3":
                return "第二节";
            case "4":
                return "第二节完";
            case "5":
                return "第三节";
            case "6":
                return "第三节完";
            case "7":
                return "第四节";
            case "8":
                return "第四节完";
            case "9":
                return "已完赛";
        }
        return "";
    }

    @Override
    protected void initImmersionBar() {
        // Sets the status bar to black. The result is kept in mImmersionBar from the base class.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.init();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_basket_detail;
    }


}
