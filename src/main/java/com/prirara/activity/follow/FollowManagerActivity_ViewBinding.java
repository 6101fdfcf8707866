/*
 * Connects a FollowManagerActivity to its layout by looking up the back button, title, right-hand
 * title text and pager by id under a root view. The back button and the title text both route
 * clicks to the activity's onViewClicked. unbind clears the four activity fields and detaches the
 * two listeners, and it may run only once.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.CustomViewPager;
import com.elvito.caiyou.R;

public class FollowManagerActivity_ViewBinding implements Unbinder {
  private FollowManagerActivity target;

  private View backBtnView;
  private View rightTitleChooseTvView;

  @UiThread
  public FollowManagerActivity_ViewBinding(FollowManagerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowManagerActivity_ViewBinding(final FollowManagerActivity target, View source) {
    this.target = target;

    View view;
    // This layout uses the ids backBtn and titleTv, not the back_btn and header_title ids used on
    // the detail screens.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightTitleChooseTv, "field 'rightTitleChooseTv' and method 'onViewClicked'");
    target.rightTitleChooseTv = Utils.castView(view, R.id.rightTitleChooseTv, "field 'rightTitleChooseTv'", TextView.class);
    rightTitleChooseTvView = view;
    // Clicks on the title text are debounced, so a double tap cannot open the popup twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager must be a CustomViewPager, or the required cast throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowManagerActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.rightTitleChooseTv = null;
    target.viewPager = null;

    // Detaching the listeners removes the last references from these views back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightTitleChooseTvView.setOnClickListener(null);
    rightTitleChooseTvView = null;
  }
}
