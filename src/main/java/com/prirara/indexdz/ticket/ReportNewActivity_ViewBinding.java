/*
 * Connects ReportNewActivity's view fields to the views in its layout and releases them again.
 * Each view is looked up by id in a root view, which is the window's decor view by default, and is
 * stored straight into the activity's fields. unbind clears them all.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ReportNewActivity_ViewBinding implements Unbinder {
    private ReportNewActivity target;

    @UiThread
    public ReportNewActivity_ViewBinding(ReportNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportNewActivity_ViewBinding(ReportNewActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout;
        // the typed form also throws if the view has another class.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ReportNewActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;
        target.statusBarView = null;
    }
}
