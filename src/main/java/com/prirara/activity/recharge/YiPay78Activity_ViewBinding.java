/*
 * Binds YiPay78Activity's title bar, progress bar and WebView fields from its layout under Butter
 * Knife's Unbinder contract; the one-argument constructor searches the window's decor view. Each
 * lookup throws if the view is missing or of the wrong type. unbind nulls the three fields and
 * throws if called twice.
 */
package com.prirara.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class YiPay78Activity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is what makes a second unbind throw.
     */
    private YiPay78Activity target;

    @UiThread
    public YiPay78Activity_ViewBinding(YiPay78Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiPay78Activity_ViewBinding(YiPay78Activity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'",
                TopBarView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.progressBar, "field 'progressBar'",
                SmoothProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.webView, "field 'webView'",
                WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YiPay78Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
        target.progressBar = null;
        target.webView = null;
    }
}
