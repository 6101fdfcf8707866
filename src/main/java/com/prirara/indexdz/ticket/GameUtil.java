/*
 * Holds static lookup tables for lottery play types. Each play has an int game id and a short
 * string code. The static block fills maps keyed by that code with the game id, the most matches
 * one pass may combine, the allowed selection options and display text. PASSTAB separately maps
 * pass-type strings "m*n" to the group sizes they expand into. All maps are filled once when the
 * class loads; only weeks, DESC and the constants are public.
 */
package com.prirara.indexdz.ticket;

import java.util.HashMap;
import java.util.Map;

public class GameUtil {
    /**
     * Index 0 is Sunday, so a java.util.Calendar DAY_OF_WEEK value minus one picks the matching
     * label (Calendar.SUNDAY is 1, giving index 0).
     */
    public static final String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Play code to game id; every PLAY_ constant declared below has an entry, so a lookup returns
     * null only for an unknown code.
     */
    private static final Map<String, Integer> REF = new HashMap<>();
    /**
     * Play code to the largest number of matches one pass may combine; HH, LQHH, DLT, GJ and GYJ
     * have no entry, so get returns null for them and unboxing that null to int would throw.
     */
    private static final Map<String, Integer> MAXPASS = new HashMap<>();
    private static final Map<String, String> OPTS = new HashMap<>();
    /**
     * Pass type "m*n" to the group sizes k it expands into; for every non-null entry n equals the
     * sum of C(m, k) over the listed sizes, and the n*1 keys hold null instead.
     */
    private static final Map<String, int[]> PASSTAB = new HashMap<>();
    /**
     * Public and mutable; keys mix full play codes, '>'-prefixed short play names, bare football
     * option values and basketball options prefixed with their play code, so one map serves all
     * display lookups.
     */
    public static final Map<String, String> DESC = new HashMap<>();


    /**
     * Each GAME_ int id is paired with the PLAY_ string code declared after it, and REF links the
     * two.
     */
    public final static int GAME_HH = 59;//足球混合
    public final static String PLAY_HH = "ZQHH";
    public final static int GAME_R9 = 9;//任选9场
    public final static String PLAY_R9 = "R9";
    public final static int GAME_SPF = 51; //竞彩足球 --胜平负
    public final static String PLAY_SPF = "SPF";
    public final static int GAME_ZC = 5;//足彩14场传统足彩
    public final static String PLAY_ZC = "ZC";
    public final static int GAME_JQS = 53; //竞彩足球 --进球数
    public final static String PLAY_JQS = "JQS";
    public final static int GAME_CBF = 52; //竞彩足球 --猜比分
    public final static String PLAY_CBF = "CBF";
    public final static int GAME_BQC = 54; //竞彩足球 --半全场胜平负
    public final static String PLAY_BQC = "BQC";
    public final static int GAME_RSPF = 56; //竞彩足球 --让球胜平负
    public final static String PLAY_RSPF = "RSPF";


    public final static int GAME_SF = 62; //竞彩篮球中的--胜负
    public final static String PLAY_SF = "SF";
    public final static int GAME_RSF = 61; //竞彩篮球中的--让分胜负
    public final static String PLAY_RSF = "RSF";
    public final static int GAME_SFC = 63; //竞彩篮球中的--胜分差
    public final static String PLAY_SFC = "SFC";
    public final static int GAME_DXF = 64; //竞彩篮球中的--大小分
    public final static String PLAY_DXF = "DXF";
    public final static int GAME_LQHH = 69;//竞彩篮球中的混合
    public static final String PLAY_LQHH = "LQHH";

    public final static int GAME_J4 = 6;//4场进球
    public final static String PLAY_J4 = "J4";
    public final static int GAME_B6 = 7;//半全场
    public final static String PLAY_B6 = "B6";
    public final static int GAME_DLT =1;//大乐透
    public static final String PLAY_DLT = "DLT";
    public static final int GAME_GJ =91;//冠军
    public static final String PLAY_GJ = "GJ";
    public static final int GAME_GYJ =92;//冠亚军
    public static final String PLAY_GYJ = "GYJ";




    /**
     * These arrays are shared across PASSTAB keys (PASS_2 serves 3*3, 4*6, 5*10 and 6*15) and Java
     * arrays are mutable, so changing an element changes every pass type that uses that array.
     */
    private static final int[] PASS_2 = {2};
    private static final int[] PASS_2_3 = {2, 3};
    private static final int[] PASS_2_3_4 = {2, 3, 4};
    private static final int[] PASS_2_3_4_5 = {2, 3, 4, 5};
    private static final int[] PASS_2_3_4_5_6 = {2, 3, 4, 5, 6};
    private static final int[] PASS_2_3_4_5_6_7 = {2, 3, 4, 5, 6, 7};
    private static final int[] PASS_2_3_4_5_6_7_8 = {2, 3, 4, 5, 6, 7, 8};
    private static final int[] PASS_3 = {3};
    private static final int[] PASS_3_4 = {3, 4};
    private static final int[] PASS_3_4_5 = {3, 4, 5};
    private static final int[] PASS_3_4_5_6 = {3, 4, 5, 6};
    private static final int[] PASS_4 = {4};
    private static final int[] PASS_4_5 = {4, 5};
    private static final int[] PASS_4_5_6 = {4, 5, 6};
    private static final int[] PASS_5 = {5};
    private static final int[] PASS_5_6 = {5, 6};
    private static final int[] PASS_6 = {6};
    private static final int[] PASS_6_7 = {6, 7};
    private static final int[] PASS_7 = {7};
    private static final int[] PASS_7_8 = {7, 8};

    static {
        // 玩法转换
        REF.put(PLAY_HH, GAME_HH);
        REF.put(PLAY_SPF, GAME_SPF);
        REF.put(PLAY_JQS, GAME_JQS);
        REF.put(PLAY_CBF, GAME_CBF);
        REF.put(PLAY_BQC, GAME_BQC);
        REF.put(PLAY_RSPF, GAME_RSPF);

        REF.put(PLAY_SF, GAME_SF);
        REF.put(PLAY_RSF, GAME_RSF);
        REF.put(PLAY_SFC, GAME_SFC);
        REF.put(PLAY_DXF, GAME_DXF);
        REF.put(PLAY_LQHH, GAME_LQHH);


        // These codes also get MAXPASS and OPTS entries, except DLT, GJ and GYJ, which appear only
        // here and in DESC.
        REF.put(PLAY_ZC, GAME_ZC);
        REF.put(PLAY_R9, GAME_R9);
        REF.put(PLAY_B6, GAME_B6);
        REF.put(PLAY_J4, GAME_J4);
        REF.put(PLAY_DLT, GAME_DLT);
        REF.put(PLAY_GJ, GAME_GJ);
        REF.put(PLAY_GYJ, GAME_GYJ);





        // 玩法对应的最大过关场数
        MAXPASS.put(PLAY_SPF, 8);
        MAXPASS.put(PLAY_JQS, 6);
        MAXPASS.put(PLAY_CBF, 4);
        MAXPASS.put(PLAY_BQC, 4);
        MAXPASS.put(PLAY_RSPF, 8);

        MAXPASS.put(PLAY_SF, 8);
        MAXPASS.put(PLAY_RSF, 8);
        MAXPASS.put(PLAY_DXF, 8);
        MAXPASS.put(PLAY_SFC, 4);

        MAXPASS.put(PLAY_ZC, 14);
        MAXPASS.put(PLAY_R9, 9);
        MAXPASS.put(PLAY_B6, 6);
        MAXPASS.put(PLAY_J4, 4);
        // 过关方式
        PASSTAB.put("1*1", null);
        // The n*1 entries map to null, so get cannot tell them apart from an unknown key;
        // containsKey is the way to check that a pass type exists.
        PASSTAB.put("2*1", null);
        PASSTAB.put("3*1", null);
        PASSTAB.put("3*3", PASS_2);
        PASSTAB.put("3*4", PASS_2_3);
        PASSTAB.put("4*1", null);
        PASSTAB.put("4*4", PASS_3);
        PASSTAB.put("4*5", PASS_3_4);
        PASSTAB.put("4*6", PASS_2);
        // Example: 4 matches in groups of 2, 3 and 4 give C(4,2)+C(4,3)+C(4,4) = 6+4+1 = 11 bets,
        // matching the key.
        PASSTAB.put("4*11", PASS_2_3_4);
        PASSTAB.put("5*1", null);
        PASSTAB.put("5*5", PASS_4);
        PASSTAB.put("5*6", PASS_4_5);
        PASSTAB.put("5*10", PASS_2);
        PASSTAB.put("5*16", PASS_3_4_5);
        PASSTAB.put("5*20", PASS_2_3);
        PASSTAB.put("5*26", PASS_2_3_4_5);
        PASSTAB.put("6*1", null);
        PASSTAB.put("6*6", PASS_5);
        PASSTAB.put("6*7", PASS_5_6);
        PASSTAB.put("6*15", PASS_2);
        PASSTAB.put("6*20", PASS_3);
        PASSTAB.put("6*22", PASS_4_5_6);
        PASSTAB.put("6*35", PASS_2_3);
        PASSTAB.put("6*42", PASS_3_4_5_6);
        PASSTAB.put("6*50", PASS_2_3_4);
        PASSTAB.put("6*57", PASS_2_3_4_5_6);
        PASSTAB.put("7*1", null);
        PASSTAB.put("7*7", PASS_6);
        PASSTAB.put("7*8", PASS_6_7);
        PASSTAB.put("7*21", PASS_5);
        PASSTAB.put("7*35", PASS_4);
        // Every size from 2 to 7 over 7 matches: 2^7 = 128 subsets minus the empty set and the 7
        // singles leaves 120.
        PASSTAB.put("7*120", PASS_2_3_4_5_6_7);
        PASSTAB.put("8*1", null);
        PASSTAB.put("8*8", PASS_7);
        PASSTAB.put("8*9", PASS_7_8);
        PASSTAB.put("8*28", PASS_6);
        PASSTAB.put("8*56", PASS_5);
        PASSTAB.put("8*70", PASS_4);
        PASSTAB.put("8*247", PASS_2_3_4_5_6_7_8);
        // 各玩法的可选项
        OPTS.put(PLAY_ZC, ",3,1,0,"); // 足彩
        // Each option list starts and ends with a comma, so every option, first and last included,
        // sits between two commas, and a search for ",1," matches the whole option 1 but not 1:0
        // or 1-3.
        OPTS.put(PLAY_R9, ",3,1,0,");
        OPTS.put(PLAY_B6, ",3-3,3-1,3-0,1-3,1-1,1-0,0-3,0-1,0-0,");
        OPTS.put(PLAY_J4, ",0:0,0:1,0:2,0:3,1:0,1:1,1:2,1:3,2:0,2:1,2:2,2:3,3:0,3:1,3:2,3:3,");
        OPTS.put(PLAY_RSPF, ",3,1,0,"); // 竞彩足球让球胜平负
        OPTS.put(PLAY_SPF, ",3,1,0,"); // 竞彩足球胜平负
        OPTS.put(PLAY_JQS, ",0,1,2,3,4,5,6,7,");
        OPTS.put(PLAY_BQC, ",3-3,3-1,3-0,1-3,1-1,1-0,0-3,0-1,0-0,");
        // The three string pieces join into one list: first scores with the left number larger,
        // then equal scores, then scores with the right number larger.
        OPTS.put(PLAY_CBF, ",1:0,2:0,2:1,3:0,3:1,3:2,4:0,4:1,4:2,5:0,5:1,5:2,8:0,"
                + "0:0,1:1,2:2,3:3,8:8," + "0:1,0:2,1:2,0:3,1:3,2:3,0:4,1:4,2:4,0:5,1:5,2:5,0:8,");


        OPTS.put(PLAY_SF, ",3,0,"); // 竞彩篮球胜负
        OPTS.put(PLAY_RSF, ",3,0,"); // 竞彩篮球让分胜负
        OPTS.put(PLAY_DXF, ",3,0,"); // 竞彩篮球大小分
        // Two-digit codes; DESC holds their text under "SFC" plus the code, for example "SFC31".
        OPTS.put(PLAY_SFC, ",00,01,02,03,04,05,30,31,32,33,34,35,"); //竞彩篮球胜分差







        // 说明
        //竞彩足球
        DESC.put(PLAY_HH, "竞足混合");
        DESC.put(PLAY_CBF, "竞足比分");
        DESC.put(PLAY_SPF, "竞足胜平负");
        DESC.put(PLAY_JQS, "竞足进球数");
        DESC.put(PLAY_BQC, "竞足半全场");
        DESC.put(PLAY_RSPF, "竞足让球胜平负");

        //竞彩篮球
        DESC.put(PLAY_SF, "竞篮胜负");
        DESC.put(PLAY_DXF, "竞篮大小分");
        DESC.put(PLAY_SFC, "竞篮胜分差");
        DESC.put(PLAY_RSF, "竞篮让分胜负");
        DESC.put(PLAY_LQHH, "竞篮混合");

        //足彩

        DESC.put(PLAY_ZC, "14场胜负");
        DESC.put(PLAY_R9, "任选9场");
        DESC.put(PLAY_B6, "6场半全场");
        DESC.put(PLAY_J4, "4场进球");

        DESC.put(PLAY_GJ, "冠军");
        DESC.put(PLAY_GYJ, "冠亚军");





        // Keys with a leading '>' give a short play name, separate from the full names keyed by
        // the bare code above, so DESC.get(">SPF") and DESC.get("SPF") return different text.
        DESC.put(">CBF", "比分");
        DESC.put(">SPF", "胜平负");
        DESC.put(">JQS", "进球数");
        DESC.put(">BQC", "半全场");
        DESC.put(">RSPF", "让球");
        DESC.put(">SF", "胜负");
        DESC.put(">RSF", "让分");
        DESC.put(">DXF", "大小分");
        DESC.put(">SFC", "胜分差");
        // Football option values are keyed bare and are shared by SPF, RSPF, ZC and R9, which all
        // use 3, 1 and 0 in OPTS.
        DESC.put("3", "胜");
        DESC.put("1", "平");
        DESC.put("0", "负");
        DESC.put("3-3", "胜胜");
        DESC.put("3-1", "胜平");
        DESC.put("3-0", "胜负");
        DESC.put("1-3", "平胜");
        DESC.put("1-1", "平平");
        DESC.put("1-0", "平负");
        DESC.put("0-3", "负胜");
        DESC.put("0-1", "负平");
        DESC.put("0-0", "负负");
        // Basketball options carry their play code because SF, RSF and DXF all use 3 and 0, and
        // bare keys would collide with each other and with the football 3 and 0 above.
        DESC.put("SF3", "主胜");
        DESC.put("SF0", "主负");
        DESC.put("RSF3", "让分主胜");
        DESC.put("RSF0", "让分主负");
        DESC.put("DXF3", "大");
        DESC.put("DXF0", "小");
        DESC.put("SFC00", "客胜1-5");
        DESC.put("SFC01", "客胜6-10");
        DESC.put("SFC02", "客胜11-15");
        DESC.put("SFC03", "客胜16-20");
        DESC.put("SFC04", "客胜21-25");
        DESC.put("SFC05", "客胜26+");
        DESC.put("SFC30", "主胜1-5");
        DESC.put("SFC31", "主胜6-10");
        DESC.put("SFC32", "主胜11-15");
        DESC.put("SFC33", "主胜16-20");
        DESC.put("SFC34", "主胜21-25");
        DESC.put("SFC35", "主胜26+");

    }

}
