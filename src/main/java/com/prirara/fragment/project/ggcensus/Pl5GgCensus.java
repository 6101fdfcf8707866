/*
 * Shows a single-tier pass summary for a plan. initParams reads the win count, bonus strings and
 * plan id from the Intent. initView writes the win count and the two bonus totals. loadData
 * fetches the tier value and shows that value multiplied by the count. initView sets wininfoArr
 * and the one-element TextView arrays, and the network callback reads them, so the callback needs
 * initView to have run first. The request's Disposable goes to the base activity through
 * addDisposable.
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

public class Pl5GgCensus extends BaseLActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_bonus1)
    AutofitTextView tvBonus1;
    @BindView(R.id.tv_zhushu1)
    TextView tvZhushu1;
    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    /**
     * gid is fixed and is sent with pid to ProtocolConfig.getGgSzcListUrl. The empty defaults hold
     * only while no Intent is read, because getStringExtra returns null for a missing key.
     */
    String gid="52",wininfo="",bonus_pre="",bonus_after="",pid="";
    /**
     * wininfo split on commas; only index 0 is used. It stays null when wininfo is empty.
     */
    String[] wininfoArr;
    /**
     * One-element arrays, so the loops below run exactly once.
     */
    TextView[] bonusArr,zhushuArr;
    @Override
    protected int setLayoutId() {
        return R.layout.pl5ggcensus;
    }



    @Override
    protected void initParams() {
        super.initParams();
        try {
            if(getIntent()!=null) {
                // Read as a comma-separated list of integers, for example "3".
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
        // Built after binding, because only then are the view fields non-null.
        bonusArr=new TextView[]{tvBonus1};
        zhushuArr=new TextView[]{tvZhushu1};
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("方案过关统计");
        if(StringUtil.isNotEmpty(wininfo)){
            wininfoArr=wininfo.split(",");
            // Needed because a string of commas alone, such as ",", splits into an empty array.
            // Any entries after the first are ignored.
            if(wininfoArr.length>=1){
                for(int i=0;i<1;i++){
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
        // Without a plan id no request is made, and the bonus cell keeps its layout text.
        if(StringUtil.isNotEmpty(pid)) {
            // Sends the app token as the Cookie header and parses the string body off the main
            // thread. Results are handled on the main thread so that the view can be updated.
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
                                    // rowsObj is null and the lookup throws into the catch below.
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    JSONObject rowsObj=jsonObject.optJSONObject("rows");
                                    String ginfo=rowsObj.getString("ginfo");
                                    if (StringUtil.isNotEmpty(ginfo)) {
                                        String[] infoArr = ginfo.split(",");
                                        if (infoArr.length >= 1) {
                                            for(int i=0;i<1;i++){
                                                // Multiplies the tier value by the win count. For
                                                // example, ginfo "1040" with wininfo "3" gives
                                                // "3120". A non-integer entry, or wininfoArr left
                                                // null by an empty wininfo, throws, and the catch
                                                // prints it.
                                                String bbb=Integer.parseInt(infoArr[i])*Integer.parseInt(wininfoArr[i])+"";
                                                bonusArr[i].setText(bbb);
                                                // A zero product keeps the default colour, so the
                                                // cell turns red only for a nonzero result.
                                                if(!bbb.equals("0")){
                                                    bonusArr[i].setTextColor(ContextCompat.getColor(Pl5GgCensus.this,R.color.text_red));
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        // onComplete and onError are empty, so a failed request leaves the cell as
                        // it was and shows no message.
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
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).statusBarView(statusBarView).statusBarColor(com.keyboard.view.R.color.white).init();
    }
}
