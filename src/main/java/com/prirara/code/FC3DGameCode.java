/*
 * Builds the selection areas for six 福彩3D play types, counts how many bets a selection makes,
 * turns selections and random picks into bet codes, and labels a drawn result. The three
 * initGameBall variants register the same six GameBall groups in the same order, which matches
 * play types 0 to 5 in the class comment. They differ only in where the miss data comes from:
 * parseMissBean fills it from JSON and parseXml fills it from XML, and each runs before the areas
 * that use its lists are built. translateCode, getSelectedBallInfo and getRandomCode all rely on
 * calculateCodeNum or on the sum tables for the bet count that goes into each CastCode.
 */
package com.prirara.code;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.FC3DYiLouBean;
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
 * 福彩3D 投注码
 *
 *玩法说明
 * 0 直选
 * 1 组三
 * 2 组六
 * 3 直选和
 * 4 组三和值
 * 5 组六和值
 */
public class FC3DGameCode extends AbstractCode {

	/**
	 * Two drawable ids handed to every area built here.
	 */
	int[] redBallResId ={R.drawable.ball_gray, R.drawable.ball_red};

	/**
	 * Passed only to the first area of each GameBall; the other areas get -1 in that position.
	 */
	int shake_icon = R.drawable.shake_icon_on;

	/******每个球的最小值***********/
	int min = 0;

	/**
	 * Used for both the area size and its upper selection argument in every digit area.
	 */
	int max = 10;

	/**
	 * The sum play types each pair a min/max value with a table of the same length: zxhz_value has
	 * 28 entries, z3hz_value has 26 and z6hz_value has 22.
	 */
	int zx_min_hz = 0;
	/**直选和值总为**/
	int zx_max_hz = 28;

	int z3_min_hz = 1;

	int z3_max_hz = 26;

	int z6_min_hz = 3;

	int z6_max_hz = 22;




	/**
	 * Passed unchanged to every AreaNum this class creates.
	 */
	int oneRowItemNums = 8;

	/**
	 * calculateCodeNum and getRandomCode read this table at a selected index and add that entry to
	 * the bet count. For example, picking indices 0 and 13 gives 1 + 75 = 76 bets. Any index used
	 * must be below 28, or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	int[] zxhz_value = { 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75,
			75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1 };

	/**
	 * Lookup for the 组三和值 play type, indexed the same way; valid indices run 0 to 25.
	 */
	int[] z3hz_value = { 1, 2, 1, 3, 3, 3, 4, 5, 4, 5, 5, 4, 5, 5, 4, 5, 5, 4,
			5, 4, 3, 3, 3, 1, 2, 1 };

	/**
	 * Lookup for the 组六和值 play type; valid indices run 0 to 21.
	 */
	int[] z6hz_value = { 1, 1, 2, 3, 4, 5, 7, 8, 9, 10, 10, 10, 10, 9, 8, 7,
			5, 4, 3, 2, 1, 1 };

	/**
	 * parseXml appends one MissBean per row element here and never empties it, so rows from later
	 * calls are added after earlier ones.
	 */
	List<MissBean> missList = new ArrayList<MissBean>();
	//百位
	List<MissBean> baiweiMissList;
	/**
	 * This list and the other two position lists are subList views of missList, so they show
	 * whatever missList holds.
	 */
	List<MissBean> shiweiMissList;
	List<MissBean> geweiMissList ;

	/**
	 * JSON miss data for the three digit positions in one list. initGameBall splits it into
	 * entries 0–9, 10–19 and 20 to the end.
	 */
	private ArrayList<MissBean> fc ;
	/**
	 * These three lists are attached whole to the 直选和值, 组三和值 and 组六和值 areas by the JSON
	 * initGameBall.
	 */
	private ArrayList<MissBean> zxhz ;
	private ArrayList<MissBean> z3hz;
	private ArrayList<MissBean> z6hz;

	{
		// Instance initializers run before any constructor body, so these lists already exist when
		// a constructor calls setGameId.
		fc =  new ArrayList<MissBean>();
		zxhz = new ArrayList<MissBean> ();
		z3hz = new ArrayList<MissBean> ();
		z6hz = new ArrayList<MissBean> ();
	}

	/**
	 * Builds the areas without miss data, through whichever initGameBall overload setGameId
	 * selects.
	 */
	public FC3DGameCode(String gameId) {
		setGameId(gameId);
	}

	public FC3DGameCode(String gameId, Xml xml, boolean isShowArea) {
		setGameId(gameId, xml, isShowArea);
	}

	/**
	 * Always passes true for isShowArea with JSON miss data.
	 */
	public FC3DGameCode(String gameId, String jsonString) {
		setGameId(gameId, jsonString, true);
	}


	@Override
	protected void initGameBall(String jsonString, boolean isShowArea) {
		// parseMissBean fills fc and the three sum lists, and it must run before the areas below
		// read them.
		FC3DYiLouBean yiLouBean = new Gson().fromJson(jsonString, FC3DYiLouBean.class);
		parseMissBean(yiLouBean);
		AreaNum[] ball = new AreaNum[3];
		// With miss data, fc needs at least 20 entries. With fewer, subList(10, 20) throws
		// IndexOutOfBoundsException.
		if(fc.size()>0){
			ball[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,
					shake_icon,isShowArea,fc.subList(0, 10));
			ball[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1,isShowArea,fc.subList(10, 20));
			ball[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1,isShowArea,fc.subList(20, fc.size()));
		}else{
			// Without miss data, the digit areas are built with the shorter constructor and false
			// in place of isShowArea.
			ball[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,
					shake_icon,false);
			ball[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1,false);
			ball[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
					redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1,false);
		}

		putGameBall(new GameBall(ball, "直选", null, R.string.fc3d_zx_title, true));

		// The two 组三 areas never receive miss data in any of the three builders.
		AreaNum[] ball1 = new AreaNum[2];
		ball1[0] = new AreaNum("不同号", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_z3_nosame,
				shake_icon,false);
		ball1[1] = new AreaNum("同号", max, oneRowItemNums, 1, max, redBallResId,
				0, min, false, -1, R.string.fc3d_z3_same, -1,false);
		putGameBall(new GameBall(ball1, "组三", null, R.string.fc3d_z3_title, true));

		AreaNum[] ball2 = new AreaNum[1];
		ball2[0] = new AreaNum("组六", max, oneRowItemNums, 1, 8, redBallResId, 0,
				0, false, -1, R.string.fc3d_z6_bh, shake_icon,false);
		putGameBall(new GameBall(ball2, "组六", null,  -1, true));

		AreaNum[] zuxs = new AreaNum[1];
		// Unlike the digit areas, the three sum areas get their list even when it is empty,
		// together with the caller's isShowArea.
		zuxs[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums, 1, zx_max_hz,
				redBallResId, 0, min, false, -1, R.string.fc3d_zxhz_title, shake_icon,isShowArea,zxhz);
		putGameBall(new GameBall(zuxs, "直选和值", null, -1, true));


		AreaNum[] z6hz = new AreaNum[1];
		z6hz[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums, 1, z3_max_hz,
				redBallResId, 0, z3_min_hz, false, -1, R.string.fc3d_z3hz_title, shake_icon,isShowArea,this.z3hz);
		putGameBall(new GameBall(z6hz, "组三和值", null, -1, true));

		AreaNum[] z6hz2 = new AreaNum[1];
		z6hz2[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums, 1, z6_max_hz,
				redBallResId, 0, z6_min_hz, false, -1, R.string.fc3d_z6hz_title, shake_icon,isShowArea,this.z6hz);
		putGameBall(new GameBall(z6hz2, "组六和值", null, -1, true));

	}

	@Override
	protected void initGameBall(Xml xml, boolean isShowArea) {
		// A parse failure is only printed. The position lists then keep their earlier values,
		// which are null on the first call, and the areas are still built.
		try {
			parseXml(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AreaNum[] ball = new AreaNum[3];
		ball[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,
				shake_icon,isShowArea,baiweiMissList);
		ball[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1,isShowArea,shiweiMissList);
		ball[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1,isShowArea,geweiMissList);

		putGameBall(new GameBall(ball, "直选", null, R.string.fc3d_zx_title, true));

		AreaNum[] ball1 = new AreaNum[2];
		ball1[0] = new AreaNum("不同号", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_z3_nosame,
				shake_icon,false);
		ball1[1] = new AreaNum("同号", max, oneRowItemNums, 1, max, redBallResId,
				0, min, false, -1, R.string.fc3d_z3_same, -1,false);
		putGameBall(new GameBall(ball1, "组三", null, R.string.fc3d_z3_title, true));

		AreaNum[] ball2 = new AreaNum[1];
		ball2[0] = new AreaNum("组六", max, oneRowItemNums, 1, 8, redBallResId, 0,
				0, false, -1, R.string.fc3d_z6_bh, shake_icon,false);
		putGameBall(new GameBall(ball2, "组六", null,  -1, true));

		AreaNum[] zuxs = new AreaNum[1];
		zuxs[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums, 1, zx_max_hz,
				redBallResId, 0, min, false, -1, R.string.fc3d_zxhz_title, shake_icon,false);
		putGameBall(new GameBall(zuxs, "直选和值", null, -1, true));


		AreaNum[] z6hz = new AreaNum[1];
		z6hz[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums, 1, z3_max_hz,
				redBallResId, 0, z3_min_hz, false, -1, R.string.fc3d_z3hz_title, shake_icon,false);
		putGameBall(new GameBall(z6hz, "组三和值", null, -1, true));

		AreaNum[] z6hz2 = new AreaNum[1];
		z6hz2[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums, 1, z6_max_hz,
				redBallResId, 0, z6_min_hz, false, -1, R.string.fc3d_z6hz_title, shake_icon,false);
		putGameBall(new GameBall(z6hz2, "组六和值", null, -1, true));

	}

	@Override
	protected void initGameBall() {
		// Plain build with no miss data; each area gets false for the show flag.
		AreaNum[] ball = new AreaNum[3];
		ball[0] = new AreaNum("百位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw,
				shake_icon,false);
		ball[1] = new AreaNum("十位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1,false);
		ball[2] = new AreaNum("个位", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1,false);

		putGameBall(new GameBall(ball, "直选", null, R.string.fc3d_zx_title, true));

		AreaNum[] ball1 = new AreaNum[2];
		ball1[0] = new AreaNum("不同号", max, oneRowItemNums, 1, max,
				redBallResId, 0, min, false, -1, R.string.fc3d_z3_nosame,
				shake_icon,false);
		ball1[1] = new AreaNum("同号", max, oneRowItemNums, 1, max, redBallResId,
				0, min, false, -1, R.string.fc3d_z3_same, -1,false);
		putGameBall(new GameBall(ball1, "组三", null, R.string.fc3d_z3_title, true));

		AreaNum[] ball2 = new AreaNum[1];
		ball2[0] = new AreaNum("组六", max, oneRowItemNums, 1, 8, redBallResId, 0,
				0, false, -1, R.string.fc3d_z6_bh, shake_icon,false);
		putGameBall(new GameBall(ball2, "组六", null,  -1, true));

		AreaNum[] zuxs = new AreaNum[1];
		zuxs[0] = new AreaNum("直选和值", zx_max_hz, oneRowItemNums, 1, zx_max_hz,
				redBallResId, 0, min, false, -1, R.string.fc3d_zxhz_title, shake_icon,false);
		putGameBall(new GameBall(zuxs, "直选和值", null, -1, true));


		AreaNum[] z6hz = new AreaNum[1];
		z6hz[0] = new AreaNum("组三和值", z3_max_hz, oneRowItemNums, 1, z3_max_hz,
				redBallResId, 0, z3_min_hz, false, -1, R.string.fc3d_z3hz_title, shake_icon,false);
		putGameBall(new GameBall(z6hz, "组三和值", null, -1, true));

		AreaNum[] z6hz2 = new AreaNum[1];
		z6hz2[0] = new AreaNum("组六和值", z6_max_hz, oneRowItemNums, 1, z6_max_hz,
				redBallResId, 0, z6_min_hz, false, -1, R.string.fc3d_z6hz_title, shake_icon,false);
		putGameBall(new GameBall(z6hz2, "组六和值", null, -1, true));

	}


	@Override
	public List<CastCode> translateCode(int playType) {
		String codeString = "";
		List<CastCode> castCodeList = new ArrayList<CastCode>();
		switch (playType) {
		case 0:
			/*
			 * 直选
			 */
			CastCode castCode = initCastCode();
			// The three position strings are joined with commas in 百位, 十位, 个位 order.
			codeString = getSelectCode(playType, 0, "") + ","
					+ getSelectCode(playType, 1, "") + ","
					+ getSelectCode(playType, 2, "");
			castCode.setCode(playType, codeString, calculateCodeNum(playType));
			castCodeList.add(castCode);
			break;
		case 1:
			/**
			 * 组三
			 * @description 同号和不同号不能相同
			 */
			List<String> nosamecode1 = getSelectCode(playType, 0);
			// Makes one single-bet code for every pair of different digits, written as
			// different,same,same. For example, different {1} and same {1,2} give only "1,2,2",
			// because the 1–1 pair is skipped.
			List<String> samecode1 = getSelectCode(playType, 1);
			for (String nosame : nosamecode1) {
				for (String same : samecode1) {
					if (!nosame.equals(same)) {
						CastCode castCode1 = initCastCode();
						castCode1.setCode(playType, nosame + "," + same + "," + same, 1);
						castCodeList.add(castCode1);
					}
				}
			}
			nosamecode1.clear();
			samecode1.clear();
			break;
		case 2:
			CastCode castCode2 = initCastCode();
			// The sum and 组六 types each send the whole selection as one comma-joined code,
			// carrying the total from calculateCodeNum.
			codeString = getSelectCode(playType, 0, ",");
			castCode2.setCode(playType, codeString, calculateCodeNum(playType));
			castCodeList.add(castCode2);
			break;
		case 3:// 直选和值
			CastCode castCode3 = initCastCode();
			codeString = getSelectCode(playType, 0, ",");
			castCode3.setCode(playType, codeString, calculateCodeNum(playType));
			castCodeList.add(castCode3);
			break;
		case 4:// 组三和值
			CastCode castCode4 = initCastCode();
			codeString = getSelectCode(playType, 0, ",");
			castCode4.setCode(playType, codeString, calculateCodeNum(playType));
			castCodeList.add(castCode4);
			break;
		case 5:// 组六和值
			CastCode castCode5 = initCastCode();
			codeString = getSelectCode(playType, 0, ",");
			castCode5.setCode(playType, codeString, calculateCodeNum(playType));
			castCodeList.add(castCode5);
			break;
		default:
			break;
		}
		return castCodeList;
	}

	@Override
	public int calculateCodeNum(int playType) {
		int zhushu = 0;
		switch (playType) {
		case 0:
			// 直选
			/*
			 * n1 * n2 * n3
			 */
			zhushu = getBallSelectedNum(playType, 0)
					* getBallSelectedNum(playType, 1)
					* getBallSelectedNum(playType, 2);
			break;
		case 1:
			// 组三
			/*
			 * n1*n2-n3 n1 is other(10) n3 is the same for other
			 */
			List<Integer> OtherList = getBallSelectedIndex(playType, 0);
			// Treats both index lists as bit sets, as the bitCount calls show. The count is every
			// pairing minus the pairings where both sides use the same digit. For example,
			// different {1,2} and same {2,3} give 2*2 − 1 = 3, which matches the three codes
			// translateCode emits for that selection.
			List<Integer> TwoList = getBallSelectedIndex(playType, 1);
			if (OtherList != null && OtherList.size() > 0 && TwoList != null
					&& TwoList.size() > 0) {
				// Both lists must be non-empty; otherwise the count stays 0.
				long SamenNum = MathUtil.convertLong(TwoList);
				long OtherNum = MathUtil.convertLong(OtherList);
				zhushu = Long.bitCount(OtherNum) * Long.bitCount(SamenNum) - Long
						.bitCount(OtherNum & SamenNum);
				OtherList.clear();
				TwoList.clear();
			}
			break;
		case 2:
			// 组六
			/*
			 * n! / ((n-m)! * m!)
			 */
			zhushu = (int) MathUtil
					.combine(getBallSelectedNum(playType, 0), 3);
			break;
		case 3:// 直选和值
			// Each picked sum index adds its table entry, so the selected indices must stay within
			// the table length.
			for (int i : getBallSelectedIndex(playType, 0)) {
				zhushu += zxhz_value[i];
			}
			break;
		case 4:// 组三和值
			for (int i : getBallSelectedIndex(playType, 0)) {
				zhushu += z3hz_value[i];
			}
			break;

		case 5:// 组六和值
			for (int i : getBallSelectedIndex(playType, 0)) {
				zhushu += z6hz_value[i];
			}
			break;
		default:
			break;
		}
		return zhushu;
	}

	@Override
	public String getSelectedBallInfo(int playType) {
		int hundredLen = 0;
		int tenLen = 0;
		int unitLen = 0;
		int totalzhushu = 0;
		String resultInfo = "";
		switch (playType) {
		case 0:// 直选
			hundredLen = getBallSelectedNum(playType, 0);
			tenLen = getBallSelectedNum(playType, 1);
			unitLen = getBallSelectedNum(playType, 2);
			if (hundredLen < 1) {
				resultInfo = "百位至少选择1个号码";
			} else if (tenLen < 1)
				resultInfo = "十位至少选择1个号码";
			else if (unitLen < 1)
				resultInfo = "个位至少选择1个号码";
			else {
				totalzhushu = calculateCodeNum(playType);
				resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
						* 2 + "元";
			}
			break;
		case 1:// 组三
			int AcodeLen = getBallSelectedNum(playType, 0);
			int BcodeLen = getBallSelectedNum(playType, 1);
			if (AcodeLen < 1)
				resultInfo = "不同号至少选择1个号码";
			else if (BcodeLen < 1)
				resultInfo = "同号至少选择1个号码";
			else {
				// For 组三, both sides can be filled and still give 0 bets. This happens when every
				// pairing uses the same digit, for example 5 on both sides, and then the
				// invalid-number message is shown.
				totalzhushu = calculateCodeNum(playType);
				if (totalzhushu > 0)
					resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
							* 2 + "元";
				else
					resultInfo = "非有效号码,不同号号码与同号号码不能相同";
			}
			break;
		case 2:// 组六
			int codeLen = getBallSelectedNum(playType, 0);
			// 组六 needs at least three digits, because calculateCodeNum picks 3 of them.
			if (codeLen < 3)
				resultInfo = "请至少选择3个号码(组六)";
			else {
				totalzhushu = calculateCodeNum(playType);
				resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
						* 2 + "元";
			}
			break;
		case 3:// 直选和值
			int tzzxLen = getBallSelectedNum(playType, 0);
			if (tzzxLen < 1)
				resultInfo = "请至少选择1个号码(直选和值)";
			else {
				totalzhushu = calculateCodeNum(playType);
				resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
						* 2 + "元";
			}
			break;
		case 4:// 组三和值
			int tz3Len = getBallSelectedNum(playType, 0);
			if (tz3Len < 1)
				resultInfo = "请至少选择1个号码(组三和值)";
			else {
				totalzhushu = calculateCodeNum(playType);
				resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
						* 2 + "元";
			}
			break;
		case 5:// 组六和值
			int tz6Len = getBallSelectedNum(playType, 0);
			if (tz6Len < 1)
				resultInfo = "请至少选择1个号码(组六和值)";
			else {
				totalzhushu = calculateCodeNum(playType);
				resultInfo = "共" + totalzhushu + "注" + "," + "共" + totalzhushu
						* 2 + "元";
			}
			break;
		default:
			break;
		}
		return resultInfo;
	}

	@Override
	public List<List<Integer>> getRandomListId(int playType) {
		List<List<Integer>> listId = new ArrayList<List<Integer>>();
		switch (playType) {
		case 0:// 直选
			listId.add(MathUtil.getRandomNum(0, 9, 1));
			listId.add(MathUtil.getRandomNum(0, 9, 1));
			listId.add(MathUtil.getRandomNum(0, 9, 1));
			break;
		case 1:// 组三
			List<Integer> nosameCode = MathUtil.getRandomNum(0, 9, 1);
			List<Integer> samecode = MathUtil.getRandomNum(0, 9, 2);
			List<Integer> samde_randomInt = new ArrayList<Integer>();
			// Uses the second of the two same-side draws when the first one equals the
			// different-side draw. When getRandomNum returns two distinct values, this keeps the
			// pair out of the clash that translateCode and calculateCodeNum reject.
			if (nosameCode.get(0) == samecode.get(0))
				samde_randomInt.add(samecode.get(1));
			else
				samde_randomInt.add(samecode.get(0));
			listId.add(nosameCode);
			listId.add(samde_randomInt);
			break;
		case 2:// 组六
			listId.add(MathUtil.getRandomNum(0, 9, 3));
			break;
		case 3:// 直选和值
			// The drawn value is later used as an index into zxhz_value, so it must stay below 28.
			// The other two sum cases likewise index tables of length 26 and 22.
			listId.add(MathUtil.getRandomNum(0, 26, 1));
			break;
		case 4:// 组三和值
			listId.add(MathUtil.getRandomNum(0, 25, 1));
			break;
		case 5:// 组六和值
			listId.add(MathUtil.getRandomNum(0, 20, 1));
			break;
		default:
			break;
		}
		return listId;
	}

	@Override
	public CastCode getRandomCode(int playType) {
		CastCode castCode = initCastCode();
		List<List<Integer>> randomListCode = getRandomListId(playType);
		int z_h = 0;
		String codeString = "";
		switch (playType) {
		case 0:
		case 3:
		case 4:
		case 5:
			StringBuffer sb = new StringBuffer();
			for (int i = 0, size = randomListCode.size(); i < size; i++) {
				List<Integer> currentCodeList = randomListCode.get(i);
				sb.append(getBallCode(currentCodeList, playType, i, null));
				sb.append(",");
			}
			// The loop appends a comma after every area, so the last one is removed.
			codeString = sb.toString();
			if (codeString.endsWith(","))
				codeString = codeString.substring(0,
						codeString.lastIndexOf(","));
			break;
		case 1:
			List<Integer> randomOtherCode = randomListCode.get(0);
			List<Integer> randomTwoCode = randomListCode.get(1);
			// 组三 writes the same-side number twice, giving the different,same,same shape that
			// translateCode uses.
			codeString = new StringBuffer()
					.append(getBallCode(randomOtherCode, playType, 0, null))
					.append(",")
					.append(getBallCode(randomTwoCode, playType, 1, null))
					.append(",")
					.append(getBallCode(randomTwoCode, playType, 1, null))
					.toString();
			break;
		case 2:
			codeString = getBallCode(randomListCode.get(0), playType, 0, ",");
			break;
		default:
			break;
		}
		switch (playType) {
		case 3:
			// Sum types take their bet count from the lookup table at the drawn index. Every other
			// type counts as a single bet, which matches calculateCodeNum for one pick per digit
			// or three 组六 digits.
			z_h = zxhz_value[randomListCode.get(0).get(0)];
			break;
		case 4:
			z_h = z3hz_value[randomListCode.get(0).get(0)];
			break;
		case 5:
			z_h = z6hz_value[randomListCode.get(0).get(0)];
			break;
		default:
			z_h = 1;
		}
		castCode.setCode(playType, codeString, z_h);
		return castCode;
	}

	@Override
	protected int getCodeZhushu(String Code) {
		return 0;
	}

	@Override
	public List<Spanned> getGameAwardCode(int playType, String awardCode) {
		List<Spanned> spanneds = new ArrayList<Spanned>();
		String[] codes = SplitUtil.split(awardCode, ",");
		awardCode = StringUtil.replaceString(awardCode, ",", " ");
		spanneds.add(DisplayUtil.getRedSpanned(awardCode));

		switch (playType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				try {
					int value = 0;
					long code = 0L;
					int len = codes.length;
					for (int i = 0; i < len; i++) {
						// Adds each digit to the sum and sets its bit, so bitCount gives the
						// number of distinct digits. For example, "1,1,5" sets bits 1 and 5, so
						// the count is 2 and the label is 组三. A digit that fails to parse drops
						// the second label, because the catch is empty.
						int k = Integer.parseInt(codes[i].trim());
						value += k;
						code |= (1L << k);
					}
					int len2 = Long.bitCount(code);

					StringBuffer rpawardCode = new StringBuffer();
					if (len2 == 1)
						rpawardCode.append("豹子号");
					else if (len2 == 2)
						rpawardCode.append("组三");
					else
						rpawardCode.append("组六");
					if (playType > 5)
						rpawardCode.append(" 和值:" + value);
					// For 组三 and 组六, the label is blue only when the draw has that play type's
					// shape; otherwise it goes through Html.fromHtml without colouring.
					if (playType == 1) {
						if (len2 == 2)
							spanneds.add(DisplayUtil.getBlueSpanned(rpawardCode
									.toString()));
						else
							spanneds.add(Html
									.fromHtml(rpawardCode.toString()));
					} else if (playType == 2) {
						if (len2 == 3)
							spanneds.add(DisplayUtil.getBlueSpanned(rpawardCode
									.toString()));
						else
							spanneds.add(Html
									.fromHtml(rpawardCode.toString()));
					} else
						spanneds.add(DisplayUtil.getBlueSpanned(rpawardCode
								.toString()));
				} catch (Exception e) {
				}
				break;
			default:
				break;
		}
		return spanneds;
	}

	private void parseXml(Xml xml) throws Exception {
		// Serialises the Xml back to a UTF-8 string and feeds it to a pull parser.
		String xmlString = xml.toXmlString("UTF-8");

		InputStream is = IOUtil.getStringStream(xmlString);
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(is, "UTF-8");

		int eventType = parser.getEventType();
		MissBean bean = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			String nodeName = parser.getName();
			LogUtils.d("bet", "nodeName : " + nodeName);
			LogUtils.d("bet", "eventType : " + eventType);
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				/**
				 * 文档开始事件
				 */
				break;
			case XmlPullParser.START_TAG:
				/**
				 * 标签开始事件
				 */
				if ("row".equals(nodeName)) {
					// A row start tag creates the bean from the parser's current position, and the
					// matching end tag stores it. A row that ends without a start tag of its own
					// would store the previous bean again.
					bean = MissBean.getEntity(parser);
				}

				break;
			case XmlPullParser.END_TAG:
				/**
				 * 标签结束事件
				 */
				if ("row".equals(nodeName)) {
					missList.add(bean);
				}
				break;

			default:
				break;
			}
			/**
			 * 用下一个标签赋值
			 */
			eventType = parser.next();
		}
		// 百位 and 十位 take the first two groups of ten, and 个位 takes the last ten. missList needs at
		// least 20 rows, or subList throws and initGameBall only prints the error.
		baiweiMissList = missList.subList(0, 10);
		 shiweiMissList = missList.subList(10, 20);
		 geweiMissList = missList.subList(missList.size()-10, missList.size());
		MissBean.getMaxCode(baiweiMissList);
		MissBean.getMaxCode(shiweiMissList);
		MissBean.getMaxCode(geweiMissList);
	}


	/**
	 * Wraps every JSON string in a MissBean and runs MissBean.getMaxNum on each filled list. The
	 * instance lists only grow, so calling this twice on one object doubles their contents.
	 */
	private void parseMissBean(FC3DYiLouBean bean){
		List<String> fs_red = bean.getFs_red();
		List<String> zx_hz = bean.getZx_hz();
		List<String> z3_hz = bean.getZ3_hz();
		List<String> z6_hz = bean.getZ6_hz();
		for(String iss : fs_red) {
			fc.add(new MissBean("03",iss));
		}
		MissBean.getMaxNum(fc);

		for(String iss : zx_hz) {
			zxhz.add(new MissBean("03",iss));
		}
		MissBean.getMaxNum(zxhz);

		for(String iss : z3_hz) {
			z3hz.add(new MissBean("03",iss));
		}
		MissBean.getMaxNum(z3hz);

		for(String iss : z6_hz) {
			z6hz.add(new MissBean("03",iss));
		}
		MissBean.getMaxNum(z6hz);
	}

	@Override
	protected void initGameBall(Xml xml, Xml xml1, boolean isShowArea) {}
}
