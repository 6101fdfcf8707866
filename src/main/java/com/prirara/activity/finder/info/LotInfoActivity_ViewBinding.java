/*
 * Looks up the tab bar, top bar and pager in a LotInfoActivity's view tree, stores them in its
 * fields, and clears those fields on unbind. The one-argument constructor searches the window's
 * decor view. unbind nulls target first, so a second call throws.
 */
package com.prirara.activity.finder.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class LotInfoActivity_ViewBinding implements Unbinder {
  private LotInfoActivity target;

  @UiThread
  public LotInfoActivity_ViewBinding(LotInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotInfoActivity_ViewBinding(LotInfoActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // This id comes from a different R class than the other two ids, yet it must still match a
    // TopBarView inside the same source view, or the lookup throws.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.topBarView = null;
    target.viewPager = null;
  }
}
