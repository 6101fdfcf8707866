/*
 * Connects Card139Activity's fields and click handler to its layout and undoes that on unbind. The
 * constructor finds each required view in the source, which defaults to the decor view, and stores
 * it in the matching activity field. It puts a debouncing click listener on the hint text and on
 * the recharge button, and both listeners call onViewClick. The two clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.prirara.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class Card139Activity_ViewBinding implements Unbinder {
    private Card139Activity target;

    private View view2131301208;
    private View view2131298834;

    @UiThread
    public Card139Activity_ViewBinding(Card139Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Card139Activity_ViewBinding(final Card139Activity target, View source) {
        this.target = target;

        View view;
        // The title bar id comes from com.elvito.caiyoudz.R and the other ids from
        // com.elvito.caiyou.R, matching the activity's @BindView annotations.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.urlTv, "field 'urlTv' and method 'onViewClick'");
        target.urlTv = Utils.castView(view, com.elvito.caiyou.R.id.urlTv, "field 'urlTv'", TextView.class);
        view2131301208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.noEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.cardNumEt, "field 'noEt'", EditText.class);
        target.pswEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.pwdEt, "field 'pswEt'", EditText.class);
        // The recharge button is bound only for clicks, because the activity keeps no field for
        // it.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rechargeBtn, "method 'onViewClick'");
        view2131298834 = view;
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
        Card139Activity target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBarView = null;
        target.urlTv = null;
        target.noEt = null;
        target.pswEt = null;

        view2131301208.setOnClickListener(null);
        view2131301208 = null;
        view2131298834.setOnClickListener(null);
        view2131298834 = null;
    }
}
