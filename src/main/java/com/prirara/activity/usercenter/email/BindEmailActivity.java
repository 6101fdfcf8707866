/*
 * Lets the user submit a single email address to bind to their account. A tap on the submit button
 * reaches onViewClicked, which calls submitEmail to check the input, and then changeEmail sends it
 * to the server. changeEmail shows the progress HUD and sends a GET with the app token as a Cookie
 * header. The request runs on the io scheduler and its results come back on the main thread. A
 * successful reply code opens a dialog whose OK button closes the screen; any other outcome shows
 * a toast, and every outcome hides the HUD through dismissSVGDialog.
 */
package com.prirara.activity.usercenter.email;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.util.PublicMethod;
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

import java.util.HashMap;
import java.util.Map;

public class BindEmailActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.emailEt)
    EditText emailEt;

    /**
     * Created in initView. changeEmail shows it and dismissSVGDialog hides it, so initView must
     * run before any submit.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        // The layout must contain topBarView, emailEt and submitBtn, because the binding looks
        // each of them up as a required view.
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initView() {
        mProgressDialog=new SVProgressHUD(this);
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("修改邮箱");
    }

    @Override
    protected void bindEvent() {
    }


    @OnClick(R.id.submitBtn)
    public void onViewClicked(View view) {
      // Only the submit button is bound to this handler, so every click it receives passes this
      // check.
      if (view.getId()==R.id.submitBtn){
          submitEmail();
      }
    }

     /**
     * 校验输入的邮箱，通过后提交绑定请求
     */
    private void  submitEmail() {
        // The empty check comes before the format check so that a blank field gets its own prompt.
        // The text is not trimmed, so surrounding spaces reach isRightEmail and the request
        // exactly as typed.
        if (StringUtil.isEmpty(emailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailnewalter);
            return;
        }else if (!PublicMethod.isRightEmail(emailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailnewerr);
            return;
        }
        //请求服务器
        changeEmail(emailEt.getText().toString());
    }

    //flag 0 邮箱
    private void changeEmail(String newEmail) {

        // Shown before the request starts. Every onNext path and onError hide it again, so it
        // cannot stay on screen after a reply.
        mProgressDialog.showWithStatus("绑定信息提交中...");

        String url = ProtocolConfig.getUserBingCodePath();
        Map<String,String> map=new HashMap<>();
        map.put("flag","0");
        map.put("newValue",newEmail);
        // Only newValue and flag are sent, as query parameters of a GET.
        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                    public void onNext(Response<String> response) {
                        // The progress HUD is hidden for every response; a non-successful HTTP
                        // response shows the network error message.
                        dismissSVGDialog();
                        if (response.isSuccessful()) {
                            // HTTP success only means a body arrived; whether the bind request was
                            // accepted is decided by the reply code that ResponseResult parses
                            // from that body.
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                               showTDialog("验证邮件即将发送到您的邮箱,请在您的邮箱中完成绑定操作!");
                               // The screen closes only when the user confirms the dialog, not as
                               // soon as the reply arrives.
                               addOKButtonOnClickListener(()->{
                                   finish();
                               });
                            } else {
                                // Shows the server's description text when the reply code reports
                                // a failure.
                                showShortToast(result.getDesc());
                            }
                        } else {
                            showShortToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and exceptions end up here and get the same
                        // network-error toast as a non-successful HTTP reply.
                        dismissSVGDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    // Left empty because all handling happens in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Checking for null and isShowing makes this harmless to call when the HUD was never shown or
     * is already hidden.
     */
    final void dismissSVGDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
