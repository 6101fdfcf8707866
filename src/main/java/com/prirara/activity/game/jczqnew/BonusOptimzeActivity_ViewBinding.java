/*
 * Connects BonusOptimzeActivity to its layout. The constructor looks up seven views into the
 * activity's fields. It attaches a debounced click listener to six more views, each forwarding to
 * the activity's single onViewClick handler, and unbind reverses both steps. Every lookup is
 * required, so binding must run after the activity's content view exists. unbind clears target and
 * throws on a second call, so it may run only once.
 */
package com.prirara.activity.game.jczqnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BonusOptimzeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BonusOptimzeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five view fields below serve
   * the same purpose.
   */
  private View view2131298661;

  private View view2131298660;

  private View view2131298659;

  private View view2131296979;

  private View view2131301393;

  private View view2131301394;

  @UiThread
  public BonusOptimzeActivity_ViewBinding(BonusOptimzeActivity target) {
    // Searches the window's decor view, so the whole hierarchy set by setContentView is covered;
    // calling this earlier makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusOptimzeActivity_ViewBinding(final BonusOptimzeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each view is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // topBarView comes from the com.elvito.caiyoudz R class, while the other ids come from
    // com.elvito.caiyou.R; each id has to exist in its own resource set.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.buyget_edit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.budget_edit, "field 'buyget_edit'", EditText.class);
    // Looked up as a plain View with no type check, unlike the fields around it.
    target.bottom_arrow = Utils.findRequiredView(source, com.elvito.caiyou.R.id.bottom_arrow, "field 'bottom_arrow'");
    target.optimize_desc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.optimize_description, "field 'optimize_desc'", TextView.class);
    target.youhua_total_prize = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.youhua_total_price, "field 'youhua_total_prize'", TextView.class);
    target.youhua_total_bonus = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.youhua_total_bonus, "field 'youhua_total_bonus'", TextView.class);
    target.match_list = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.match_list, "field 'match_list'", ListView.class);
    // All six listeners call the same onViewClick with the clicked view, which is the activity's
    // only way to tell the buttons apart; the debouncing base class ignores a click that follows
    // another too closely.
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.priority_smooth, "method 'onViewClick'");
    view2131298661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.priority_jackpot, "method 'onViewClick'");
    view2131298660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.priority_bonus, "method 'onViewClick'");
    view2131298659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.hemai_and_share_btn, "method 'onViewClick'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.youhua_confirm, "method 'onViewClick'");
    view2131301393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.youhua_hemai_btn, "method 'onViewClick'");
    view2131301394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // through it.
    BonusOptimzeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.buyget_edit = null;
    target.bottom_arrow = null;
    target.optimize_desc = null;
    target.youhua_total_prize = null;
    target.youhua_total_bonus = null;
    target.match_list = null;

    // Listeners are detached before the view references are dropped, so the views stop holding
    // anonymous listeners that reference the activity.
    view2131298661.setOnClickListener(null);
    view2131298661 = null;
    view2131298660.setOnClickListener(null);
    view2131298660 = null;
    view2131298659.setOnClickListener(null);
    view2131298659 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131301393.setOnClickListener(null);
    view2131301393 = null;
    view2131301394.setOnClickListener(null);
    view2131301394 = null;
  }
}
