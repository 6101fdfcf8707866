/*
 * Connects the fields of an AwardZcDetailNewActivity to the views of its inflated layout, and
 * later disconnects them. The constructor looks up each view by resource id under a root view and
 * assigns it to the matching field on the target. The one-argument form uses the activity window's
 * decor view as that root. Because every lookup is a required one, a missing id or a view of the
 * wrong class fails the whole bind at once. unbind() reverses the work by setting every bound
 * field back to null, and it may succeed only once per instance.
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

/**
 * Implements butterknife's Unbinder, so whoever creates this object keeps it and calls unbind()
 * when the views should no longer be used through the activity's fields.
 */
public class AwardZcDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. Once unbind() clears it, it doubles as the
   * marker that a second unbind() is an error.
   */
  private AwardZcDetailNewActivity target;

  /**
   * Binds against the whole window. The activity's content view must already be set, or none of
   * the required ids below exist under the decor view and the first lookup throws. The annotation
   * marks it for the main thread, since it walks the live view hierarchy.
   */
  @UiThread
  public AwardZcDetailNewActivity_ViewBinding(AwardZcDetailNewActivity target) {
    // Delegates to the two-argument constructor, so both entry points share one lookup path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual binding under any given root view, so the same field wiring works for a view
   * tree other than the decor view. Every field is assigned before the constructor returns, or an
   * exception leaves the rest unset.
   */
  @UiThread
  public AwardZcDetailNewActivity_ViewBinding(AwardZcDetailNewActivity target, View source) {
    // Stored first so unbind() can later reach the same activity whose fields were filled here.
    this.target = target;

    // Uses the untyped lookup, so only the view's presence is checked, not its class; the field
    // receives a plain View. The quoted text such as "field 'statusBarView'" is what butterknife
    // puts into its error message when the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This one lookup uses the R class of the com.elvito.caiyoudz package while every other id
    // comes from com.elvito.caiyou.R; both must resolve to the same id in the inflated layout,
    // or the required lookup fails at bind time.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // Each typed lookup checks both that the id exists under source and that the view is an
    // instance of the given class. Either failure throws an IllegalStateException naming the
    // field, rather than leaving it null.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    // An ImageView lookup; if the layout ever changes this id to a different widget class, the
    // type check here fails at bind time instead of at first use.
    target.ivAlter = Utils.findRequiredViewAsType(source, R.id.iv_alter, "field 'ivAlter'", ImageView.class);
    // The LinearLayout for this id is bound separately from the ImageView above. Callers can reach
    // the row container and its icon independently.
    target.llAlter = Utils.findRequiredViewAsType(source, R.id.ll_alter, "field 'llAlter'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGtype = Utils.findRequiredViewAsType(source, R.id.tv_gtype, "field 'tvGtype'", TextView.class);
    target.tvGgtype = Utils.findRequiredViewAsType(source, R.id.tv_ggtype, "field 'tvGgtype'", TextView.class);
    // The last of the single views bound before the numbered groups; the four groups that follow
    // each run from 1 to 14 with no gaps.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The first of fourteen ids tv_sfc_match1 through tv_sfc_match14, bound in ascending order.
    // Adding or removing a number needs matching changes to the layout, the activity fields and
    // unbind().
    target.tvSfcMatch1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match1, "field 'tvSfcMatch1'", TextView.class);
    target.tvSfcMatch2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match2, "field 'tvSfcMatch2'", TextView.class);
    target.tvSfcMatch3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match3, "field 'tvSfcMatch3'", TextView.class);
    target.tvSfcMatch4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match4, "field 'tvSfcMatch4'", TextView.class);
    target.tvSfcMatch5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match5, "field 'tvSfcMatch5'", TextView.class);
    target.tvSfcMatch6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match6, "field 'tvSfcMatch6'", TextView.class);
    target.tvSfcMatch7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match7, "field 'tvSfcMatch7'", TextView.class);
    target.tvSfcMatch8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match8, "field 'tvSfcMatch8'", TextView.class);
    target.tvSfcMatch9 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match9, "field 'tvSfcMatch9'", TextView.class);
    target.tvSfcMatch10 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match10, "field 'tvSfcMatch10'", TextView.class);
    target.tvSfcMatch11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match11, "field 'tvSfcMatch11'", TextView.class);
    target.tvSfcMatch12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match12, "field 'tvSfcMatch12'", TextView.class);
    target.tvSfcMatch13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match13, "field 'tvSfcMatch13'", TextView.class);
    target.tvSfcMatch14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match14, "field 'tvSfcMatch14'", TextView.class);
    // Second numbered group of fourteen, tv_sfc_sheng1 through tv_sfc_sheng14, using the same
    // numbering as the group above. Index n in each group is a separate TextView with its own id.
    target.tvSfcSheng1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng1, "field 'tvSfcSheng1'", TextView.class);
    target.tvSfcSheng2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng2, "field 'tvSfcSheng2'", TextView.class);
    target.tvSfcSheng3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng3, "field 'tvSfcSheng3'", TextView.class);
    target.tvSfcSheng4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng4, "field 'tvSfcSheng4'", TextView.class);
    target.tvSfcSheng5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng5, "field 'tvSfcSheng5'", TextView.class);
    target.tvSfcSheng6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng6, "field 'tvSfcSheng6'", TextView.class);
    target.tvSfcSheng7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng7, "field 'tvSfcSheng7'", TextView.class);
    target.tvSfcSheng8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng8, "field 'tvSfcSheng8'", TextView.class);
    target.tvSfcSheng9 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng9, "field 'tvSfcSheng9'", TextView.class);
    target.tvSfcSheng10 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng10, "field 'tvSfcSheng10'", TextView.class);
    target.tvSfcSheng11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng11, "field 'tvSfcSheng11'", TextView.class);
    target.tvSfcSheng12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng12, "field 'tvSfcSheng12'", TextView.class);
    target.tvSfcSheng13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng13, "field 'tvSfcSheng13'", TextView.class);
    target.tvSfcSheng14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_sheng14, "field 'tvSfcSheng14'", TextView.class);
    // Third numbered group of fourteen, tv_sfc_ping1 through tv_sfc_ping14; each id is looked up
    // on its own, so one missing number fails the whole bind.
    target.tvSfcPing1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping1, "field 'tvSfcPing1'", TextView.class);
    target.tvSfcPing2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping2, "field 'tvSfcPing2'", TextView.class);
    target.tvSfcPing3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping3, "field 'tvSfcPing3'", TextView.class);
    target.tvSfcPing4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping4, "field 'tvSfcPing4'", TextView.class);
    target.tvSfcPing5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping5, "field 'tvSfcPing5'", TextView.class);
    target.tvSfcPing6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping6, "field 'tvSfcPing6'", TextView.class);
    target.tvSfcPing7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping7, "field 'tvSfcPing7'", TextView.class);
    target.tvSfcPing8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping8, "field 'tvSfcPing8'", TextView.class);
    target.tvSfcPing9 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping9, "field 'tvSfcPing9'", TextView.class);
    target.tvSfcPing10 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping10, "field 'tvSfcPing10'", TextView.class);
    target.tvSfcPing11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping11, "field 'tvSfcPing11'", TextView.class);
    target.tvSfcPing12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping12, "field 'tvSfcPing12'", TextView.class);
    target.tvSfcPing13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping13, "field 'tvSfcPing13'", TextView.class);
    target.tvSfcPing14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_ping14, "field 'tvSfcPing14'", TextView.class);
    // Fourth numbered group of fourteen, tv_sfc_fu1 through tv_sfc_fu14, again bound in ascending
    // order.
    target.tvSfcFu1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu1, "field 'tvSfcFu1'", TextView.class);
    target.tvSfcFu2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu2, "field 'tvSfcFu2'", TextView.class);
    target.tvSfcFu3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu3, "field 'tvSfcFu3'", TextView.class);
    target.tvSfcFu4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu4, "field 'tvSfcFu4'", TextView.class);
    target.tvSfcFu5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu5, "field 'tvSfcFu5'", TextView.class);
    target.tvSfcFu6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu6, "field 'tvSfcFu6'", TextView.class);
    target.tvSfcFu7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu7, "field 'tvSfcFu7'", TextView.class);
    target.tvSfcFu8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu8, "field 'tvSfcFu8'", TextView.class);
    target.tvSfcFu9 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu9, "field 'tvSfcFu9'", TextView.class);
    target.tvSfcFu10 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu10, "field 'tvSfcFu10'", TextView.class);
    target.tvSfcFu11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu11, "field 'tvSfcFu11'", TextView.class);
    target.tvSfcFu12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu12, "field 'tvSfcFu12'", TextView.class);
    target.tvSfcFu13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu13, "field 'tvSfcFu13'", TextView.class);
    target.tvSfcFu14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_fu14, "field 'tvSfcFu14'", TextView.class);
    // The container bound after the four numbered groups. Its children are not referenced by
    // position, only by the ids above.
    target.llSfcFushi = Utils.findRequiredViewAsType(source, R.id.ll_sfc_fushi, "field 'llSfcFushi'", LinearLayout.class);
    // Starts five blocks of fourteen TextViews each, with ids tv_sfc_singleR_C for block R from 1
    // to 5 and column C from 1 to 14. Each block is followed by its own LinearLayout
    // ll_sfc_singleR.
    target.tvSfcSingle11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_1, "field 'tvSfcSingle11'", TextView.class);
    target.tvSfcSingle12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_2, "field 'tvSfcSingle12'", TextView.class);
    target.tvSfcSingle13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_3, "field 'tvSfcSingle13'", TextView.class);
    target.tvSfcSingle14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_4, "field 'tvSfcSingle14'", TextView.class);
    target.tvSfcSingle15 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_5, "field 'tvSfcSingle15'", TextView.class);
    target.tvSfcSingle16 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_6, "field 'tvSfcSingle16'", TextView.class);
    target.tvSfcSingle17 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_7, "field 'tvSfcSingle17'", TextView.class);
    target.tvSfcSingle18 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_8, "field 'tvSfcSingle18'", TextView.class);
    target.tvSfcSingle19 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_9, "field 'tvSfcSingle19'", TextView.class);
    // Field names drop the underscore from the id, so names can collide visually. tvSfcSingle110
    // is id tv_sfc_single1_10, block 1 column 10. It is not block 11 column 0.
    target.tvSfcSingle110 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_10, "field 'tvSfcSingle110'", TextView.class);
    // Likewise tvSfcSingle111 maps to tv_sfc_single1_11, block 1 column 11. Go by the id, not the
    // field name, when matching a field to its place in the layout.
    target.tvSfcSingle111 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_11, "field 'tvSfcSingle111'", TextView.class);
    target.tvSfcSingle112 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_12, "field 'tvSfcSingle112'", TextView.class);
    target.tvSfcSingle113 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_13, "field 'tvSfcSingle113'", TextView.class);
    target.tvSfcSingle114 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_14, "field 'tvSfcSingle114'", TextView.class);
    // Closes block 1 with its LinearLayout. Each block's fourteen TextViews are bound before its
    // container, the same pattern repeated for blocks 2 to 5.
    target.llSfcSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single1, "field 'llSfcSingle1'", LinearLayout.class);
    // Block 2, ids tv_sfc_single2_1 through tv_sfc_single2_14. For example tvSfcSingle214 is block
    // 2 column 14, not block 21 column 4.
    target.tvSfcSingle21 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_1, "field 'tvSfcSingle21'", TextView.class);
    target.tvSfcSingle22 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_2, "field 'tvSfcSingle22'", TextView.class);
    target.tvSfcSingle23 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_3, "field 'tvSfcSingle23'", TextView.class);
    target.tvSfcSingle24 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_4, "field 'tvSfcSingle24'", TextView.class);
    target.tvSfcSingle25 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_5, "field 'tvSfcSingle25'", TextView.class);
    target.tvSfcSingle26 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_6, "field 'tvSfcSingle26'", TextView.class);
    target.tvSfcSingle27 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_7, "field 'tvSfcSingle27'", TextView.class);
    target.tvSfcSingle28 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_8, "field 'tvSfcSingle28'", TextView.class);
    target.tvSfcSingle29 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_9, "field 'tvSfcSingle29'", TextView.class);
    target.tvSfcSingle210 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_10, "field 'tvSfcSingle210'", TextView.class);
    target.tvSfcSingle211 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_11, "field 'tvSfcSingle211'", TextView.class);
    target.tvSfcSingle212 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_12, "field 'tvSfcSingle212'", TextView.class);
    target.tvSfcSingle213 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_13, "field 'tvSfcSingle213'", TextView.class);
    target.tvSfcSingle214 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_14, "field 'tvSfcSingle214'", TextView.class);
    target.llSfcSingle2 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single2, "field 'llSfcSingle2'", LinearLayout.class);
    target.tvSfcSingle31 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_1, "field 'tvSfcSingle31'", TextView.class);
    target.tvSfcSingle32 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_2, "field 'tvSfcSingle32'", TextView.class);
    target.tvSfcSingle33 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_3, "field 'tvSfcSingle33'", TextView.class);
    target.tvSfcSingle34 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_4, "field 'tvSfcSingle34'", TextView.class);
    target.tvSfcSingle35 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_5, "field 'tvSfcSingle35'", TextView.class);
    target.tvSfcSingle36 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_6, "field 'tvSfcSingle36'", TextView.class);
    target.tvSfcSingle37 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_7, "field 'tvSfcSingle37'", TextView.class);
    target.tvSfcSingle38 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_8, "field 'tvSfcSingle38'", TextView.class);
    target.tvSfcSingle39 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_9, "field 'tvSfcSingle39'", TextView.class);
    target.tvSfcSingle310 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_10, "field 'tvSfcSingle310'", TextView.class);
    target.tvSfcSingle311 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_11, "field 'tvSfcSingle311'", TextView.class);
    target.tvSfcSingle312 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_12, "field 'tvSfcSingle312'", TextView.class);
    target.tvSfcSingle313 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_13, "field 'tvSfcSingle313'", TextView.class);
    target.tvSfcSingle314 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_14, "field 'tvSfcSingle314'", TextView.class);
    // Container for block 3, bound after the block's fourteen TextViews, as with every other
    // block.
    target.llSfcSingle3 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single3, "field 'llSfcSingle3'", LinearLayout.class);
    target.tvSfcSingle41 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_1, "field 'tvSfcSingle41'", TextView.class);
    target.tvSfcSingle42 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_2, "field 'tvSfcSingle42'", TextView.class);
    target.tvSfcSingle43 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_3, "field 'tvSfcSingle43'", TextView.class);
    target.tvSfcSingle44 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_4, "field 'tvSfcSingle44'", TextView.class);
    target.tvSfcSingle45 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_5, "field 'tvSfcSingle45'", TextView.class);
    target.tvSfcSingle46 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_6, "field 'tvSfcSingle46'", TextView.class);
    target.tvSfcSingle47 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_7, "field 'tvSfcSingle47'", TextView.class);
    target.tvSfcSingle48 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_8, "field 'tvSfcSingle48'", TextView.class);
    target.tvSfcSingle49 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_9, "field 'tvSfcSingle49'", TextView.class);
    target.tvSfcSingle410 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_10, "field 'tvSfcSingle410'", TextView.class);
    target.tvSfcSingle411 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_11, "field 'tvSfcSingle411'", TextView.class);
    target.tvSfcSingle412 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_12, "field 'tvSfcSingle412'", TextView.class);
    target.tvSfcSingle413 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_13, "field 'tvSfcSingle413'", TextView.class);
    target.tvSfcSingle414 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_14, "field 'tvSfcSingle414'", TextView.class);
    // Container for block 4; the next lines start block 5, the last of the five.
    target.llSfcSingle4 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single4, "field 'llSfcSingle4'", LinearLayout.class);
    target.tvSfcSingle51 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_1, "field 'tvSfcSingle51'", TextView.class);
    target.tvSfcSingle52 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_2, "field 'tvSfcSingle52'", TextView.class);
    target.tvSfcSingle53 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_3, "field 'tvSfcSingle53'", TextView.class);
    target.tvSfcSingle54 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_4, "field 'tvSfcSingle54'", TextView.class);
    target.tvSfcSingle55 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_5, "field 'tvSfcSingle55'", TextView.class);
    target.tvSfcSingle56 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_6, "field 'tvSfcSingle56'", TextView.class);
    target.tvSfcSingle57 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_7, "field 'tvSfcSingle57'", TextView.class);
    target.tvSfcSingle58 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_8, "field 'tvSfcSingle58'", TextView.class);
    target.tvSfcSingle59 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_9, "field 'tvSfcSingle59'", TextView.class);
    target.tvSfcSingle510 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_10, "field 'tvSfcSingle510'", TextView.class);
    target.tvSfcSingle511 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_11, "field 'tvSfcSingle511'", TextView.class);
    target.tvSfcSingle512 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_12, "field 'tvSfcSingle512'", TextView.class);
    target.tvSfcSingle513 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_13, "field 'tvSfcSingle513'", TextView.class);
    target.tvSfcSingle514 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_14, "field 'tvSfcSingle514'", TextView.class);
    // Container for block 5, the final numbered block; after it come the wider containers.
    target.llSfcSingle5 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single5, "field 'llSfcSingle5'", LinearLayout.class);
    // Bound after all five block containers. The id has no block number, unlike ll_sfc_single1
    // through ll_sfc_single5.
    target.llSfcSingle = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single, "field 'llSfcSingle'", LinearLayout.class);
    // The outermost of the containers bound here, with id ll_sfc.
    target.llSfc = Utils.findRequiredViewAsType(source, R.id.ll_sfc, "field 'llSfc'", LinearLayout.class);
    // Two plain TextViews follow the grids, bound by typed lookups like the rest.
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    // Like statusBarView, this uses the untyped lookup, so any widget class at view_bt is
    // accepted; the field must be able to hold a plain View.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // The last binding. The id keeps the spelling ll_comfirm, and the field name llComfirm must
    // match what the activity declares, as it appears here.
    target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
  }

  /**
   * Any subclass of this binding that overrides unbind() must call this version, because this is
   * where the activity's fields are cleared and the one-shot check is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first so the clearing below can still reach the activity after
    // the field itself is nulled.
    AwardZcDetailNewActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing. Each instance
    // supports exactly one successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets. If anything below throws, a later call still reports the
    // bindings as cleared rather than retrying.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, in the same order. After
    // this, any activity code that touches these fields gets a NullPointerException rather than a
    // detached view.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvId = null;
    target.tvMoney = null;
    target.tvAward = null;
    target.ivAlter = null;
    target.llAlter = null;
    target.tvCancel = null;
    target.tvGtype = null;
    target.tvGgtype = null;
    target.ivPhoto = null;
    // The numbered groups are cleared in the same 1 to 14 order in which they were bound; a field
    // added to the constructor must also be added here.
    target.tvSfcMatch1 = null;
    target.tvSfcMatch2 = null;
    target.tvSfcMatch3 = null;
    target.tvSfcMatch4 = null;
    target.tvSfcMatch5 = null;
    target.tvSfcMatch6 = null;
    target.tvSfcMatch7 = null;
    target.tvSfcMatch8 = null;
    target.tvSfcMatch9 = null;
    target.tvSfcMatch10 = null;
    target.tvSfcMatch11 = null;
    target.tvSfcMatch12 = null;
    target.tvSfcMatch13 = null;
    target.tvSfcMatch14 = null;
    target.tvSfcSheng1 = null;
    target.tvSfcSheng2 = null;
    target.tvSfcSheng3 = null;
    target.tvSfcSheng4 = null;
    target.tvSfcSheng5 = null;
    target.tvSfcSheng6 = null;
    target.tvSfcSheng7 = null;
    target.tvSfcSheng8 = null;
    target.tvSfcSheng9 = null;
    target.tvSfcSheng10 = null;
    target.tvSfcSheng11 = null;
    target.tvSfcSheng12 = null;
    target.tvSfcSheng13 = null;
    target.tvSfcSheng14 = null;
    target.tvSfcPing1 = null;
    target.tvSfcPing2 = null;
    target.tvSfcPing3 = null;
    target.tvSfcPing4 = null;
    target.tvSfcPing5 = null;
    target.tvSfcPing6 = null;
    target.tvSfcPing7 = null;
    target.tvSfcPing8 = null;
    target.tvSfcPing9 = null;
    target.tvSfcPing10 = null;
    target.tvSfcPing11 = null;
    target.tvSfcPing12 = null;
    target.tvSfcPing13 = null;
    target.tvSfcPing14 = null;
    target.tvSfcFu1 = null;
    target.tvSfcFu2 = null;
    target.tvSfcFu3 = null;
    target.tvSfcFu4 = null;
    target.tvSfcFu5 = null;
    target.tvSfcFu6 = null;
    target.tvSfcFu7 = null;
    target.tvSfcFu8 = null;
    target.tvSfcFu9 = null;
    target.tvSfcFu10 = null;
    target.tvSfcFu11 = null;
    target.tvSfcFu12 = null;
    target.tvSfcFu13 = null;
    target.tvSfcFu14 = null;
    target.llSfcFushi = null;
    // Block 1 of the single grid, tvSfcSingle11 through tvSfcSingle114, cleared before its
    // container llSfcSingle1, matching the bind order.
    target.tvSfcSingle11 = null;
    target.tvSfcSingle12 = null;
    target.tvSfcSingle13 = null;
    target.tvSfcSingle14 = null;
    target.tvSfcSingle15 = null;
    target.tvSfcSingle16 = null;
    target.tvSfcSingle17 = null;
    target.tvSfcSingle18 = null;
    target.tvSfcSingle19 = null;
    // tvSfcSingle110 here is the same block 1, column 10 field bound from tv_sfc_single1_10. It is
    // not a separate eleventh block.
    target.tvSfcSingle110 = null;
    target.tvSfcSingle111 = null;
    target.tvSfcSingle112 = null;
    target.tvSfcSingle113 = null;
    target.tvSfcSingle114 = null;
    target.llSfcSingle1 = null;
    target.tvSfcSingle21 = null;
    target.tvSfcSingle22 = null;
    target.tvSfcSingle23 = null;
    target.tvSfcSingle24 = null;
    target.tvSfcSingle25 = null;
    target.tvSfcSingle26 = null;
    target.tvSfcSingle27 = null;
    target.tvSfcSingle28 = null;
    target.tvSfcSingle29 = null;
    target.tvSfcSingle210 = null;
    target.tvSfcSingle211 = null;
    target.tvSfcSingle212 = null;
    target.tvSfcSingle213 = null;
    target.tvSfcSingle214 = null;
    target.llSfcSingle2 = null;
    target.tvSfcSingle31 = null;
    target.tvSfcSingle32 = null;
    target.tvSfcSingle33 = null;
    target.tvSfcSingle34 = null;
    target.tvSfcSingle35 = null;
    target.tvSfcSingle36 = null;
    target.tvSfcSingle37 = null;
    target.tvSfcSingle38 = null;
    target.tvSfcSingle39 = null;
    target.tvSfcSingle310 = null;
    target.tvSfcSingle311 = null;
    target.tvSfcSingle312 = null;
    target.tvSfcSingle313 = null;
    target.tvSfcSingle314 = null;
    target.llSfcSingle3 = null;
    target.tvSfcSingle41 = null;
    target.tvSfcSingle42 = null;
    target.tvSfcSingle43 = null;
    target.tvSfcSingle44 = null;
    target.tvSfcSingle45 = null;
    target.tvSfcSingle46 = null;
    target.tvSfcSingle47 = null;
    target.tvSfcSingle48 = null;
    target.tvSfcSingle49 = null;
    target.tvSfcSingle410 = null;
    target.tvSfcSingle411 = null;
    target.tvSfcSingle412 = null;
    target.tvSfcSingle413 = null;
    target.tvSfcSingle414 = null;
    target.llSfcSingle4 = null;
    target.tvSfcSingle51 = null;
    target.tvSfcSingle52 = null;
    target.tvSfcSingle53 = null;
    target.tvSfcSingle54 = null;
    target.tvSfcSingle55 = null;
    target.tvSfcSingle56 = null;
    target.tvSfcSingle57 = null;
    target.tvSfcSingle58 = null;
    target.tvSfcSingle59 = null;
    target.tvSfcSingle510 = null;
    target.tvSfcSingle511 = null;
    target.tvSfcSingle512 = null;
    target.tvSfcSingle513 = null;
    target.tvSfcSingle514 = null;
    target.llSfcSingle5 = null;
    // The wider containers are cleared after all five blocks, as they were bound after them.
    target.llSfcSingle = null;
    target.llSfc = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    // The untyped view_bt field is cleared like the typed ones; nulling does not depend on how the
    // view was looked up.
    target.viewBt = null;
    // Last field reset. The activity keeps no references to the views from this binding, and this
    // instance no longer references the activity.
    target.llComfirm = null;
  }
}
