/*
 * Connects FootballMatchDetailActivity's eighteen view fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity's window
 * decor view as that root. Lookup happens once, in the constructor, so every field must exist in
 * the layout before the activity touches it. After unbind, the fields are null and this binding
 * cannot be reused.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class FootballMatchDetailActivity_ViewBinding implements Unbinder {
  private FootballMatchDetailActivity target;

  @UiThread
  public FootballMatchDetailActivity_ViewBinding(FootballMatchDetailActivity target) {
    // The whole window's view tree is searched, so any view set as the content of this activity
    // can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootballMatchDetailActivity_ViewBinding(FootballMatchDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class. The quoted field name appears in that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.homeTeamLogoImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.homeTeamLogoImg, "field 'homeTeamLogoImg'", ImageView.class);
    target.homeTeamTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.homeTeamTv, "field 'homeTeamTv'", TextView.class);
    target.matchTimeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.matchTimeTv, "field 'matchTimeTv'", TextView.class);
    target.homeScoreTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.homeScoreTv, "field 'homeScoreTv'", TextView.class);
    target.visitScoreTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.visitScoreTv, "field 'visitScoreTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.timeTv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.statusTv, "field 'statusTv'", TextView.class);
    target.halfScoreTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.halfScoreTv, "field 'halfScoreTv'", TextView.class);
    target.visitTeamLogoImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.visitTeamLogoImg, "field 'visitTeamLogoImg'", ImageView.class);
    target.visitTeamTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.visitTeamTv, "field 'visitTeamTv'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pager, "field 'viewPager'", ViewPager.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.floatBtn, "field 'floatBtn'", FloatingActionButton.class);
    target.rlfootball = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rl_football_detail, "field 'rlfootball'", RelativeLayout.class);
    target.llfootball = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_football_detail, "field 'llfootball'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootballMatchDetailActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means later calls hit the check above instead of touching the
    // activity again.
    this.target = null;

    // Each bound field is set to null so the activity no longer holds the views after unbinding.
    target.topBarView = null;
    target.homeTeamLogoImg = null;
    target.homeTeamTv = null;
    target.matchTimeTv = null;
    target.homeScoreTv = null;
    target.visitScoreTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.halfScoreTv = null;
    target.visitTeamLogoImg = null;
    target.visitTeamTv = null;
    target.commonTabLayout = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.floatBtn = null;
    target.rlfootball = null;
    target.llfootball = null;
  }
}
