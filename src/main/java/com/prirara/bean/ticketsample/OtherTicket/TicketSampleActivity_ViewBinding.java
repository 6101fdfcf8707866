/*
 * Binds the activity's annotated view fields. The constructor finds each required view by id under
 * the given root and assigns it to the activity. unbind clears the same fields and can succeed
 * only once.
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

@SuppressWarnings("all")
public class TicketSampleActivity_ViewBinding implements Unbinder {
  private TicketSampleActivity target;

  @UiThread
  public TicketSampleActivity_ViewBinding(TicketSampleActivity target) {
    // With no explicit root, the window's decor view is searched, so views anywhere in the
    // activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketSampleActivity_ViewBinding(TicketSampleActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws at bind time. The message names the
    // field, so the activity never runs with a null binding.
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
    TicketSampleActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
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
