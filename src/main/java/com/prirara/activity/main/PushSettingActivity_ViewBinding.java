/*
 * Butter Knife view binding for PushSettingActivity. It finds a refresh layout, a set of switches
 * each paired with a progress bar, a top progress bar, back and help buttons and two content
 * containers in a root view. It writes each one into the activity's package-visible fields. unbind
 * reverses this by nulling every field, so the activity must not touch these views afterwards. The
 * constructor and unbind must stay in step: any field added to one needs its counterpart in the
 * other.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. It is set by the constructor and cleared by unbind, and a
   * null value marks the bindings as released.
   */
  private PushSettingActivity target;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // This form uses the window's decor view as root. It is valid only after the activity has set
    // its content view, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class, and the quoted field name goes into the message. The field refreshLayout is looked up
    // by the swipeRefreshLayout id, so field names and id names need not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Every switch from here down to the tikuan switch has a progress bar whose id is the same id
    // with a pgb_ prefix, and those bars are bound in the same order below.
    target.mPushOpen = Utils.findRequiredViewAsType(source, R.id.push_open_all, "field 'mPushOpen'", SwitchView.class);
    target.mTypeOpen = Utils.findRequiredViewAsType(source, R.id.push_game_type, "field 'mTypeOpen'", SwitchView.class);
    target.mTyepSsq = Utils.findRequiredViewAsType(source, R.id.push_tye_ssq, "field 'mTyepSsq'", SwitchView.class);
    target.mTypeDlt = Utils.findRequiredViewAsType(source, R.id.push_type_dlt, "field 'mTypeDlt'", SwitchView.class);
    target.mTypeFC3D = Utils.findRequiredViewAsType(source, R.id.push_type_fc3d, "field 'mTypeFC3D'", SwitchView.class);
    target.mTypePL3 = Utils.findRequiredViewAsType(source, R.id.push_type_pl3, "field 'mTypePL3'", SwitchView.class);
    target.mTypePL5 = Utils.findRequiredViewAsType(source, R.id.push_type_pl5, "field 'mTypePL5'", SwitchView.class);
    target.mTypeZhongjiang = Utils.findRequiredViewAsType(source, R.id.push_zhongjiang, "field 'mTypeZhongjiang'", SwitchView.class);
    target.mTypeChupiao = Utils.findRequiredViewAsType(source, R.id.push_chupiao, "field 'mTypeChupiao'", SwitchView.class);
    target.mTypeTikuan = Utils.findRequiredViewAsType(source, R.id.push_tikuan, "field 'mTypeTikuan'", SwitchView.class);
    target.mPushOpenPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_open_all, "field 'mPushOpenPb'", ProgressBar.class);
    target.mTypeOpenPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_game_type, "field 'mTypeOpenPb'", ProgressBar.class);
    target.mTyepSsqPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_tye_ssq, "field 'mTyepSsqPb'", ProgressBar.class);
    target.mTypeDltPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_type_dlt, "field 'mTypeDltPb'", ProgressBar.class);
    target.mTypeFC3DPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_type_fc3d, "field 'mTypeFC3DPb'", ProgressBar.class);
    target.mTypePL3Pb = Utils.findRequiredViewAsType(source, R.id.pgb_push_type_pl3, "field 'mTypePL3Pb'", ProgressBar.class);
    target.mTypePL5Pb = Utils.findRequiredViewAsType(source, R.id.pgb_push_type_pl5, "field 'mTypePL5Pb'", ProgressBar.class);
    target.mTypeZhongjiangPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_zhongjiang, "field 'mTypeZhongjiangPb'", ProgressBar.class);
    target.mTypeChupiaoPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_chupiao, "field 'mTypeChupiaoPb'", ProgressBar.class);
    target.mTypeTikuanPb = Utils.findRequiredViewAsType(source, R.id.pgb_push_tikuan, "field 'mTypeTikuanPb'", ProgressBar.class);
    // The top bar is a SmoothProgressBar from the app's own ui package, separate from the
    // per-switch ProgressBar widgets above.
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topProgressBar'", SmoothProgressBar.class);
    target.backBt = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBt'", ImageButton.class);
    target.mPushSettingContent = Utils.findRequiredViewAsType(source, R.id.push_setting_content, "field 'mPushSettingContent'", LinearLayout.class);
    // The field szcPushSetting and the id szq_open_push_setting are spelled differently; the
    // binding goes by the id.
    target.szcPushSetting = Utils.findRequiredViewAsType(source, R.id.szq_open_push_setting, "field 'szcPushSetting'", LinearLayout.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'helpBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before this.target is reset, so the fields can still be
    // nulled afterwards.
    PushSettingActivity target = this.target;
    // A second unbind call arrives here with a null target and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer holds references to any of the bound views.
    target.refreshLayout = null;
    target.mPushOpen = null;
    target.mTypeOpen = null;
    target.mTyepSsq = null;
    target.mTypeDlt = null;
    target.mTypeFC3D = null;
    target.mTypePL3 = null;
    target.mTypePL5 = null;
    target.mTypeZhongjiang = null;
    target.mTypeChupiao = null;
    target.mTypeTikuan = null;
    target.mPushOpenPb = null;
    target.mTypeOpenPb = null;
    target.mTyepSsqPb = null;
    target.mTypeDltPb = null;
    target.mTypeFC3DPb = null;
    target.mTypePL3Pb = null;
    target.mTypePL5Pb = null;
    target.mTypeZhongjiangPb = null;
    target.mTypeChupiaoPb = null;
    target.mTypeTikuanPb = null;
    target.topProgressBar = null;
    target.backBt = null;
    target.mPushSettingContent = null;
    target.szcPushSetting = null;
    target.helpBtn = null;
  }
}
