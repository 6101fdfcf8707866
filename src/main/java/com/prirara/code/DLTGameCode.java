/*
 * Supplies the ball layout, bet counting and bet-string handling for a two-area lottery: a front
 * area sized by red_max (35) and a back area sized by blue_max (12). The game has four modes:
 * plain, front 胆拖, back 胆拖, and both areas 胆拖. Each initGameBall overload registers those four
 * modes in that order, either bare or after miss data has been appended to foreMissList and
 * backMissList. Those two lists are then shared by every front or back area of every mode.
 * translateCode turns a mode's current selection into a "front|back" string with "$" between dan
 * and tuo numbers, and getCodeZhushu parses such strings back into a bet count. calculateCodeNum
 * and getSelectedBallInfo compute the count and a prompt straight from the selected-ball counts,
 * and getRandomCode builds one random plain bet.
 */
package com.prirara.code;

import android.graphics.Color;
import android.text.Spanned;

import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.IndexData;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.DLTYiLouBean;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.IOUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The int passed to translateCode, calculateCodeNum and getSelectedBallInfo is a mode index: 0
 * plain, 1 front 胆拖, 2 back 胆拖, 3 both. Each method reads the areas of that mode by position, in
 * the same order as the AreaNum arrays built in initGameBall.
 */
public class DLTGameCode extends AbstractCode {

    private String TAG = "DLTGameCode";
    int[] redBallResId = new int[]{R.drawable.ball_gray, R.drawable.ball_red};
    int[] blueBallResId = new int[]{R.drawable.ball_gray, R.drawable.ball_blue};
    int shake_icon = R.drawable.shake_icon_on;
    int shake_icon_off = R.drawable.shake_icon_off;
    int dlt_red_title_img = R.drawable.redball_hint;
    int dlt_blue_title_img = R.drawable.blueball_hint;
    int[] redBallTextResId = new int[]{Color.RED, Color.WHITE};
    int[] blueBallTextResId = new int[]{0x990000FF, Color.WHITE};
    int red_min = 1;
    int red_max = 35;
    int blue_min = 1;
    int blue_max = 12;
    int oneRowItemNums = 8;   // 每行8个球
    /**
     * Filled only by initForeResult or parseMissBean, and the same list instance is handed to
     * every front AreaNum of all four modes. Nothing in this class clears it, so each parse
     * appends after any rows already present; backMissList follows the same rule for the back
     * areas.
     */
    private List<MissBean> foreMissList = new ArrayList<>();
    private List<MissBean> backMissList = new ArrayList<>();

    public DLTGameCode(String gameId) {
        super();
        setGameId(gameId);
    }

    /**
     * Hands both XML miss trees to setGameId with true; the matching initGameBall overload below
     * parses the front tree into foreMissList and the back tree into backMissList.
     */
    public DLTGameCode(String gameId, Xml foreXml, Xml backXml) {
        super();
        setGameId(gameId, foreXml, backXml, true);
    }

    /**
     * Hands the JSON miss text to setGameId with true; the matching initGameBall overload reads it
     * with Gson into DLTYiLouBean.
     */
    public DLTGameCode(String gameId, String jsonStr) {
        super();
        setGameId(gameId, jsonStr, true);
    }

    /**
     * Builds the four modes without miss data. The area order inside each array fixes which
     * getBallSelectedNum index the counting and prompt methods read, so reordering an array
     * changes their results.
     */
    @Override
    protected void initGameBall() {
        AreaNum[] areaNum0 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon, false, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, false, blueBallTextResId)
        };

        // Only the plain mode gets a null index list and true as the last flag; the three 胆拖 modes
        // pass an IndexData list and false.
        GameBall gameBall0 = new GameBall(areaNum0, "普通", null, -1, true);
        putGameBall(gameBall0);

        // These pairs hold the positions of the areas labelled 胆码 and 拖码: (0, 1) for the front
        // pair when it comes first, and (2, 3) for the back pair in the four-area mode.
        IndexData indexData = new IndexData(0, 1);
        IndexData indexData1 = new IndexData(2, 3);
        //--------------------------- 胆拖--------------------------------
        AreaNum[] areaNum1 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, false, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, false, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, false, blueBallTextResId)
        };
        List<IndexData> list1 = new ArrayList<IndexData>();
        list1.add(indexData);
        // Front 胆拖 layout is front dan at 0, front tuo at 1 and back at 2. Only the first area
        // carries an icon (shake_icon_off); the others pass -1.
        GameBall gameBall1 = new GameBall(areaNum1, "前区胆拖", list1, -1, false);
        putGameBall(gameBall1);
        //--------------------------- 后区胆拖--------------------------------
        AreaNum[] areaNum2 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon_off, false, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, false, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, false, blueBallTextResId)
        };
        List<IndexData> list2 = new ArrayList<IndexData>();
        // In back 胆拖 the back dan and tuo sit at positions 1 and 2 after the plain front area, so
        // this pair is (1, 2) rather than a shared instance.
        list2.add(new IndexData(1, 2));
        GameBall gameBall2 = new GameBall(areaNum2, "后区胆拖", list2, -1, false);
        putGameBall(gameBall2);

        //--------------------------- 前区后区胆拖--------------------------------
        AreaNum[] areaNum3 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, false, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, false, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, false, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, false, blueBallTextResId)
        };
        List<IndexData> list3 = new ArrayList<IndexData>();
        list3.add(indexData);
        list3.add(indexData1);
        // Four areas with both pairs, matching calculateCodeNum and getSelectedBallInfo, which
        // read indexes 0 to 3 as front dan, front tuo, back dan, back tuo.
        GameBall gameBall3 = new GameBall(areaNum3, "前后区胆拖", list3, -1, false);
        putGameBall(gameBall3);
    }

    /**
     * 解析前区、后区遗漏数据生成球
     */
    @Override
    protected void initGameBall(Xml xml, Xml backXml, boolean showMiss) {
        // 解析遗漏的xml数据
        try {
            // Both parses share one try block, so an exception from initForeResult skips
            // initBackResult entirely and leaves backMissList as it was.
            initForeResult(xml);
            initBackResult(backXml);
        } catch (Exception e) {
            // A parse failure is only printed; the balls below are still built, with whatever rows
            // the lists already hold, possibly none.
            e.printStackTrace();
        }
        // 初始化球
        AreaNum[] areaNum0 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, showMiss, backMissList, blueBallTextResId)
        };

        // Same layout as the bare overload, except that every area also gets showMiss and the miss
        // list of its own area: foreMissList for front areas, backMissList for back areas.
        GameBall gameBall0 = new GameBall(areaNum0, "普通", null, -1, true);
        putGameBall(gameBall0);

        IndexData indexData = new IndexData(0, 1);
        IndexData indexData1 = new IndexData(2, 3);
        //--------------------------- 胆拖--------------------------------
        AreaNum[] areaNum1 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list1 = new ArrayList<IndexData>();
        list1.add(indexData);
        GameBall gameBall1 = new GameBall(areaNum1, "前区胆拖", list1, -1, false);
        putGameBall(gameBall1);
        //--------------------------- 后区胆拖--------------------------------
        AreaNum[] areaNum2 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, showMiss, backMissList, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list2 = new ArrayList<IndexData>();
        list2.add(new IndexData(1, 2));
        GameBall gameBall2 = new GameBall(areaNum2, "后区胆拖", list2, -1, false);
        putGameBall(gameBall2);

        //--------------------------- 前区后区胆拖--------------------------------
        AreaNum[] areaNum3 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, showMiss, backMissList, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list3 = new ArrayList<IndexData>();
        list3.add(indexData);
        list3.add(indexData1);
        GameBall gameBall3 = new GameBall(areaNum3, "前后区胆拖", list3, -1, false);
        putGameBall(gameBall3);
    }

    /**
     * 解析遗漏的json数据生成球
     */
    @Override
    protected void initGameBall(String jsonStr, boolean showMiss) {
        // 解析遗漏的json数据
        parseMissBean(new Gson().fromJson(jsonStr, DLTYiLouBean.class));
        // 初始化球
        AreaNum[] areaNum0 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, showMiss, backMissList, blueBallTextResId)
        };

        // By here parseMissBean has filled both lists from jsonStr; nothing catches a Gson parse
        // error. A null jsonStr makes Gson return null, so parseMissBean throws a
        // NullPointerException before any ball is built.
        GameBall gameBall0 = new GameBall(areaNum0, "普通", null, -1, true);
        putGameBall(gameBall0);

        IndexData indexData = new IndexData(0, 1);
        IndexData indexData1 = new IndexData(2, 3);
        //--------------------------- 胆拖--------------------------------
        AreaNum[] areaNum1 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list1 = new ArrayList<IndexData>();
        list1.add(indexData);
        GameBall gameBall1 = new GameBall(areaNum1, "前区胆拖", list1, -1, false);
        putGameBall(gameBall1);
        //--------------------------- 后区胆拖--------------------------------
        AreaNum[] areaNum2 = new AreaNum[]{new AreaNum("前区", red_max, oneRowItemNums, 5, 18, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, showMiss, backMissList, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list2 = new ArrayList<IndexData>();
        list2.add(new IndexData(1, 2));
        GameBall gameBall2 = new GameBall(areaNum2, "后区胆拖", list2, -1, false);
        putGameBall(gameBall2);

        //--------------------------- 前区后区胆拖--------------------------------
        AreaNum[] areaNum3 = new AreaNum[]{new AreaNum("前区胆码", red_max, oneRowItemNums, 1, 4, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_dan_info, shake_icon_off, showMiss, foreMissList, redBallTextResId),
                new AreaNum("前区拖码", red_max, oneRowItemNums, 2, 20, redBallResId, 0, 1, true, dlt_red_title_img, R.string.dc_dlt_red_tuo_info, -1, showMiss, foreMissList, redBallTextResId),
                new AreaNum("后区胆码", blue_max, oneRowItemNums, 1, 1, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_dan_info, -1, showMiss, backMissList, blueBallTextResId),
                new AreaNum("后区拖码", blue_max, oneRowItemNums, 2, 12, blueBallResId, 0, 1, true, dlt_blue_title_img, R.string.dc_dlt_blue_tuo_info, -1, showMiss, backMissList, blueBallTextResId)
        };
        List<IndexData> list3 = new ArrayList<IndexData>();
        list3.add(indexData);
        list3.add(indexData1);
        GameBall gameBall3 = new GameBall(areaNum3, "前后区胆拖", list3, -1, false);
        putGameBall(gameBall3);
    }

    /**
     * Counts bets from a stored string of the form "balls:way", where the way itself contains a
     * colon, such as "1:2". Any way other than the four handled here yields 0.
     */
    @Override
    protected int getCodeZhushu(String code) {
        // 投注串+投注方式
        LogUtils.d(TAG, "code : " + code);
        // Uses the first colon, so the way keeps its own colon. A string with no colon makes the
        // substring call below throw.
        int splitIndex = code.indexOf(":");
        int zhushu = 0;

        String balls = code.substring(0, splitIndex);//投注串

        //投注方式
        String ways = code.substring(splitIndex + 1, code.length());

        // Index 0 is the front part and index 1 the back part. Input without "|" makes the
        // ballArray[1] access throw.
        String[] ballArray = balls.split("\\|");
        // "1:2" and "2:2" are counted as plain picks. For "01,02,03,04,05,06|01,02:1:2", redNum is
        // 6 and blueNum is 2, giving combine(6, 5) * combine(2, 2).
        if ("1:2".equals(ways)) {
            int redNum = ballArray[0].split(",").length;
            int blueNum = ballArray[1].split(",").length;
            zhushu = (int) (MathUtil.combine(redNum, 5) * MathUtil.combine(blueNum, 2));
        } else if ("1:5".equals(ways)) {
            // An area has a dan when a "$" follows its dan numbers. The area without dan starts
            // with "$", as in "01$02,03,04,05,06|$01,02", and counts as plain numbers.
            if (ballArray[0].indexOf("$") > 0 && ballArray[1].indexOf("$") <= 0) {// 前区胆拖
                String[] redArray = ballArray[0].split("\\$");

                int dan = redArray[0].split(",").length;// 前区胆码的数量
                int tuo = redArray[1].split(",").length;// 前区拖码的数量
                int blue = ballArray[1].split(",").length;// 后区的数量

                // The front must hold more than five numbers in total. For
                // "01$02,03,04,05,06|$01,02", dan is 1, tuo is 5 and blue is 2 (the "$01" token
                // still counts), giving combine(5, 4) * combine(2, 2).
                if (dan + tuo > 5) {
                    zhushu = (int) (MathUtil.combine(tuo, 5 - dan) * MathUtil.combine(blue, 2));
                } else {
                    zhushu = 0;
                }
            } else {
                zhushu = 0;
            }
            // Tested after the front check, which has already set zhushu to 0 whenever the front
            // has no dan. A leading "$" on the front, as translateCode writes for mode 2, gives
            // indexOf 0 and so counts as no dan.
            if (ballArray[1].indexOf("$") > 0 && ballArray[0].indexOf("$") <= 0) {// 后区胆拖
                String[] blueArray = ballArray[1].split("\\$");

                // For "$01,02,03,04,05|01$02,03", red is 5 because "$01" is one token. Back dan is
                // 1 and tuo is 2, so dan + tuo is 3 and the count is combine(5, 5) * combine(2,
                // 1).
                int red = ballArray[0].split(",").length;// 前区的数量
                int dan = blueArray[0].split(",").length;// 后区胆码的数量
                int tuo = blueArray[1].split(",").length;// 后区拖码的数量

                if (dan + tuo > 2) {
                    zhushu = (int) (MathUtil.combine(red, 5) * MathUtil
                            .combine(tuo, 2 - dan));
                }
            }
            // Both areas need a "$" after at least one character. For
            // "01,02$03,04,05,06,07|01$02,03", the front is 2 dan and 5 tuo and the back is 1 dan
            // and 2 tuo, giving combine(5, 3) * combine(2, 1).
            if (ballArray[0].indexOf("$") > 0 && ballArray[1].indexOf("$") > 0) {// 前区后区胆拖
                String[] redArray = ballArray[0].split("\\$");
                String[] blueArray = ballArray[1].split("\\$");

                int qian_red_dan = redArray[0].split(",").length;// 前区胆码的数量
                int qian_red_tuo = redArray[1].split(",").length;// 前区拖码的数量
                int hou_blue_dan = blueArray[0].split(",").length;// 后区胆码的数量
                int hou_blue_tuo = blueArray[1].split(",").length;// 后区拖码的数量

                if (qian_red_dan + qian_red_tuo > 5 && hou_blue_dan + hou_blue_tuo > 2) {
                    zhushu = (int) (MathUtil.combine(qian_red_tuo, 5 - qian_red_dan) * MathUtil.combine(hou_blue_tuo, 2 - hou_blue_dan));// 计算前区与后区的注数
                }
            }
        } else if ("2:2".equals(ways)) {
            // Same plain formula as "1:2", but it returns at once instead of falling through to
            // the shared return.
            int redNum = ballArray[0].split(",").length;
            int blueNum = ballArray[1].split(",").length;
            zhushu = (int) (MathUtil.combine(redNum, 5) * MathUtil.combine(blueNum, 2));
            return zhushu;
        } else if ("2:5".equals(ways)) {
            // Repeats the "1:5" branches unchanged, so a change to one 胆拖 rule must be made in
            // both places.
            if (ballArray[0].indexOf("$") > 0 && ballArray[1].indexOf("$") <= 0) {// 前区胆拖
                String[] redArray = ballArray[0].split("\\$");

                int dan = redArray[0].split(",").length;// 前区胆码的数量
                int tuo = redArray[1].split(",").length;// 前区拖码的数量
                int blue = ballArray[1].split(",").length;// 后区的数量

                if (dan + tuo > 5) {
                    zhushu = (int) (MathUtil.combine(tuo, 5 - dan) * MathUtil.combine(blue, 2));
                } else {
                    zhushu = 0;
                }
            } else {
                zhushu = 0;
            }
            if (ballArray[1].indexOf("$") > 0 && ballArray[0].indexOf("$") <= 0) {// 后区胆拖
                String[] blueArray = ballArray[1].split("\\$");

                int red = ballArray[0].split(",").length;// 前区的数量
                int dan = blueArray[0].split(",").length;// 后区胆码的数量
                int tuo = blueArray[1].split(",").length;// 后区拖码的数量

                if (dan + tuo > 2) {
                    zhushu = (int) (MathUtil.combine(red, 5) * MathUtil
                            .combine(tuo, 2 - dan));
                }
            }
            if (ballArray[0].indexOf("$") > 0 && ballArray[1].indexOf("$") > 0) {// 前区后区胆拖
                String[] redArray = ballArray[0].split("\\$");
                String[] blueArray = ballArray[1].split("\\$");

                int qian_red_dan = redArray[0].split(",").length;// 前区胆码的数量
                int qian_red_tuo = redArray[1].split(",").length;// 前区拖码的数量
                int hou_blue_dan = blueArray[0].split(",").length;// 后区胆码的数量
                int hou_blue_tuo = blueArray[1].split(",").length;// 后区拖码的数量

                if (qian_red_dan + qian_red_tuo > 5 && hou_blue_dan + hou_blue_tuo > 2) {
                    zhushu = (int) (MathUtil.combine(qian_red_tuo, 5 - qian_red_dan) * MathUtil.combine(hou_blue_tuo, 2 - hou_blue_dan));// 计算前区与后区的注数
                }
            }
        }
        return zhushu;
    }

    /**
     * Builds one string for the given mode and pairs it with calculateCodeNum for that same mode.
     * A mode outside 0–3 returns the fresh CastCode from initCastCode with no setCode call.
     */
    @Override
    public List<CastCode> translateCode(int allAreaNums) {
        CastCode castCode = initCastCode();
        if (allAreaNums == 0) {// 普通
            // Plain mode gives "front|back", each area joined with ",".
            castCode.setCode(allAreaNums, getSelectCode(allAreaNums, 0, ",") + "|" + getSelectCode(allAreaNums, 1, ","), calculateCodeNum(allAreaNums));
        } else if (allAreaNums == 1) {// 前区胆拖
            // The leading "$" before the back numbers marks the back as having no dan, so
            // getCodeZhushu sees indexOf("$") == 0 there and treats the string as front 胆拖.
            castCode.setCode(allAreaNums, getSelectCode(allAreaNums, 0, ",") + "$" + getSelectCode(allAreaNums, 1, ",") + "|$" + getSelectCode(allAreaNums, 2, ","), calculateCodeNum(allAreaNums));
        } else if (allAreaNums == 2) {// 后区胆拖
            // Mirrors mode 1: "$front|dan$tuo". The front "$" at position 0 keeps getCodeZhushu
            // from reading the front as a dan area.
            castCode.setCode(allAreaNums, "$" + getSelectCode(allAreaNums, 0, ",") + "|" + getSelectCode(allAreaNums, 1, ",") + "$" + getSelectCode(allAreaNums, 2, ","), calculateCodeNum(allAreaNums));
        } else if (allAreaNums == 3) {// 前后区胆拖
            // Both areas written as "dan$tuo", which satisfies the indexOf("$") > 0 test for both
            // parts in getCodeZhushu.
            castCode.setCode(allAreaNums, getSelectCode(allAreaNums, 0, ",") + "$" + getSelectCode(allAreaNums, 1, ",") + "|" + getSelectCode(allAreaNums, 2, ",") + "$" + getSelectCode(allAreaNums, 3, ","), calculateCodeNum(allAreaNums));
        }
        // Always a one-element list, even though the return type allows several codes.
        List<CastCode> list = new ArrayList<>();
        list.add(castCode);
        return list;
    }

    /**
     * Computes the bet count from the live selection counts of each area, using the same combine
     * products as getCodeZhushu. A mode outside 0–3, or a selection that fails a branch's
     * threshold, gives 0.
     */
    @Override
    public int calculateCodeNum(int code) {
        int result = 0;
        // Plain mode: with 7 front and 3 back selected, the result is combine(7, 5) * combine(3,
        // 2).
        if (code == 0) {// 普通
            int redNum = getBallSelectedNum(code, 0);// 红色球选择的数量
            int blueNum = getBallSelectedNum(code, 1);// 篮色球选择的数量
            result = (int) (MathUtil.combine(redNum, 5)
                    * MathUtil.combine(blueNum, 2));
        } else if (code == 1) {// 前区胆拖
            int shuang = getBallSelectedNum(code, 0);// 前区胆码选择的数量
            int redNum = getBallSelectedNum(code, 1);// 红色球选择的数量
            int blueNum = getBallSelectedNum(code, 2);// 篮色球选择的数量
            // The dan count is subtracted from the five front numbers. With 2 dan, 5 tuo and 3
            // back, the sum is 7 > 5 and the result is combine(5, 3) * combine(3, 2).
            if (shuang + redNum > 5) {
                result = (int) (MathUtil.combine(redNum, 5 - shuang)
                        * MathUtil.combine(blueNum, 2));
            }
        } else if (code == 2) {// 后区胆拖
            // In this mode shuang is the plain front count and blueNum is the back dan count.
            int shuang = getBallSelectedNum(code, 0);// 前区选择的数量
            int blueNum = getBallSelectedNum(code, 1);// 篮色球选择的数量
            int blueNum_tuo = getBallSelectedNum(code, 2);// 篮色球拖码选择的数量
            // Only the back total is tested, not the front count. With 6 front, 1 back dan and 3
            // back tuo, the result is combine(6, 5) * combine(3, 1).
            if (blueNum + blueNum_tuo > 2) {
                result = (int) (MathUtil.combine(shuang, 5) * MathUtil
                        .combine(blueNum_tuo, 2 - blueNum));
            }
        } else if (code == 3) {// 前后区胆拖
            int shuang = getBallSelectedNum(code, 0);// 前区胆码选择的数量
            int redNum = getBallSelectedNum(code, 1);// 红色球选择的数量
            int blueNum = getBallSelectedNum(code, 2);// 篮色球选择的数量
            int blueNum_tuo = getBallSelectedNum(code, 3);// 篮色球拖码选择的数量
            // Both totals must pass. With 1 + 6 front and 1 + 2 back, the result is combine(6, 4)
            // * combine(2, 1).
            if (shuang + redNum > 5 && blueNum + blueNum_tuo > 2) {
                result = (int) (MathUtil.combine(redNum, 5 - shuang)
                        * MathUtil.combine(blueNum_tuo, 2 - blueNum));
            }
        }
        return result;
    }

    /**
     * Returns a prompt for the first unmet condition of the mode. Once every condition passes, it
     * returns the bet count and a price of 2 per bet; a mode outside 0–3 returns "".
     */
    @Override
    public String getSelectedBallInfo(int current) {
        String info = "";
        if (current == 0) {// 普通
            int redNum = getBallSelectedNum(current, 0);// 红色球选择的数量
            int blueNum = getBallSelectedNum(current, 1);// 篮色球选择的数量
            // The combined message is shown only when both areas are short. For example, 5 front
            // and 1 back falls to the back-only message.
            if (redNum < 5 && blueNum < 2) {
                info = "请至少选择5个前区号码和2个后区号码";
            } else if (redNum < 5) {
                info = "请至少选择5个前区号码";
            } else if (blueNum < 2) {
                info = "至少还需要2个后区号码";
            } else {
                int zhushu = calculateCodeNum(current);
                // Price is twice the count; for 21 bets the text reads 共21注,共42元.
                info = "共" + (zhushu) + "注,共" + (2 * zhushu) + "元";
            }
        } else if (current == 1) {// 前区胆拖
            int shuang = getBallSelectedNum(current, 0);
            int redNum = getBallSelectedNum(current, 1);// 红色球选择的数量
            int blueNum = getBallSelectedNum(current, 2);// 篮色球选择的数量
            if (shuang == 0) {
                info = "前区胆码至少选择1个号码";
            } else if (shuang + redNum <= 6) {// 前区胆码+前区拖码
                info = "前区拖码至少还需要" + (6 - shuang - redNum + 1) + "个号码";
            } else if (blueNum < 2) {
                info = "至少还需要2个后区号码";
            } else {
                int zhushu = calculateCodeNum(current);
                info = "共" + (zhushu) + "注,共" + (2 * zhushu) + "元";
            }
        } else if (current == 2) {// 后区胆拖
            int shuang = getBallSelectedNum(current, 0);// 前区选择的数量
            int blueNum = getBallSelectedNum(current, 1);// 篮色球选择的数量
            int blueNum_tuo = getBallSelectedNum(current, 2);// 篮色球拖码选择的数量
            // Checked in order: front count, then back dan, then back total. The first failing
            // test decides the message.
            if (shuang < 5) {
                info = "前区至少选择5个号码";
            } else if (blueNum < 1) {
                info = "后区胆码至少需要1个号码";
            } else if (blueNum + blueNum_tuo <= 2) {// 后区胆码+后区拖码
                // With 1 back dan and 1 tuo the message asks for 2 - 1 - 1 + 1 = 1 more, which
                // brings the back total to 3.
                info = "后区拖码至少还需要" + (2 - blueNum - blueNum_tuo + 1) + "个号码";
            } else {
                int zhushu = calculateCodeNum(current);
                info = "共" + (zhushu) + "注,共" + (2 * zhushu) + "元";
            }
        } else if (current == 3) {// 前后区胆拖
            int shuang = getBallSelectedNum(current, 0);// 前区胆码选择的数量
            int redNum = getBallSelectedNum(current, 1);// 红色球选择的数量
            int blueNum = getBallSelectedNum(current, 2);// 篮色球选择的数量
            int blueNum_tuo = getBallSelectedNum(current, 3);// 篮色球拖码选择的数量
            if (shuang == 0) {
                info = "前区胆码至少选择1个号码";
            } else if (shuang + redNum <= 6) {// 前区拖码+前区胆码
                info = "您好，前区拖码与胆码不足6个，请继续选择";
            } else if (blueNum < 1) {
                info = "后区胆码至少需要1个号码";
            } else if (blueNum + blueNum_tuo <= 2) {// 后区拖码+后区胆码
                info = "后区拖码至少还需要" + (2 - blueNum - blueNum_tuo + 1) + "个号码";
            } else {
                int zhushu = calculateCodeNum(current);
                info = "共" + (zhushu) + "注,共" + (2 * zhushu) + "元";
            }
        }
        // Prompts are built only from counts; calculateCodeNum is called only on the branches
        // where every check has passed.
        return info;
    }

    /**
     * checkId is ignored, so every mode gets one front list of 5 drawn from bounds 0 to 34 and one
     * back list of 2 drawn from 0 to 11. These are the counts the plain mode needs.
     */
    @Override
    public List<List<Integer>> getRandomListId(int checkId) {
        List<List<Integer>> result = new ArrayList<>();
        List<Integer> list = MathUtil.getRandomNum(0, 34, 5);
        List<Integer> list2 = MathUtil.getRandomNum(0, 11, 2);
        result.add(list);
        result.add(list2);
        return result;
    }

    /**
     * The selection always comes from getRandomListId, which yields the plain layout; the given
     * code is passed only to getBallCode.
     */
    @Override
    public CastCode getRandomCode(int code) {
        CastCode castCode = initCastCode();

        StringBuffer redBuff = new StringBuffer();
        List<List<Integer>> randomListId = getRandomListId(code);
        int size = randomListId.size();
        // Each area's text is followed by "|", so two lists give "x|y|" before the trailing
        // separator is cut off below.
        for (int i = 0; i < size; i++) {
            redBuff.append(getBallCode(randomListId.get(i), code, i, ","));
            redBuff.append("|");
        }
        String result = redBuff.toString();
        // Strips only the final "|". When nothing was appended there is no separator and the
        // string is left as built.
        if (result.endsWith("|")) {
            result = result.substring(0, result.lastIndexOf("|"));
        }
        // Stored as mode 0 with a count of 1, whatever mode was asked for, since the draw always
        // gives 5 front and 2 back numbers.
        castCode.setCode(0, result, 1);
        return castCode;
    }

    /**
     * gameId is not used; every award string is read as front and back numbers.
     */
    @Override
    public List<Spanned> getGameAwardCode(int gameId, String awardCode) {
        List<Spanned> spanned = new ArrayList<>();
        // Needs at least a front and a back part. For "01,02,03,04,05|06,07", split[0] becomes "01
        // 02 03 04 05" in red and split[1] becomes "06 07" in blue.
        String[] split = SplitUtil.split(awardCode, "|");
        spanned.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(split[0], ",", " ")));
        spanned.add(DisplayUtil.getBlueSpanned(StringUtil.replaceString(split[1], ",", " ")));
        return spanned;
    }

    //解析遗漏相关红色球
    private void initForeResult(Xml xml) throws Exception {
        // The Xml tree is written out as a UTF-8 string and read back through a pull parser with
        // the same encoding.
        InputStream is = IOUtil.getStringStream(xml.toXmlString("UTF-8"));
        // 得到pull解析器
        XmlPullParser parser = XmlPullParserFactory.newInstance()
                .newPullParser();
        // 设置xml解析器输入流和编码
        parser.setInput(is, "UTF-8");
        // 得到当前事件
        int eventType = parser.getEventType();

        MissBean missBean = null;

        String nodeName = null;
        // 一直循环，直到节点的末尾为止
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The name is read before the switch for every event, including text events, where it
            // is not a tag name; only the START_TAG and END_TAG cases use it.
            nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // Each "row" start tag builds a bean from the parser, and the matching end tag
                    // stores it, so a row is added only once its close tag is reached.
                    if ("row".equals(nodeName)) {// 解析遗漏行
                        missBean = MissBean.getEntity(parser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    LogUtils.d(TAG, "nodeName : " + nodeName);
                    // Adds the bean from the most recent "row" start tag. An end tag reached
                    // before any start tag would add the initial null.
                    if ("row".equals(nodeName)) {
                        foreMissList.add(missBean);
                    }
                    break;
            }
            // 向下走
            eventType = parser.next();
        }
        // Runs once after every row has been appended, so it sees the whole list, including rows
        // from any earlier parse.
        MissBean.getMaxCode(foreMissList);
    }

    //解析遗漏相关蓝色球
    private void initBackResult(Xml xml) throws Exception {
        // Same walk as initForeResult but fills backMissList and does not log end tags.
        InputStream is = IOUtil.getStringStream(xml.toXmlString("UTF-8"));
        // 得到pull解析器
        XmlPullParser parser = XmlPullParserFactory.newInstance()
                .newPullParser();
        // 设置xml解析器输入流和编码
        parser.setInput(is, "UTF-8");
        // 得到当前事件
        int eventType = parser.getEventType();

        MissBean missBean = null;

        String nodeName = null;
        // 一直循环，直到节点的末尾为止
        while (eventType != XmlPullParser.END_DOCUMENT) {
            nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("row".equals(nodeName)) {// 解析遗漏行
                        missBean = MissBean.getEntity(parser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("row".equals(nodeName)) {
                        // The bean added is the one built at the last "row" start tag.
                        backMissList.add(missBean);
                    }
                    break;
            }
            // 向下走
            eventType = parser.next();
        }
        // Applied to the full back list after parsing ends, as the front method does.
        MissBean.getMaxCode(backMissList);
    }

    @Override
    protected void initGameBall(Xml jczq, boolean showMiss) {

    }

    //解析前区、后区的遗漏数据
    private void parseMissBean(DLTYiLouBean dltYiLouBean) {
        // A null bean, or a null red or blue list, throws before any bean is added for that part.
        List<String> redList = dltYiLouBean.getRed();
        List<String> blueList = dltYiLouBean.getBlue();
        for (String yilou : redList) {
            // One bean per string, kept in JSON order, each built with the same "50" first
            // argument.
            MissBean missBean = new MissBean("50", yilou);
            foreMissList.add(missBean);
        }
        // Called after all front strings are added, so it covers the whole list, including entries
        // left from earlier calls.
        MissBean.getMaxNum(foreMissList);
        for (String yilou : blueList) {
            MissBean missBean = new MissBean("50", yilou);
            backMissList.add(missBean);
        }
        // The back list gets the same treatment separately, so front and back results do not mix.
        MissBean.getMaxNum(backMissList);
    }
}
