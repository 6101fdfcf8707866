/*
 * Binds the bank-rule screen's title bar into the activity's topBarView field and clears it again
 * on unbind. The lookup uses the activity's decor view unless another source view is given. Unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.prirara.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BankRuleActivity_ViewBinding implements Unbinder {
    private BankRuleActivity target;

    @UiThread
    public BankRuleActivity_ViewBinding(BankRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankRuleActivity_ViewBinding(BankRuleActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankRuleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
    }
}
