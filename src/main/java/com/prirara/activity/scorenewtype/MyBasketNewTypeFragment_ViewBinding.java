/*
 * Assigns MyBasketNewTypeFragment's list, no-data text and progress bar from the fragment's root
 * view, failing on a missing id or a wrong view type. unbind clears these three fields and throws
 * on a second call. No click listeners are set, so unbind has nothing else to detach.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class MyBasketNewTypeFragment_ViewBinding implements Unbinder {
  private MyBasketNewTypeFragment target;

  @UiThread
  public MyBasketNewTypeFragment_ViewBinding(MyBasketNewTypeFragment target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'refreshListView'", PullToRefreshListView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBasketNewTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.tv_nodata = null;
    target.progressBar = null;
  }
}
