/*
 * Binds views for UserJiaActivity in the ButterKnife style. The constructors find the user label,
 * the amount and note inputs and the save button under a root view and store them in the activity.
 * unbind sets those fields and the target back to null. Without an explicit root, the activity
 * window's decor view is searched.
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

public class UserJiaActivity_ViewBinding implements Unbinder {
  private UserJiaActivity target;

  @UiThread
  public UserJiaActivity_ViewBinding(UserJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJiaActivity_ViewBinding(UserJiaActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is missing from the
    // layout or the view has a different class.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_user, "field 'tvUser'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_money, "field 'etMoney'", EditText.class);
    target.etPs = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_ps, "field 'etPs'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJiaActivity target = this.target;
    // Guards against a double unbind. target is cleared immediately after the check, so a second
    // call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tvUser = null;
    target.etMoney = null;
    target.etPs = null;
    target.tvSave = null;
  }
}
