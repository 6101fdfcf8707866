/*
 * Assigns the activity's title bar, tab layout and pager fields from its view tree and clears them
 * again in unbind.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class MoneyRecordNewActivity_ViewBinding implements Unbinder {
    private MoneyRecordNewActivity target;

    @UiThread
    public MoneyRecordNewActivity_ViewBinding(MoneyRecordNewActivity target) {
        // Views are searched from the window's decor view, so the activity's layout must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyRecordNewActivity_ViewBinding(MoneyRecordNewActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.xtablayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyRecordNewActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.xtablayout = null;
        target.viewpager = null;
    }
}
