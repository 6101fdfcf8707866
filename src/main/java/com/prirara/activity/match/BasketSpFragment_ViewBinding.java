/*
 * Binds three views of a BasketSpFragment's layout to its fields and later clears them. The
 * constructor looks each view up by id in the given source view and casts it, and unbind releases
 * the views and the fragment.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elvito.caiyou.R;

public class BasketSpFragment_ViewBinding implements Unbinder {
  private BasketSpFragment target;

  @UiThread
  public BasketSpFragment_ViewBinding(BasketSpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketSpFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.xtablayout = null;
    target.viewPager = null;
  }
}
