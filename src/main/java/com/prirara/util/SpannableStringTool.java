/*
 * Colours mentions, topics and web addresses in a post after the emotion parser has rewritten it.
 * colour runs each pattern over the finished text, so span positions refer to the parsed string,
 * not the raw content.
 */
package com.prirara.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringTool {

    /**
     * A mention runs from "@" over CJK characters, ASCII letters, digits, "_" and "-", and ends at
     * the first other character, such as a space.
     */
    private static final Pattern MENTION = Pattern.compile("@[\\u4e00-\\u9fa5A-Za-z0-9_-]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");
    private static final Pattern URL = Pattern.compile("https?://[^\\s\\u4e00-\\u9fa5]+");
    private static final int LINK_COLOR = Color.parseColor("#3A8EE6");

    /**
     * A post's text for display: emoticon tags become emoji through the parser, and @names,
     * #topics# and web addresses are coloured. Null content gives an empty string.
     */
    public static SpannableString parseStatusString(String content, Context context, EmotionsParser parser) {
        String text = parser != null ? parser.parse(content) : (content == null ? "" : content);
        SpannableString spannable = new SpannableString(text);
        colour(spannable, MENTION);
        colour(spannable, TOPIC);
        colour(spannable, URL);
        return spannable;
    }

    private static void colour(SpannableString spannable, Pattern pattern) {
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            // Each match needs its own span object, because setting the same span again would only
            // move it; overlapping matches just get the same colour twice.
            spannable.setSpan(new ForegroundColorSpan(LINK_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
