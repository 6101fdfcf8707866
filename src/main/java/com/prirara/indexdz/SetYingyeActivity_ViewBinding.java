/*
 * Connects the SetYingyeActivity views (title bar, the two option rows and their check marks) and
 * clears them again. Create it after the content view is set, and unbind it only once.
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

public class SetYingyeActivity_ViewBinding implements Unbinder {
  private SetYingyeActivity target;

  @UiThread
  public SetYingyeActivity_ViewBinding(SetYingyeActivity target) {
    // The decor view is the search root, so the ids are resolved across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetYingyeActivity_ViewBinding(SetYingyeActivity target, View source) {
    this.target = target;

    // If an id is missing or points to another view type, the lookup throws with the field name.
    // Renaming a layout id therefore breaks binding immediately.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.llOpen = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_yingye_open, "field 'llOpen'", LinearLayout.class);
    target.ivOpenCheck = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_open_check, "field 'ivOpenCheck'", ImageView.class);
    target.llClose = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_yingye_close, "field 'llClose'", LinearLayout.class);
    target.ivCloseCheck = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_close_check, "field 'ivCloseCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetYingyeActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields become null, and click handlers that run after this would hit a
    // NullPointerException.
    target.topBarView = null;
    target.llOpen = null;
    target.ivOpenCheck = null;
    target.llClose = null;
    target.ivCloseCheck = null;
  }
}
