/*
 * Binds the refund-form views of a ProjectRefundActivity to its fields and clears them again. The
 * one-argument constructor takes the window's decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each id under the root and assigns the typed
 * view to the matching activity field. unbind() nulls every field and may run only once per
 * binding.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * Each instance serves one activity: it fills that activity's fields when built and clears them in
 * unbind().
 */
public class ProjectRefundActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards marks the bindings as cleared.
   */
  private ProjectRefundActivity target;

  @UiThread
  public ProjectRefundActivity_ViewBinding(ProjectRefundActivity target) {
    // Searching from the decor view means the activity's content layout must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectRefundActivity_ViewBinding(ProjectRefundActivity target, View source) {
    // Each ButterKnife lookup throws IllegalStateException if the id is missing under source or
    // the view is not of the requested class, so the constructor either fills every field or
    // throws.
    this.target = target;

    // Only this id comes from the imported R class; every later id is read from the fully
    // qualified com.elvito.caiyou.R.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.ivApart = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_apart, "field 'ivApart'", ImageView.class);
    target.tvApart = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_apart, "field 'tvApart'", TextView.class);
    target.llApart = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_apart, "field 'llApart'", LinearLayout.class);
    // The refund amount is typed into this EditText; the two TextViews after it show money values
    // beside it.
    target.etMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvProMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pro_money, "field 'tvProMoney'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    // There are three reason rows, and each gets an icon, a label and a container from matching
    // ids.
    target.ivReason1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_reason1, "field 'ivReason1'", ImageView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.llReason1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_reason1, "field 'llReason1'", LinearLayout.class);
    target.ivReason2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_reason2, "field 'ivReason2'", ImageView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    target.llReason2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_reason2, "field 'llReason2'", LinearLayout.class);
    target.ivReason3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_reason3, "field 'ivReason3'", ImageView.class);
    target.tvReason3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_reason3, "field 'tvReason3'", TextView.class);
    target.llReason3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_reason3, "field 'llReason3'", LinearLayout.class);
    // A free-text reason field follows the three fixed reason rows.
    target.etReason = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvReturnMoneyBottom = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_return_money_bottom, "field 'tvReturnMoneyBottom'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRefundActivity target = this.target;
    // A second unbind() on the same binding lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeated call fails at the check
    // above.
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is torn down.
    target.topBarView = null;
    target.ivAll = null;
    target.tvAll = null;
    target.llAll = null;
    target.ivApart = null;
    target.tvApart = null;
    target.llApart = null;
    target.etMoney = null;
    target.tvProMoney = null;
    target.tvReturnMoney = null;
    target.ivReason1 = null;
    target.tvReason1 = null;
    target.llReason1 = null;
    target.ivReason2 = null;
    target.tvReason2 = null;
    target.llReason2 = null;
    target.ivReason3 = null;
    target.tvReason3 = null;
    target.llReason3 = null;
    target.etReason = null;
    target.tvReturnMoneyBottom = null;
    target.tvCommit = null;
  }
}
