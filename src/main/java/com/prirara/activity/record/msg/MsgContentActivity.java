/*
 * Shows the detail of one message. `initParams` reads `title` and `msg_id` from the launching
 * Intent, and `loadData` then fires two independent GET requests built from `msgId`. Both requests
 * carry the stored app token as the Cookie header. The first fetches the body, sender and time and
 * renders the body as HTML in the WebView. The second marks the message and, on success,
 * broadcasts `refresh_new_msg_num` with the id so a listening list can update. Links tapped inside
 * the page pass through `MyWebViewClient`, which sends project links carrying both `gid` and `hid`
 * to a native screen.
 */
package com.prirara.activity.record.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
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

/**
 * @Name: MsgContentActivity
 * @Description:消息详情
 */
public class MsgContentActivity extends BaseLActivity {
    @BindView(R.id.tv_sender)
    TextView senderTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Filled from the Intent extras in `initParams`; `getStringExtra` yields null when the extra
     * is absent.
     */
    private String titleStr;
    /**
     * Both request paths are built from this id, so `initParams` must run before `loadData`.
     */
    private String msgId;

    @Override
    protected void initParams() {
        titleStr=getIntent().getStringExtra("title");
        msgId=getIntent().getStringExtra("msg_id");
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent(titleStr);
        // Installing the client before any content loads means every navigation started from the
        // message page reaches `shouldOverrideUrlLoading`.
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Decides per URL whether the WebView follows a link or the app opens a screen instead.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("memsg","shouldOverrideUrlLoading: meurl: "+url);
            // Only URLs starting with `WEB_ROOT` plus `/moxing/project.html?` are intercepted, and
            // for those the method returns true so the WebView does not load them itself.
            if (url.startsWith(ProtocolConfig.WEB_ROOT + "/moxing/project.html?")
                    || url.startsWith(ProtocolConfig.WEB_ROOT + "/moxing/project.html?")) {
                // Stripping the prefix leaves the query string, e.g.
                // `WEB_ROOT/moxing/project.html?gid=5&hid=9` becomes `gid=5&hid=9`, which splits
                // into `gid=5` and `hid=9` and gives gid "5" and hid "9".
                String query = url.replace(ProtocolConfig.WEB_ROOT + "/moxing/project.html?", "");
                query = query.replace(ProtocolConfig.WEB_ROOT + "/moxing/project.html?", "");
                String[] strs = query.split("&");
                String gid = "";
                String hid = "";
                    for (String item : strs) {
                        String[] param = item.split("=");
                        // Items without exactly one '=', such as `gid` or `a=b=c`, are skipped,
                        // and a key repeated later overwrites the earlier value.
                        if (param.length == 2) {
                            if("gid".equals(param[0]))
                                gid=param[1];
                            else if("hid".equals(param[0]))
                                hid=param[1];
                        }
                    }
                Log.d("memsg","shouldOverrideUrlLoading: gid="+gid+" hid="+hid);
                    // gid和hid都有时转入方案详情界面，否则用网页打开
                    if (StringUtil.isNotEmpty(gid) && StringUtil.isNotEmpty(hid)) {
                        // `RecProjectNActivity` receives the values under the keys `game_id` and
                        // `hid`.
                        Bundle bundle = new Bundle();
                        bundle.putString("game_id", gid);
                        bundle.putString("hid", hid);
                        startAct(RecProjectNActivity.class, bundle);
                    } else {

                        // When either value is missing, the full original URL opens in
                        // `WebActivity` under the title 推荐详情.
                        WebActivity.startWebView(MsgContentActivity.this, "推荐详情", url);
                    }
                return true;
            } else {
                // 不是方案的URL不拦截
                return false;
            }
        }

        /**
         * Only defers to `WebViewClient`; no loading state is tracked here.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    /**
     * The two requests are not chained, so their responses may arrive in either order.
     */
    @Override
    protected void loadData() {
        httpGetMsgInfo();
        httpMarkMsg();
    }
    private void httpGetMsgInfo() {
        String url= ProtocolConfig.getMsgDetailPath(msgId);
        Log.d("memsg","httpGetMsgInfo: "+url);
        // `StringConvert` keeps the raw body text and `ObservableResponse` wraps it in an OkGo
        // `Response`, so HTTP status and body are checked separately below.
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and callbacks arrive on the main thread, which is
        // required because they update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base activity lets it be disposed
                        // together with the other requests of this screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The loading indicator is dismissed for every delivered response,
                        // whatever its status or result code.
                        dismissLoading();
                        // A response that is not successful ends here with no message and no
                        // toast.
                        if (response.isSuccessful()) {
                            final ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // `optString` returns an empty string for a missing key, so absent
                                // fields show as blank text rather than failing.
                                JSONObject row = (JSONObject) result.getRow();
                                String content = row.optString("ccontents");
                                String from=row.optString("csendnickid");
                                String time=row.optString("cadddate");
                                // Every `href=` gets a quote and `WEB_ROOT` inserted right after
                                // it, unless the content contains the marker substring checked
                                // here.
                                if(StringUtil.isNotEmpty(content))
                                    if (!content.contains("lottery.example")){
                                        // 先把网页里相对链接替换成绝对链接
                                        content = content.replaceAll("href=", "href=\"" + ProtocolConfig.WEB_ROOT);
                                    }
                                Log.d("memsg",content);
                                if(StringUtil.isNotEmpty(content)){
                                    String data = null;
                                    // Content without its own `<head>` is wrapped in a page that
                                    // sets the viewport, caps image width and styles the body.
                                    // Only in this branch is `font-size:18px` lowered to 16px.
                                    // `%%` in the template becomes a literal `%`. The content is
                                    // passed as a format argument, so `%` inside it is not treated
                                    // as a format code.
                                    if (!content.contains("<head>")) {
                                        data = String.format("<html>\n" +
                                                "<head>\n"
                                                + "<meta name = \"viewport\"" +
                                                "content=\"width= device-width,initial-scale=1," +
                                                "maximum-scale=1,minimum-scale=1," +
                                                "user-scalable=no\">"
                                                + "<style type=text/css>img{max-width:100%%;}</style> "
                                                + "<style type=text/css>body{text-align:justify;font-size:16px;line-height:26px} </style> "
                                                + "</head>\n"
                                                + "<body>"
                                                + "\n"
                                                + "%s"
                                                + "</body>\n"
                                                + "<html>", content.replaceAll("font-size:18px","font-size:16px"));
                                    } else {
                                        data = content;
                                    }
                                    // With a null base URL the markup has no site origin, so only
                                    // links already made absolute by the href rewrite point at
                                    // `WEB_ROOT`.
                                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                                }
                                // A sender value of `sys` is shown as 系统消息, and any other value is
                                // shown as received.
                                senderTv.setText("sys".equals(from)?"系统消息":from);
                                timeTv.setText(time);
                            } else if (result.isReqCodeNoLogin()) {
                                // A not-logged-in result code opens `LoginActivity` in a new task,
                                // while this screen stays open with empty fields.
                                Intent loginIntent = new Intent(MsgContentActivity.this, LoginActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(loginIntent);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Errors raised by the request or by the callbacks above end with a
                        // generic network-error toast.
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Uses the same request setup as `httpGetMsgInfo`, but shows no loading state and no error.
     */
    private void httpMarkMsg(){
        String url= ProtocolConfig.getMarkMsgPath(msgId);
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            final ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // The action string must match the filter registered by
                                // `MsgRecordActivity.registerBroadCastReceiver`, whose receiver
                                // sets the record with this `msg_id` to state "1".
                                Intent intent=new Intent("refresh_new_msg_num");
                                intent.putExtra("msg_id",msgId);
                                sendBroadcast(intent);
                            }
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                    // Failures are ignored, so the list screen receives no broadcast and keeps the
                    // message's old state.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_msg_content;
    }


}
