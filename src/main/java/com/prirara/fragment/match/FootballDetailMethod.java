/*
 * Turns a Chinese handicap label into its numeric goal line, returned as a string. Plain labels
 * step by half a goal from 0 up to 10. A label of the form "X/Y" maps to the midpoint of X and Y,
 * so lines move in quarter steps. The "受" prefix gives the same line with a negative sign. Any
 * label that is not listed keeps the starting value of 0, so the result is "0".
 */
package com.prirara.fragment.match;

public class FootballDetailMethod {

    /**
     * A null ypStr throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public static String changeYaPan(String ypStr) {
        // This starting value is also the result for unknown labels, for example "受平手" or
        // "十球/十球半".
        double yanPan = 0.0;
        switch (ypStr) {
            case "平手":
                yanPan = 0;
                break;
            // A split line sits halfway between its two halves: 平手 is 0 and 半球 is 0.5, so 平手/半球 is
            // 0.25.
            case "平手/半球":
                yanPan = 0.25;
                break;
            case "半球":
                yanPan = 0.5;
                break;
            // Likewise 半球 0.5 and 一球 1 give 0.75.
            case "半球/一球":
                yanPan = 0.75;
                break;
            case "一球":
                yanPan = 1;
                break;
            case "一球/球半":
                yanPan = 1.25;
                break;
            // 球半 means one and a half goals (1.5); from here on the pattern repeats every goal up
            // to ten.
            case "球半":
                yanPan = 1.5;
                break;
            case "球半/两球":
                yanPan = 1.75;
                break;
            case "两球":
                yanPan = 2;
                break;
            case "两球/两球半":
                yanPan = 2.25;
                break;
            case "两球半":
                yanPan = 2.5;
                break;
            case "两球半/三球":
                yanPan = 2.75;
                break;
            case "三球":
                yanPan = 3;
                break;
            // Example of a later split: 三球 3 and 三球半 3.5 give 3.25.
            case "三球/三球半":
                yanPan = 3.25;
                break;
            case "三球半":
                yanPan = 3.5;
                break;
            case "三球半/四球":
                yanPan = 3.75;
                break;
            case "四球":
                yanPan = 4;
                break;
            case "四球/四球半":
                yanPan = 4.25;
                break;
            case "四球半":
                yanPan = 4.5;
                break;
            case "四球半/五球":
                yanPan = 4.75;
                break;
            case "五球":
                yanPan = 5;
                break;
            case "五球/五球半":
                yanPan = 5.25;
                break;
            case "五球半":
                yanPan = 5.5;
                break;
            case "五球半/六球":
                yanPan = 5.75;
                break;
            case "六球":
                yanPan = 6;
                break;
            case "六球/六球半":
                yanPan = 6.25;
                break;
            case "六球半":
                yanPan = 6.5;
                break;
            case "六球半/七球":
                yanPan = 6.75;
                break;
            case "七球":
                yanPan = 7;
                break;
            case "七球/七球半":
                yanPan = 7.25;
                break;
            case "七球半":
                yanPan = 7.5;
                break;
            case "七球半/八球":
                yanPan = 7.75;
                break;
            case "八球":
                yanPan = 8;
                break;
            case "八球/八球半":
                yanPan = 8.25;
                break;
            case "八球半":
                yanPan = 8.5;
                break;
            case "八球半/九球":
                yanPan = 8.75;
                break;
            case "九球":
                yanPan = 9;
                break;
            case "九球/九球半":
                yanPan = 9.25;
                break;
            case "九球半":
                yanPan = 9.5;
                break;
            case "九球半/十球":
                yanPan = 9.75;
                break;
            // 十球 is the highest positive line; nothing above 10 is listed.
            case "十球":
                yanPan = 10;
                break;
            // Each "受" label mirrors its positive counterpart with the sign flipped, so 受半球/一球 is
            // -0.75. There is no "受平手" case, because zero has no sign.
            case "受平手/半球":
                yanPan = -0.25;
                break;
            case "受半球":
                yanPan = -0.5;
                break;
            case "受半球/一球":
                yanPan = -0.75;
                break;
            case "受一球":
                yanPan = -1;
                break;
            case "受一球/球半":
                yanPan = -1.25;
                break;
            case "受球半":
                yanPan = -1.5;
                break;
            case "受球半/两球":
                yanPan = -1.75;
                break;
            case "受两球":
                yanPan = -2;
                break;
            case "受两球/两球半":
                yanPan = -2.25;
                break;
            case "受两球半":
                yanPan = -2.5;
                break;
            case "受两球半/三球":
                yanPan = -2.75;
                break;
            case "受三球":
                yanPan = -3;
                break;
            case "受三球/三球半":
                yanPan = -3.25;
                break;
            // For example 受三球半 gives -3.5, which is returned as "-3.5".
            case "受三球半":
                yanPan = -3.5;
                break;
            case "受三球半/四球":
                yanPan = -3.75;
                break;
            case "受四球":
                yanPan = -4;
                break;
            case "受四球/四球半":
                yanPan = -4.25;
                break;
            case "受四球半":
                yanPan = -4.5;
                break;
            case "受四球半/五球":
                yanPan = -4.75;
                break;
            case "受五球":
                yanPan = -5;
                break;
            case "受五球/五球半":
                yanPan = -5.25;
                break;
            case "受五球半":
                yanPan = -5.5;
                break;
            case "受五球半/六球":
                yanPan = -5.75;
                break;
            case "受六球":
                yanPan = -6;
                break;
            case "受六球/六球半":
                yanPan = -6.25;
                break;
            case "受六球半":
                yanPan = -6.5;
                break;
            case "受六球半/七球":
                yanPan = -6.75;
                break;
            case "受七球":
                yanPan = -7;
                break;
            case "受七球/七球半":
                yanPan = -7.25;
                break;
            case "受七球半":
                yanPan = -7.5;
                break;
            case "受七球半/八球":
                yanPan = -7.75;
                break;
            case "受八球":
                yanPan = -8;
                break;
            case "受八球/八球半":
                yanPan = -8.25;
                break;
            case "受八球半":
                yanPan = -8.5;
                break;
            case "受八球半/九球":
                yanPan = -8.75;
                break;
            case "受九球":
                yanPan = -9;
                break;
            case "受九球/九球半":
                yanPan = -9.25;
                break;
            case "受九球半":
                yanPan = -9.5;
                break;
            case "受九球半/十球":
                yanPan = -9.75;
                break;
            // -10 is the lowest line. The result formatting then gives "-10" for this case, "1"
            // for 一球 and "0.75" for 半球/一球.
            case "受十球":
                yanPan = -10;
                break;
        }

        // whole values are written without a decimal part
        return yanPan == (long) yanPan ? String.valueOf((long) yanPan) : String.valueOf(yanPan);
    }


}
