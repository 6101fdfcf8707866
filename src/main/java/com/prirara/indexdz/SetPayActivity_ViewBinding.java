/*
 * Connects the SetPayActivity form views (title bar, payee name, account input, visibility
 * checkbox, save button) and clears them again. The constructor must run after the content view is
 * set, and unbind must not be called twice.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SetPayActivity_ViewBinding implements Unbinder {
  private SetPayActivity target;

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayActivity_ViewBinding(SetPayActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view is not of the stated
    // type. The form therefore can't open half-bound.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_account, "field 'etAccount'", EditText.class);
    target.cbShow = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_show, "field 'cbShow'", CheckBox.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields become null, so later use of these views fails with a
    // NullPointerException.
    target.topBarView = null;
    target.tvRealName = null;
    target.etAccount = null;
    target.cbShow = null;
    target.tvSave = null;
  }
}
