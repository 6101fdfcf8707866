/*
 * Defines the six play types of a three-digit number lottery and turns a player's selection into
 * bet codes, note counts, price text, random picks and draw-result labels. The initGameBall
 * variants register the plays in a fixed order: direct, group three, group six, then their three
 * sum plays. Two of them can also attach miss data, parsed from JSON by parseMissBean or from XML
 * by parseXml into the list fields. translateCode, calculateCodeNum, getSelectedBallInfo,
 * getRandomListId and getRandomCode all switch on playType 0 to 5, and their case comments name
 * the plays in that same order. Note counts for the sum plays come from fixed tables indexed by
 * the selected ball index.
 */
package com.prirara.code;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.P3YiLouBean;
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
 * 排列3玩法种类
 */
public class P3GameCode extends AbstractCode {
	/**
	 * The same pair of drawables is passed to every area of every play.
	 */
	int[] redBallResId = {
	        R.drawable.ball_gray, R.drawable.ball_red };
	int shake_icon = R.drawable.shake_icon_on;
	int min = 0, max = 10;
	int zx_min_hz = 0, zx_max_hz = 28;
	int z3_min_hz = 1, z3_max_hz = 26;
	int z6_min_hz = 1, z6_max_hz = 26;
	
	int oneRowItemNums = 8;
	
	
	/**
	 * Note count per direct-sum index, looked up and added in calculateCodeNum and getRandomCode.
	 * The table is symmetric, its 28 entries total 1000, and only the first and last entries equal
	 * 1, which getSelectedBallInfo relies on when it checks a lone pick.
	 */
	int[] zxhz_value = { 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75,
	        75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1 };
	/**
	 * 26 entries, read the same way for the group-three sum play; z6hz_value holds identical
	 * values. The value 1 sits only at index 0 and index 25.
	 */
	int[] z3hz_value = { 1, 2, 2, 4, 5, 6, 8, 10, 11, 13, 14, 14, 15, 15, 14,
	        14, 13, 11, 10, 8, 6, 5, 4, 2, 2, 1 };
	int[] z6hz_value = { 1, 2, 2, 4, 5, 6, 8, 10, 11, 13, 14, 14, 15, 15, 14,
	        14, 13, 11, 10, 8, 6, 5, 4, 2, 2, 1 };
	
	/**
	 * Slices of missList set by parseXml and shown on the three digit areas of the direct play
	 * when miss data comes from XML; they stay null if parsing fails before the slicing.
	 */
	List<MissBean> baiweiMissList ,shiweiMissList,geweiMissList;
	/**
	 * Collects every parsed row and is never cleared, so a second parseXml call appends to the
	 * rows from the first.
	 */
	List<MissBean> missList = new ArrayList<>();
	
	
	/**
	 * Miss entries from JSON for all three digit positions in one list; the JSON variant of
	 * initGameBall splits it into entries 0-9, 10-19 and the rest.
	 */
	private ArrayList<MissBean> p3 = new ArrayList<MissBean>();// 复式
	// ------遗漏数据-----
	private ArrayList<MissBean> zxhz = new ArrayList<MissBean>();// 直选和值
	private ArrayList<MissBean> z3hz = new ArrayList<MissBean>();// 组3和值
	private ArrayList<MissBean> z6hz = new ArrayList<MissBean>();// 组六和值
	
	public P3GameCode(String gameId) {
		setGameId(gameId);
	}
	
	public P3GameCode(String gameId,Xml xml,boolean hasMiss) {
	    setGameId(gameId,xml,hasMiss);
	}
	
	/**
	 * The JSON variant always turns miss display on.
	 */
	public P3GameCode(String gameId,String jsonYilou) {
		setGameId(gameId,jsonYilou,true);
	}

	
	/**
	 * Builds the plays with miss data from JSON. p3 must hold at least 20 entries or the subList
	 * calls throw, and the three slices are views on p3. Only the direct play and the three sum
	 * plays receive isShowMiss and a miss list; group three and group six always pass false.
	 */
	@Override
    protected void initGameBall(String jsonYilou,boolean isShowMiss) {
	    
	    Gson gson = new Gson();
        P3YiLouBean p3Bean = gson.fromJson(jsonYilou, P3YiLouBean.class);
        
        // Must run first, because it fills p3 and the sum lists that are sliced and handed to the
        // areas below.
        parseMissBean(p3Bean);
        
        AreaNum[] area = new AreaNum[3];
        area[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,shake_icon ,isShowMiss,p3.subList(0,10));
        area[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw,-1, isShowMiss,p3.subList(10,20));
        area[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw,-1,isShowMiss,p3.subList(20,p3.size()));
        GameBall zxball = new GameBall(area, "直选", null, R.string.fc3d_zx_title,true);
        putGameBall(zxball);
        
        AreaNum[] z3Area = new AreaNum[2];
        z3Area[0] = new AreaNum("不同号", max, oneRowItemNums, 1,
                max, redBallResId, 0, min, false, -1,
                R.string.fc3d_z3_nosame,shake_icon,false);
        z3Area[1] = new AreaNum("同号", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_z3_same,-1,false);
        GameBall z3ball = new GameBall(z3Area, "组三", null, R.string.fc3d_z3_title,
                true);
        putGameBall(z3ball);
        
        AreaNum[] z6Area = new AreaNum[1];
        z6Area[0] = new AreaNum("组六", max, oneRowItemNums, 1,
                8, redBallResId, 0, 0, false, -1,
                R.string.fc3d_z6_bh,shake_icon,false);
        GameBall z6ball = new GameBall(z6Area, "组六", null, -1, true);
        putGameBall(z6ball);
        
        AreaNum[] zxhzArea = new AreaNum[1];
        zxhzArea[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums,
                1, zx_max_hz, redBallResId,
                0, min, false, -1, R.string.fc3d_zxhz_title,shake_icon ,isShowMiss,zxhz);
        GameBall zxhzball = new GameBall(zxhzArea, "直选和值", null, -1,true);
        putGameBall(zxhzball);
        
        AreaNum[] z3hzArea = new AreaNum[1];
        z3hzArea[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums,
                1, z3_max_hz, redBallResId,
                0, z3_min_hz, false, -1,
                R.string.fc3d_z3hz_title,shake_icon ,isShowMiss,z3hz);
        GameBall z3hzball = new GameBall(z3hzArea, "组三和值", null, -1, true);
        putGameBall(z3hzball);
        
        AreaNum[] z6hzArea = new AreaNum[1];
        z6hzArea[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums,
                1, z6_max_hz, redBallResId,
                0, z6_min_hz, false, -1,
                R.string.fc3d_z6hz_title,shake_icon ,isShowMiss,z6hz);
        GameBall z6hzball = new GameBall(z6hzArea, "组六和值", null, -1, true);
        putGameBall(z6hzball);
    }

	/**
	 * Builds the plays with miss data from XML, for the direct play only; the three sum plays pass
	 * false and no list here. A parse failure is printed and ignored, so the areas are still
	 * built, possibly with null miss lists.
	 */
	@Override
    protected void initGameBall(Xml xml, boolean isShowMiss) {
        // 初始化遗漏数据
        try {
            parseXml(xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AreaNum[] area = new AreaNum[3];
        area[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,shake_icon ,isShowMiss,baiweiMissList);
        area[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw,-1, isShowMiss,shiweiMissList);
        area[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw,-1,isShowMiss,geweiMissList);
        GameBall zxball = new GameBall(area, "直选", null, R.string.fc3d_zx_title,true);
        putGameBall(zxball);

        AreaNum[] z3Area = new AreaNum[2];
        z3Area[0] = new AreaNum("不同号", max, oneRowItemNums, 1,
                max, redBallResId, 0, min, false, -1,
                R.string.fc3d_z3_nosame,shake_icon,false);
        z3Area[1] = new AreaNum("同号", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_z3_same,-1,false);
        GameBall z3ball = new GameBall(z3Area, "组三", null, R.string.fc3d_z3_title,
                true);
        putGameBall(z3ball);

        AreaNum[] z6Area = new AreaNum[1];
        z6Area[0] = new AreaNum("组六", max, oneRowItemNums, 1,
                8, redBallResId, 0, 0, false, -1,
                R.string.fc3d_z6_bh,shake_icon,false);
        GameBall z6ball = new GameBall(z6Area, "组六", null, -1, true);
        putGameBall(z6ball);

        AreaNum[] zxhzArea = new AreaNum[1];
        zxhzArea[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums,
                1, zx_max_hz, redBallResId,
                0, min, false, -1, R.string.fc3d_zxhz_title,shake_icon,false);
        GameBall zxhzball = new GameBall(zxhzArea, "直选和值", null, -1, true);
        putGameBall(zxhzball);

        AreaNum[] z3hzArea = new AreaNum[1];
        z3hzArea[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums,
                1, z3_max_hz, redBallResId,
                0, z3_min_hz, false, -1, R.string.fc3d_z3hz_title,shake_icon,false);
        GameBall z3hzball = new GameBall(z3hzArea, "组三和值", null, -1, true);
        putGameBall(z3hzball);

        AreaNum[] z6hzArea = new AreaNum[1];
        z6hzArea[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums,
                1, z6_max_hz, redBallResId,
                0, z6_min_hz, false, -1, R.string.fc3d_z6hz_title,shake_icon,false);
        GameBall z6hzball = new GameBall(z6hzArea, "组六和值", null, -1, true);
        putGameBall(z6hzball);
    }

    /**
     * Builds the plays with no miss data. Unlike the other variants, the group-three and group-six
     * sum areas pass -1 where shake_icon is passed elsewhere.
     */
    @Override
    protected void initGameBall() {
        AreaNum[] area = new AreaNum[3];
        area[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,shake_icon ,false);
        area[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw,-1, false);
        area[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw,-1,false);
        GameBall zxball = new GameBall(area, "直选", null, R.string.fc3d_zx_title,true);
        putGameBall(zxball);
        
        AreaNum[] z3Area = new AreaNum[2];
        z3Area[0] = new AreaNum("不同号", max, oneRowItemNums, 1,
                max, redBallResId, 0, min, false, -1,
                R.string.fc3d_z3_nosame,shake_icon,false);
        z3Area[1] = new AreaNum("同号", max, oneRowItemNums, 1, max,
                redBallResId, 0, min, false, -1, R.string.fc3d_z3_same,-1,false);
        GameBall z3ball = new GameBall(z3Area, "组三", null, R.string.fc3d_z3_title,
                true);
        putGameBall(z3ball);
        
        AreaNum[] z6Area = new AreaNum[1];
        z6Area[0] = new AreaNum("组六", max, oneRowItemNums, 1,
                8, redBallResId, 0, 0, false, -1,
                R.string.fc3d_z6_bh,shake_icon,false);
        GameBall z6ball = new GameBall(z6Area, "组六", null, -1, true);
        putGameBall(z6ball);
        
        AreaNum[] zxhzArea = new AreaNum[1];
        zxhzArea[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums,
                1, zx_max_hz, redBallResId,
                0, min, false, -1, R.string.fc3d_zxhz_title,shake_icon,false);
        GameBall zxhzball = new GameBall(zxhzArea, "直选和值", null, -1,true);
        putGameBall(zxhzball);
        
        AreaNum[] z3hzArea = new AreaNum[1];
        z3hzArea[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums,
                1, z3_max_hz, redBallResId,
                0, z3_min_hz, false, -1,
                R.string.fc3d_z3hz_title,-1,false);
        GameBall z3hzball = new GameBall(z3hzArea, "组三和值", null, -1, true);
        putGameBall(z3hzball);
        
        AreaNum[] z6hzArea = new AreaNum[1];
        z6hzArea[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums,
                1, z6_max_hz, redBallResId,
                0, z6_min_hz, false, -1,
                R.string.fc3d_z6hz_title,-1,false);
        GameBall z6hzball = new GameBall(z6hzArea, "组六和值", null, -1, true);
        putGameBall(z6hzball);
    }
    
	/**
	 * Turns the current selection of one play into bet codes; an unknown playType yields an empty
	 * list.
	 */
	@Override
	public List<CastCode> translateCode(int playType) {
		List<CastCode> codeList = new ArrayList<CastCode>();
		switch (playType) {
			case 0: // 直选
				CastCode code = initCastCode();
				StringBuilder codeBuffer = new StringBuilder();
				// Areas are joined with commas while numbers within an area use the empty
				// separator passed in, so the whole direct selection is one code carrying the
				// product count from calculateCodeNum.
				codeBuffer.append(getSelectCode(playType, 0, "")).append(",").append(
				        getSelectCode(playType, 1, "")).append(",").append(getSelectCode(playType, 2, ""));
				code.setCode(playType, codeBuffer.toString(),
				        calculateCodeNum(playType));
				codeList.add(code);
				break;
			case 1: // 组三
				// Group three is expanded into single-note codes "d,s,s", one per pair of
				// different not-same and same numbers. For not-same {1,2} and same {2,3} the pairs
				// (1,2), (1,3) and (2,3) give three codes and (2,2) is skipped, matching the count
				// from calculateCodeNum.
				List<String> numsDanList = getSelectCode(playType, 0);
				List<String> numsShuangList = getSelectCode(playType, 1);
				for (String num1 : numsDanList) {
					for (String num2 : numsShuangList) {
						if (!num1.equals(num2)) {
							CastCode castCode = initCastCode();
							StringBuilder builder = new StringBuilder();
							builder.append(num1).append(",").append(num2).append(",")
							        .append(num2);
							castCode.setCode(playType, builder.toString(), 1);
							codeList.add(castCode);
						}
					}
				}
				numsDanList.clear();
				numsShuangList.clear();
				break;
			case 2: // 组六
				// Group six and the sum plays send the comma-joined selection as one code whose
				// count comes from calculateCodeNum.
				CastCode castCode = initCastCode();
				castCode
				        .setCode(playType, getSelectCode(playType, 0, ","),
				                calculateCodeNum(playType));
				codeList.add(castCode);
				break;
			case 3: // 直选和值
				CastCode code2 = initCastCode();
				code2.setCode(playType, getSelectCode(playType, 0, ","),
				        calculateCodeNum(playType));
				codeList.add(code2);
				break;
			case 4: // 组三和值
				CastCode code3 = initCastCode();
				code3.setCode(playType, getSelectCode(playType, 0, ","),
				        calculateCodeNum(playType));
				codeList.add(code3);
				break;
			case 5: // 组六和值
				CastCode code6 = initCastCode();
				code6.setCode(playType, getSelectCode(playType, 0, ","),
				        calculateCodeNum(playType));
				codeList.add(code6);
				break;
			default:
				break;
		}

		return codeList;
	}

	/**
	 * Counts notes for the current selection; an unknown play type gives 0.
	 */
	@Override
	public int calculateCodeNum(int playType) {
		int num = 0;
		switch (playType) {
			case 0:
				int count1 = getBallSelectedNum(playType, 0);
				int count2 = getBallSelectedNum(playType, 1);
				int count3 = getBallSelectedNum(playType, 2);
				// Every combination of one digit per position is a note, so 2, 3 and 1 selections
				// give 6.
				num = count1 * count2 * count3;
				break;
			case 1:
				List<Integer> danList = getBallSelectedIndex(playType, 0);
				List<Integer> shuangList = getBallSelectedIndex(playType, 1);
				// Both lists must be non-empty; otherwise num stays 0.
				if (danList != null && danList.size() > 0 && shuangList != null
				        && shuangList.size() > 0) {
					long dan = MathUtil.convertLong(danList);
					long shuang = MathUtil.convertLong(shuangList);
					// 不同号与同号相同的组合无效，需扣除
					num = Long.bitCount(dan) * Long.bitCount(shuang)
					        - Long.bitCount(dan & shuang);
					danList.clear();
					shuangList.clear();
				}
				break;
			case 2:
				int count = getBallSelectedNum(playType, 0);
				// Any three of the selected numbers form one note, so 4 selections give C(4,3) = 4
				// and 3 give 1.
				num = (int) MathUtil.combine(count, 3);
				break;
			case 3:

				List<Integer> zxHzIndexList = getBallSelectedIndex(playType, 0);
				// Each selected index adds its table entry, so indices 0 and 1 give 1 + 3 = 4; an
				// index outside 0..27 would throw.
				for (Integer v : zxHzIndexList) {
					num += zxhz_value[v];
				}
				break;
			case 4:
				List<Integer> z3HzIndexList = getBallSelectedIndex(playType, 0);
				// Same summing over the 26-entry group table: indices 2 and 3 give 2 + 4 = 6.
				for (Integer v : z3HzIndexList) {
					num += z3hz_value[v];
				}
				break;
			case 5:
				List<Integer> z6HzIndexList = getBallSelectedIndex(playType, 0);
				for (Integer v : z6HzIndexList) {
					num += z6hz_value[v];
				}
				break;
		}
		return num;
	}

	/**
	 * Always returns 0 whatever the code.
	 */
	@Override
    protected int getCodeZhushu(String code) {
        return 0;
    }
	/**
	 * Builds the status text for a play: the first unmet requirement as a prompt, otherwise the
	 * note count and a price of 2 per note, so 3 notes give "共3注,共6元".
	 */
	@Override
	public String getSelectedBallInfo(int playType) {
		String info = "";
		switch (playType) {
			case 0:
				int count1 = getBallSelectedNum(playType, 0);
				int count2 = getBallSelectedNum(playType, 1);
				int count3 = getBallSelectedNum(playType, 2);
				if (count1 < 1) {
					info = "百位至少选择1个号码";
				} else if (count2 < 1) {
					info = "十位至少选择1个号码";
				} else if (count3 < 1) {
					info = "个位至少选择1个号码";
				} else {
					int num = calculateCodeNum(playType);
					info = "共" + num + "注,共" + num * 2 + "元";
				}

				break;
			case 1:
				int countDan = getBallSelectedNum(playType, 0);
				int countShuang = getBallSelectedNum(playType, 1);
				if (countDan < 1) {
					info = "不同号至少选择1个号码";
				} else if (countShuang < 1) {
					info = "同号至少选择1个号码";
				} else {
					int num = calculateCodeNum(playType);
					// A count of 0 means every not-same number was also picked as the same number,
					// so no pair is valid.
					if (num > 0) {
						info = "共" + num + "注,共" + num * 2 + "元";
					} else {
						info = "非有效号码,不同号号码与同号号码不能相同";
					}
				}

				break;
			case 2:
				int count = getBallSelectedNum(playType, 0);
				if (count < 3) {
					info = "请至少选择3个号码(组六)";
				} else {
					int num = calculateCodeNum(playType);
					info = "共" + num + "注,共" + num * 2 + "元";
				}
				break;
			case 3:
				int count_zxhz = getBallSelectedNum(playType, 0);
				if (count_zxhz < 1) {
					info = "请至少选择1个号码(直选和值)";
				} else if (count_zxhz == 1) {
					int num = calculateCodeNum(playType);
					if (num == 1) {
						info = "不能只单选0或只单选27进行投注，请修改您的投注号码";
					} else {
						info = "共" + num + "注,共" + num * 2 + "元";
					}

				} else {
					int num = calculateCodeNum(playType);
					info = "共" + num + "注,共" + num * 2 + "元";
				}
				break;
			case 4:
				int count_z3hz = getBallSelectedNum(playType, 0);
				if (count_z3hz < 1) {
					info = "请至少选择1个号码(组三和值)";
				} else if (count_z3hz == 1) {
					int num = calculateCodeNum(playType);
					if (num == 1) {
						info = "不能只单选1或只单选26进行投注，请修改您的投注号码";
					} else {
						info = "共" + num + "注,共" + num * 2 + "元";
					}

				} else {
					int num = calculateCodeNum(playType);
					info = "共" + num + "注,共" + num * 2 + "元";
				}
				break;
			case 5:
				int count_z6hz = getBallSelectedNum(playType, 0);
				if (count_z6hz < 1) {
					info = "请至少选择1个号码(组六和值)";
				} else if (count_z6hz == 1) {
					int num = calculateCodeNum(playType);
					if (num == 1) {
						info = "不能只单选1或只单选26进行投注，请修改您的投注号码";
					} else {
						info = "共" + num + "注,共" + num * 2 + "元";
					}

				} else {
					int num = calculateCodeNum(playType);
					info = "共" + num + "注,共" + num * 2 + "元";
				}
				break;
		}
		return info;
	}
	
	/**
	 * Draws random ball indices for each area of a play; getRandomCode turns them into a code.
	 */
	@Override
	public List<List<Integer>> getRandomListId(int playType) {
		List<List<Integer>> listId = new ArrayList<List<Integer>>();
		switch (playType) {
			case 0:
				listId.add(MathUtil.getRandomNum(0, 9, 1));
				listId.add(MathUtil.getRandomNum(0, 9, 1));
				listId.add(MathUtil.getRandomNum(0, 9, 1));
				break;
			case 1:
				// Two candidates are drawn for the same number so that, when the first equals the
				// not-same pick, the second is used instead; the result keeps one same number.
				List<Integer> dan = MathUtil.getRandomNum(0, 9, 1);
				List<Integer> shuang = MathUtil.getRandomNum(0, 9, 2);
				List<Integer> shuang_result = new ArrayList<Integer>();
				if (dan.get(0) == shuang.get(0)) {
					shuang_result.add(shuang.get(1));
				} else {
					shuang_result.add(shuang.get(0));
				}
				listId.add(dan);
				listId.add(shuang_result);
				break;
			case 2:
				listId.add(MathUtil.getRandomNum(0, 9, 3));
				break;
			case 3:
				// Sum plays draw from 1 to 25 (direct) or 1 to 24 (group), which keeps clear of
				// index 0 and the last index, the entries equal to 1 that getSelectedBallInfo
				// refuses as lone picks.
				listId.add(MathUtil.getRandomNum(1, 25, 1));
				break;
			case 4:
				listId.add(MathUtil.getRandomNum(1, 24, 1));
				break;
			case 5:
                listId.add(MathUtil.getRandomNum(1, 24, 1));
                break;
		}
		return listId;
	}
	/**
	 * Builds one random bet. The drawn indices are turned into ball codes and joined like a manual
	 * pick, and the note count is 1 except for the sum plays.
	 */
	@Override
	public CastCode getRandomCode(int playType) {
		CastCode code = initCastCode();
		List<List<Integer>> numList = getRandomListId(playType);
		String num = "";
		int zhushu = 1;
		switch (playType) {
			case 0:
			case 3:
			case 4:
			case 5:
				StringBuffer buffer = new StringBuffer();
				int size = numList.size();
				for (int i = 0; i < size; i++) {
					List<Integer> ss = numList.get(i);
					String s = getBallCode(ss, playType, i, null);
					buffer.append(s);
					buffer.append(",");
				}
				num = buffer.toString();
				// Each area's code is followed by a comma, so the last comma is removed; the three
				// direct areas give "a,b,c".
				if (num.endsWith(",")) {
					num = num.substring(0, num.lastIndexOf(","));
				}

				break;
			case 1:
				List<Integer> dan = numList.get(0);
				List<Integer> shuang = numList.get(1);
				// The same number is written twice to form the pair, giving "d,s,s" as in
				// translateCode.
				num = new StringBuffer().append(getBallCode(dan, playType, 0, null)).append(",")
				        .append(getBallCode(shuang, playType, 1, null)).append(",")
				        .append(getBallCode(shuang, playType, 1, null)).toString();
				break;
			case 2:
				List<Integer> zliu = numList.get(0);
				num = getBallCode(zliu, playType, 0, ",");
				break;
		}
		// A sum play's count is the table entry for the drawn index, so direct-sum index 3 gives
		// 10 notes. Other plays keep 1, which holds for one digit per position, one pair, or three
		// group-six numbers.
		switch (playType) {
			case 3:
				int zxhz = numList.get(0).get(0);
				zhushu = zxhz_value[zxhz];
				break;
			case 4:
				int z3hz = numList.get(0).get(0);
				zhushu = z3hz_value[z3hz];
				break;
			case 5:
				int z6hz = numList.get(0).get(0);
				zhushu = z6hz_value[z6hz];
				break;
		}
		code.setCode(playType, num, zhushu);
		return code;
	}
	
	/**
	 * Returns display lines for a drawn result. The first line is the numbers in red with spaces
	 * in place of commas; plays 1 to 5 then get a form label, while play 0 and other types get
	 * only the first line.
	 */
	@Override
	public List<Spanned> getGameAwardCode(int playType, String awardCode) {
		List<Spanned> awardList = new ArrayList<Spanned>();
		String[] numbers = SplitUtil.split(awardCode, ",");
		awardList.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(
		        awardCode, ",", " ")));

		switch (playType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				try {
					long data = 0;
					int sum = 0;
					int count = numbers.length;
					// Each number is added to the sum and sets its bit, so repeated numbers share
					// a bit: "1,1,5" sets bits 1 and 5, and a bit count of 2 yields 组三.
					for (int i = 0; i < count; i++) {
						int n = Integer.parseInt(numbers[i].trim());
						sum += n;
						data |= 1L << n;
					}
					// 不同数字的个数决定开奖号码形态
					int bit = Long.bitCount(data);
					StringBuffer sBuffer = new StringBuffer();
					if (bit == 1) {
						sBuffer.append("豹子号");
					} else if (bit == 2) {
						sBuffer.append("组三");
					} else {
						sBuffer.append("组六");
					}
					if (playType > 5) {
						sBuffer.append(" 和值:" + sum);
					}
					// The label is blue when the result's form matches the play, pair form for
					// group three and three distinct numbers for group six; otherwise it is plain
					// text via Html.fromHtml. Sum plays always use blue.
					if (playType == 1) {
						if (bit == 2) {
							awardList.add(DisplayUtil.getBlueSpanned(sBuffer
							        .toString()));
						} else {
							awardList.add(Html.fromHtml(sBuffer.toString()));
						}
					} else if (playType == 2) {
						if (bit == 3) {
							awardList.add(DisplayUtil.getBlueSpanned(sBuffer
							        .toString()));
						} else {
							awardList.add(Html.fromHtml(sBuffer.toString()));
						}
					} else {
						awardList.add(DisplayUtil.getBlueSpanned(sBuffer
						        .toString()));
					}
				} catch (Exception e) {
					// 开奖号码格式不正确时只显示号码
				}
				break;
		}
		return awardList;
	}
	
	/**
	 * Reads miss rows from the XML and slices them for the three digit areas. It needs at least 20
	 * rows, or subList throws and the caller's catch leaves the slices unset.
	 */
	private void parseXml(Xml xml) throws Exception {
        InputStream is = IOUtil.getStringStream(xml.toXmlString("UTF-8"));
        // 缺省分析工具来分析XML文件
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(is, "UTF-8");
        MissBean entity = null;
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            String nodeName = parser.getName();
            LogUtils.d("bet", "nodeName : " + nodeName);
            LogUtils.d("bet", "eventType : " + type);
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // A fresh bean is made for each start tag and replaced by the parsed entity
                    // for row elements. This case has no break and falls into the TEXT case's
                    // break, which has no further effect.
                    entity = new MissBean();
                    if ("row".equals(nodeName)) {
                        entity = MissBean.getEntity(parser);
                    }
                case XmlPullParser.TEXT:
                    break;
                case XmlPullParser.END_TAG:
                    if ("row".equals(nodeName)) {
                        missList.add(entity);
                    }

                    break;
            }

            // Advancing at the end of the loop means the START_DOCUMENT event is seen once before
            // any tag.
            type = parser.next(); // 切换到下一个元素，进行别的分析
        }

        // The first ten rows go to hundreds, the next ten to tens and the last ten to units. With
        // exactly 30 rows the slices are disjoint; with 25 the units slice starts at row 15 and
        // overlaps the tens.
        baiweiMissList = missList.subList(0,10);
        shiweiMissList = missList.subList(10,20);
        geweiMissList = missList.subList(missList.size() - 10, missList.size());
        
        MissBean.getMaxCode(baiweiMissList);
        MissBean.getMaxCode(shiweiMissList);
        MissBean.getMaxCode(geweiMissList);
    }
	
	/**
	 * Wraps each JSON miss string in a MissBean and appends it to p3 and the three sum lists. All
	 * four lists from the bean must be non-null or the loops throw, and repeated calls append
	 * rather than replace.
	 */
	private void parseMissBean(P3YiLouBean p3Bean) {
		List<String> fs_red = p3Bean.getFs_red();
		List<String> zx_hz = p3Bean.getZx_hz();
		List<String> z3_hz = p3Bean.getZ3_hz();
		List<String> z6_hz = p3Bean.getZ6_hz();
		for (String s : fs_red) {
			p3.add(new MissBean("53", s));
		}
		MissBean.getMaxNum(p3);
		for (String s : zx_hz) {
			zxhz.add(new MissBean("53", s));
		}
		MissBean.getMaxNum(zxhz);
		for (String s : z3_hz) {
			z3hz.add(new MissBean("53", s));
		}
		MissBean.getMaxNum(z3hz);

        for (String s : z6_hz) {
            z6hz.add(new MissBean("53", s));
        }
        // 组六和值遗漏数据不足时补0
        if (z6hz.size() < 26) {
            int size = z6hz.size();
            for (int i = size; i <= 26; i++) {
                z6hz.add(new MissBean("53", String.valueOf(0)));  
            }            
        }
        MissBean.getMaxNum(z6hz);
	}

	/**
	 * Does nothing for this game.
	 */
	@Override
	protected void initGameBall(Xml xml, Xml xml1, boolean isShowMiss) {}
	
}
