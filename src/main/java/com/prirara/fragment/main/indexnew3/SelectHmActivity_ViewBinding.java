/*
 * Connects SelectHmActivity's annotated fields to the views of a layout and routes clicks from
 * thirteen tiles to its onViewClicked. The constructor looks up each id under a root view and
 * stores it in the activity field. It also keeps its own reference to each clickable view and
 * attaches a debouncing listener. unbind later uses those kept references to remove the listeners,
 * and it nulls the activity fields. Construction runs on the UI thread once the layout is in
 * place, and unbind may run only once, because a second call throws.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class SelectHmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private SelectHmActivity target;

  /**
   * Own references to the clickable views, held so unbind can still detach their listeners after
   * it has nulled the activity fields.
   */
  private View tvRmView;
  private View tvJlView;
  private View tvBdView;
  private View tvSfggView;
  private View tvJzView;
  private View tvSfcView;
  private View tvRx9View;
  private View tvBqcView;
  private View tvJqcView;
  private View tvDltView;
  private View tvQxView;
  private View tvP3View;
  private View tvP5View;

  @UiThread
  public SelectHmActivity_ViewBinding(SelectHmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHmActivity_ViewBinding(final SelectHmActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the "field 'topBarView'" description if the id is missing
    // or the view is not a TopBarView; topBarView gets no click listener.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // Each tile takes the same four steps: find the view, cast it into the activity field, keep
    // the raw view for unbind, then attach the listener. The description string names both field
    // and method so a lookup failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_rm, "field 'tvRm' and method 'onViewClicked'");
    target.tvRm = Utils.castView(view, R.id.tv_rm, "field 'tvRm'", TextView.class);
    tvRmView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable posted to the main thread runs. Its enabled flag is shared by all such listeners,
    // so a quick second tap on this tile or any other tile is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    // The remaining tiles repeat the same steps. Binding order here does not affect the returned
    // indices, which come from the ids in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_jl, "field 'tvJl' and method 'onViewClicked'");
    target.tvJl = Utils.castView(view, R.id.tv_jl, "field 'tvJl'", TextView.class);
    tvJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd, "field 'tvBd' and method 'onViewClicked'");
    target.tvBd = Utils.castView(view, R.id.tv_bd, "field 'tvBd'", TextView.class);
    tvBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sfgg, "field 'tvSfgg' and method 'onViewClicked'");
    target.tvSfgg = Utils.castView(view, R.id.tv_sfgg, "field 'tvSfgg'", TextView.class);
    tvSfggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jz, "field 'tvJz' and method 'onViewClicked'");
    target.tvJz = Utils.castView(view, R.id.tv_jz, "field 'tvJz'", TextView.class);
    tvJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sfc, "field 'tvSfc' and method 'onViewClicked'");
    target.tvSfc = Utils.castView(view, R.id.tv_sfc, "field 'tvSfc'", TextView.class);
    tvSfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rx9, "field 'tvRx9' and method 'onViewClicked'");
    target.tvRx9 = Utils.castView(view, R.id.tv_rx9, "field 'tvRx9'", TextView.class);
    tvRx9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bqc, "field 'tvBqc' and method 'onViewClicked'");
    target.tvBqc = Utils.castView(view, R.id.tv_bqc, "field 'tvBqc'", TextView.class);
    tvBqcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jqc, "field 'tvJqc' and method 'onViewClicked'");
    target.tvJqc = Utils.castView(view, R.id.tv_jqc, "field 'tvJqc'", TextView.class);
    tvJqcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlt, "field 'tvDlt' and method 'onViewClicked'");
    target.tvDlt = Utils.castView(view, R.id.tv_dlt, "field 'tvDlt'", TextView.class);
    tvDltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qx, "field 'tvQx' and method 'onViewClicked'");
    target.tvQx = Utils.castView(view, R.id.tv_qx, "field 'tvQx'", TextView.class);
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p3, "field 'tvP3' and method 'onViewClicked'");
    target.tvP3 = Utils.castView(view, R.id.tv_p3, "field 'tvP3'", TextView.class);
    tvP3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p5, "field 'tvP5' and method 'onViewClicked'");
    target.tvP5 = Utils.castView(view, R.id.tv_p5, "field 'tvP5'", TextView.class);
    tvP5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method so the listeners still get removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind finds null
    // and throws instead of touching the views again.
    SelectHmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including topBarView, so the activity keeps no view references from
    // this binding.
    target.topBarView = null;
    target.tvRm = null;
    target.tvJl = null;
    target.tvBd = null;
    target.tvSfgg = null;
    target.tvJz = null;
    target.tvSfc = null;
    target.tvRx9 = null;
    target.tvBqc = null;
    target.tvJqc = null;
    target.tvDlt = null;
    target.tvQx = null;
    target.tvP3 = null;
    target.tvP5 = null;

    // Listeners are removed through the kept references because the activity fields are already
    // cleared. Each listener captures target, so detaching it stops the views from holding the
    // activity.
    tvRmView.setOnClickListener(null);
    tvRmView = null;
    tvJlView.setOnClickListener(null);
    tvJlView = null;
    tvBdView.setOnClickListener(null);
    tvBdView = null;
    tvSfggView.setOnClickListener(null);
    tvSfggView = null;
    tvJzView.setOnClickListener(null);
    tvJzView = null;
    tvSfcView.setOnClickListener(null);
    tvSfcView = null;
    tvRx9View.setOnClickListener(null);
    tvRx9View = null;
    tvBqcView.setOnClickListener(null);
    tvBqcView = null;
    tvJqcView.setOnClickListener(null);
    tvJqcView = null;
    tvDltView.setOnClickListener(null);
    tvDltView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;
    tvP3View.setOnClickListener(null);
    tvP3View = null;
    tvP5View.setOnClickListener(null);
    tvP5View = null;
  }
}
