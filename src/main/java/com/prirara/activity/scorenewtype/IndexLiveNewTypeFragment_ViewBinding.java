/*
 * Wires the fragment's views to its fields and routes clicks on the three tab views to
 * onViewClicked. The constructor finds each required view in source, casts it, stores it on
 * target, and keeps the clickable ones so unbind can later detach their listeners. unbind clears
 * every field and listener and works only once.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class IndexLiveNewTypeFragment_ViewBinding implements Unbinder {
  private IndexLiveNewTypeFragment target;

  private View view2131301085;

  private View view2131301084;

  private View view2131300261;

  @UiThread
  public IndexLiveNewTypeFragment_ViewBinding(final IndexLiveNewTypeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_soccer, "field 'tvTabSoccer' and method 'onViewClicked'");
    target.tvTabSoccer = Utils.castView(view, R.id.tv_tab_soccer, "field 'tvTabSoccer'", TextView.class);
    view2131301085 = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so double
    // taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_basket, "field 'tvTabBasket' and method 'onViewClicked'");
    target.tvTabBasket = Utils.castView(view, R.id.tv_tab_basket, "field 'tvTabBasket'", TextView.class);
    view2131301084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMymatch' and method 'onViewClicked'");
    target.tvMymatch = Utils.castView(view, R.id.tv_match, "field 'tvMymatch'", TextView.class);
    view2131300261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so no extra reference is kept for them.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexLiveNewTypeFragment target = this.target;
    // A second call to unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabSoccer = null;
    target.tvTabBasket = null;
    target.tvMymatch = null;
    target.flContent = null;
    target.statusBarView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it alive.
    view2131301085.setOnClickListener(null);
    view2131301085 = null;
    view2131301084.setOnClickListener(null);
    view2131301084 = null;
    view2131300261.setOnClickListener(null);
    view2131300261 = null;
  }
}
