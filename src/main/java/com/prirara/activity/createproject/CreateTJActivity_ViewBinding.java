/*
 * Looks up the CreateTJActivity's views by resource id, stores each in the matching field of the
 * activity, and wires three clickable views to the activity's onViewClick. The constructor does
 * all lookups and listener setup at once, and each lookup must succeed or construction stops with
 * an exception. unbind reverses this: it clears every field it set and detaches the three
 * listeners. The instance is single-use, because the target reference it holds is cleared on the
 * first unbind and is the only state that marks it as live.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.elvito.caiyoudz.R;

public class CreateTJActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind; a null value is what makes a
   * second unbind throw.
   */
  private CreateTJActivity target;

  /**
   * The raw View of each clicked widget is kept here only so unbind can detach its listener;
   * ruleTv has no field on the activity, so this is the only reference to it.
   */
  private View submitBtnView;
  private View rechargeBtnView;
  private View ruleTvView;

  @UiThread
  public CreateTJActivity_ViewBinding(CreateTJActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread because it touches views. Lookups run in source order, and a
   * missing id stops the run at that point; fields and listeners set before the failure stay on
   * the target.
   */
  @UiThread
  public CreateTJActivity_ViewBinding(final CreateTJActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given class; the quoted text names the field in that message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // topBarView and ruleTv resolve through the imported R, while every other id comes from
    // com.elvito.caiyou.R. Keep each id in the R class it is declared in when moving or
    // renaming it.
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    // This screen's list uses the id lv_dingdan_num, while the mix and plain pay screens bind
    // codeListView to dingdan_num_list.
    target.codeListView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.lv_dingdan_num, "field 'codeListView'", ListView.class);
    target.hongbaoCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_hongbao, "field 'hongbaoCb'", CheckBox.class);
    target.hongBaoContentView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_hongbao_content, "field 'hongBaoContentView'", LinearLayout.class);
    target.hongBaoRadioFatherView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.layout_hongbao_info, "field 'hongBaoRadioFatherView'", LinearLayout.class);
    target.commissionSwb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swb_commission, "field 'commissionSwb'", SwitchButton.class);
    target.commissionRadioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_group_commission, "field 'commissionRadioGroup'", RadioGroup.class);
    target.openSwb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swb_open, "field 'openSwb'", SwitchButton.class);
    target.openRadioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radio_group_open, "field 'openRadioGroup'", RadioGroup.class);
    target.danCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_dan, "field 'danCb'", CheckBox.class);
    target.realCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_real, "field 'realCb'", CheckBox.class);
    target.descEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_desc, "field 'descEt'", EditText.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'moneyTextView'", TextView.class);
    target.diffTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_user_chae, "field 'diffTextView'", TextView.class);
    target.diffLinearLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_chae, "field 'diffLinearLayout'", LinearLayout.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_info, "field 'orderInfoLayout'", LinearLayout.class);
    target.orderInfoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_info, "field 'orderInfoTv'", TextView.class);
    // The lookup and the cast are separate because the uncast View is needed both for
    // setOnClickListener and for submitBtnView.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_submit, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_submit, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable
    // runs, so a fast double tap reaches onViewClick once. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, and the passed view is the only thing that
        // tells the submit, recharge and rule clicks apart.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", TextView.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.payTopCdName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pay_top_cd_name, "field 'payTopCdName'", TextView.class);
    // Bound only for its click handler, so the description names a method and no field is assigned
    // on the target.
    view = Utils.findRequiredView(source, R.id.ruleTv, "method 'onViewClick'");
    ruleTvView = view;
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
    CreateTJActivity target = this.target;
    // A second call, or a call after a failed clear, throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.smoothProgressBar = null;
    target.codeListView = null;
    target.hongbaoCb = null;
    target.hongBaoContentView = null;
    target.hongBaoRadioFatherView = null;
    target.commissionSwb = null;
    target.commissionRadioGroup = null;
    target.openSwb = null;
    target.openRadioGroup = null;
    target.danCb = null;
    target.realCb = null;
    target.descEt = null;
    target.moneyTextView = null;
    target.diffTextView = null;
    target.diffLinearLayout = null;
    target.orderInfoLayout = null;
    target.orderInfoTv = null;
    target.submitBtn = null;
    target.rechargeBtn = null;
    target.payTopCdName = null;

    // Removing the listeners drops the views' hold on the activity through the captured target;
    // the View fields are then nulled so this object keeps none of them.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
  }
}
