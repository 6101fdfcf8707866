/*
 * Connects ClipPictureActivity's topBarView and srcPic fields to views found in a source view, by
 * default the window's decor view. Utils.findRequiredViewAsType fails if a view is missing or has
 * another type. unbind sets both fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ClipPictureActivity_ViewBinding implements Unbinder {
  private ClipPictureActivity target;

  @UiThread
  public ClipPictureActivity_ViewBinding(ClipPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipPictureActivity_ViewBinding(ClipPictureActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.srcPic = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.srcImg, "field 'srcPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.srcPic = null;
  }
}
