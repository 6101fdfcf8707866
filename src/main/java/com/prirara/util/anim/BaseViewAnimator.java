/*
 * Each instance holds one animator set. Every animate call cancels the running set, swaps in a
 * fresh one, lets the subclass's prepare fill it, and plays it for one second. prepare must
 * therefore add its animators to the set returned by getAnimatorAgent, which at that moment is the
 * new one.
 */
package com.prirara.util.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the view animations: a subclass fills the AnimatorSet in prepare, animate plays it.
 */
public abstract class BaseViewAnimator {

    private static final long DURATION = 1000;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    public abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }

    public void animate(View target) {
        mAnimatorSet.cancel();
        mAnimatorSet = new AnimatorSet();
        prepare(target);
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.start();
    }
}
