/*
 * Binds GenZGFragment's recyclerview field from the source view and nulls it on unbind. A missing
 * view or a non-RecyclerView fails immediately rather than leaving the field null.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class GenZGFragment_ViewBinding implements Unbinder {
  private GenZGFragment target;

  @UiThread
  public GenZGFragment_ViewBinding(final GenZGFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenZGFragment target = this.target;
    // A second unbind is rejected with an exception, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
