/*
 * Wires the fragment's view fields to the inflated layout and routes the confirm button's clicks
 * to onViewClicked, while unbind undoes this. Each lookup goes through Butter Knife's
 * required-view helpers, which throw if the id is missing from the layout or the view has another
 * type. The button view is kept in its own field so that unbind can detach its listener.
 */
package com.prirara.fragment.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FollowCusHmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private FollowCusHmFragment target;

  private View btnSureView;

  @UiThread
  public FollowCusHmFragment_ViewBinding(final FollowCusHmFragment target, View source) {
    this.target = target;

    View view;
    target.mainSc = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'mainSc'", ScrollView.class);
    target.topPgb = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'topPgb'", SmoothProgressBar.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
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
    // The button is first looked up untyped so the same view can be cast into sureBtn and also get
    // the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.btn_sure, "field 'sureBtn'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores further clicks that arrive before it re-enables, so a quick
    // double tap runs submitCustomDoc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCusHmFragment target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSc = null;
    target.topPgb = null;
    target.userImg = null;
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

    // Removing the listener drops the view's hold on the anonymous class, which refers to the
    // fragment.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
