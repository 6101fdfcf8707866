/*
 * Finds the four views of BindIDActivity by id under the given root and stores them in the
 * activity's package-visible fields; unbind nulls those fields again. Each lookup is required, so
 * a missing or wrongly typed view fails during binding instead of later.
 */
package com.prirara.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BindIDActivity_ViewBinding implements Unbinder {
    private BindIDActivity target;

    @UiThread
    public BindIDActivity_ViewBinding(BindIDActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindIDActivity_ViewBinding(BindIDActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_name, "field 'nameEt'", EditText.class);
        target.idCardEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_id_card, "field 'idCardEt'", EditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.btn_submit, "field 'submitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindIDActivity target = this.target;
        // unbind works once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.nameEt = null;
        target.idCardEt = null;
        target.submitBtn = null;
    }
}
