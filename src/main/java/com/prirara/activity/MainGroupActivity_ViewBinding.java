/*
 * Connects the views of the loaded layout to MainGroupActivity's fields and routes clicks on the
 * four tab containers to its onViewClicked. The constructor does all lookups at once, and unbind
 * reverses them by clearing the fields and removing the listeners. One binding is meant to be
 * unbound once.
 */
package com.prirara.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MainGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks bindings that are already released.
   */
  private MainGroupActivity target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View viewHomeBuyCenterItem;

  private View viewHomeRecommonItem;

  private View viewHomeFinderItem;

  private View viewHomeUsercenterItem;

  @UiThread
  public MainGroupActivity_ViewBinding(MainGroupActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainGroupActivity_ViewBinding(final MainGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has a different type, so
    // the layout must contain all thirteen views.
    target.mBuyCentIv = Utils.findRequiredViewAsType(source, R.id.tab_img1, "field 'mBuyCentIv'", ImageView.class);
    target.mRecommonIv = Utils.findRequiredViewAsType(source, R.id.tab_img2, "field 'mRecommonIv'", ImageView.class);
    target.mfinderIv = Utils.findRequiredViewAsType(source, R.id.tab_img3, "field 'mfinderIv'", ImageView.class);
    target.mUserCenterIv = Utils.findRequiredViewAsType(source, R.id.tab_img4, "field 'mUserCenterIv'", ImageView.class);
    target.mBuyCentTv = Utils.findRequiredViewAsType(source, R.id.tab_label1, "field 'mBuyCentTv'", TextView.class);
    target.mRecommonTv = Utils.findRequiredViewAsType(source, R.id.tab_label2, "field 'mRecommonTv'", TextView.class);
    target.mFinderTv = Utils.findRequiredViewAsType(source, R.id.tab_label3, "field 'mFinderTv'", TextView.class);
    target.mUserCenterTv = Utils.findRequiredViewAsType(source, R.id.tab_label4, "field 'mUserCenterTv'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivbluePoint1 = Utils.findRequiredViewAsType(source, R.id.iv_blue_point1, "field 'ivbluePoint1'", ImageView.class);
    target.ivbluePoint2 = Utils.findRequiredViewAsType(source, R.id.iv_blue_point2, "field 'ivbluePoint2'", ImageView.class);
    target.ivbluePoint3 = Utils.findRequiredViewAsType(source, R.id.iv_blue_point3, "field 'ivbluePoint3'", ImageView.class);
    target.ivbluePoint4 = Utils.findRequiredViewAsType(source, R.id.iv_blue_point4, "field 'ivbluePoint4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_buy_center_item, "method 'onViewClicked'");
    viewHomeBuyCenterItem = view;
    // The debouncing listener ignores a click that comes right after another one, so quick double
    // taps do not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_recommon_item, "method 'onViewClicked'");
    viewHomeRecommonItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_finder_item, "method 'onViewClicked'");
    viewHomeFinderItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_usercenter_item, "method 'onViewClicked'");
    viewHomeUsercenterItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MainGroupActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are released.
    target.mBuyCentIv = null;
    target.mRecommonIv = null;
    target.mfinderIv = null;
    target.mUserCenterIv = null;
    target.mBuyCentTv = null;
    target.mRecommonTv = null;
    target.mFinderTv = null;
    target.mUserCenterTv = null;
    target.llBottom = null;
    target.ivbluePoint1 = null;
    target.ivbluePoint2 = null;
    target.ivbluePoint3 = null;
    target.ivbluePoint4 = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewHomeBuyCenterItem.setOnClickListener(null);
    viewHomeBuyCenterItem = null;
    viewHomeRecommonItem.setOnClickListener(null);
    viewHomeRecommonItem = null;
    viewHomeFinderItem.setOnClickListener(null);
    viewHomeFinderItem = null;
    viewHomeUsercenterItem.setOnClickListener(null);
    viewHomeUsercenterItem = null;
  }
}
