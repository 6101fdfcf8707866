/*
 * Connects the fragment's status bar placeholder, tab strip and pager to the views in source,
 * which is the fragment's own inflated view. unbind releases them and may run only once.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class IndexUserManagerFragment_ViewBinding implements Unbinder {
  private IndexUserManagerFragment target;

  @UiThread
  public IndexUserManagerFragment_ViewBinding(IndexUserManagerFragment target, View source) {
    this.target = target;

    // The status bar view is looked up as a plain View, so any view type with this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
    target.tablayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexUserManagerFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}
