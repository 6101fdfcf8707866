/*
 * Connects EmailSuccessActivity's top bar and email text view to views found by id under a root
 * view. It routes clicks on the phone text and the login button to onViewClick. The click views
 * are held in fields so that unbind can detach their listeners and null the activity's fields.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class EmailSuccessActivity_ViewBinding implements Unbinder {
  private EmailSuccessActivity target;

  /**
   * Kept only so unbind can remove the phone text's listener.
   */
  private View view2131300453;

  /**
   * Kept only so unbind can remove the login button's listener.
   */
  private View view2131296487;

  @UiThread
  public EmailSuccessActivity_ViewBinding(EmailSuccessActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSuccessActivity_ViewBinding(final EmailSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_email_address, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_phone, "method 'onViewClick'");
    view2131300453 = view;
    // Both click views share onViewClick, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_login, "method 'onViewClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSuccessActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.emailTv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity.
    view2131300453.setOnClickListener(null);
    view2131300453 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
