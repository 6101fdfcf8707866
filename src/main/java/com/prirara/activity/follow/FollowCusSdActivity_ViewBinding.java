/*
 * Connects a FollowCusSdActivity to the views of its layout. Each view is looked up by id under a
 * root view, cast to the field's widget type and stored in the activity. Eight clickable views
 * also get a listener that calls the activity's single onViewClicked method. This object keeps its
 * own reference to each clickable view so that unbind can later remove the listeners and clear the
 * activity's fields. unbind may run only once; a second call throws.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.elvito.caiyou.R;

public class FollowCusSdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. unbind treats null as meaning the bindings are
   * already cleared.
   */
  private FollowCusSdActivity target;

  /**
   * Keeps the same View objects that received listeners. unbind can then detach those listeners
   * after it has nulled the activity's own fields.
   */
  private View backBtnView;
  private View helpBtnView;
  private View lostTvView;
  private View multipleTvView;
  private View addTvView;
  private View minTvView;
  private View maxTvView;
  private View sureBtnView;

  @UiThread
  public FollowCusSdActivity_ViewBinding(FollowCusSdActivity target) {
    // Uses the window's decor view as the root for the search, so any id in the activity's window
    // can be found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCusSdActivity_ViewBinding(final FollowCusSdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the error quotes this description.
    // castView throws in the same way if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs. A quick double
    // tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same handler. The activity tells the sources apart by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    // The title, radio group, switch and limit layout are bound without listeners. They have no
    // field in this class, and unbind only nulls them in the activity.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_info, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.btn_info, "field 'helpBtn'", Button.class);
    helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.lostTv, "field 'lostTv' and method 'onViewClicked'");
    target.lostTv = Utils.castView(view, R.id.lostTv, "field 'lostTv'", TextView.class);
    lostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multipleTv, "field 'multipleTv' and method 'onViewClicked'");
    target.multipleTv = Utils.castView(view, R.id.multipleTv, "field 'multipleTv'", TextView.class);
    multipleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.minTv, "field 'minTv' and method 'onViewClicked'");
    target.minTv = Utils.castView(view, R.id.minTv, "field 'minTv'", TextView.class);
    minTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxTv, "field 'maxTv' and method 'onViewClicked'");
    target.maxTv = Utils.castView(view, R.id.maxTv, "field 'maxTv'", TextView.class);
    maxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.limitView = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'limitView'", LinearLayout.class);
    // The confirm button is the last required view. If any earlier lookup throws, this one is
    // never bound.
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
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
    FollowCusSdActivity target = this.target;
    // Makes a repeated unbind fail with a clear message. Without it, the call would reach the
    // listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later call is caught by the check above.
    this.target = null;

    // Releases every view reference held by the activity. Any later use of these fields in the
    // activity sees null.
    target.backBtn = null;
    target.titleTv = null;
    target.helpBtn = null;
    target.radioGroup = null;
    target.lostTv = null;
    target.multipleTv = null;
    target.addTv = null;
    target.switchView = null;
    target.minTv = null;
    target.maxTv = null;
    target.limitView = null;
    target.sureBtn = null;

    // Each listener refers back to the activity through its anonymous class. Removing it breaks
    // that link from views that may outlive the binding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
    lostTvView.setOnClickListener(null);
    lostTvView = null;
    multipleTvView.setOnClickListener(null);
    multipleTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    minTvView.setOnClickListener(null);
    minTvView = null;
    maxTvView.setOnClickListener(null);
    maxTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
