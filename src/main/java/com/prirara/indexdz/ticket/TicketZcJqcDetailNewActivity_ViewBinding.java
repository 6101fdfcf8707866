/*
 * Looks up the views of a TicketZcJqcDetailNewActivity layout by id and stores them in that
 * activity's fields. It also routes clicks on three of those views to the activity's onViewClicked
 * method, and unbind later releases every reference it made. The constructor does all the lookups
 * in one pass over a single source view. It keeps the three click-wired views in its own fields so
 * that unbind can detach their listeners after the activity's fields are cleared. A lookup fails
 * with an exception unless the activity's content is already in place when binding starts. unbind
 * works once per instance, and a second call throws.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

/**
 * Implements Unbinder, so whoever builds this object can later undo everything the constructor
 * did. One instance is tied to one activity instance through the target field.
 */
public class TicketZcJqcDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set before any lookup and set back to null in unbind. A null here is the only sign that the
   * bindings were already cleared.
   */
  private TicketZcJqcDetailNewActivity target;

  /**
   * These hold the same View objects as postImg, llChe and llComfirm, typed as plain View. unbind
   * nulls the activity's fields before it removes the listeners, so it needs its own references to
   * reach those views.
   */
  private View postImgView;
  private View llCheView;
  private View llComfirmView;

  /**
   * Searches the whole window through the decor view, so a matching id anywhere in the window
   * satisfies a lookup, not only inside the content layout.
   */
  @UiThread
  public TicketZcJqcDetailNewActivity_ViewBinding(TicketZcJqcDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches the source view on its own. The order of lookups affects only
   * which field is already assigned when one fails. If an id is missing, or its view has the wrong
   * type, an exception is thrown that names the field from the description string. The constructor
   * then never returns, so no Unbinder exists for that partial binding.
   */
  @UiThread
  public TicketZcJqcDetailNewActivity_ViewBinding(final TicketZcJqcDetailNewActivity target,
      View source) {
    // Assigned first so that the target is recorded even if a later lookup throws.
    this.target = target;

    // Kept as a plain View with no cast, so any widget type under this id is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // This one id comes from com.elvito.caiyoudz.R, not the R class imported above, so it
    // resolves only if the layout inflated from that package's resources holds a view with that
    // id.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // findRequiredViewAsType both finds the view and casts it. A view under this id that is not a
    // TextView, or a subclass of it, makes binding fail here rather than later at use.
    target.tvTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvTimeH'", TextView.class);
    target.tvTimeD = Utils.findRequiredViewAsType(source, R.id.tv_time_d, "field 'tvTimeD'", TextView.class);
    target.tvTicketid = Utils.findRequiredViewAsType(source, R.id.tv_ticketid, "field 'tvTicketid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMulity = Utils.findRequiredViewAsType(source, R.id.tv_mulity, "field 'tvMulity'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPlaytype = Utils.findRequiredViewAsType(source, R.id.tv_playtype, "field 'tvPlaytype'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    // This one local is reused for the three clickable views. Each one goes through the same four
    // steps: find, cast into the activity field, remember the raw view, attach a listener.
    View view;
    // The description names both the field and the method, so a missing id reports both things
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.postImg, "field 'postImg' and method 'onViewClicked'");
    // castView repeats the type check on the view already found. Its message names only the field,
    // because the method needs just a View.
    target.postImg = Utils.castView(view, R.id.postImg, "field 'postImg'", ImageView.class);
    postImgView = view;
    // A DebouncingOnClickListener only forwards a click when no other debounced click has just
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method with the clicked view. The view passed in is
        // the only way that method can tell postImg, ll_che and ll_comfirm apart.
        target.onViewClicked(v);
      }
    });
    // Eight text views whose id suffixes run from 1 to 8. Each suffix matches the number at the
    // end of the field name.
    target.tvSfcMatch1 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match1, "field 'tvSfcMatch1'", TextView.class);
    target.tvSfcMatch2 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match2, "field 'tvSfcMatch2'", TextView.class);
    target.tvSfcMatch3 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match3, "field 'tvSfcMatch3'", TextView.class);
    target.tvSfcMatch4 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match4, "field 'tvSfcMatch4'", TextView.class);
    target.tvSfcMatch5 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match5, "field 'tvSfcMatch5'", TextView.class);
    target.tvSfcMatch6 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match6, "field 'tvSfcMatch6'", TextView.class);
    target.tvSfcMatch7 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match7, "field 'tvSfcMatch7'", TextView.class);
    target.tvSfcMatch8 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_match8, "field 'tvSfcMatch8'", TextView.class);
    // A grid of 32 text views. Id tv_sfc_R_C, with R from 0 to 3 and C from 1 to 8, goes to field
    // tvSfcRC. For example, tv_sfc_2_5 goes to tvSfc25.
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
    // The container is bound after its grid children. Each lookup searches source from the top, so
    // this order does not matter.
    target.llSfcFushi = Utils.findRequiredViewAsType(source, R.id.ll_sfc_fushi, "field 'llSfcFushi'", LinearLayout.class);
    // Five groups of eight text views follow, each group ending with its container. Id
    // tv_sfc_singleG_I goes to tvSfcSingleGI. For example, tv_sfc_single3_7 goes to tvSfcSingle37,
    // and ll_sfc_singleG goes to llSfcSingleG. That makes 40 text views and 5 containers.
    target.tvSfcSingle11 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_1, "field 'tvSfcSingle11'", TextView.class);
    target.tvSfcSingle12 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_2, "field 'tvSfcSingle12'", TextView.class);
    target.tvSfcSingle13 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_3, "field 'tvSfcSingle13'", TextView.class);
    target.tvSfcSingle14 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_4, "field 'tvSfcSingle14'", TextView.class);
    target.tvSfcSingle15 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_5, "field 'tvSfcSingle15'", TextView.class);
    target.tvSfcSingle16 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_6, "field 'tvSfcSingle16'", TextView.class);
    target.tvSfcSingle17 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_7, "field 'tvSfcSingle17'", TextView.class);
    target.tvSfcSingle18 = Utils.findRequiredViewAsType(source, R.id.tv_sfc_single1_8, "field 'tvSfcSingle18'", TextView.class);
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
    // These two outer containers come last in this section, after all the groups inside them.
    target.llSfcSingle = Utils.findRequiredViewAsType(source, R.id.ll_sfc_single, "field 'llSfcSingle'", LinearLayout.class);
    target.llSfc = Utils.findRequiredViewAsType(source, R.id.ll_sfc, "field 'llSfc'", LinearLayout.class);
    target.tvTimeTouzhu = Utils.findRequiredViewAsType(source, R.id.tv_time_touzhu, "field 'tvTimeTouzhu'", TextView.class);
    target.tvTimeChu = Utils.findRequiredViewAsType(source, R.id.tv_time_chu, "field 'tvTimeChu'", TextView.class);
    // Like statusBarView, this is bound as a plain View, so its widget type is not checked.
    target.viewBt = Utils.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    // Same four steps as postImg. The raw view goes into llCheView so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_che, "field 'llChe' and method 'onViewClicked'");
    target.llChe = Utils.castView(view, R.id.ll_che, "field 'llChe'", LinearLayout.class);
    llCheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id spelling ll_comfirm must match the layout exactly. It is also the id onViewClicked
    // receives on v for this view.
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    llComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Final lookup. Once this line runs without throwing, every field this class assigns is
    // non-null.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * CallSuper obliges any override to call this method, or the activity keeps its view references
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before doing any clearing. Any later call
    // then fails the null check even if clearing throws partway through.
    TicketZcJqcDetailNewActivity target = this.target;
    // A second unbind on the same instance ends here. Callers must call unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the view tree be collected even while the activity object stays
    // reachable. After this, code in the activity that reads any of these fields gets null.
    target.statusBarView = null;
    target.topBarView = null;
    target.tvTimeH = null;
    target.tvTimeD = null;
    target.tvTicketid = null;
    target.tvMoney = null;
    target.tvMulity = null;
    target.tvCancel = null;
    target.tvPlaytype = null;
    target.tvPeriod = null;
    target.postImg = null;
    target.tvSfcMatch1 = null;
    target.tvSfcMatch2 = null;
    target.tvSfcMatch3 = null;
    target.tvSfcMatch4 = null;
    target.tvSfcMatch5 = null;
    target.tvSfcMatch6 = null;
    target.tvSfcMatch7 = null;
    target.tvSfcMatch8 = null;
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
    target.llSfcSingle = null;
    target.llSfc = null;
    target.tvTimeTouzhu = null;
    target.tvTimeChu = null;
    target.viewBt = null;
    target.llChe = null;
    target.llComfirm = null;
    target.llBottom = null;

    // Each anonymous listener captured the final target parameter. While a listener stays
    // attached, the view still points at the activity. These calls cannot fail on null, because a
    // returned instance always went through the full constructor.
    postImgView.setOnClickListener(null);
    postImgView = null;
    llCheView.setOnClickListener(null);
    llCheView = null;
    llComfirmView.setOnClickListener(null);
    llComfirmView = null;
  }
}
