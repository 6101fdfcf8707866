/*
 * Provides static numeric helpers: decimal-exact arithmetic and rounding built on BigDecimal,
 * string formatting of amounts and odds, random draws, bitmask encoding of small integer sets, and
 * enumeration and counting of combinations. Most methods are independent of each other. divide(v1,
 * v2) delegates to the scaled divide, and getRandomNum draws through getRandomByRange and the
 * shared random field. sortToString joins through convertString, and disChange maps each part
 * through getNumber. convertLong and getSourceEx encode and decode the same bitmask form.
 */
package com.prirara.util.math;

import com.prirara.util.string.SplitUtil;
import com.studio.jframework.utils.LogUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 数学计算的相关类,主要处理高精度的计算，小数位等问题
 */
public class MathUtil implements Serializable {

    /** * 默认除法运算精度 */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * Log tag used only by the debug output in JclqFormat.
     */
    private static String TAG = "MathUtil";

    /**
     * * 提供精确的加法运算。 * * @param v1 被加数 * @param v2 加数 * @return 两个参数的和
     */

    public static double add(double v1, double v2) {

        // Building from Double.toString uses the shortest decimal form of the double, not its
        // exact binary value, so add(0.1, 0.2) yields 0.3 instead of 0.30000000000000004; every
        // arithmetic method here repeats this pattern.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // The exact sum is converted back to double, so a result with more digits than a double
        // keeps still carries binary rounding.
        return b1.add(b2).doubleValue();

    }

    /**
     * * 提供精确的减法运算。 * * @param v1 被减数 * @param v2 减数 * @return 两个参数的差
     */

    public static double subtract(double v1, double v2) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.subtract(b2).doubleValue();

    }

    /**
     * * 提供精确的乘法运算。 * * @param v1 被乘数 * @param v2 乘数 * @return 两个参数的积
     */

    public static double multiply(double v1, double v2) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // For example, multiply(1.1, 3) gives 3.3, where plain double multiplication gives
        // 3.3000000000000003.
        return b1.multiply(b2).doubleValue();

    }

    /**
     * * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到 * 默认精度，以后的数字四舍五入。 * * @param v1 被除数 * @param v2 除数 *
     * * @return 两个参数的商
     */

    public static double divide(double v1, double v2) {

        // Uses DEF_DIV_SCALE, so divide(1, 3) rounds to ten places and gives 0.3333333333.
        return divide(v1, v2, DEF_DIV_SCALE);

    }

    /**
     * * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 * 定精度，以后的数字四舍五入。 * * @param v1 被除数 * @param v2 除数 * @param scale
     * 表示表示需要精确到小数点以后几位 * @return 两个参数的商
     */

    public static double divide(double v1, double v2, int scale) {

        if (scale < 0) {

            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // Half-up rounding at the given scale avoids the ArithmeticException BigDecimal raises on
        // a non-terminating quotient; a zero divisor still throws ArithmeticException. For
        // example, divide(2, 3, 2) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * * 提供精确的小数位四舍五入处理。 * * @param v 需要四舍五入的数字 * @param scale 小数点后保留几位 *
     * 
     * @return 四舍五入后的结果
     */

    public static double round(double v, int scale) {

        if (scale < 0) {

            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        }

        BigDecimal b = new BigDecimal(Double.toString(v));

        BigDecimal one = new BigDecimal("1");

        // Dividing by one only serves to apply the scale with half-up rounding; round(2.345, 2)
        // gives 2.35 because Double.toString keeps the value as "2.345".
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * Prints at most two decimals with no trailing zeros, using the default half-even rounding of
     * DecimalFormat: 1.5 becomes "1.5" and 2.0 becomes "2".
     */
    public static String round(double v) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(v);
    }

    /**
     * 保留两位小数：第三位小数大于5时进位，等于5时前一位为偶数则舍去、为奇数则进位，小于5时舍去
     * 
     * @param v 需要处理的数字 *
     * @return 处理后的结果
     */
    public static String bonusFormat(double v) {
        try {
            // Zero and negative amounts both print as "0".
            if (v <= 0) {
                return "0";
            }
            DecimalFormat decimalFormat = new DecimalFormat("##0.000");
            // The three-decimal string is itself rounded half-even from the double, and its last
            // character is the third decimal digit.
            String str = decimalFormat.format(v);
            // i is the third decimal and j below is the second; 1.234 gives i = 4 and returns
            // "1.23".
            int i = Integer.parseInt(str.substring(str.length() - 1, str.length()));
            if (i == 5) {
                int j = Integer.parseInt(str.substring(str.length() - 2, str.length() - 1));
                // On a trailing 5, an even second decimal truncates, so 1.245 becomes "1.24".
                if (j % 2 == 0) {
                    return str.substring(0, str.length() - 1);
                } else {
                    // An odd second decimal adds 0.01 to the raw value and cuts its
                    // Double.toString to the length of the two-decimal form; 1.235 becomes about
                    // 1.245 and is cut to "1.24".
                    return ((v + 0.01) + "").substring(0, str.length() - 1);
                }
            } else if (i > 5) {
                // A third decimal above 5 takes the same path: 1.236 plus 0.01 is cut to four
                // characters, giving "1.24".
                return ((v + 0.01) + "").substring(0, str.length() - 1);
            } else {
                // A third decimal below 5 simply drops that digit.
                return str.substring(0, str.length() - 1);
            }
        } catch (NumberFormatException e) {
            // On a parse failure the method returns only the last character of the three-decimal
            // string.
            e.printStackTrace();
            DecimalFormat decimalFormat = new DecimalFormat("##0.000");
            String str = decimalFormat.format(v);
            return str.substring(str.length() - 1, str.length());
        }

    }

    /**
     * 篮彩
     */
    public static String JclqFormat(double v) {
        if (v <= 0) {
            return "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("##0.000");
        String str = decimalFormat.format(v);
        // strv holds Double.toString of v, which can differ from str; only its length, checked
        // against 11, picks the branch.
        StringBuffer strv = new StringBuffer(v + "");
        LogUtils.d(TAG, "str.length : " + str.length());
        if (strv.length() > 11) {
            // For long renderings a dot is inserted eleven characters from the end, and the last
            // eleven characters are then replaced by "E", so only the leading part followed by "E"
            // remains.
            strv.insert(strv.length() - 11, ".");
            String bonusString = strv.toString();
            LogUtils.d(TAG, "bonusString : " + bonusString);
            String endStr = bonusString.substring(bonusString.length() - 11, bonusString.length());
            LogUtils.d(TAG, "endStr : " + endStr);
            String e = bonusString.replace(endStr, "E");
            LogUtils.d(TAG, "e : " + e);
            return e;
        } else {
            // Short renderings follow the same third-decimal rules as bonusFormat.
            int i = Integer.parseInt(str.substring(str.length() - 1, str.length()));
            if (i == 5) {
                int j = Integer.parseInt(str.substring(str.length() - 2, str.length() - 1));
                if (j % 2 == 0) {
                    return str.substring(0, str.length() - 1);
                } else {
                    return ((v + 0.01) + "").substring(0, str.length() - 1);
                }
            } else if (i > 5) {
                return ((v + 0.01) + "").substring(0, str.length() - 1);
            } else {
                return str.substring(0, str.length() - 1);
            }
        }
    }

    /**
     * Shared by every call to getRandomByRange, so draws across calls come from one sequence.
     */
    static Random random = new Random();

    /**
     * 取得指定范围内若干个不重复的随机数，并排序
     * 
     * @param min int
     * @param max int
     * @param num int
     * @return List
     */
    public static List<Integer> getRandomNum(int min, int max, int num) {
        // Draws repeat until num distinct values are held, so num must not exceed max - min + 1
        // for the loop to end; since size is checked only after an add, a num of zero or less
        // still returns one value.
        List<Integer> rondomList = new ArrayList<Integer>();
        while (true) {
            int rondom = getRandomByRange(min, max);
            if (!rondomList.contains(rondom)) {
                rondomList.add(rondom);
                if (rondomList.size() >= num) {
                    // The list is sorted ascending once, just before it is returned.
                    Collections.sort(rondomList);
                    break;
                }

            }
        }
        return rondomList;
    }

    /**
     * 取得指定范围的随机数
     * 
     * @param max int
     * @param min int
     * @return int
     */
    public static int getRandomByRange(int min, int max) {
        // The unsigned shift clears the sign bit, so the remainder is never negative; with min 1
        // and max 10 the remainder 0..9 shifts to 1..10. max must not be below min.
        return (random.nextInt() >>> 1) % (max - min + 1) + min;
    }

    public static long convertLong(List<Integer> values) {
        long result = 0;
        for (Integer num : values) {
            // Each value sets bit num; a long shift uses only the low six bits of its count, so
            // values should lie in 0..63. [1, 3] gives binary 1010, which is 10, and duplicates
            // set the same bit again.
            result = result | (1L << num);
        }
        return result;
    }

    public static String sortToString(String splitFlag, int... values) {
        int i = 0, length = values.length;
        List<Integer> temp = new ArrayList<Integer>();
        for (i = 0; i < length; ++i) {
            temp.add(values[i]);
        }
        Collections.sort(temp);
        return convertString(temp, splitFlag);
    }

    /**
     * Strings sort lexicographically, so "10" comes before "9".
     */
    public static String sortToString(String splitFlag, String... values) {
        int i = 0, length = values.length;
        List<String> temp = new ArrayList<String>();
        for (i = 0; i < length; ++i) {
            temp.add(values[i]);
        }
        Collections.sort(temp);
        return convertString(temp, splitFlag);
    }

    public static <T> String convertString(List<T> values, String splitFlag) {
        StringBuffer sb = new StringBuffer();
        for (T num : values) {
            sb.append(num);
            sb.append(splitFlag);
        }
        String result = sb.toString();
        // Only the final separator is cut, so [1, 2, 3] with "," builds "1,2,3," and returns
        // "1,2,3"; an empty list returns "".
        return result.endsWith(splitFlag) ? result.substring(0, result.lastIndexOf(splitFlag)) : result;
    }

    public static String getSourceEx(Long source, String flag) {
        StringBuffer codes = new StringBuffer();
        // Reverses convertLong by scanning bits 0 to 63 in ascending order and listing the index
        // of each set bit, so 10 with "," yields "1,3".
        for (int i = 0; i < 64; ++i) {
            long code = 1L << i;
            long result = source & code;
            // Equality with code tests whether bit i is set; bit 63 works too, because code and
            // result are then both Long.MIN_VALUE.
            if (result == code) {
                codes.append(i);
                if (flag != null && flag.length() > 0) {
                    codes.append(flag);
                }
            }
        }
        // v1,v2,v3,
        String result = codes.toString();
        // The trailing flag is trimmed only when result is longer than it, so a zero source
        // returns ""; a null or empty flag joins indexes with no separator, so 10 gives "13".
        if (flag != null && flag.length() > 0 && result.length() > flag.length()) {
            result = result.substring(0, result.length() - flag.length());
        }
        return result;
    }

    /**
     * Recursively enumerates each way to choose m of the first n elements of a. b holds the chosen
     * indexes, filled from position m - 1 downward, and M is the combination size, so a caller
     * passes m equal to M and b of length M. a = {1,2,3} with n = 3 and m = 2 yields {2,3}, {1,3},
     * {1,2}.
     */
    public static void combine(int a[], int n, int m, int b[], int M, List<int[]> result) {
        // i stops at m so that enough elements remain below it for the other m - 1 positions.
        for (int i = n; i >= m; i--) {
            b[m - 1] = i - 1;
            if (m > 1)
                combine(a, i - 1, m - 1, b, M, result);
            else {
                // 组合数据转换
                int cc[] = new int[M];
                // Each finished choice is copied into a new array of values, so later writes to b
                // leave stored results unchanged.
                for (int j = M - 1; j >= 0; j--) {
                    cc[j] = a[b[j]];
                }
                result.add(cc);
            }
        }
    }

    /**
     * Builds the cartesian product of positions across datas, where b[index] is the position
     * picked in datas.get(index); callers start at index 0 with b of datas.size() entries. Arrays
     * of sizes 2 and 3 give six index arrays, {0,0} through {1,2}, and these hold positions, not
     * values.
     */
    public static void splitCombine(List<int[]> datas, int index, int b[], List<int[]> result) {
        for (int i = 0; i < datas.get(index).length; i++) {
            b[index] = i;
            int nextIndex = index + 1;
            if (datas.size() > nextIndex) {
                splitCombine(datas, index + 1, b, result);
            } else {
                // 组合数据转换
                int cc[] = new int[b.length];
                // b is copied because the recursion keeps overwriting it.
                for (int j = 0; j < b.length; j++) {
                    cc[j] = b[j];
                }
                result.add(cc);
            }
        }
    }

    /**
     * 累乘法求组合数 Cn(上),m(下)
     * 
     * @param n
     * @param m
     * @return
     */
    public static long combine(int n, int m) {
        // Out-of-range arguments count as zero combinations instead of throwing.
        if (n < 0 || m < 0 || n < m) {
            return 0;
        }
        if (m == n) {
            return 1;
        }
        // C(n, m) equals C(n, n - m), so the smaller m is kept and fewer factors are multiplied;
        // C(5, 3) becomes C(5, 2).
        if (n < 2 * m) {
            m = n - m;
        }
        long result = 1;
        for (int i = n; i >= n - m + 1; i--) {
            // The product n(n-1)...(n-m+1) is formed in full before any division, so it must fit
            // in a long; for C(5, 2) it is 20.
            result = result * i;
        }
        for (int i = m; i >= 2; i--) {
            // Dividing by m, then m - 1, down to 2 stays exact, because the product of m
            // consecutive integers is divisible by m!; 20 / 2 gives 10.
            result = result / i;
        }
        return result;

    }

    public static String keepTwoDecimal(double v) {
        // Always prints two decimals with half-even rounding, so 3 becomes "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return decimalFormat.format(v);
    }

    public static String RecommonPrize(String s) {
        String strprize = s;
        double tmp = 0;
        try {
            // Unparseable input leaves tmp at 0, which reaches the final branch and returns s with
            // 元 appended.
            tmp = Double.parseDouble(strprize);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The bounds are exclusive, so exactly 1000, 100000, 1000000 and 100000000 all take the
        // final branch; 2500 gives "2.50k" and 250000 gives "25.00w".
        if (tmp > 1000 && tmp < 100000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(tmp / 1000) + "k";
        } else if (tmp < 1000000 && tmp > 100000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(tmp / 10000) + "w";
        } else if (tmp < 100000000 && tmp > 1000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Uses the same ten-thousand divisor with "w+", so 5000000 gives "500.00w+".
            return decimalFormat.format(tmp / 10000) + "w+";
        } else if (tmp > 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(tmp / 100000000) + "亿+";
        } else {
            return s + "元";
        }
    }




    public static String disChange(String option) {
        boolean negative = false;
        // A 受 marker makes the result negative, and it is removed before the parts are looked up.
        if (option.contains("受")) {
            negative = true;
            option = option.replace("受", "");
        }
        StringBuffer optionsb = new StringBuffer();
        // Split handicaps are mapped part by part and rejoined with "/", so 受半球/一球半 becomes
        // "-0.5/1.5".
        if (option.contains("/")) {
            String[] split = SplitUtil.split(option, "/");
            for (int i = 0; i < split.length; i++) {
                optionsb.append(getNumber(split[i]));
                if (i != split.length - 1) {
                    optionsb.append("/");
                }
            }
        } else {
            optionsb.append(getNumber(option));
        }
        if (negative) {
            return "-" + optionsb.toString();
        } else {
            return optionsb.toString();
        }
    }

    private static String getNumber(String s) {
        // Any text not in the table yields "0", the same as 平手.
        String text = "0";
        switch (s) {
            case "平手":
                text = "0";
                break;
            case "半球":
                text = "0.5";
                break;
            case "一球半":
                text = "1.5";
                break;
            case "两球":
                text = "2";
                break;
            case "两球半":
                text = "2.5";
                break;
            case "三球":
                text = "3";
                break;
            case "三球半":
                text = "3.5";
                break;
            case "四球":
                text = "4";
                break;
            case "四球半":
                text = "4.5";
                break;
            case "五球":
                text = "5";
                break;
            case "五球半":
                text = "5.5";
                break;
            case "六球":
                text = "6";
                break;
            case "六球半":
                text = "6.5";
                break;
            case "七球":
                text = "7";
                break;
            case "七球半":
                text = "7.5";
                break;
            case "八球":
                text = "8";
                break;
            case "八球半":
                text = "8.5";
                break;
        }
        return text;
    }

    public static String getYaReturnRate(String sp) {
        // Only the first and third comma-separated odds are used, but the split must still give at
        // least three entries.
        String[] split = SplitUtil.split(sp, ",");
        double sp1 = Double.parseDouble(split[0]);
        double sp3 = Double.parseDouble(split[2]);
        // The rate is the reciprocal of the summed implied probabilities, as a percentage: odds
        // 1.9 and 1.9 give 1 / (2 / 1.9) * 100 = 95.
        double rate = 1 / (1 / sp1 + 1 / sp3) * 100;
        return String.valueOf((int) Math.round(rate));
    }

    public static String getReturnRate(String sp) {
        String[] split = SplitUtil.split(sp, ",");
        double sp1 = Double.parseDouble(split[0]);
        double sp2 = Double.parseDouble(split[1]);
        double sp3 = Double.parseDouble(split[2]);
        double a = 1 / sp1;
        double b = 1 / sp2;
        double c = 1 / sp3;
        // With three outcomes, odds 3, 3 and 3 give 1 / 1 * 100 = 100.
        double rate = 1 / (a + b + c) * 100;
        return String.valueOf((int) Math.round(rate));
    }

    public static int getRate(String sp, double round) {
        String[] split = SplitUtil.split(sp, ",");
        double sp1 = Double.parseDouble(split[0]);
        double sp2 = Double.parseDouble(split[1]);
        double sp3 = Double.parseDouble(split[2]);
        double a = 1 / sp1;
        double b = 1 / sp2;
        double c = 1 / sp3;
        // The same rate is further divided by round before scaling, so odds 3,3,3 with round 0.5
        // give 200.
        double rate = (1 / (a + b + c) / round) * 100;
        return (int) Math.round(rate);
    }
}
