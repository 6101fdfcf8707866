/*
 * Connects a TicketPai3Activity to its layout. The constructors look up seven views by id under a
 * source view, the window's decor view by default, and store them in the activity's fields; each
 * lookup fails if the view is absent or has another type. unbind nulls those fields and the stored
 * target, so it can run only once per binding.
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

public class TicketPai3Activity_ViewBinding implements Unbinder {
  private TicketPai3Activity target;

  @UiThread
  public TicketPai3Activity_ViewBinding(TicketPai3Activity target) {
    // The views must already be in the window when this runs, since the lookup starts at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketPai3Activity_ViewBinding(TicketPai3Activity target, View source) {
    this.target = target;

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
    TicketPai3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so a repeated unbind hits the
    // check above.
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
