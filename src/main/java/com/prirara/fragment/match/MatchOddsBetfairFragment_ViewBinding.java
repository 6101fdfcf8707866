/*
 * Wires a match-odds fragment to the views of its inflated layout, using the ButterKnife Unbinder
 * contract. The constructor looks up each view by resource id in the given root view and stores it
 * in a field of the fragment; unbind later sets those same fields back to null. The binding keeps
 * its own reference to the fragment, and that reference decides whether unbinding is still
 * allowed. The object must be built after the layout is inflated, and unbind must be called at
 * most once.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

/**
 * One instance serves one inflation of the fragment's layout. Keep it while the views are alive
 * and unbind it when they are torn down.
 */
public class MatchOddsBetfairFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs, then becomes null; that null state is what blocks
   * a second unbind.
   */
  private MatchOddsBetfairFragment target;

  /**
   * The source view must be the root of a hierarchy that contains every id below. Any id that is
   * missing, or whose view has another type, stops construction with an exception instead of
   * leaving a field null.
   */
  @UiThread
  public MatchOddsBetfairFragment_ViewBinding(MatchOddsBetfairFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message that the lookup raises
    // when it fails.
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    // The first block of fields takes home, draw and visit in turn: a team label for each side,
    // then four price fields for each outcome. A new field in this block needs a matching line in
    // unbind.
    target.homeTeam0Tv = Utils.findRequiredViewAsType(source, R.id.homeTeam0Tv, "field 'homeTeam0Tv'", TextView.class);
    target.homePurchasePriceTv = Utils.findRequiredViewAsType(source, R.id.homePurchasePriceTv, "field 'homePurchasePriceTv'", TextView.class);
    target.homePurchasePriceListedTv = Utils.findRequiredViewAsType(source, R.id.homePurchasePriceListedTv, "field 'homePurchasePriceListedTv'", TextView.class);
    target.homeThePriceTv = Utils.findRequiredViewAsType(source, R.id.homeThePriceTv, "field 'homeThePriceTv'", TextView.class);
    target.homeThePriceListedTv = Utils.findRequiredViewAsType(source, R.id.homeThePriceListedTv, "field 'homeThePriceListedTv'", TextView.class);
    target.drawPurchasePriceTv = Utils.findRequiredViewAsType(source, R.id.drawPurchasePriceTv, "field 'drawPurchasePriceTv'", TextView.class);
    target.drawPurchasePriceListedTv = Utils.findRequiredViewAsType(source, R.id.drawPurchasePriceListedTv, "field 'drawPurchasePriceListedTv'", TextView.class);
    target.drawThePriceTv = Utils.findRequiredViewAsType(source, R.id.drawThePriceTv, "field 'drawThePriceTv'", TextView.class);
    target.drawThePriceListedTv = Utils.findRequiredViewAsType(source, R.id.drawThePriceListedTv, "field 'drawThePriceListedTv'", TextView.class);
    target.visitTeam0Tv = Utils.findRequiredViewAsType(source, R.id.visitTeam0Tv, "field 'visitTeam0Tv'", TextView.class);
    target.visitPurchasePriceTv = Utils.findRequiredViewAsType(source, R.id.visitPurchasePriceTv, "field 'visitPurchasePriceTv'", TextView.class);
    target.visitPurchasePriceListedTv = Utils.findRequiredViewAsType(source, R.id.visitPurchasePriceListedTv, "field 'visitPurchasePriceListedTv'", TextView.class);
    target.visitThePriceTv = Utils.findRequiredViewAsType(source, R.id.visitThePriceTv, "field 'visitThePriceTv'", TextView.class);
    target.visitThePriceListedTv = Utils.findRequiredViewAsType(source, R.id.visitThePriceListedTv, "field 'visitThePriceListedTv'", TextView.class);
    // The second block repeats the home, draw and visit order with price, probability, volume and
    // proportion fields, labelled by the team fields with suffix 1.
    target.homeTeam1Tv = Utils.findRequiredViewAsType(source, R.id.homeTeam1Tv, "field 'homeTeam1Tv'", TextView.class);
    target.homePriceTv = Utils.findRequiredViewAsType(source, R.id.homePriceTv, "field 'homePriceTv'", TextView.class);
    target.homeProbabilityTv = Utils.findRequiredViewAsType(source, R.id.homeProbabilityTv, "field 'homeProbabilityTv'", TextView.class);
    target.homeVolumeTv = Utils.findRequiredViewAsType(source, R.id.homeVolumeTv, "field 'homeVolumeTv'", TextView.class);
    target.homeProportionTv = Utils.findRequiredViewAsType(source, R.id.homeProportionTv, "field 'homeProportionTv'", TextView.class);
    target.drawPriceTv = Utils.findRequiredViewAsType(source, R.id.drawPriceTv, "field 'drawPriceTv'", TextView.class);
    target.drawProbabilityTv = Utils.findRequiredViewAsType(source, R.id.drawProbabilityTv, "field 'drawProbabilityTv'", TextView.class);
    target.drawVolumeTv = Utils.findRequiredViewAsType(source, R.id.drawVolumeTv, "field 'drawVolumeTv'", TextView.class);
    target.drawProportionTv = Utils.findRequiredViewAsType(source, R.id.drawProportionTv, "field 'drawProportionTv'", TextView.class);
    target.visitTeam1Tv = Utils.findRequiredViewAsType(source, R.id.visitTeam1Tv, "field 'visitTeam1Tv'", TextView.class);
    target.visitPriceTv = Utils.findRequiredViewAsType(source, R.id.visitPriceTv, "field 'visitPriceTv'", TextView.class);
    target.visitProbabilityTv = Utils.findRequiredViewAsType(source, R.id.visitProbabilityTv, "field 'visitProbabilityTv'", TextView.class);
    target.visitVolumeTv = Utils.findRequiredViewAsType(source, R.id.visitVolumeTv, "field 'visitVolumeTv'", TextView.class);
    target.visitProportionTv = Utils.findRequiredViewAsType(source, R.id.visitProportionTv, "field 'visitProportionTv'", TextView.class);
    // The third block uses the same order again, with banker, index, attention and profit-loss
    // fields under the team fields with suffix 2.
    target.homeTeam2Tv = Utils.findRequiredViewAsType(source, R.id.homeTeam2Tv, "field 'homeTeam2Tv'", TextView.class);
    target.homeBankerTv = Utils.findRequiredViewAsType(source, R.id.homeBankerTv, "field 'homeBankerTv'", TextView.class);
    target.homeIndexTv = Utils.findRequiredViewAsType(source, R.id.homeIndexTv, "field 'homeIndexTv'", TextView.class);
    target.homeAttentionTv = Utils.findRequiredViewAsType(source, R.id.homeAttentionTv, "field 'homeAttentionTv'", TextView.class);
    target.homeProfitLossTv = Utils.findRequiredViewAsType(source, R.id.homeProfitLossTv, "field 'homeProfitLossTv'", TextView.class);
    target.drawBankerTv = Utils.findRequiredViewAsType(source, R.id.drawBankerTv, "field 'drawBankerTv'", TextView.class);
    target.drawIndexTv = Utils.findRequiredViewAsType(source, R.id.drawIndexTv, "field 'drawIndexTv'", TextView.class);
    target.drawAttentionTv = Utils.findRequiredViewAsType(source, R.id.drawAttentionTv, "field 'drawAttentionTv'", TextView.class);
    target.drawProfitLossTv = Utils.findRequiredViewAsType(source, R.id.drawProfitLossTv, "field 'drawProfitLossTv'", TextView.class);
    target.visitTeam2Tv = Utils.findRequiredViewAsType(source, R.id.visitTeam2Tv, "field 'visitTeam2Tv'", TextView.class);
    target.visitBankerTv = Utils.findRequiredViewAsType(source, R.id.visitBankerTv, "field 'visitBankerTv'", TextView.class);
    target.visitIndexTv = Utils.findRequiredViewAsType(source, R.id.visitIndexTv, "field 'visitIndexTv'", TextView.class);
    target.visitAttentionTv = Utils.findRequiredViewAsType(source, R.id.visitAttentionTv, "field 'visitAttentionTv'", TextView.class);
    target.visitProfitLossTv = Utils.findRequiredViewAsType(source, R.id.visitProfitLossTv, "field 'visitProfitLossTv'", TextView.class);
    // This field is the only one bound as a LinearLayout. If the layout uses a different container
    // type for this id, the typed lookup fails.
    target.hasDataView = Utils.findRequiredViewAsType(source, R.id.hasDataView, "field 'hasDataView'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call the super version, or the fragment's fields keep
   * pointing at detached views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the field can be cleared while the nulling below
    // still reaches the fragment.
    MatchOddsBetfairFragment target = this.target;
    // A second call, or a call after an earlier unbind, lands here because the field is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching the views marks the binding as spent, so this method
    // cannot run twice.
    this.target = null;

    // Every field set in the constructor is reset here in the same order. Code in the fragment
    // that reads these fields after unbind will get null, so it must not touch them once the views
    // are gone.
    target.noDataImg = null;
    target.homeTeam0Tv = null;
    target.homePurchasePriceTv = null;
    target.homePurchasePriceListedTv = null;
    target.homeThePriceTv = null;
    target.homeThePriceListedTv = null;
    target.drawPurchasePriceTv = null;
    target.drawPurchasePriceListedTv = null;
    target.drawThePriceTv = null;
    target.drawThePriceListedTv = null;
    target.visitTeam0Tv = null;
    target.visitPurchasePriceTv = null;
    target.visitPurchasePriceListedTv = null;
    target.visitThePriceTv = null;
    target.visitThePriceListedTv = null;
    target.homeTeam1Tv = null;
    target.homePriceTv = null;
    target.homeProbabilityTv = null;
    target.homeVolumeTv = null;
    target.homeProportionTv = null;
    target.drawPriceTv = null;
    target.drawProbabilityTv = null;
    target.drawVolumeTv = null;
    target.drawProportionTv = null;
    target.visitTeam1Tv = null;
    target.visitPriceTv = null;
    target.visitProbabilityTv = null;
    target.visitVolumeTv = null;
    target.visitProportionTv = null;
    target.homeTeam2Tv = null;
    target.homeBankerTv = null;
    target.homeIndexTv = null;
    target.homeAttentionTv = null;
    target.homeProfitLossTv = null;
    target.drawBankerTv = null;
    target.drawIndexTv = null;
    target.drawAttentionTv = null;
    target.drawProfitLossTv = null;
    target.visitTeam2Tv = null;
    target.visitBankerTv = null;
    target.visitIndexTv = null;
    target.visitAttentionTv = null;
    target.visitProfitLossTv = null;
    // This is the last reset. Any view field added to the constructor needs a matching line here,
    // or the fragment keeps holding that view.
    target.hasDataView = null;
  }
}
