/*
 * Connects ChangePhoneActivity's annotated fields and click handler to its views. The constructor
 * searches a source view, which defaults to the decor view, for the top bar, both phone inputs,
 * the code input and the two buttons, and assigns the non-button views to the activity's fields.
 * Each button gets a debouncing listener that calls onViewClick. unbind nulls every field and
 * detaches both listeners, and can run only once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holding the activity here is what lets unbind clear its fields; the null value later marks the
   * binding as cleared.
   */
  private ChangePhoneActivity target;

  private View vCodeBtnView;
  private View btnSubmitView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The decor view is the default search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    // Only topBarView is resolved through this file's R import; the other ids use
    // com.elvito.caiyou.R.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.oldPhoneEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_old_phone, "field 'oldPhoneEt'", EditText.class);
    target.newPhoneEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_new_phone, "field 'newPhoneEt'", EditText.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_ver_code, "field 'vcodeEt'", EditText.class);
    // The code button is both a field and a click source, so a single required lookup feeds the
    // cast and the listener.
    View view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_get_code, "field 'vCodeBtn' and method 'onViewClick'");
    target.vCodeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_get_code, "field 'vCodeBtn'", TimeButton.class);
    vCodeBtnView = view;
    // Debouncing drops repeated taps in quick succession, so one press reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button is bound only for its click; no activity field holds it.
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
    ChangePhoneActivity target = this.target;
    // Copying target to a local before nulling the field lets the remaining lines clear the
    // activity. A second call throws here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.oldPhoneEt = null;
    target.newPhoneEt = null;
    target.vcodeEt = null;
    target.vCodeBtn = null;

    // Detaching listeners before dropping the views keeps the buttons from calling back into a
    // destroyed activity.
    vCodeBtnView.setOnClickListener(null);
    vCodeBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
