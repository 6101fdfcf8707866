/*
 * Fills the four view fields of PrizeKActivity by looking up ids under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup goes through findRequiredViewAsType, which throws when the view is absent or has the
 * wrong type.
 */
package com.prirara.activity.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class PrizeKActivity_ViewBinding implements Unbinder {
  private PrizeKActivity target;

  @UiThread
  public PrizeKActivity_ViewBinding(PrizeKActivity target) {
    // Uses the decor view so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeKActivity_ViewBinding(PrizeKActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here at bind time, not later at first use.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tabOpenLayout = Utils.findRequiredViewAsType(source, R.id.tab_open_layout, "field 'tabOpenLayout'", XTabLayout.class);
    target.tabOpenViewpager = Utils.findRequiredViewAsType(source, R.id.tab_open_viewpager, "field 'tabOpenViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeKActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.topBarView = null;
    target.tabOpenLayout = null;
    target.tabOpenViewpager = null;
  }
}
