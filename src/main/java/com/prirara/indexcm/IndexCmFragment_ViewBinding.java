/*
 * Binds the views of a fragment's inflated layout into the fragment's fields and later releases
 * them, in the ButterKnife Unbinder style. The constructor looks up each field by resource id
 * inside the given root view and assigns it straight onto the target. unbind nulls the same fields
 * and drops the target reference. The two methods must stay in step: a field added to one belongs
 * in the other, and unbind may run only once per binding object.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

/**
 * Holds no views of its own, because every bound reference lives on the target fragment. Those
 * fields must therefore be visible within the package for the direct assignments below to compile.
 */
public class IndexCmFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null afterwards marks this binding as spent.
   */
  private IndexCmFragment target;

  /**
   * Must run on the main thread after inflation, with source as a root that contains every id
   * listed below. A lookup throws an exception naming the field if its id is absent or its view
   * has another type. One failure aborts the binding and leaves the fields assigned before it set.
   */
  @UiThread
  public IndexCmFragment_ViewBinding(IndexCmFragment target, View source) {
    this.target = target;

    // The string argument is used only in the error message, so it should match the field name for
    // a useful failure.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // This id is taken from the com.elvito.caiyoudz R class, not the com.elvito.caiyou R
    // class used for every other lookup, so the layout must carry the id from that package.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", ImageView.class);
    target.llJz = Utils.findRequiredViewAsType(source, R.id.ll_jz, "field 'llJz'", LinearLayout.class);
    target.llJl = Utils.findRequiredViewAsType(source, R.id.ll_jl, "field 'llJl'", LinearLayout.class);
    target.llBd = Utils.findRequiredViewAsType(source, R.id.ll_bd, "field 'llBd'", LinearLayout.class);
    target.llZc = Utils.findRequiredViewAsType(source, R.id.ll_zc, "field 'llZc'", LinearLayout.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvJzhh = Utils.findRequiredViewAsType(source, R.id.tv_jzhh, "field 'tvJzhh'", TextView.class);
    target.tvJzspf = Utils.findRequiredViewAsType(source, R.id.tv_jzspf, "field 'tvJzspf'", TextView.class);
    target.tvJzrqspf = Utils.findRequiredViewAsType(source, R.id.tv_jzrqspf, "field 'tvJzrqspf'", TextView.class);
    target.tvJzbqc = Utils.findRequiredViewAsType(source, R.id.tv_jzbqc, "field 'tvJzbqc'", TextView.class);
    target.tvJzjqs = Utils.findRequiredViewAsType(source, R.id.tv_jzjqs, "field 'tvJzjqs'", TextView.class);
    target.tvJzcbf = Utils.findRequiredViewAsType(source, R.id.tv_jzcbf, "field 'tvJzcbf'", TextView.class);
    target.tvJlhh = Utils.findRequiredViewAsType(source, R.id.tv_jlhh, "field 'tvJlhh'", TextView.class);
    target.tvJlsf = Utils.findRequiredViewAsType(source, R.id.tv_jlsf, "field 'tvJlsf'", TextView.class);
    target.tvJlrfsf = Utils.findRequiredViewAsType(source, R.id.tv_jlrfsf, "field 'tvJlrfsf'", TextView.class);
    target.tvJlsfc = Utils.findRequiredViewAsType(source, R.id.tv_jlsfc, "field 'tvJlsfc'", TextView.class);
    target.tvJldxf = Utils.findRequiredViewAsType(source, R.id.tv_jldxf, "field 'tvJldxf'", TextView.class);
    target.tvBdspf = Utils.findRequiredViewAsType(source, R.id.tv_bdspf, "field 'tvBdspf'", TextView.class);
    target.tvBdcbf = Utils.findRequiredViewAsType(source, R.id.tv_bdcbf, "field 'tvBdcbf'", TextView.class);
    target.tvBdsxds = Utils.findRequiredViewAsType(source, R.id.tv_bdsxds, "field 'tvBdsxds'", TextView.class);
    target.tvBdbqc = Utils.findRequiredViewAsType(source, R.id.tv_bdbqc, "field 'tvBdbqc'", TextView.class);
    target.tvBdzjq = Utils.findRequiredViewAsType(source, R.id.tv_bdzjq, "field 'tvBdzjq'", TextView.class);
    target.tvBdsfgg = Utils.findRequiredViewAsType(source, R.id.tv_bdsfgg, "field 'tvBdsfgg'", TextView.class);
    target.tvZcrx9 = Utils.findRequiredViewAsType(source, R.id.tv_zcrx9, "field 'tvZcrx9'", TextView.class);
    target.tvZcsfc = Utils.findRequiredViewAsType(source, R.id.tv_zcsfc, "field 'tvZcsfc'", TextView.class);
    target.tvZcbqc = Utils.findRequiredViewAsType(source, R.id.tv_zcbqc, "field 'tvZcbqc'", TextView.class);
    target.tvZcjqc = Utils.findRequiredViewAsType(source, R.id.tv_zcjqc, "field 'tvZcjqc'", TextView.class);
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    // The field is ivUserHead but the id is iv_userhead. Only the id has to match the layout, so
    // renaming either side means checking the other.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserHead'", ImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    // Field tvMoblie is bound from id tv_mobile, and only the id spelling must agree with the
    // layout.
    target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMoblie'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tvCdname = Utils.findRequiredViewAsType(source, R.id.tv_cdname, "field 'tvCdname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's old view hierarchy be collected while the fragment
    // instance lives on. Every field bound in the constructor appears here, in the same order.
    target.tvAddress = null;
    target.llWechat = null;
    target.llAlipay = null;
    target.llPhone = null;
    target.topBarView = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appbarlayout = null;
    target.ivOriginal = null;
    target.llJz = null;
    target.llJl = null;
    target.llBd = null;
    target.llZc = null;
    target.llOriginal = null;
    target.ivExpand = null;
    target.tvJzhh = null;
    target.tvJzspf = null;
    target.tvJzrqspf = null;
    target.tvJzbqc = null;
    target.tvJzjqs = null;
    target.tvJzcbf = null;
    target.tvJlhh = null;
    target.tvJlsf = null;
    target.tvJlrfsf = null;
    target.tvJlsfc = null;
    target.tvJldxf = null;
    target.tvBdspf = null;
    target.tvBdcbf = null;
    target.tvBdsxds = null;
    target.tvBdbqc = null;
    target.tvBdzjq = null;
    target.tvBdsfgg = null;
    target.tvZcrx9 = null;
    target.tvZcsfc = null;
    target.tvZcbqc = null;
    target.tvZcjqc = null;
    target.llExpand = null;
    target.ivUserHead = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvMoblie = null;
    target.imageview = null;
    target.tvCdname = null;
  }
}
