/*
 * Fills AliSignActivity's six view fields from the layout by id and clears them on unbind. The
 * one-argument constructor uses the activity window's decor view as the search root, so the layout
 * must already be set when it is called.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class AliSignActivity_ViewBinding implements Unbinder {

  private AliSignActivity target;

  @UiThread
  public AliSignActivity_ViewBinding(AliSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliSignActivity_ViewBinding(AliSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the field name string is only used in that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivErwei = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_erwei, "field 'ivErwei'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliSignActivity target = this.target;
    // Guards against a second unbind; the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.topBarView = null;
    target.tvDesc = null;
    target.ivErwei = null;
    target.tvSave = null;
    target.tvJump = null;
    target.tvNext = null;
  }
}
