/*
 * Butter Knife binding for OrderStatusActivity, holding only the top bar. The constructor looks it
 * up in the given view and stores it, and unbind clears it. A missing or wrongly typed view throws
 * at construction.
 */
package com.prirara.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
    private OrderStatusActivity target;

    @UiThread
    public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
        // Without a view argument, the decor view of the activity's window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStatusActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
    }
}
