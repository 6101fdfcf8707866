/*
 * Binds IndexCZnewFragment's four annotated view fields by looking up their ids in an inflated
 * root view, and clears them again in unbind. Each lookup fails if its id is missing or the view
 * has another type. After unbind the target reference is null, so a second unbind throws.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class IndexCZnewFragment_ViewBinding implements Unbinder {
  private IndexCZnewFragment target;

  @UiThread
  public IndexCZnewFragment_ViewBinding(IndexCZnewFragment target, View source) {
    this.target = target;

    // The field-name string is used only in the error message when the view is missing or of the
    // wrong class.
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mzBannerView'", MZBannerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.tv_marguee_share, "field 'marqueeView'", MarqueeView.class);
    target.gvGame = Utils.findRequiredViewAsType(source, R.id.gv_game, "field 'gvGame'", LinearGridView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCZnewFragment target = this.target;
    // Guards against unbinding twice; target is nulled first, so the check trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzBannerView = null;
    target.marqueeView = null;
    target.gvGame = null;
    target.loadingLayout = null;
  }
}
