/*
 * Binds the seven annotated view fields of LaozuLive2Fragment from an inflated layout and sets
 * them back to null on unbind.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class LaozuLive2Fragment_ViewBinding implements Unbinder {
  private LaozuLive2Fragment target;

  @UiThread
  public LaozuLive2Fragment_ViewBinding(LaozuLive2Fragment target, View source) {
    this.target = target;

    target.tvSelectQici = Utils.findRequiredViewAsType(source, R.id.tv_select_qici, "field 'tvSelectQici'", TextView.class);
    target.llPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaozuLive2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectQici = null;
    target.llPopup = null;
    target.smoothProgressBar = null;
    target.recyclerview = null;
    target.iv_nodata = null;
    target.llContent = null;
    target.fab = null;
  }
}
