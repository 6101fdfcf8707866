/*
 * Shows a wallet screen that hosts a fixed web page in a WebView, next to a native balance label,
 * an info dialog and a link to the prepayment flow. initParams reads the balance extra and
 * configures the WebView, initView fills the top bar and builds the dialog, loadData sets or
 * clears the token cookie before loading the page, and bindEvent registers a refresh receiver. The
 * page calls back through the JsObject bridge and custom-scheme links; activity launches from both
 * only go ahead while isWalletPage accepts the current page. File pickers the page opens report
 * back through onActivityResult, and onDestroy unregisters the receiver and destroys the WebView.
 */
package com.prirara.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.account.login.RegisterActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

public class WalletActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_wallet_declare)
    LinearLayout llWalletDeclare;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.tv_yucun)
    TextView tvYucun;
    @BindView(R.id.tv_wallet_balance)
    TextView tvBalance;


    /**
     * Intent extra key under which the caller passes the balance text; initParams reads it.
     */
    private String PASS_FLAG = "YUE";

    /**
     * Replaced by getStringExtra, which yields null when the extra is absent; initView only shows
     * a non-empty value, so otherwise the layout's own text stays.
     */
    private String balanceStr = "";

    /**
     * Dialog shell built once in initDialog; the declaration-row click gives it viewDialog as
     * content each time it is shown.
     */
    public BaseDialog dialog;
    private View viewDialog;
    private ImageView ivClose;

    /**文件选择回调*/
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Request code linking the chooser launches in the WebChromeClient to the check in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;


    /**
     * The page loaded at start, the URL cookies are written for, and the reference scheme and host
     * that isWalletPage compares against.
     */
    String imgUrl = "https://m.wallet-host.example/gift/gift.html";

    /**当前页面地址*/
    private volatile String pageUrl;

    /**
     * True only when url has the same scheme and host as imgUrl, ignoring case; path, query and
     * port are not compared. Null or empty input gives false. For example, another path on the
     * same https host passes, while the same path over http or on another host fails.
     */
    private boolean isWalletPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(imgUrl);
        // A URL with no scheme gives page.getScheme() null, and equalsIgnoreCase(null) returns
        // false, so such strings never match.
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            balanceStr = getIntent().getStringExtra(PASS_FLAG);
        }
        // Must run before loadData's loadUrl, so the bridge, clients and settings apply to the
        // first page.
        initWebViewSettings();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightContent("预存记录");
        topBarView.setTitleContent("联合钱包");
        if (StringUtil.isNotEmpty(balanceStr)) {
            tvBalance.setText(balanceStr);
        }
        initDialog();
    }

    private void initDialog() {
        // Empty title and message; the visible content is the wallet_dialog layout, inflated once
        // here and reused on every show.
        dialog = new BaseDialog(this, "", "");
        viewDialog = LayoutInflater.from(this).inflate(R.layout.wallet_dialog, null);
        ivClose = (ImageView) viewDialog.findViewById(R.id.iv_close);

        // The close icon dismisses this same dialog instance.
        ivClose.setOnClickListener(v -> {
            dialog.dialogCancel();
        });
    }

    /**
     * Cookies are prepared before loadUrl so the first request already carries the token, or
     * carries no cookies at all when there is no token.
     */
    @Override
    protected void loadData() {
        // 初始化cooke.
        if (TextUtils.isEmpty(appSp.getAppToken())) {
            CookieManager.getInstance().removeAllCookie(); // 移除所有的cookies.
        } else {
            syncCookie(this, appSp.getAppToken(), imgUrl);
        }
        webview.loadUrl(imgUrl);
    }

    private void initWebViewSettings() {
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network, so the page reflects current wallet
        // data.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // MyWebViewClient records pageUrl for the bridge's host check and intercepts custom-scheme
        // links.
        webview.setWebViewClient(new MyWebViewClient());

        // Page scripts reach JsObject as the global jucaiandroid, e.g.
        // jucaiandroid.clickAndroid(type, value).
        webview.addJavascriptInterface(new JsObject(), "jucaiandroid");//注册一个JS调用
        // Each openFileChooser overload stores the page's callback in mUploadMessage and opens a
        // system chooser under FILECHOOSER_RESULTCODE; the picked Uri is delivered later in
        // onActivityResult.
        webview.setWebChromeClient(new WebChromeClient() {
            //For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WalletActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Unlike the other two overloads, this one offers any file type; acceptType is not
                // used.
                intent.setType("*/*");
                WalletActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 3.0+");
            }

            //For Android 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WalletActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.i("webview", "openFileChooser 4.1");
            }
        });
    }

    /**
     * The generated binding routes clicks on both ids here.
     */
    @OnClick({R.id.ll_wallet_declare, R.id.tv_yucun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wallet_declare:
                dialog.showDialog();
                // The content is attached after showDialog, sized 274 and converted to pixels by
                // DisplayUtil for this context.
                dialog.showView(viewDialog, DisplayUtil.getPxInt(274.0F, this));
                break;
            case R.id.tv_yucun:
                startAct(RechargeSelectActivity.class);
                // Finishing means backing out of the recharge screen does not come back to this
                // wallet page.
                finish();
                break;
        }
    }

    //js调用方法
    public class JsObject {
        /**
         * JavaScript interface methods run on a WebView background thread, not the UI thread. type
         * picks the action and value is its argument; any type other than 0 to 4 does nothing.
         */
        @JavascriptInterface
        public void clickAndroid(int type, String value) {
            Intent intent = new Intent();
            // The flag and extras only matter for case 0, the one branch that starts this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            switch (type) {
                case 0:// 启动activity  value 是Activity 类名
                    // pageUrl is volatile because onPageStarted writes it on the UI thread while
                    // this bridge thread reads it.
                    if (!isWalletPage(pageUrl)) {
                        break;
                    }
                    try {
                        // The class name is the app package name plus "." plus value, e.g. package
                        // P and value "X.Y" load class P.X.Y. A lookup or start failure is caught
                        // and nothing opens.
                        intent.setClass(context, Class.forName(getPackageName() + "." + value));
                        // The target activity gets the raw value and a boolean flag as extras.
                        intent.putExtra("key_type", value);
                        intent.putExtra("FLAG_NEEDTOUZHU", true);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
                case 1://显示Toast
                    showShortToast(value);
                    break;
                case 2://发送刷新广播
                    // Broadcasts the refresh action for other registered receivers; the page
                    // chooses when.
                    sendBroadcast(new Intent("com.prirara.action.REFRESH_ACTION"));
                    break;
                case 3://登录
                    startAct(LoginActivity.class);
                    break;
                case 4://注册
                    startAct(RegisterActivity.class);
                    break;
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // "prirara:" links are always consumed here; they open an activity only when the current
            // page is the wallet host, otherwise nothing happens.
            if (url.startsWith("prirara:")) {
                // Checks view.getUrl(), the page that issued the link, rather than the pageUrl
                // field.
                if (isWalletPage(view.getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                // Returning true stops the WebView from trying to load the custom scheme itself,
                // even when no activity is started.
                return true;
            }
            // Returning false lets the WebView load all other URLs itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set at load start so bridge calls made while the new page loads are judged against
            // its own URL.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        registerReceiver();
        topBarView.setRightClick(view -> startAct(YuCunReCordActivity.class));
    }

    private BroadcastReceiver broad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // webview is nulled in onDestroy, so a late broadcast after teardown returns here.
            if (intent == null || webview == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("com.prirara.webactivity.REFRESHACTION")) {
                // 重新更新cooke 再刷新.
                if (!TextUtils.isEmpty(appSp.getAppToken())) {
                    // Unlike syncCookie, this writes the raw token unchanged, with no Domain or
                    // Path rewrite.
                    CookieManager.getInstance().removeAllCookie(); // 移除所有的cookies.
                    CookieManager.getInstance().setCookie(imgUrl, appSp.getAppToken());
                }
                // Reload re-requests the current page, which now carries the updated cookie.
                webview.reload();
            }
        }
    };

    /**
     * Registered from bindEvent and unregistered in onDestroy; the filter admits only the single
     * refresh action handled in onReceive.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prirara.webactivity.REFRESHACTION");
        registerReceiver(broad, filter);
    }

    /**
     * Clears every cookie, then writes one built from cooke_value. If splitting on ';' yields
     * exactly two parts, only the first is kept and fixed Domain and Path attributes are added:
     * "sid=abc;x" becomes "sid=abc;Domain=…;Path=/". Otherwise the value is used as is; split
     * drops trailing empties, so "sid=abc;" yields one part and stays raw.
     */
    private void syncCookie(Context context, String cooke_value, String url) {
        try {
            Log.d("Nat: url", url);
            // createInstance has to come before CookieSyncManager.getInstance() at the sync step,
            // which throws otherwise.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            //移除
            cookieManager.removeAllCookie();
            // Read after removal; only lengths are logged, never cookie contents.
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d("Nat: oldCookie", "length=" + oldCookie.length());
            }

            String newCookie;
            if (cooke_value.split(";").length == 2) {
                newCookie = cooke_value.split(";")[0];
                newCookie += String.format(";Domain=%s", "wallet-host.example");
                newCookie += String.format(";Path=%s", "/");
            } else {
                newCookie = cooke_value;
            }
            Log.d("Nat: newCookie", "length=" + newCookie.length());
            cookieManager.setCookie(url, newCookie);
            CookieSyncManager.getInstance().sync();
            String cookie = cookieManager.getCookie(url);
            if (cookie != null) {
                Log.d("Nat: newCookie", "length=" + cookie.length());
            }
        } catch (Exception e) {
            Log.e("Nat: failed", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or arriving with no pending callback, are ignored.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            // A cancelled pick or missing data sends null, which tells the page nothing was
            // chosen; the callback is then cleared so it is answered once.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broad != null) {
            unregisterReceiver(broad);
        }
        if (webview != null) {
            // The WebView is detached from its parent before destroy so the view tree no longer
            // refers to it.
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
            // Nulling the field lets the broadcast receiver's null check skip any late refresh.
            webview = null;
        }
    }
}
