/*
 * Binds MySoccerNewTypeFragment's viewpager and xtablayout fields to views in the inflated source.
 * A missing view or a wrong type throws at construction and names the field. unbind hands the
 * fields back to null so the fragment stops holding the views.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elvito.caiyou.R;

public class MySoccerNewTypeFragment_ViewBinding implements Unbinder {
  private MySoccerNewTypeFragment target;

  @UiThread
  public MySoccerNewTypeFragment_ViewBinding(MySoccerNewTypeFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySoccerNewTypeFragment target = this.target;
    // A target that is already null means unbind has run before; the call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.xtablayout = null;
  }
}
