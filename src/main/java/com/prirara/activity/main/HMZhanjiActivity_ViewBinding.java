/*
 * Looks up HMZhanjiActivity's eleven views by id in a given root (the window decor view when only
 * the activity is passed) and casts each one to the type of its field. No click listeners are
 * attached, so unbind only checks that it has not already run and sets each of those fields back
 * to null.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

public class HMZhanjiActivity_ViewBinding implements Unbinder {
  private HMZhanjiActivity target;

  @UiThread
  public HMZhanjiActivity_ViewBinding(HMZhanjiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HMZhanjiActivity_ViewBinding(HMZhanjiActivity target, View source) {
    this.target = target;

    // This id comes from the imported R class, while every other id below uses the fully qualified
    // R class named inline.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.together_buy, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.mRecordRuler = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.record_ruler, "field 'mRecordRuler'", TextView.class);
    target.gameTypeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_game_type, "field 'gameTypeTv'", TextView.class);
    // Each view is cast to the class passed here, so chooseTypeTv and mRecord are LinearLayouts,
    // and a layout view of another type makes the lookup fail.
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.chose_game_type, "field 'chooseTypeTv'", LinearLayout.class);
    target.mRecord = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.hm_zhanjn_record, "field 'mRecord'", LinearLayout.class);
    target.mFuncRg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rg_func, "field 'mFuncRg'", RadioGroup.class);
    target.mDingZhiBt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.hm_zhanji_dingzhi, "field 'mDingZhiBt'", TextView.class);
    target.mFansValue = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.hm_fans_value, "field 'mFansValue'", TextView.class);
    target.mjpTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.hm_zj_jp, "field 'mjpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HMZhanjiActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared, because this binding registers no listeners to remove.
    target.topBarView = null;
    target.loadingLayout = null;
    target.pullToRefreshListView = null;
    target.mRecordRuler = null;
    target.gameTypeTv = null;
    target.chooseTypeTv = null;
    target.mRecord = null;
    target.mFuncRg = null;
    target.mDingZhiBt = null;
    target.mFansValue = null;
    target.mjpTv = null;
  }
}
