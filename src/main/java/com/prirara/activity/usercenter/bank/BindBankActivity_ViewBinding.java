/*
 * Connects BindBankActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id, casts it and assigns it to the activity, and
 * sends clicks on the back arrow and the submit button to onViewClick through a debouncing
 * listener. unbind reverses this by nulling the fields and clearing both listeners; a second call
 * throws IllegalStateException.
 */
package com.prirara.activity.usercenter.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBarsBackView;

  private View submitBtnView;

  /**
   * The window's decor view is the search root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    target.llChiKaRen = Utils.findRequiredViewAsType(source, R.id.ll_chikaren, "field 'llChiKaRen'", LinearLayout.class);
    target.tvChiKaRen = Utils.findRequiredViewAsType(source, R.id.tv_chikaren, "field 'tvChiKaRen'", TextView.class);
    View view;
    // The back arrow is both bound to a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bars_back, "field 'ivBarsBack' and method 'onViewClick'");
    target.ivBarsBack = Utils.castView(view, R.id.iv_navigation_bars_back, "field 'ivBarsBack'", ImageView.class);
    ivBarsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topProgressBar'", SmoothProgressBar.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'contentLl'", LinearLayout.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.id_et_card_no, "field 'cardNoEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.id_et_card_name, "field 'bankNameEt'", EditText.class);
    target.bankCodeSpin = Utils.findRequiredViewAsType(source, R.id.id_sp_bank, "field 'bankCodeSpin'", Spinner.class);
    target.provSpin = Utils.findRequiredViewAsType(source, R.id.id_sp_pro, "field 'provSpin'", Spinner.class);
    target.citySpin = Utils.findRequiredViewAsType(source, R.id.id_sp_city, "field 'citySpin'", Spinner.class);
    // The submit button has no field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClick'");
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
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.llChiKaRen = null;
    target.tvChiKaRen = null;
    target.ivBarsBack = null;
    target.topProgressBar = null;
    target.contentLl = null;
    target.cardNoEt = null;
    target.bankNameEt = null;
    target.bankCodeSpin = null;
    target.provSpin = null;
    target.citySpin = null;

    ivBarsBackView.setOnClickListener(null);
    ivBarsBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
