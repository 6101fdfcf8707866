/*
 * Binds the views of a FollowCusHmActivity layout to the activity's fields and wires its back,
 * info and confirm buttons to the activity's onViewClicked method. The constructors look up each
 * view by id under a source view, cast it to the field's type and assign it. The three clickable
 * views are also kept in this object so that unbind can later detach their listeners. unbind
 * clears every assigned field and those three views, and can run only once per binding.
 */
package com.prirara.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowCusHmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FollowCusHmActivity target;

  /**
   * These three views carry click listeners and are held only so that unbind can remove those
   * listeners.
   */
  private View view2131296341;
  private View view2131296486;
  private View view2131296505;

  @UiThread
  public FollowCusHmActivity_ViewBinding(FollowCusHmActivity target) {
    // The window's decor view is the lookup root, so every id below must exist somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCusHmActivity_ViewBinding(final FollowCusHmActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is absent or the view has another type,
    // and the quoted text names the field in that error.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    // The back button is fetched as a plain View first so the same reference can be cast into the
    // field, kept and given a listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131296341 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled; each click passes the tapped view on, and onViewClicked tells the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_info, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.btn_info, "field 'helpBtn'", Button.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainSc = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'mainSc'", ScrollView.class);
    target.topPgb = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topPgb'", SmoothProgressBar.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.gameTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'gameTypeTv'", TextView.class);
    target.humanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_human_num, "field 'humanNumTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitTv'", TextView.class);
    target.buyNumEt = Utils.findRequiredViewAsType(source, R.id.et_buy_num, "field 'buyNumEt'", EditText.class);
    target.minMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_limit_min, "field 'minMoneyEt'", EditText.class);
    target.maxMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_limit_max, "field 'maxMoneyEt'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.moneyLackBtn = Utils.findRequiredViewAsType(source, R.id.tlgBtn_money, "field 'moneyLackBtn'", SwitchView.class);
    target.limitBtn = Utils.findRequiredViewAsType(source, R.id.tlgBtn_limit, "field 'limitBtn'", SwitchView.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'limitLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.btn_sure, "field 'sureBtn'", Button.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCusHmActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.backBtn = null;
    target.titleTv = null;
    target.helpBtn = null;
    target.mainSc = null;
    target.topPgb = null;
    target.userNameTv = null;
    target.gameTypeTv = null;
    target.humanNumTv = null;
    target.moneyTv = null;
    target.unitTv = null;
    target.buyNumEt = null;
    target.minMoneyEt = null;
    target.maxMoneyEt = null;
    target.mRadioGroup = null;
    target.moneyLackBtn = null;
    target.limitBtn = null;
    target.limitLl = null;
    target.sureBtn = null;

    // The anonymous listeners hold the activity, so removing them from the kept views stops those
    // views from reaching it.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
