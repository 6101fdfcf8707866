/*
 * Binds seventeen views of JzJlDetailFragment by looking each id up under the given root view and
 * assigning it to the matching field, and sets them all back to null on unbind. The fragment has
 * to pass its own inflated root as source, since no constructor falls back to the window. Each
 * lookup goes through findRequiredViewAsType, which throws when an id is missing or the view is of
 * another type.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class JzJlDetailFragment_ViewBinding implements Unbinder {
  private JzJlDetailFragment target;

  @UiThread
  public JzJlDetailFragment_ViewBinding(JzJlDetailFragment target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure. Fields assigned before it stay set,
    // and later ones stay unassigned.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Four of these fields receive an AutofitTextView. Each field's declared type in the fragment
    // must be that class or a supertype of it, or the assignment will not compile.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AutofitTextView.class);
    target.tvMoneyYuce = Utils.findRequiredViewAsType(source, R.id.tv_money_yuce, "field 'tvMoneyYuce'", AutofitTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AutofitTextView.class);
    target.tvStateFlag = Utils.findRequiredViewAsType(source, R.id.tv_state_flag, "field 'tvStateFlag'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.ivIsaward = Utils.findRequiredViewAsType(source, R.id.iv_isaward, "field 'ivIsaward'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", AutofitTextView.class);
    target.tvTimeHid = Utils.findRequiredViewAsType(source, R.id.tv_time_hid, "field 'tvTimeHid'", TextView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeJiezhi = Utils.findRequiredViewAsType(source, R.id.tv_time_jiezhi, "field 'tvTimeJiezhi'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzJlDetailFragment target = this.target;
    // target is cleared before the fields, so any repeat call to unbind throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the views. After unbind the fragment
    // must not touch them until a new binding is created.
    target.llContent = null;
    target.swipeRefreshLayout = null;
    target.tvGtype = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvMoneyYuce = null;
    target.tvState = null;
    target.tvStateFlag = null;
    target.tvTicket = null;
    target.recyclerview = null;
    target.nestedscrollview = null;
    target.ivIsaward = null;
    target.tvInfo = null;
    target.tvTimeHid = null;
    target.tvTimeTouzhu = null;
    target.tvTimeJiezhi = null;
    target.tvTimeChu = null;
  }
}
