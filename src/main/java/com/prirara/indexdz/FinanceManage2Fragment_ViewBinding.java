/*
 * A ButterKnife binder copies each view of FinanceManage2Fragment's layout into the fragment's
 * fields, then clears them again. The constructor must run with the inflated root as source before
 * the fragment touches any bound field. unbind may run only once per instance.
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

public class FinanceManage2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, so it also serves as the already-unbound
   * flag.
   */
  private FinanceManage2Fragment target;

  @UiThread
  public FinanceManage2Fragment_ViewBinding(FinanceManage2Fragment target, View source) {
    this.target = target;

    // topBarView is resolved from this file's imported R while the rest use
    // com.elvito.caiyou.R; both must contain the ids or binding fails.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view is not
    // of the named class, so each of these ids must be present in the layout.
    target.tvNum1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.llAliPai = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ali_pai, "field 'llAliPai'", LinearLayout.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llAliTui = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ali_tui, "field 'llAliTui'", LinearLayout.class);
    target.llAliHe = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ali_he, "field 'llAliHe'", LinearLayout.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.llCmPai = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_cm_pai, "field 'llCmPai'", LinearLayout.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.llCmChong = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_cm_chong, "field 'llCmChong'", LinearLayout.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_num5, "field 'tvNum5'", TextView.class);
    target.llCmTi = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_cm_ti, "field 'llCmTi'", LinearLayout.class);
    // statusBarView is fetched as a plain View, so no class check applies to it.
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
    target.tvNo1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_1, "field 'tvNo1'", TextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_2, "field 'tvNo2'", TextView.class);
    target.tvNo3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_3, "field 'tvNo3'", TextView.class);
    target.tvNo4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_4, "field 'tvNo4'", TextView.class);
    target.tvNo5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_no_5, "field 'tvNo5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceManage2Fragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view references after
    // unbinding.
    target.topBarView = null;
    target.tvNum1 = null;
    target.llAliPai = null;
    target.tvNum2 = null;
    target.llAliTui = null;
    target.llAliHe = null;
    target.tvNum3 = null;
    target.llCmPai = null;
    target.tvNum4 = null;
    target.llCmChong = null;
    target.tvNum5 = null;
    target.llCmTi = null;
    target.statusBarView = null;
    target.tvNo1 = null;
    target.tvNo2 = null;
    target.tvNo3 = null;
    target.tvNo4 = null;
    target.tvNo5 = null;
  }
}
