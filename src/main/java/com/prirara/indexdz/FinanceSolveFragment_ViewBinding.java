/*
 * Fills seven view fields of FinanceSolveFragment from a given root view, and sets them back to
 * null on unbind.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class FinanceSolveFragment_ViewBinding implements Unbinder {
    private FinanceSolveFragment target;

    @UiThread
    public FinanceSolveFragment_ViewBinding(FinanceSolveFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type. The
        // quoted field name appears in the error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceSolveFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment drops its view references.
        target.recyclerview = null;
        target.tvNodata = null;
        target.swipeRefreshLayout = null;
        target.llContent = null;
        target.tvCommit = null;
        target.tvRecord = null;
        target.llCommit = null;
    }
}
