/*
 * Binds the views of the SftMainActivity layout to the activity's fields and routes clicks on four
 * views to its onViewClick method. The constructor looks up each view under the given root. It
 * stores the matched views in the activity and keeps its own references to the clickable views.
 * unbind reverses this: it clears the activity fields, detaches the click listeners, and can run
 * only once per binding.
 */
package com.prirara.activity.recharge.sft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class SftMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is set to null there so that a second unbind call can be detected.
   */
  private SftMainActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners; the activity has no field
   * for them.
   */
  private View bankClickView;
  private View nextClickView;
  private View nextNewClickView;
  private View cancelTipClickView;

  @UiThread
  public SftMainActivity_ViewBinding(SftMainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SftMainActivity_ViewBinding(final SftMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted text names the field in that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_recharge_money, "field 'rechargeTv'", TextView.class);
    target.tipLl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_tip, "field 'tipLl'", LinearLayout.class);
    target.newCardLl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_ll_new_card, "field 'newCardLl'", LinearLayout.class);
    target.hasCardLl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_ll_has_card, "field 'hasCardLl'", LinearLayout.class);
    target.cardSp = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_sp_card, "field 'cardSp'", Spinner.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_et_card_no, "field 'cardNoEt'", EditText.class);
    target.cardNameEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_et_card_name, "field 'cardNameEt'", EditText.class);
    target.bankSp = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_sp_bank, "field 'bankSp'", Spinner.class);
    target.provinceSp = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_sp_pro, "field 'provinceSp'", Spinner.class);
    target.citySp = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_sp_city, "field 'citySp'", Spinner.class);
    target.topProgressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'topProgressBar'", SmoothProgressBar.class);
    target.mainSc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_sc_main, "field 'mainSc'", ScrollView.class);
    // All four click views share one handler, so SftMainActivity.onViewClick has to tell them
    // apart by view id.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_sft_bank, "method 'onViewClick'");
    bankClickView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive before the first one
    // has been handled, so doClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_next, "method 'onViewClick'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.id_btn_next_new, "method 'onViewClick'");
    nextNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_cancel_tip, "method 'onViewClick'");
    cancelTipClickView = view;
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
    SftMainActivity target = this.target;
    // A second unbind, or one after a failed construction, fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.rechargeTv = null;
    target.tipLl = null;
    target.newCardLl = null;
    target.hasCardLl = null;
    target.cardSp = null;
    target.cardNoEt = null;
    target.cardNameEt = null;
    target.bankSp = null;
    target.provinceSp = null;
    target.citySp = null;
    target.topProgressBar = null;
    target.mainSc = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    bankClickView.setOnClickListener(null);
    bankClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    nextNewClickView.setOnClickListener(null);
    nextNewClickView = null;
    cancelTipClickView.setOnClickListener(null);
    cancelTipClickView = null;
  }
}
