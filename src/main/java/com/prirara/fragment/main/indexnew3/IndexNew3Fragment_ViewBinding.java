/*
 * Looks up the fragment's views by id under a root view and stores them in the fragment's fields,
 * and `unbind` clears those fields again. The only constructor takes the root view from the
 * caller, normally the fragment's inflated layout, and `unbind` may run only once.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class IndexNew3Fragment_ViewBinding implements Unbinder {
    private IndexNew3Fragment target;

    @UiThread
    public IndexNew3Fragment_ViewBinding(IndexNew3Fragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing under `source` or the view has another
        // type.
        target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mzBannerView'", MZBannerView.class);
        target.llBannerContent = Utils.findRequiredViewAsType(source, R.id.ll_banner_content, "field 'llBannerContent'", LinearLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.tv_marguee_share, "field 'marqueeView'", MarqueeView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The status bar view is bound as a plain `View` with no type check, so any view kind may
        // carry this id.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexNew3Fragment target = this.target;
        // Calling `unbind` a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mzBannerView = null;
        target.llBannerContent = null;
        target.marqueeView = null;
        target.recyclerview = null;
        target.statusBarView = null;
        target.loadingLayout = null;
        target.swipeRefreshLayout = null;
    }
}
