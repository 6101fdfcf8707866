/*
 * Connects the fields of a CreateCopyActivity to views found under a root view and wires three
 * clickable views to its onViewClick method. The constructor does all lookups and listener setup
 * at once. unbind reverses it: it clears each field and detaches each listener, and it may be
 * called only once per binding. The target reference acts as the bound/unbound flag that both
 * methods share.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class CreateCopyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null before clearing anything, so a second unbind call
   * is rejected.
   */
  private CreateCopyActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them without reading
   * the activity's fields, which it has already nulled.
   */
  private View submitBtnView;
  private View rechargeBtnView;
  private View ruleTvView;

  @UiThread
  public CreateCopyActivity_ViewBinding(CreateCopyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCopyActivity_ViewBinding(final CreateCopyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type, so a layout change surfaces here at bind time.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.hongbaoCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_hongbao, "field 'hongbaoCb'", CheckBox.class);
    target.hongBaoContentView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_hongbao_content, "field 'hongBaoContentView'", LinearLayout.class);
    target.hongBaoRadioFatherView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.layout_hongbao_info, "field 'hongBaoRadioFatherView'", LinearLayout.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'moneyTextView'", TextView.class);
    target.diffTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_user_chae, "field 'diffTextView'", TextView.class);
    target.diffLinearLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_chae, "field 'diffLinearLayout'", LinearLayout.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_info, "field 'orderInfoLayout'", LinearLayout.class);
    target.orderInfoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_info, "field 'orderInfoTv'", TextView.class);
    // The submit button is looked up once and then cast separately because the same view both
    // fills a field and gets a listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_submit, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_submit, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one onViewClick call; the
    // activity's onViewClick tells the three views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", TextView.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.gameTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_game_type, "field 'gameTv'", TextView.class);
    target.gamePay = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_game_pay, "field 'gamePay'", TextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.project_total_num, "field 'payNum'", TextView.class);
    target.paytoialNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.project_total_num_pay, "field 'paytoialNum'", TextView.class);
    target.payTopCdName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pay_top_cd_name, "field 'payTopCdName'", TextView.class);
    // ruleTv gets only a click listener and no activity field, so ruleTvView is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.ruleTv, "method 'onViewClick'");
    ruleTvView = view;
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
    CreateCopyActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.smoothProgressBar = null;
    target.hongbaoCb = null;
    target.hongBaoContentView = null;
    target.hongBaoRadioFatherView = null;
    target.moneyTextView = null;
    target.diffTextView = null;
    target.diffLinearLayout = null;
    target.orderInfoLayout = null;
    target.orderInfoTv = null;
    target.submitBtn = null;
    target.rechargeBtn = null;
    target.gameTv = null;
    target.gamePay = null;
    target.payNum = null;
    target.paytoialNum = null;
    target.payTopCdName = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
  }
}
