/*
 * Connects the activity's annotated view fields to views found in the layout and sends clicks on
 * the five clickable views to onViewClicked. Each clickable view is looked up once, cast into its
 * field and also kept in a private field here, so unbind can later remove its listener. unbind
 * sets every view field on the target to null, removes every listener, and may run only once.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class WithdrawNewActivity_ViewBinding implements Unbinder {
  private WithdrawNewActivity target;

  private View llBankClickable;
  private View llTixianRuleClickable;
  private View tvWithdrawalsClickable;
  private View btnWithdrawClickable;
  private View tvHasProblemClickable;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public WithdrawNewActivity_ViewBinding(WithdrawNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawNewActivity_ViewBinding(final WithdrawNewActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, com.elvito.caiyou.R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    llBankClickable = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the view to onViewClicked,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_tixian_rule, "field 'llTixianRule' and method 'onViewClicked'");
    target.llTixianRule = Utils.castView(view, com.elvito.caiyou.R.id.ll_tixian_rule, "field 'llTixianRule'", LinearLayout.class);
    llTixianRuleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etMoney and tvBalance have no click handler, so a typed lookup is all they need.
    target.etMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_withdrawals, "field 'tvWithdrawals' and method 'onViewClicked'");
    target.tvWithdrawals = Utils.castView(view, com.elvito.caiyou.R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
    tvWithdrawalsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, com.elvito.caiyou.R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    btnWithdrawClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_has_problem, "field 'tvHasProblem' and method 'onViewClicked'");
    target.tvHasProblem = Utils.castView(view, com.elvito.caiyou.R.id.tv_has_problem, "field 'tvHasProblem'", TextView.class);
    tvHasProblemClickable = view;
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
    WithdrawNewActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBarView = null;
    target.ivBank = null;
    target.tvBankCard = null;
    target.tvBankNum = null;
    target.llBank = null;
    target.llTixianRule = null;
    target.etMoney = null;
    target.tvBalance = null;
    target.tvWithdrawals = null;
    target.btnWithdraw = null;
    target.tvHasProblem = null;

    // Listeners are removed through the views kept here, because the target's own fields have
    // already been set to null.
    llBankClickable.setOnClickListener(null);
    llBankClickable = null;
    llTixianRuleClickable.setOnClickListener(null);
    llTixianRuleClickable = null;
    tvWithdrawalsClickable.setOnClickListener(null);
    tvWithdrawalsClickable = null;
    btnWithdrawClickable.setOnClickListener(null);
    btnWithdrawClickable = null;
    tvHasProblemClickable.setOnClickListener(null);
    tvHasProblemClickable = null;
  }
}
