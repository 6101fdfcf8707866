/*
 * Connects WalletCmActivity's four view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root for the lookups. Each lookup
 * goes through findRequiredViewAsType, which throws when the id is missing or the view has another
 * type. unbind nulls both the fields and the stored target.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class WalletCmActivity_ViewBinding implements Unbinder {
    private WalletCmActivity target;

    @UiThread
    public WalletCmActivity_ViewBinding(WalletCmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletCmActivity_ViewBinding(WalletCmActivity target, View source) {
        this.target = target;

        // The quoted field description is only used in the exception message when the lookup
        // fails.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        target.tvTixian = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletCmActivity target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.tvMoney = null;
        target.tvRecharge = null;
        target.tvTixian = null;
    }
}
