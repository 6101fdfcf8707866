/*
 * Connects the views in MPZhuiHaoActivity's layout to the activity's fields, using Butter Knife,
 * and later releases them. The constructor looks up each view by resource id under a root view and
 * writes it into the matching field, and unbind sets every one of those fields back to null. An
 * instance can be unbound only once, since unbind clears its target and a second call throws.
 */
package com.prirara.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class MPZhuiHaoActivity_ViewBinding implements Unbinder {
  private MPZhuiHaoActivity target;

  @UiThread
  public MPZhuiHaoActivity_ViewBinding(MPZhuiHaoActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPZhuiHaoActivity_ViewBinding(MPZhuiHaoActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent under
    // source or the view is not of the given class, so each of these views must exist in the
    // layout.
    target.mPeriodTv = Utils.findRequiredViewAsType(source, R.id.tv_zhuihao_peroid, "field 'mPeriodTv'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuihao_end_date, "field 'mEndTime'", TextView.class);
    target.mZhuiHaoTitleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mZhuiHaoTitleTv'", TextView.class);
    target.mEndDateContent = Utils.findRequiredViewAsType(source, R.id.end_data_content, "field 'mEndDateContent'", LinearLayout.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.dc_inner_pid, "field 'mLoadTv'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBack'", ImageButton.class);
    target.stopTrackCb = Utils.findRequiredViewAsType(source, R.id.cb_stop_track, "field 'stopTrackCb'", CheckBox.class);
    target.mPeriodNumTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_match, "field 'mPeriodNumTv'", TextView.class);
    target.mPricipalNumTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_match_principal, "field 'mPricipalNumTv'", TextView.class);
    target.mCoastPlayTv = Utils.findRequiredViewAsType(source, R.id.coast_code_play_tv, "field 'mCoastPlayTv'", TextView.class);
    target.mCoastcodeTv = Utils.findRequiredViewAsType(source, R.id.coast_code_tv, "field 'mCoastcodeTv'", TextView.class);
    target.mCoastShowBt = Utils.findRequiredViewAsType(source, R.id.coast_code_select, "field 'mCoastShowBt'", Button.class);
    target.mNextBt = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBt'", Button.class);
    target.mDisplayCoastCode = Utils.findRequiredViewAsType(source, R.id.bt_display_coast_code, "field 'mDisplayCoastCode'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mSelectCodeList = Utils.findRequiredViewAsType(source, R.id.coast_code_list, "field 'mSelectCodeList'", ExpandableListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLv = Utils.findRequiredViewAsType(source, R.id.lv_refresh, "field 'refreshLv'", ListView.class);
    target.mCoastCodeLl = Utils.findRequiredViewAsType(source, R.id.view_coast_code_list, "field 'mCoastCodeLl'", LinearLayout.class);
    target.mSeniorZhuiHao = Utils.findRequiredViewAsType(source, R.id.senior_setting, "field 'mSeniorZhuiHao'", Button.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.dc_total_money, "field 'moneyTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.dc_outer_time, "field 'timeTextView'", TextView.class);
    target.time_moreTextView = Utils.findRequiredViewAsType(source, R.id.dc_outer_time_more, "field 'time_moreTextView'", TextView.class);
    target.periodLinearLayout = Utils.findRequiredViewAsType(source, R.id.dc_time_and_total, "field 'periodLinearLayout'", LinearLayout.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.dc_inner_pid_mp, "field 'periodTextView'", TextView.class);
    // Lookups run in order, so the first missing view stops the rest from being bound.
    target.moneyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.pool, "field 'moneyRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPZhuiHaoActivity target = this.target;
    // A null target means unbind already ran, and repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Each field bound in the constructor is nulled here, dropping the activity's references to
    // its views.
    target.mPeriodTv = null;
    target.mEndTime = null;
    target.mZhuiHaoTitleTv = null;
    target.mEndDateContent = null;
    target.mLoadTv = null;
    target.mBack = null;
    target.stopTrackCb = null;
    target.mPeriodNumTv = null;
    target.mPricipalNumTv = null;
    target.mCoastPlayTv = null;
    target.mCoastcodeTv = null;
    target.mCoastShowBt = null;
    target.mNextBt = null;
    target.mDisplayCoastCode = null;
    target.radioGroup = null;
    target.mSelectCodeList = null;
    target.loadingLayout = null;
    target.refreshLv = null;
    target.mCoastCodeLl = null;
    target.mSeniorZhuiHao = null;
    target.moneyTextView = null;
    target.timeTextView = null;
    target.time_moreTextView = null;
    target.periodLinearLayout = null;
    target.periodTextView = null;
    target.moneyRelativeLayout = null;
  }
}
