/*
 * Wires the views of an SfggResultFragment's layout into the fragment's fields and routes clicks
 * on three of them to its onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id under the given root and casts it to the field's
 * type. It also keeps its own reference to each clickable view so that unbind can later detach
 * that view's listener. unbind may run only once: it nulls the target, the target's view fields
 * and the kept references, so a second call finds no target and throws.
 */
package com.prirara.activity.finder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.RefushExpandableListView;
import com.elvito.caiyou.R;

public class SfggResultFragment_ViewBinding implements Unbinder {
  private SfggResultFragment target;

  private View view2131296342;

  private View view2131299263;

  private View view2131296722;

  @UiThread
  public SfggResultFragment_ViewBinding(final SfggResultFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_header_home, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.back_header_home, "field 'backImageView'", ImageView.class);
    view2131296342 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so rapid
    // taps reach onViewClicked once. All three listeners call that same handler, which receives
    // the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_label_triangle, "field 'arrowTextView' and method 'onViewClicked'");
    target.arrowTextView = Utils.castView(view, R.id.top_label_triangle, "field 'arrowTextView'", TextView.class);
    view2131299263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_buy, "field 'goBuyButton' and method 'onViewClicked'");
    target.goBuyButton = Utils.castView(view, R.id.detail_buy, "field 'goBuyButton'", Button.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refushListView = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'refushListView'", RefushExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SfggResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated call fail the check above
    // instead of nulling fields twice.
    this.target = null;

    target.layout = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.arrowTextView = null;
    target.goBuyButton = null;
    target.refushListView = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131299263.setOnClickListener(null);
    view2131299263 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
