/*
 * Binds the views of CzglActivity's layout into the activity's fields, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's window, and the
 * two-argument one searches any root view it is given. Every lookup must succeed or binding fails.
 * unbind works once per binding instance, because it drops its reference to the activity on the
 * first call.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class CzglActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private CzglActivity target;

  @UiThread
  public CzglActivity_ViewBinding(CzglActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched; the layout
    // must already be set on the activity or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CzglActivity_ViewBinding(CzglActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. In
    // ButterKnife, a missing id throws IllegalStateException naming the quoted field, so a layout
    // without any of these ids fails here rather than later through a null field. The title bar id
    // resolves through the imported R class, and every other id through the fully qualified one.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvYingye = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_yingye, "field 'tvYingye'", TextView.class);
    target.llYingye = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_yingye, "field 'llYingye'", LinearLayout.class);
    target.tvJz = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jz, "field 'tvJz'", TextView.class);
    target.llJz = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_jz, "field 'llJz'", LinearLayout.class);
    target.tvJl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.llJl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_jl, "field 'llJl'", LinearLayout.class);
    target.tvBd = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bd, "field 'tvBd'", TextView.class);
    target.llBd = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_bd, "field 'llBd'", LinearLayout.class);
    // The refresh container is bound the same way as the rows around it; the lookups are
    // independent, so their order does not matter.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDlt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_dlt, "field 'tvDlt'", TextView.class);
    target.llDlt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_dlt, "field 'llDlt'", LinearLayout.class);
    target.tvZc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.llZc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_zc, "field 'llZc'", LinearLayout.class);
    target.tvP3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_p3, "field 'tvP3'", TextView.class);
    target.llP3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_p3, "field 'llP3'", LinearLayout.class);
    target.tvP5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_p5, "field 'tvP5'", TextView.class);
    target.llP5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_p5, "field 'llP5'", LinearLayout.class);
    target.tvSsq = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ssq, "field 'tvSsq'", TextView.class);
    target.llSsq = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_ssq, "field 'llSsq'", LinearLayout.class);
    target.tvQxc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_qxc, "field 'tvQxc'", TextView.class);
    target.llQxc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_qxc, "field 'llQxc'", LinearLayout.class);
    target.tvFc3d = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_fc3d, "field 'tvFc3d'", TextView.class);
    target.llFc3d = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_fc3d, "field 'llFc3d'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CzglActivity target = this.target;
    // Checking before clearing makes a second unbind fail with an exception instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field releases the activity's references to the view tree, so the views are
    // no longer reachable through the activity after unbinding.
    target.topBarView = null;
    target.tvYingye = null;
    target.llYingye = null;
    target.tvJz = null;
    target.llJz = null;
    target.tvJl = null;
    target.llJl = null;
    target.tvBd = null;
    target.llBd = null;
    target.swipeRefreshLayout = null;
    target.tvDlt = null;
    target.llDlt = null;
    target.tvZc = null;
    target.llZc = null;
    target.tvP3 = null;
    target.llP3 = null;
    target.tvP5 = null;
    target.llP5 = null;
    target.tvSsq = null;
    target.llSsq = null;
    target.tvQxc = null;
    target.llQxc = null;
    target.tvFc3d = null;
    target.llFc3d = null;
  }
}
