/*
 * Connects ComfirmSuccessActivity's two text views to its layout and sends clicks on either to
 * onViewClicked with the clicked view, which the handler switches on by id. unbind clears both
 * fields and both listeners and may run once per binding.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class ComfirmSuccessActivity_ViewBinding implements Unbinder {
  private ComfirmSuccessActivity target;

  /**
   * view2131301125 and view2131300612 hold the record and return views so unbind can detach their
   * listeners after the fields are cleared.
   */
  private View view2131301125;

  private View view2131300612;

  @UiThread
  public ComfirmSuccessActivity_ViewBinding(ComfirmSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmSuccessActivity_ViewBinding(final ComfirmSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_tixian_record, "field 'tvTixianRecord' and method 'onViewClicked'");
    target.tvTixianRecord = Utils.castView(view, R.id.tv_tixian_record, "field 'tvTixianRecord'", TextView.class);
    view2131301125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the shared handler can tell the two buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view2131300612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmSuccessActivity target = this.target;
    // Throwing here keeps a repeated unbind from touching views whose references were already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTixianRecord = null;
    target.tvReturn = null;

    view2131301125.setOnClickListener(null);
    view2131301125 = null;
    view2131300612.setOnClickListener(null);
    view2131300612 = null;
  }
}
