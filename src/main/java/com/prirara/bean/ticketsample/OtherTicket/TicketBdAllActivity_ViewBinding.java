/*
 * Assigns each annotated view field of the activity from its layout by id, and sets those fields
 * back to null on unbind.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class TicketBdAllActivity_ViewBinding implements Unbinder {
  private TicketBdAllActivity target;

  @UiThread
  public TicketBdAllActivity_ViewBinding(TicketBdAllActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketBdAllActivity_ViewBinding(TicketBdAllActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch shows up at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ll_page_index = Utils.findRequiredViewAsType(source, R.id.ll_page_index, "field 'll_page_index'", LinearLayout.class);
    target.iv_pre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'iv_pre'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketBdAllActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.recyclerview = null;
    target.topBarView = null;
    target.tv_sum = null;
    target.tv_all = null;
    target.ll_page_index = null;
    target.iv_pre = null;
    target.iv_next = null;
  }
}
