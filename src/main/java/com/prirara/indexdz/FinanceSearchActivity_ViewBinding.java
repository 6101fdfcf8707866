/*
 * Performs the ButterKnife view injection for FinanceSearchActivity. The constructors look up each
 * bound view by id in a source view and assign it to the activity's field, and unbind clears those
 * fields again. The one-argument constructor searches the activity's decor view, so the layout
 * must already be set when it runs.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FinanceSearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the bindings as already cleared.
   */
  private FinanceSearchActivity target;

  @UiThread
  public FinanceSearchActivity_ViewBinding(FinanceSearchActivity target) {
    // The decor view is used as the root of the search, so every bound id must exist somewhere in
    // the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceSearchActivity_ViewBinding(FinanceSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvPj = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.tvCz = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cz, "field 'tvCz'", TextView.class);
    target.tvTk = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_tk, "field 'tvTk'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWei = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvStartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_startpv, "field 'tvStartpv'", TextView.class);
    target.tvEndpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_endpv, "field 'tvEndpv'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.llstartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_startpv, "field 'llstartpv'", LinearLayout.class);
    target.llendpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_endpv, "field 'llendpv'", LinearLayout.class);
    target.tvAlipj = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_alipj, "field 'tvAlipj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceSearchActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity code must not touch any bound view until a new binding
    // is made.
    target.topBarView = null;
    target.tvPj = null;
    target.tvCz = null;
    target.tvTk = null;
    target.tvAll = null;
    target.tvWei = null;
    target.tvYi = null;
    target.tvStartpv = null;
    target.tvEndpv = null;
    target.tvCancel = null;
    target.tvComfirm = null;
    target.llstartpv = null;
    target.llendpv = null;
    target.tvAlipj = null;
  }
}
