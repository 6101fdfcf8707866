/*
 * Looks up the activity's top bar, tab layout and pager by view id and stores them in the
 * activity's fields. unbind sets those fields back to null, and it may be called only once.
 */
package com.prirara.indexcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BetRecordNewActivity_ViewBinding implements Unbinder {
  private BetRecordNewActivity target;

  @UiThread
  public BetRecordNewActivity_ViewBinding(BetRecordNewActivity target) {
    // Binding from an activity uses the window's decor view as the root of the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetRecordNewActivity_ViewBinding(BetRecordNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetRecordNewActivity target = this.target;
    // A second call to unbind fails here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.xtablayout = null;
    target.viewpager = null;
  }
}
