/*
 * ButterKnife view binding for TicketDltActivity. The constructors look up each annotated view
 * under a root view and assign it to the activity's fields; unbind clears those fields and the
 * stored target, so it can run only once.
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

public class TicketDltActivity_ViewBinding implements Unbinder {
  private TicketDltActivity target;

  @UiThread
  public TicketDltActivity_ViewBinding(TicketDltActivity target) {
    // Uses the activity window's decor view as the root, so the lookup searches the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDltActivity_ViewBinding(TicketDltActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The top bar id comes from the com.elvito.caiyoudz R class, unlike the other ids, which come
    // from com.elvito.caiyou.R.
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
    TicketDltActivity target = this.target;
    // Target is null after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.topBarView = null;
    target.tv_sum = null;
    target.tv_all = null;
    target.ll_page_index = null;
    target.iv_pre = null;
    target.iv_next = null;
  }
}
