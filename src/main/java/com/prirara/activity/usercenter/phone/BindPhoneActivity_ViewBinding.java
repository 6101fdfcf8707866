/*
 * Connects BindPhoneActivity's annotated fields and click handler to its views. The constructor
 * finds each view by id in a source view, which defaults to the window's decor view, casts it, and
 * stores it in the activity's package-visible fields. Both buttons get debouncing click listeners
 * that call onViewClick. unbind reverses all of this and can run only once.
 */
package com.prirara.activity.usercenter.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TimeButton;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null afterwards, which marks the
   * binding as cleared.
   */
  private BindPhoneActivity target;

  /**
   * The button views are kept separately so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View vCodeBtnView;
  private View btnSubmitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Defaults the lookup root to the decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // topBarView is looked up through this file's R import, while the other ids use
    // com.elvito.caiyou.R.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_ver_code, "field 'vcodeEt'", EditText.class);
    // One lookup serves both the vCodeBtn field and the click handler. The description string
    // names both so a missing view reports them in its error.
    View view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_get_code, "field 'vCodeBtn' and method 'onViewClick'");
    target.vCodeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_get_code, "field 'vCodeBtn'", TimeButton.class);
    vCodeBtnView = view;
    // The debouncing listener filters rapid repeat taps before onViewClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button has no field on the activity; it is held here only so its listener can be
    // detached.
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
    BindPhoneActivity target = this.target;
    // A second unbind call fails fast, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.phoneEt = null;
    target.vcodeEt = null;
    target.vCodeBtn = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // references back to the activity.
    vCodeBtnView.setOnClickListener(null);
    vCodeBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
