/*
 * Binds DzBetRecordActivity's three view fields by id from a root view and clears them again on
 * unbind.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class DzBetRecordActivity_ViewBinding implements Unbinder {
  private DzBetRecordActivity target;

  @UiThread
  public DzBetRecordActivity_ViewBinding(DzBetRecordActivity target) {
    // With no root given, searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzBetRecordActivity_ViewBinding(DzBetRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // activity never holds a wrong view.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzBetRecordActivity target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerview = null;
    target.tvNodata = null;
  }
}
