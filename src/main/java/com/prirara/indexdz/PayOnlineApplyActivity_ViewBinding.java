/*
 * Fills twelve view fields of PayOnlineApplyActivity from a view tree and nulls them again on
 * unbind. These include the top bar, four RecyclerViews, the bank-card and email inputs and the
 * commit view. Each lookup is required, so the layout must define every id here with a matching
 * view type, or construction throws. After unbind, the target is dropped and a repeat call throws.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PayOnlineApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is held only until unbind, which sets it to null.
   */
  private PayOnlineApplyActivity target;

  @UiThread
  public PayOnlineApplyActivity_ViewBinding(PayOnlineApplyActivity target) {
    // The window's decor view is the search root here, so the activity's content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOnlineApplyActivity_ViewBinding(PayOnlineApplyActivity target, View source) {
    this.target = target;

    // A failed lookup throws with "field 'name'" in its message, which names the field whose id or
    // type does not match the layout.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llPartSelect = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_part_select, "field 'llPartSelect'", LinearLayout.class);
    // The four lists are looked up by separate ids, recyclerview1 to recyclerview4, so each one
    // must exist on its own in the layout.
    target.recyclerview1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.recyclerview3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
    target.recyclerview4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview4, "field 'recyclerview4'", RecyclerView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bankcard, "field 'tvBankCard'", TextView.class);
    target.llBankcardSelect = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_bankcard_select, "field 'llBankcardSelect'", LinearLayout.class);
    target.etBankcardno = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_bankcardno, "field 'etBankcardno'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnlineApplyActivity target = this.target;
    // Guards against a double unbind; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer holds the views
    // after unbind.
    target.topBarView = null;
    target.tvAddress = null;
    target.llPartSelect = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.recyclerview3 = null;
    target.recyclerview4 = null;
    target.tvBankCard = null;
    target.llBankcardSelect = null;
    target.etBankcardno = null;
    target.etEmail = null;
    target.tvCommit = null;
  }
}
