/*
 * Looks up the tab bar and ViewPager for FollowHmFragment by id, reporting the quoted field
 * description if either is missing or of the wrong type, and nulls both fields again in unbind.
 */
package com.prirara.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elvito.caiyou.R;

public class FollowHmFragment_ViewBinding implements Unbinder {
  private FollowHmFragment target;

  @UiThread
  public FollowHmFragment_ViewBinding(FollowHmFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_doc, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowHmFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
