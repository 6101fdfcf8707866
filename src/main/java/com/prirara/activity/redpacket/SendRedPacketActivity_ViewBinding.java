/*
 * Connects each annotated view field of SendRedPacketActivity to its view under a given root and
 * sends clicks on changeTypeTv and payTv to onViewClick. unbind undoes this once: it clears the
 * fields and removes both click listeners.
 */
package com.prirara.activity.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SendRedPacketActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296567;

  private View view2131298604;

  @UiThread
  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    // When no root is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, findRequiredViewAsType throws if the id is missing from the root or the view
    // is not of the given type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.errorMoneyHintView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.errorMoneyHintView, "field 'errorMoneyHintView'", TextView.class);
    target.luckMoneyView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.luckMoneyView, "field 'luckMoneyView'");
    target.luckMoneyEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.luckMoneyEt, "field 'luckMoneyEt'", EditText.class);
    target.normalMoneyView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.normalMoneyView, "field 'normalMoneyView'");
    target.normalMoneyEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.normalMoneyEt, "field 'normalMoneyEt'", EditText.class);
    target.userNumEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.userNumEt, "field 'userNumEt'", EditText.class);
    target.descEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.descEt, "field 'descEt'", EditText.class);
    target.typeChangeHintTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.typeChangeHintTv, "field 'typeChangeHintTv'", TextView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.changeTypeTv, "field 'changeTypeTv' and method 'onViewClick'");
    target.changeTypeTv = Utils.castView(view, com.elvito.caiyou.R.id.changeTypeTv, "field 'changeTypeTv'", TextView.class);
    view2131296567 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.payTv, "field 'payTv' and method 'onViewClick'");
    target.payTv = Utils.castView(view, com.elvito.caiyou.R.id.payTv, "field 'payTv'", TextView.class);
    view2131298604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.balanceTv, "field 'balanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.errorMoneyHintView = null;
    target.luckMoneyView = null;
    target.luckMoneyEt = null;
    target.normalMoneyView = null;
    target.normalMoneyEt = null;
    target.userNumEt = null;
    target.descEt = null;
    target.typeChangeHintTv = null;
    target.changeTypeTv = null;
    target.payTv = null;
    target.radioGroup = null;
    target.balanceTv = null;

    // Removing the listeners drops the inner classes' hold on the target activity.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131298604.setOnClickListener(null);
    view2131298604 = null;
  }
}
