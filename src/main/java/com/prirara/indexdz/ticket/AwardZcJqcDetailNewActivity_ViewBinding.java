/*
 * Connects an AwardZcJqcDetailNewActivity to the views in its layout and later clears those links.
 * Each view is looked up by resource id and stored in a same-named field of the activity.
 * Construction does all the lookups at once, either against the activity's own window or against a
 * given root view. Every lookup is required, so a layout that lacks a listed id, or holds it as
 * the wrong widget class, makes construction throw instead of leaving a field null. unbind() is
 * the only other entry point and can succeed once per binding; it nulls the same 104 fields and
 * drops the activity reference.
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
 * Implements the library's Unbinder so the activity can keep this object and hand it back for
 * cleanup. The binding's only state is the single target reference; every view it finds is stored
 * in the activity's fields. Those fields must be at least package-visible, because they are
 * assigned directly from this package.
 */
public class AwardZcJqcDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared to null by unbind(). A null value is how unbind()
     * recognises that the bindings were already released.
     */
    private AwardZcJqcDetailNewActivity target;

    /**
     * Convenience form that searches the activity's decor view, which holds the whole window
     * content. It must run after the activity's content view has been set; if called earlier, the
     * first required lookup finds no statusBarView and throws. The annotation is a lint hint, not
     * a runtime thread check.
     */
    @UiThread
    public AwardZcJqcDetailNewActivity_ViewBinding(AwardZcJqcDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main form: every lookup searches under source, so source may be the decor view or any
     * subtree that contains all the listed ids. Lookups run in the order written and stop at the
     * first failure, leaving earlier activity fields already set and later ones untouched.
     */
    @UiThread
    public AwardZcJqcDetailNewActivity_ViewBinding(AwardZcJqcDetailNewActivity target, View source) {
        // Stored before any lookup. If a lookup then throws, the constructor produces no binding
        // object, so unbind() can never run for a failed bind.
        this.target = target;

        // Untyped lookup: the field receives the view as a plain View, so any widget class under
        // this id is accepted. The quoted text only names the field in the error raised when the
        // id is absent.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        // This id is read from com.elvito.caiyoudz.R, not the imported R used by every other
        // line. A layout built against only one of the two resource sets must still give
        // topBarView an id under this name.
        target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
        // Typed lookups from here on also cast the found view, so the element with this id must be
        // a TextView or a subclass. A different class raises an error naming the field, rather
        // than a ClassCastException at first use.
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
        // Eight labels, ids tv_sfc_match1 to tv_sfc_match8. Their numbers 1 to 8 are the same
        // digits used as the last index of the cell ids below.
        target.tvSfcMatch1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match1, "field 'tvSfcMatch1'", TextView.class);
        target.tvSfcMatch2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match2, "field 'tvSfcMatch2'", TextView.class);
        target.tvSfcMatch3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match3, "field 'tvSfcMatch3'", TextView.class);
        target.tvSfcMatch4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match4, "field 'tvSfcMatch4'", TextView.class);
        target.tvSfcMatch5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match5, "field 'tvSfcMatch5'", TextView.class);
        target.tvSfcMatch6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match6, "field 'tvSfcMatch6'", TextView.class);
        target.tvSfcMatch7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match7, "field 'tvSfcMatch7'", TextView.class);
        target.tvSfcMatch8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match8, "field 'tvSfcMatch8'", TextView.class);
        // A 4 by 8 block of 32 cells whose ids follow tv_sfc_<row>_<col>, with rows 0 to 3 and
        // columns 1 to 8. The field name drops the underscores, so tv_sfc_2_3 is stored in
        // tvSfc23. Adding a cell means adding its id to the layout, a field to the activity, a
        // line here and a matching null in unbind().
        target.tvSfc01 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_1, "field 'tvSfc01'", TextView.class);
        target.tvSfc02 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_2, "field 'tvSfc02'", TextView.class);
        target.tvSfc03 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_3, "field 'tvSfc03'", TextView.class);
        target.tvSfc04 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_4, "field 'tvSfc04'", TextView.class);
        target.tvSfc05 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_5, "field 'tvSfc05'", TextView.class);
        target.tvSfc06 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_6, "field 'tvSfc06'", TextView.class);
        target.tvSfc07 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_7, "field 'tvSfc07'", TextView.class);
        target.tvSfc08 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_0_8, "field 'tvSfc08'", TextView.class);
        target.tvSfc11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_1, "field 'tvSfc11'", TextView.class);
        target.tvSfc12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_2, "field 'tvSfc12'", TextView.class);
        target.tvSfc13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_3, "field 'tvSfc13'", TextView.class);
        target.tvSfc14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_4, "field 'tvSfc14'", TextView.class);
        target.tvSfc15 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_5, "field 'tvSfc15'", TextView.class);
        target.tvSfc16 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_6, "field 'tvSfc16'", TextView.class);
        target.tvSfc17 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_7, "field 'tvSfc17'", TextView.class);
        target.tvSfc18 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_1_8, "field 'tvSfc18'", TextView.class);
        target.tvSfc21 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_1, "field 'tvSfc21'", TextView.class);
        target.tvSfc22 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_2, "field 'tvSfc22'", TextView.class);
        target.tvSfc23 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_3, "field 'tvSfc23'", TextView.class);
        target.tvSfc24 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_4, "field 'tvSfc24'", TextView.class);
        target.tvSfc25 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_5, "field 'tvSfc25'", TextView.class);
        target.tvSfc26 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_6, "field 'tvSfc26'", TextView.class);
        target.tvSfc27 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_7, "field 'tvSfc27'", TextView.class);
        target.tvSfc28 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_2_8, "field 'tvSfc28'", TextView.class);
        target.tvSfc31 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_1, "field 'tvSfc31'", TextView.class);
        target.tvSfc32 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_2, "field 'tvSfc32'", TextView.class);
        target.tvSfc33 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_3, "field 'tvSfc33'", TextView.class);
        target.tvSfc34 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_4, "field 'tvSfc34'", TextView.class);
        target.tvSfc35 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_5, "field 'tvSfc35'", TextView.class);
        target.tvSfc36 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_6, "field 'tvSfc36'", TextView.class);
        target.tvSfc37 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_7, "field 'tvSfc37'", TextView.class);
        target.tvSfc38 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_3_8, "field 'tvSfc38'", TextView.class);
        // Bound as a LinearLayout, so the element with this id must be one. It is looked up by its
        // own id, independently of the cells above.
        target.llSfcFushi = Utils.findRequiredViewAsType(source, R.id.ll_sfc_fushi, "field 'llSfcFushi'", LinearLayout.class);
        // Five more rows, single1 to single5, each with eight cells, for 40 text views in all.
        // Each row's cells are followed by that row's own LinearLayout, such as llSfcSingle1 after
        // tv_sfc_single1_1 through tv_sfc_single1_8. Names keep row then column, so
        // tv_sfc_single4_7 lands in tvSfcSingle47.
        target.tvSfcSingle11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_1, "field 'tvSfcSingle11'", TextView.class);
        target.tvSfcSingle12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_2, "field 'tvSfcSingle12'", TextView.class);
        target.tvSfcSingle13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_3, "field 'tvSfcSingle13'", TextView.class);
        target.tvSfcSingle14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_4, "field 'tvSfcSingle14'", TextView.class);
        target.tvSfcSingle15 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_5, "field 'tvSfcSingle15'", TextView.class);
        target.tvSfcSingle16 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_6, "field 'tvSfcSingle16'", TextView.class);
        target.tvSfcSingle17 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_7, "field 'tvSfcSingle17'", TextView.class);
        target.tvSfcSingle18 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_8, "field 'tvSfcSingle18'", TextView.class);
        // Row container bound after its eight cells; the same cell-then-container pattern repeats
        // for rows 2 to 5.
        target.llSfcSingle1 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single1, "field 'llSfcSingle1'", LinearLayout.class);
        target.tvSfcSingle21 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_1, "field 'tvSfcSingle21'", TextView.class);
        target.tvSfcSingle22 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_2, "field 'tvSfcSingle22'", TextView.class);
        target.tvSfcSingle23 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_3, "field 'tvSfcSingle23'", TextView.class);
        target.tvSfcSingle24 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_4, "field 'tvSfcSingle24'", TextView.class);
        target.tvSfcSingle25 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_5, "field 'tvSfcSingle25'", TextView.class);
        target.tvSfcSingle26 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_6, "field 'tvSfcSingle26'", TextView.class);
        target.tvSfcSingle27 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_7, "field 'tvSfcSingle27'", TextView.class);
        target.tvSfcSingle28 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single2_8, "field 'tvSfcSingle28'", TextView.class);
        target.llSfcSingle2 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single2, "field 'llSfcSingle2'", LinearLayout.class);
        target.tvSfcSingle31 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_1, "field 'tvSfcSingle31'", TextView.class);
        target.tvSfcSingle32 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_2, "field 'tvSfcSingle32'", TextView.class);
        target.tvSfcSingle33 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_3, "field 'tvSfcSingle33'", TextView.class);
        target.tvSfcSingle34 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_4, "field 'tvSfcSingle34'", TextView.class);
        target.tvSfcSingle35 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_5, "field 'tvSfcSingle35'", TextView.class);
        target.tvSfcSingle36 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_6, "field 'tvSfcSingle36'", TextView.class);
        target.tvSfcSingle37 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_7, "field 'tvSfcSingle37'", TextView.class);
        target.tvSfcSingle38 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single3_8, "field 'tvSfcSingle38'", TextView.class);
        target.llSfcSingle3 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single3, "field 'llSfcSingle3'", LinearLayout.class);
        target.tvSfcSingle41 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_1, "field 'tvSfcSingle41'", TextView.class);
        target.tvSfcSingle42 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_2, "field 'tvSfcSingle42'", TextView.class);
        target.tvSfcSingle43 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_3, "field 'tvSfcSingle43'", TextView.class);
        target.tvSfcSingle44 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_4, "field 'tvSfcSingle44'", TextView.class);
        target.tvSfcSingle45 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_5, "field 'tvSfcSingle45'", TextView.class);
        target.tvSfcSingle46 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_6, "field 'tvSfcSingle46'", TextView.class);
        target.tvSfcSingle47 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_7, "field 'tvSfcSingle47'", TextView.class);
        target.tvSfcSingle48 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single4_8, "field 'tvSfcSingle48'", TextView.class);
        target.llSfcSingle4 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single4, "field 'llSfcSingle4'", LinearLayout.class);
        target.tvSfcSingle51 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_1, "field 'tvSfcSingle51'", TextView.class);
        target.tvSfcSingle52 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_2, "field 'tvSfcSingle52'", TextView.class);
        target.tvSfcSingle53 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_3, "field 'tvSfcSingle53'", TextView.class);
        target.tvSfcSingle54 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_4, "field 'tvSfcSingle54'", TextView.class);
        target.tvSfcSingle55 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_5, "field 'tvSfcSingle55'", TextView.class);
        target.tvSfcSingle56 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_6, "field 'tvSfcSingle56'", TextView.class);
        target.tvSfcSingle57 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_7, "field 'tvSfcSingle57'", TextView.class);
        target.tvSfcSingle58 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single5_8, "field 'tvSfcSingle58'", TextView.class);
        target.llSfcSingle5 = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single5, "field 'llSfcSingle5'", LinearLayout.class);
        // Two wider containers bound after the five row containers. Both must also be LinearLayout
        // instances.
        target.llSfcSingle = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single, "field 'llSfcSingle'", LinearLayout.class);
        target.llSfc = Utils.findRequiredViewAsType(source, R.id.ll_sfc, "field 'llSfc'", LinearLayout.class);
        target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
        target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
        // Like statusBarView, fetched without a type, so it is kept as a plain View and any widget
        // class passes.
        target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
        // Last lookup. Only when it succeeds have all 104 fields been filled, since any earlier
        // failure ends the constructor.
        target.llComfirm = Utils.findRequiredViewAsType(source, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    }

    /**
     * Releases the view references so the activity no longer reaches its views through these
     * fields. Subclasses that override this must call through, as the annotation marks. A second
     * call throws, because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the shared field can be cleared first while the fields below stay
        // reachable through the copy.
        AwardZcJqcDetailNewActivity target = this.target;
        // Guards against a second call: with target already null there is nothing to clear, and
        // the exception exposes the repeated release instead of letting it pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets. From here on this binding holds no reference to the
        // activity, and any further unbind() call trips the check above.
        this.target = null;

        // Resets follow the same order as the lookups and must name exactly the fields bound in
        // the constructor; a field that is bound but not reset here keeps pointing at its view.
        // After this, activity code that reads any of these fields gets null.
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
        // Eight label resets, matching the eight label lookups in the constructor.
        target.tvSfcMatch1 = null;
        target.tvSfcMatch2 = null;
        target.tvSfcMatch3 = null;
        target.tvSfcMatch4 = null;
        target.tvSfcMatch5 = null;
        target.tvSfcMatch6 = null;
        target.tvSfcMatch7 = null;
        target.tvSfcMatch8 = null;
        // The 32 grid cells are reset row by row, 0 to 3, in the same order they were bound.
        target.tvSfc01 = null;
        target.tvSfc02 = null;
        target.tvSfc03 = null;
        target.tvSfc04 = null;
        target.tvSfc05 = null;
        target.tvSfc06 = null;
        target.tvSfc07 = null;
        target.tvSfc08 = null;
        target.tvSfc11 = null;
        target.tvSfc12 = null;
        target.tvSfc13 = null;
        target.tvSfc14 = null;
        target.tvSfc15 = null;
        target.tvSfc16 = null;
        target.tvSfc17 = null;
        target.tvSfc18 = null;
        target.tvSfc21 = null;
        target.tvSfc22 = null;
        target.tvSfc23 = null;
        target.tvSfc24 = null;
        target.tvSfc25 = null;
        target.tvSfc26 = null;
        target.tvSfc27 = null;
        target.tvSfc28 = null;
        target.tvSfc31 = null;
        target.tvSfc32 = null;
        target.tvSfc33 = null;
        target.tvSfc34 = null;
        target.tvSfc35 = null;
        target.tvSfc36 = null;
        target.tvSfc37 = null;
        target.tvSfc38 = null;
        // Each container reset sits right after its cells, mirroring the constructor, so the two
        // lists can be compared line by line when editing.
        target.llSfcFushi = null;
        target.tvSfcSingle11 = null;
        target.tvSfcSingle12 = null;
        target.tvSfcSingle13 = null;
        target.tvSfcSingle14 = null;
        target.tvSfcSingle15 = null;
        target.tvSfcSingle16 = null;
        target.tvSfcSingle17 = null;
        target.tvSfcSingle18 = null;
        target.llSfcSingle1 = null;
        target.tvSfcSingle21 = null;
        target.tvSfcSingle22 = null;
        target.tvSfcSingle23 = null;
        target.tvSfcSingle24 = null;
        target.tvSfcSingle25 = null;
        target.tvSfcSingle26 = null;
        target.tvSfcSingle27 = null;
        target.tvSfcSingle28 = null;
        target.llSfcSingle2 = null;
        target.tvSfcSingle31 = null;
        target.tvSfcSingle32 = null;
        target.tvSfcSingle33 = null;
        target.tvSfcSingle34 = null;
        target.tvSfcSingle35 = null;
        target.tvSfcSingle36 = null;
        target.tvSfcSingle37 = null;
        target.tvSfcSingle38 = null;
        target.llSfcSingle3 = null;
        target.tvSfcSingle41 = null;
        target.tvSfcSingle42 = null;
        target.tvSfcSingle43 = null;
        target.tvSfcSingle44 = null;
        target.tvSfcSingle45 = null;
        target.tvSfcSingle46 = null;
        target.tvSfcSingle47 = null;
        target.tvSfcSingle48 = null;
        target.llSfcSingle4 = null;
        target.tvSfcSingle51 = null;
        target.tvSfcSingle52 = null;
        target.tvSfcSingle53 = null;
        target.tvSfcSingle54 = null;
        target.tvSfcSingle55 = null;
        target.tvSfcSingle56 = null;
        target.tvSfcSingle57 = null;
        target.tvSfcSingle58 = null;
        target.llSfcSingle5 = null;
        // The two wider containers are cleared after all five single rows, as they were bound.
        target.llSfcSingle = null;
        target.llSfc = null;
        target.tvTimeTouzhu = null;
        target.tvTimeChu = null;
        target.viewBt = null;
        // Final reset. Once it runs, none of the 104 fields bound above refers to a view.
        target.llComfirm = null;
    }
}
