/*
 * Binds the four views of BindQQActivity by id from the given root. It also attaches a click
 * listener to the submit button that forwards clicks to onViewClick. The button is kept in
 * view2131299144 so that unbind can detach this listener after nulling the activity's fields.
 */
package com.prirara.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BindQQActivity_ViewBinding implements Unbinder {
    private BindQQActivity target;

    /**
     * Kept only so that unbind can remove the listener set on the submit button.
     */
    private View view2131299144;

    @UiThread
    public BindQQActivity_ViewBinding(BindQQActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindQQActivity_ViewBinding(final BindQQActivity target, View source) {
        this.target = target;

        View view;
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        // Looked up once as a plain View, so the same reference serves the cast to Button, the
        // stored field and the listener.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.submitBtn, "field 'submitBtn' and method 'onViewClick'");
        target.submitBtn = Utils.castView(view, com.elvito.caiyou.R.id.submitBtn, "field 'submitBtn'", Button.class);
        view2131299144 = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so
        // rapid taps do not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.userNameTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.qqEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.qqEt, "field 'qqEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindQQActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.submitBtn = null;
        target.userNameTv = null;
        target.qqEt = null;

        // Removing the listener releases the anonymous class's hold on the activity through
        // target.
        view2131299144.setOnClickListener(null);
        view2131299144 = null;
    }
}
