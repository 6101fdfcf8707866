/*
 * Binds the three view fields of DzMoneyRecordActivity by looking each id up in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content view must already be set.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class DzMoneyRecordActivity_ViewBinding implements Unbinder {
  private DzMoneyRecordActivity target;

  @UiThread
  public DzMoneyRecordActivity_ViewBinding(DzMoneyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzMoneyRecordActivity_ViewBinding(DzMoneyRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzMoneyRecordActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.xtablayout = null;
    target.viewpager = null;
  }
}
