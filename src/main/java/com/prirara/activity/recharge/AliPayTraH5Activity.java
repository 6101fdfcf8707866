/*
 * Shows an Alipay transfer page in a WebView for the requested amount. initView sets up the
 * WebView and its client, and loadData stores the login token as a cookie for the page address
 * before loading it. Back walks the page history first, and onDestroy detaches and destroys the
 * WebView.
 */
package com.prirara.activity.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.prirara.util.MyToast;
import com.elvito.caiyou.R;

/**
 * 支付宝转账充值H5页: loads the transfer page for the "money" extra (float) with the login cookie;
 * links that are not http(s), such as alipays://, are handed to the system to open Alipay.
 */
public class AliPayTraH5Activity extends BaseLActivity {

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
        // The amount defaults to 0f when the extra is missing and is passed to getAliPayTranUrl as
        // a float.
        urlStr = ProtocolConfig.getAliPayTranUrl(getIntent().getFloatExtra("money", 0f));
    }

    @Override
    protected void initView() {
        topBarView = findViewById(com.elvito.caiyoudz.R.id.topBarView);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        topBarView.setTitleContent("支付宝转账");
        topBarView.setLeftAndRightVisibility(true, false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Any other scheme goes to the system as a VIEW intent, and returning true
                    // keeps the WebView from trying to load a scheme it cannot open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    MyToast.show(AliPayTraH5Activity.this, "无法打开支付宝，请检查您是否安装了支付宝！");
                }
                return true;
            }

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
        // The cookie is set before loadUrl so the very first request for the page carries the
        // token.
        cookieManager.setCookie(urlStr, appSp.getAppToken());
        webView.loadUrl(urlStr);
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages inside the WebView and closes the activity only when
        // no history is left.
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
            // The WebView is detached before destroy() and the field is nulled, so onBackPressed's
            // null check holds after teardown.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
