/*
 * Butter Knife binding for PicScan73Activity: the constructor finds the top bar, QR image, amount
 * text, recharge button and progress bar in the given view (by default the window's decor view),
 * failing if any is missing or of the wrong type. Button clicks go through a
 * DebouncingOnClickListener to onViewClicked, and the button is also kept in rechargeView so
 * unbind can detach that listener. unbind nulls the fields, removes the listener and throws if it
 * is called twice.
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

public class PicScan73Activity_ViewBinding implements Unbinder {
  private PicScan73Activity target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View rechargeView;

  @UiThread
  public PicScan73Activity_ViewBinding(PicScan73Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicScan73Activity_ViewBinding(final PicScan73Activity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.img_qr_code, "field 'qrImg'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
    rechargeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // starts one save, not two.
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
    PicScan73Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.qrImg = null;
    target.moneyTv = null;
    target.rechargeBtn = null;
    target.progressBar = null;

    // Detaching the listener stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
