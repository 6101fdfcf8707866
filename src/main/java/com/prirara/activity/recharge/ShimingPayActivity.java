/*
 * Opens a fixed payment page in an embedded WebView and passes the stored app token as a cookie
 * for that URL. initParams reads the token and sets the URL. initView turns on JavaScript, DOM
 * storage and no-cache loading and installs MyWebViewClient. loadData writes the cookie and then
 * loads the page. The client shows the top progress bar while a page loads and hides it when the
 * page finishes, and onDestroy detaches and destroys the WebView.
 */
package com.prirara.activity.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

public class ShimingPayActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private float money;
    private String urlStr;


    /**
     * Read once in initParams and written by synCookies as the cookie string for urlStr.
     */
    private String cookies;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void initParams() {
        //参数
        cookies = appSp.getAppToken();

        urlStr = "https://m.lottery.example/user/shiminka/";
        Logger.d("URL --> " + urlStr);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("银行卡快捷支付2");
        topBarView.setLeftAndRightVisibility(true, false);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许网页访问文件（支持js调入本地文件）
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);//开启application Cache功能
        webView.getSettings().setDomStorageEnabled(true);//开启DOM storage功能
        webView.getSettings().setDatabaseEnabled(true);//开启database storage功能

        webView.setWebViewClient(new MyWebViewClient());

        //当webview调用的页面里面有http请求的时候，需要对webview进行如下设置
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void loadData() {
        // The cookie is written before loadUrl so that the first page request can carry it.
        synCookies(this, urlStr);//为Url添加cookie
        webView.loadUrl(urlStr);

    }

    public void synCookies(Context context, String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        // Below Lollipop, CookieSyncManager needs createInstance before the getInstance call used
        // for sync further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        //设置是否开启cookie
        cookieManager.setAcceptCookie(true);

        //移除会话cookie
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookies);//cookies为本地保存的token
        CookieSyncManager.getInstance().sync();//同步cookie
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy, and the field is nulled so that
        // later code sees the WebView as gone.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // runOnUiThread runs the change at once when it is already called on the main thread.
            runOnUiThread(() -> getActivity().progressBar.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            runOnUiThread(() -> getActivity().progressBar.setVisibility(View.GONE));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load every navigated URL itself instead of passing
            // it to another app.
            return false;
        }

        /**
         * Gives the client access to the outer activity's bound fields.
         */
        private ShimingPayActivity getActivity() {
            return ShimingPayActivity.this;
        }
    }
}
