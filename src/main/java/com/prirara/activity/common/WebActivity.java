/*
 * Shows a web page in a WebView and lets the page call back into the app. Extras are read in
 * initParams, with defaultTitle and defaultUrl as fallbacks, and initView relies on titleStr being
 * set by then. loadData writes the token cookie before the first load. Login events and the
 * refresh broadcast both go through reloadWithCookie, which rewrites the cookie for urlStr and
 * reloads. PageClient records pageUrl, and JsObject checks it before starting an activity.
 * onDestroy nulls webView, so the null checks in reloadWithCookie and onKeyDown turn later calls
 * into no-ops.
 */
package com.prirara.activity.common;

import android.app.Activity;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.account.login.RegisterActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.SystemConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a web page under the TopBarView. Extras: "title" (the bar title; empty takes the page's
 * own title) and "url". The app token is sent as the page cookie; after a login, or on the
 * SystemConfig.BROAD_WEBACTIVITY_REFRESH broadcast, the cookie is set again and the page reloads.
 * Pages reach the app through the "jucaiandroid" JavaScript object.
 */
public class WebActivity extends BaseLActivity {

    public static final String TITLE = "title";
    public static final String URL = "url";

    protected TopBarView topBarView;
    protected View progressBar;
    protected WebView webView;

    protected String titleStr;
    protected String urlStr;
    // The page being loaded, written by onPageStarted; JS calls arrive on another thread.
    private volatile String pageUrl;

    /**
     * Intents with any other action are ignored. On API 33 and later it is registered as not
     * exported, so there only broadcasts from this app reach it.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && SystemConfig.BROAD_WEBACTIVITY_REFRESH.equals(intent.getAction())) {
                reloadWithCookie();
            }
        }
    };

    /**
     * A context that is not an Activity, such as the application, cannot start an activity without
     * FLAG_ACTIVITY_NEW_TASK; Android throws in that case.
     */
    public static void startWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /** Title used when the "title" extra is missing or empty; "" lets the page title show. */
    protected String defaultTitle() {
        return "";
    }

    /** Page opened when the "url" extra is missing or empty. */
    protected String defaultUrl() {
        return "";
    }

    @Override
    protected void initParams() {
        // getExtras() is null when the intent carries no extras, and both fields then take the
        // fallbacks. A "title" extra of "" also falls back to defaultTitle(), which returns "", so
        // TitleChromeClient shows the page's own title.
        Bundle bundle = getIntent().getExtras();
        titleStr = bundle == null ? null : bundle.getString(TITLE);
        urlStr = bundle == null ? null : bundle.getString(URL);
        if (StringUtil.isEmpty(titleStr)) {
            titleStr = defaultTitle();
        }
        if (StringUtil.isEmpty(urlStr)) {
            urlStr = defaultUrl();
        }
    }

    @Override
    protected void initView() {
        topBarView = (TopBarView) findViewById(R.id.topBarView);
        progressBar = findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(titleStr);
        initWebViewSettings();
    }

    protected void initWebViewSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript must stay on for pages to call JsObject.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        // Every load goes to the network and skips the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets HTTPS pages show their HTTP images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(createChromeClient());
        // The object's @JavascriptInterface methods can be called by any page this WebView loads,
        // whatever its origin; clickAndroid therefore compares pageUrl with urlStr before starting
        // screens.
        webView.addJavascriptInterface(new JsObject(), "jucaiandroid");
    }

    /**
     * Hook that subclasses override to use their own chrome client; the default one only sets the
     * bar title.
     */
    protected WebChromeClient createChromeClient() {
        return new TitleChromeClient();
    }

    @Override
    protected void bindEvent() {
        IntentFilter filter = new IntentFilter(SystemConfig.BROAD_WEBACTIVITY_REFRESH);
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists from API 33; older
        // versions only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    protected void loadData() {
        // With no URL the screen only shows a toast and loads nothing; reloadWithCookie also does
        // nothing while urlStr is empty.
        if (StringUtil.isEmpty(urlStr)) {
            showShortToast("页面地址为空");
            return;
        }
        syncCookie(urlStr);
        webView.loadUrl(urlStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only login-state events are handled. Delivery on MAIN keeps the WebView and
        // CookieManager calls on the UI thread.
        if (event.getCode() == LoginUtil.EVENT_LOGIN_STATE) {
            reloadWithCookie();
        }
    }

    private void reloadWithCookie() {
        if (webView == null || StringUtil.isEmpty(urlStr)) {
            return;
        }
        // The cookie is set for urlStr, but reload() reloads whatever page is current, which may
        // be a later page the user navigated to.
        syncCookie(urlStr);
        webView.reload();
    }

    /** Sets the stored app token as the cookie of url; without a token every cookie is dropped. */
    protected void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String token = appSp.getAppToken();
        if (TextUtils.isEmpty(token)) {
            // Passing null means no callback, so removal finishes in the background; flush below
            // then persists the store.
            cookieManager.removeAllCookies(null);
        } else {
            // The token string is passed as a Set-Cookie value, so the token's own text decides
            // the cookie's name and attributes.
            cookieManager.setCookie(url, token);
        }
        cookieManager.flush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none left does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example if bindEvent was not reached.
            unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), as the WebView API
            // requires.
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

    protected class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https pages itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // intent://, tel:, mailto: and app schemes are handed to the system.
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                // A scheme with no handler throws ActivityNotFoundException, which is logged. True
                // is still returned so the WebView never tries to load the scheme.
                startActivity(intent);
            } catch (Exception e) {
                Log.e("WebActivity", "cannot open " + url + ": " + e);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Loading stops on any certificate error; the user is not asked.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before super so JavaScript calls made during the new page see its URL.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    protected class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the bar title only when no title was given. Titles starting
            // with "http", such as a bare URL, are skipped.
            if (StringUtil.isEmpty(titleStr) && title != null && !title.startsWith("http")) {
                topBarView.setTitleContent(title);
            }
        }
    }

    public class JsObject {
        /**
         * 0: open the activity named by params, relative to the app's code package
         * (e.g. "activity.game.jczqnew.JzBetActivity"); 1: toast params; 2: ask lists to refresh;
         * 3: log in; 4: register.
         */
        @JavascriptInterface
        public void clickAndroid(int type, String params) {
            // @JavascriptInterface methods are called on a WebView background thread; the switch
            // runs on the UI thread because it starts activities and shows toasts.
            runOnUiThread(() -> {
                switch (type) {
                    case 0:
                        // Only a page with the scheme and host of the page this screen opened may
                        // start one.
                        Uri home = Uri.parse(String.valueOf(urlStr)), page = Uri.parse(String.valueOf(pageUrl));
                        // String.valueOf turns a null urlStr or pageUrl into "null", which parses
                        // to a Uri with no host, so the check fails. Host and scheme are compared
                        // ignoring case: "HTTPS" matches "https", but an http page fails against
                        // an https urlStr.
                        if (home.getHost() == null || !home.getHost().equalsIgnoreCase(page.getHost())
                                || home.getScheme() == null || !home.getScheme().equalsIgnoreCase(page.getScheme())) {
                            break;
                        }
                        try {
                            // Example: params "a.B" becomes "com.prirara.a.B". Loading with
                            // initialize false runs no static initializer before the Activity
                            // check rejects other classes.
                            String name = SApplication.class.getPackage().getName() + "." + params;
                            Class<?> clazz = Class.forName(name, false, getClassLoader());
                            if (!Activity.class.isAssignableFrom(clazz)) {
                                Log.e("WebActivity", "not an activity: " + params);
                                break;
                            }
                            Intent intent = new Intent(WebActivity.this, clazz);
                            intent.putExtra("key_type", params);
                            intent.putExtra("FLAG_NEEDTOUZHU", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e("WebActivity", e.toString());
                        }
                        break;
                    case 1:
                        showShortToast(params);
                        break;
                    case 2:
                        sendBroadcast(new Intent("com.prirara.action.REFRESH_ACTION"));
                        break;
                    case 3:
                        startAct(LoginActivity.class);
                        break;
                    case 4:
                        startAct(RegisterActivity.class);
                        break;
                    default:
                        break;
                }
            });
        }
    }
}
