/*
 * Binds the six views of SelectProjectActivity by id into its fields, including the select-again
 * view, and clears them on unbind. The one-argument constructor searches the activity's window
 * decor view, and each lookup throws if the view is missing or has another type. unbind may run
 * only once: the first call nulls target and every view field, and a second call throws
 * IllegalStateException.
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

public class SelectProjectActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private SelectProjectActivity target;

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tvGtype = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_gtype, "field 'tvGtype'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSelectAgain = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select_again, "field 'tvSelectAgain'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, marking the binding as released.
        this.target = null;

        target.topBarView = null;
        target.tvGtype = null;
        target.tvTime = null;
        target.tvSelectAgain = null;
        target.recyclerview = null;
        target.tvNodata = null;
    }
}
