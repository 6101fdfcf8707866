/*
 * Shows a bank-card quick-payment page in a WebView and sends the app token as a cookie for that
 * page. initParams reads the token and the launching intent's "url" extra. initView sets up the
 * title bar and the WebView settings. loadData stores the cookie and then loads the URL, so the
 * request carries it. A nested WebViewClient shows the progress bar while a page loads and cancels
 * loads on certificate errors, and onDestroy tears the WebView down.
 */
package com.prirara.indexcm;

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

/**
 * 跳转到银行卡
 */
public class JumpToBankActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String cookies;
    private float money;
    private String urlStr;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initParams() {
        // The stored app token is used unchanged as the cookie string that synCookies sets.
        cookies = appSp.getAppToken();
        // This value is passed unchecked to both setCookie and loadUrl in loadData.
        urlStr = getIntent().getStringExtra("url");
        Logger.d("URL --> " + urlStr);
    }

    @Override

    protected void initView() {
        topBarView.setTitleContent("银行卡快捷支付");
        topBarView.setLeftAndRightVisibility(true, false);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//LOAD_NO_CACHE
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources on https pages; the setting only exists from API 21, hence
            // the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void loadData() {
        //同步cookies
        synCookies(this, urlStr);
        // The cookie is written to the store before loadUrl so the first request already sends it.
        webView.loadUrl(urlStr);
    }


    public void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the sync manager must be created before getInstance().sync() is called
            // further down.
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared first, then the token cookie is set for the page URL.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookies);
        // Persists the cookie with sync() on older releases and flush() from API 21.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时中止加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown here and hidden in onPageFinished; runOnUiThread keeps the view
            // change on the main thread.
            runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            runOnUiThread(() -> progressBar.setVisibility(View.GONE));

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes this WebView load every link itself rather than handing it to
            // another app.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                // The view is detached from its parent before destroy(), so the destroyed view is
                // no longer part of the layout.
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes the null check skip the teardown if this code is reached
            // again.
            webView = null;
        }
        super.onDestroy();
    }

}
