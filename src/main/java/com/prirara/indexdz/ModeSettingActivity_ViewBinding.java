/*
 * Connects the activity's five view fields to views in its layout and clears them again in unbind.
 * The one-argument constructor searches the window's decor view. Each lookup fails if no view has
 * that id or if the view is of another type. unbind nulls the stored target before it clears the
 * fields, so a second call throws IllegalStateException.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class ModeSettingActivity_ViewBinding implements Unbinder {
    private ModeSettingActivity target;

    @UiThread
    public ModeSettingActivity_ViewBinding(ModeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModeSettingActivity_ViewBinding(ModeSettingActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tvZiying = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_ziying, "field 'tvZiying'", TextView.class);
        target.tvLianying = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_lianying, "field 'tvLianying'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModeSettingActivity target = this.target;
        // Because target is cleared first, a repeated unbind is reported as an error instead of
        // silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.tvZiying = null;
        target.tvLianying = null;
        target.tvDesc = null;
        target.tvCommit = null;
    }
}
