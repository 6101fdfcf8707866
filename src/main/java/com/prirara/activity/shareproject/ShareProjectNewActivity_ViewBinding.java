/*
 * Connects ShareProjectNewActivity to its layout. The constructor looks up five required views,
 * stores them in the activity's fields, and attaches click listeners to five more views that
 * forward to onViewClicked. The clickable views are kept in fields so unbind can detach their
 * listeners and clear the activity's view fields. The constructor must run before the activity
 * uses those fields, and unbind may only run once.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ShareProjectNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ShareProjectNewActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131298886;
    private View view2131298843;
    private View view2131298844;
    private View view2131298887;
    private View view2131298885;

    @UiThread
    public ShareProjectNewActivity_ViewBinding(ShareProjectNewActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareProjectNewActivity_ViewBinding(final ShareProjectNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.recommon_prize_item, "method 'onViewClicked'");
        view2131298843 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.recommon_redproject_item, "method 'onViewClicked'");
        view2131298844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.recommon_setiment_item, "method 'onViewClicked'");
        view2131298887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.recommon_ruler_item, "method 'onViewClicked'");
        view2131298885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.recommon_search_img, "method 'onViewClicked'");
        view2131298886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                        target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareProjectNewActivity target = this.target;
        // A second call throws IllegalStateException because target was already set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.topBarView = null;
        target.swipeRefreshLayout = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.appbarlayout = null;

        // Removing each listener releases the anonymous listener object, which holds a reference
        // to target.
        view2131298843.setOnClickListener(null);
        view2131298843 = null;
        view2131298844.setOnClickListener(null);
        view2131298844 = null;
        view2131298887.setOnClickListener(null);
        view2131298887 = null;
        view2131298885.setOnClickListener(null);
        view2131298885 = null;
        view2131298886.setOnClickListener(null);
        view2131298886 = null;
    }
}
