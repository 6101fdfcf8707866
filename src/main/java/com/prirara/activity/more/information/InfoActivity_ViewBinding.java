/*
 * Connects InfoActivity's five view fields (top bar, banner, banner container, tab layout and
 * pager) to views found by id and sets them back to null on unbind. findRequiredViewAsType fails
 * when a view is missing or has the wrong type, so after construction each field holds a real view
 * and initView can use them without null checks.
 */
package com.prirara.activity.more.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.banner.infiniteindicator.InfiniteIndicatorLayout;
import com.elvito.caiyoudz.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Without an explicit root, the search starts at the activity window's decor view, which
    // contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.viewBanner = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.view_banner, "field 'viewBanner'", InfiniteIndicatorLayout.class);
    target.llBannerContent = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_banner_content, "field 'llBannerContent'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // target is cleared before the fields are reset, so a repeated unbind is caught here instead
    // of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.viewBanner = null;
    target.llBannerContent = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
