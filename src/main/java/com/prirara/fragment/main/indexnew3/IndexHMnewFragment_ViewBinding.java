/*
 * Binds the eleven annotated views of IndexHMnewFragment from an inflated root: a RecyclerView, a
 * ViewPager, an AppBarLayout, a search field, a loading layout, several text, image and linear
 * views, and a NestedScrollView. Each required lookup throws when its id is absent or the view is
 * not of the stated class, with the field name in the message. unbind clears the target reference
 * first and then sets every field back to null. A second unbind call throws because the reference
 * is already gone.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.SearchEditText;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class IndexHMnewFragment_ViewBinding implements Unbinder {
  private IndexHMnewFragment target;

  @UiThread
  public IndexHMnewFragment_ViewBinding(IndexHMnewFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", SearchEditText.class);
    // The view with id ll_nodata must be a NestedScrollView in the layout, or this cast-checked
    // lookup fails.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", NestedScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.iv_index_play = Utils.findRequiredViewAsType(source, R.id.iv_index_play, "field 'iv_index_play'", ImageView.class);
    target.ll_select_title = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'll_select_title'", LinearLayout.class);
    target.ll_selecttype = Utils.findRequiredViewAsType(source, R.id.ll_selecttype, "field 'll_selecttype'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHMnewFragment target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the fragment holds no view references after
    // unbinding.
    target.recyclerview = null;
    target.tv_select_type = null;
    target.iv_select = null;
    target.searchEt = null;
    target.ll_nodata = null;
    target.viewpager = null;
    target.appBarLayout = null;
    target.loadingLayout = null;
    target.iv_index_play = null;
    target.ll_select_title = null;
    target.ll_selecttype = null;
  }
}
