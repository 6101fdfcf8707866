/*
 * Sets a TextView's text to what a new EmotionsParser returns from parsing content; a null view is
 * ignored.
 */
package com.prirara.ui.keyboard.utils;

import android.widget.TextView;

import com.prirara.util.EmotionsParser;

/**
 * 社区/聊天内容显示：把表情标签（如 "[微笑]"）换成表情后显示
 */
public class BbsKeyboardUtils {

    public static void spannableEmoticonFilter(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        textView.setText(new EmotionsParser(textView.getContext()).parse(content));
    }
}
