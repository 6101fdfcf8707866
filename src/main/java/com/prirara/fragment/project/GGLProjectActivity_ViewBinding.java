/*
 * Connects GGLProjectActivity's annotated view fields to the views in its layout and releases them
 * again. The constructor looks up each view by id in a root view and assigns it, cast to the
 * field's type, to the matching field on the activity. unbind clears the same fields and drops the
 * activity reference, and it may run only once.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class GGLProjectActivity_ViewBinding implements Unbinder {
  private GGLProjectActivity target;

  @UiThread
  public GGLProjectActivity_ViewBinding(GGLProjectActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGLProjectActivity_ViewBinding(GGLProjectActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type, so the layout must contain every one of these ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // This id is taken from a different R class than the other views.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.projectInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.projectInfoTitleTv, "field 'projectInfoTitleTv'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.projectExpandTitleView = Utils.findRequiredViewAsType(source, R.id.projectExpandTitleView, "field 'projectExpandTitleView'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.projectExpandContentView = Utils.findRequiredViewAsType(source, R.id.projectExpandContentView, "field 'projectExpandContentView'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GGLProjectActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released while the activity object still exists.
    target.recyclerview = null;
    target.topBarView = null;
    target.tvGtype = null;
    target.tvTime = null;
    target.projectInfoTitleTv = null;
    target.tvBianhao = null;
    target.projectExpandTitleView = null;
    target.tvMoney = null;
    target.tvState = null;
    target.tvAward = null;
    target.projectExpandContentView = null;
    target.tvInfo = null;
    target.loadingLayout = null;
  }
}
