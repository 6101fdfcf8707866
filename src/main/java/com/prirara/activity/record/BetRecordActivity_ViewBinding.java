/*
 * Binds the five view fields of BetRecordActivity from its layout and sends clicks on the back
 * button and the date label to onViewClicked. Those two views are stored as fields and also kept
 * here so that unbind can remove their listeners. unbind nulls everything and throws if called
 * twice.
 */
package com.prirara.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

public class BetRecordActivity_ViewBinding implements Unbinder {
  private BetRecordActivity target;

  private View view2131296339;

  private View view2131296679;

  @UiThread
  public BetRecordActivity_ViewBinding(BetRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetRecordActivity_ViewBinding(final BetRecordActivity target, View source) {
    this.target = target;

    View view;
    // Found without a type first so the same view can receive both the field, through the type
    // check in castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateTv, "field 'dateTv' and method 'onViewClicked'");
    target.dateTv = Utils.castView(view, R.id.dateTv, "field 'dateTv'", TextView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetRecordActivity target = this.target;
    // A second unbind throws here instead of failing on the listener fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.dateTv = null;
    target.radioGroup = null;
    target.viewPager = null;

    // Detaching each listener releases the anonymous class that holds the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
