/*
 * Wires GuidSecondActivity's views for ButterKnife. The constructor looks up each required view,
 * casts it into the activity's field and attaches click listeners to the three clickable views.
 * unbind reverses all of this. References to the clickable views are kept only so that unbind can
 * remove their listeners.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.CodeListView;
import com.elvito.caiyou.R;

public class GuidSecondActivity_ViewBinding implements Unbinder {
  private GuidSecondActivity target;

  private View labelLeftView;
  private View labelRightView;
  private View guidRecNextView;

  @UiThread
  public GuidSecondActivity_ViewBinding(GuidSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidSecondActivity_ViewBinding(final GuidSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.label_left, "field 'labelLeft' and method 'onClickView'");
    target.labelLeft = Utils.castView(view, R.id.label_left, "field 'labelLeft'", TextView.class);
    labelLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, then
    // forwards the click to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.labelCenter = Utils.findRequiredViewAsType(source, R.id.label_center, "field 'labelCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_right, "field 'labelRight' and method 'onClickView'");
    target.labelRight = Utils.castView(view, R.id.label_right, "field 'labelRight'", TextView.class);
    labelRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.guid_rec_next, "field 'guidRecNext' and method 'onClickView'");
    target.guidRecNext = Utils.castView(view, R.id.guid_rec_next, "field 'guidRecNext'", TextView.class);
    guidRecNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recCodeList = Utils.findRequiredViewAsType(source, R.id.rec_code_list, "field 'recCodeList'", CodeListView.class);
    target.hmCodeList = Utils.findRequiredViewAsType(source, R.id.hm_code_list, "field 'hmCodeList'", CodeListView.class);
    target.llGuidHmRoot = Utils.findRequiredViewAsType(source, R.id.ll_guid_hm_root, "field 'llGuidHmRoot'", LinearLayout.class);
    target.llGuidRecRoot = Utils.findRequiredViewAsType(source, R.id.ll_guid_rec_root, "field 'llGuidRecRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidSecondActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelLeft = null;
    target.labelCenter = null;
    target.labelRight = null;
    target.toolbar = null;
    target.guidRecNext = null;
    target.recCodeList = null;
    target.hmCodeList = null;
    target.llGuidHmRoot = null;
    target.llGuidRecRoot = null;

    // The listeners are removed so the views no longer reference the activity through these
    // anonymous classes.
    labelLeftView.setOnClickListener(null);
    labelLeftView = null;
    labelRightView.setOnClickListener(null);
    labelRightView = null;
    guidRecNextView.setOnClickListener(null);
    guidRecNextView = null;
  }
}
