/*
 * Butter Knife view binding for EditBankActivity. The constructor looks up every bound view by id
 * in the source view and assigns it to the activity's fields; a missing view makes the lookup
 * throw. It also attaches a debounced click listener to the submit button that forwards to
 * onViewClick. unbind clears those fields and the listener, and it can run only once.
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

/**
 * target is kept so that unbind can null its fields; submitBtnView is kept so that its listener
 * can be removed.
 */
public class EditBankActivity_ViewBinding implements Unbinder {
  private EditBankActivity target;

  private View submitBtnView;

  @UiThread
  public EditBankActivity_ViewBinding(EditBankActivity target) {
    // With no source given, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankActivity_ViewBinding(final EditBankActivity target, View source) {
    this.target = target;

    View view;
    target.llChiKaRen = Utils.findRequiredViewAsType(source, R.id.ll_chikaren, "field 'llChiKaRen'", LinearLayout.class);
    target.tvChiKaRen = Utils.findRequiredViewAsType(source, R.id.tv_chikaren, "field 'tvChiKaRen'", TextView.class);
    target.ivBarsBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bars_back, "field 'ivBarsBack'", ImageView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'ivRightImg'", ImageView.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.id_et_card_no, "field 'cardNoEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.id_et_card_name, "field 'bankNameEt'", EditText.class);
    target.bankCodeSpin = Utils.findRequiredViewAsType(source, R.id.id_sp_bank, "field 'bankCodeSpin'", Spinner.class);
    target.provSpin = Utils.findRequiredViewAsType(source, R.id.id_sp_pro, "field 'provSpin'", Spinner.class);
    target.citySpin = Utils.findRequiredViewAsType(source, R.id.id_sp_city, "field 'citySpin'", Spinner.class);
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topProgressBar'", SmoothProgressBar.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'contentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClick'");
    submitBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps one tap from sending the
    // edit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBankActivity target = this.target;
    // target is nulled first, so a second call to unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChiKaRen = null;
    target.tvChiKaRen = null;
    target.ivBarsBack = null;
    target.ivRightImg = null;
    target.cardNoEt = null;
    target.bankNameEt = null;
    target.bankCodeSpin = null;
    target.provSpin = null;
    target.citySpin = null;
    target.topProgressBar = null;
    target.contentLl = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
