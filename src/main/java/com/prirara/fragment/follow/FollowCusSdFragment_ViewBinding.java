/*
 * Connects the fragment's fields to the views of its inflated layout and sends clicks from six of
 * those views to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For each clickable view it also installs a debouncing listener that forwards the
 * clicked view. unbind reverses this by nulling every field and listener, and a second call throws
 * because target is cleared first.
 */
package com.prirara.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.elvito.caiyou.R;

public class FollowCusSdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private FollowCusSdFragment target;

  /**
   * The six clickable views, kept so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View lostTvClick;
  private View multipleTvClick;
  private View addTvClick;
  private View minTvClick;
  private View maxTvClick;
  private View sureBtnClick;

  @UiThread
  public FollowCusSdFragment_ViewBinding(final FollowCusSdFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception whose message includes the given description when the id
    // is missing from the layout, so a layout mismatch shows up at bind time.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.lostTv, "field 'lostTv' and method 'onViewClicked'");
    target.lostTv = Utils.castView(view, R.id.lostTv, "field 'lostTv'", TextView.class);
    lostTvClick = view;
    // The debouncing listener drops clicks that come too quickly and passes the view to
    // onViewClicked, which tells the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multipleTv, "field 'multipleTv' and method 'onViewClicked'");
    target.multipleTv = Utils.castView(view, R.id.multipleTv, "field 'multipleTv'", TextView.class);
    multipleTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", TextView.class);
    addTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.minTv, "field 'minTv' and method 'onViewClicked'");
    target.minTv = Utils.castView(view, R.id.minTv, "field 'minTv'", TextView.class);
    minTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxTv, "field 'maxTv' and method 'onViewClicked'");
    target.maxTv = Utils.castView(view, R.id.maxTv, "field 'maxTv'", TextView.class);
    maxTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.limitView = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'limitView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnClick = view;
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
    FollowCusSdFragment target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.lostTv = null;
    target.multipleTv = null;
    target.addTv = null;
    target.switchView = null;
    target.minTv = null;
    target.maxTv = null;
    target.limitView = null;
    target.sureBtn = null;

    // Clearing each listener drops the anonymous listener, which holds a reference to the
    // fragment, so the view no longer keeps the fragment reachable.
    lostTvClick.setOnClickListener(null);
    lostTvClick = null;
    multipleTvClick.setOnClickListener(null);
    multipleTvClick = null;
    addTvClick.setOnClickListener(null);
    addTvClick = null;
    minTvClick.setOnClickListener(null);
    minTvClick = null;
    maxTvClick.setOnClickListener(null);
    maxTvClick = null;
    sureBtnClick.setOnClickListener(null);
    sureBtnClick = null;
  }
}
