/*
 * Binds every @BindView field of HandleTkActivity to its view in the activity's layout and clears
 * them again on unbind. The constructor looks up each id once, and any id missing from the layout
 * makes construction fail. unbind nulls every field and may run only once per binding.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HandleTkActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is set to null there, and that null also marks
   * the binding as already cleared.
   */
  private HandleTkActivity target;

  @UiThread
  public HandleTkActivity_ViewBinding(HandleTkActivity target) {
    // With no source view given, the lookup uses the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleTkActivity_ViewBinding(HandleTkActivity target, View source) {
    this.target = target;

    // topBarView is resolved from this file's imported com.elvito.caiyoudz.R. The other ids use
    // com.elvito.caiyou.R, which matches the annotations on the activity's fields.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.ivUserhead = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCopyname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copyname, "field 'tvCopyname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCopyaccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copyaccount, "field 'tvCopyaccount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bankname, "field 'tvBankName'", TextView.class);
    target.llRealname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_realname, "field 'llRealname'", LinearLayout.class);
    // The line fields are declared as plain View, so findRequiredView is used here without a cast.
    target.lineRealname = Utils.findRequiredView(source, com.elvito.caiyou.R.id.line_realname, "field 'lineRealname'");
    target.llAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.lineAccount = Utils.findRequiredView(source, com.elvito.caiyou.R.id.line_account, "field 'lineAccount'");
    target.tvAliAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvCopyaliaccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copyaliaccount, "field 'tvCopyaliaccount'", TextView.class);
    target.llAliaccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_aliaccount, "field 'llAliaccount'", LinearLayout.class);
    target.lineAliaccount = Utils.findRequiredView(source, com.elvito.caiyou.R.id.line_aliaccount, "field 'lineAliaccount'");
    target.tvCopybankname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copybankname, "field 'tvCopybankname'", TextView.class);
    target.llBankname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_bankname, "field 'llBankname'", LinearLayout.class);
    target.lineBankname = Utils.findRequiredView(source, com.elvito.caiyou.R.id.line_bankname, "field 'lineBankname'");
    target.tvCopymoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_copymoney, "field 'tvCopymoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.lineMoney = Utils.findRequiredView(source, com.elvito.caiyou.R.id.line_money, "field 'lineMoney'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleTkActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeat call hits the check above even if
    // something below throws.
    this.target = null;

    // Every bound field is nulled so the activity no longer holds references to the views.
    target.topBarView = null;
    target.ivUserhead = null;
    target.ivBank = null;
    target.tvBank = null;
    target.tvUserName = null;
    target.tvCopyname = null;
    target.tvAccount = null;
    target.tvCopyaccount = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvComfirm = null;
    target.llConfirm = null;
    target.tvOrderName = null;
    target.tvBankName = null;
    target.llRealname = null;
    target.lineRealname = null;
    target.llAccount = null;
    target.lineAccount = null;
    target.tvAliAccount = null;
    target.tvCopyaliaccount = null;
    target.llAliaccount = null;
    target.lineAliaccount = null;
    target.tvCopybankname = null;
    target.llBankname = null;
    target.lineBankname = null;
    target.tvCopymoney = null;
    target.llMoney = null;
    target.lineMoney = null;
  }
}
