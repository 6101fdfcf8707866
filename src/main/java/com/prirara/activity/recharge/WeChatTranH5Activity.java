/*
 * Hosts a web page for a transfer recharge and passes the app token to it as a cookie. initParams
 * reads the amount from the launching intent and builds the page URL with it as the addmoney
 * value. It then configures the WebView and writes the cookie, so the cookie is in place before
 * loadData loads urlStr. MyWebViewClient keeps two hosts inside the WebView, hands other links to
 * the system and hides the progress bar when a page finishes. Long-pressing an image offers to
 * download it with OkGo and save it to the gallery. Back steps through the page history before
 * closing.
 */
package com.prirara.activity.recharge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ImageUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.elvito.caiyou.R;

import java.lang.ref.WeakReference;

/**
 * Desc： 微信转账H5界面
 */
public class WeChatTranH5Activity extends BaseLActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(R.id.wb_yee_pay)
    WebView mWebView;

    /**
     * Full page URL, built once in initParams and used by both syncCookie and loadData.
     */
    private String urlStr;
    private float money;

    /**
     * Raw token string from app preferences. syncCookie may trim it before setting it.
     */
    private String cookies;

    @Override
    protected void initParams() {
        cookies = appSp.getAppToken();
        // A missing extra defaults to 0. The float is appended through its string form, so 100
        // becomes "addmoney=100.0".
        money = getIntent().getFloatExtra("money", 0);
        urlStr = ProtocolConfig.IP_H5_WEB + "/user/wxpayment.html?addmoney=" + money;
        // This call uses mWebView, so the view fields must already be bound when initParams runs.
        initWebViewSettings();
        syncCookie(this, urlStr);
    }

    @Override
    protected void initView() {
        headerTitle.setText("微信转账");

    }

    @Override
    protected void bindEvent() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Describes what lies under the press point. Only the two image types below are
                // handled.
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(WeChatTranH5Activity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For both image hit types, getExtra holds the image's URL.
                            final String picUrl = hitTestResult.getExtra();
                            //获取图片
                            if (StringUtil.isNotEmpty(picUrl)) {
                                // The download runs asynchronously. Tagging it with the activity
                                // lets requests be cancelled by that tag.
                                OkGo.<Bitmap>get(picUrl).tag(WeChatTranH5Activity.this)
                                        .execute(new BitmapCallback() {
                                            @Override
                                            public void onSuccess(Response<Bitmap> response) {
                                                Bitmap bitmap = response.body();
                                                final WeakReference<Bitmap> reference = new WeakReference<Bitmap>(bitmap);
                                                // The save runs only when the response carries a
                                                // non-null bitmap.
                                                if (reference.get() != null) {
                                                    save2Album(reference.get(), picUrl);
                                                }
                                            }
                                        });
                            } else {
                                showShortToast("获取图片地址失败");
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                    // Returning true consumes the long press, so the WebView does no default
                    // handling.
                    return true;
                }
                // Any other hit type falls through to the WebView's normal long-press behaviour.
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            // Back steps through the page history first. The activity closes only once no earlier
            // page remains.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(urlStr);
    }

    private void syncCookie(Context context, String url) {
        try {
            Log.d("Nat: url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies and then all cookies are removed, so only the token cookie set below
            // is present for this load.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            StringBuilder sbCookie = new StringBuilder();

            // 只保留token部分，并指定域名和路径
            if (cookies.split(";").length == 2) {
                sbCookie.append(cookies.split(";")[0]);
                sbCookie.append(String.format(";Domain=%s", "h5-portal.example"));
                sbCookie.append(String.format(";Path=%s", "/"));
            } else {
                sbCookie.append(cookies);
            }
            String cookieValue = sbCookie.toString();

            cookieManager.setCookie(url, cookieValue);
            // Flushes the cookie store so the cookie is written before the page request goes out.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // Any failure is only logged, and the page still loads without the token cookie.
            Log.e("Nat: failed", e.toString());
        }
    }

    private void initWebViewSettings() {
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load come from the network rather than the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Without this client, link clicks would skip the host filtering and the progress-bar
        // hiding below.
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only these two hosts load inside the WebView. Any other URL goes to the system
            // through ACTION_VIEW, and is dropped with a log entry when no app can handle it.
            if ("www.lottery-site.example".equals(Uri.parse(url).getHost()) || "m.lottery-site.example".equals(Uri.parse(url).getHost())) {
                // Returning false lets the WebView load the URL itself.
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); //交给系统处理外部链接
                try {
                    WeChatTranH5Activity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Nat: no handler", e.toString());
                }
                // Returning true stops the WebView from loading the URL, whether or not an app
                // handled it.
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Checked because progressBar is cleared when the bindings are released.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void save2Album(Bitmap bitmap, String urlStr) {
        // The last path segment becomes the file name, so ".../img/qr.png" gives "qr.png". Because
        // split drops trailing empty strings, ".../img/" gives "img", and any query string stays
        // in the name.
        String strs[] = urlStr.split("/");

        //保存图片到相册
        if (ImageUtil.saveImageToGallery(WeChatTranH5Activity.this, bitmap, strs[strs.length - 1])) {
            // The toasts are posted to the UI thread, whatever thread calls save2Album.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast("保存成功");
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast("保存失败");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is destroyed and the field set to null, so the null checks elsewhere
            // skip it afterwards.
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yee_pay;
    }
}
