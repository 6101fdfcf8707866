/*
 * Binds the four views of SelectFinanceActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity's window decor view, and
 * each lookup throws if the view is missing or has another type. unbind may run only once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SelectFinanceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
     */
    private SelectFinanceActivity target;

    @UiThread
    public SelectFinanceActivity_ViewBinding(SelectFinanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectFinanceActivity_ViewBinding(SelectFinanceActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFinanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, marking the binding as released.
        this.target = null;

        target.topBarView = null;
        target.tvOrderType = null;
        target.recyclerview = null;
        target.tvNodata = null;
    }
}
