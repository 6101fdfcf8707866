/*
 * Connects the fragment's @BindView fields and ClickView handler to views found inside a source
 * view, and undoes that in unbind. The constructor finds each required view by id and casts it to
 * the field's type. The three buttons also get a listener that forwards clicks to ClickView.
 * unbind clears the fields and listeners and can succeed only once per binding.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TimeButton;
import com.elvito.caiyou.R;

public class FIndBuyPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private FIndBuyPhoneFragment target;

  /**
   * Kept so unbind can remove the click listeners: this field holds btn_get_code, the next
   * btn_register, and the third btn_find_away.
   */
  private View view2131296483;
  private View view2131296502;
  private View view2131296481;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type makes the lookup throw,
   * with the quoted field name in the message.
   */
  @UiThread
  public FIndBuyPhoneFragment_ViewBinding(final FIndBuyPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etFindPhone = Utils.findRequiredViewAsType(source, R.id.et_find_phone, "field 'etFindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'ClickView'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
    view2131296483 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap reaches ClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickView(v);
      }
    });
    target.etPasswordAgent = Utils.findRequiredViewAsType(source, R.id.et_password_agent, "field 'etPasswordAgent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'ClickView'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickView(v);
      }
    });
    target.findByPhone1 = Utils.findRequiredViewAsType(source, R.id.find_by_phone_1, "field 'findByPhone1'", LinearLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    target.etNewPasswordAgent = Utils.findRequiredViewAsType(source, R.id.et_new_password_agent, "field 'etNewPasswordAgent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_away, "field 'btnFindAway' and method 'ClickView'");
    target.btnFindAway = Utils.castView(view, R.id.btn_find_away, "field 'btnFindAway'", Button.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickView(v);
      }
    });
    target.findByPhone2 = Utils.findRequiredViewAsType(source, R.id.find_by_phone_2, "field 'findByPhone2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FIndBuyPhoneFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountName = null;
    target.etFindPhone = null;
    target.btnGetCode = null;
    target.etPasswordAgent = null;
    target.btnRegister = null;
    target.findByPhone1 = null;
    target.etNewPassword = null;
    target.cbPassword = null;
    target.etNewPasswordAgent = null;
    target.btnFindAway = null;
    target.findByPhone2 = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}
