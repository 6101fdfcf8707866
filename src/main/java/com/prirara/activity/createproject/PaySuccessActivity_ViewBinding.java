/*
 * Wires PaySuccessActivity to its layout. The constructor looks up the title bar into the
 * activity's field and attaches a click listener to each of the two buttons, both forwarding to
 * onViewClick. The button views are kept in fields so that unbind can detach their listeners.
 * Unbind clears the field and the listeners, and it may run only once.
 */
package com.prirara.activity.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View view2131299253;
    private View view2131299252;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // With no source view given, lookups run against the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch surfaces here at binding time.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.to_project_detail, "method 'onViewClick'");
        view2131299253 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.to_mian_group, "method 'onViewClick'");
        view2131299252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;

        view2131299253.setOnClickListener(null);
        view2131299253 = null;
        view2131299252.setOnClickListener(null);
        view2131299252 = null;
    }
}
