/*
 * Butter Knife binding for AliPayMultySuccessActivity: it looks up the five views the activity
 * annotates and assigns them to its fields, then nulls them again on unbind. The topBarView id
 * comes from the imported com.elvito.caiyoudz.R, while the other ids use com.elvito.caiyou.R,
 * matching the activity's own annotations.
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

public class AliPayMultySuccessActivity_ViewBinding implements Unbinder {
  private AliPayMultySuccessActivity target;

  @UiThread
  public AliPayMultySuccessActivity_ViewBinding(AliPayMultySuccessActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayMultySuccessActivity_ViewBinding(AliPayMultySuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type. A layout change therefore fails at bind time rather than later.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", MaxHeightRecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliPayMultySuccessActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBarView = null;
    target.recyclerView = null;
    target.tvAll = null;
    target.ivTitle = null;
    target.tvTitle = null;
  }
}
