/*
 * Shows the bank-card recharge page in a WebView for the requested amount. The login token is
 * stored as a cookie for that address before loading, and every link stays inside the WebView
 * because the client never overrides loading. Back walks the page history, and onDestroy detaches
 * and destroys the WebView.
 */
package com.prirara.activity.recharge;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

/**
 * 银行卡支付页: the bank-card recharge H5 page for the "money" extra (float), loaded with the login
 * cookie.
 */
public class BankCardPayActivity extends BaseLActivity {

    private TopBarView topBarView;
    private SmoothProgressBar progressBar;
    private WebView webView;

    private String urlStr;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initParams() {
        // A missing amount extra becomes 0f and is still used to build the address.
        urlStr = ProtocolConfig.getBankCardUrl(getIntent().getFloatExtra("money", 0f));
    }

    @Override
    protected void initView() {
        topBarView = findViewById(com.elvito.caiyoudz.R.id.topBarView);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        topBarView.setTitleContent("银行卡支付");
        topBarView.setLeftAndRightVisibility(true, false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client only toggles the progress bar, so links open inside this WebView rather than
        // in another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Must run before loadUrl so the first request for the page already carries the token.
        cookieManager.setCookie(urlStr, appSp.getAppToken());
        webView.loadUrl(urlStr);
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only when the WebView has no earlier page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
