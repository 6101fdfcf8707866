/*
 * Looks up the views of a MyWatchMatchActivity by id, stores them in its fields, and sends clicks
 * on the two tab labels and the close icon to the activity's onViewClicked. The constructor must
 * run after the layout is in place, because every lookup is required and fails when its id is
 * absent. unbind reverses this once: it nulls the activity's fields and detaches the three
 * listeners, and a second call throws.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

public class MyWatchMatchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MyWatchMatchActivity target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners.
     */
    private View tvTabSoccerView;
    private View tvTabBasketView;
    private View ivCloseView;

    @UiThread
    public MyWatchMatchActivity_ViewBinding(MyWatchMatchActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWatchMatchActivity_ViewBinding(final MyWatchMatchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_tab_soccer, "field 'tvTabSoccer' and method 'onViewClicked'");
        target.tvTabSoccer = Utils.castView(view, R.id.tv_tab_soccer, "field 'tvTabSoccer'", TextView.class);
        tvTabSoccerView = view;
        // All three listeners call the same onViewClicked, which has to tell the views apart by
        // the view passed in; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_basket, "field 'tvTabBasket' and method 'onViewClicked'");
        target.tvTabBasket = Utils.castView(view, R.id.tv_tab_basket, "field 'tvTabBasket'", TextView.class);
        tvTabBasketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // flContent and statusBarView get no listener, so unbind only clears their fields.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWatchMatchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTabSoccer = null;
        target.tvTabBasket = null;
        target.flContent = null;
        target.statusBarView = null;
        target.iv_close = null;

        // Removing the listeners drops the anonymous instances that capture target, so the views
        // no longer reach the activity.
        tvTabSoccerView.setOnClickListener(null);
        tvTabSoccerView = null;
        tvTabBasketView.setOnClickListener(null);
        tvTabBasketView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
