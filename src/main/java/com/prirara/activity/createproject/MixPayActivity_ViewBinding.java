/*
 * Looks up the MixPayActivity's views by resource id, assigns them to the activity's fields, and
 * routes clicks on the confirm, recharge and rule views to its onViewClick. The constructor binds
 * everything in one pass and stops at the first missing or mistyped view. unbind clears the same
 * fields, detaches the same three listeners, and then leaves the object unusable. Besides the
 * payment controls shared with the plain pay screen, this screen binds a row of ten radio text
 * views, three checkbox labels, and secret and shai settings.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;

public class MixPayActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or unbound flag: non-null from construction until unbind, which refuses
   * to run once it is null.
   */
  private MixPayActivity target;

  /**
   * These hold the uncast clickable views solely so unbind can call setOnClickListener(null) on
   * them; ruleTvView has no counterpart field on the activity.
   */
  private View confirmBtnView;
  private View rechargeBtnView;
  private View ruleTvView;

  @UiThread
  public MixPayActivity_ViewBinding(MixPayActivity target) {
    // Uses the window's decor view as the search root, which only holds the layout after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main-thread only. A required view that is missing throws IllegalStateException and ends
   * binding there, leaving earlier assignments and listeners on the target.
   */
  @UiThread
  public MixPayActivity_ViewBinding(final MixPayActivity target, View source) {
    this.target = target;

    View view;
    // topBarView and ruleTv come from the imported R. All other ids are from
    // com.elvito.caiyou.R, and an id must stay in its own R class.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.hongbaoCb = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_hongbao, "field 'hongbaoCb'", CheckBox.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'moneyTextView'", TextView.class);
    target.hongbaoInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.layout_hongbao_info, "field 'hongbaoInfoLayout'", LinearLayout.class);
    target.hongbaoContentView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_hongbao_content, "field 'hongbaoContentView'", LinearLayout.class);
    // Found as a plain View first so the same object can get the listener and be kept in
    // confirmBtnView; castView then checks it is a TextView before assigning confirmBtn.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_confirm, "field 'confirmBtn' and method 'onViewClick'");
    target.confirmBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_confirm, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // ButterKnife's debouncing listener ignores a click that comes before its posted re-enable
    // runs, so a double tap on confirm triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Confirm, recharge and rule clicks share this handler, which gets the clicked view as its
        // only clue to the source.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClick'");
    target.rechargeBtn = Utils.castView(view, com.elvito.caiyou.R.id.btn_recharge, "field 'rechargeBtn'", TextView.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.diffTextView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_user_chae, "field 'diffTextView'", TextView.class);
    target.diffLinearLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_chae, "field 'diffLinearLayout'", LinearLayout.class);
    // rechargeView is a RelativeLayout holder bound as a plain field, separate from the clickable
    // rechargeBtn above.
    target.rechargeView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rl_recharge, "field 'rechargeView'", RelativeLayout.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_info, "field 'orderInfoLayout'", LinearLayout.class);
    target.orderInfoTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_info, "field 'orderInfoTv'", TextView.class);
    // Same field name as on the task screen, but bound here to dingdan_num_list, not
    // lv_dingdan_num.
    target.codeListView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.dingdan_num_list, "field 'codeListView'", ListView.class);
    target.payTopCdName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pay_top_cd_name, "field 'payTopCdName'", TextView.class);
    target.cbDan = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_dan, "field 'cbDan'", CheckBox.class);
    target.tvDan = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_dan, "field 'tvDan'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_desc, "field 'etDesc'", EditText.class);
    // Each of tv_radio_1 through tv_radio_10 needs its own field, its own lookup line, and its own
    // null line in unbind; adding an eleventh means touching all three places.
    target.tvRadio1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_1, "field 'tvRadio1'", TextView.class);
    target.tvRadio2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_2, "field 'tvRadio2'", TextView.class);
    target.tvRadio3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_3, "field 'tvRadio3'", TextView.class);
    target.tvRadio4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_4, "field 'tvRadio4'", TextView.class);
    target.tvRadio5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_5, "field 'tvRadio5'", TextView.class);
    target.tvRadio6 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_6, "field 'tvRadio6'", TextView.class);
    target.tvRadio7 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_7, "field 'tvRadio7'", TextView.class);
    target.tvRadio8 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_8, "field 'tvRadio8'", TextView.class);
    target.tvRadio9 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_9, "field 'tvRadio9'", TextView.class);
    target.tvRadio10 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_radio_10, "field 'tvRadio10'", TextView.class);
    // cbSecret is a CheckBox while ll_secret is the LinearLayout bound separately further down;
    // both ids must exist in the layout.
    target.cbSecret = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_secret, "field 'cbSecret'", CheckBox.class);
    target.tvCb1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cb1, "field 'tvCb1'", TextView.class);
    target.tvCb2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cb2, "field 'tvCb2'", TextView.class);
    target.tvCb3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_cb3, "field 'tvCb3'", TextView.class);
    target.ll_secret = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.zhuiHaoNumber = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.zhui_hao_number, "field 'zhuiHaoNumber'", TextView.class);
    target.cb_shai = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cb_shai, "field 'cb_shai'", CheckBox.class);
    target.tv_royalty_money = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_royalty_money, "field 'tv_royalty_money'", TextView.class);
    target.ll_shai_setting = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_shai_setting, "field 'll_shai_setting'", LinearLayout.class);
    // Click-only binding: no activity field, just the listener and ruleTvView for later cleanup.
    view = Utils.findRequiredView(source, R.id.ruleTv, "method 'onViewClick'");
    ruleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MixPayActivity target = this.target;
    // Throws IllegalStateException on repeat calls, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy lets this.target be cleared before the fields, so any later call fails the
    // null check above.
    target.topBarView = null;
    target.hongbaoCb = null;
    target.moneyTextView = null;
    target.hongbaoInfoLayout = null;
    target.hongbaoContentView = null;
    target.confirmBtn = null;
    target.rechargeBtn = null;
    target.smoothProgressBar = null;
    target.diffTextView = null;
    target.diffLinearLayout = null;
    target.rechargeView = null;
    target.orderInfoLayout = null;
    target.orderInfoTv = null;
    target.codeListView = null;
    target.payTopCdName = null;
    target.cbDan = null;
    target.tvDan = null;
    target.etDesc = null;
    target.tvRadio1 = null;
    target.tvRadio2 = null;
    target.tvRadio3 = null;
    target.tvRadio4 = null;
    target.tvRadio5 = null;
    target.tvRadio6 = null;
    target.tvRadio7 = null;
    target.tvRadio8 = null;
    target.tvRadio9 = null;
    target.tvRadio10 = null;
    target.cbSecret = null;
    target.tvCb1 = null;
    target.tvCb2 = null;
    target.tvCb3 = null;
    target.ll_secret = null;
    target.zhuiHaoNumber = null;
    target.cb_shai = null;
    target.tv_royalty_money = null;
    target.ll_shai_setting = null;

    // The anonymous listeners hold the captured activity, so they are removed before the View
    // references are dropped.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
  }
}
