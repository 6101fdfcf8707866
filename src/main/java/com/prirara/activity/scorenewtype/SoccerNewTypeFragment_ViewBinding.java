/*
 * Binder for SoccerNewTypeFragment: it looks up xtablayout and viewpager by id and assigns them
 * into the fragment's fields, and it throws if either is absent or of the wrong type. unbind
 * reverses this in the same order and can run only once.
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

public class SoccerNewTypeFragment_ViewBinding implements Unbinder {
  private SoccerNewTypeFragment target;

  @UiThread
  public SoccerNewTypeFragment_ViewBinding(SoccerNewTypeFragment target, View source) {
    this.target = target;

    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoccerNewTypeFragment target = this.target;
    // Guards against a double unbind: this.target is cleared right after the check, so a repeat
    // call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtablayout = null;
    target.viewpager = null;
  }
}
