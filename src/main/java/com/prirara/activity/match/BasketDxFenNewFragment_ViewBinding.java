/*
 * Connects progressBar, recyclerview, llBasketEuro and tvNodata in the fragment to the views of
 * its inflated layout and clears them again. The constructor resolves each view by id and type,
 * and unbind nulls the fields once so the fragment no longer references them.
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

public class BasketDxFenNewFragment_ViewBinding implements Unbinder {
  private BasketDxFenNewFragment target;

  @UiThread
  public BasketDxFenNewFragment_ViewBinding(BasketDxFenNewFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view found is not of the
    // requested type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llBasketEuro = Utils.findRequiredViewAsType(source, R.id.ll_basket_euro, "field 'llBasketEuro'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BasketDxFenNewFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerview = null;
    target.llBasketEuro = null;
    target.tvNodata = null;
  }
}
