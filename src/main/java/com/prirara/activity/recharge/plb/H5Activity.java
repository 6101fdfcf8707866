/*
 * Shows a web page in a WebView: initParams picks the title and URL from intent extras or a
 * fallback rule, initView applies the title and the WebView settings, and loadData sets the login
 * token as a cookie and loads the URL produced by ProtocolConfig.getH5Pay, so it needs urlStr to
 * be set first. Page scripts call into JsObject, whose page-jump action runs only while the
 * current page host (pageHost) equals the host first loaded (trustedHost). File picks wait in
 * mUploadMessage until onActivityResult answers them, and a broadcast receiver refreshes the
 * cookie and reloads the page.
 */
package com.prirara.activity.recharge.plb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

/**
 * Web页面
 */
public class H5Activity extends BaseLActivity {
    @BindView(R.id.webView)
    WebView webview;
    /**
     * Extra keys read by initParams; callers put the page URL and the top-bar title under them.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    String urlStr;
    String titleStr;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Request code that ties the file chooser started by the WebChromeClient to its answer in
     * onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback of the single pending file pick; a new chooser request replaces it, and
     * onActivityResult clears it after answering.
     */
    private ValueCallback<Uri> mUploadMessage;
    WebactivityBroad broad = new WebactivityBroad();
    /**
     * Host of the first URL loaded, set in loadData; it is volatile because JsObject reads it, and
     * JavascriptInterface methods run on a WebView background thread rather than the UI thread.
     */
    private volatile String trustedHost;
    /**
     * Host of the page now loading, written in onPageStarted on the UI thread and compared with
     * trustedHost by clickAndroid; it stays null until the first page starts.
     */
    private volatile String pageHost;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results for the file chooser are handled; other request codes pass through
        // untouched.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a result without data gives null, so the page's pending callback
            // is still answered rather than left waiting.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            // Cleared so that a later result cannot reach a callback that was already answered.
            mUploadMessage = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initParams() {
        // Each extra is used only when non-empty: an empty title and a URL of "x" give titleStr ""
        // and urlStr "x", while an empty URL falls back to the aboutcompany rule.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!StringUtil.isEmpty(bundle.getString(TITLE))) {
                titleStr = bundle.getString(TITLE);
            } else {
                titleStr = "";
            }
            if (!StringUtil.isEmpty(bundle.getString(URL))) {
                urlStr = bundle.getString(URL);
            } else {
                urlStr = Rules.rules.get("aboutcompany");
            }

        } else {
            // With no extras at all, the page is the about page, shown with its menu title.
            titleStr = getString(R.string.menu_about);
            urlStr = Rules.rules.get("aboutcompany");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(titleStr);
        topBarView.setLeftAndRightVisibility(true, false);
        initWebViewSettings();
    }

    @Override
    protected void bindEvent() {
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        registerReceiver();
    }

    @Override
    protected void loadData() {
        // Without a token, all WebView cookies are wiped so that a previous login does not carry
        // into the page.
        if (TextUtils.isEmpty(appSp.getAppToken())) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            syncCookie(H5Activity.this, appSp.getAppToken(), urlStr);
        }
        StringUtil.getUrl(urlStr);
        // The host is taken from the final URL before loading, so it is in place before any page
        // script can call clickAndroid.
        String url = ProtocolConfig.getH5Pay(urlStr);
        trustedHost = Uri.parse(url).getHost();
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // broad is created with the activity and never cleared, so this always unregisters the
        // receiver bound in bindEvent.
        if (broad != null) {
            unregisterReceiver(broad);
        }
    }

    /**
     * Replaces every WebView cookie with one built from the token for the given URL, then flushes
     * it with CookieSyncManager; any exception is logged and swallowed, so loadData still loads
     * the page, only without the cookie.
     */
    private void syncCookie(Context context, String token, String url) {
        try {
            Log.d("Nat: url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are both removed first, so only the token cookie
            // remains afterwards.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            // The cookie reads here and below only log whether a value exists, never its contents.
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d("Nat: oldCookie", "present");
            }

            StringBuilder sbCookie = new StringBuilder();
            String Cookie = token;
            // A token of exactly two ';' parts keeps only its first part and gains fixed Domain
            // and Path attributes, so "k=v;x" becomes "k=v;Domain=lottery.example;Path=/". Any
            // other count, including a token without ';', is set unchanged.
            String[] CookieSegment = Cookie.split(";");
            if (CookieSegment.length == 2) {
                String Key = CookieSegment[0];
                sbCookie.append(Key).append(String.format(";Domain=%s", "lottery.example")).append(String.format(";Path=%s", "/"));
            } else {
                sbCookie.append(Cookie);
            }
            Log.d("Nat: newCookie", "built");
            cookieManager.setCookie(url, sbCookie.toString());
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("Nat: newCookie", "present");
            }
        } catch (Exception e) {
            Log.e("Nat: failed", e.toString());
        }
    }

    /**
     * 初始化webview配置
     */
    private void initWebViewSettings() {
        webview = (WebView) findViewById(R.id.webview_play);
        webview.getSettings().setAllowFileAccess(true);
        // JavaScript is enabled because the page talks to the app through the jucaiandroid
        // interface added below; DOM and database storage let page scripts keep local data, and
        // LOAD_NO_CACHE makes every load go to the network.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true); // 开启DOM storage API 功能;
        webview.getSettings().setDatabaseEnabled(true); // 开启database storage API
        webview.setWebViewClient(new MyWebViewClient());
        // Exposes JsObject to page scripts as window.jucaiandroid; every page loaded in this
        // WebView can reach it, so its page-jump action checks the host first.
        webview.addJavascriptInterface(new JsObject(), "jucaiandroid");
        // Each openFileChooser variant stores the page's callback in mUploadMessage and opens a
        // system picker under FILECHOOSER_RESULTCODE; only one pick can be pending at a time.
        webview.setWebChromeClient(new WebChromeClient() {
            // For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                H5Activity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            // Unlike the other two variants, this one ignores acceptType and offers any file type
            // rather than images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                H5Activity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            // For Android 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                H5Activity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 4.1");
            }
        });
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector and adding BROWSABLE limits the
                        // parsed intent to activities that accept browsable links, instead of a
                        // component named inside the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            } else {
                // http and https links are loaded into this same WebView.
                view.loadUrl(url);
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded for clickAndroid's host check; a null url leaves pageHost null, and
            // equalsIgnoreCase then fails that check.
            pageHost = url == null ? null : Uri.parse(url).getHost();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hides the top progress bar once the page has finished loading.
            progressBar.setVisibility(View.GONE);
        }
    }

    public class JsObject {

        @JavascriptInterface
        public void goBack() {
        }

        /**
         * 供页面JS调用，按index执行不同动作
         *
         * @param index 动作类型
         * @param page  类名或提示文字
         */
        @JavascriptInterface
        public void clickAndroid(int index, String page) {
            // The same intent, with FLAG_ACTIVITY_NEW_TASK set, serves actions 0, 3 and 4; actions
            // 1 and 2 do not use it, and unknown indexes do nothing.
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (index) {

                case 0:
                    // 跳转到page指定的页面
                    if (trustedHost == null || !trustedHost.equalsIgnoreCase(pageHost)) {
                        // The jump is skipped unless the current page host equals, ignoring case,
                        // the host of the first loaded URL; if no page has started yet, pageHost
                        // is null and the check fails.
                        break;
                    }
                    try {
                        // page is taken as a class name relative to the package name, so "ui.Foo"
                        // becomes "<package>.ui.Foo"; an unknown class or a failed start is only
                        // logged.
                        i.setClass(context, Class.forName(getPackageName() + "." + page));
                        i.putExtra("key_type", page);
                        i.putExtra("FLAG_NEEDTOUZHU", true);
                        startActivity(i);
                    } catch (Exception e) {
                        Log.e("PayWebActivity", e.toString());
                    }
                    break;
                case 1:
                    // For index 1, page carries the toast text rather than a class name.
                    showShortToast(page);
                    break;
                case 2:
                    sendBroadcast(new Intent("com.prirara.action.REFRESH_ACTION"));
                    break;
                case 3:
                    i.setClass(context, LoginActivity.class);
                    startActivity(i);
                    break;
                case 4:
                    i.setClass(context, LoginActivity.class);
                    // Index 4 differs from index 3 only by the "regist" extra passed to
                    // LoginActivity.
                    i.putExtra("regist", "regist");
                    startActivity(i);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prirara.webactivity.REFRESHACTION");
        registerReceiver(broad, filter);
    }

    class WebactivityBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On the refresh action, replaces all cookies with the raw token for urlStr, without
            // the Domain and Path handling of syncCookie, and then reloads; with no token, the
            // cookies are kept and the page just reloads.
            if (intent != null && intent.getAction().equals("com.prirara.webactivity.REFRESHACTION")) {
                if (!TextUtils.isEmpty(appSp.getAppToken())) {
                    CookieManager.getInstance().removeAllCookie();
                    CookieManager.getInstance().setCookie(urlStr, appSp.getAppToken());
                }
                webview.reload();
            }
        }

    }
}
