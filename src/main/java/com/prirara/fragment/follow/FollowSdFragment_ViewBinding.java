/*
 * Binds the tab strip and pager of FollowSdFragment's layout to its fields and releases them on
 * unbind. Lookups fail at once when an id is missing or has another type; after unbind the target
 * is null, so a second call throws.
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

public class FollowSdFragment_ViewBinding implements Unbinder {
  private FollowSdFragment target;

  @UiThread
  public FollowSdFragment_ViewBinding(FollowSdFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_doc, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowSdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches repeated calls.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
