/*
 * Sets the radioGroup and viewPager fields of MatchFundamentalsFragment from their views by id in
 * the constructor, and clears them in unbind. findRequiredViewAsType fails when a view is missing
 * or has the wrong type.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

public class MatchFundamentalsFragment_ViewBinding implements Unbinder {
    private MatchFundamentalsFragment target;

    @UiThread
    public MatchFundamentalsFragment_ViewBinding(MatchFundamentalsFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchFundamentalsFragment target = this.target;
        if (target == null) {
            // The target is cleared at the end of the first call, so calling unbind twice throws
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioGroup = null;
        target.viewPager = null;

    }
}
