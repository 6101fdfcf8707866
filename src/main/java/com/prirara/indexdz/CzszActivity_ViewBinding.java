/*
 * Binds CzszActivity's six views into its fields, and clears them again on unbind. The
 * one-argument constructor searches the activity's window, and the two-argument one searches any
 * root view it is given. A missing id stops binding with an exception. unbind works only once,
 * because the activity reference is dropped on the first call.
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

public class CzszActivity_ViewBinding implements Unbinder {
  private CzszActivity target;

  @UiThread
  public CzszActivity_ViewBinding(CzszActivity target) {
    // The layout must already be set, or the required lookups fail on the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CzszActivity_ViewBinding(CzszActivity target, View source) {
    this.target = target;

    // The title bar id comes from the imported R class, and the other ids from the fully qualified
    // one; each lookup throws if its id is missing or has the wrong view type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.llWx = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.stopWx = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.stop_wx, "field 'stopWx'", TextView.class);
    target.llPayOnLine = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_pay_online, "field 'llPayOnLine'", LinearLayout.class);
    target.tvPayOnlineState = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_payonline_state, "field 'tvPayOnlineState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CzszActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the view tree once it is unbound.
    target.topBarView = null;
    target.tvWx = null;
    target.llWx = null;
    target.stopWx = null;
    target.llPayOnLine = null;
    target.tvPayOnlineState = null;
  }
}
