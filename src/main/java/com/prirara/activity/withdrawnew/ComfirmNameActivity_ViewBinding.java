/*
 * Connects ComfirmNameActivity's fields to views in its layout and routes clicks on the confirm
 * view to onViewClicked. The constructor looks up each view by id and fails if one is missing or
 * of the wrong type; unbind clears the fields and the click listener.
 */
package com.prirara.activity.withdrawnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ComfirmNameActivity_ViewBinding implements Unbinder {
  private ComfirmNameActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View view2131299746;

  @UiThread
  public ComfirmNameActivity_ViewBinding(ComfirmNameActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmNameActivity_ViewBinding(final ComfirmNameActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.etComfirmName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_comfirm_name, "field 'etComfirmName'", EditText.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.tv_comfirm_name, "field 'tvComfirmName' and method 'onViewClicked'");
    target.tvComfirmName = Utils.castView(view, com.elvito.caiyou.R.id.tv_comfirm_name, "field 'tvComfirmName'", TextView.class);
    view2131299746 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not call onViewClicked twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmNameActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.etComfirmName = null;
    target.tvComfirmName = null;

    view2131299746.setOnClickListener(null);
    view2131299746 = null;
  }
}
