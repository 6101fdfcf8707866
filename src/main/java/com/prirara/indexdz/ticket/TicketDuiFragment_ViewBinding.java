/*
 * Binds the swipe-refresh layout and recycler view of a TicketDuiFragment from its view, and
 * releases them on unbind.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketDuiFragment_ViewBinding implements Unbinder {
  private TicketDuiFragment target;

  @UiThread
  public TicketDuiFragment_ViewBinding(TicketDuiFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type, so source
    // must hold the fragment's layout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDuiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above instead of
    // running again.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
