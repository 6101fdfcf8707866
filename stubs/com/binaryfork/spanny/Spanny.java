// Stand-in for the Spanny library (not served here): only the members this app calls.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text == null ? "" : text);
    }

    public Spanny(CharSequence text, Object... spans) {
        this();
        append(text, spans);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text == null ? "null" : text);
        return this;
    }

    /** Appends text and sets each span over it; an image-like span on empty text gets one placeholder character to draw on. */
    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) text = "";
        if (text.length() == 0 && spans != null) {
            for (Object span : spans) {
                if (span instanceof ReplacementSpan) {
                    text = " ";
                    break;
                }
            }
        }
        int start = length();
        super.append(text);
        if (spans != null) {
            for (Object span : spans) {
                setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }
}
