/*
 * Connects BasketEuroNewFragment's progress bar, list, container and no-data fields to the views
 * with matching ids in the inflated layout, and clears them on unbind. Each lookup requires its id
 * to exist with the stated type, and the quoted field name labels it.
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

public class BasketEuroNewFragment_ViewBinding implements Unbinder {
    private BasketEuroNewFragment target;

    @UiThread
    public BasketEuroNewFragment_ViewBinding(BasketEuroNewFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llBasketEuro = Utils.findRequiredViewAsType(source, R.id.ll_basket_euro, "field 'llBasketEuro'", LinearLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketEuroNewFragment target = this.target;
        // Because target is cleared just below, any repeated unbind call ends at this check with
        // an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null releases the fragment's hold on views of a layout that is
        // going away.
        target.progressBar = null;
        target.recyclerview = null;
        target.llBasketEuro = null;
        target.tvNodata = null;
    }
}
