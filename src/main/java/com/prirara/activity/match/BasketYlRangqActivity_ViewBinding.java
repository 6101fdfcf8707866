/*
 * ButterKnife binding for BasketYlRangqActivity. It finds the top bar and both RecyclerViews
 * inside a root view and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BasketYlRangqActivity_ViewBinding implements Unbinder {
    private BasketYlRangqActivity target;

    @UiThread
    public BasketYlRangqActivity_ViewBinding(BasketYlRangqActivity target) {
        // When no root is passed, the activity window's decor view is used for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasketYlRangqActivity_ViewBinding(BasketYlRangqActivity target, View source) {
        this.target = target;

        // All three lookups are required, so a missing view or a view of the wrong type makes
        // findRequiredViewAsType throw with the quoted field name.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.rvTitle = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasketYlRangqActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.rvTitle = null;
        target.rvContent = null;
    }
}
