/*
 * Binds the bet page's widgets into the fields of a BDBetActivity and clears them again. Each
 * lookup is required and typed, so a missing id or a view of another class fails at bind time. The
 * error message names the field. unbind must be called once, after binding.
 */
package com.prirara.activity.game.bjdcnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the activity between binding and unbind; null after unbind marks the binding as cleared.
 */
public class BDBetActivity_ViewBinding implements Unbinder {
  private BDBetActivity target;

  @UiThread
  public BDBetActivity_ViewBinding(BDBetActivity target) {
    // Uses the window's decor view as the root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDBetActivity_ViewBinding(BDBetActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'filterBtn'", Button.class);
    target.optionBtn = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'optionBtn'", ImageButton.class);
    target.ruleSpin = Utils.findRequiredViewAsType(source, R.id.sp_bet_rule, "field 'ruleSpin'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.matchInfoLv = Utils.findRequiredViewAsType(source, R.id.lv_match_info, "field 'matchInfoLv'", ExpandableListView.class);
    target.matchNoTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_match_no, "field 'matchNoTv'", TextView.class);
    // deleteImg is bound as a TextView, so the layout view with this id must be a TextView or a
    // subclass.
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.img_delect, "field 'deleteImg'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDBetActivity target = this.target;
    // A second unbind call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.backTv = null;
    target.titleTv = null;
    target.filterBtn = null;
    target.optionBtn = null;
    target.ruleSpin = null;
    target.loadingLayout = null;
    target.swipeRefreshLayout = null;
    target.matchInfoLv = null;
    target.matchNoTv = null;
    target.deleteImg = null;
    target.nextBtn = null;
  }
}
