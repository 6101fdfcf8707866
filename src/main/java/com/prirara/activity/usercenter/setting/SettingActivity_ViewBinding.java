/*
 * Connects the settings screen's views to a SettingActivity's fields and sends taps on seven rows
 * to its single onViewClick handler, which branches on the view id. The constructor looks up each
 * view once from the given root. It keeps a separate reference to every clickable view so that
 * unbind can remove the listeners. Unbind then clears the activity's fields, so the views are no
 * longer reachable through it.
 */
package com.prirara.activity.usercenter.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingNewVersionLlView;
  private View settingPushSettingLlView;
  private View settingShareAppLlView;
  private View settingFeedBackLlView;
  private View settingRookiedHelpLlView;
  private View settingOtherVersionLlView;
  /**
   * The push setting row is bound only for its click and has no activity field, so this reference
   * is the only one unbind can use to detach it.
   */
  private View pushSettingView;

  /**
   * With no root given, lookups search the activity's whole window, so the layout must already be
   * set when this runs.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
    // text names the field.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.setingVersionNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.seting_version_num, "field 'setingVersionNum'", TextView.class);
    target.settingImmediaUpdate = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.setting_immedia_update, "field 'settingImmediaUpdate'", TextView.class);
    target.settingNewVersionNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.setting_new_version_num, "field 'settingNewVersionNum'", TextView.class);
    // Clickable rows are first found as plain views and then cast to the field's type, so one view
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_new_version_ll, "field 'settingNewVersionLl' and method 'onViewClick'");
    target.settingNewVersionLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_new_version_ll, "field 'settingNewVersionLl'", RelativeLayout.class);
    settingNewVersionLlView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_push_setting_ll, "field 'settingPushSettingLl' and method 'onViewClick'");
    target.settingPushSettingLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_push_setting_ll, "field 'settingPushSettingLl'", RelativeLayout.class);
    settingPushSettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_share_app_ll, "field 'settingShareAppLl' and method 'onViewClick'");
    target.settingShareAppLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_share_app_ll, "field 'settingShareAppLl'", RelativeLayout.class);
    settingShareAppLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_feed_back_ll, "field 'settingFeedBackLl' and method 'onViewClick'");
    target.settingFeedBackLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_feed_back_ll, "field 'settingFeedBackLl'", RelativeLayout.class);
    settingFeedBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_rookied_help_ll, "field 'settingRookiedHelpLl' and method 'onViewClick'");
    target.settingRookiedHelpLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_rookied_help_ll, "field 'settingRookiedHelpLl'", RelativeLayout.class);
    settingRookiedHelpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.setting_other_version_ll, "field 'settingOtherVersionLl' and method 'onViewClick'");
    target.settingOtherVersionLl = Utils.castView(view, com.elvito.caiyou.R.id.setting_other_version_ll, "field 'settingOtherVersionLl'", RelativeLayout.class);
    settingOtherVersionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The password row is only assigned here; the activity sets its click listener itself in
    // bindEvent.
    target.llAlterPassword = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_alter_password, "field 'llAlterPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_push_setting, "method 'onViewClick'");
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the target is cleared before anything else. Removing listeners
    // matters because each anonymous listener keeps the activity reachable through the captured
    // target.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.setingVersionNum = null;
    target.settingImmediaUpdate = null;
    target.settingNewVersionNum = null;
    target.settingNewVersionLl = null;
    target.settingPushSettingLl = null;
    target.settingShareAppLl = null;
    target.settingFeedBackLl = null;
    target.settingRookiedHelpLl = null;
    target.settingOtherVersionLl = null;
    target.llAlterPassword = null;

    settingNewVersionLlView.setOnClickListener(null);
    settingNewVersionLlView = null;
    settingPushSettingLlView.setOnClickListener(null);
    settingPushSettingLlView = null;
    settingShareAppLlView.setOnClickListener(null);
    settingShareAppLlView = null;
    settingFeedBackLlView.setOnClickListener(null);
    settingFeedBackLlView = null;
    settingRookiedHelpLlView.setOnClickListener(null);
    settingRookiedHelpLlView = null;
    settingOtherVersionLlView.setOnClickListener(null);
    settingOtherVersionLlView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
  }
}
