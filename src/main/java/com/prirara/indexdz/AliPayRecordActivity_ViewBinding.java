/*
 * Butter Knife binding for AliPayRecordActivity: it finds the top bar, list, content container,
 * no-data text and refresh layout in the activity's view tree and assigns them to its fields, then
 * nulls them on unbind. The topBarView id resolves through com.elvito.caiyoudz.R and the rest
 * through com.elvito.caiyou.R, as in the activity's annotations.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class AliPayRecordActivity_ViewBinding implements Unbinder {
  private AliPayRecordActivity target;

  @UiThread
  public AliPayRecordActivity_ViewBinding(AliPayRecordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayRecordActivity_ViewBinding(AliPayRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view's type differs from the
    // field's type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliPayRecordActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so callbacks that run later must not touch
    // them.
    target.topBarView = null;
    target.recyclerview = null;
    target.llContent = null;
    target.tvNodata = null;
    target.swipeRefreshLayout = null;
  }
}
