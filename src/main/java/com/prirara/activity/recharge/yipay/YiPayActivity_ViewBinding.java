/*
 * Binds the views of a YiPayActivity layout to the activity's fields and sends clicks on three
 * buttons to its onViewClick method. The constructor looks up each view under the given source
 * root and fails if any is absent. It keeps the three clickable views so that unbind can detach
 * their listeners later. unbind may run only once after construction: it nulls the activity's view
 * fields and the listeners, and a second call throws.
 */
package com.prirara.activity.recharge.yipay;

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

public class YiPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private YiPayActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the next two fields
   * serve the same purpose.
   */
  private View view2131296495;

  private View view2131297091;

  private View view2131299629;

  @UiThread
  public YiPayActivity_ViewBinding(YiPayActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiPayActivity_ViewBinding(final YiPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string only names the field in that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The field ids come from the com.elvito.caiyou R class while topBarView uses the imported
    // com.elvito.caiyoudz R; a missing id in either layout throws IllegalStateException here.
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
    // Looked up without a type check because this view is only used for its click listener and is
    // not stored on the activity.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_next, "method 'onViewClick'");
    view2131296495 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, which tells them apart by the id of p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.id_btn_next_new, "method 'onViewClick'");
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_cancel_tip, "method 'onViewClick'");
    view2131299629 = view;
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
    YiPayActivity target = this.target;
    // Stops a second unbind before it reaches the listener fields below, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity; any later use of them in
    // the activity would throw NullPointerException.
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

    // Removing each listener drops the anonymous class that holds the activity as target.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131299629.setOnClickListener(null);
    view2131299629 = null;
  }
}
