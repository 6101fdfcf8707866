/*
 * Binds thirteen views of the `HMmanFragment` layout into that fragment's fields and nulls them
 * again on unbind. These are the switch-page text, four name/status text pairs and four row
 * containers. Field assignment is direct, so the fragment's fields must stay non-private and in
 * this package.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class HMmanFragment_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; this is the marker that bindings were cleared.
   */
  private HMmanFragment target;

  @UiThread
  public HMmanFragment_ViewBinding(HMmanFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from `source` or the view has another type. The
    // quoted name appears only in that error.
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.nameTv1, "field 'nameTv1'", TextView.class);
    target.bonusTv1 = Utils.findRequiredViewAsType(source, R.id.bonusTv1, "field 'bonusTv1'", TextView.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.nameTv2, "field 'nameTv2'", TextView.class);
    target.bonusTv2 = Utils.findRequiredViewAsType(source, R.id.bonusTv2, "field 'bonusTv2'", TextView.class);
    target.nameTv3 = Utils.findRequiredViewAsType(source, R.id.nameTv3, "field 'nameTv3'", TextView.class);
    target.bonusTv3 = Utils.findRequiredViewAsType(source, R.id.bonusTv3, "field 'bonusTv3'", TextView.class);
    target.nameTv4 = Utils.findRequiredViewAsType(source, R.id.nameTv4, "field 'nameTv4'", TextView.class);
    target.bonusTv4 = Utils.findRequiredViewAsType(source, R.id.bonusTv4, "field 'bonusTv4'", TextView.class);
    // The layout ids `ll_data1`–`ll_data4` map to the camel-case fields `llData1`–`llData4`.
    target.llData1 = Utils.findRequiredViewAsType(source, R.id.ll_data1, "field 'llData1'", LinearLayout.class);
    target.llData2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'llData2'", LinearLayout.class);
    target.llData3 = Utils.findRequiredViewAsType(source, R.id.ll_data3, "field 'llData3'", LinearLayout.class);
    target.llData4 = Utils.findRequiredViewAsType(source, R.id.ll_data4, "field 'llData4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HMmanFragment target = this.target;
    // Calling `unbind` twice throws here rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even before the fields are nulled.
    this.target = null;

    // Nulling every field drops the fragment's references to views of the discarded layout.
    target.tvChange = null;
    target.nameTv1 = null;
    target.bonusTv1 = null;
    target.nameTv2 = null;
    target.bonusTv2 = null;
    target.nameTv3 = null;
    target.bonusTv3 = null;
    target.nameTv4 = null;
    target.bonusTv4 = null;
    target.llData1 = null;
    target.llData2 = null;
    target.llData3 = null;
    target.llData4 = null;
  }
}
