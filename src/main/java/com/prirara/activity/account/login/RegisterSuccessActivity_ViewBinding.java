/*
 * Binds the registration-success screen: stores notRealNameView and hadRealNameView in a
 * RegisterSuccessActivity and sends clicks on hadRealNameView, closeView, goBuyTv and goRealNameTv
 * to its onViewClick. The four clickable views are kept so unbind can detach their listeners.
 * unbind clears the two activity fields, and a second call throws.
 */
package com.prirara.activity.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  /**
   * Only hadRealNameView is also stored in the activity; the other three are held here just so
   * their listeners can be removed.
   */
  private View hadRealNameView;
  private View closeView;
  private View goBuyTv;
  private View goRealNameTv;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    target.notRealNameView = Utils.findRequiredView(source, R.id.notRealNameView, "field 'notRealNameView'");
    View view;
    view = Utils.findRequiredView(source, R.id.hadRealNameView, "field 'hadRealNameView' and method 'onViewClick'");
    target.hadRealNameView = view;
    hadRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound for its click only, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goBuyTv, "method 'onViewClick'");
    goBuyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goRealNameTv, "method 'onViewClick'");
    goRealNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the guard above.
    this.target = null;

    target.notRealNameView = null;
    target.hadRealNameView = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    hadRealNameView.setOnClickListener(null);
    hadRealNameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    goBuyTv.setOnClickListener(null);
    goBuyTv = null;
    goRealNameTv.setOnClickListener(null);
    goRealNameTv = null;
  }
}
