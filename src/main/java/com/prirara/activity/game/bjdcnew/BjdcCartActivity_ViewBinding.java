/*
 * Binds the cart page's widgets into the fields of a BjdcCartActivity, and nulls them again on
 * unbind. Typed lookups fail at bind time if an id is missing or the view has the wrong class.
 * Untyped lookups only need the id to exist. The constructor must run before unbind, and unbind
 * may run only once per binding.
 */
package com.prirara.activity.game.bjdcnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.prirara.ui.TopBarView;

public class BjdcCartActivity_ViewBinding implements Unbinder {
  private BjdcCartActivity target;

  @UiThread
  public BjdcCartActivity_ViewBinding(BjdcCartActivity target) {
    // Binds against the decor view, so all ids must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjdcCartActivity_ViewBinding(BjdcCartActivity target, View source) {
    this.target = target;

    // This id comes from the com.elvito.caiyoudz R class, while every other id here comes from
    // com.elvito.caiyou.R. Changing either resource set can break only this lookup.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.addMatchBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_match, "field 'addMatchBtn'", Button.class);
    target.normalMulEt = Utils.findRequiredViewAsType(source, R.id.et_normal_mul, "field 'normalMulEt'", EditText.class);
    // passEt is bound as a TextView even though the field name suggests an edit box; the layout
    // view needs only to be a TextView.
    target.passEt = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'passEt'", TextView.class);
    target.matchCodeLv = Utils.findRequiredViewAsType(source, R.id.lv_match_code, "field 'matchCodeLv'", ListView.class);
    target.diyPassLv = Utils.findRequiredViewAsType(source, R.id.lv_diy_pass, "field 'diyPassLv'", ListView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalMoneyTv'", TextView.class);
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'bonusTv'", TextView.class);
    target.bonusPgb = Utils.findRequiredViewAsType(source, R.id.pgb_loading_bonus, "field 'bonusPgb'", ProgressBar.class);
    // These five containers are kept as plain View, so any view class in the layout satisfies
    // them; callers only toggle or click them.
    target.normalPassView = Utils.findRequiredView(source, R.id.view_normal, "field 'normalPassView'");
    target.passView = Utils.findRequiredView(source, R.id.view_pass, "field 'passView'");
    target.normalMulEtView = Utils.findRequiredView(source, R.id.view_normal_mul, "field 'normalMulEtView'");
    target.diyPassView = Utils.findRequiredView(source, R.id.view_diy, "field 'diyPassView'");
    target.closePassView = Utils.findRequiredView(source, R.id.view_close_pass_view, "field 'closePassView'");
    target.normalPassGv = Utils.findRequiredViewAsType(source, R.id.gv_normal, "field 'normalPassGv'", GridView.class);
    target.diyPassGv = Utils.findRequiredViewAsType(source, R.id.gv_diy, "field 'diyPassGv'", GridView.class);
    // payBtn and hmBtn are TextViews, not Buttons, so the layout may style them freely as long as
    // they extend TextView.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.btn_tj, "field 'payBtn'", TextView.class);
    target.hmBtn = Utils.findRequiredViewAsType(source, R.id.btn_hm, "field 'hmBtn'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.jjYhTv = Utils.findRequiredViewAsType(source, R.id.tv_bonus_optimize, "field 'jjYhTv'", TextView.class);
    target.createDgTv = Utils.findRequiredViewAsType(source, R.id.tv_create_dg, "field 'createDgTv'", TextView.class);
    target.normalRmSingleCb = Utils.findRequiredViewAsType(source, R.id.cb_remove_single, "field 'normalRmSingleCb'", CheckBox.class);
    target.bdHintTv = Utils.findRequiredViewAsType(source, R.id.bdHintTv, "field 'bdHintTv'", TextView.class);
    target.closePassBtn = Utils.findRequiredViewAsType(source, R.id.btn_close_pass_view, "field 'closePassBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BjdcCartActivity target = this.target;
    // Guards against a second unbind; without it the fields would be nulled on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first so the activity is not held even if clearing a field were to fail.
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added above must also be
    // nulled here or it will outlive unbind.
    target.topBarView = null;
    target.addMatchBtn = null;
    target.normalMulEt = null;
    target.passEt = null;
    target.matchCodeLv = null;
    target.diyPassLv = null;
    target.totalMoneyTv = null;
    target.bonusTv = null;
    target.bonusPgb = null;
    target.normalPassView = null;
    target.passView = null;
    target.normalMulEtView = null;
    target.diyPassView = null;
    target.closePassView = null;
    target.normalPassGv = null;
    target.diyPassGv = null;
    target.payBtn = null;
    target.hmBtn = null;
    target.radioGroup = null;
    target.jjYhTv = null;
    target.createDgTv = null;
    target.normalRmSingleCb = null;
    target.bdHintTv = null;
    target.closePassBtn = null;
  }
}
