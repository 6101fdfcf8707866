/*
 * Lets a store owner pick one of two operating modes, self-operated ("0") or joint ("1"), and ask
 * to switch. Tapping an option sets the shared flag field, gives the check drawable to the tapped
 * option and the white circle to the other, and swaps the description text. The commit button
 * reads flag. With "0" it only shows a toast saying the store is already self-operated. With "1"
 * it sends a GET request to the store setting URL and closes the screen when the server replies
 * with code "0".
 */
package com.prirara.indexdz;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * description： 运营模式设置
 */
public class ModeSettingActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.tv_ziying)
    TextView tvZiying;
    @BindView(com.elvito.caiyou.R.id.tv_lianying)
    TextView tvLianying;
    @BindView(com.elvito.caiyou.R.id.tv_desc)
    TextView tvDesc;
    @BindView(com.elvito.caiyou.R.id.tv_commit)
    TextView tvCommit;

    /**
     * Selected mode, "0" for self-operated and "1" for joint. It starts at "0" to match the
     * description shown by initView, and commit sends a request only when it holds "1".
     */
    String flag = "0";

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons are chosen because the bar colour set here is white.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.acitivity_modesetting;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("运营模式");

        // The first description explains self-operated mode, matching the default flag value "0".
        String content1 = "什么是自营模式？\n" +
                "自营模式为基础版本，从获客、充值、开售彩种、出票及派奖均为店长与彩民之间一对一链接，可以让自发展彩民顾客能通过移动客户端一对一绑定，使得顾客可以在开售时间内随时并跨地域完成彩票下单，提升彩店交易频次和营业额。";
        tvDesc.setText(content1);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each option handler updates flag, both backgrounds and the description in one place, so
        // what the user sees and the value checked on commit stay in step.
        tvZiying.setOnClickListener(v -> {
            flag = "0";
            tvZiying.setBackground(ContextCompat.getDrawable(this, com.elvito.caiyou.R.drawable.ic_mode_check));
            tvLianying.setBackground(ContextCompat.getDrawable(this, com.elvito.caiyou.R.drawable.bg_circle_white));

            String content1 = "什么是自营模式？\n" +
                    "自营模式为基础版本，从获客、充值、开售彩种、出票及派奖均为店长与彩民之间一对一链接，可以让自发展彩民顾客能通过移动客户端一对一绑定，使得顾客可以在开售时间内随时并跨地域完成彩票下单，提升彩店交易频次和营业额。";
            tvDesc.setText(content1);
        });
        tvLianying.setOnClickListener(v -> {
            flag = "1";
            tvLianying.setBackground(ContextCompat.getDrawable(this, com.elvito.caiyou.R.drawable.ic_mode_check));
            tvZiying.setBackground(ContextCompat.getDrawable(this, com.elvito.caiyou.R.drawable.bg_circle_white));

            String content2 = "联营模式为高级版本，彩店店长可以自营模式基础上，增加与平台的联合开售彩种，向平台分流出票压力，独立策划购彩活动等，还可给用户提供全网合买支持，资讯内容服务，增值付费数据服务等。可以达自营模式的基础上提升彩店的交易额和营业额外，还可以通过与平台联营方式，减低客户维护成本，突破店铺彩种限制等，进一步提升店长实际收入。";
            tvDesc.setText(content2);
        });

        tvCommit.setOnClickListener(v -> {
            // Only the joint choice sends a request; self-operated is treated as needing no
            // change, and any other flag value does nothing.
            if ("0".equals(flag)) {
                MyToast.show(this, "已是自营模式，无需申请！");
            } else if ("1".equals(flag)) {
                httpChangeMode();
            }
        });
    }

    private void httpChangeMode() {
        // Sends the request with the saved token as the Cookie header and the fixed parameters tid
        // and message. The call runs on the IO scheduler and the reply is handled on the main
        // thread, so the toast and finish() can touch the UI.
        OkGo.<String>get(ProtocolConfig.getDzSettingUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", "6")
                .params("message", "1")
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
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The reply must wrap its result in a Resp object. If Resp is missing,
                            // optJSONObject returns null and the chained call throws; an
                            // unparsable body throws as well. Both cases reach the catch, which
                            // shows the generic error toast.
                            String code = object.optJSONObject("Resp").optString("code");
                            String desc = object.optJSONObject("Resp").optString("desc");
                            // Code "0" means success: show a toast and close. Any other code shows
                            // the server's desc text instead.
                            if ("0".equals(code)) {
                                MyToast.show(ModeSettingActivity.this, "操作成功");
                                finish();
                            } else {
                                MyToast.show(ModeSettingActivity.this, desc);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.show(ModeSettingActivity.this, "请求错误");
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
