/*
 * Copies the four required views of a BasketRangqFragment layout into the fragment's fields by id,
 * and clears them on unbind. Each lookup throws if its id is absent or has another view type.
 * unbind drops the target before nulling the fields, so a repeated unbind throws instead of
 * touching the fragment again.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BasketRangqFragment_ViewBinding implements Unbinder {
  private BasketRangqFragment target;

  @UiThread
  public BasketRangqFragment_ViewBinding(BasketRangqFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.llBasketRangq = Utils.findRequiredViewAsType(source, R.id.ll_basket_rangq, "field 'llBasketRangq'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketRangqFragment target = this.target;
    // The null target is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.llBasketRangq = null;
    target.tvNodata = null;
  }
}
