/*
 * Binds UpdateActivity's top bar and version text by id and routes taps on the check-update button
 * to onViewClicked through a debouncing click listener. unbind reverses all of it and can run
 * once; a second call throws IllegalStateException.
 */
package com.prirara.activity.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131296584;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.versionTv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.checkUpdateBtn, "method 'onViewClicked'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.versionTv = null;

    view2131296584.setOnClickListener(null);
    view2131296584 = null;
  }
}
