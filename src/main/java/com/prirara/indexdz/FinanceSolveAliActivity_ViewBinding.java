/*
 * Fills FinanceSolveAliActivity's four view fields by looking up views by id, and sets them back
 * to null on unbind.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class FinanceSolveAliActivity_ViewBinding implements Unbinder {
    private FinanceSolveAliActivity target;

    @UiThread
    public FinanceSolveAliActivity_ViewBinding(FinanceSolveAliActivity target) {
        // Looks views up in the activity window's decor view, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinanceSolveAliActivity_ViewBinding(FinanceSolveAliActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceSolveAliActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared.
        this.target = null;

        target.recyclerview = null;
        target.tvNodata = null;
        target.swipeRefreshLayout = null;
        target.topBarView = null;
    }
}
