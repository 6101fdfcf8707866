/*
 * Binds and releases the two views that MatchOddsFragment uses. The constructor looks up
 * radioGroup and viewPager in the inflated layout and assigns them to the fragment's fields.
 * unbind sets both fields back to null. unbind may run once only: a second call throws
 * IllegalStateException because target has already been cleared.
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

public class MatchOddsFragment_ViewBinding implements Unbinder {
  private MatchOddsFragment target;

  @UiThread
  public MatchOddsFragment_ViewBinding(MatchOddsFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchOddsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.radioGroup = null;
    target.viewPager = null;
  }
}
