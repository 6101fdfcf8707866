/*
 * Fills PrizeKFragment's three view fields by id from the fragment's root view and clears them on
 * unbind. It takes the source view explicitly and has no window-based constructor.
 */
package com.prirara.activity.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PrizeKFragment_ViewBinding implements Unbinder {
  private PrizeKFragment target;

  @UiThread
  public PrizeKFragment_ViewBinding(PrizeKFragment target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tabOpenViewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tab_open_viewpager, "field 'tabOpenViewpager'", ViewPager.class);
    // statusBarView is fetched as a plain View with findRequiredView, so no type check is made.
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeKFragment target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tabOpenViewpager = null;
    target.statusBarView = null;
  }
}
