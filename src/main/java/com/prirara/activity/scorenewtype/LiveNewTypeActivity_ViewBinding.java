/*
 * Connects LiveNewTypeActivity's annotated fields to views found under a root view and sends
 * clicks on the two tabs and the match view to onViewClicked. The clickable views are kept in
 * fields so that unbind can detach their listeners after it clears the activity's references.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class LiveNewTypeActivity_ViewBinding implements Unbinder {
  private LiveNewTypeActivity target;

  private View tabSoccerView;
  private View tabBasketView;
  private View matchView;

  @UiThread
  public LiveNewTypeActivity_ViewBinding(LiveNewTypeActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the whole
    // activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNewTypeActivity_ViewBinding(final LiveNewTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_tab_soccer, "field 'tvTabSoccer' and method 'onViewClicked'");
    target.tvTabSoccer = Utils.castView(view, R.id.tv_tab_soccer, "field 'tvTabSoccer'", TextView.class);
    tabSoccerView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not run selectFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_basket, "field 'tvTabBasket' and method 'onViewClicked'");
    target.tvTabBasket = Utils.castView(view, R.id.tv_tab_basket, "field 'tvTabBasket'", TextView.class);
    tabBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMymatch' and method 'onViewClicked'");
    target.tvMymatch = Utils.castView(view, R.id.tv_match, "field 'tvMymatch'", TextView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they are only found, cast and assigned.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNewTypeActivity target = this.target;
    // A second unbind call fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabSoccer = null;
    target.tvTabBasket = null;
    target.tvMymatch = null;
    target.flContent = null;
    target.statusBarView = null;
    target.iv_back = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    tabSoccerView.setOnClickListener(null);
    tabSoccerView = null;
    tabBasketView.setOnClickListener(null);
    tabBasketView = null;
    matchView.setOnClickListener(null);
    matchView = null;
  }
}
