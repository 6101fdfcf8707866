/*
 * Binds the activity's five view fields, routes clicks on the recharge button to onViewClicked,
 * and undoes both on unbind. The button view is kept in its own field because unbind must remove
 * its listener after target has been cleared.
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

public class Pay79Activity_ViewBinding implements Unbinder {
    private Pay79Activity target;

    /**
     * Kept so that unbind can clear the click listener without going through target.
     */
    private View rechargeBtnView;

    @UiThread
    public Pay79Activity_ViewBinding(Pay79Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pay79Activity_ViewBinding(final Pay79Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
        target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
        rechargeBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so one tap starts one save thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Pay79Activity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.qrImg = null;
        target.moneyTv = null;
        target.rechargeBtn = null;
        target.progressBar = null;

        // Removing the listener stops the button from calling into an activity whose fields are
        // now null.
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
