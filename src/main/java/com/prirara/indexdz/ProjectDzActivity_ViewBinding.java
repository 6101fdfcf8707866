/*
 * Wires the activity's top bar and pager fields to views found by id in a given view tree, and
 * sets them back to null on unbind.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ProjectDzActivity_ViewBinding implements Unbinder {
    private ProjectDzActivity target;

    @UiThread
    public ProjectDzActivity_ViewBinding(ProjectDzActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDzActivity_ViewBinding(ProjectDzActivity target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or is of another type, so the layout must
        // contain both views.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDzActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
        target.viewPager = null;
    }
}
