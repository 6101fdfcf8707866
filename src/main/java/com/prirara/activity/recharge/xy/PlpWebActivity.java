/*
 * Shows a web page in a WebView, sending the user's app token as a cookie and a fixed Referer
 * header, and reacts to what the page does. initParams picks the title and start URL; loadData
 * reads that URL, so it depends on initParams having run first. MyWebViewClient routes each
 * navigation: the payment-end URL opens PaySucDialog, web links reload with cookies, and other
 * schemes go to outside apps. The page can call back through JsObject to open screens, show toasts
 * or broadcast a refresh. File-chooser requests park a callback in a field until onActivityResult
 * delivers the picked file.
 */
package com.prirara.activity.recharge.xy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.account.login.RegisterActivity;
import com.prirara.activity.record.accountrecord.AccountRecordNActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.ui.dialog.PaySucDialog;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.string.StringUtil;
import com.prirara.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlpWebActivity extends BaseLActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.progressBar1)
    SmoothProgressBar progressBar;
    @BindView(R.id.webview_play)
    WebView webView;

    public static final String TITLE = "title";
    public static final String URL = "url";

    String titleStr, urlStr;
    // The page being loaded, written by onPageStarted; JS calls arrive on another thread.
    private volatile String pageUrl;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    private final static int RESULT_CODE_FILE_CHOOSER = 1;
    private PaySucDialog paySucDialog;

    /**
     * Closes this screen when a "refresh_article_list" broadcast arrives; it is registered in
     * bindEvent and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlpWebActivity.this.finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every chooser launch uses this request code, so a single branch serves both the legacy
        // and the 5.0+ callback.
        if (requestCode == RESULT_CODE_FILE_CHOOSER) {
            // A cancelled pick or missing data yields null, which tells the page that no file was
            // chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                // Clearing each callback after use lets the page open the chooser again; the same
                // result goes to whichever callback is pending.
                mFilePathCallback = null;
            }
            if (mUploadMessage == null) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_touzhu_xieyi;
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An empty title falls back to "" and an empty URL to the "aboutcompany" rule; with no
            // extras at all the title comes from the menu_about string.
            if (!StringUtil.isEmpty(bundle.getString(TITLE))) {
                titleStr = bundle.getString(TITLE);
            } else {
                titleStr = "";
            }
            if (!StringUtil.isEmpty(bundle.getString(URL))) {
                urlStr = bundle.getString(URL);
            } else {
                urlStr = Rules.rules.get("aboutcompany");
            }
        } else {
            titleStr = getString(R.string.menu_about);
            urlStr = Rules.rules.get("aboutcompany");
        }
        titleTv.setText(titleStr);
    }

    @Override
    protected void initView() {
        initDialog();
        initWebViewSettings();
    }

    private void initDialog() {
        paySucDialog = new PaySucDialog(this);
        // Confirming success opens the account record screen at position 1; a failed payment
        // closes this screen.
        paySucDialog.setOnConfirmPayListener(new PaySucDialog.OnConfirmPayListener() {
            @Override
            public void onPaySuccess() {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                startAct(AccountRecordNActivity.class, bundle);
            }

            @Override
            public void onPayFail() {
                finish();
            }
        });
    }

    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, so pages reflect the current
        // cookie.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setWebViewClient(new MyWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Page scripts reach JsObject under the name "jucaiandroid".
        webView.addJavascriptInterface(new JsObject(), "jucaiandroid");

        webView.setWebChromeClient(new WebChromeClient() {


            // The three openFileChooser overloads carry no @Override because they are matched by
            // name on older WebViews; each stores its callback for onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_CODE_FILE_CHOOSER);

                Log.i("webView", "openFileChooser 3.0+");
            }
            // For Android 3.0+

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Only this overload accepts any file type; the others limit the chooser to
                // images.
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        RESULT_CODE_FILE_CHOOSER);

                Log.i("webView", "openFileChooser 3.0+");
            }

            //For Android 4.1

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_CODE_FILE_CHOOSER);

                Log.i("webView", "openFileChooser 4.1");
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null first, so the earlier request is
                // not left waiting.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_CODE_FILE_CHOOSER);

                Log.i("webView", "onShowFileChooser 5.0+");
                // Returning true tells the WebView that the result will arrive later through
                // filePathCallback.
                return true;
            }


        });
    }

    @Override
    protected void bindEvent() {
        registerReceiver();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // After a login-state change the cookie for the start URL is replaced with the raw token
        // (without syncCookie's reformatting) and the page reloads; with an empty token only the
        // reload happens.
        if (event.getCode() == LoginUtil.EVENT_LOGIN_STATE) {
            //设置Cookies
            if (!TextUtils.isEmpty(appSp.getAppToken())) {
                CookieManager.getInstance().removeAllCookie();
                CookieManager.getInstance().setCookie(urlStr, appSp.getAppToken());
            }
            webView.reload();
        }
    }

    @Override
    protected void loadData() {
        // The redirect_url parameter is joined with "&", so it extends an existing query; when the
        // page later navigates to that pay-end URL, shouldOverrideUrlLoading catches it and shows
        // the dialog.
        String url = urlStr + "&redirect_url=" + ProtocolConfig.getPayEndUrl();
        // Logged-out users get all cookies cleared; logged-in users get the token cookie set for
        // the full URL.
        if (TextUtils.isEmpty(appSp.getAppToken())) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            syncCookie(this, appSp.getAppToken(), url);
        }
        // On releases 4.4.3 and 4.4.4 the page is loaded through a small HTML script redirect
        // under a base URL instead of loadUrl with a Referer header.
        if ("4.4.3".equals(android.os.Build.VERSION.RELEASE)
                || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
            String data = "<script>window.location.href=\"" + url + "\";</script>";
            webView.loadDataWithBaseURL("http://www.3cp.cn", data, "text/html", "utf-8", null);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("Referer", "http://www.3cp.cn");
            webView.loadUrl(url, map);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.e("shouldOverrideUrlLoading -> " + url);

            // Only an exact match with the pay-end URL is caught; returning true stops the WebView
            // from loading it.
            if (url.equals(ProtocolConfig.getPayEndUrl())) {
                runOnUiThread(() -> {
                    if (paySucDialog != null)
                        paySucDialog.showDialog();
                });
                return true;
            }

            // Web links are reloaded here with the Referer header, and the token cookie is
            // refreshed or cleared first.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Map<String, String> map = new HashMap<>();
                map.put("Referer", "http://www.3cp.cn");
                if (TextUtils.isEmpty(appSp.getAppToken())) {
                    CookieManager.getInstance().removeAllCookie();
                } else {
                    syncCookie(PlpWebActivity.this, appSp.getAppToken(), url);
                }
                view.loadUrl(url, map);
                return false;
            }
            // 处理intent协议
            if (url.startsWith("intent://")) {
                try {
                    // Clearing the component and selector and adding BROWSABLE means the intent is
                    // resolved only by its action, data and categories rather than by a class
                    // named in the URL.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Intent URLs are never loaded in the WebView, even when parsing or starting
                // fails.
                return true;
            }
            // 处理自定义scheme协议
            try {
                // Any other scheme is handed to an app that views it; if none is installed the
                // exception is logged and the WebView still does not load it.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            } catch (Exception e) {
                // 防止没有安装的情况
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On a certificate error the load is cancelled rather than continued.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
            // The progress bar is shown from page start until onPageFinished hides it.
            if (null != progressBar)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != progressBar)
                progressBar.setVisibility(View.GONE);

        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_article_list");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 1.拼接Cookie字符串
     * 2.根据URL进行同步
     */
    private void syncCookie(Context context, String cookie, String url) {
        try {
            Log.d("Nat: url", url);
            CookieSyncManager.createInstance(context);
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.removeSessionCookie();
            // All earlier cookies are removed before the token is set, so only this one cookie
            // remains.
            manager.removeAllCookie();

            StringBuilder sbCookie = new StringBuilder();
            // A token with exactly two ";" parts keeps its first part and gets fixed Domain and
            // Path=/ attributes, e.g. "sid=1;x=2" becomes "sid=1;Domain=…;Path=/"; any other token
            // is set unchanged.
            if (cookie.split(";").length == 2) {
                sbCookie.append(cookie.split(";")[0]);
                sbCookie.append(String.format(";Domain=%s", "3cp.cn"));
                sbCookie.append(String.format(";Path=%s", "/"));
            } else {
                sbCookie.append(cookie);
            }

            String newCookie = sbCookie.toString();
            manager.setCookie(url, newCookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // A failure here leaves the cookie store already cleared.
            Log.e("Nat: failed", e.toString());
        }
    }

    public class JsObject {
        /**
         * 0:按类名打开页面
         * 1:提示
         * 2:刷新
         * 3:登录
         * 4:注册
         */
        @JavascriptInterface
        public void clickAndroid(int flag, String className) {
            // JS calls come off the UI thread, so the intent gets FLAG_ACTIVITY_NEW_TASK; a flag
            // outside 0 to 4 does nothing.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (flag) {
                case 0:
                    // Only a page with the scheme and host of the page this screen opened may
                    // start one.
                    Uri home = Uri.parse(urlStr), page = Uri.parse(String.valueOf(pageUrl));
                    if (home.getHost() == null || !home.getHost().equalsIgnoreCase(page.getHost())
                            || home.getScheme() == null || !home.getScheme().equalsIgnoreCase(page.getScheme())) {
                        break;
                    }
                    try {
                        // className is taken relative to the package name, e.g. "ui.Foo" resolves
                        // to "<package>.ui.Foo"; an unknown class only logs an error.
                        intent.setClass(PlpWebActivity.this, Class.forName(getPackageName() + "." + className));
                        intent.putExtra("key_type", className);
                        intent.putExtra("FLAG_NEEDTOUZHU", true);
                        PlpWebActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("PayWebActivity", e.toString());
                    }
                    break;
                case 1:
                    // For flag 1, className carries the toast text rather than a class.
                    showShortToast(className);
                    break;
                case 2:
                    PlpWebActivity.this.sendBroadcast(new Intent("com.prirara.action.REFRESH_ACTION"));
                    break;
                case 3:
                    startAct(LoginActivity.class);
                    break;
                case 4:
                    startAct(RegisterActivity.class);
                    break;
            }
        }

        /**
         * 返回响应
         */
        @JavascriptInterface
        public void goBack() {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }
}
