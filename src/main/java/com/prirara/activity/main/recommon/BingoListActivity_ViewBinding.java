/*
 * Binds the two views BingoListActivity reads by finding them by id under the activity's decor
 * view, or under a given root, and casting them to the field types. unbind clears both fields and
 * forgets the target, so a second call throws IllegalStateException.
 */
package com.prirara.activity.main.recommon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class BingoListActivity_ViewBinding implements Unbinder {
  private BingoListActivity target;

  @UiThread
  public BingoListActivity_ViewBinding(BingoListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingoListActivity_ViewBinding(BingoListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, with the quoted field name in the
    // message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BingoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.recyclerview = null;
    target.topBarView = null;
  }
}
