/*
 * Copies the four required views of a BasketRangqNewFragment layout into the fragment's fields by
 * id, and nulls them on unbind. A lookup throws when its id is absent or the view type differs.
 * The target reference is cleared first, so calling unbind twice throws IllegalStateException
 * rather than touching the fragment again.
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

public class BasketRangqNewFragment_ViewBinding implements Unbinder {
  private BasketRangqNewFragment target;

  @UiThread
  public BasketRangqNewFragment_ViewBinding(BasketRangqNewFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llBasketEuro = Utils.findRequiredViewAsType(source, R.id.ll_basket_euro, "field 'llBasketEuro'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketRangqNewFragment target = this.target;
    // A null target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerview = null;
    target.llBasketEuro = null;
    target.tvNodata = null;
  }
}
