/*
 * Binds TicketActivity's top bar, ticket RecyclerView and after-tax prize TextView to views found
 * by id under a source view, which defaults to the window's decor view. Each lookup fails if the
 * id is missing or the view has another type, so the layout must contain all three. unbind nulls
 * the fields and throws if it is called a second time.
 */
package com.prirara.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_ticketview = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ticketview, "field 'tv_ticketview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // Clearing target below is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.recyclerView = null;
    target.tv_ticketview = null;
  }
}
