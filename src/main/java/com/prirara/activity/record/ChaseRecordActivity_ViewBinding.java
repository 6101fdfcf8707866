/*
 * Butter Knife view binding for ChaseRecordActivity. The constructor looks up each @BindView id in
 * a root view and assigns it to the matching activity field, and unbind clears those fields again.
 */
package com.prirara.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

public class ChaseRecordActivity_ViewBinding implements Unbinder {
	private ChaseRecordActivity target;

	@UiThread
	public ChaseRecordActivity_ViewBinding(ChaseRecordActivity target) {
		// Without an explicit root, views are looked up in the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChaseRecordActivity_ViewBinding(ChaseRecordActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field when the id is missing or
		// the view has another type, so the layout and the field types must match.
		target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
		target.headerCategory = Utils.findRequiredViewAsType(source, R.id.header_category, "field 'headerCategory'", TextView.class);
		target.rili = Utils.findRequiredViewAsType(source, R.id.rili, "field 'rili'", ImageView.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChaseRecordActivity target = this.target;
		// unbind may run only once; a second call finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views after unbinding.
		target.headerBack = null;
		target.headerCategory = null;
		target.rili = null;
		target.tvRight = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.loadingLayout = null;
	}
}
