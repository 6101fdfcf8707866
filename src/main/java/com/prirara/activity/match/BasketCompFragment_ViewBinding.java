/*
 * Connects each view field of BasketCompFragment to its view in an inflated layout and later
 * releases them. The constructor looks up every id in the given root view and assigns the result
 * to the matching field. unbind sets all those fields back to null and drops the reference to the
 * fragment. Call unbind at most once per binding.
 */
package com.prirara.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

public class BasketCompFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private BasketCompFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, and
   * the quoted field name appears in that error. The lookups run in order, so a failure stops the
   * binding partway and leaves later fields unset.
   */
  @UiThread
  public BasketCompFragment_ViewBinding(BasketCompFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // Paired home and away views of the team totals panel; caculateHinfo and caculateAinfo write
    // into these.
    target.compHname = Utils.findRequiredViewAsType(source, R.id.comp_hname, "field 'compHname'", TextView.class);
    target.compAname = Utils.findRequiredViewAsType(source, R.id.comp_aname, "field 'compAname'", TextView.class);
    target.compHshoot = Utils.findRequiredViewAsType(source, R.id.comp_hshoot, "field 'compHshoot'", TextView.class);
    target.compAshoot = Utils.findRequiredViewAsType(source, R.id.comp_ashoot, "field 'compAshoot'", TextView.class);
    target.compHtps = Utils.findRequiredViewAsType(source, R.id.comp_htps, "field 'compHtps'", TextView.class);
    target.compAtps = Utils.findRequiredViewAsType(source, R.id.comp_atps, "field 'compAtps'", TextView.class);
    target.compHfreethrow = Utils.findRequiredViewAsType(source, R.id.comp_hfreethrow, "field 'compHfreethrow'", TextView.class);
    target.compAfreethrow = Utils.findRequiredViewAsType(source, R.id.comp_afreethrow, "field 'compAfreethrow'", TextView.class);
    target.compHofften = Utils.findRequiredViewAsType(source, R.id.comp_hofften, "field 'compHofften'", TextView.class);
    target.compAofften = Utils.findRequiredViewAsType(source, R.id.comp_aofften, "field 'compAofften'", TextView.class);
    target.compHassist = Utils.findRequiredViewAsType(source, R.id.comp_hassist, "field 'compHassist'", TextView.class);
    target.compAassist = Utils.findRequiredViewAsType(source, R.id.comp_aassist, "field 'compAassist'", TextView.class);
    target.compHstl = Utils.findRequiredViewAsType(source, R.id.comp_hstl, "field 'compHstl'", TextView.class);
    target.compAstl = Utils.findRequiredViewAsType(source, R.id.comp_astl, "field 'compAstl'", TextView.class);
    target.compHturnover = Utils.findRequiredViewAsType(source, R.id.comp_hturnover, "field 'compHturnover'", TextView.class);
    target.compAturnover = Utils.findRequiredViewAsType(source, R.id.comp_aturnover, "field 'compAturnover'", TextView.class);
    target.compHfouls = Utils.findRequiredViewAsType(source, R.id.comp_hfouls, "field 'compHfouls'", TextView.class);
    target.compAfouls = Utils.findRequiredViewAsType(source, R.id.comp_afouls, "field 'compAfouls'", TextView.class);
    target.compHscore = Utils.findRequiredViewAsType(source, R.id.comp_hscore, "field 'compHscore'", TextView.class);
    target.compAscore = Utils.findRequiredViewAsType(source, R.id.comp_ascore, "field 'compAscore'", TextView.class);
    // The container shown in place of the player list when the second radio button is checked.
    target.nslTeamInfo = Utils.findRequiredViewAsType(source, R.id.nsl_team_info, "field 'nslTeamInfo'", NestedScrollView.class);
    target.llBasketComp = Utils.findRequiredViewAsType(source, R.id.ll_basket_comp, "field 'llBasketComp'", LinearLayout.class);
    // The field tvCompNodata takes the layout's tv_nodata id, so field and id names need not
    // match.
    target.tvCompNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvCompNodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  /**
   * Marked CallSuper, so any override must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    BasketCompFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call throws above.
    this.target = null;

    // From here on, each of these fragment fields is null until the fragment is bound again, so no
    // fragment code may touch them in between.
    target.recyclerView = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radioGroup = null;
    target.compHname = null;
    target.compAname = null;
    target.compHshoot = null;
    target.compAshoot = null;
    target.compHtps = null;
    target.compAtps = null;
    target.compHfreethrow = null;
    target.compAfreethrow = null;
    target.compHofften = null;
    target.compAofften = null;
    target.compHassist = null;
    target.compAassist = null;
    target.compHstl = null;
    target.compAstl = null;
    target.compHturnover = null;
    target.compAturnover = null;
    target.compHfouls = null;
    target.compAfouls = null;
    target.compHscore = null;
    target.compAscore = null;
    target.nslTeamInfo = null;
    target.llBasketComp = null;
    target.tvCompNodata = null;
    target.progressBar = null;
  }
}
