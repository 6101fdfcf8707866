/*
 * Wires the view fields of an AwardQxcDetailNewActivity to views looked up by resource id, and
 * later clears them. The one-argument constructor hands the activity's window decor view to the
 * two-argument constructor, which fills every field through ButterKnife's Utils lookups. Those
 * lookups fail with an exception that includes the given field description when a view is absent
 * or has the wrong class. The target field is the only shared state: it is set at construction and
 * nulled by unbind, so unbind can run once per binding.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

public class AwardQxcDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private AwardQxcDetailNewActivity target;

  /**
   * Searches from the decor view so that any view in the activity's window can be found; the
   * content view must already be set, or the first lookup throws.
   */
  @UiThread
  public AwardQxcDetailNewActivity_ViewBinding(AwardQxcDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id listed below, because each lookup is a required lookup
   * and none of them is optional.
   */
  @UiThread
  public AwardQxcDetailNewActivity_ViewBinding(AwardQxcDetailNewActivity target, View source) {
    this.target = target;

    // statusBarView, like viewBt below, is taken as a plain View with no class check, so any view
    // type under that id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // topBarView is resolved from com.elvito.caiyoudz.R rather than the imported
    // com.elvito.caiyou.R, so its id must exist in that package's resources for the lookup to
    // succeed.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // Lookups run in order, and an exception stops the constructor at that line, so fields bound
    // earlier stay assigned while later ones stay untouched.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.ivAlter = Utils.findRequiredViewAsType(source, R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    target.tvAlter = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'tvAlter'", TextView.class);
    target.llAlter = Utils.findRequiredViewAsType(source, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    // A plain View lookup, so the layout may use any widget type for this id.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    // The single group pairs each numbered TextView with its LinearLayout for indices 1 to 5,
    // followed by the enclosing llSingle container; the fushi group below does the same for
    // indices 1 to 7 with llFushi.
    target.tvSingle1 = Utils.findRequiredViewAsType(source, R.id.tv_single1, "field 'tvSingle1'", TextView.class);
    target.llSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_single1, "field 'llSingle1'", LinearLayout.class);
    target.tvSingle2 = Utils.findRequiredViewAsType(source, R.id.tv_single2, "field 'tvSingle2'", TextView.class);
    target.llSingle2 = Utils.findRequiredViewAsType(source, R.id.ll_single2, "field 'llSingle2'", LinearLayout.class);
    target.tvSingle3 = Utils.findRequiredViewAsType(source, R.id.tv_single3, "field 'tvSingle3'", TextView.class);
    target.llSingle3 = Utils.findRequiredViewAsType(source, R.id.ll_single3, "field 'llSingle3'", LinearLayout.class);
    target.tvSingle4 = Utils.findRequiredViewAsType(source, R.id.tv_single4, "field 'tvSingle4'", TextView.class);
    target.llSingle4 = Utils.findRequiredViewAsType(source, R.id.ll_single4, "field 'llSingle4'", LinearLayout.class);
    target.tvSingle5 = Utils.findRequiredViewAsType(source, R.id.tv_single5, "field 'tvSingle5'", TextView.class);
    target.llSingle5 = Utils.findRequiredViewAsType(source, R.id.ll_single5, "field 'llSingle5'", LinearLayout.class);
    target.llSingle = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'llSingle'", LinearLayout.class);
    // The fushi pairs follow the same TextView then LinearLayout order as the single group, with
    // seven indices instead of five.
    target.tvFushi1 = Utils.findRequiredViewAsType(source, R.id.tv_fushi1, "field 'tvFushi1'", TextView.class);
    target.llFushi1 = Utils.findRequiredViewAsType(source, R.id.ll_fushi1, "field 'llFushi1'", LinearLayout.class);
    target.tvFushi2 = Utils.findRequiredViewAsType(source, R.id.tv_fushi2, "field 'tvFushi2'", TextView.class);
    target.llFushi2 = Utils.findRequiredViewAsType(source, R.id.ll_fushi2, "field 'llFushi2'", LinearLayout.class);
    target.tvFushi3 = Utils.findRequiredViewAsType(source, R.id.tv_fushi3, "field 'tvFushi3'", TextView.class);
    target.llFushi3 = Utils.findRequiredViewAsType(source, R.id.ll_fushi3, "field 'llFushi3'", LinearLayout.class);
    target.tvFushi4 = Utils.findRequiredViewAsType(source, R.id.tv_fushi4, "field 'tvFushi4'", TextView.class);
    target.llFushi4 = Utils.findRequiredViewAsType(source, R.id.ll_fushi4, "field 'llFushi4'", LinearLayout.class);
    target.tvFushi5 = Utils.findRequiredViewAsType(source, R.id.tv_fushi5, "field 'tvFushi5'", TextView.class);
    target.llFushi5 = Utils.findRequiredViewAsType(source, R.id.ll_fushi5, "field 'llFushi5'", LinearLayout.class);
    target.tvFushi6 = Utils.findRequiredViewAsType(source, R.id.tv_fushi6, "field 'tvFushi6'", TextView.class);
    target.llFushi6 = Utils.findRequiredViewAsType(source, R.id.ll_fushi6, "field 'llFushi6'", LinearLayout.class);
    target.tvFushi7 = Utils.findRequiredViewAsType(source, R.id.tv_fushi7, "field 'tvFushi7'", TextView.class);
    target.llFushi7 = Utils.findRequiredViewAsType(source, R.id.ll_fushi7, "field 'llFushi7'", LinearLayout.class);
    target.llFushi = Utils.findRequiredViewAsType(source, R.id.ll_fushi, "field 'llFushi'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through to it, as the CallSuper annotation requires,
   * or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first drops the binder's reference to the
    // activity before the fields are cleared, and makes any second call hit the exception.
    AwardQxcDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here in the same order; a field added to
    // one list must also be added to the other, or the activity keeps a stale view reference.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAward = null;
    target.ivAlter = null;
    target.tvAlter = null;
    target.llAlter = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.ivPhoto = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.llComfirm = null;
    target.tvSingle1 = null;
    target.llSingle1 = null;
    target.tvSingle2 = null;
    target.llSingle2 = null;
    target.tvSingle3 = null;
    target.llSingle3 = null;
    target.tvSingle4 = null;
    target.llSingle4 = null;
    target.tvSingle5 = null;
    target.llSingle5 = null;
    target.llSingle = null;
    target.tvFushi1 = null;
    target.llFushi1 = null;
    target.tvFushi2 = null;
    target.llFushi2 = null;
    target.tvFushi3 = null;
    target.llFushi3 = null;
    target.tvFushi4 = null;
    target.llFushi4 = null;
    target.tvFushi5 = null;
    target.llFushi5 = null;
    target.tvFushi6 = null;
    target.llFushi6 = null;
    target.tvFushi7 = null;
    target.llFushi7 = null;
    // After this last reset, the activity holds none of the views bound above.
    target.llFushi = null;
  }
}
