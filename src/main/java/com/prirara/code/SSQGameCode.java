/*
 * Builds the 双色球 ball layouts and turns ball selections into bet strings, bet counts and prices.
 * Tab 0 is single/multiple: red 1–33, at least 6, and blue 1–16, at least 1. Tab 1 is dan-tuo,
 * with red banker, red drag and blue areas. The three filled initGameBall variants build the same
 * layouts and differ only in where miss data comes from: none, a JSON string, or two XML
 * documents, which fill redMissList and blueMissList before the areas are created. Selections
 * become "red|blue" or "banker$drag|blue" strings, which getCodeZhushu, codeToCastList and
 * calculateCodeNum(int, String) parse back into bet counts at 2 yuan per bet.
 */
package com.prirara.code;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;

import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.IndexData;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.SSQYiLouBean;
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
 *
 * 双色球
 *
 */
@SuppressWarnings("unused")
public class SSQGameCode extends AbstractCode {

    private Context context;

    /**
     * Two drawables per red ball, gray first and red second; the blue pair below has the same
     * shape.
     */
    int[] redBallResId = { R.drawable.ball_gray, R.drawable.ball_red };

    int[] blueBallResId = { R.drawable.ball_gray, R.drawable.ball_blue };

    /**
     * Despite the name these are ARGB colour values, not resource ids: opaque red, then white. The
     * blue pair below starts with 0x990000ff, a blue with alpha 0x99.
     */
    int[] redBallTextResId = { 0xffff0000, Color.WHITE };

    int[] blueBallTextResId = { 0x990000ff, Color.WHITE };

    int shake_icon = R.drawable.shake_icon_on;

    int shake_icon_off = R.drawable.shake_icon_off;

    int ssq_red_title_img = R.drawable.redball_hint;

    int ssq_blue_title_img = R.drawable.blueball_hint;

    /**
     * Miss data shared by all areas of one colour: every red AreaNum built by the miss-aware
     * initGameBall variants receives redMissList, and every blue one receives blueMissList.
     */
    protected List<MissBean> redMissList = new ArrayList<MissBean>();
    protected List<MissBean> blueMissList = new ArrayList<MissBean>();

    /**
     * Ball numbers here are 1-based, but getRandomListId subtracts 1 from both bounds, so random
     * red picks are indices 0..32 and blue picks 0..15.
     */
    int red_min = 1;
    int red_max = 33;

    int blue_min = 1;
    int blue_max = 16;

    int oneRowItemNums = 8;

    private static final String TAG = "bet";

    /**
     * Each constructor only forwards to a base-class setGameId overload: the Xml form passes the
     * red and blue miss documents, and the two-String form passes a game id.
     */
    public SSQGameCode(String playType) {
        setGameId(playType);
    }

    public SSQGameCode(String playType, Xml redXml, Xml blueXml) {
        setGameId(playType, redXml, blueXml, true);
    }

    public SSQGameCode(String playType, String gameId) {
        setGameId(playType, gameId, true);
    }

    @Override
    protected void initGameBall() {
        // The single/multiple layout is registered before dan-tuo. The tab-0 logic below reads red
        // from area 0 and blue from area 1, and tab 1 reads banker, drag and blue from areas 0, 1
        // and 2, which matches the order of these area arrays.
        AreaNum redAreaNum = new AreaNum("红球", red_max, oneRowItemNums, 6, 20, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_info, shake_icon, false, redBallTextResId);
        AreaNum blueAreaNum = new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, false, blueBallTextResId);
        AreaNum[] areas = { redAreaNum, blueAreaNum };
        putGameBall(new GameBall(areas, "单复式", null, -1, true));

        AreaNum[] danTuoAreas = { new AreaNum("红球胆码", red_max, oneRowItemNums, 1, 5, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_dan_info, shake_icon_off, false, redBallTextResId),
                new AreaNum("红球拖码", red_max, oneRowItemNums, 2, 16, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_tuo_info, -1, false, redBallTextResId),
                new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, false, blueBallTextResId) };
        // Only the dan-tuo layout gets an IndexData list, holding one entry built from 0 and 1;
        // the single/multiple layout passes null.
        List<IndexData> list = new ArrayList<IndexData>();
        IndexData data = new IndexData(0, 1);
        list.add(data);
        putGameBall(new GameBall(danTuoAreas, "胆拖", list, -1, false));
    }

    @Override
    protected void initGameBall(String minUrl, boolean isShowMiss) {
        // minUrl is handled as a JSON body, not fetched: Gson maps it onto SSQYiLouBean.
        Gson gson = new Gson();
        SSQYiLouBean yiLouBean = gson.fromJson(minUrl, SSQYiLouBean.class);
        // Must run before the AreaNums are built, so the miss lists handed to them already hold
        // the parsed values.
        parseMissBean(yiLouBean);
        AreaNum redAreaNum = new AreaNum("红球", red_max, oneRowItemNums, 6, 20, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_info, shake_icon, isShowMiss, redMissList, redBallTextResId);
        AreaNum blueAreaNum = new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, isShowMiss, blueMissList, blueBallTextResId);
        AreaNum[] areas = { redAreaNum, blueAreaNum };
        putGameBall(new GameBall(areas, "单复式", null, -1, true));

        AreaNum[] danTuoAreas = { new AreaNum("红球胆码", red_max, oneRowItemNums, 1, 5, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_dan_info, shake_icon_off, isShowMiss, redMissList, redBallTextResId),
                new AreaNum("红球拖码", red_max, oneRowItemNums, 2, 16, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_tuo_info, -1, isShowMiss, redMissList, redBallTextResId),
                new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, isShowMiss, blueMissList, blueBallTextResId) };
        List<IndexData> list = new ArrayList<IndexData>();
        IndexData data = new IndexData(0, 1);
        list.add(data);
        putGameBall(new GameBall(danTuoAreas, "胆拖", list, -1, false));
    }

    @Override
    protected void initGameBall(Xml redXml, Xml blueXml, boolean isShowMiss) {

        // Red is parsed before blue, and any exception is printed and swallowed. A failure in the
        // red document leaves blue unparsed, yet the layouts below are still built with whatever
        // entries were already added.
        try {
            initRedResult(redXml);
            initBlueResult(blueXml);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AreaNum redAreaNum = new AreaNum("红球", red_max, oneRowItemNums, 6, 20, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_info, shake_icon, isShowMiss, redMissList, redBallTextResId);
        AreaNum blueAreaNum = new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, isShowMiss, blueMissList, blueBallTextResId);
        AreaNum[] areas = { redAreaNum, blueAreaNum };
        putGameBall(new GameBall(areas, "单复式", null, -1, true));

        AreaNum[] danTuoAreas = { new AreaNum("红球胆码", red_max, oneRowItemNums, 1, 5, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_dan_info, shake_icon_off, isShowMiss, redMissList, redBallTextResId),
                new AreaNum("红球拖码", red_max, oneRowItemNums, 2, 16, redBallResId, 0, 1, true, ssq_red_title_img, R.string.dc_ssq_red_tuo_info, -1, isShowMiss, redMissList, redBallTextResId),
                new AreaNum("篮球", blue_max, oneRowItemNums, 1, 16, blueBallResId, 0, 1, true, ssq_blue_title_img, R.string.dc_ssq_blue_info, -1, isShowMiss, blueMissList, blueBallTextResId) };
        List<IndexData> list = new ArrayList<IndexData>();
        IndexData data = new IndexData(0, 1);
        list.add(data);
        putGameBall(new GameBall(danTuoAreas, "胆拖", list, -1, false));

    }

    /**
     * Serialises the Xml to a UTF-8 string and pulls through it event by event. Each row start tag
     * yields a MissBean from MissBean.getEntity, and that bean is appended to blueMissList at the
     * matching row end tag.
     */
    protected void initBlueResult(Xml aExist) throws Exception {
        String str = aExist.toXmlString("UTF-8");
        InputStream in = IOUtil.getStringStream(str);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, "UTF-8");
        int event = parser.getEventType();
        MissBean missBean = null;
        String nodeName;
        while (event != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events; putting the constant first in equals
            // keeps those from matching.
            nodeName = parser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("row".equals(nodeName)) {
                        missBean = MissBean.getEntity(parser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("row".equals(nodeName)) {
                        blueMissList.add(missBean);
                    }
                    break;
            }
            // Advances only after the current event is handled; the loop ends at END_DOCUMENT.
            event = parser.next();
        }
        // Runs once, after every row has been appended, so it sees the whole list.
        MissBean.getMaxCode(blueMissList);
    }

    /**
     * Same pull-parsing loop as initBlueResult, but it fills redMissList and logs the name of
     * every end tag.
     */
    protected void initRedResult(Xml m) throws Exception {
        String str = m.toXmlString("UTF-8");
        InputStream in = IOUtil.getStringStream(str);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, "UTF-8");
        int event = parser.getEventType();
        MissBean missBean = null;
        String nodeName;
        while (event != XmlPullParser.END_DOCUMENT) {
            nodeName = parser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("row".equals(nodeName)) {
                        missBean = MissBean.getEntity(parser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    LogUtils.d(TAG, "nodeName : " + nodeName);
                    if ("row".equals(nodeName)) {
                        redMissList.add(missBean);
                    }
                    break;
            }
            event = parser.next();
        }
        MissBean.getMaxCode(redMissList);
    }

    /**
     * Turns each red and blue string from the JSON bean into a MissBean, keeping list order.
     * MissBean.getMaxNum is called once per list, after that list is complete.
     */
    private void parseMissBean(SSQYiLouBean yiLouBean){
        List<String> missRedBeans = yiLouBean.getRed();
        List<String> missblueBeans = yiLouBean.getBlue();
        for (String missRedBean : missRedBeans){
            MissBean missBean = new MissBean("01", missRedBean);
            redMissList.add(missBean);
        }
        MissBean.getMaxNum(redMissList);
        for(String missBlueBean : missblueBeans){
            MissBean missBean = new MissBean("01", missBlueBean);
            blueMissList.add(missBean);
        }
        MissBean.getMaxNum(blueMissList);
    }

    /**
     * Returns a hint for an incomplete selection, or the bet count and price. On tab 1 the checks
     * run in order: banker count, then banker plus drag, then blue. Any tab other than 0 or 1
     * returns an empty string.
     */
    @Override
    public String getSelectedBallInfo(int curTab) {

        int num = 0;

        String span = "";

        if (curTab == 0) {

            int redBallCount = getBallSelectedNum(curTab, 0);
            int blueBallCount = getBallSelectedNum(curTab, 1);
            if (redBallCount < 6 && blueBallCount < 1) {
                span = "请至少选择6个红球和1个蓝球";
            } else if (redBallCount < 6) {
                span = "请选择至少6个红球";
            } else if (blueBallCount < 1) {
                span = "至少还需要1个蓝球";
            } else {
                // Example: 7 red and 2 blue give C(7,6)=7 times C(2,1)=2, so 14 bets and the text
                // 共14注 28元.
                num = calculateCodeNum(curTab);
                int needCount = num * 2;
                span = "共" + num + "注 " + needCount + "元";
            }

        } else if (curTab == 1) {
            int redCount = getBallSelectedNum(curTab, 0);
            int dratCount = getBallSelectedNum(curTab, 1);
            int blueBallCount = getBallSelectedNum(curTab, 2);
            if (redCount == 0) {
                span = "至少选择1个胆码";
            } else {
                // Banker plus drag must exceed 6, so exactly 6 is rejected. Example: 2 banker, 5
                // drag and 1 blue give C(5,4)=5 bets, shown as 共5注 10元.
                if (redCount + dratCount <= 6) {
                    span = "您好，红球胆码加拖码个数必须大于6";
                } else {
                    if (blueBallCount < 1) {
                        span = "至少还需要1个蓝球";
                    } else {
                        num = calculateCodeNum(curTab);
                        int needCount = num * 2;
                        span = "共" + num + "注 " + needCount + "元";
                    }
                }
            }
        }
        return span;
    }

    /**
     * Ignores curTab and always returns the single/multiple shape: 6 values in 0..32 and 1 value
     * in 0..15 from MathUtil.getRandomNum, as two lists in red, blue order.
     */
    @Override
    public List<List<Integer>> getRandomListId(int curTab) {
        List<List<Integer>> list = new ArrayList<List<Integer>>();
        List<Integer> redList = MathUtil.getRandomNum(red_min - 1, red_max - 1, 6);
        List<Integer> blueList = MathUtil.getRandomNum(blue_min - 1, blue_max - 1, 1);
        list.add(redList);
        list.add(blueList);
        return list;
    }

    /**
     * Turns each random list into a comma-joined code via getBallCode, separates red and blue with
     * "|", then strips the trailing "|". The result is always stored on tab 0 with a count of 1,
     * whatever curTab is.
     */
    @Override
    public CastCode getRandomCode(int curTab) {
        CastCode code = initCastCode();
        StringBuffer buffer = new StringBuffer();
        List<List<Integer>> listfait = getRandomListId(curTab);
        int size = listfait.size();
        for (int i = 0; i < size; i++) {
            List<Integer> lismem = listfait.get(i);
            String seleCode = getBallCode(lismem, curTab, i, ",");
            buffer.append(seleCode);
            buffer.append("|");
        }
        String s = buffer.toString();
        LogUtils.d(TAG, "code : " + s);
        if (s.endsWith("|")) {
            int index = s.lastIndexOf("|");
            s = s.substring(0, index);
        }
        code.setCode(0, s, 1);
        return code;
    }

    /**
     * Tab 0 produces "reds|blues" and tab 1 produces "bankers$drags|blues", each with its bet
     * count. For any other tab, the list holds the CastCode from initCastCode with no code set.
     */
    @Override
    public List<CastCode> translateCode(int curTab) {
        CastCode code = initCastCode();
        if (curTab == 0) {
            String oneStr = getSelectCode(curTab, 0, ",") + "|" + getSelectCode(curTab, 1, ",");
            code.setCode(curTab, oneStr, calculateCodeNum(curTab));
        } else if (curTab == 1) {
            StringBuffer buffer = new StringBuffer();
            String danMa = getSelectCode(curTab, 0, ",");
            buffer.append(danMa);
            buffer.append("$");
            String dratMa = getSelectCode(curTab, 1, ",");
            buffer.append(dratMa);
            buffer.append("|");
            String blueStr = getSelectCode(curTab, 2, ",");
            buffer.append(blueStr);
            String buffStr = buffer.toString();
            code.setCode(curTab, buffStr, calculateCodeNum(curTab));
        }
        List<CastCode> list = new ArrayList<CastCode>();
        list.add(code);
        return list;
    }

    /**
     * Expects "numbers:playType", where everything after the first colon is the play type. So
     * "...:1:2" is single/multiple, "...:1:5" is dan-tuo, and other types return 0. A code without
     * a colon makes substring throw.
     */
    @Override
    public int getCodeZhushu(String code) {
        int zhushu = 0;
        int index = code.indexOf(":");
        String strCode = code.substring(0, index);
        String playType = code.substring(index + 1, code.length());
        LogUtils.d(TAG, "play : " + playType);
        if ("1:2".equals(playType)) {// 单复式
            String[] strArray = strCode.split("\\|");
            String redCode = strArray[0];
            String blueCode = strArray[1];
            String[] redCodeArray = redCode.split(",");
            String[] blueCodeArray = blueCode.split(",");
            int redBallSelected = redCodeArray.length;
            int blueBallSelected = blueCodeArray.length;
            // Example: "01,02,03,04,05,06,07|08:1:2" has 7 red and 1 blue, giving C(7,6)·C(1,1) =
            // 7.
            zhushu = (int) (MathUtil.combine(redBallSelected, 6) * MathUtil
                    .combine(blueBallSelected, 1));
            LogUtils.d(TAG, "zhu shu : " + zhushu);
            LogUtils.d(TAG, "redBallSelected : " + redBallSelected + " blueBallSelected : " + blueBallSelected);
        } else if ("1:5".equals(playType)) {// 胆拖
            String[] strArray = strCode.split("\\|");
            String dan_tuoCode = strArray[0];
            String blueCode = strArray[1];
            String[] dan_tuoCodeArray = dan_tuoCode.split("\\$");
            String danCode = dan_tuoCodeArray[0];//胆码
            String tuoCode = dan_tuoCodeArray[1];//拖码
            int danBall = danCode.split(",").length;
            int tuoBall = tuoCode.split(",").length;
            int blueBallSelected = blueCode.split(",").length;
            // Example: "01,02$03,04,05,06,07|08:1:5" has 2 banker and 5 drag; 7 > 6, so
            // C(5,4)·C(1,1) = 5. A total of 6 or fewer red leaves 0.
            if (danBall + tuoBall > 6) {
                zhushu = (int) (MathUtil.combine(tuoBall, 6 - danBall) * MathUtil.combine(blueBallSelected, 1));
            }
        }
        return zhushu;
    }

    /**
     * Splits the draw result on "|" into red and blue parts, swaps commas for spaces and returns
     * the red span, then the blue span; awardCode needs both parts.
     */
    @Override
    public List<Spanned> getGameAwardCode(int redGoodNum, String awardCode) {

        List<Spanned> redSpan = new ArrayList<Spanned>();
        String[] newCodeArray = SplitUtil.split(awardCode, "|");
        String redSpace = StringUtil.replaceString(newCodeArray[0], ",", " ");
        Spanned red = DisplayUtil.getRedSpanned(redSpace);
        redSpan.add(red);
        String blueSpace = StringUtil.replaceString(newCodeArray[1], ",", " ");
        Spanned blue = DisplayUtil.getBlueSpanned(blueSpace);
        redSpan.add(blue);

        return redSpan;
    }

    /**
     * Counts bets from the current selection with the formulas getCodeZhushu applies to strings.
     * Tab 0 gives C(red,6)·C(blue,1); tab 1 gives C(drag, 6 − banker)·C(blue,1), but only when
     * banker plus drag exceed 6. Any other tab gives 0.
     */
    @Override
    public int calculateCodeNum(int curTab) {
        int num = 0;
        if (curTab == 0) {
            int redBallCount = getBallSelectedNum(curTab, 0);
            int blueBallCount = getBallSelectedNum(curTab, 1);
            num = (int) (MathUtil.combine(redBallCount, 6) * MathUtil
                    .combine(blueBallCount, 1));
        } else if (curTab == 1) {
            int redCount = getBallSelectedNum(curTab, 0);
            int dratCount = getBallSelectedNum(curTab, 1);
            int blueBallCount = getBallSelectedNum(curTab, 2);
            int dratedcount = redCount + dratCount;
            if (dratedcount > 6) {
                num = (int) (MathUtil.combine(dratCount,
                        (6 - redCount)) * MathUtil
                        .combine(blueBallCount, 1));
            }

        }
        return num;
    }

    /**
     * 把投注串拆成投注列表
     *
     * @param code
     * @return
     */
    public List<CastCode> codeToCastList(String code){
        List<CastCode> castCodes = new ArrayList<CastCode>();
        if(StringUtil.isNotEmpty(code)){
            // Entries are separated by ";" and each is split on ":", with the numbers first and
            // the play type third. Entries with fewer than three parts are skipped. Type "5" maps
            // to tab 1 and any other type to tab 0.
            String[] codes = code.split(";");
            for(String cd : codes){
                String[] c = cd.split(":");
                if(c.length>=3){
                    int tabIndex = 0;
                    String type = c[2];
                    if(!"2".equals(type)){
                        if("5".equals(type)){
                            tabIndex=1;
                        }
                    }
                    CastCode castCode = initCastCode();
                    String codeDetail = c[0];
                    // Example: "01$02,03,04,05,06,07|08:1:5" maps to tab 1 with 1 banker and 6
                    // drag, giving C(6,5)=6 bets.
                    int codeNum = calculateCodeNum(tabIndex, codeDetail);
                    castCode.setCode(tabIndex,codeDetail,codeNum);
                    castCodes.add(castCode);
                }
            }
        }
        return castCodes;
    }

    /**
     * 根据投注号码计算注数
     *
     * @param tabIndex
     * @param codeDetail
     * @return
     */
    public int calculateCodeNum(int tabIndex, String codeDetail) {
        // Unlike getCodeZhushu, which uses regex String.split, this uses SplitUtil and checks part
        // counts first. It returns 0 for empty input, for anything but exactly two "|" parts, for
        // a dan-tuo part with fewer than two "$" pieces, for a tab other than 0 or 1, and when
        // banker plus drag do not exceed 6.
        int zhushu = 0;
        if (StringUtil.isNotEmpty(codeDetail)) {
            String[] strArray = SplitUtil.split(codeDetail, "|");
            if (strArray.length == 2) {
                if (tabIndex == 0) {//单复式
                    String blueCode = strArray[1];
                    String redCode = strArray[0];
                    String[] redCodeArray = SplitUtil.split(redCode, ",");
                    String[] blueCodeArray = SplitUtil.split(blueCode, ",");
                    int redBallSelected = redCodeArray.length;
                    int blueBallSelected = blueCodeArray.length;
                    zhushu = (int) (MathUtil.combine(redBallSelected, 6) * MathUtil.combine(blueBallSelected, 1));
                } else if (tabIndex == 1) {// 胆拖
                    String dan_tuoCode = strArray[0];
                    String blueCode = strArray[1];
                    String[] dan_tuoCodeArray = SplitUtil.split(dan_tuoCode, "$");
                    if (dan_tuoCodeArray.length < 2)
                        return 0;
                    String danCode = dan_tuoCodeArray[0];//胆码
                    String tuoCode = dan_tuoCodeArray[1];//拖码
                    int danBall= SplitUtil.split(danCode,",").length;
                    int tuoBall= SplitUtil.split(tuoCode,",").length;
                    int blueBallSelected = SplitUtil.split(blueCode, ",").length;
                    if (danBall+tuoBall > 6) {
                        zhushu = (int) (MathUtil.combine(tuoBall, 6 - danBall) * MathUtil.combine(blueBallSelected, 1));
                    }
                }
            }
        }
        return zhushu;
    }

    @Override
    protected void initGameBall(Xml xml, boolean isShowMiss) {
    }

}
