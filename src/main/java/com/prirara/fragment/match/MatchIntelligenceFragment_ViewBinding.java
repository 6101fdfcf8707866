/*
 * Binds MatchIntelligenceFragment's radioGroup and viewPager fields to the views with those ids
 * under the given root view. Binding fails if either view is missing or of the wrong type. unbind
 * clears both fields and may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

public class MatchIntelligenceFragment_ViewBinding implements Unbinder {
  private MatchIntelligenceFragment target;

  @UiThread
  public MatchIntelligenceFragment_ViewBinding(MatchIntelligenceFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchIntelligenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.viewPager = null;
  }
}
