/*
 * Wires the feedback screen's views into a FeeBackActivity's fields and sends clicks on the submit
 * button and the two contact text views to its onViewClick method. The constructor looks up every
 * view once, in a fixed order. It keeps the three clickable views so that unbind can later detach
 * their listeners and clear all of the activity's view fields.
 */
package com.prirara.activity.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FeeBackActivity_ViewBinding implements Unbinder {
  private FeeBackActivity target;

  private View submitBtnView;
  private View tvOnlineView;
  private View tvPhoneView;

  /**
   * Uses the activity's window decor view as the search root, so the content layout must already
   * be set before this runs.
   */
  @UiThread
  public FeeBackActivity_ViewBinding(FeeBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeBackActivity_ViewBinding(final FeeBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the missing field.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.feedbackEt, "field 'feedbackEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.submitBtn, "field 'feedBackConfirm' and method 'onViewClick'");
    target.feedBackConfirm = Utils.castView(view, com.elvito.caiyou.R.id.submitBtn, "field 'feedBackConfirm'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. All three clickable views share one handler, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_online, "field 'tv_online' and method 'onViewClick'");
    target.tv_online = Utils.castView(view, com.elvito.caiyou.R.id.tv_online, "field 'tv_online'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_phone, "field 'tv_phone' and method 'onViewClick'");
    target.tv_phone = Utils.castView(view, com.elvito.caiyou.R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Must be called at most once: the target is cleared first, so a second call finds null and
    // throws. Clearing fields and listeners stops the views and anonymous listeners from keeping
    // the activity reachable.
    FeeBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.feedbackEt = null;
    target.recyclerView = null;
    target.feedBackConfirm = null;
    target.radioGroup = null;
    target.tv_online = null;
    target.tv_phone = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
