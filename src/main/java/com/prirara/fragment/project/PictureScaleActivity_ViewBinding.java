/*
 * Butter Knife binding for PictureScaleActivity. It finds the status-bar placeholder, the top bar
 * and the zoomable image view under a root view and stores them in the activity's fields. unbind
 * nulls them and may run only once.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class PictureScaleActivity_ViewBinding implements Unbinder {
  private PictureScaleActivity target;

  @UiThread
  public PictureScaleActivity_ViewBinding(PictureScaleActivity target) {
    // The decor view contains the content layout, so this constructor works only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureScaleActivity_ViewBinding(PictureScaleActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureScaleActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topBarView = null;
    target.ivScale = null;
  }
}
