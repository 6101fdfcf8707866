/*
 * Connects ChangeEmailActivity's topBarView, oldEmailEt and newEmailEt fields to views from its
 * layout, and sends clicks on btn_submit, wrapped in a DebouncingOnClickListener, to onViewClick.
 * unbind clears the three fields and the listener.
 */
package com.prirara.activity.usercenter.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  private View btnSubmitView;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    // If any of these views is missing from the layout, the lookup fails here instead of leaving a
    // null field.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.oldEmailEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_old_email, "field 'oldEmailEt'", EditText.class);
    target.newEmailEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_new_email, "field 'newEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_submit, "method 'onViewClick'");
    btnSubmitView = view;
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
    final ChangeEmailActivity target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.oldEmailEt = null;
    target.newEmailEt = null;

    // Dropping the listener breaks the button's link back to the activity through the anonymous
    // class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
