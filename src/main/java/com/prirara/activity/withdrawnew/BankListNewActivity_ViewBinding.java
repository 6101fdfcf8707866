/*
 * Looks up each view that BankListNewActivity declares with BindView and assigns it to the
 * matching field. findRequiredViewAsType fails when a view is missing from the layout or has a
 * different type, so every id listed here must exist in the activity's layout with the declared
 * class. No click listeners are bound here, because the activity sets its own listeners in
 * bindEvent. unbind clears every field and works only once.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BankListNewActivity_ViewBinding implements Unbinder {
  private BankListNewActivity target;

  @UiThread
  public BankListNewActivity_ViewBinding(BankListNewActivity target) {
    // Uses the activity window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListNewActivity_ViewBinding(BankListNewActivity target, View source) {
    // Stored so unbind can reach the same activity later and clear its fields.
    this.target = target;

    target.ivNavigationBarsBack = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bars_back, "field 'ivNavigationBarsBack'", ImageView.class);
    target.tvNavigationBarsAction = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bars_action, "field 'tvNavigationBarsAction'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.tvNavigationBarsTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bars_title, "field 'tvNavigationBarsTitle'", TextView.class);
    target.topBarParentView = Utils.findRequiredViewAsType(source, R.id.topBarParentView, "field 'topBarParentView'", RelativeLayout.class);
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topProgressBar'", SmoothProgressBar.class);
    target.nullDataTextView = Utils.findRequiredViewAsType(source, R.id.null_hint, "field 'nullDataTextView'", TextView.class);
    target.viewHint = Utils.findRequiredViewAsType(source, R.id.view_hint, "field 'viewHint'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", NestedScrollView.class);
    target.nullDataRelativeLayout = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullDataRelativeLayout'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.ivNavigationBarsBack = null;
    target.tvNavigationBarsAction = null;
    target.rightImg = null;
    target.tvNavigationBarsTitle = null;
    target.topBarParentView = null;
    target.topProgressBar = null;
    target.nullDataTextView = null;
    target.viewHint = null;
    target.progress = null;
    target.tvProgress = null;
    target.viewProgress = null;
    target.nullDataRelativeLayout = null;
    target.recyclerview = null;
  }
}
