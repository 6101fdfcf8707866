/*
 * Static fade helper; AnimationState picks the direction, and the listener created in each call
 * sets GONE when a hide ends.
 */
package com.prirara.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * Fades the view in (and makes it VISIBLE) or out (and leaves it GONE) over duration
     * milliseconds.
     */
    public static void showAndHiddenAnimation(final View view, AnimationState state, long duration) {
        if (view == null) {
            return;
        }
        // Clears any fade still running on the view before VISIBLE is set below, so the new call's
        // visibility is the last one applied.
        view.clearAnimation();
        final boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The alpha animation does not keep its end state, so without GONE the hidden view
                // would snap back to full opacity.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // A GONE or INVISIBLE view would not show the fade, so visibility is set before the
        // animation starts.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
