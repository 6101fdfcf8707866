/*
 * Connects BindEmailActivity's topBarView and emailEt fields to views from its layout, and sends
 * submit-button clicks, wrapped in a DebouncingOnClickListener, to onViewClicked. unbind undoes
 * all of this exactly once.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View submitBtnView;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Uses the window's decor view as the place to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.emailEt, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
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
    final BindEmailActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.emailEt = null;

    // Removing the listener means the button no longer holds the anonymous class that points at
    // the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
