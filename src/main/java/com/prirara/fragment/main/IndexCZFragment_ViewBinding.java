/*
 * Connects IndexCZFragment's grid and progress bar fields to their views in the inflated layout
 * and clears them. A second unbind call throws, because the target is cleared on the first call.
 */
package com.prirara.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.activity.scorenewtype.PullDownProgressBar;
import com.elvito.caiyou.R;
import com.studio.jframework.widget.InnerGridView;

public class IndexCZFragment_ViewBinding implements Unbinder {
  private IndexCZFragment target;

  @UiThread
  public IndexCZFragment_ViewBinding(IndexCZFragment target, View source) {
    this.target = target;

    // Required lookups fail with the quoted field name if an id is missing or a view has the wrong
    // type.
    target.gvGame = Utils.findRequiredViewAsType(source, R.id.gv_game, "field 'gvGame'", InnerGridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", PullDownProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCZFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGame = null;
    target.progressBar = null;
  }
}
