/*
 * Binds the password-reset activity's views to its fields and routes its clicks, following
 * ButterKnife's Unbinder contract. The constructor finds the top bar, password input and
 * visibility checkbox by id. Clicks on the confirm button and on the phone view both go to the
 * single onViewClicked handler, which tells them apart by the view it receives. The two clickable
 * views are kept in fields so that unbind can later detach their listeners. unbind may run only
 * once, and it clears every reference the constructor set.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PhoneSetPswActivity_ViewBinding implements Unbinder {
  private PhoneSetPswActivity target;

  private View view2131299147;

  private View view2131298623;

  @UiThread
  public PhoneSetPswActivity_ViewBinding(PhoneSetPswActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSetPswActivity_ViewBinding(final PhoneSetPswActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.passwordCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.passwordCb, "field 'passwordCb'", CheckBox.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.sureBtn, "method 'onViewClicked'");
    view2131299147 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap on the confirm button fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.phoneView, "method 'onViewClicked'");
    view2131298623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSetPswActivity target = this.target;
    // The first unbind sets target to null, so any second call stops here before it touches views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.passwordEt = null;
    target.passwordCb = null;

    view2131299147.setOnClickListener(null);
    view2131299147 = null;
    view2131298623.setOnClickListener(null);
    view2131298623 = null;
  }
}
