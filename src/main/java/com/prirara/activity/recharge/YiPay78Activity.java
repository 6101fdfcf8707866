/*
 * Loads a card quick-pay page for the requested amount in a WebView, with the user's token as a
 * cookie. initParams builds the URL from the money extra through ProtocolConfig.getYi78Url, and
 * initView sets the title and the WebView settings. loadData writes the cookie before loading the
 * page. MyWebViewClient toggles the progress bar for each page and cancels loads with certificate
 * errors; onDestroy detaches and destroys the WebView.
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
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

/**
 * 银行卡快捷支付充值
 */

public class YiPay78Activity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String urlStr;
    private String cookies;

    private float money;

    @Override
    protected void initParams() {
        cookies = appSp.getAppToken();

        // A missing extra gives 0, so the URL is then built for an amount of 0.
        money = getIntent().getFloatExtra("money", 0);

        urlStr = ProtocolConfig.getYi78Url(money);

        Logger.d("URL --> " + urlStr);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("银行卡快捷支付");
        topBarView.setLeftAndRightVisibility(true, false);

        initWebViewSettings();
    }

    /**
     * 初始化WebViewSettings
     */
    private void initWebViewSettings() {
        // JavaScript, DOM and database storage are on, and LOAD_NO_CACHE sends every load to the
        // network rather than the cache.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        //启用混合支持https
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets a secure page load some insecure subresources; only available from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The cookie is stored before loadUrl so that the very first request already carries it.
     */
    @Override
    protected void loadData() {
        synCookies(this, urlStr);
        webView.loadUrl(urlStr);
    }

    /**
     * 同步Cookies
     *
     * @param context
     * @param url
     */
    public void synCookies(Context context, String url) {
        // CookieSyncManager must exist before API 21; removeSessionCookie clears earlier session
        // cookies before the token is set for url.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除旧的
        cookieManager.setCookie(url, cookies);// 指定要修改cookies的URL
        // Persists the cookie with the API the device has: sync before API 21, CookieManager.flush
        // from 21 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Detaches the WebView from its parent before destroy so no view still references it, then
     * nulls the field; the null check skips the teardown if it has already run.
     */
    @Override
    protected void onDestroy() {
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
         * Shown at every page start, including redirects, and hidden again in onPageFinished.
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
