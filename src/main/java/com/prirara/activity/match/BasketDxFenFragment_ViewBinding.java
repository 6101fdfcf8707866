/*
 * Connects the fragment's four view fields to the views in its inflated layout and releases them
 * again. The constructor looks each view up by id and expected type, and unbind nulls the fields
 * so the fragment stops holding those views; unbind may run only once per binding.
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

public class BasketDxFenFragment_ViewBinding implements Unbinder {
  private BasketDxFenFragment target;

  @UiThread
  public BasketDxFenFragment_ViewBinding(BasketDxFenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.llBasketDxfen = Utils.findRequiredViewAsType(source, R.id.ll_basket_dxfen, "field 'llBasketDxfen'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BasketDxFenFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.llBasketDxfen = null;
    target.tvNodata = null;
  }
}
