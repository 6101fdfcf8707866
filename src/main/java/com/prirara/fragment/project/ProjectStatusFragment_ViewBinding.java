/*
 * Binds the fragment's one RecyclerView from the inflated layout and clears it again. The
 * constructor must run before the field is used, and unbind runs once when the view is torn down.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class ProjectStatusFragment_ViewBinding implements Unbinder {
  private ProjectStatusFragment target;

  @UiThread
  public ProjectStatusFragment_ViewBinding(final ProjectStatusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatusFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
