/*
 * Shows one web page, whose address comes from ProtocolConfig, in a WebView. Before loading, it
 * copies the stored app token into the WebView cookie store, or clears all cookies when there is
 * no token. The hooks share fields: initParams fills the title and URL that initView and loadData
 * read, and initView must build the WebView before loadData or the receiver touch it. The page
 * calls back through a JavaScript object that can open activities, show toasts, broadcast a
 * refresh or open login. A broadcast receiver re-applies the token cookie and reloads.
 */
package com.prirara.activity.game.jczqnew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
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
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class GYJActivity extends BaseLActivity {

    public static final String TITLE = "title";
    public static final String URL = "url";

    Handler handler = new Handler();
    private SmoothProgressBar progressBar;
    /**
     * Request code that lets onActivityResult pick out the file-chooser result from any other
     * result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;// 表单的结果回调
    /**
     * Pending upload callback, set by openFileChooser and cleared once answered, so each callback
     * receives exactly one value.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent still answers the page with null, so the form
            // is not left waiting for a file.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }

    }

    WebView webview;
    String urlStr;
    // The page being loaded, written by onPageStarted; JS calls arrive on another thread.
    private volatile String pageUrl;
    String titleStr;

    boolean bln = true;

    @Override
    protected void initParams() {
        titleStr = "竞猜冠亚军";
        urlStr = ProtocolConfig.getGYJGoBuyPath();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_touzhu_xieyi;
    }

    @Override
    protected void initView() {
        // Hidden when a page finishes loading, and not shown again by this class.
        progressBar = (SmoothProgressBar) findViewById(R.id.progressBar1);
        ((TextView) findViewById(R.id.header_title)).setText(titleStr);
        webview = (WebView) findViewById(R.id.webview_play);

        findViewById(R.id.back_btn).setOnClickListener(view -> finish());

        // Settings, page client and JavaScript bridge must be installed before loadData calls
        // loadUrl, or the first page would load without them.
        initWebViewSettings();
    }


    @Override
    protected void bindEvent() {
       // Registers the refresh receiver; onDestroy unregisters it.
       registerReceiver();

    }

    @Override
    protected void loadData() {
        // Without a token, every cookie is removed so an earlier session is not sent; otherwise
        // the token becomes the cookie for the page URL.
        if (TextUtils.isEmpty(appSp.getAppToken())){
            android.webkit.CookieManager.getInstance().removeAllCookie();
        }else{
            syncCookie(this, appSp.getAppToken(), urlStr);
        }
        // Runs after the cookie is set, so the first request already carries the token.
        webview.loadUrl(urlStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(broad !=null)unregisterReceiver(broad);

    }

    /**
     * Replaces every cookie in the WebView store with one built from the token and sets it for
     * url. Any exception is only logged, leaving the store in whatever state it had reached.
     */
    private void syncCookie(Context context, String cookieStr, String url) {
        try {
            Log.d("Nat: url", url);
            CookieManager cookieManager;

            // createInstance must come before CookieSyncManager.getInstance at the sync step
            // below.
            CookieSyncManager.createInstance(context);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String newValue = null;

            // Keep only the name=value part and pin the cookie to the site domain
            if (cookieStr.split(";").length == 2) {
                // Example: a token "sid=abc; Path=/x" splits into two parts and keeps "sid=abc"
                // plus the fixed Domain and Path=/. A one-part "sid=abc" or a token of three or
                // more parts is stored unchanged.
                newValue = cookieStr.split(";")[0]
                        + String.format(";Domain=%s", "lottery.example")
                        + String.format(";Path=%s", "/");
            } else {
                newValue = cookieStr;
            }

            cookieManager.setCookie(url, newValue);


            // Flushes the cookie change through CookieSyncManager.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Log.e("Nat: failed", e.toString());
        }
    }

    private void initWebViewSettings() {
        // 是否允许访问文件
        webview.getSettings().setAllowFileAccess(false);
        // 是否允许js
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();

        // Pages are fetched from the network each time instead of from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否允许访问文件数据
        webview.getSettings().setAllowFileAccess(false);
        /* 启用localStorage功能 */
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        // Pages reach JsObject as jucaiandroid.clickAndroid(type, params).
        webview.addJavascriptInterface(new JsObject(), "jucaiandroid");
        // File chooser callbacks invoked by older WebView implementations
        webview.setWebChromeClient(new WebChromeClient() {
            // Each overload stores the callback before starting the chooser so onActivityResult
            // can answer it; a new pick replaces a callback still waiting. This overload and the
            // three-argument one ask for images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                GYJActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The two-argument overload accepts any file type.
                intent.setType("*/*");
                GYJActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                GYJActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 4.1");
            }
        });
    }

    /**
     * Keeps navigation inside the WebView except for prirara: links. It records each page as it
     * starts and hides the progress bar when a page finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only prirara: links are sent out as ACTION_VIEW intents; every other URL stays inside
            // the WebView.
            if (url.startsWith("prirara:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the page's scripts run, so clickAndroid can compare the calling page
            // with urlStr.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Called from page JavaScript with a type code. 0 opens an activity under com.prirara named by
     * params, 1 toasts params, 2 broadcasts a refresh, 3 opens login, and 4 opens login with a
     * regist extra. Any other code does nothing.
     */
    public class JsObject {
        @JavascriptInterface
        public void clickAndroid(int type, String params) {

            Intent intent = new Intent();
            // One intent is shared by every branch, so each activity this starts gets
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            switch (type) {
                case 0: // 跳转到游戏界面
                    // Only a page with the scheme and host of the page this screen opened may
                    // start one.
                    Uri home = Uri.parse(String.valueOf(urlStr)), page = Uri.parse(String.valueOf(pageUrl));
                    if (home.getHost() == null || !home.getHost().equalsIgnoreCase(page.getHost())
                            || home.getScheme() == null || !home.getScheme().equalsIgnoreCase(page.getScheme())) {
                        break;
                    }
                    try {
                        // params is a name relative to com.prirara, so "activity.Foo" loads
                        // com.prirara.activity.Foo. Passing false leaves the class uninitialised
                        // while it is checked.
                        Class<?> claz = Class.forName("com.prirara." + params, false, getClassLoader());
                        // Classes that are not activities are logged and skipped without starting
                        // anything.
                        if (!Activity.class.isAssignableFrom(claz)) {
                            Log.e("WebActivity", "not an activity: " + params);
                            break;
                        }
                        intent.setClass(context, claz);
                        intent.putExtra("key_type", params);
                        intent.putExtra("FLAG_NEEDTOUZHU", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A class that cannot be found, or a failed start, is only logged.
                        Log.e("WebActivity", e.toString());
                    }
                    break;
                case 1:
                    showShortToast(params);
                    break;
                case 2:
                    sendBroadcast(new Intent("com.prirara.action.REFRESH_ACTION"));
                    break;
                case 3: // 去登陆
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                    break;
                case 4: // 去注册
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("regist", "regist");
                    startActivity(intent);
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

    /**
     * Listens only for the webactivity refresh action; the matching unregister is in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prirara.webactivity.REFRESHACTION");
        registerReceiver(broad, filter);
    }

    webactivityBroad broad = new webactivityBroad();

    /**
     * On the refresh action, replaces cookies with the token for urlStr when a token exists, then
     * reloads the current page. Unlike syncCookie, the token is set as is, without the two-part
     * rewrite.
     */
    class webactivityBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.prirara.webactivity.REFRESHACTION".equals(action)) {

                    // With no token the existing cookies are left alone and the page is only
                    // reloaded.
                    if (!TextUtils.isEmpty(appSp.getAppToken())) {
                        android.webkit.CookieManager.getInstance().removeAllCookie();
                        android.webkit.CookieManager.getInstance().setCookie(urlStr, appSp.getAppToken());
                    }
                    webview.reload();

                }
            }
        }

    }

}
