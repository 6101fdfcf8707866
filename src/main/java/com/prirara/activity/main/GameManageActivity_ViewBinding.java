/*
 * Connects GameManageActivity's top bar, four grid views and progress bar to views found in a
 * source view, by default the window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails if the view is missing or has another type, so the
 * layout must contain all six ids. unbind sets those six fields and the target to null.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class GameManageActivity_ViewBinding implements Unbinder {
  private GameManageActivity target;

  @UiThread
  public GameManageActivity_ViewBinding(GameManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameManageActivity_ViewBinding(GameManageActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.myGameGv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gv_my, "field 'myGameGv'", GridView.class);
    target.jjcGv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gv_jjc, "field 'jjcGv'", GridView.class);
    target.szcGv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gv_szc, "field 'szcGv'", GridView.class);
    target.kpcGv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gv_kpc, "field 'kpcGv'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameManageActivity target = this.target;
    // A null target means unbind has already run, so a second call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.myGameGv = null;
    target.jjcGv = null;
    target.szcGv = null;
    target.kpcGv = null;
    target.progressBar = null;
  }
}
