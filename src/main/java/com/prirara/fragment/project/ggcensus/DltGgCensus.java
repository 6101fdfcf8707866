/*
 * Shows a statistics screen for one plan with eleven rows, each with a rule label, a count and an
 * amount. initParams copies the win counts, the pre- and after-tax totals, pid and iszhui from the
 * launching Intent. initView writes the counts into the rows, sets fixed rule labels and shows the
 * totals. If a pid is present, loadData then fetches a comma-separated list for the plan and
 * writes each value times the row's count into the amount column. That handler reads wininfoArr,
 * which only initView fills, so it relies on initView having run first.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

import me.grantland.widget.AutofitTextView;

import org.json.JSONObject;

/**
 * 大乐透方案过关统计
 */
public class DltGgCensus extends BaseLActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.tv_rule1)
    AutofitTextView tvRule1;
    @BindView(R.id.tv_bonus1)
    AutofitTextView tvBonus1;
    @BindView(R.id.tv_zhushu1)
    TextView tvZhushu1;

    @BindView(R.id.tv_rule2)
    AutofitTextView tvRule2;
    @BindView(R.id.tv_bonus2)
    AutofitTextView tvBonus2;
    @BindView(R.id.tv_zhushu2)
    TextView tvZhushu2;

    @BindView(R.id.tv_rule3)
    AutofitTextView tvRule3;
    @BindView(R.id.tv_bonus3)
    AutofitTextView tvBonus3;
    @BindView(R.id.tv_zhushu3)
    TextView tvZhushu3;

    @BindView(R.id.tv_rule4)
    AutofitTextView tvRule4;
    @BindView(R.id.tv_bonus4)
    AutofitTextView tvBonus4;
    @BindView(R.id.tv_zhushu4)
    TextView tvZhushu4;

    @BindView(R.id.tv_rule5)
    AutofitTextView tvRule5;
    @BindView(R.id.tv_bonus5)
    AutofitTextView tvBonus5;
    @BindView(R.id.tv_zhushu5)
    TextView tvZhushu5;

    @BindView(R.id.tv_rule6)
    AutofitTextView tvRule6;
    @BindView(R.id.tv_bonus6)
    AutofitTextView tvBonus6;
    @BindView(R.id.tv_zhushu6)
    TextView tvZhushu6;

    @BindView(R.id.tv_rule7)
    AutofitTextView tvRule7;
    @BindView(R.id.tv_bonus7)
    AutofitTextView tvBonus7;
    @BindView(R.id.tv_zhushu7)
    TextView tvZhushu7;

    @BindView(R.id.tv_rule8)
    AutofitTextView tvRule8;
    @BindView(R.id.tv_bonus8)
    AutofitTextView tvBonus8;
    @BindView(R.id.tv_zhushu8)
    TextView tvZhushu8;

    @BindView(R.id.tv_rule9)
    AutofitTextView tvRule9;
    @BindView(R.id.tv_bonus9)
    AutofitTextView tvBonus9;
    @BindView(R.id.tv_zhushu9)
    TextView tvZhushu9;

    @BindView(R.id.tv_rule10)
    AutofitTextView tvRule10;
    @BindView(R.id.tv_bonus10)
    AutofitTextView tvBonus10;
    @BindView(R.id.tv_zhushu10)
    TextView tvZhushu10;

    @BindView(R.id.tv_rule11)
    AutofitTextView tvRule11;
    @BindView(R.id.tv_bonus11)
    AutofitTextView tvBonus11;
    @BindView(R.id.tv_zhushu11)
    TextView tvZhushu11;

    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    @BindView(R.id.ll_zhui)
    LinearLayout ll_zhui;

    /**
     * Count views for rows 1 to 11 in that order, so index i is row i+1; filled from wininfo in
     * initView.
     */
    TextView[] zhushuArr;
    /**
     * Amount views for rows 1 to 11 in the same order as zhushuArr; only the network response in
     * loadData writes them.
     */
    TextView[] bonusArr;
    String[] wininfoArr; //方案基本面数组

    /**
     * Fixed value passed with pid to ProtocolConfig.getGgSzcListUrl to build the request address.
     */
    String gid = "50";
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";
    String pid = "";
    String iszhui = "0";//0不是追号 1是追号

    /**
     * Colours the status bar white with dark icons and draws it into the statusBarView
     * placeholder, with colour transformation turned off so the white stays as set.
     */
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
    protected void initParams() {
        super.initParams();
        // Each field is overwritten from the Intent, and getStringExtra returns null for an absent
        // key, so a missing extra leaves that field null rather than at its initial value; for
        // example, no gg_iszhui makes iszhui null instead of "0".
        try {
            if (getIntent() != null) {
                wininfo = getIntent().getStringExtra("gg_wininfo");
                bonus_pre = getIntent().getStringExtra("gg_bonus_pre");
                bonus_after = getIntent().getStringExtra("gg_bonus_after");
                pid = getIntent().getStringExtra("gg_pid");
                iszhui = getIntent().getStringExtra("gg_iszhui");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {
        super.initView();

        // Both arrays list rows 1 to 11 in order and must exist before the count loop below and
        // before any response arrives, since both are indexed 0 to 10.
        bonusArr = new TextView[]{tvBonus1, tvBonus2, tvBonus3, tvBonus4, tvBonus5, tvBonus6, tvBonus7, tvBonus8, tvBonus9, tvBonus10, tvBonus11};
        zhushuArr = new TextView[]{tvZhushu1, tvZhushu2, tvZhushu3, tvZhushu4, tvZhushu5, tvZhushu6, tvZhushu7, tvZhushu8, tvZhushu9, tvZhushu10, tvZhushu11};

        initRuler();

        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("方案过关统计");

        // Counts are shown only when wininfo splits into at least 11 parts, and only the first 11
        // are used. Each is painted red, zeros included: "2,0,1,0,0,0,0,0,0,0,0" puts 2 in row 1
        // and 1 in row 3. With 10 parts no row is written, yet wininfoArr still holds those 10
        // parts.
        if (StringUtil.isNotEmpty(wininfo)) {
            wininfoArr = wininfo.split(",");
            if (wininfoArr.length >= 11) {
                for (int i = 0; i < 11; i++) {
                    zhushuArr[i].setText(wininfoArr[i]);
                    zhushuArr[i].setTextColor(ContextCompat.getColor(this,R.color.text_red));
                }
            }
        }
        //税前(元) 和税后（元）
        tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre") + "元") + "(税前)"));
        // The totals are read from the Intent again rather than from the fields. Each amount goes
        // through getRedString and gets 元 and a tax label appended, and getSpanned turns the
        // markup into styled text.
        tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after") + "元") + "(税后)"));
        // Only "0" hides and only "1" shows the ll_zhui section; any other value, null included,
        // keeps the visibility the layout gives it.
        if ("0".equals(iszhui)) {
            ll_zhui.setVisibility(View.GONE);
        } else if ("1".equals(iszhui)) {
            ll_zhui.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 初始化 规则
     */
    private void initRuler() {
        //前区-后区
        tvRule1.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("5") + "+" + DisplayUtil.getBlueString("2")));
        // Each label is a red count, a plus sign and a blue count, built as markup and styled by
        // getSpanned; rows 1 to 3 are 5 red with 2, 1 and 0 blue.
        tvRule2.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("5") + "+" + DisplayUtil.getBlueString("1")));
        tvRule3.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("5") + "+" + DisplayUtil.getBlueString("0")));

        // Rows are not ordered by red count alone: row 6 (3+2) comes before row 7 (4+0). The row
        // index, not the numbers, ties each label to its count and amount.
        tvRule4.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("4") + "+" + DisplayUtil.getBlueString("2")));
        tvRule5.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("4") + "+" + DisplayUtil.getBlueString("1")));
        tvRule6.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("3") + "+" + DisplayUtil.getBlueString("2")));
        tvRule7.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("4") + "+" + DisplayUtil.getBlueString("0")));

        // Rows 8 and 9 list several combinations joined by "/", row 9 having four; rows 10 and 11
        // get no label here and keep their layout text.
        tvRule8.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("3") + "+" + DisplayUtil.getBlueString("1") + "/" + DisplayUtil.getRedString("2") + "+" + DisplayUtil.getBlueString("2")));

        tvRule9.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString("3") + "+" + DisplayUtil.getBlueString("0") + "/" + DisplayUtil.getRedString("2") + "+" + DisplayUtil.getBlueString("1") + "/" + DisplayUtil.getRedString("1") + "+" + DisplayUtil.getBlueString("2") + "/" + DisplayUtil.getRedString("0") + "+" + DisplayUtil.getBlueString("2")));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a pid no request is made, and the amount column keeps its layout text.
        if (StringUtil.isNotEmpty(pid)) {
            // The Cookie header carries the app token; the call runs on an IO thread and delivers
            // on the main thread so the handlers can update views directly.
            OkGo.<String>get(ProtocolConfig.getGgSzcListUrl(gid, pid))
                    .headers("Cookie", appSp.getAppToken())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registers the subscription through addDisposable, inherited from the
                            // base activity.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // Unsuccessful responses are ignored and leave the amounts unchanged.
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject jsobj = new JSONObject(response.body());
                                    JSONObject rowjs = jsobj.optJSONObject("rows");
                                    // Expects a rows object holding a ginfo string of
                                    // comma-separated integers; getString throws if ginfo is
                                    // absent, and a missing rows object also ends in the catch
                                    // below.
                                    String abc = rowjs.getString("ginfo");
                                    if (StringUtil.isNotEmpty(abc)) {
                                        String[] abcc = abc.split(",");
                                        if (abcc.length >= 11) {
                                            // Each amount is the server value times the matching
                                            // count from wininfoArr, so ginfo "10,5,..." with
                                            // wininfo "2,0,..." gives 20 in row 1 and 0 in row 2.
                                            // Rows are written in order, so a non-numeric part or
                                            // a wininfoArr shorter than 11 ends in the catch with
                                            // earlier rows already set.
                                            for (int i = 0; i < 11; i++) {
                                                String str = "" + Integer.parseInt(abcc[i]) * Integer.parseInt(wininfoArr[i]);
                                                bonusArr[i].setText(str);
                                                // Zero amounts keep the layout's text colour; only
                                                // non-zero ones turn red.
                                                if (!str.equals("0")) {
                                                    bonusArr[i].setTextColor(ContextCompat.getColor(DltGgCensus.this, R.color.text_red));
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Network errors are dropped here, and the amount column stays as it was.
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
    protected int setLayoutId() {
        // This layout must contain every id bound in DltGgCensus_ViewBinding.
        return R.layout.dltggcensus;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
