/*
 * Connects StoreSettingActivity's six view fields to their views by id, and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup demands a view of the
 * declared type and otherwise fails with a message naming the field. unbind clears target before
 * the fields, so it can run only once; a second call throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class StoreSettingActivity_ViewBinding implements Unbinder {
  private StoreSettingActivity target;

  @UiThread
  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSettingActivity_ViewBinding(StoreSettingActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and a missing or wrongly typed view throws at that field, so
    // later fields are left unassigned.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.llYunying = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_yunying, "field 'llYunying'", LinearLayout.class);
    target.tvStoreinfo = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_storeinfo, "field 'tvStoreinfo'", TextView.class);
    target.llZiliao = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ziliao, "field 'llZiliao'", LinearLayout.class);
    target.llGonggao = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_gonggao, "field 'llGonggao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvMode = null;
    target.llYunying = null;
    target.tvStoreinfo = null;
    target.llZiliao = null;
    target.llGonggao = null;
  }
}
