/*
 * Looks up the activity's views by id under a root view, casts each one to its declared type and
 * stores it in a field of the activity, and `unbind` later sets those same fields back to null.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches a root view given by the caller. `unbind` may run only once per binding, and the fields
 * are usable only between construction and that call.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.SearchEditText;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class IndexHmNewActivity_ViewBinding implements Unbinder {
    private IndexHmNewActivity target;

    @UiThread
    public IndexHmNewActivity_ViewBinding(IndexHmNewActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexHmNewActivity_ViewBinding(IndexHmNewActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under `source` or the view has another
        // type, so a layout change that drops one of these ids breaks construction.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", SearchEditText.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", NestedScrollView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
        // This id is resolved through `com.elvito.caiyoudz.R`, not through the imported `R` that
        // every other lookup here uses.
        target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.iv_index_play = Utils.findRequiredViewAsType(source, R.id.iv_index_play, "field 'iv_index_play'", ImageView.class);
        target.ll_select_title = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'll_select_title'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexHmNewActivity target = this.target;
        // A second call to `unbind` throws here, because the first call already set `target` to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity after this call.
        this.target = null;

        target.recyclerview = null;
        target.tv_select_type = null;
        target.iv_select = null;
        target.searchEt = null;
        target.ll_nodata = null;
        target.viewpager = null;
        target.appBarLayout = null;
        target.loadingLayout = null;
        target.topBarView = null;
        target.iv_index_play = null;
        target.ll_select_title = null;
    }
}
