/*
 * Screen with one text box whose trimmed content is posted to the server as the "message"
 * parameter when the commit view is tapped. Its view fields are filled by
 * PostGonggaoActivity_ViewBinding. initView sets up the top bar, bindEvent wires the tap, and
 * httpPostMessage sends the request on an IO thread and handles the reply on the main thread. A
 * reply whose Resp.code is "0" shows a success toast and closes the screen. Any other code shows a
 * failure toast and leaves the text in place for another try.
 */
package com.prirara.indexdz;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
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

import org.json.JSONObject;

public class PostGonggaoActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et)
    EditText et;

    UserSharePreference userSp;

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons on a white bar; mImmersionBar is held by the base activity.
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("彩店简介");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Input is trimmed first, so "  abc " posts "abc", while blank or whitespace-only input
        // sends nothing and shows no message.
        tvCommit.setOnClickListener(s -> {
            if (StringUtil.isNotEmpty(et.getText().toString().trim()))
                httpPostMessage(et.getText().toString().trim());
        });
    }


    private void httpPostMessage(String content) {
        // The Cookie header carries the token from the base activity's appSp, and the body is read
        // as a plain string and wrapped in an Observable.
        Observable<Response<String>> observable = OkGo.<String>post(ProtocolConfig.postGonggao())//
                .headers("Cookie", appSp.getAppToken())//
                .params("message", content)//
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base activity's addDisposable.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> value) {
                try {
                    // For example, {"Resp":{"code":"0"}} counts as success and
                    // {"Resp":{"code":"1"}} as failure; a body that is not JSON lands in the catch
                    // below with no toast.
                    JSONObject jsonObjRoot = new JSONObject(value.body());
                    JSONObject jsonObjResp = jsonObjRoot.optJSONObject("Resp");
                    if ("0".equals(jsonObjResp.optString("code"))) {
                        MyToast.show(PostGonggaoActivity.this, "更新成功");
                        finish();
                    } else {
                        MyToast.show(PostGonggaoActivity.this, "更新失败");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures arrive here instead of onNext, and the screen stays open.
                MyToast.show(PostGonggaoActivity.this, "更新用户信息失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_postgonggao;
    }


}
