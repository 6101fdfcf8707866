/*
 * Binds the PayActivity's views by resource id into its fields and sends clicks on the confirm,
 * recharge and rule views to onViewClick. The binding covers the same payment views and ids as the
 * mix pay screen up to zhuiHaoNumber, without that screen's radio, checkbox-label, secret and shai
 * views. Construction binds everything and stops at the first missing or mistyped view, and unbind
 * clears the fields and listeners once, after which the object cannot be reused.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

/**
 * The target field is the only lifecycle state: set when built, nulled on unbind, and checked to
 * reject a second unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View confirmBtnView;
  private View rechargeBtnView;
  private View ruleTvView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view holds the layout only after setContentView has run, so binding before that
    // fails on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. A lookup failure throws IllegalStateException and leaves whatever
   * was assigned before it in place.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Only topBarView and ruleTv use the imported R. The rest use com.elvito.caiyou.R.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.hongbaoCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_hongbao, "field 'hongbaoCb'", CheckBox.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'moneyTextView'", TextView.class);
    target.hongbaoInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.layout_hongbao_info, "field 'hongbaoInfoLayout'", LinearLayout.class);
    target.hongbaoContentView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_hongbao_content, "field 'hongbaoContentView'", LinearLayout.class);
    // A plain View lookup comes first so the same object can be kept for listener removal;
    // castView then rejects it with IllegalStateException if it is not a TextView.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_confirm, "field 'confirmBtn' and method 'onViewClick'");
    target.confirmBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_confirm, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // ButterKnife's debouncing listener swallows a click that lands before its posted re-enable,
    // so a repeated tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.diffTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_user_chae, "field 'diffTextView'", TextView.class);
    target.diffLinearLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_chae, "field 'diffLinearLayout'", LinearLayout.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rl_recharge, "field 'rechargeView'", RelativeLayout.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_info, "field 'orderInfoLayout'", LinearLayout.class);
    target.orderInfoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_info, "field 'orderInfoTv'", TextView.class);
    target.codeListView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_num_list, "field 'codeListView'", ListView.class);
    target.payTopCdName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pay_top_cd_name, "field 'payTopCdName'", TextView.class);
    // The last field binding; anything added after it also needs a null line in unbind.
    target.zhuiHaoNumber = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.zhui_hao_number, "field 'zhuiHaoNumber'", TextView.class);
    // Bound for its click only; the activity has no field for it, so ruleTvView is the sole
    // reference used at unbind.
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
    PayActivity target = this.target;
    // Calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.hongbaoCb = null;
    target.moneyTextView = null;
    target.hongbaoInfoLayout = null;
    target.hongbaoContentView = null;
    target.confirmBtn = null;
    target.rechargeBtn = null;
    target.smoothProgressBar = null;
    target.diffTextView = null;
    target.diffLinearLayout = null;
    target.rechargeView = null;
    target.orderInfoLayout = null;
    target.orderInfoTv = null;
    target.codeListView = null;
    target.payTopCdName = null;
    target.zhuiHaoNumber = null;

    // The listeners capture the activity, so they are removed before the View references are
    // nulled.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
  }
}
