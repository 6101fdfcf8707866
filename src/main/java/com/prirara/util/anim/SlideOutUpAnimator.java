/*
 * Fades the target view out while moving it up by half its ViewGroup parent's height, read when
 * prepare runs; both animations play together through the animator agent.
 */
package com.prirara.util.anim;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

public class SlideOutUpAnimator extends BaseViewAnimator {

	@Override
	public void prepare( View target){
		ViewGroup vg = (ViewGroup)target.getParent();
        getAnimatorAgent().playTogether(
            ObjectAnimator.ofFloat(target,"alpha",1, 0.0F),
            ObjectAnimator.ofFloat(target, "translationY", 0, -vg.getHeight()/2)
            );
	}
}
