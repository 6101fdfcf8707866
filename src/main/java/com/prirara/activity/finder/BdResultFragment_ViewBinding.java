/*
 * Binds BdResultFragment's views by id and wires its three clickable views to onViewClicked. The
 * constructor looks up each required view, casts it to its field type, and attaches a debouncing
 * click listener that forwards to the fragment. unbind reverses this by clearing the fields and
 * listeners, and a second call throws.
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

public class BdResultFragment_ViewBinding implements Unbinder {
  private BdResultFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the fragment's fields
   * are nulled.
   */
  private View backHeaderHomeView;

  private View topLabelTriangleView;

  private View detailBuyView;

  @UiThread
  public BdResultFragment_ViewBinding(final BdResultFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'layout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_header_home, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.back_header_home, "field 'backImageView'", ImageView.class);
    backHeaderHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which is why all three views share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_label_triangle, "field 'arrowTextView' and method 'onViewClicked'");
    target.arrowTextView = Utils.castView(view, R.id.top_label_triangle, "field 'arrowTextView'", TextView.class);
    topLabelTriangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_buy, "field 'goBuyButton' and method 'onViewClicked'");
    target.goBuyButton = Utils.castView(view, R.id.detail_buy, "field 'goBuyButton'", Button.class);
    detailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refushListView = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'refushListView'", RefushExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdResultFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.arrowTextView = null;
    target.goBuyButton = null;
    target.refushListView = null;

    // Removing the listeners ensures the views no longer call into the released fragment.
    backHeaderHomeView.setOnClickListener(null);
    backHeaderHomeView = null;
    topLabelTriangleView.setOnClickListener(null);
    topLabelTriangleView = null;
    detailBuyView.setOnClickListener(null);
    detailBuyView = null;
  }
}
