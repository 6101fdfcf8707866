/*
 * Connects `ProfitListActivity`'s annotated fields and its click handler to the views in the
 * activity's window. The constructor looks up each required id in the source view, casts it to the
 * field's type, and assigns it to the activity's field. The four clickable views (back arrow and
 * the three podium heads) are kept in fields and get `DebouncingOnClickListener`s that forward to
 * `onViewClicked`. `unbind()` nulls every field in the activity, removes those four click
 * listeners, and can only be run once.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfitListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in `unbind()`. A null value here marks the bindings as already released.
   */
  private ProfitListActivity target;

  /**
   * The back arrow, kept so that `unbind()` can detach its click listener. The three fields below
   * do the same for the silver, gold and copper heads, in that order.
   */
  private View view2131297733;

  private View view2131297805;

  private View view2131297748;

  private View view2131297744;

  @UiThread
  public ProfitListActivity_ViewBinding(ProfitListActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitListActivity_ViewBinding(final ProfitListActivity target, View source) {
    this.target = target;

    View view;
    // The first lookup also serves the click wiring, so the same view instance becomes both the
    // field and the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297733 = view;
    // `DebouncingOnClickListener` ignores extra clicks that arrive in quick succession. A fast
    // double tap on a head therefore shows the dialog only once. The clicked view is passed on so
    // that `onViewClicked` can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click binding and are only assigned, so `unbind()` only needs to null
    // them.
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_sliver_head, "field 'ivSliverHead' and method 'onViewClicked'");
    target.ivSliverHead = Utils.castView(view, R.id.iv_sliver_head, "field 'ivSliverHead'", CircleImageView.class);
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The gold head is bound to the same handler as the other heads. Which podium entry it opens
    // is decided by the view id inside `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.iv_gold_head, "field 'ivGoldHead' and method 'onViewClicked'");
    target.ivGoldHead = Utils.castView(view, R.id.iv_gold_head, "field 'ivGoldHead'", CircleImageView.class);
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cuprum_head, "field 'ivCuprumHead' and method 'onViewClicked'");
    target.ivCuprumHead = Utils.castView(view, R.id.iv_cuprum_head, "field 'ivCuprumHead'", CircleImageView.class);
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup casts the view to `TextView`, and the activity writes the podium names and
    // amounts into these fields in `updateData`.
    target.tvSliverName = Utils.findRequiredViewAsType(source, R.id.tv_sliver_name, "field 'tvSliverName'", TextView.class);
    target.tvGoldName = Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'tvGoldName'", TextView.class);
    target.tvCuprumName = Utils.findRequiredViewAsType(source, R.id.tv_cuprum_name, "field 'tvCuprumName'", TextView.class);
    target.tvSliverMoney = Utils.findRequiredViewAsType(source, R.id.tv_sliver_money, "field 'tvSliverMoney'", TextView.class);
    target.tvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'tvGoldMoney'", TextView.class);
    target.tvCuprumMoney = Utils.findRequiredViewAsType(source, R.id.tv_cuprum_money, "field 'tvCuprumMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  /**
   * Calling this a second time throws `IllegalStateException`, because the first call nulls
   * `target`.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared first, so any later call to `unbind()` hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any later access from the
    // activity would then throw `NullPointerException`.
    target.ivBack = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radioGroup = null;
    target.ivSliverHead = null;
    target.ivGoldHead = null;
    target.ivCuprumHead = null;
    target.tvSliverName = null;
    target.tvGoldName = null;
    target.tvCuprumName = null;
    target.tvSliverMoney = null;
    target.tvGoldMoney = null;
    target.tvCuprumMoney = null;
    target.recyclerView = null;
    target.llContent = null;
    target.llNoContent = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that hold `target`, so the views no
    // longer reach the activity.
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131297805.setOnClickListener(null);
    view2131297805 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
  }
}
