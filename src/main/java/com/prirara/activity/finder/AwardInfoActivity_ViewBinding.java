/*
 * Binds AwardInfoActivity's title bar, RecyclerView, SwipeRefreshLayout and LoadingLayout from its
 * layout into the activity's fields; unbind sets them back to null. Every lookup is required, so a
 * view missing from the layout fails at binding rather than later, when initView uses it.
 */
package com.prirara.activity.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class AwardInfoActivity_ViewBinding implements Unbinder {
    private AwardInfoActivity target;



    @UiThread
    public AwardInfoActivity_ViewBinding(AwardInfoActivity target) {
        // With no source view given, the decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardInfoActivity_ViewBinding(final AwardInfoActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The cast type must match the LoadingLayout the activity expects, otherwise binding
        // throws here.
        target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardInfoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.loadingLayout = null;

    }
}
