/*
 * Connects each annotated view field of BasketballDetailYLActivity to its view in the inflated
 * layout, and later releases those fields. Each constructor looks up every view by id under a root
 * view, checks its type and stores it in the activity. unbind clears the fields and then forbids a
 * second call.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BasketballDetailYLActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. The field being null is what marks the bindings as cleared.
   */
  private BasketballDetailYLActivity target;

  @UiThread
  public BasketballDetailYLActivity_ViewBinding(BasketballDetailYLActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasketballDetailYLActivity_ViewBinding(BasketballDetailYLActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is not in the layout
    // or the view has a different type. The quoted field name is used in that message.
    target.homeTeamLogoImg = Utils.findRequiredViewAsType(source, R.id.homeTeamLogoImg, "field 'homeTeamLogoImg'", CircleImageView.class);
    target.homeTeamTv = Utils.findRequiredViewAsType(source, R.id.homeTeamTv, "field 'homeTeamTv'", TextView.class);
    target.homeScoreTv = Utils.findRequiredViewAsType(source, R.id.homeScoreTv, "field 'homeScoreTv'", TextView.class);
    target.visitScoreTv = Utils.findRequiredViewAsType(source, R.id.visitScoreTv, "field 'visitScoreTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.rlFootballDetail = Utils.findRequiredViewAsType(source, R.id.rl_football_detail, "field 'rlFootballDetail'", RelativeLayout.class);
    target.visitTeamLogoImg = Utils.findRequiredViewAsType(source, R.id.visitTeamLogoImg, "field 'visitTeamLogoImg'", CircleImageView.class);
    target.visitTeamTv = Utils.findRequiredViewAsType(source, R.id.visitTeamTv, "field 'visitTeamTv'", TextView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The field viewPager is bound to the layout id pager, so renaming either one means changing
    // this line.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // nulled afterwards.
    BasketballDetailYLActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the old layout's views.
    target.homeTeamLogoImg = null;
    target.homeTeamTv = null;
    target.homeScoreTv = null;
    target.visitScoreTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.rlFootballDetail = null;
    target.visitTeamLogoImg = null;
    target.visitTeamTv = null;
    target.topBarView = null;
    target.xtablayout = null;
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.viewPager = null;
  }
}
