/*
 * Shows the live-score web page inside a WebView, sending the stored app token as a cookie.
 * initParams reads the token into cookie. loadData passes it to synCookies for the page URL and
 * then loads that URL. The embedded client keeps every link inside this WebView and hides the top
 * progress bar once a page finishes loading.
 */
package com.prirara.activity.scorenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class ScoreLiveH5Activity extends BaseLActivity {

    private WebView mWebView;
    private String cookie;
    private SmoothProgressBar progressBar;
    private TopBarView topBarView;

    @Override
    protected void initParams() {
        // The token is kept as the whole cookie string. synCookies passes it unchanged to
        // setCookie, so this must run before loadData.
        cookie = appSp.getAppToken();
    }

    @Override
    protected void initView() {
        topBarView = (TopBarView) findViewById(R.id.topBarView);
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("比分直播");
        mWebView = (WebView) findViewById(com.elvito.caiyou.R.id.wb_yee_pay);
        progressBar = (SmoothProgressBar) findViewById(com.elvito.caiyou.R.id.id_progress_top);
        // Settings and the client are installed before loadData calls loadUrl, so the first page
        // load already uses them.
        initWebViewSettings();
    }

    @Override
    protected void loadData() {
        String url = ProtocolConfig.IP_H5_LIVE + "/live";
        // The cookie is written before loadUrl so the first request to this URL already carries
        // the token.
        synCookies(this, url);
        //设置Cookie
        mWebView.loadUrl(url);
    }


    private void initWebViewSettings() {
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network; JavaScript, DOM storage and database
        // are enabled for the live page's scripts.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());

    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every clicked link itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is only hidden here; nothing in this class shows it again for later pages.
            progressBar.setVisibility(View.GONE);
        }
    }

    //同步一下cookie
    public void synCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Below Lollipop, CookieSyncManager must exist before cookies are changed; from Lollipop
        // on, flush() below writes them to storage instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped before the token is set, so only the fresh token stays as a
        // session value for this URL.
        cookieManager.removeSessionCookie();//移除
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }

    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_h5_score_live;
    }
}
