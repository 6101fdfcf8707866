/*
 * A LinearLayout whose only content is the inflated pd_progressbar layout; the one- and
 * two-argument constructors chain to the three-argument one, which does the inflation.
 */
package com.prirara.activity.scorenewtype;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvito.caiyou.R;

public class PullDownProgressBar extends LinearLayout {

    public PullDownProgressBar(Context context) {
        this(context, null);
    }

    public PullDownProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout's own root size attributes are dropped and
        // addView gives it the LinearLayout's default parameters.
        View progressLayout = LayoutInflater.from(context)
                .inflate(R.layout.pd_progressbar, null);
        addView(progressLayout);
    }
}
