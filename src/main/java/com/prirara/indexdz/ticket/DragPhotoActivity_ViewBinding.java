/*
 * Binds DragPhotoActivity's photo and status bar views and routes clicks on the back image to
 * onViewClicked. The constructor looks up each view and keeps the back image in a field, so that
 * unbind can detach its listener later. unbind nulls the fields and removes that listener. A
 * second unbind throws.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvito.caiyou.R;

public class DragPhotoActivity_ViewBinding implements Unbinder {
  private DragPhotoActivity target;

  /**
   * Holds the back image so that unbind can remove the click listener set on it.
   */
  private View view7f090054;

  @UiThread
  public DragPhotoActivity_ViewBinding(DragPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragPhotoActivity_ViewBinding(final DragPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    view7f090054 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener passes the clicked view through, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DragPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.statusBarView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
