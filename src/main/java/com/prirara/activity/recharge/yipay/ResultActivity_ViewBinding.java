/*
 * Points ResultActivity's topBarView and ll fields at the views in its layout, using the decor
 * view when only the activity is given. unbind nulls both fields.
 */
package com.prirara.activity.recharge.yipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ResultActivity_ViewBinding implements Unbinder {

    private ResultActivity target;

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        // The lookup throws if ll_result_content is missing or is not a LinearLayout.
        target.ll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_result_content, "field 'll'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResultActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.ll = null;
    }
}
