/*
 * Connects YlScanActivity's annotated fields and its click handler to the views of a layout, and
 * later releases them. The constructor finds each view by id under the given root, which defaults
 * to the window's decor view. It fails when a view is missing or of the wrong type, and sends
 * recharge-button clicks to onViewClick. unbind nulls the fields, removes the listener and may run
 * only once.
 */
package com.prirara.activity.recharge.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class YlScanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private YlScanActivity target;

    /**
     * Kept so unbind can clear the click listener after the activity's rechargeBtn field has been
     * nulled.
     */
    private View rechargeBtnView;

    @UiThread
    public YlScanActivity_ViewBinding(YlScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YlScanActivity_ViewBinding(final YlScanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another class. The quoted text names the field in that message.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.qrCodeImg, "field 'qrImg'", ImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.moneyTv, "field 'moneyTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn' and method 'onViewClick'");
        target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
        rechargeBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YlScanActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.topBarView = null;
        target.qrImg = null;
        target.moneyTv = null;
        target.rechargeBtn = null;
        target.progressBar = null;

        // Removing the listener drops its reference to the activity.
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
