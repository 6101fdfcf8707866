/*
 * Connects MatchResultFragment's annotated fields to views in its inflated layout and sends clicks
 * on the back, buy and arrow views to onViewClicked. The constructor must run before the fragment
 * touches those fields, and unbind clears the fields and the three click listeners and may run
 * only once.
 */
package com.prirara.activity.finder.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.RefushExpandableListView;
import com.elvito.caiyou.R;

public class MatchResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MatchResultFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the fields are
     * cleared.
     */
    private View backHeaderHomeView;
    private View detailBuyView;
    private View topLabelTriangleView;

    @UiThread
    public MatchResultFragment_ViewBinding(MatchResultFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws with the quoted field description when a required view is missing
        // from the layout.
        target.layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_header_home, "field 'backImageView' and method 'onViewClicked'");
        target.backImageView = Utils.castView(view, R.id.back_header_home, "field 'backImageView'", ImageView.class);
        backHeaderHomeView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_label_triangle, "field 'arrowTextView' and method 'onViewClicked'");
        // The cast must match the @BindView field type.
        target.arrowTextView = Utils.castView(view, R.id.top_label_triangle, "field 'arrowTextView'", TextView.class);
        topLabelTriangleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_buy, "field 'goBuyButton' and method 'onViewClicked'");
        target.goBuyButton = Utils.castView(view, R.id.detail_buy, "field 'goBuyButton'", Button.class);
        detailBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refushListView = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'refushListView'", RefushExpandableListView.class);
        target.llJjcTitle = Utils.findRequiredViewAsType(source, R.id.ll_jjc_title, "field 'llJjcTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchResultFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.backImageView = null;
        target.titleTextView = null;
        target.arrowTextView = null;
        target.goBuyButton = null;
        target.refushListView = null;
        target.llJjcTitle = null;

        // Clearing the listeners stops the views from keeping the fragment reachable through their
        // click callbacks.
        backHeaderHomeView.setOnClickListener(null);
        backHeaderHomeView = null;
        topLabelTriangleView.setOnClickListener(null);
        topLabelTriangleView = null;
        detailBuyView.setOnClickListener(null);
        detailBuyView = null;
    }
}
