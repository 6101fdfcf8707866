/*
 * Fills PostGonggaoActivity's top bar, commit view and text box from the given view tree, or from
 * the window's decor view when none is given, and nulls them on unbind. All three lookups are
 * required, so a layout missing one of these ids throws at bind time.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PostGonggaoActivity_ViewBinding implements Unbinder {
  private PostGonggaoActivity target;

  @UiThread
  public PostGonggaoActivity_ViewBinding(PostGonggaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostGonggaoActivity_ViewBinding(PostGonggaoActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostGonggaoActivity target = this.target;
    // unbind may run once; because the target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvCommit = null;
    target.et = null;
  }
}
