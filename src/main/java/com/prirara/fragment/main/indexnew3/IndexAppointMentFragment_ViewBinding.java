/*
 * Binds the fragment's three view fields from the inflated root view and sets them back to null on
 * unbind. Both tab views are looked up by id and type-checked. The status bar view is only
 * required to exist.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elvito.caiyou.R;

public class IndexAppointMentFragment_ViewBinding implements Unbinder {
  private IndexAppointMentFragment target;

  @UiThread
  public IndexAppointMentFragment_ViewBinding(IndexAppointMentFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAppointMentFragment target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binder no longer holds the fragment.
    this.target = null;

    target.xtablayout = null;
    target.viewpager = null;
    target.statusBarView = null;
  }
}
