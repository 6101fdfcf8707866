/*
 * Wires twelve views of a BjdcNAcitvity layout into the activity's fields and later clears them.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup throws an exception naming the field if its id is missing
 * or holds another view type. unbind may run once: it drops this binder's hold on the activity and
 * nulls every bound field, and a second call throws.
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

public class BjdcNAcitvity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null means the bindings are already
   * cleared.
   */
  private BjdcNAcitvity target;

  @UiThread
  public BjdcNAcitvity_ViewBinding(BjdcNAcitvity target) {
    // The decor view only contains these ids after the activity has set its content view, so this
    // must run after that or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjdcNAcitvity_ViewBinding(BjdcNAcitvity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'filterBtn'", ImageButton.class);
    target.optionBtn = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'optionBtn'", ImageButton.class);
    target.ruleSpin = Utils.findRequiredViewAsType(source, R.id.sp_bet_rule, "field 'ruleSpin'", NSpinner.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.img_delect, "field 'deleteImg'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    // The field is a marquee view even though its id is tv_bet_rule, so that id must belong to a
    // MarqueeView in the layout.
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.tv_bet_rule, "field 'marqueeTv'", MarqueeView.class);
    target.matchNoTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_match_no, "field 'matchNoTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.matchInfoLv = Utils.findRequiredViewAsType(source, R.id.lv_match_info, "field 'matchInfoLv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BjdcNAcitvity target = this.target;
    // Rejects a second unbind instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this binder stops referencing the activity even
    // if a later step fails.
    this.target = null;

    target.backTv = null;
    target.titleTv = null;
    target.filterBtn = null;
    target.optionBtn = null;
    target.ruleSpin = null;
    target.deleteImg = null;
    target.nextBtn = null;
    target.marqueeTv = null;
    target.matchNoTv = null;
    target.loadingLayout = null;
    target.swipeRefreshLayout = null;
    target.matchInfoLv = null;
  }
}
