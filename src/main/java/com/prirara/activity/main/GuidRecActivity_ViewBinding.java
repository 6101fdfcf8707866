/*
 * Connects GuidRecActivity's annotated fields to the views in its layout and routes clicks on the
 * next button to onClickView. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. unbind reverses this by nulling every field and
 * detaching the click listener. Each instance binds one activity and can be unbound only once.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class GuidRecActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private GuidRecActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View guidRecNextView;

  @UiThread
  public GuidRecActivity_ViewBinding(GuidRecActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidRecActivity_ViewBinding(final GuidRecActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the message names both the field and the method
    // that depend on this view.
    view = Utils.findRequiredView(source, R.id.guid_rec_next, "field 'guidRecNext' and method 'onClickView'");
    target.guidRecNext = Utils.castView(view, R.id.guid_rec_next, "field 'guidRecNext'", TextView.class);
    guidRecNextView = view;
    // A debouncing listener ignores repeat clicks that arrive before the previous one has finished
    // dispatching, so a double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Each lookup fails fast if the view is missing or has another type, so removing or retyping
    // any of the six option views breaks binding here.
    target.guidRecCb1 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb1, "field 'guidRecCb1'", CheckBox.class);
    target.guidRecTv1 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv1, "field 'guidRecTv1'", TextView.class);
    target.guidRecImg1 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img1, "field 'guidRecImg1'", ImageView.class);
    target.guidRecCb2 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb2, "field 'guidRecCb2'", CheckBox.class);
    target.guidRecTv2 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv2, "field 'guidRecTv2'", TextView.class);
    target.guidRecImg2 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img2, "field 'guidRecImg2'", ImageView.class);
    target.guidRecCb3 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb3, "field 'guidRecCb3'", CheckBox.class);
    target.guidRecTv3 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv3, "field 'guidRecTv3'", TextView.class);
    target.guidRecImg3 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img3, "field 'guidRecImg3'", ImageView.class);
    target.guidRecCb4 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb4, "field 'guidRecCb4'", CheckBox.class);
    target.guidRecTv4 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv4, "field 'guidRecTv4'", TextView.class);
    target.guidRecImg4 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img4, "field 'guidRecImg4'", ImageView.class);
    target.guidRecCb5 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb5, "field 'guidRecCb5'", CheckBox.class);
    target.guidRecTv5 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv5, "field 'guidRecTv5'", TextView.class);
    target.guidRecImg5 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img5, "field 'guidRecImg5'", ImageView.class);
    target.guidRecCb6 = Utils.findRequiredViewAsType(source, R.id.guid_rec_cb6, "field 'guidRecCb6'", CheckBox.class);
    target.guidRecTv6 = Utils.findRequiredViewAsType(source, R.id.guid_rec_tv6, "field 'guidRecTv6'", TextView.class);
    target.guidRecImg6 = Utils.findRequiredViewAsType(source, R.id.guid_rec_img6, "field 'guidRecImg6'", ImageView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidRecActivity target = this.target;
    // A second call to unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity.
    this.target = null;

    target.guidRecNext = null;
    target.guidRecCb1 = null;
    target.guidRecTv1 = null;
    target.guidRecImg1 = null;
    target.guidRecCb2 = null;
    target.guidRecTv2 = null;
    target.guidRecImg2 = null;
    target.guidRecCb3 = null;
    target.guidRecTv3 = null;
    target.guidRecImg3 = null;
    target.guidRecCb4 = null;
    target.guidRecTv4 = null;
    target.guidRecImg4 = null;
    target.guidRecCb5 = null;
    target.guidRecTv5 = null;
    target.guidRecImg5 = null;
    target.guidRecCb6 = null;
    target.guidRecTv6 = null;
    target.guidRecImg6 = null;
    target.topBarView = null;

    // Detaching the listener breaks the view's reference back to the activity, which the anonymous
    // listener holds through target.
    guidRecNextView.setOnClickListener(null);
    guidRecNextView = null;
  }
}
