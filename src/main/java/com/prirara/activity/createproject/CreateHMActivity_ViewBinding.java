/*
 * Connects the fields of a CreateHMActivity to views found under a root view and routes the submit
 * button's clicks to its onViewClick. The constructor performs every lookup at once and fails if a
 * required view is missing. unbind clears the fields and the listener and may run only once, using
 * target as the flag for whether the binding is still live.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.kyleduo.switchbutton.SwitchButton;
import com.elvito.caiyoudz.R;

public class CreateHMActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a repeated unbind is detected.
   */
  private CreateHMActivity target;

  /**
   * The only view given a listener. It has no matching activity field, so this is the sole
   * reference unbind can use to detach it.
   */
  private View submitBtnView;

  @UiThread
  public CreateHMActivity_ViewBinding(CreateHMActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateHMActivity_ViewBinding(final CreateHMActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view is
    // not of the requested type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.msgTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_project_info, "field 'msgTextView'", TextView.class);
    target.msgTextView2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_project_info2, "field 'msgTextView2'", TextView.class);
    target.buyMoneyEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_buy_money, "field 'buyMoneyEt'", EditText.class);
    target.buyMsgTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_buy_msg, "field 'buyMsgTv'", TextView.class);
    target.baodiEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_baodi, "field 'baodiEt'", EditText.class);
    target.baodiMsgTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_baodi_msg, "field 'baodiMsgTv'", TextView.class);
    target.baodiCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_baodi, "field 'baodiCb'", CheckBox.class);
    target.commissionSwb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swb_commission, "field 'commissionSwb'", SwitchButton.class);
    target.openSwb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swb_open, "field 'openSwb'", SwitchButton.class);
    target.openRadioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_group_open, "field 'openRadioGroup'", RadioGroup.class);
    target.commissionRadioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_group_commission, "field 'commissionRadioGroup'", RadioGroup.class);
    target.descEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_desc, "field 'descEt'", EditText.class);
    target.submitInfoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_submit_info, "field 'submitInfoTv'", TextView.class);
    target.submitInfoTv2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_submit_info2, "field 'submitInfoTv2'", TextView.class);
    // The submit button gets only a debounced click listener; onViewClick picks the submit branch
    // by matching the view's id.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_submit, "method 'onViewClick'");
    submitBtnView = view;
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
    CreateHMActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.msgTextView = null;
    target.msgTextView2 = null;
    target.buyMoneyEt = null;
    target.buyMsgTv = null;
    target.baodiEt = null;
    target.baodiMsgTv = null;
    target.baodiCb = null;
    target.commissionSwb = null;
    target.openSwb = null;
    target.openRadioGroup = null;
    target.commissionRadioGroup = null;
    target.descEt = null;
    target.submitInfoTv = null;
    target.submitInfoTv2 = null;

    // Detaching the listener stops the button from calling into the activity after unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
