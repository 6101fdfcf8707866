/*
 * Connects the CreateAppActivity view fields to views in its layout, and disconnects them later.
 * Create it only after the activity has set its content view. unbind may run only once per
 * binding.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class CreateAppActivity_ViewBinding implements Unbinder {
  private CreateAppActivity target;

  @UiThread
  public CreateAppActivity_ViewBinding(CreateAppActivity target) {
    // The window's decor view is the search root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAppActivity_ViewBinding(CreateAppActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type. A layout that drops or retypes one of these ids therefore fails when the
    // binding is created, not later.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivErwei = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_erwei, "field 'ivErwei'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAppActivity target = this.target;
    // The first unbind sets target to null, so any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code that still touches them gets a
    // NullPointerException.
    target.topBarView = null;
    target.rlContent = null;
    target.ivErwei = null;
    target.tvStoreName = null;
    target.tvUrl = null;
    target.tvSave = null;
    target.tvCopy = null;
  }
}
