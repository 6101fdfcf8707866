/*
 * Points AliPay82Activity's view fields at the views in its layout and routes the recharge
 * button's clicks to onViewClicked. unbind undoes all of this. The one-argument constructor binds
 * against the activity's decor view. Each required lookup throws if its id is missing or the view
 * has the wrong type.
 */
package com.prirara.activity.recharge.yipay;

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

public class AliPay82Activity_ViewBinding implements Unbinder {


    private AliPay82Activity target;
    /**
     * The button is kept here so that unbind can still clear its click listener after the
     * activity's field is nulled.
     */
    private View rechargeBtnView;

    @UiThread
    public AliPay82Activity_ViewBinding(AliPay82Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AliPay82Activity_ViewBinding(final AliPay82Activity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
        View btnView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
        target.rechargeBtn = Utils.castView(btnView, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
        rechargeBtnView = btnView;
        // The debouncing listener ignores further clicks until the main thread resets it, so a
        // quick double tap starts only one save thread.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View btnView) {
                target.onViewClicked(btnView);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'", SmoothProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AliPay82Activity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.topBarView = null;
        target.qrImg = null;
        target.moneyTv = null;
        target.rechargeBtn = null;
        target.progressBar = null;

        // Dropping the listener stops the button from holding a reference to the activity through
        // this binding.
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
