/*
 * Attaches DeleteImageActivity's fields and click handling to its layout and later detaches them.
 * Both buttons route to onViewClicked through a DebouncingOnClickListener, which ignores a click
 * that arrives while an earlier one is still being handled. The found views are kept so that
 * unbind() can remove their listeners; a second unbind() throws IllegalStateException.
 */
package com.prirara.activity.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class DeleteImageActivity_ViewBinding implements Unbinder {
  private DeleteImageActivity target;

  /**
   * Held only so unbind() can take the click listener off the back button.
   */
  private View backBtnView;

  private View deleteTvView;

  @UiThread
  public DeleteImageActivity_ViewBinding(DeleteImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteImageActivity_ViewBinding(final DeleteImageActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this one view feeds both of
    // them.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.picImg = Utils.findRequiredViewAsType(source, R.id.picImg, "field 'picImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.deleteTv = null;
    target.picImg = null;

    // The listeners are removed as well as the field references, so the views no longer hold
    // anonymous listeners that point at the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
