/*
 * Formats betting figures for display. Amounts of 1000 or more become a truncated one-decimal "k"
 * figure, and smaller ones a whole number. A bonus is summed from comma-separated dj and sp lists,
 * a guide overlay is shown over a view, and game codes are mapped to Chinese game names. The
 * methods are static and share no state, so they can be called in any order.
 */
package com.prirara.activity.pass;

import android.app.Activity;
import android.view.View;

import com.app.hubert.library.NewbieGuide;
import com.prirara.util.FormatUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

public class PassCommonMethod {
    /**
     * "未开奖" passes through unchanged, and any other text must parse as a double, so null or
     * non-numeric input throws. For 12345 the value 123.45 is cut at the dot to 123 and divided by
     * ten, giving "12.3k", so the tenths digit is truncated rather than rounded. Below 1000,
     * "%.0f" rounds, so 12.6 gives "13".
     */
    public static String calculateDj(String dj) {
        if ("未开奖".equals(dj)) return dj;
        double djDouble = Double.parseDouble(dj);
        if (djDouble >= 1000) {
            String[] result = String.valueOf(djDouble / 1000.00 * 10).split("\\.");
            if (result.length > 0) {
                return (Double.parseDouble(result[0]) / 10.00) + "k";
            } else {
                return String.format("%.0f", djDouble);
            }
        }
        return String.format("%.0f", djDouble);
    }

    /**
     * An empty sp means the result is not out yet and yields "未开奖" whatever dj holds, while an
     * empty dj leaves the sum at 0.0. Entries at the same position in the two comma lists are
     * combined through MathUtil.multiply, summed, then passed to FormatUtil.get2Point. Each entry
     * used must parse as a double or the call throws.
     */
    public static String getBonusHtmlStr(String dj, String sp, String type) {
        if (StringUtil.isEmpty(sp)) {
            return "未开奖";
        }
        double r = 0.0;
        if (StringUtil.isNotEmpty(dj) && StringUtil.isNotEmpty(sp)) {
            String[] djStringArray = dj.split(",");
            String[] spStringArray = sp.split(",");
            // Type "80" adds the first two positions when both lists have at least two entries.
            if ("80".equals(type)) {
                if (djStringArray.length >= 2 && spStringArray.length >= 2) {
                    r += MathUtil.multiply(Double.parseDouble(djStringArray[0]), Double.parseDouble(spStringArray[0]));
                    r += MathUtil.multiply(Double.parseDouble(djStringArray[1]), Double.parseDouble(spStringArray[1]));
                }
            } else {
                // Every other type uses only the first pair. For dj "10,5" and sp "2.5,1.2" only
                // 10 and 2.5 are combined here, while type "80" would also add 5 and 1.2.
                if (djStringArray.length >= 1 && spStringArray.length >= 1) {
                    r += MathUtil.multiply(Double.parseDouble(djStringArray[0]), Double.parseDouble(spStringArray[0]));
                }
            }
        }
        // Concatenation gives Java's double text, such as "25.0", which get2Point receives as a
        // string.
        String bonus = r + "";
        return FormatUtil.get2Point(bonus);
    }

    public static void setPassMask(Activity act, View v) {
        // alwaysShow(false) under the fixed label "pass_mask" lets NewbieGuide skip the overlay
        // once it has been shown. The overlay covers the full screen, highlights v, uses the
        // view_guide_pass layout and closes on a tap anywhere.
        NewbieGuide.with(act)
                .setLabel("pass_mask")
                .alwaysShow(false)
                .addHighLight(v)
                .setLayoutRes(R.layout.view_guide_pass)
                .fullScreen(true)
                .setEveryWhereCancelable(true) // 设置是否点击任意地方可消失
                .show();
    }

    /**
     * Uses the same scaling as calculateDj, on a number already parsed. 2560 gives 25.6, cut to
     * 25, so "2.5k", and 999.4 gives "999".
     */
    public static String calculateProfit(double amount) {
        if (amount >= 1000) {
            String[] result = String.valueOf(amount / 1000.00 * 10).split("\\.");
            if (result.length > 0) {
                return (Double.parseDouble(result[0]) / 10.00) + "k";
            } else {
                return String.format("%.0f", amount);
            }
        }
        return String.format("%.0f", amount);
    }


    /**
     * A null type throws from the switch. Some names are shared: "83", "87" and "92" all give 半全场,
     * "85" and "90" give 胜平负, "70" and "71" give 混合过关, and "98" and "99" give 冠亚军. Any unlisted
     * code gives "--".
     */
    public static String getTypeName(String type) {
        String typeName = "";
        switch (type) {
            case "50"://大乐透
                typeName = "大乐透";
                break;
            case "51"://七星彩
                typeName = "七星彩";
                break;
            case "52"://排列五
                typeName = "排列五";
                break;
            case "53"://排三
                typeName = "排列三";
                break;
            case "80":
                typeName = "胜负彩";
                break;
            case "81"://任九
                typeName = "任选九";
                break;
            case "82"://进球彩
                typeName = "进球彩";
                break;
            case "83"://半全场
                typeName = "半全场";
                break;
            case "84":
                typeName = "胜负过关";
                break;
            case "85":
                typeName = "胜平负";
                break;
            case "86":
                typeName = "比分";
                break;
            case "87":
                typeName = "半全场";
                break;
            case "88":
                typeName = "上下单双";
                break;
            case "89":
                typeName = "总进球";
                break;
            case "90":
                typeName = "胜平负";
                break;
            case "91":
                typeName = "猜比分";
                break;
            case "92":
                typeName = "半全场";
                break;
            case "93":
                typeName = "进球数";
                break;
            case "94":
                typeName = "胜负";
                break;
            case "95":
                typeName = "让分胜负";
                break;
            case "96":
                typeName = "胜分差";
                break;
            case "97":
                typeName = "大小分";
                break;
            case "70":
            case "71":
                typeName = "混合过关";
                break;
            case "72":
                typeName = "让球胜平负";
                break;
            case "98":
            case "99":
                typeName = "冠亚军";
                break;
            default:
                typeName = "--";
        }
        return typeName;

    }

}
