/*
 * Binds HistorySelectActivity's annotated view fields to views found in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view and
 * delegates to the two-argument one, which looks up each id as a required view of the given class.
 * unbind works once: it drops the target before nulling the fields, so a second call finds no
 * target and throws.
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

public class HistorySelectActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as cleared.
   */
  private HistorySelectActivity target;

  @UiThread
  public HistorySelectActivity_ViewBinding(HistorySelectActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySelectActivity_ViewBinding(HistorySelectActivity target, View source) {
    this.target = target;

    // topBarView is looked up through com.elvito.caiyoudz.R, while every other id comes from
    // com.elvito.caiyou.R, matching the annotations in the activity.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another class, so each id here must exist in the activity layout.
    target.tvJz = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jz, "field 'tvJz'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.tvBd = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bd, "field 'tvBd'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWei = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvChe = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_che, "field 'tvChe'", TextView.class);
    target.tvZhongjiang = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_zhongjiang, "field 'tvZhongjiang'", TextView.class);
    target.tvStartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_startpv, "field 'tvStartpv'", TextView.class);
    target.tvEndpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_endpv, "field 'tvEndpv'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.llstartpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_startpv, "field 'llstartpv'", LinearLayout.class);
    target.llendpv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_endpv, "field 'llendpv'", LinearLayout.class);
    target.tvGall = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_gall, "field 'tvGall'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvDlt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_dlt, "field 'tvDlt'", TextView.class);
    target.tvP3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_p3, "field 'tvP3'", TextView.class);
    target.tvP5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_p5, "field 'tvP5'", TextView.class);
    target.tvSsq = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ssq, "field 'tvSsq'", TextView.class);
    target.tvQxc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_qxc, "field 'tvQxc'", TextView.class);
    target.tvFc3d = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_fc3d, "field 'tvFc3d'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySelectActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind fail at once rather than null
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views; code that touches these fields after
    // unbind sees null.
    target.topBarView = null;
    target.tvJz = null;
    target.tvJl = null;
    target.tvBd = null;
    target.tvAll = null;
    target.tvWei = null;
    target.tvYi = null;
    target.tvChe = null;
    target.tvZhongjiang = null;
    target.tvStartpv = null;
    target.tvEndpv = null;
    target.tvCancel = null;
    target.tvComfirm = null;
    target.llstartpv = null;
    target.llendpv = null;
    target.tvGall = null;
    target.tvZc = null;
    target.tvDlt = null;
    target.tvP3 = null;
    target.tvP5 = null;
    target.tvSsq = null;
    target.tvQxc = null;
    target.tvFc3d = null;
  }
}
