/*
 * Copies the three required views of a BasketLiveFragment layout into the fragment's fields by id,
 * and clears them again on unbind. unbind drops the target reference before it nulls the fields,
 * so a second call throws instead of reaching a detached fragment.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BasketLiveFragment_ViewBinding implements Unbinder {
  private BasketLiveFragment target;

  @UiThread
  public BasketLiveFragment_ViewBinding(BasketLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCompNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvCompNodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCompNodata = null;
    target.progressBar = null;
  }
}
