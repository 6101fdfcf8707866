// Stand-in for the dalong MarqueeView library (not served here): only the members this app calls.
package com.dalong.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** One line of text that scrolls horizontally (the TextView marquee) while started. */
public class MarqueeView extends FrameLayout {
    private final TextView textView;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHorizontallyScrolling(true);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void startScroll() {
        textView.setSelected(true);
    }

    public void stopScroll() {
        textView.setSelected(false);
    }
}
