/*
 * Binds the activity's top bar and eight template buttons by id, looking them up in the window's
 * decor view unless a source view is passed in, and clears them again on unbind.
 * findRequiredViewAsType fails for an id missing from the layout, naming the field in its message.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PosterCreateActivity_ViewBinding implements Unbinder {
  private PosterCreateActivity target;

  @UiThread
  public PosterCreateActivity_ViewBinding(PosterCreateActivity target) {
    // The lookup root defaults to the decor view, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterCreateActivity_ViewBinding(PosterCreateActivity target, View source) {
    // target is kept so unbind can clear the same fields.
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.tvSelect3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select3, "field 'tvSelect3'", TextView.class);
    target.tvSelect4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select4, "field 'tvSelect4'", TextView.class);
    target.tvSelect5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select5, "field 'tvSelect5'", TextView.class);
    target.tvSelect6 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select6, "field 'tvSelect6'", TextView.class);
    target.tvSelect7 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select7, "field 'tvSelect7'", TextView.class);
    target.tvSelect8 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_select8, "field 'tvSelect8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterCreateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.topBarView = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.tvSelect3 = null;
    target.tvSelect4 = null;
    target.tvSelect5 = null;
    target.tvSelect6 = null;
    target.tvSelect7 = null;
    target.tvSelect8 = null;
  }
}
