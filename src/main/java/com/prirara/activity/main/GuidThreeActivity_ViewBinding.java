/*
 * Binds GuidThreeActivity's views by id into its fields and routes taps on label_left, label_right
 * and guid_rec_next to onClickView; unbind reverses this. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root. The three
 * bound* fields keep the clickable views so unbind can remove their listeners after the activity's
 * fields are cleared.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class GuidThreeActivity_ViewBinding implements Unbinder {
  private GuidThreeActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is set to null
   * first.
   */
  private View boundLabelLeftView;
  private View boundLabelRightView;
  private View boundGuidRecNextView;

  @UiThread
  public GuidThreeActivity_ViewBinding(GuidThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidThreeActivity_ViewBinding(final GuidThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in this description if the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.label_left, "field 'labelLeft' and method 'onClickView'");
    target.labelLeft = Utils.castView(view, R.id.label_left, "field 'labelLeft'", TextView.class);
    boundLabelLeftView = view;
    // ButterKnife's debouncing listener forwards the tap to onClickView, and onClickView tells the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views that have no click handler are looked up and cast in one step.
    target.labelCenter = Utils.findRequiredViewAsType(source, R.id.label_center, "field 'labelCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_right, "field 'labelRight' and method 'onClickView'");
    target.labelRight = Utils.castView(view, R.id.label_right, "field 'labelRight'", TextView.class);
    boundLabelRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guid_rec_next, "field 'guidRecNext' and method 'onClickView'");
    target.guidRecNext = Utils.castView(view, R.id.guid_rec_next, "field 'guidRecNext'", TextView.class);
    boundGuidRecNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidThreeActivity target = this.target;
    // A second unbind call throws here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the activity.
    this.target = null;

    target.labelLeft = null;
    target.labelCenter = null;
    target.labelRight = null;
    target.toolbar = null;
    target.prompt = null;
    target.guidRecNext = null;
    target.recyleview = null;

    // Removing the listeners drops the anonymous classes that capture target.
    boundLabelLeftView.setOnClickListener(null);
    boundLabelLeftView = null;
    boundLabelRightView.setOnClickListener(null);
    boundLabelRightView = null;
    boundGuidRecNextView.setOnClickListener(null);
    boundGuidRecNextView = null;
  }
}
