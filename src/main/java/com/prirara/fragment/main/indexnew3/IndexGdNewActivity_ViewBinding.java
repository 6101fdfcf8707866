/*
 * Binds IndexGdNewActivity's top bar, load-more list, swipe-refresh layout and loading layout, and
 * clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * views must already be in the content. Only topBarView uses the imported R; the rest name
 * com.elvito.caiyou.R explicitly.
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

public class IndexGdNewActivity_ViewBinding implements Unbinder {
  private IndexGdNewActivity target;

  @UiThread
  public IndexGdNewActivity_ViewBinding(IndexGdNewActivity target) {
    // The decor view holds whatever was set as content, so calling this before setContentView
    // makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexGdNewActivity_ViewBinding(IndexGdNewActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.load_more_listview, "field 'listView'", LoadMoreListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGdNewActivity target = this.target;
    // target is nulled just after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
  }
}
