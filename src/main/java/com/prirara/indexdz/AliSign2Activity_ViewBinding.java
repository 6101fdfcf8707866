/*
 * Connects AliSign2Activity's six view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view, so the layout must already be set;
 * unbind nulls the fields and may be called only once.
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

public class AliSign2Activity_ViewBinding implements Unbinder {

  private AliSign2Activity target;

  @UiThread
  public AliSign2Activity_ViewBinding(AliSign2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliSign2Activity_ViewBinding(AliSign2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to the given class; the
    // quoted field name appears in the exception ButterKnife throws when the view is missing.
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
    AliSign2Activity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.topBarView = null;
    target.tvDesc = null;
    target.ivErwei = null;
    target.tvSave = null;
    target.tvJump = null;
    target.tvNext = null;
  }
}
