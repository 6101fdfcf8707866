/*
 * Sets up a pulse on the target view: the animator agent runs vertical and horizontal scale
 * animations together through the same three keyframes.
 */
package com.prirara.util.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class PulseAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) { 
        // 先放大到1.2倍，再恢复原大小
        getAnimatorAgent().playTogether(
        		ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 1.2F, 1.0F),
    			ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 1.2F, 1.0F));
    }
    
}
