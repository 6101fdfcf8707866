/*
 * Connects MatchIntelligenceMacauFragment's view fields to an inflated layout. The constructor
 * looks up each id inside the given root and assigns the view to the matching field, and unbind
 * sets them all back to null. Each binding holds one target, and unbind can succeed only once.
 */
package com.prirara.fragment.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MatchIntelligenceMacauFragment_ViewBinding implements Unbinder
{
    private MatchIntelligenceMacauFragment target;

    @UiThread
    public MatchIntelligenceMacauFragment_ViewBinding(MatchIntelligenceMacauFragment target, View source)
    {
        this.target = target;

        // The findRequiredView calls throw when an id is not found in source, naming the field in
        // the error message; the AsType form also casts the view to the given class.
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        // hasDataView is declared as a plain View, so the untyped lookup is used and no cast is
        // made.
        target.hasDataView = Utils.findRequiredView(source, R.id.hasDataView, "field 'hasDataView'");
        target.homeRecordTv = Utils.findRequiredViewAsType(source, R.id.homeRecordTv, "field 'homeRecordTv'", TextView.class);
        target.homeHandicapTv = Utils.findRequiredViewAsType(source, R.id.homeHandicapTv, "field 'homeHandicapTv'", TextView.class);
        target.visitRecordTv = Utils.findRequiredViewAsType(source, R.id.visitRecordTv, "field 'visitRecordTv'", TextView.class);
        target.visitHandicapTv = Utils.findRequiredViewAsType(source, R.id.visitHandicapTv, "field 'visitHandicapTv'", TextView.class);
        target.confidentTv = Utils.findRequiredViewAsType(source, R.id.confidentTv, "field 'confidentTv'", TextView.class);
        target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MatchIntelligenceMacauFragment target = this.target;
        // target is checked and cleared before the fields, so a second unbind call throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataImg = null;
        target.hasDataView = null;
        target.homeRecordTv = null;
        target.homeHandicapTv = null;
        target.visitRecordTv = null;
        target.visitHandicapTv = null;
        target.confidentTv = null;
        target.recordTv = null;
        target.infoTv = null;
    }
}
