/*
 * Keeps one fixed table from tag names to emoji strings, filled once in a static block and shared
 * by every instance. parse scans text with a regex for bracketed names and swaps in table entries.
 * isEmotion checks a bare name against the same table, so both methods agree on which names are
 * known.
 */
package com.prirara.util;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the forum's emoticon tags, such as "[微笑]", into the matching emoji; unknown tags are left
 * as they are.
 */
public class EmotionsParser {

    /**
     * A tag is 1 to 4 non-bracket characters between "[" and "]". In "[[微笑]" only the inner tag
     * matches, and a name of five characters never matches.
     */
    private static final Pattern TAG = Pattern.compile("\\[([^\\[\\]]{1,4})\\]");
    /**
     * Keys are names without brackets, and no shown code changes the table after the static block.
     */
    private static final Map<String, String> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("微笑", "\uD83D\uDE42");
        EMOTIONS.put("哈哈", "\uD83D\uDE04");
        EMOTIONS.put("大笑", "\uD83D\uDE06");
        EMOTIONS.put("偷笑", "\uD83E\uDD2D");
        EMOTIONS.put("害羞", "\uD83D\uDE0A");
        EMOTIONS.put("可爱", "\uD83D\uDE0B");
        EMOTIONS.put("色", "\uD83D\uDE0D");
        EMOTIONS.put("亲亲", "\uD83D\uDE18");
        EMOTIONS.put("酷", "\uD83D\uDE0E");
        EMOTIONS.put("得意", "\uD83D\uDE0F");
        EMOTIONS.put("思考", "\uD83E\uDD14");
        EMOTIONS.put("疑问", "\u2753");
        EMOTIONS.put("惊讶", "\uD83D\uDE2E");
        EMOTIONS.put("汗", "\uD83D\uDE13");
        EMOTIONS.put("流泪", "\uD83D\uDE22");
        EMOTIONS.put("大哭", "\uD83D\uDE2D");
        EMOTIONS.put("生气", "\uD83D\uDE20");
        EMOTIONS.put("发怒", "\uD83D\uDE21");
        EMOTIONS.put("睡", "\uD83D\uDE34");
        EMOTIONS.put("晕", "\uD83D\uDE35");
        EMOTIONS.put("鄙视", "\uD83D\uDE12");
        EMOTIONS.put("再见", "\uD83D\uDC4B");
        EMOTIONS.put("强", "\uD83D\uDC4D");
        EMOTIONS.put("弱", "\uD83D\uDC4E");
        EMOTIONS.put("握手", "\uD83E\uDD1D");
        EMOTIONS.put("胜利", "\u270C");
        EMOTIONS.put("OK", "\uD83D\uDC4C");
        EMOTIONS.put("鼓掌", "\uD83D\uDC4F");
        EMOTIONS.put("爱心", "\u2764");
        EMOTIONS.put("心碎", "\uD83D\uDC94");
        EMOTIONS.put("玫瑰", "\uD83C\uDF39");
        EMOTIONS.put("礼物", "\uD83C\uDF81");
        EMOTIONS.put("足球", "\u26BD");
        EMOTIONS.put("篮球", "\uD83C\uDFC0");
        EMOTIONS.put("奖杯", "\uD83C\uDFC6");
        EMOTIONS.put("红包", "\uD83E\uDDE7");
        EMOTIONS.put("钱", "\uD83D\uDCB0");
        EMOTIONS.put("发财", "\uD83E\uDD11");
        EMOTIONS.put("加油", "\uD83D\uDCAA");
        EMOTIONS.put("太阳", "\u2600");
    }

    /**
     * The context is not used, and all instances read the same static table.
     */
    public EmotionsParser(Context context) {
    }

    public boolean isEmotion(String name) {
        // Takes the bare name: "微笑" is known, "[微笑]" is not.
        return EMOTIONS.containsKey(name);
    }

    /**
     * The text with every known tag replaced: "好[强]" gives "好👍". Null gives "".
     */
    public String parse(CharSequence text) {
        if (text == null) {
            return "";
        }
        Matcher m = TAG.matcher(text);
        StringBuffer sb = new StringBuffer();
        // Matches are found left to right and do not overlap, each copied out together with the
        // plain text before it.
        while (m.find()) {
            String emoji = EMOTIONS.get(m.group(1));
            // quoteReplacement stops a "$" or backslash in a kept tag from being read as a group
            // reference. An unknown tag is written back whole, brackets included.
            m.appendReplacement(sb, Matcher.quoteReplacement(emoji != null ? emoji : m.group()));
        }
        // Copies the text after the last tag, so with no tags the whole input comes back
        // unchanged.
        m.appendTail(sb);
        return sb.toString();
    }
}
