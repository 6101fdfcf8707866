/*
 * Connects `MsgRecordActivity`'s three view fields to views found by id under a root view, and
 * clears them on `unbind`. `findRequiredViewAsType` throws when an id is missing or the view has
 * another type, so the layout must contain all three. The single-argument constructor uses the
 * window's decor view as the lookup root. Fields must not be used after `unbind`, since they are
 * set back to null.
 */
package com.prirara.activity.record.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the views of MsgRecordActivity to its fields. Here topBarView uses the imported caiyoudz R
 * class, and the other two ids use com.elvito.caiyou.R.
 */
public class MsgRecordActivity_ViewBinding implements Unbinder {
  private MsgRecordActivity target;

  @UiThread
  public MsgRecordActivity_ViewBinding(MsgRecordActivity target) {
    // Searching from the decor view covers everything set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgRecordActivity_ViewBinding(MsgRecordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.lv_refresh, "field 'refreshLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRecordActivity target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.loadingLayout = null;
    target.refreshLv = null;
  }
}
