/*
 * View pager with finger paging turned off: result starts false and nothing here changes it, so
 * both touch hooks decline every event, and pages change only through setCurrentItem. A
 * single-argument page change skips the animation. canScroll treats a map view child as always
 * scrollable, so a drag over it is left to the map.
 */
package com.prirara.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {
    private static final String TAG = "MyViewPager";
    private boolean result = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes to the two-argument form with smoothScroll false, so page jumps are immediate.
        super.setCurrentItem(item, false); // 不要动画
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (result)
            return super.onInterceptTouchEvent(ev);
        else
        {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result)
            return super.onTouchEvent(event);
        else
        {
            return false;
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Matched by class name, so subclasses of the map view fall through to the default check.
        if (v.getClass().getName().equals("com.baidu.mapapi.map.MapView")) {
            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

}
