/*
 * Supplies the play types of a lottery whose draw is three numbers from 1 to 6 (sums 3 to 18) to
 * the AbstractCode framework. initGameBall registers one selection board per play type, optionally
 * attaching miss statistics that parseXml reads from XML into instance fields before any board is
 * built. The other overrides take a type code (0 to 9, in the order listed in the class header)
 * and turn the current selection into tickets, bet counts, prompt text, random picks or draw
 * annotations. translateCode and getSelectedBallInfo both call calculateCodeNum, so prompts and
 * tickets report the same count.
 */
package com.prirara.code;

import android.text.Spanned;

import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.IndexData;
import com.prirara.bean.misscode.KPMissBean;
import com.prirara.bean.misscode.MissBean;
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
 * 快三玩法编码
 * <br>0	和值
 * <br>1	三同号通选
 * <br>2	三同号单选
 * <br>3	三不同号
 * <br>4	三连号通选
 * <br>5	二同号复选
 * <br>6	二同号单选
 * <br>7	二不同号
 * <br>8	胆拖(三不同号)
 * <br>9	胆拖(二不同号)
 */
public class K3GameCode extends AbstractCode {


    /**
     * Passes only the game id to the base class, so no miss statistics are supplied; compare the
     * three-argument constructor.
     */
    public K3GameCode(String gameId) {
	super();
	setGameId(gameId);
    }

    /**
     * Passes the miss-statistics XML and the hot-number flag on with the id; these are the inputs
     * initGameBall(Xml, boolean) uses to attach miss data to each board.
     */
    public K3GameCode(String gameId, Xml mode, boolean showHot) {
	super();
	setGameId(gameId, mode, showHot);
    }

    /**
     * Drawable pair handed to every AreaNum: index 0 is the gray ball, index 1 the red one.
     */
    int[] redBallResId = new int[] {R.drawable.ball_gray, R.drawable.ball_red};

    /**
     * Shake icon for the standard boards; the 胆码 area uses shake_icon_off, and second areas pass
     * -1 instead.
     */
    int shake_icon = R.drawable.shake_icon_on;

    /**
     * Value range for the single-die boards, 1 to 6.
     */
    int min = 1;
    int max = 6;

    /**
     * Range of the three-number sum, 3 (1+1+1) to 18 (6+6+6); the sum board gets maxH - minH + 1 =
     * 16, one per possible sum.
     */
    int minH = 3;
    int maxH = 18;

    int shake_icon_off = R.drawable.shake_icon_off;
    /**
     * Titles for the 胆码 area of the two dantuo boards, indexed like dtnames.
     */
    int[] dm_titles = new int[] {R.string.rx3_dm, R.string.rx2_dm};

    int[] dt_titles = new int[] {R.string.car_k3nosame_title, R.string.car_k3sb_title};

    /**
     * Goes into each 胆码 area's constructor: 2 for the three-different play and 1 for the
     * two-different play, one less than the 3 or 2 numbers a dantuo bet needs in calculateCodeNum.
     */
    int[] dnum = new int[] {2, 1};

    /**
     * Names of the dantuo boards; the loop appends 胆拖 to each, and the array length fixes how many
     * dantuo boards are built.
     */
    String[] dtnames = new String[] {"三不同号", "二不同号"};

    /**
     * Area labels for the 二同号单选 prompt in getSelectedBallInfo, indexed by area position, 0 for the
     * pair and 1 for the single.
     */
    String[] ws = new String[] {"相同号", "不同号",};

    /**
     * Miss statistics per play, filled by parseXml from the last parsed entry and null if parsing
     * fails first; lists are shared, m7List feeding the three-different, two-different, 二同号单选
     * single area and both dantuo areas.
     */
    private List<MissBean> m4List; // 和值
    private List<MissBean> m5List; // 三同号通选
    private List<MissBean> m6List; // 三同号单选
    private List<MissBean> m7List; // 三不同号
    private List<MissBean> m8List; // 三连号通选
    private List<MissBean> m9List; // 二同号复选
    /**
     * Every KPMissBean read by parseXml is appended here; nothing in this class clears it, so a
     * second parse adds to it and the last element is still the one used.
     */
    List<KPMissBean> allList = new ArrayList<>();

    /**
     * 初始化快三选球区
     */
    @Override
    protected void initGameBall(Xml mode, boolean showHot) {

        // 初始化之前解析遗漏数据
        try {
            // Parsing comes first because every AreaNum below takes one of the miss lists; if it
            // throws, the exception is only printed and the boards are built with whatever lists
            // were assigned, possibly null.
            parseXml(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 和值
        AreaNum[] areaNums = new AreaNum[] {//
                new AreaNum("和值", maxH - minH + 1, 7, minH, maxH, redBallResId, 0, minH, false, -1, -1,
                        shake_icon, showHot, m4List)//
        };
        // Boards are registered in the same order as the type codes 0 to 9 in the class header,
        // the sum board first.
        putGameBall(new GameBall(areaNums, "和值", null, R.string.car_k3hz_title, true));

        // 三同号通选
        areaNums = new AreaNum[] { //
                new AreaNum("三同号通选", 1, 6, 1, 1, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m5List)//
        };
        putGameBall(new GameBall(areaNums, "三同号通选", null, R.string.car_k3same_title, true));

        // 三同号单选
        areaNums = new AreaNum[] { //
                new AreaNum("三同号单选", 6, 7, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m6List)//
        };
        putGameBall(new GameBall(areaNums, "三同号单选", null, R.string.car_k3sd_title, true));


        // 三不同号
        areaNums = new AreaNum[] { //
                new AreaNum("三不同号", 6, 7, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m7List)//
        };
        putGameBall(new GameBall(areaNums, "三不同号", null, R.string.car_k3nosame_title, true));

        // 三连号通选
        areaNums = new AreaNum[] { //
                new AreaNum("三连号通选", 1, 6, 1, 1, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m8List)//
        };
        putGameBall(new GameBall(areaNums, "三连号通选", null, R.string.car_k3l_title, true));

        // 二同号复选
        areaNums = new AreaNum[] { //
                new AreaNum("二同号复选", 6, 7, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m9List)//
        };
        putGameBall(new GameBall(areaNums, "二同号复选", null, R.string.car_k3f2_title, true));

        // 二同号单选
        areaNums = new AreaNum[] { //
                new AreaNum("相同号", 6, 7, min, max, redBallResId, 0, min, false, -1, R.string.k3same, shake_icon,
                        showHot, m9List), //
                new AreaNum("不同号", 6, 7, min, max, redBallResId, 0, min, false, -1, R.string.k3nosame, -1, showHot,
                        m7List), //
        };
        // Two areas on one board: area 0 picks the pair digit with the 二同号 miss list, area 1 the
        // single digit with the three-different list; translateCode and calculateCodeNum read them
        // by these positions.
        putGameBall(new GameBall(areaNums, "二同号单选", null, R.string.car_k3f2d_title, true));

        // 二不同号
        areaNums = new AreaNum[] { //
                new AreaNum("二不同号", 6, 7, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, showHot, m7List)//
        };
        putGameBall(new GameBall(areaNums, "二不同号", null, R.string.car_k3sb_title, true));

        // One dantuo board per dtnames entry, so codes 8 and 9 follow the eight standard boards.
        int len = dtnames.length;
        List<IndexData> selected = new ArrayList<IndexData>();
        // The same list object goes to both dantuo boards, so they share the default selection
        // IndexData(0, 1).
        selected.add(new IndexData(0, 1)); // 默认选中项
        // 胆拖
        for (int idx = 0; idx < len; idx++) {
            // Area 0 is 胆码 and area 1 is 拖码; translateCode joins them with $ and calculateCodeNum
            // counts from these positions.
            areaNums = new AreaNum[] { //
                    new AreaNum("胆码", max, 7, 1, dnum[idx], redBallResId, 0, min, true, -1, dm_titles[idx],
                            shake_icon_off, showHot, m7List), //
                    new AreaNum("拖码", max, 7, 2, max, redBallResId, 0, min, true, -1, R.string.rx_tm_k3, -1, showHot,
                            m7List)//
            };
            // The last argument is false here and true for every standard board.
            putGameBall(new GameBall(areaNums, dtnames[idx] + "胆拖", selected, dt_titles[idx], false));
        }
    }

    /**
     * Same boards in the same order as the Xml overload, but without miss lists or hot display and
     * with 6 instead of 7 as the third AreaNum argument.
     */
    @Override
    protected void initGameBall() {
        // 和值
        AreaNum[] areaNums = new AreaNum[] {//
                new AreaNum("和值", maxH - minH + 1, 6, minH, maxH, redBallResId, 0, minH, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "和值", null, R.string.car_k3hz_title, true));

        // 三同号通选
        areaNums = new AreaNum[] { //
                new AreaNum("三同号通选", 1, 6, 1, 1, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "三同号通选", null, R.string.car_k3same_title, true));

        // 三同号单选
        areaNums = new AreaNum[] { //
                new AreaNum("三同号单选", 6, 6, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "三同号单选", null, R.string.car_k3sd_title, true));


        // 三不同号
        areaNums = new AreaNum[] { //
                new AreaNum("三不同号", 6, 6, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "三不同号", null, R.string.car_k3nosame_title, true));

        // 三连号通选
        areaNums = new AreaNum[] { //
                new AreaNum("三连号通选", 1, 6, 1, 1, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "三连号通选", null, R.string.car_k3l_title, true));

        // 二同号复选
        areaNums = new AreaNum[] { //
                new AreaNum("二同号复选", 6, 6, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "二同号复选", null, R.string.car_k3f2_title, true));

        // 二同号单选
        areaNums = new AreaNum[] { //
                new AreaNum("相同号", 6, 6, min, max, redBallResId, 0, min, false, -1, R.string.k3same, shake_icon,
                        false), //
                new AreaNum("不同号", 6, 6, min, max, redBallResId, 0, min, false, -1, R.string.k3nosame, -1, false), //
        };
        putGameBall(new GameBall(areaNums, "二同号单选", null, R.string.car_k3f2d_title, true));

        // 二不同号
        areaNums = new AreaNum[] { //
                new AreaNum("二不同号", 6, 6, min, max, redBallResId, 0, min, false, -1, -1, shake_icon, false)//
        };
        putGameBall(new GameBall(areaNums, "二不同号", null, R.string.car_k3sb_title, true));

        // Same dantuo loop, again sharing one default-selection list between both boards.
        int len = dtnames.length;
        List<IndexData> selected = new ArrayList<IndexData>();
        selected.add(new IndexData(0, 1)); // 默认选中项
        // 胆拖
        for (int idx = 0; idx < len; idx++) {
            areaNums = new AreaNum[] { //
                    new AreaNum("胆码", max, 6, 1, dnum[idx], redBallResId, 0, min, true, -1, dm_titles[idx],
                            shake_icon_off, false), //
                    new AreaNum("拖码", max, 6, 2, max, redBallResId, 0, min, true, -1, R.string.rx_tm_k3, -1, false)//
            };
            putGameBall(new GameBall(areaNums, dtnames[idx] + "胆拖", selected, dt_titles[idx], false));
        }
    }


    /**
     * 投注编码
     * <br>0	和值
     * <br>1	三同号通选
     * <br>2	三同号单选
     * <br>3	三不同号
     * <br>4	三连号通选
     * <br>5	二同号复选
     * <br>6	二同号单选
     * <br>7	二不同号
     * <br>8	胆拖(三不同号)
     * <br>9	胆拖(二不同号)
     */
    @Override
    public List<CastCode> translateCode(int betCode) {

        int typecode = betCode;

        List<CastCode> infos = new ArrayList<CastCode>();
        CastCode info = null;

        String code;

        // Codes outside 0 to 9 match no case and yield an empty list.
        switch (typecode) {
            // These plays need no rewriting: the selection joined with commas, e.g. "1,2,4", is
            // one ticket whose count comes from calculateCodeNum.
            case 0: // 和值
            case 3: // 三不同标准选号
            case 7: // 二不同号标准选号
                info = initCastCode();
                code = getSelectCode(typecode, 0, ",");
                info.setCode(typecode, code, calculateCodeNum(typecode));
                infos.add(info);
                break;

            case 1: // 三同号通选
                info = initCastCode();
                code = getSelectCode(typecode, 0, ",");
                // Swaps the label convertCode gives this play for the ticket code 0,0,0.
                code = StringUtil.replaceString(code, "三同号", "0,0,0");

                info.setCode(typecode, code, calculateCodeNum(typecode));
                infos.add(info);
                break;

            case 2: // 三同号单选
                // Each chosen triple is its own ticket with count 1; convertCode repeats the digit
                // three times and the replacements spread it out, so "111,333" gives tickets
                // "1,1,1" and "3,3,3".
                String[] codes = SplitUtil.split(getSelectCode(typecode, 0, ","), ",");
                for (String ball : codes) {
                    info = initCastCode();
                    ball = StringUtil.replaceString(ball, "111", "1,1,1");
                    ball = StringUtil.replaceString(ball, "222", "2,2,2");
                    ball = StringUtil.replaceString(ball, "333", "3,3,3");
                    ball = StringUtil.replaceString(ball, "444", "4,4,4");
                    ball = StringUtil.replaceString(ball, "555", "5,5,5");
                    ball = StringUtil.replaceString(ball, "666", "6,6,6");
                    info.setCode(typecode, ball, 1);
                    infos.add(info);
                }
                break;

            case 4: // 三连号通选
                info = initCastCode();
                code = getSelectCode(typecode, 0, ",");
                // Same label-to-0,0,0 swap as 三同号通选, here for the 三连号 label.
                code = StringUtil.replaceString(code, "三连号", "0,0,0");

                info.setCode(typecode, code, calculateCodeNum(typecode));
                infos.add(info);
                break;

            case 5: // 二同号复选
                info = initCastCode();
                code = getSelectCode(typecode, 0, ",");

                // convertCode labels each digit N as NN*; these replacements target that label to
                // bring it back to N, e.g. "11*,44*" to "1,4".
                code = StringUtil.replaceString(code, "11\\*", "1");
                code = StringUtil.replaceString(code, "22\\*", "2");
                code = StringUtil.replaceString(code, "33\\*", "3");
                code = StringUtil.replaceString(code, "44\\*", "4");
                code = StringUtil.replaceString(code, "55\\*", "5");
                code = StringUtil.replaceString(code, "66\\*", "6");
                info.setCode(typecode, code, calculateCodeNum(typecode));
                infos.add(info);
                break;

            case 6: // 二同号单选
                // Pair labels from area 0 (doubled digits such as "22") and single digits from
                // area 1.
                List<String> pair = getSelectCode(typecode, 0);
                List<String> singlets = getSelectCode(typecode, 1);

                for (String pre : pair) {
                    for (String bet : singlets) {
                        // Only the first character of a pair label is its digit; a single equal to
                        // it is skipped, matching the overlap calculateCodeNum subtracts. Pairs 1,
                        // 2 and singles 2, 3 give 1|2, 1|3 and 2|3, the 3 that calculateCodeNum
                        // reports.
                        if (!pre.substring(0, 1).equals(bet)) {
                            info = initCastCode();
                            info.setCode(typecode, pre.substring(0, 1) + "|" + bet, 1);
                            infos.add(info);
                        }
                    }
                }

                // Both lists are emptied once the tickets are built.
                pair.clear();
                singlets.clear();
                break;

            case 8: // 胆拖(三不同号)
            case 9: // 胆拖(二不同号)
                // 胆码 and 拖码 are comma-joined separately and combined as dan$tuo, e.g. "1,2$3,4,5",
                // in one ticket.
                String dan = getSelectCode(typecode, 0, ",");
                String tuo = getSelectCode(typecode, 1, ",");
                info = initCastCode();
                info.setCode(typecode, dan + "$" + tuo, calculateCodeNum(typecode));
                infos.add(info);
                break;
        }

        return infos;
    }

    /**
     * <br>0	和值
     * <br>1	三同号通选
     * <br>2	三同号单选
     * <br>3	三不同号
     * <br>4	三连号通选
     * <br>5	二同号复选
     * <br>6	二同号单选
     * <br>7	二不同号
     * <br>8	胆拖(三不同号)
     * <br>9	胆拖(二不同号)
     */
    @Override
    public String convertCode(int typecode, int pos, String code) {

        // Maps a ball code to the label shown for it per type code; translateCode rewrites the
        // labels for 1, 2, 4 and 5 into ticket form.
        if (1 == typecode) {

            return StringUtil.replaceString(code, "1", "三同号");
        } else if (2 == typecode) {

            StringBuffer codes = new StringBuffer();
            // 三同号单选 shows the digit three times: "4" becomes "444".
            codes.append(code).append(code).append(code);
            return codes.toString();
        } else if (4 == typecode) {
            return StringUtil.replaceString(code, "1", "三连号");
        } else if (5 == typecode) {
            // 二同号复选 shows "3" as "33*".
            return code + code + "*";
        } else if (6 == typecode && 0 == pos) {
            // Only area 0 of 二同号单选 is doubled, "2" to "22"; area 1 and every other type go to the
            // base class.
            StringBuffer codes = new StringBuffer();
            codes.append(code).append(code);
            return codes.toString();
        } else {
            return super.convertCode(typecode, pos, code);
        }
    }

    /**
     * 投注总注数 <br>
     * 0 和值 <br>
     * 1 三同号通选 <br>
     * 2 三同号单选 <br>
     * 3 三不同号 <br>
     * 4 三连号通选 <br>
     * 5 二同号复选 <br>
     * 6 二同号单选 <br>
     * 7 二不同号 <br>
     * 8 胆拖(三不同号) <br>
     * 9 胆拖(二不同号) <br>
     */
    @Override
    public int calculateCodeNum(int betCode) {

        int typecode = betCode;
        int c_bytype = 0;
        int tmp = 0;
        int b = 0;
        int cb = 0;
        int danMaNum = 0;
        // Returns 0 for codes without a case and for incomplete selections where a branch stops
        // early.
        switch (typecode) {
            case 0: // 和值
            case 1: // 三同号通选
            case 2: // 三同号单选
            case 4: // 三连号通选
            case 5: // 二同号复选
                // Every selected ball is its own bet in these plays, so the count is the number
                // selected.
                c_bytype = getBallSelectedNum(typecode, 0);
                break;

            case 3: // 三不同号
                b = getBallSelectedNum(betCode, 0);
                // Every 3-number subset is a bet: 5 balls give C(5,3) = 10.
                tmp = (int) MathUtil.combine(b, 3);
                c_bytype = tmp;
                break;

            case 6: // 二同号单选
                List<Integer> pair = getBallSelectedIndex(typecode, 0);
                List<Integer> singlets = getBallSelectedIndex(typecode, 1);

                // Either area empty means no bet, leaving the count 0.
                if (null == pair || pair.size() <= 0 || null == singlets || singlets.size() <= 0)
                    break;

                // The selected indexes are treated as bit masks; bitCount gives how many were
                // chosen in each area, and a digit chosen in both areas cannot pair with itself,
                // so the overlap is subtracted. Pairs {1,2} and singles {2,3}: 2 × 2 − 1 = 3.
                long bpair = MathUtil.convertLong(pair);

                long bsinglets = MathUtil.convertLong(singlets);
                long count1 = Long.bitCount(bpair); // 这个是号码的注数
                long count2 = Long.bitCount(bsinglets); // 这个是号码的注数

                // 我们还需要把相交的号码去掉
                long intersection = Long.bitCount(bpair & bsinglets);

                c_bytype = (int) (count1 * count2 - intersection);

                pair.clear();
                singlets.clear();
                break;

            case 7: // 二不同号 标准投注
                b = getBallSelectedNum(typecode, 0);
                // Every 2-number subset is a bet: 4 balls give C(4,2) = 6.
                tmp = (int) MathUtil.combine(b, 2);
                c_bytype = tmp;
                break;

            case 8: // 胆拖(三不同号)
                danMaNum = 3;
                b = getBallSelectedNum(typecode, 0); // 几个胆码
                cb = getBallSelectedNum(typecode, 1); // 几个拖码

                // Fewer than three numbers in total cannot form a bet, so 0 is returned at once.
                if ((b + cb) < 3)
                    return c_bytype;

                // The 胆码 appear in every bet and the 拖码 fill the remaining 3 − b places: 2 胆码 and
                // 4 拖码 give C(4,1) = 4.
                c_bytype = (int) MathUtil.combine(cb, danMaNum - b);
                break;

            case 9: // 胆拖(二不同号)
                danMaNum = 2;
                b = getBallSelectedNum(typecode, 0); // 几个胆码
                cb = getBallSelectedNum(typecode, 1); // 几个拖码

                if ((b + cb) < 2)
                    return c_bytype;

                // Two places per bet: 1 胆码 and 3 拖码 give C(3,1) = 3.
                c_bytype = (int) MathUtil.combine(cb, danMaNum - b);
                break;
        }

        return c_bytype;
    }

    @Override
    public String getSelectedBallInfo(int betCode) {

        int typecode = betCode;
        // Stays empty for codes without a case.
        String info = "";
        int danMaNum = 0;
        switch (typecode) {
            case 0: // 和值
            case 1: // 三同号通选
            case 2: // 三同号单选
            case 4: // 三连号通选
            case 5: // 二同号复选
                int b0 = getBallSelectedNum(typecode, 0);
                if (b0 < 1) {
                    info = "至少要选择1个号码";
                    break;
                }
                int _code = calculateCodeNum(typecode);
                // Each bet costs 2, so 3 bets read 共3注,共6元.
                info = "共" + _code + "注,共" + (_code * 2) + "元";
                break;

            case 3: // 三不同号
            case 7: // 二不同号 标准投注

                // Required count is 3 numbers for three-different and 2 for two-different; with 1
                // chosen under code 7 the prompt asks for 1 more.
                danMaNum = 3;

                if (7 == typecode)
                    danMaNum = 2;

                b0 = getBallSelectedNum(typecode, 0);
                if (b0 < danMaNum) {
                    info = "还要选择" + (danMaNum - b0) + "个号码";
                    break;
                }

                _code = calculateCodeNum(typecode);
                info = "共" + _code + "注,共" + (_code * 2) + "元";
                break;

            case 6: // 二同号单选
                int len = 2;
                boolean bs = true;
                // Stops at the first empty area, so only that area's label from ws is named.
                for (int idx = 0; idx < len; idx++) {
                    b0 = getBallSelectedNum(typecode, idx);
                    if (b0 < 1) {
                        info = ws[idx] + "至少要选择1个号码";
                        bs = false;
                        break;
                    }
                }

                if (!bs)
                    break;

                int _c0 = calculateCodeNum(typecode);
                info = "共" + _c0 + "注,共" + (_c0 * 2) + "元";
                break;

            case 8: // 胆拖(三不同号)
            case 9: // 胆拖(二不同号)
                danMaNum = 3;

                if (8 != typecode)
                    danMaNum = 2;

                b0 = getBallSelectedNum(typecode, 0); // 几个胆码
                int b1 = getBallSelectedNum(typecode, 1); // 几个拖码

                // At least one 胆码 is required before the 拖码 count is checked.
                if (b0 < 1) {
                    info = "胆拖投注至少要选一个胆码";
                    break;
                }

                // Needs danMaNum − b0 拖码: code 8 with 1 胆码 and 1 拖码 is short by 3 − 1 − 1 = 1.
                if (b1 < (danMaNum - b0)) {
                    info = "还要选择" + ((danMaNum - b0) - b1) + "个拖码";
                    break;
                }

                int _c1 = calculateCodeNum(typecode);
                info = "共" + _c1 + "注,共" + (_c1 * 2) + "元";
                break;
        }

        return info;
    }

    @Override
    public List<List<Integer>> getRandomListId(int betCode) {

        // One index list per area; codes without a case, including the dantuo codes 8 and 9, get
        // an empty list.
        List<List<Integer>> primaryIdxs = new ArrayList<List<Integer>>();

        int typecode = betCode;
        switch (typecode) {

            case 1: // 三同号通选
            case 4: // 三连号通选
                // The one-ball boards can only draw index 0.
                primaryIdxs.add(MathUtil.getRandomNum(0, 0, 1));
                break;

            case 2: // 三同号单选
            case 5: // 二同号复选
                // One index in 0 to 5 on a six-ball board.
                primaryIdxs.add(MathUtil.getRandomNum(0, 5, 1));
                break;

            case 0: // 和值
                primaryIdxs.add(MathUtil.getRandomNum(0, 13, 1));
                break;

            case 3: // 三不同号 标准选号
                // Three indexes for three-different, and two for two-different below.
                primaryIdxs.add(MathUtil.getRandomNum(0, 5, 3));
                break;

            case 7: // 二不同号 标准选号
                primaryIdxs.add(MathUtil.getRandomNum(0, 5, 2));
                break;

            case 6: // 二同号单选
                List<Integer> singlet;
                List<Integer> pair = MathUtil.getRandomNum(0, 5, 1);
                List<Integer> _pair = MathUtil.getRandomNum(0, 5, 2);
                singlet = new ArrayList<Integer>();

                // 不同号不能与相同号重复
                int pos = 0;
                // The single takes the first of the two drawn indexes unless it equals the pair
                // index, otherwise the second.
                if (pair.get(pos) != _pair.get(pos))
                    singlet.add(_pair.get(pos));
                else
                    singlet.add(_pair.get(pos + 1));

                // Added in area order, pair first and single second, matching the 二同号单选 board.
                primaryIdxs.add(pair);
                primaryIdxs.add(singlet);
                break;
        }

        return primaryIdxs;
    }

    /**
     * 随机编码 <br>
     * <br>0	和值
     * <br>1	三同号通选
     * <br>2	三同号单选
     * <br>3	三不同号
     * <br>4	三连号通选
     * <br>5	二同号复选
     * <br>6	二同号单选
     * <br>7	二不同号
     * <br>8	胆拖(三不同号)
     * <br>9	胆拖(二不同号)
     */
    @Override
    public CastCode getRandomCode(int betCode) {

        int typecode = betCode;
        CastCode info = initCastCode();
        // Every result gets count 1, as each random pick is one bet: three indexes for 三不同号 give
        // C(3,3) = 1.
        List<List<Integer>> primaryIdxs = getRandomListId(betCode);

        StringBuffer codes = new StringBuffer();

        switch (typecode) {
            case 0: // 和值
            case 1: // 三同号通选
            case 2: // 三同号单选
            case 3: // 三不同号
            case 4: // 三连号通选
            case 5: // 二同号复选
            case 7: // 二不同号 标准投注
                // All single-area plays use area 0's indexes joined with commas.
                codes.append(getBallCode(primaryIdxs.get(0), typecode, 0, ","));
                break;

            case 6: // 二同号单选
                int len = primaryIdxs.size();
                for (int idx = 0; idx < len; idx++) {
                    // Each area's code is followed by |, and the trailing | is removed below,
                    // giving pair|single.
                    codes.append(getBallCode(primaryIdxs.get(idx), typecode, idx, null));
                    codes.append("|");
                }

                String temp = codes.toString();

                if (temp.endsWith("|"))
                    temp = temp.substring(0, temp.lastIndexOf("|"));

                codes.replace(0, codes.length(), temp);
                break;
        }

        // Codes without a case, such as 8 and 9, leave the code empty.
        info.setCode(typecode, codes.toString(), 1);

        return info;
    }

    @Override
    public List<Spanned> getGameAwardCode(int typecode, String ticketFormatDrawNumber) {

        List<Spanned> results = new ArrayList<Spanned>();
        // The draw is three comma-separated numbers such as "2,3,4"; the first result is that draw
        // in red with spaces, "2 3 4".
        String[] numbers = SplitUtil.split(ticketFormatDrawNumber, ",");
        int value = 0;

        results.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(ticketFormatDrawNumber, ",", " ")));

        // Codes 8, 9 and any others get only the draw line.
        switch (typecode) {
            case 0: // 和值
                try {
                    // Only a three-number draw is summed: "1,3,5" adds 和值:9. A parse failure is
                    // swallowed, leaving just the draw line.
                    if (numbers.length == 3) {
                        for (int idx = 0; idx < numbers.length; idx++) {
                            value += Integer.parseInt(numbers[idx].trim());
                        }
                        results.add(DisplayUtil.getRedSpanned("和值:" + value));
                    }
                } catch (Exception e) {
                }
                break;

            case 1: // 三同号通选
            case 2: // 三同号单选
            case 3: // 三不同号
            case 4: // 三连号通选
            case 5: // 二同号复选
            case 6: // 二同号单选
            case 7: // 二不同号
                try {
                    if (numbers.length == 3) {
                        long res = 0;
                        for (int i = 0; i < numbers.length; i++) {
                            // Each value sets its own bit, so repeats collapse: "5,5,2" sets bits
                            // 5 and 2, and the bit count is the number of distinct values.
                            res |= (1L << Integer.parseInt(numbers[i].trim()));
                        }
                        if (Long.bitCount(res) == 1) {
                            results.add(DisplayUtil.getRedSpanned("三同号"));
                        } else if (Long.bitCount(res) == 2) {
                            results.add(DisplayUtil.getRedSpanned("二同号 二不同号"));
                        } else if (Long.bitCount(res) == 3) {
                            // 判断三个号码是否连续
                            boolean bs = false;
                            // 14 is binary 1110, bits 1 to 3; shifts of 0 to 4 test the runs
                            // {1,2,3} through {5,6,7}, so "2,3,4" matches at shift 1 and adds 三连号.
                            long has = 14;
                            for (int idx = 0; idx < 5; idx++) {
                                long st = has << idx;
                                if ((st & res) == st) {
                                    bs = true;
                                    break;
                                }
                            }

                            String cc = "三不同号";
                            if (bs)
                                cc += " 三连号";

                            results.add(DisplayUtil.getRedSpanned(cc));
                        }
                    }

                } catch (Exception e) {
                }
                break;
        }
        return results;
    }

    private void parseXml(Xml mode) throws Exception {

        // The Xml is serialized to a UTF-8 string and read back through a pull parser.
        InputStream inputStream = IOUtil.getStringStream(mode.toXmlString("UTF-8"));
        XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = xmlPullParserFactory.newPullParser();

        parser.setInput(inputStream, "UTF-8");
        int eventType = parser.getEventType();
        KPMissBean miss = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {

            String nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    // Each <p> start tag is read into a KPMissBean by KPMissBean.getEntry; it is
                    // held in miss until the matching end tag appends it to allList.
                    if ("p".equals(nodeName)) {

                        miss = KPMissBean.getEntry(parser);

                        LogUtils.d("Volley", "miss.toString() : " + miss.toString());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("p".equals(nodeName)) {

                        allList.add(miss);
                    }
                    break;
            }

            eventType = parser.next();
        }

        // Only the last <p> entry feeds the boards; with no <p> the index is −1 and get throws,
        // which initGameBall catches, leaving the miss lists unset.
        KPMissBean k3 = allList.get(allList.size() - 1);
        m4List = setRed(k3.getM4List());
        m5List = setRed(k3.getM5List());
        m6List = setRed(k3.getM6List());
        m7List = setRed(k3.getM7List());
        m8List = setRed(k3.getM8List());
        m9List = setRed(k3.getM9List());
    }

    /**
     * Flags each entry whose getCuryl value parses above 50 with setMax(true), clears the flag
     * otherwise, and returns the same list; a value that does not parse as an integer throws,
     * stopping parseXml before the remaining lists are assigned.
     */
    private List<MissBean> setRed(List<MissBean> m) {
        for (MissBean m1 : m) {
            if (Integer.parseInt(m1.getCuryl()) > 50) {
                m1.setMax(true);
            } else {
                m1.setMax(false);
            }
        }
        return m;
    }

    /**
     * Yields 0 for any code string; bet counts in this class come from calculateCodeNum.
     */
    @Override
    protected int getCodeZhushu(String code) {
        return 0;
    }

    /**
     * Builds no boards; in this class only initGameBall(Xml, boolean) and initGameBall() call
     * putGameBall.
     */
    @Override
    protected void initGameBall(String mode, boolean showHot) {
    }

    /**
     * Also builds no boards; neither Xml argument is read.
     */
    @Override
    protected void initGameBall(Xml mode, Xml plan6, boolean showHot) {
    }

}
