/*
 * Connects the fragment's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id, stores it in the target's fields and attaches a
 * debounced click listener that forwards to ClickView. unbind reverses every step, clearing the
 * fields and the listener.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class FindBuyEmailFragment_ViewBinding implements Unbinder {
  private FindBuyEmailFragment target;

  /**
   * The button view is kept so that unbind can detach its listener.
   */
  private View btnRegisterView;

  @UiThread
  public FindBuyEmailFragment_ViewBinding(final FindBuyEmailFragment target, View source) {
    this.target = target;

    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etFindEmail = Utils.findRequiredViewAsType(source, R.id.et_find_email, "field 'etFindEmail'", EditText.class);
    // The lookup fails if the id is missing from the layout. Its description names both the field
    // and the method that depend on this view.
    View view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'ClickView'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press triggers ClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBuyEmailFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountName = null;
    target.etFindEmail = null;
    target.btnRegister = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
