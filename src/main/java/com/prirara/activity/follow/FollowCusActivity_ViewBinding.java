/*
 * Binds the follow screen's top bar, tab layout and view pager fields to their views by id,
 * failing if any is missing, and nulls all three on unbind.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FollowCusActivity_ViewBinding implements Unbinder {
  private FollowCusActivity target;

  @UiThread
  public FollowCusActivity_ViewBinding(FollowCusActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCusActivity_ViewBinding(FollowCusActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The tab and pager ids are taken from com.elvito.caiyou.R while the top bar id uses the
    // imported R, matching the ids FollowCusActivity declares.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCusActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
