/*
 * Connects BasketEuroFragment's four view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind. The constructor requires each id to be present with the
 * stated type, and the quoted field names label each lookup.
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

public class BasketEuroFragment_ViewBinding implements Unbinder {
    private BasketEuroFragment target;

    @UiThread
    public BasketEuroFragment_ViewBinding(BasketEuroFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
        target.llBasketEuro = Utils.findRequiredViewAsType(source, R.id.ll_basket_euro, "field 'llBasketEuro'", LinearLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketEuroFragment target = this.target;
        // Clearing target first makes a second unbind call fail here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from a layout that is being
        // torn down.
        target.recyclerView = null;
        target.progressBar = null;
        target.llBasketEuro = null;
        target.tvNodata = null;
    }
}
