/*
 * Shows a payment page for a given amount inside a WebView that is logged in through a cookie.
 * initParams reads the amount from the "money" extra and the app token, and builds the page URL
 * from the amount. loadData then sets the token as the cookie for that URL and loads the page.
 * MyWebViewClient shows the progress bar while a page loads, stops on SSL errors and keeps every
 * navigation inside the WebView. onDestroy detaches and destroys the WebView before the base
 * activity is torn down.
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
 * 美付宝充值页
 */
public class MfbPayActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Amount from the intent; it is 0 when the "money" extra is missing, and that 0 is still
     * passed to getMfbPayUrl.
     */
    private float money;
    private String urlStr;
    /**
     * App token, used unchanged as the cookie string for the payment URL.
     */
    private String cookies;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Must run before loadData, which reads the urlStr and cookies set here.
     */
    @Override
    protected void initParams() {
        cookies = appSp.getAppToken();
        money = getIntent().getFloatExtra("money", 0f);
        urlStr = ProtocolConfig.getMfbPayUrl(money);
        Logger.d("URL --> " + urlStr);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("美付宝充值");
        topBarView.setLeftAndRightVisibility(true, false);
        initWebViewSettings();
    }

    /**
     * Enables JavaScript and DOM and database storage for the page, and turns off the HTTP cache
     * so each load fetches fresh content.
     */
    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        // 解决5.0以后的webView请求HTTPS页面内的HTTP图片等无法显示的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void loadData() {
        // The cookie has to be set before loadUrl so that the first request already carries the
        // token.
        synCookies(this, urlStr);
        webView.loadUrl(urlStr);
    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Older versions need createInstance before CookieSyncManager.getInstance is used below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);
        // Existing session cookies are dropped before the token is set for url.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookies);
        // 立即与内存同步
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        // Removes the view from its parent before destroy, then nulls the field so later code
        // cannot touch a destroyed WebView; super runs last.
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
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding, so the page stays
            // blank.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            MfbPayActivity.this.runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MfbPayActivity.this.runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }
    }
}
