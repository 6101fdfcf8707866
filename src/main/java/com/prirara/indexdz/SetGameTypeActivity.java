/*
 * Screen that switches one game between two sale modes and sends the choice to the server. The
 * launching intent supplies the game code (flag) and whether the first option starts checked
 * (ischeck); flag selects both the title and the set of pid codes. Tapping either option moves the
 * check mark, sets message to 0 or 1, and sends one settings GET per pid with the shared tid and
 * message. Only the last request of each set reacts to its reply, by posting event 119 on the
 * default EventBus; the other requests ignore all results.
 */
package com.prirara.indexdz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 彩种开售方式设置
 */
public class SetGameTypeActivity extends BaseLActivity {
    /**
     * Title bar; initView sets its title from flag.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_ziying_check)
    ImageView ivZiyingCheck;
    @BindView(R.id.ll_ziyin)
    LinearLayout llZiyin;
    @BindView(R.id.iv_lianying_check)
    ImageView ivLianyingCheck;
    @BindView(R.id.ll_lianyin)
    LinearLayout llLianyin;
   
    
    /**
     * Overwritten from the intent in initParams. If the extra is absent it becomes null, which
     * matches no branch, so no title is set and taps send no requests.
     */
    String flag = "1";//1、竞彩足球；2、竞彩篮球 3.北京单场 4、足彩 5大乐透 6排列三7排列五8双色球9七星彩10福彩3D
    /**
     * True puts the check mark on the first option at start; false puts it on the second.
     */
    boolean ischeck = false;
    
    /**
     * Empty until an option is tapped; both taps set it to 2 before any request is sent.
     */
    String tid = "";//2、点组
    /**
     * Sent as the message parameter of every request in the current set.
     */
    String message = "0";//0自营1连营
    
    @Override
    protected int setLayoutId() {
        return R.layout.activity_setjz;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Uses the bound check views below, so views must already be bound when this runs.
        if (getIntent() != null){
            ischeck = getIntent().getBooleanExtra("ischeck", false);
            flag = getIntent().getStringExtra("flag");
        }

        if (ischeck){
            ivZiyingCheck.setVisibility(View.VISIBLE);
            ivLianyingCheck.setVisibility(View.GONE);
        }else{
            ivZiyingCheck.setVisibility(View.GONE);
            ivLianyingCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        // An unknown flag leaves the layout's default title.
        if ("1".equals(flag)) {
            topBarView.setTitleContent("竞彩足球开售设置");
        } else if ("2".equals(flag)) {
            topBarView.setTitleContent("竞彩篮球开售设置");
        } else if ("3".equals(flag)) {
            topBarView.setTitleContent("北京单场开售设置");
        } else if ("4".equals(flag)) {
            topBarView.setTitleContent("足彩开售设置");
        }else if ("5".equals(flag)) {
            topBarView.setTitleContent("大乐透开售设置");
        }else if ("6".equals(flag)) {
            topBarView.setTitleContent("排列三开售设置");
        }else if ("7".equals(flag)) {
            topBarView.setTitleContent("排列五开售设置");
        }else if ("8".equals(flag)) {
            topBarView.setTitleContent("双色球开售设置");
        }else if ("9".equals(flag)) {
            topBarView.setTitleContent("七星彩开售设置");
        }else if ("10".equals(flag)) {
            topBarView.setTitleContent("福彩3D开售设置");
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The check marks change before any request is sent and are not reverted, since the
        // request callbacks ignore errors.
        llZiyin.setOnClickListener(view -> {
            ivZiyingCheck.setVisibility(View.VISIBLE);
            ivLianyingCheck.setVisibility(View.GONE);
            // Both options send tid 2; only message differs, with 0 here and 1 for the other
            // option.
            tid = "2";
            message = "0";
            if ("1".equals(flag)) {
                httpSetJz();
            } else if ("2".equals(flag)) {
                httpSetJl();
            } else if ("3".equals(flag)) {
                httpSetBd();
            } else if ("4".equals(flag)) {
                httpSetZc();
            }else if ("5".equals(flag)) {
                httpSetDlt();
            }else if ("6".equals(flag)) {
                httpSetP3();
            }else if ("7".equals(flag)) {
                httpSetP5();
            }else if ("8".equals(flag)) {
                httpSetSsq();
            }else if ("9".equals(flag)) {
                httpSetQxc();
            }else if ("10".equals(flag)) {
                httpSetFc3d();
            }
        });

        llLianyin.setOnClickListener(view -> {
            ivZiyingCheck.setVisibility(View.GONE);
            ivLianyingCheck.setVisibility(View.VISIBLE);
            tid = "2";
            // Marks the second option and sends message 1 for the same pid set.
            message = "1";
            if ("1".equals(flag)) {
                httpSetJz();
            } else if ("2".equals(flag)) {
                httpSetJl();
            } else if ("3".equals(flag)) {
                httpSetBd();
            } else if ("4".equals(flag)) {
                httpSetZc();
            }else if ("5".equals(flag)) {
                httpSetDlt();
            }else if ("6".equals(flag)) {
                httpSetP3();
            }else if ("7".equals(flag)) {
                httpSetP5();
            }else if ("8".equals(flag)) {
                httpSetSsq();
            }else if ("9".equals(flag)) {
                httpSetQxc();
            }else if ("10".equals(flag)) {
                httpSetFc3d();
            }
        });
    }



    /**
     * Each httpSet method sends one request per pid for its game and ends with setDefaultEnd, so
     * the event comes from the last request. All requests are issued at once on the io scheduler,
     * so the event follows the last pid's reply, not necessarily the others.
     */
    private void httpSetJz(){
        setDefault("70");
        setDefault("72");
        setDefault("90");
        setDefault("91");
        setDefault("92");
        setDefaultEnd("93");
    }

    private void httpSetJl(){
        setDefault("71");
        setDefault("94");
        setDefault("95");
        setDefault("96");
        setDefaultEnd("97");
    }

    private void httpSetBd(){
        setDefault("84");
        setDefault("85");
        setDefault("86");
        setDefault("87");
        setDefault("88");
        setDefaultEnd("89");
    }

    private void httpSetZc(){
        setDefault("80");
        setDefault("81");
        setDefault("82");
        setDefaultEnd("83");
    }

    /**
     * Games with a single pid send only the request that posts the event.
     */
    private void httpSetDlt(){
        setDefaultEnd("50");
    }
    
    private void httpSetP3(){
        setDefaultEnd("53");
    }
    
    private void httpSetP5(){
        setDefaultEnd("52");
    }

    private void httpSetSsq(){
        setDefaultEnd("01");
    }
    
    private void httpSetQxc(){
        setDefaultEnd("51");
    }
    
    private void httpSetFc3d(){
        setDefaultEnd("03");
    }

    /**
     * Sends one settings GET for pid with the current tid and message and the app token as Cookie;
     * the reply, errors and completion are all ignored.
     */
    private void setDefault(String pid){
        OkGo.<String>get(ProtocolConfig.getDzSettingUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", tid)
                .params("pid", pid)
                .params("message", message)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {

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
     * Same request as setDefault, but a reply posts event 119 on the default EventBus for its
     * subscribers.
     */
    private void setDefaultEnd(String pid){
        OkGo.<String>get(ProtocolConfig.getDzSettingUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", tid)
                .params("pid", pid)
                .params("message", message)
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
                    public void onNext(Response<String> value) {
                        try{
                            // Posted for any reply that arrives, whatever its body says; a failed
                            // request posts nothing because onError is empty.
                            EventBus.getDefault().post(new MessageEvent<>(119));

                        }catch (Exception e){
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
}
