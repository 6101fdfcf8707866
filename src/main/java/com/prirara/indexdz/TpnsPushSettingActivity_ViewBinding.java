/*
 * Binds views for TpnsPushSettingActivity in the ButterKnife style. Each view is found by ID under
 * a root view, cast, and stored in the activity's package-visible fields, and unbind clears them
 * again. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set already.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class TpnsPushSettingActivity_ViewBinding implements Unbinder {
  private TpnsPushSettingActivity target;

  @UiThread
  public TpnsPushSettingActivity_ViewBinding(TpnsPushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TpnsPushSettingActivity_ViewBinding(TpnsPushSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the ID is absent or
    // the view has another class. So the layout and the field types must match.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    target.swAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.sw_all, "field 'swAll'", Switch.class);
    target.tvChu = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_chu, "field 'tvChu'", TextView.class);
    target.swChu = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.sw_chu, "field 'swChu'", Switch.class);
    target.tvPushToken = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pushtoken, "field 'tvPushToken'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TpnsPushSettingActivity target = this.target;
    // A second unbind throws here instead of passing silently. target is set to null right after,
    // so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views.
    target.topBarView = null;
    target.llContent = null;
    target.tvAll = null;
    target.swAll = null;
    target.tvChu = null;
    target.swChu = null;
    target.tvPushToken = null;
  }
}
