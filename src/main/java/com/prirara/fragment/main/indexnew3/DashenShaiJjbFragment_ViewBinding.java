/*
 * Connects the fragment's annotated view fields to the views of its layout and later clears them.
 * The constructor looks up each of the 17 views by id in source through findRequiredViewAsType,
 * which fails with an exception naming the field when a view is missing or has the wrong type.
 * unbind drops the stored target first and then nulls every field, so it can run only once per
 * binding object.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashenShaiJjbFragment_ViewBinding implements Unbinder {
    private DashenShaiJjbFragment target;

    @UiThread
    public DashenShaiJjbFragment_ViewBinding(DashenShaiJjbFragment target, View source) {
        this.target = target;
        // The string argument only feeds the error message when the lookup fails.
        target.tvBangdan = Utils.findRequiredViewAsType(source, R.id.tv_bangdan, "field 'tvBangdan'", TextView.class);
        target.userImg1 = Utils.findRequiredViewAsType(source, R.id.userImg1, "field 'userImg1'", CircleImageView.class);
        target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.nameTv1, "field 'nameTv1'", TextView.class);
        target.bonusTv1 = Utils.findRequiredViewAsType(source, R.id.bonusTv1, "field 'bonusTv1'", TextView.class);
        target.userImg2 = Utils.findRequiredViewAsType(source, R.id.userImg2, "field 'userImg2'", CircleImageView.class);
        target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.nameTv2, "field 'nameTv2'", TextView.class);
        target.bonusTv2 = Utils.findRequiredViewAsType(source, R.id.bonusTv2, "field 'bonusTv2'", TextView.class);
        target.userImg3 = Utils.findRequiredViewAsType(source, R.id.userImg3, "field 'userImg3'", CircleImageView.class);
        target.nameTv3 = Utils.findRequiredViewAsType(source, R.id.nameTv3, "field 'nameTv3'", TextView.class);
        target.bonusTv3 = Utils.findRequiredViewAsType(source, R.id.bonusTv3, "field 'bonusTv3'", TextView.class);
        target.userImg4 = Utils.findRequiredViewAsType(source, R.id.userImg4, "field 'userImg4'", CircleImageView.class);
        target.nameTv4 = Utils.findRequiredViewAsType(source, R.id.nameTv4, "field 'nameTv4'", TextView.class);
        target.bonusTv4 = Utils.findRequiredViewAsType(source, R.id.bonusTv4, "field 'bonusTv4'", TextView.class);
        target.ll_data1 = Utils.findRequiredViewAsType(source, R.id.ll_data1, "field 'll_data1'", LinearLayout.class);
        target.ll_data2 = Utils.findRequiredViewAsType(source, R.id.ll_data2, "field 'll_data2'", LinearLayout.class);
        target.ll_data3 = Utils.findRequiredViewAsType(source, R.id.ll_data3, "field 'll_data3'", LinearLayout.class);
        target.ll_data4 = Utils.findRequiredViewAsType(source, R.id.ll_data4, "field 'll_data4'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashenShaiJjbFragment target = this.target;
        // A second call finds target already null and throws, which stops a repeated unbind from
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds on to the
        // fragment once this method returns.
        this.target = null;

        target.tvBangdan = null;
        target.userImg1 = null;
        target.nameTv1 = null;
        target.bonusTv1 = null;
        target.userImg2 = null;
        target.nameTv2 = null;
        target.bonusTv2 = null;
        target.userImg3 = null;
        target.nameTv3 = null;
        target.bonusTv3 = null;
        target.userImg4 = null;
        target.nameTv4 = null;
        target.bonusTv4 = null;
        target.ll_data1 = null;
        target.ll_data2 = null;
        target.ll_data3 = null;
        target.ll_data4 = null;
    }
}
