/*
 * Shows pass statistics for a football-type scheme. A header summarises counts taken from the
 * comma-separated gg_wininfo extra. Below it, a list shows detail rows loaded from the server.
 * initParams copies the ids, counts and totals from the intent. initView fills the header through
 * setHeadView and builds the RecyclerView, whose adapter gets an inflated header with two tabs.
 * loadData requests the detail rows when all three ids are present. The isoriginal flag links the
 * tabs, the adapter and the network callback: each of them passes its current value to the adapter
 * so that one display mode stays in force.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZcBqcCensus extends BaseLActivity {


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_allclear)
    TextView tvAllclear;
    @BindView(R.id.tv_singleerror)
    TextView tvSingleerror;
    @BindView(R.id.tv_changci)
    TextView tvChangci;
    @BindView(R.id.tv_zhongjiang)
    TextView tvZhongjiang;
    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    String wininfo = "";
    /**
     * Besides building the detail URL, this id picks the divisor that getGgzt appends to the field
     * count.
     */
    String pass_gid = "";//方案所属彩种ID
    String pass_hid = "";//方案所属期次id
    String pass_pid = "";//方案id
    String bonus_pre = "";
    String bonus_after = "";

    GgBqcDetailAdapter adapter;
    /**
     * Replaced as a whole by the server's row list; it is never appended to.
     */
    List<GgDetailBean.RowsBean.RowBean> lists = new ArrayList<>();
    /**
     * Starts true, so the first tab is highlighted on entry. Both tab clicks and the network
     * callback hand the current value to the adapter.
     */
    boolean isoriginal = true;
    boolean isaward = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zcggcensus;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true)
                .statusBarView(statusBarView)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            if (getIntent() != null) {
                wininfo = getIntent().getStringExtra("gg_wininfo");
                pass_gid = getIntent().getStringExtra("gg_gid");
                pass_hid = getIntent().getStringExtra("gg_hid");
                pass_pid = getIntent().getStringExtra("gg_pid");
                bonus_pre = getIntent().getStringExtra("gg_bonus_pre");
                bonus_after = getIntent().getStringExtra("gg_bonus_after");
                isaward = getIntent().getBooleanExtra("is_award", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("方案过关统计");


        // The header summary is filled only when both counts and game id are present; otherwise
        // those views keep their layout text.
        if (StringUtil.isNotEmpty(wininfo) && StringUtil.isNotEmpty(pass_gid)){
            setHeadView();
        }

        adapter = new GgBqcDetailAdapter(lists, isoriginal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

        // Inflated without a parent and attached to the adapter only after the tab listeners are
        // set.
        View headview = LayoutInflater.from(this).inflate(R.layout.ggdetail_headerview, null);
        TextView tvOriginal = headview.findViewById(R.id.tv_original);
        TextView tvFinish = headview.findViewById(R.id.tv_finish);

        if (isoriginal){
            tvOriginal.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            tvOriginal.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_finish));
            tvFinish.setTextColor(ContextCompat.getColor(this, R.color.ki_line_grey));
            tvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_original));
        }else {
            tvOriginal.setTextColor(ContextCompat.getColor(this, R.color.ki_line_grey));
            tvOriginal.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_original));
            tvFinish.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            tvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.fill_white));
        }

        // Each tab restyles both tabs, so exactly one looks selected. It then stores the mode and
        // redraws the adapter's rows in it.
        tvOriginal.setOnClickListener(v -> {
            tvOriginal.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            tvOriginal.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_finish));
            tvFinish.setTextColor(ContextCompat.getColor(this, R.color.ki_line_grey));
            tvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_original));

            isoriginal = true;
            adapter.refresh(isoriginal);
        });

        tvFinish.setOnClickListener(v -> {
            tvOriginal.setTextColor(ContextCompat.getColor(this, R.color.ki_line_grey));
            tvOriginal.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_original));
            tvFinish.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            tvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_finish));

            isoriginal = false;
            adapter.refresh(isoriginal);
        });

        adapter.addHeaderView(headview);
    }

    private void setHeadView() {
        // Needs at least three parts. Part 0 fills tvAllclear and tvZhongjiang, part 1 fills
        // tvSingleerror, and the whole array feeds getMax. Example: "5,2,0" gives getMax "2" and,
        // for game id "83", a field count of "2/12".
        if (wininfo.split(",").length > 2 ) {
            String[] wininfoArr = wininfo.split(",");
            tvAllclear.setText(wininfoArr[0]);
            tvSingleerror.setText(wininfoArr[1]);
            tvChangci.setText(getGgzt(getMax(wininfoArr)));
            // parseInt normalises the text, so "05" is shown as "5".
            tvZhongjiang.setText("" + Integer.parseInt(wininfoArr[0]));

            tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre") + "元") + "(税前)"));
            tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after") + "元") + "(税后)"));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // All three ids are needed to build the detail URL; if any is empty, the list stays empty.
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid) && StringUtil.isNotEmpty(pass_pid)) {
            httpGetGgDetail();
        }
    }

    private void httpGetGgDetail() {

        OkGo.<String>get(ProtocolConfig.getGgZcDetailUrl(pass_gid, pass_pid, pass_hid))
                .headers("Cookie", appSp.getAppToken())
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
                    public void onNext(Response<String> value) {
                        if (value.isSuccessful()) {
                            try {
                                // A parse failure, or a bean without rows, throws into the catch
                                // below, so the list keeps its previous contents.
                                GgDetailBean bean = new Gson().fromJson(value.body(), GgDetailBean.class);
                                lists = bean.getRows().getRow();
                                // Passes the current mode so that a reload keeps the tab the user
                                // picked.
                                adapter.refreshData(lists, isoriginal);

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
     * Returns, as a string, how many entries follow the first positive one. For ["2","1","0"], the
     * loop stops at index 0 and the result is 3-0-1 = "2". For ["0","0","3"], it stops at index 2
     * and the result is "0". An empty array leaves max at 0 and returns "-1".
     */
    public String getMax(String[] arr) {
        int max = 0;
        // stops at the first positive entry; without one, the last index is used
        for (int i = 0, length = arr.length; i < length; i++) {
            max = i;
            if (Integer.parseInt(arr[i]) > 0) {
                break;
            }
        }
        // When no entry is positive, max ends at the last index, so the result is "0".
        return (arr.length - max - 1) + "";
    }

    /**
     * Appends a divisor chosen by game id: "80" gives 14, "83" gives 12, "82" gives 8, and any
     * other id falls back to 14. For example, "2" with id "82" becomes "2/8".
     */
    private String getGgzt(String max) {
        int lc;
        if ("80".equals(pass_gid)) {
            lc = 14;
        } else if ("83".equals(pass_gid)) {
            lc = 12;
        } else if ("82".equals(pass_gid)) {
            lc = 8;
        } else {
            lc = 14;
        }

        return max + "/" + lc;
    }
}
