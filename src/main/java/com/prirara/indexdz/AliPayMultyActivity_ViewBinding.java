/*
 * Connects AliPayMultyActivity's eight view fields to views under a root and clears them again.
 * The one-argument constructor uses the window's decor view as that root. findRequiredViewAsType
 * throws when an id is missing or the view has another type, and the quoted field name only
 * appears in that error. unbind first checks the stored target, then nulls it and every field.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class AliPayMultyActivity_ViewBinding implements Unbinder {
    private AliPayMultyActivity target;

    @UiThread
    public AliPayMultyActivity_ViewBinding(AliPayMultyActivity target) {
        // Binding against the decor view covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AliPayMultyActivity_ViewBinding(AliPayMultyActivity target, View source) {
        this.target = target;

        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.tvTopMoney = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_top_money, "field 'tvTopMoney'", TextView.class);
        target.tvTopDesc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
        target.ivErwei = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_erwei, "field 'ivErwei'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvJump = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_jump, "field 'tvJump'", TextView.class);
        // This RecyclerView is the one initView later gives a layout manager and an adapter, so it
        // must be bound before initView runs.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_all, "field 'tvAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AliPayMultyActivity target = this.target;
        // Throws IllegalStateException on a second call, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled only after the target reference is dropped, so a failing line here
        // cannot leave the binding reusable.
        target.topBarView = null;
        target.tvTopMoney = null;
        target.tvTopDesc = null;
        target.ivErwei = null;
        target.tvSave = null;
        target.tvJump = null;
        target.recyclerView = null;
        target.tvAll = null;
    }
}
