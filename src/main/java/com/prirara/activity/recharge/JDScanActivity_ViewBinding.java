/*
 * Wires JDScanActivity's six view fields and its button click to the layout, and clears them on
 * unbind. Views are looked up in the given source, or in the activity's decor view when none is
 * given. A required view that is missing makes binding fail straight away. The recharge button is
 * both a field and the only click target, and it is also kept here so that unbind can remove its
 * listener.
 */
package com.prirara.activity.recharge;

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

public class JDScanActivity_ViewBinding implements Unbinder {
    private JDScanActivity target;

    private View view2131298834;

    @UiThread
    public JDScanActivity_ViewBinding(JDScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JDScanActivity_ViewBinding(final JDScanActivity target, View source) {
        this.target = target;

        View view;
        // Only the title bar id comes from com.elvito.caiyoudz.R, while the remaining ids come
        // from com.elvito.caiyou.R, as in the activity's @BindView annotations.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.qrCodeImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.qrCodeImg, "field 'qrCodeImg'", ImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.moneyTv, "field 'moneyTv'", TextView.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn' and method 'onViewClick'");
        target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
        view2131298834 = view;
        // The debouncing listener ignores a second click that arrives before the first has
        // finished dispatching, and then forwards the click to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
        target.scanViewTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.scanViewTv, "field 'scanViewTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JDScanActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
        target.qrCodeImg = null;
        target.moneyTv = null;
        target.rechargeBtn = null;
        target.progressBar = null;
        target.scanViewTv = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the released activity.
        view2131298834.setOnClickListener(null);
        view2131298834 = null;
    }
}
