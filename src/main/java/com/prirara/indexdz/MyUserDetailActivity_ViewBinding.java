/*
 * Binds the views of MyUserDetailActivity's layout to its fields and releases them again. A
 * constructor looks up each view id under a root view, casts it to the field's type and stores it
 * on the target. unbind later sets each of those fields to null and drops the target, so unbind
 * can succeed only once per binding object. The activity's layout must already be in place before
 * binding, because every lookup is required.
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

public class MyUserDetailActivity_ViewBinding implements Unbinder {
  private MyUserDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  @UiThread
  public MyUserDetailActivity_ViewBinding(MyUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an exception naming the field when the id is absent under source or
   * has another view type. A layout change that drops or retypes one of these views therefore
   * breaks binding as a whole rather than leaving a null field.
   */
  @UiThread
  public MyUserDetailActivity_ViewBinding(MyUserDetailActivity target, View source) {
    this.target = target;

    // topBarView resolves from com.elvito.caiyoudz.R while the rest use com.elvito.caiyou.R;
    // both must name the same view ids at runtime or the lookup fails.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvJia = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jia, "field 'tvJia'", TextView.class);
    target.tvKou = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_kou, "field 'tvKou'", TextView.class);
    target.tvZhongjiang = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_zhongjiang, "field 'tvZhongjiang'", TextView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    target.tvAdddate = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_adddate, "field 'tvAdddate'", TextView.class);
    target.tvActivetime = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_activetime, "field 'tvActivetime'", TextView.class);
    target.llTouzhurecord = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_touzhurecord, "field 'llTouzhurecord'", LinearLayout.class);
    target.llMoneyrecord = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_moneyrecord, "field 'llMoneyrecord'", LinearLayout.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvAlipayCopy = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_alipay_copy, "field 'tvAlipayCopy'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.llPhoneNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_phone_num, "field 'llPhoneNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind call throw the
    // "already cleared" error instead of clearing again.
    MyUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. This list must match the
    // fields set in the constructor, so a view added there needs a line here too.
    target.topBarView = null;
    target.ivUserhead = null;
    target.tvUserName = null;
    target.tvBalance = null;
    target.tvJia = null;
    target.tvKou = null;
    target.tvZhongjiang = null;
    target.tvChongzhi = null;
    target.tvTixian = null;
    target.tvAdddate = null;
    target.tvActivetime = null;
    target.llTouzhurecord = null;
    target.llMoneyrecord = null;
    target.tvAlipay = null;
    target.tvAlipayCopy = null;
    target.llAlipay = null;
    target.tvPhoneNum = null;
    target.ivPhone = null;
    target.llPhoneNum = null;
  }
}
