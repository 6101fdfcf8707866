/*
 * Small view helpers shared by screens: switching visibility of several views at once, the
 * pull-to-refresh colours and trigger distance, and the expand/collapse arrow shown either in an
 * ImageView or as a TextView's right compound drawable. The visibility and TextView arrow helpers
 * each go through one private method that skips null arguments, so callers may pass views that a
 * layout variant lacks.
 */
package com.prirara.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class ViewUtil {

    /**
     * VISIBLE when visible is true, GONE otherwise. Null views are skipped.
     */
    public static void setViewVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    /**
     * Like setViewVisible, but hides with INVISIBLE so the view keeps its space.
     */
    public static void setViewVisibleOrInVisible(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE, views);
    }

    /**
     * Both public visibility setters end here. A null varargs array (an explicit null cast to
     * View[]) and null elements are skipped. A view already in the target state is left alone, so
     * repeated calls make no redundant setVisibility call.
     */
    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // The four colour resources cycle in the refresh spinner, and the value 200 is passed as
        // the pull distance needed before a refresh fires.
        swipeRefreshLayout.setColorSchemeResources(R.color.pocket_color_1, R.color.pocket_color_2,
                R.color.pocket_color_3, R.color.pocket_color_4);
        swipeRefreshLayout.setDistanceToTriggerSync(200);
    }

    /**
     * Open arrow for an expanded group, closed arrow otherwise.
     */
    public static void setExpandImg(boolean isExpand, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(isExpand ? R.drawable.expand_open : R.drawable.expand_normal);
        }
    }

    /**
     * Puts the expand arrow on the right of a title on a light background.
     */
    public static void setTextExpandDrawable(Context context, boolean isExpand, TextView textView) {
        setRightDrawable(context, textView, isExpand ? R.drawable.expand_open : R.drawable.expand_normal);
    }

    /**
     * The arrow variant drawn for titles on the red title bar.
     */
    public static void setTextExpandWhiteDrawable(Context context, boolean isExpand, TextView textView) {
        setRightDrawable(context, textView, isExpand ? R.drawable.expand_open_score : R.drawable.expand_normal_score);
    }

    /**
     * The dark arrow used on white match rows: up while expanded, down while collapsed.
     */
    public static void setTextExpandBlackDrawable(Context context, boolean isExpand, TextView textView) {
        setRightDrawable(context, textView, isExpand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
    }

    /**
     * Only the right slot (index 2) is replaced; left, top and bottom are kept from the current
     * drawables. setCompoundDrawables draws nothing without bounds, hence setBounds to the
     * drawable's minimum size. A drawable that fails to load is null and clears the right slot.
     */
    private static void setRightDrawable(Context context, TextView textView, int resId) {
        if (context == null || textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(old[0], old[1], drawable, old[3]);
    }
}
