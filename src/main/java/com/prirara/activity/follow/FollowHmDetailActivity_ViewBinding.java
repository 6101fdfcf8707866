/*
 * Connects a FollowHmDetailActivity to its layout by looking up each view id under a root view and
 * storing the typed widget in the activity. Only the back and edit buttons get click listeners,
 * and both call the activity's onViewClicked. The remaining views are display labels and are only
 * assigned. unbind clears the activity's fields and detaches the two listeners, and it refuses to
 * run twice.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class FollowHmDetailActivity_ViewBinding implements Unbinder {
  private FollowHmDetailActivity target;

  private View backBtnView;
  private View editBtnView;

  @UiThread
  public FollowHmDetailActivity_ViewBinding(FollowHmDetailActivity target) {
    // Searches from the decor view, so the activity's content must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowHmDetailActivity_ViewBinding(final FollowHmDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id produces an error
    // that points at each of them.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener ignores a second click that arrives before its posted reset. A
    // double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    // Each label lookup is required. Any id missing from activity_doc_detail throws here, before
    // the later fields are assigned.
    target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'userTitleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.btn_edit, "field 'editBtn'", Button.class);
    editBtnView = view;
    // The edit button receives its listener even while loadData keeps it hidden. It only gets
    // clicks once flag 0 makes it visible.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'gameTypeTv'", TextView.class);
    target.onesBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_ones_buy, "field 'onesBuyTv'", TextView.class);
    target.docNumTv = Utils.findRequiredViewAsType(source, R.id.tv_doc_num, "field 'docNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalMoneyTv'", TextView.class);
    target.addTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'addTimeTv'", TextView.class);
    target.isBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_is_buy, "field 'isBuyTv'", TextView.class);
    target.isLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_is_limit, "field 'isLimitTv'", TextView.class);
    // The limit detail label is bound whether or not it is visible. The activity toggles it and
    // fills it only when the limit is 1.
    target.limitDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_detail, "field 'limitDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowHmDetailActivity target = this.target;
    // Prevents a second unbind from reaching the view fields below, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity. Code in the activity that runs after unbind sees
    // null.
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
    target.isLimitTv = null;
    target.limitDetailTv = null;

    // Removing the listeners drops their reference to the activity from views that may still be
    // alive.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
