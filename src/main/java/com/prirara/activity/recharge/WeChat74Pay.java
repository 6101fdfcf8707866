/*
 * Hosts a WebView that opens the WeChat recharge URL from ProtocolConfig with the user's app token
 * in its cookie store. initParams reads the token, the money extra and the URL. initView sets up
 * the top bar and configures the WebView, and loadData writes the cookie for the URL before
 * loading it. MyWebViewClient keeps navigation inside the view, cancels pages with SSL errors and
 * shows the progress bar while a page loads; onDestroy detaches and destroys the WebView.
 */
package com.prirara.activity.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

public class WeChat74Pay extends BaseLActivity {

    private String cookies;
    private String urlStr;
    private float money;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initParams() {
        cookies = appSp.getAppToken();
        // A missing extra defaults to 0.
        money = getIntent().getFloatExtra("money", 0f);
        urlStr = ProtocolConfig.getWeChat74Url();
        Logger.d("URL --> " + urlStr);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信绑定充值");
        topBarView.setLeftAndRightVisibility(true, false);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setAllowFileAccess(true);//支持挂载文件
        webView.getSettings().setAppCacheEnabled(true);//开启应用程序缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        // Mixed-content mode exists from API 21; allowing it lets an HTTPS page load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void loadData() {
        // The cookie has to be in place before loadUrl so that the first request already carries
        // the token.
        synCookies(WeChat74Pay.this, urlStr);
        webView.loadUrl(urlStr);
    }

    /**
     * Clears session cookies, then stores the token for url; below API 21 the sync manager is
     * created first, because getInstance needs an earlier createInstance call.
     */
    public void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < 21) CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the WebView from its parent before destroying it, then nulls the field, so it is
        // released together with the activity.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
