/*
 * Wires FollowSdDetailActivity's annotated fields to views found under a source view and routes
 * taps on the back and edit buttons to onViewClicked. The one-argument constructor uses the
 * activity's decor view as the source, so it must run after the layout is set. unbind reverses
 * these steps: it nulls the view fields, detaches both click listeners and refuses a second call.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class FollowSdDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the binding as cleared.
   */
  private FollowSdDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View backButtonView;
  private View editButtonView;

  @UiThread
  public FollowSdDetailActivity_ViewBinding(FollowSdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowSdDetailActivity_ViewBinding(final FollowSdDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent. Every bound id
    // must therefore exist in the layout the activity sets.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener lets one click through and ignores further clicks until a reset
    // posted to the main thread runs. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'userTitleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.btn_edit, "field 'editBtn'", Button.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'gameTypeTv'", TextView.class);
    target.onesBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_ones_buy_scop, "field 'onesBuyTv'", TextView.class);
    target.docNumTv = Utils.findRequiredViewAsType(source, R.id.tv_doc_num, "field 'docNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalMoneyTv'", TextView.class);
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'addTimeTv'", TextView.class);
    target.isBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_is_buy, "field 'isBuyTv'", TextView.class);
    target.isStartLl = Utils.findRequiredViewAsType(source, R.id.ll_is_start, "field 'isStartLl'", LinearLayout.class);
    target.isLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_is_limit, "field 'isLimitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then nulled first, so a repeated unbind throws instead of touching fields
    // that were already cleared.
    FollowSdDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.userTitleTv = null;
    target.userNameTv = null;
    target.editBtn = null;
    target.gameTypeTv = null;
    target.onesBuyTv = null;
    target.docNumTv = null;
    target.totalMoneyTv = null;
    target.addTimeTv = null;
    target.isBuyTv = null;
    target.isStartLl = null;
    target.isLimitTv = null;

    // Listeners are removed from the views too, because the anonymous listeners hold the activity
    // and the views may outlive the binding.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
