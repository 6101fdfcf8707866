/*
 * Opens a top-up payment page in a WebView that carries the user's app token as a cookie.
 * initParams takes the token, the money extra and an optional yee_pay_flag extra, and asks
 * ProtocolConfig for the page URL. initView configures the WebView, and loadData stores the cookie
 * for that URL before loading it. MyWebViewClient shows the progress bar while a page loads and
 * cancels pages with certificate errors, and onDestroy tears the WebView down.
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
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.FormatUtil;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

/**
 * 易宝支付充值
 */

public class YeePayActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Built once in initParams; both the cookie and the page load use it.
     */
    private String urlStr;
    /**
     * App token, written as the cookie value for urlStr.
     */
    private String cookies;

    private float money;
    private String flag;

    @Override
    protected void initParams() {
        cookies = appSp.getAppToken();

        money = getIntent().getFloatExtra("money", 0);
        // A missing flag extra is replaced with "" through getNotNullStr before the URL is built.
        flag = FormatUtil.getNotNullStr(getIntent().getStringExtra("yee_pay_flag"), "");

        urlStr = ProtocolConfig.getYeePayUrl(money, flag);

        Logger.d("URL --> " + urlStr);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("易宝充值");
        topBarView.setLeftAndRightVisibility(true, false);

        initWebViewSettings();
    }

    /**
     * 初始化WebViewSettings
     */
    private void initWebViewSettings() {
        // JavaScript, DOM storage and database storage are enabled; LOAD_NO_CACHE makes every load
        // fetch from the network instead of the cache.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        //启用混合支持https
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, while blocking others; this setting exists only from API 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The cookie must be stored before loadUrl, or the first request would go out without the
     * token.
     */
    @Override
    protected void loadData() {
        synCookies(this, urlStr);
        mWebView.loadUrl(urlStr);
    }

    /**
     * 同步Cookies
     *
     * @param context
     * @param url
     */
    public void synCookies(Context context, String url) {
        // Before API 21, CookieSyncManager must be created before it is used. removeSessionCookie
        // clears earlier session cookies before the token is set for url.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除旧的
        cookieManager.setCookie(url, cookies);// 指定要修改cookies的URL
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The WebView is removed from its parent before destroy, so the view tree no longer holds it.
     * The field is then nulled before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public class MyWebViewClient extends WebViewClient {
        /**
         * 接收SSL证书错误时，取消加载页面
         *
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Runs for every page start, including redirects, and the matching finish hides the bar
         * again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            runOnUiThread(() -> {
                progressBar.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
            });
        }

        /**
         * 返回false，由WebView自行加载
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
