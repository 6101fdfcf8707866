/*
 * Wires SetGameTypeActivity's five view fields to their views by id and clears them on unbind.
 * Lookups start from the decor view unless a source view is passed in. unbind may run once and
 * throws if it is called again.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * Binds the views of SetGameTypeActivity. The top bar id comes from the com.elvito.caiyoudz R
 * class; the other ids come from com.elvito.caiyou.
 */
public class SetGameTypeActivity_ViewBinding implements Unbinder {
  private SetGameTypeActivity target;

  @UiThread
  public SetGameTypeActivity_ViewBinding(SetGameTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGameTypeActivity_ViewBinding(SetGameTypeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so the layout
    // must hold all five views.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivZiyingCheck = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_ziying_check, "field 'ivZiyingCheck'", ImageView.class);
    target.llZiyin = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ziyin, "field 'llZiyin'", LinearLayout.class);
    target.ivLianyingCheck = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_lianying_check, "field 'ivLianyingCheck'", ImageView.class);
    target.llLianyin = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_lianyin, "field 'llLianyin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGameTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above catches a second unbind.
    this.target = null;

    target.topBarView = null;
    target.ivZiyingCheck = null;
    target.llZiyin = null;
    target.ivLianyingCheck = null;
    target.llLianyin = null;
  }
}
