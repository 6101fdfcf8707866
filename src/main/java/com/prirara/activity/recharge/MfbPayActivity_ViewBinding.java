/*
 * Binds the activity's three view fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the activity's window decor view as that tree.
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

public class MfbPayActivity_ViewBinding implements Unbinder {
    private MfbPayActivity target;

    @UiThread
    public MfbPayActivity_ViewBinding(MfbPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MfbPayActivity_ViewBinding(MfbPayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MfbPayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.progressBar = null;
        target.webView = null;
    }
}
