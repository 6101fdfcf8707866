/*
 * Binds the SftSubmitActivity layout to the activity's fields and sends clicks on the code button
 * and the next button to its onViewClick. The constructor resolves each view under the given root
 * and keeps the two clickable views. unbind clears the activity fields and detaches both
 * listeners, and it throws if called a second time.
 */
package com.prirara.activity.recharge.sft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SftSubmitActivity_ViewBinding implements Unbinder {
  private SftSubmitActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View verCodeBtnView;
  private View nextClickView;

  @UiThread
  public SftSubmitActivity_ViewBinding(SftSubmitActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SftSubmitActivity_ViewBinding(final SftSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_card_no, "field 'cardNoTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank_name, "field 'bankTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.dateEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_date, "field 'dateEt'", EditText.class);
    target.cvv2Et = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_cvv2, "field 'cvv2Et'", EditText.class);
    target.verCodeEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_ver_code, "field 'verCodeEt'", EditText.class);
    // A single lookup serves both the verCodeBtn field and the click listener; castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_get_ver, "field 'verCodeBtn' and method 'onViewClick'");
    target.verCodeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_get_ver, "field 'verCodeBtn'", Button.class);
    verCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // creditLl is bound even for type 3 cards; the activity only hides it.
    target.creditLl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_credit_card, "field 'creditLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_next, "method 'onViewClick'");
    nextClickView = view;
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
    SftSubmitActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.cardNoTv = null;
    target.moneyTv = null;
    target.bankTv = null;
    target.phoneEt = null;
    target.dateEt = null;
    target.cvv2Et = null;
    target.verCodeEt = null;
    target.verCodeBtn = null;
    target.creditLl = null;

    // Removing the listeners releases their references to the activity.
    verCodeBtnView.setOnClickListener(null);
    verCodeBtnView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
