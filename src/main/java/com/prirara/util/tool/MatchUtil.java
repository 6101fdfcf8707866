package com.prirara.util.tool;

import android.text.Html;
import android.text.Spanned;

import com.prirara.bean.MatchBean;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Match record text and the result grid of the draw-result screens.
 */
public class MatchUtil {

    /**
     * A football team's recent record, sent as "wins,draws,losses": "5,3,2" gives "5胜3平2负".
     * Other text is returned as it is, null as "".
     */
    public static String formatZhanji(String record) {
        // numbers gives null for empty or non-numeric text, and the length check catches the wrong
        // piece count, so "5,3" and "5,x,2" come back unchanged.
        String[] parts = numbers(record);
        if (parts != null && parts.length == 3) {
            return parts[0] + "胜" + parts[1] + "平" + parts[2] + "负";
        }
        return StringUtil.getNotNullStr(record);
    }

    /**
     * A basketball record, sent as "wins,losses": "6,4" gives "6胜4负". Other text is returned as
     * it is, null as "".
     */
    public static String getJclqZhanji(String record) {
        String[] parts = numbers(record);
        if (parts != null && parts.length == 2) {
            return parts[0] + "胜" + parts[1] + "负";
        }
        return StringUtil.getNotNullStr(record);
    }

    /**
     * The expanded result grid of a finished match: a grey header cell per play type followed by
     * the same number of red result cells, worked out from the scores and the handicap.
     * Basketball has four columns (胜负, 让分胜负, 胜分差, 大小分); Beijing single-match win/lose
     * has 让球, 赛果, 全场, 半场, 总分; the other football games have five (让球胜平负 or 胜平负,
     * 比分, 半全场, 总进球, and 上下单双 for Beijing or 胜平负 for 竞彩). A cancelled match shows
     * "取消" in every result cell. Null while the match has no full-time score.
     */
    public static List<Spanned> getMatchResult(String gameId, MatchBean match) {
        if (match == null) {
            return null;
        }
        // Scores are parsed first. A cancelled match skips the score check, so it still gets a
        // grid without scores, and its values stay null.
        Integer home = toInt(match.getHomeScore());
        Integer visit = toInt(match.getVisitScore());
        boolean cancelled = match.getCancel() == 1;
        if (!cancelled && (home == null || visit == null)) {
            return null;
        }
        String[] titles;
        String[] values;
        if (GameConfig.isJCLQ(gameId)) {
            titles = new String[]{"胜负", "让分胜负", "胜分差", "大小分"};
            // The handicap comes from getLose and the total line from getZlose. Example: 102:98
            // with handicap "-5.5" and line "199.5" gives 主胜, 让分主负 (96.5 is not above 98), 主胜1-5
            // and 大分.
            values = cancelled ? null : new String[]{
                    home > visit ? "主胜" : "主负",
                    handicapWin(home, visit, match.getLose(), "让分主胜", "让分主负"),
                    pointDiff(home, visit),
                    bigSmall(home + visit, match.getZlose())};
        } else if ("84".equals(gameId) || "sfgg".equals(gameId)) {
            titles = new String[]{"让球", "赛果", "全场", "半场", "总分"};
            // The 让球 cell shows the raw handicap text, or "0" when it is empty. 赛果 compares home
            // plus handicap with the visitor's score, so a tie after the handicap counts as 负.
            values = cancelled ? null : new String[]{
                    StringUtil.isEmpty(match.getLose()) ? "0" : match.getLose(),
                    handicapWin(home, visit, match.getLose(), "胜", "负"),
                    home + ":" + visit,
                    halfScore(match),
                    String.valueOf(home + visit)};
        } else {
            boolean bd = GameConfig.isBD(gameId);
            titles = bd ? new String[]{"让球胜平负", "比分", "半全场", "上下单双", "总进球"}
                    : new String[]{"胜平负", "让球胜平负", "比分", "半全场", "总进球"};
            if (cancelled) {
                values = null;
            } else {
                String rqspf = handicapDraw(home, visit, match.getLose());
                String score = home + ":" + visit;
                String bqc = halfFull(match, home, visit);
                // Seven or more goals share one cell: 4:3 gives "7+".
                String total = (home + visit) >= 7 ? "7+" : String.valueOf(home + visit);
                values = bd ? new String[]{rqspf, score, bqc, upDownOddEven(home + visit), total}
                        : new String[]{spf(home, visit), rqspf, score, bqc, total};
            }
        }
        // The list holds all titles, then all values in the same order, so the value for title i
        // sits at index i + titles.length.
        List<Spanned> cells = new ArrayList<>();
        for (String title : titles) {
            cells.add(Html.fromHtml(DisplayUtil.getDeepGreyString(title)));
        }
        for (int i = 0; i < titles.length; i++) {
            cells.add(Html.fromHtml(DisplayUtil.getRedString(values == null ? "取消" : values[i])));
        }
        return cells;
    }

    private static String spf(int home, int visit) {
        return home > visit ? "胜" : (home == visit ? "平" : "负");
    }

    /** Win/draw/lose after adding the handicap to the home score: 1:1 with "-1" gives "让负". */
    private static String handicapDraw(int home, int visit, String lose) {
        // Example: 2:1 with "-1" gives h = 1, equal to the visitor's 1, so "让平".
        double h = home + toDouble(lose);
        return h > visit ? "让胜" : (h == visit ? "让平" : "让负");
    }

    private static String handicapWin(int home, int visit, String lose, String win, String loss) {
        return home + toDouble(lose) > visit ? win : loss;
    }

    /** 胜分差 band: "主胜1-5" … "主胜26+", the same for 客胜. */
    private static String pointDiff(int home, int visit) {
        int diff = Math.abs(home - visit);
        String side = home > visit ? "主胜" : "客胜";
        if (diff >= 26) {
            return side + "26+";
        }
        // Bands are five wide and start at 1. A diff of 7 gives (7-1)/5*5+1 = 6, so "6-10". A diff
        // of 0 is treated as 1 and lands in 1-5 under 客胜, since home is not greater.
        int low = (Math.max(diff, 1) - 1) / 5 * 5 + 1;
        return side + low + "-" + (low + 4);
    }

    private static String bigSmall(int total, String line) {
        if (StringUtil.isEmpty(line)) {
            return "--";
        }
        // A total equal to the line counts as 小分, since only a strictly greater total is 大分.
        return total > toDouble(line) ? "大分" : "小分";
    }

    /** 上 for three goals or more, else 下; then 单 or 双 by parity: 2:1 gives "上单". */
    private static String upDownOddEven(int total) {
        return (total >= 3 ? "上" : "下") + (total % 2 == 1 ? "单" : "双");
    }

    /** Half-time then full-time outcome for the home side: "平胜". "--" without a half score. */
    private static String halfFull(MatchBean match, int home, int visit) {
        Integer hh = toInt(match.getHalfHomeScore());
        Integer hv = toInt(match.getHalfVisitScore());
        if (hh == null || hv == null) {
            return "--";
        }
        return spf(hh, hv) + spf(home, visit);
    }

    private static String halfScore(MatchBean match) {
        Integer hh = toInt(match.getHalfHomeScore());
        Integer hv = toInt(match.getHalfVisitScore());
        return hh == null || hv == null ? "--" : hh + ":" + hv;
    }

    private static String[] numbers(String record) {
        if (StringUtil.isEmpty(record)) {
            return null;
        }
        String[] parts = SplitUtil.split(record.trim(), ",");
        for (String p : parts) {
            // Every piece must be digits after trimming, so "5,,2" (an empty piece) and "-1,2" are
            // rejected. Pieces are trimmed only after all of them pass.
            if (!p.trim().matches("\\d+")) {
                return null;
            }
        }
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    private static Integer toInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double toDouble(String s) {
        if (StringUtil.isEmpty(s)) {
            return 0d;
        }
        try {
            // The plus sign is removed before parsing. An empty or unparsable handicap counts as
            // 0, so the result falls back to the plain score comparison.
            return Double.parseDouble(s.trim().replace("+", ""));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
