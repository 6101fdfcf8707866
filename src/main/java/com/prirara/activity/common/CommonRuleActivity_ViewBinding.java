/*
 * Generated ButterKnife binder for CommonRuleActivity. It looks up topBarView and contentTv in the
 * view tree and assigns them to the activity's fields. unbind later nulls both fields, and it may
 * be called only once.
 */
package com.prirara.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class CommonRuleActivity_ViewBinding implements Unbinder {
  private CommonRuleActivity target;

  @UiThread
  public CommonRuleActivity_ViewBinding(CommonRuleActivity target) {
    // Without an explicit root, the lookup runs from the window's decor view, so it covers the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRuleActivity_ViewBinding(CommonRuleActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested type. The description string
    // names the field in that error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRuleActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.contentTv = null;
  }
}
