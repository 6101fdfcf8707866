/*
 * Binds IndexGDnewFragment's top bar, load-more list, swipe-refresh layout and loading layout from
 * an inflated root, and nulls them in unbind. Only topBarView uses the imported R, while the other
 * three ids name com.elvito.caiyou.R explicitly. All four ids must resolve to views in the same
 * root or the constructor throws.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.LoadMoreListView;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class IndexGDnewFragment_ViewBinding implements Unbinder {
  private IndexGDnewFragment target;

  @UiThread
  public IndexGDnewFragment_ViewBinding(IndexGDnewFragment target, View source) {
    this.target = target;

    // The lookup fails unless the view with this id is a TopBarView; the string only labels the
    // field in that error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.load_more_listview, "field 'listView'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGDnewFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
