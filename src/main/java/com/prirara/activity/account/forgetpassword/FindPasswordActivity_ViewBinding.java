/*
 * Binds the views of FindPasswordActivity's layout into its fields, and sends clicks on the phone
 * text, the code button and the next-step button to its onViewClicked. The two-argument
 * constructor does every lookup against a source view, and the one-argument form uses the
 * activity's window decor view as that source. Each required lookup throws if the id is missing or
 * the view has the wrong type, so the layout must hold every bound id. unbind works once: it
 * clears the activity's fields and removes the three click listeners.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TimeButton;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private FindPasswordActivity target;

  /**
   * The three View fields keep the clickable views so that unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View mobileTvView;

  private View timeBtnView;

  private View nextStepView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The phone text is both stored in a field and made clickable, so one lookup serves both uses
    // and the result is cast afterwards.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_phone, "field 'mobileTv' and method 'onViewClicked'");
    target.mobileTv = Utils.castView(view, com.elvito.caiyou.R.id.tv_phone, "field 'mobileTv'", TextView.class);
    mobileTvView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noBindTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_bind, "field 'noBindTv'", TextView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_find_phone, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_find_code, "field 'codeEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_find_email, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_get_code, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_get_code, "field 'timeBtn'", TimeButton.class);
    timeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mobileRb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_find_by_phone, "field 'mobileRb'", RadioButton.class);
    target.emailRb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_find_by_email, "field 'emailRb'", RadioButton.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ln_find_email, "field 'emailLinear'", LinearLayout.class);
    target.mobileLinear = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ln_find_phone, "field 'mobileLinear'", LinearLayout.class);
    // The next-step button is only wired to the click handler and has no field of its own on the
    // activity.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_next_step, "method 'onViewClicked'");
    nextStepView = view;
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
    FindPasswordActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.mobileTv = null;
    target.noBindTv = null;
    target.mobileEt = null;
    target.codeEt = null;
    target.emailEt = null;
    target.timeBtn = null;
    target.mRadioGroup = null;
    target.mobileRb = null;
    target.emailRb = null;
    target.emailLinear = null;
    target.mobileLinear = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    mobileTvView.setOnClickListener(null);
    mobileTvView = null;
    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
