/*
 * Butter Knife view binding for RecordRulerActivity, matching the annotated field in that class.
 * The constructor finds the required top bar view from the given root, which defaults to the
 * window decor view. unbind nulls the field and throws if it is called a second time.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class RecordRulerActivity_ViewBinding implements Unbinder {
  private RecordRulerActivity target;

  @UiThread
  public RecordRulerActivity_ViewBinding(RecordRulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRulerActivity_ViewBinding(RecordRulerActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRulerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
