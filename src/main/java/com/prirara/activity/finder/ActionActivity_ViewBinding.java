/*
 * Looks up ActionActivity's title bar, list and no-data image in its layout and assigns them to
 * the activity's fields; unbind nulls those fields again. No click listeners are attached here,
 * because item clicks are set up in the activity's bindEvent.
 */
package com.prirara.activity.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ActionActivity_ViewBinding implements Unbinder {
    private ActionActivity target;



    @UiThread
    public ActionActivity_ViewBinding(ActionActivity target) {
        // Lookups use the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActionActivity_ViewBinding(final ActionActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.listView, "field 'listView'", ListView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_nodata, "field 'ivNoData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.listView = null;
        target.ivNoData = null;

    }
}
