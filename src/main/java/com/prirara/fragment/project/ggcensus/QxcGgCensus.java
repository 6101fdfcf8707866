/*
 * Shows pass statistics for a scheme in two parts: six winning counts, then six bonus values, plus
 * pre- and post-tax totals. initParams copies the counts, totals and scheme id from intent extras.
 * initView splits the comma-separated counts into the six count views and renders the totals.
 * loadData then fetches six per-position values for the fixed gid and the scheme id, and writes
 * each value multiplied by the matching count into the bonus views. loadData reads wininfoArr and
 * bonusArr, which initView sets, so it needs initView to have run first.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.v4.content.ContextCompat;
import android.view.View;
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

public class QxcGgCensus extends BaseLActivity {


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.tv_bonus1)
    AutofitTextView tvBonus1;
    @BindView(R.id.tv_zhushu1)
    TextView tvZhushu1;
    @BindView(R.id.tv_bonus2)
    AutofitTextView tvBonus2;
    @BindView(R.id.tv_zhushu2)
    TextView tvZhushu2;
    @BindView(R.id.tv_bonus3)
    AutofitTextView tvBonus3;
    @BindView(R.id.tv_zhushu3)
    TextView tvZhushu3;
    @BindView(R.id.tv_bonus4)
    AutofitTextView tvBonus4;
    @BindView(R.id.tv_zhushu4)
    TextView tvZhushu4;
    @BindView(R.id.tv_bonus5)
    AutofitTextView tvBonus5;
    @BindView(R.id.tv_zhushu5)
    TextView tvZhushu5;
    @BindView(R.id.tv_bonus6)
    AutofitTextView tvBonus6;
    @BindView(R.id.tv_zhushu6)
    TextView tvZhushu6;


    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;

    /**
     * Fixed value passed as the first argument to the list URL builder; unlike the other fields,
     * it is not read from the intent.
     */
    String gid = "51";
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";
    String pid = "";


    /**
     * Holds the split counts, and is assigned only when wininfo is non-empty. loadData multiplies
     * its entries position by position with the server values.
     */
    String[] wininfoArr;

    /**
     * Index i in both arrays is position i+1 on screen, so the loops can walk counts, bonuses and
     * server values with one index.
     */
    TextView[] zhushuArr;
    TextView[] bonusArr;



    @Override
    protected int setLayoutId() {
        return R.layout.qxccensus;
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
        // A missing extra makes getStringExtra return null, which replaces the empty-string
        // default of that field.
        try {
            if (getIntent() != null) {
                wininfo = getIntent().getStringExtra("gg_wininfo");
                bonus_pre = getIntent().getStringExtra("gg_bonus_pre");
                bonus_after = getIntent().getStringExtra("gg_bonus_after");
                pid=getIntent().getStringExtra("gg_pid");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Built here rather than at field declaration because the bound views exist only after
        // binding. The order ties index 0 to tvBonus1 and tvZhushu1.
        bonusArr=new TextView[]{tvBonus1,tvBonus2,tvBonus3,tvBonus4,tvBonus5,tvBonus6};
        zhushuArr=new TextView[]{tvZhushu1,tvZhushu2,tvZhushu3,tvZhushu4,tvZhushu5,tvZhushu6};
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("方案过关统计");


        if(StringUtil.isNotEmpty(wininfo)){
            wininfoArr=wininfo.split(",");
            // With fewer than six parts, no count view is touched. Parts beyond the sixth are
            // ignored. For example, "1,0,2,0,0,3" puts 1, 0, 2, 0, 0, 3 into the six views, all in
            // red.
            if(wininfoArr.length>=6){
                for(int i=0;i<6;i++){
                    zhushuArr[i].setText(wininfoArr[i]);
                    zhushuArr[i].setTextColor(ContextCompat.getColor(QxcGgCensus.this, R.color.text_red));
                }
            }
        }
        // The amount plus its unit is wrapped by getRedString, and the tax label is appended
        // outside that wrapper. The whole string is then parsed into a Spanned, so only the amount
        // is styled.
        tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre")+"元")+"(税前)"));
        tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after")+"元")+"(税后)"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a scheme id, no request is sent and the bonus views keep their layout text.
        if(StringUtil.isNotEmpty(pid)){
            OkGo.<String>get(ProtocolConfig.getGgSzcListUrl(gid,pid))
                    .headers("Cookie",appSp.getAppToken())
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
                            // Unsuccessful responses are dropped without any change to the screen.
                            if(value.isSuccessful()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(value.body());
                                    // Expects the body to hold an object "rows" with a string
                                    // "ginfo". If "rows" is missing, the chained call throws, and
                                    // the catch below absorbs it.
                                    String ginfo=jsonObject.optJSONObject("rows").getString("ginfo");
                                    if(StringUtil.isNotEmpty(ginfo)){
                                        String[] ginfoArr=ginfo.split(",");
                                        if(ginfoArr.length>=6){
                                            for(int i=0;i<6;i++){
                                                // Example: ginfo "5,0,…" with counts "2,3,…" gives
                                                // "10" at position 1, coloured red, and "0" at
                                                // position 2, left in its default colour. A
                                                // non-numeric part throws and lands in the catch, so
                                                // views after that position keep their earlier text.
                                                String bonus=Integer.parseInt(ginfoArr[i])*Integer.parseInt(wininfoArr[i])+"";
                                                bonusArr[i].setText(bonus);
                                                if(!"0".equals(bonus)){
                                                    bonusArr[i].setTextColor(ContextCompat.getColor(QxcGgCensus.this, R.color.text_red));
                                                }
                                            }
                                        }
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Network errors are ignored; the bonus views keep whatever they showed.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }
}
