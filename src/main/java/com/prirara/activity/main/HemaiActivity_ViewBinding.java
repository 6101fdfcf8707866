/*
 * Binds the activity's top bar, loading layout and pull-to-refresh list to their view ids, looking
 * them up under a given root view. unbind clears these three fields again.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshExpandableListView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class HemaiActivity_ViewBinding implements Unbinder {
  private HemaiActivity target;

  @UiThread
  public HemaiActivity_ViewBinding(HemaiActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HemaiActivity_ViewBinding(HemaiActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException when a required view is missing or has another
    // type, so a layout change shows up at bind time.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.together_buy, "field 'refreshLv'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HemaiActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.loadingLayout = null;
    target.refreshLv = null;
  }
}
