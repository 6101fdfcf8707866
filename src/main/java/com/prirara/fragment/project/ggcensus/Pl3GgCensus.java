/*
 * Shows a three-tier pass summary for a plan. initParams reads the win counts, bonus strings and
 * plan id from the Intent. initView writes the three win counts and the two bonus totals. loadData
 * then fetches a per-tier value from the server and shows each value multiplied by that tier's
 * count. initView sets wininfoArr and the two TextView arrays, and the network callback reads
 * them, so the callback needs initView to have run first. The request's Disposable is handed to
 * the base activity through addDisposable.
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

public class Pl3GgCensus extends BaseLActivity {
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
    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    /**
     * gid is fixed and is sent with pid to ProtocolConfig.getGgSzcListUrl. The empty defaults hold
     * only while no Intent is read, because getStringExtra returns null for a missing key.
     */
    String gid="53",wininfo="",bonus_pre="",bonus_after="",pid="";
    /**
     * wininfo split on commas, where index i is tier i. It stays null when wininfo is empty.
     */
    String[] wininfoArr;
    /**
     * The two arrays share indexes, so one loop can write tier i's count and product together.
     */
    TextView[] bonusArr,zhushuArr;
    @Override
    protected int setLayoutId() {
        return R.layout.pl3ggcensus;
    }



    @Override
    protected void initParams() {
        super.initParams();
        try {
            if(getIntent()!=null) {
                // Read as comma-separated integers, for example "2,0,1".
                wininfo = getIntent().getStringExtra("gg_wininfo");
                bonus_pre = getIntent().getStringExtra("gg_bonus_pre");
                bonus_after = getIntent().getStringExtra("gg_bonus_after");
                pid = getIntent().getStringExtra("gg_pid");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Built here rather than in field initialisers because the bound views are non-null only
        // after ButterKnife binding.
        bonusArr=new TextView[]{tvBonus1,tvBonus2,tvBonus3};
        zhushuArr=new TextView[]{tvZhushu1,tvZhushu2,tvZhushu3};
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("方案过关统计");
        if(StringUtil.isNotEmpty(wininfo)){
            wininfoArr=wininfo.split(",");
            // ",".split(",") yields an empty array, so length is checked before indexing. Only the
            // first three entries are used and any extras are ignored.
            if(wininfoArr.length>=3){
                for(int i=0;i<3;i++){
                    zhushuArr[i].setText(wininfoArr[i]);
                    zhushuArr[i].setTextColor(ContextCompat.getColor(this,R.color.text_red));
                }
            }
        }

        // Reads the extras again instead of using bonus_pre and bonus_after. A missing key shows
        // "null元".
        tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre")+"元")+"(税前)"));
        tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after")+"元")+"(税后)"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a plan id no request is made, and the bonus cells keep their layout text.
        if(StringUtil.isNotEmpty(pid)) {
            // Sends the app token as the Cookie header and reads the body as a string on the io
            // scheduler. Results are handled on the main thread so that views can be updated.
            OkGo.<String>get(ProtocolConfig.getGgSzcListUrl(gid, pid))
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
                        public void onNext(Response<String> stringResponse) {
                            // An unsuccessful response falls through and changes nothing.
                            if (stringResponse.isSuccessful()) {
                                try {
                                    // Expects {"rows":{"ginfo":"..."}}. If rows is missing,
                                    // rowsObj is null and the next line throws, and the catch
                                    // below prints it.
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    JSONObject rowsObj=jsonObject.optJSONObject("rows");
                                    String ginfo=rowsObj.getString("ginfo");
                                    if (StringUtil.isNotEmpty(ginfo)) {
                                        String[] infoArr = ginfo.split(",");
                                        if (infoArr.length >= 3) {
                                            for(int i=0;i<3;i++){
                                                // Multiplies the tier value by the win count. For
                                                // example, ginfo "1040,346,173" with wininfo "2,0,1"
                                                // gives 2080, 0 and 173. A non-integer entry, or
                                                // wininfoArr left null by an empty wininfo, throws
                                                // and stops the loop. The catch prints the
                                                // exception.
                                                String bbb=Integer.parseInt(infoArr[i])*Integer.parseInt(wininfoArr[i])+"";
                                                bonusArr[i].setText(bbb);
                                                // A zero product keeps the default colour, so only
                                                // tiers with a nonzero result turn red.
                                                if(!bbb.equals("0")){
                                                    bonusArr[i].setTextColor(ContextCompat.getColor(Pl3GgCensus.this,R.color.text_red));
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        // onComplete and onError are empty, so a failed request leaves the cells
                        // as they were and shows no message.
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView must already be bound because it is passed to the immersion bar builder
        // before init.
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).statusBarView(statusBarView).statusBarColor(com.keyboard.view.R.color.white).init();
    }
}
