/*
 * ButterKnife binding for IndexHMFragment. It assigns each annotated view field from the inflated
 * layout in the constructor and nulls the same fields, plus the held target, in unbind.
 */
package com.prirara.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.activity.scorenewtype.PullDownProgressBar;
import com.elvito.caiyou.R;

public class IndexHMFragment_ViewBinding implements Unbinder {
  private IndexHMFragment target;

  @UiThread
  public IndexHMFragment_ViewBinding(IndexHMFragment target, View source) {
    this.target = target;

    target.tvCheckall = Utils.findRequiredViewAsType(source, R.id.tv_checkall, "field 'tvCheckall'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", PullDownProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHMFragment target = this.target;
    // Because target is nulled right after this check, calling unbind twice throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckall = null;
    target.recyclerview = null;
    target.llContent = null;
    target.ivNodata = null;
    target.nestedScrollView = null;
    target.progressBar = null;
  }
}
