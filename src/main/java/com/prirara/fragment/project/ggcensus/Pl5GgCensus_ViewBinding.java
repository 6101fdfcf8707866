/*
 * Connects the Pl5GgCensus screen's status bar, top bar, first bonus and count views and pre- and
 * post-tax text views to its fields, and can later disconnect them. The constructors fill every
 * field from a root view. unbind clears them all, and it may run only once per binding.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class Pl5GgCensus_ViewBinding implements Unbinder {
  private Pl5GgCensus target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below fail.
   */
  @UiThread
  public Pl5GgCensus_ViewBinding(Pl5GgCensus target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pl5GgCensus_ViewBinding(Pl5GgCensus target, View source) {
    this.target = target;

    // Each findRequiredView call throws if its id is absent from the root. The typed variants also
    // throw if the view is not of the given class. The quoted field name appears in the error
    // message.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvBonus1 = Utils.findRequiredViewAsType(source, R.id.tv_bonus1, "field 'tvBonus1'", AutofitTextView.class);
    target.tvZhushu1 = Utils.findRequiredViewAsType(source, R.id.tv_zhushu1, "field 'tvZhushu1'", TextView.class);
    target.tvBonusPre = Utils.findRequiredViewAsType(source, R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call finds null and throws
   * instead of clearing twice. Nulling the fields lets the views be released while the activity
   * object lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    Pl5GgCensus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.topBarView = null;
    target.tvBonus1 = null;
    target.tvZhushu1 = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
  }
}
