/*
 * Binds XYYinLiangScanActivity's view fields to views in its layout and routes the save button's
 * clicks to onViewClick, under Butter Knife's Unbinder contract. The one-argument constructor
 * searches the window's decor view. unbind clears every bound field and the listener; a second
 * call throws because target is already null.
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

public class XYYinLiangScanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are gone.
     */
    private XYYinLiangScanActivity target;

    /**
     * Kept so unbind can detach the click listener even after the activity's field has been
     * cleared.
     */
    private View rechargeBtnView;

    @UiThread
    public XYYinLiangScanActivity_ViewBinding(XYYinLiangScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XYYinLiangScanActivity_ViewBinding(final XYYinLiangScanActivity target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or wrong view type throws instead of leaving a
        // null field.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'",
                TopBarView.class);
        target.qrCodeImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.qrCodeImg, "field 'qrCodeImg'",
                ImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.moneyTv, "field 'moneyTv'",
                TextView.class);
        View view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn' and method 'onViewClick'");
        target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.rechargeBtn, "field 'rechargeBtn'",
                Button.class);
        rechargeBtnView = view;
        // DebouncingOnClickListener drops taps that arrive right after another one, so a quick
        // double tap starts only one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'progressBar'",
                SmoothProgressBar.class);
        target.scanViewTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.scanViewTv, "field 'scanViewTv'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XYYinLiangScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
        target.qrCodeImg = null;
        target.moneyTv = null;
        target.rechargeBtn = null;
        target.progressBar = null;
        target.scanViewTv = null;

        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
