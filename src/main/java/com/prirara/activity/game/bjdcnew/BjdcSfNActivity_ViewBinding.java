/*
 * Binds twelve views of a BjdcSfNActivity layout to its fields, using the same ids and view types
 * as the other bjdc binder, and nulls them again in unbind. Passing only the activity searches its
 * window decor view, and passing a root searches that view instead. Any id that is absent or holds
 * the wrong view class throws during construction and names the affected field. unbind is
 * single-use and throws if the bindings were already cleared.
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

import com.dalong.marqueeview.MarqueeView;
import com.prirara.ui.NSpinner;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class BjdcSfNActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses it to detect a repeated call.
   */
  private BjdcSfNActivity target;

  @UiThread
  public BjdcSfNActivity_ViewBinding(BjdcSfNActivity target) {
    // Requires the content view to be in place already, since every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjdcSfNActivity_ViewBinding(BjdcSfNActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'filterBtn'", ImageButton.class);
    target.optionBtn = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'optionBtn'", ImageButton.class);
    // The view under sp_bet_rule must be an NSpinner, or binding stops here with an exception.
    target.ruleSpin = Utils.findRequiredViewAsType(source, R.id.sp_bet_rule, "field 'ruleSpin'", NSpinner.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.img_delect, "field 'deleteImg'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.matchNoTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_match_no, "field 'matchNoTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.matchInfoLv = Utils.findRequiredViewAsType(source, R.id.lv_match_info, "field 'matchInfoLv'", ExpandableListView.class);
    // The marquee is bound last here, so a missing tv_bet_rule only shows up after all other views
    // were found.
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.tv_bet_rule, "field 'marqueeTv'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BjdcSfNActivity target = this.target;
    // Throws on a repeated unbind, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder keeps no reference to the activity after unbinding.
    this.target = null;

    target.backTv = null;
    target.titleTv = null;
    target.filterBtn = null;
    target.optionBtn = null;
    target.ruleSpin = null;
    target.deleteImg = null;
    target.nextBtn = null;
    target.matchNoTv = null;
    target.loadingLayout = null;
    target.swipeRefreshLayout = null;
    target.matchInfoLv = null;
    target.marqueeTv = null;
  }
}
