/*
 * ButterKnife binder for IndexdzFragment. The constructor looks up eight views in source by ID,
 * checks their types and stores them in the fragment's fields, and unbind clears those fields
 * again.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elvito.caiyou.R;

public class IndexdzFragment_ViewBinding implements Unbinder {
    private IndexdzFragment target;

    @UiThread
    public IndexdzFragment_ViewBinding(IndexdzFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of the wrong class, naming the
        // field in its message, so a layout lacking any of these IDs fails at bind time.
        target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvSevenday = Utils.findRequiredViewAsType(source, R.id.tv_sevenday, "field 'tvSevenday'", TextView.class);
        target.tvProjSource = Utils.findRequiredViewAsType(source, R.id.tv_proj_source, "field 'tvProjSource'", TextView.class);
        target.tvProjTime = Utils.findRequiredViewAsType(source, R.id.tv_proj_time, "field 'tvProjTime'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexdzFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xtablayout = null;
        target.viewpager = null;
        target.ivSelect = null;
        target.tvToday = null;
        target.tvSevenday = null;
        target.tvProjSource = null;
        target.tvProjTime = null;
        target.llTop = null;
    }
}
