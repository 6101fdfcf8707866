/*
 * Binds the prize fragment's expandable list field to the view with id detail_list found under a
 * given root, and nulls it again on unbind; each binding object serves one target and can be
 * cleared once.
 */
package com.prirara.activity.finder.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.RefushExpandableListView;
import com.elvito.caiyou.R;

public class PrizeFragment_ViewBinding implements Unbinder {
  private PrizeFragment target;

  @UiThread
  public PrizeFragment_ViewBinding(PrizeFragment target, View source) {
    this.target = target;

    target.refushExpandableListView = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'refushExpandableListView'", RefushExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refushExpandableListView = null;
  }
}
