/*
 * Binds MatchOddsEuroNewFragment's indexRadioGroup and recyclerView. There is no companyRadioGroup
 * here, so the layout needs only these two ids.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchOddsEuroNewFragment_ViewBinding implements Unbinder {
  private MatchOddsEuroNewFragment target;

  @UiThread
  public MatchOddsEuroNewFragment_ViewBinding(MatchOddsEuroNewFragment target, View source) {
    this.target = target;

    // Lookups search under the passed root view, not the fragment, so source must contain both
    // ids.
    target.indexRadioGroup = Utils.findRequiredViewAsType(source, R.id.indexRadioGroup, "field 'indexRadioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOddsEuroNewFragment target = this.target;
    // unbind() may run once: target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexRadioGroup = null;
    target.recyclerView = null;
  }
}
