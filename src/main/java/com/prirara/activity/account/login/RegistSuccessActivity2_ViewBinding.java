/*
 * Connects RegistSuccessActivity2's annotated fields to views found by id, and sends clicks on
 * btn_info and the three tv_go_to_* views to VIewClick. For those four views, one required lookup
 * serves both the field and the listener: findRequiredView fetches the view, and castView checks
 * its type before it is stored. The four clickable views are also kept here, because unbind must
 * remove their listeners after the activity's fields are set to null. Construction and unbinding
 * are marked for the UI thread, and unbind can be called only once.
 */
package com.prirara.activity.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class RegistSuccessActivity2_ViewBinding implements Unbinder {
  private RegistSuccessActivity2 target;

  private View view2131296486;

  private View view2131299874;

  private View view2131299872;

  private View view2131299873;

  @UiThread
  public RegistSuccessActivity2_ViewBinding(RegistSuccessActivity2 target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSuccessActivity2_ViewBinding(final RegistSuccessActivity2 target, View source) {
    this.target = target;

    View view;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The description names both the field and the method, so a failure on a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_info, "field 'btnInfo' and method 'VIewClick'");
    target.btnInfo = Utils.castView(view, R.id.btn_info, "field 'btnInfo'", ImageView.class);
    view2131296486 = view;
    // The debouncing listener ignores repeat taps while a click is being handled, so a double tap
    // does not start the next screen twice. VIewClick receives the clicked view and switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VIewClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBindIdSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_id_success, "field 'tvBindIdSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_recharge, "field 'tvGoToRecharge' and method 'VIewClick'");
    target.tvGoToRecharge = Utils.castView(view, R.id.tv_go_to_recharge, "field 'tvGoToRecharge'", TextView.class);
    view2131299874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VIewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_bank, "field 'tvGoToBank' and method 'VIewClick'");
    target.tvGoToBank = Utils.castView(view, R.id.tv_go_to_bank, "field 'tvGoToBank'", TextView.class);
    view2131299872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VIewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_buy, "field 'tvGoToBuy' and method 'VIewClick'");
    target.tvGoToBuy = Utils.castView(view, R.id.tv_go_to_buy, "field 'tvGoToBuy'", TextView.class);
    view2131299873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VIewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSuccessActivity2 target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headerTitle = null;
    target.btnInfo = null;
    target.toolbar = null;
    target.tvBindIdSuccess = null;
    target.tvGoToRecharge = null;
    target.tvGoToBank = null;
    target.tvGoToBuy = null;

    // Listeners are detached from the kept views so that they stop holding the anonymous
    // listeners, which refer to the activity.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131299874.setOnClickListener(null);
    view2131299874 = null;
    view2131299872.setOnClickListener(null);
    view2131299872 = null;
    view2131299873.setOnClickListener(null);
    view2131299873 = null;
  }
}
