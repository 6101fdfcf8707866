/*
 * Computes prize figures for a betting slip. getTBonus turns a semicolon-separated bet string and
 * a per-match SP map into one payout per entry, multiplies the SP values that CaculateSp.getZqSp
 * returns for each pick, and sorts the payouts ascending. initMoney relies on that sort when it
 * formats a "min~max" range from sums of the smallest and largest entries. initListPasty maps a
 * pass string such as "3*4" to a PassType from a football or basketball table. The two limit
 * methods clamp a multiple to an upper bound.
 */
package com.prirara.activity.project.util;

import android.util.Log;

import com.prirara.bean.PassType;
import com.prirara.config.GameConfig;
import com.prirara.util.math.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BonusUtils {

	/***
	 * 竟彩足球奖金计算，返回按从小到大排序的各注奖金
	 * 
	 * @param tz
	 *            投注内容
	 * @param spMap
	 *            按场次ID索引的sp值
	 */
	public static double[] getTBonus(String tz, HashMap<String, String> spMap) {
		// Each ';'-separated entry produces exactly one slot in the result, so the array length
		// equals the entry count.
		String[] dgSp = tz.split("\\;");
		double[] danMaxToMin = new double[dgSp.length];

		int i = 0;
		for (String dgXiaZhu : dgSp) {

			int multiple = 1;
			// The multiple is the text after the first '_' up to the next '_'. Without an
			// underscore it stays 1. Non-numeric text there makes parseInt throw
			// NumberFormatException to the caller.
			if (dgXiaZhu.split("\\_").length > 1) {
				multiple = Integer
						.parseInt(dgXiaZhu.split("\\_")[1]);

			}

			// Entries with fewer than three '|' parts skip the SP product and keep this value of
			// 1.
			double dmulti = 1;

			int flag = dgXiaZhu.split("\\|").length;

			if (flag > 2) {

				// Part 0 is the play type passed to getZqSp and part 1 holds the comma-separated
				// picks. Each pick is written matchId=option, or matchId>playType=option when the
				// play type is HH.
				String wanfa = dgXiaZhu.split("\\|")[0];
				String matchString = dgXiaZhu.split("\\|")[1];
				String[] matchArray = matchString.split("\\,");
				double pow = 1.0;
				for (String arraySp : matchArray) {
					String matchZqId="";
					String matchWanfa="";
					// A pick that does not split into exactly two pieces on '=' is skipped and
					// leaves the product unchanged.
					if (arraySp.split("\\=").length ==2) {
						String singleSp = "";

						if (!"HH".equals(wanfa)) {

							singleSp = CaculateSp.getZqSp(arraySp.split("\\=")[0],
									arraySp.split("\\=")[1], spMap,wanfa);

						} else {


							if (arraySp.split("\\=").length == 2) {

								// Under HH each pick carries its own play type after '>'. If the
								// left side is not exactly id>type, both values stay empty,
								// getZqSp matches no play type, and it returns an empty string.
								if (arraySp.split("\\=")[0].split("\\>").length == 2) {
									matchZqId = arraySp.split("\\=")[0].split("\\>")[0];
									matchWanfa = arraySp.split("\\=")[0].split("\\>")[1];
								}
							}
							singleSp = CaculateSp.getZqSp(matchZqId, arraySp.split("\\=")[1],
									spMap,matchWanfa);

						}

							// An empty SP string from an unmatched option makes Double.parseDouble
							// throw NumberFormatException, which aborts the whole calculation.
							pow = pow * Double.parseDouble(singleSp);

						}

					}
				double multis = multiple;
				 // The payout is the SP product times the multiple times 2. Picks with SP 2.0 and
				 // 1.5 at multiple 5 give 2.0*1.5*5*2 = 30.
				 dmulti = pow * multis * 2;

			}
			danMaxToMin[i] = dmulti;
			i++;

		}
		// initMoney depends on this ascending order, taking the smallest values from the front and
		// the largest from the back.
		Arrays.sort(danMaxToMin);
		return danMaxToMin;

	}


	/**
	 * Walks round from danshu down to beginXuanShu over the ascending array from getTBonus. Only
	 * the first and last rounds feed the result; the others are just logged. If beginXuanShu
	 * exceeds danshu the loop never runs and both ends format 0.
	 */
	public static String initMoney(int danshu,int beginXuanShu, double[] danMaxToMins){
		double maxSum = 0;
		double minSum = 0;
		String bonusRangeResultStr="";
		try{

			for(int round=danshu;round>=beginXuanShu;round--){
				// The count from MathUtil.combine sets how many entries each sum takes. A count
				// above the array length makes the start index below negative, and the resulting
				// exception is swallowed.
				int bigRoundNumber=(int)MathUtil.combine(round, beginXuanShu);
				double singleBonusRoundMin =0;
				// This sums the last count entries, which are the largest, while the next loop
				// sums the first count, which are the smallest. For [2,3,5,8] and a count of 2
				// they give 5+8=13 and 2+3=5.
				for(int i=(danMaxToMins.length-bigRoundNumber);i <danMaxToMins.length;i++){
					singleBonusRoundMin =singleBonusRoundMin+danMaxToMins[i];
				}
				double singleBonusRoundMax =0;
				for(int i=0;i<bigRoundNumber;i++){
					singleBonusRoundMax =singleBonusRoundMax+danMaxToMins[i];
				}

				// The upper end comes from the round equal to danshu and the lower end from the
				// round equal to beginXuanShu. When the two are equal, one iteration sets both.
				if(round==danshu){
					maxSum = singleBonusRoundMin;
				}
				if (round==beginXuanShu) {
					minSum = singleBonusRoundMax;
				}
				Log.e("奖金范围", round+"----"+bigRoundNumber+"----"+singleBonusRoundMax+"----"+singleBonusRoundMin);
			}

			bonusRangeResultStr = MathUtil.bonusFormat(minSum)+"~"+MathUtil.bonusFormat(maxSum);

		}catch (Exception e){

		}

		// If anything in the loop or the formatting throws, this is still the empty string, not a
		// partial range.
		return bonusRangeResultStr;
	}


 	/**
 	 * GameConfig.isJCZQ selects the football table, and any other game code uses the basketball
 	 * table. Returns null when no entry has the converted name.
 	 */
 	public static PassType initListPasty(String passwayStr,String game_code) {
		if (GameConfig.isJCZQ(game_code)) {
            return initJczqListPasty(passwayStr);
        } else {
            return initJclqListPasty(passwayStr);
        }

	}

	private static PassType initJczqListPasty(String passwayStr) {
		String strFuo = "";
		// "1*1" maps to the single-match name. Other strings replace every '*' with '串', so "4*11"
		// becomes "4串11".
		strFuo=passwayStr.equals("1*1")?"单关":passwayStr.replace("*", "串");
		PassType pt = null ;
		List<PassType> ptList = new ArrayList<PassType>();
		// Only the single-match and N串1 entries are built with true. The list is rebuilt on every
		// call, so each lookup returns a newly constructed PassType.
		ptList.add(new PassType("单关",1,1,1,2,true));
		ptList.add(new PassType("2串1",2,2,2,31,true));
		ptList.add(new PassType("3串1",3,3,3,31,true));
		ptList.add(new PassType("4串1",4,4,4,31,true));
		ptList.add(new PassType("5串1",5,5,5,25,true));
		ptList.add(new PassType("6串1",6,6,6,25,true));
		ptList.add(new PassType("7串1",7,7,7,17,true));
		ptList.add(new PassType("8串1",8,8,8,17,true));

		ptList.add(new PassType("3串3",3,2,2,31,false));
		ptList.add(new PassType("3串4",3,3,2,31,false));
		ptList.add(new PassType("4串4",4,3,3,31,false));
		ptList.add(new PassType("4串5",4,4,3,31,false));
		ptList.add(new PassType("4串6",4,2,2,31,false));
		ptList.add(new PassType("4串11",4,4,2,31,false));
		ptList.add(new PassType("5串5",5,4,4,25,false));
		ptList.add(new PassType("5串6",5,5,4,25,false));
		ptList.add(new PassType("5串10",5,2,2,25,false));
		ptList.add(new PassType("5串16",5,5,3,25,false));
		ptList.add(new PassType("5串20",5,3,2,25,false));
		ptList.add(new PassType("5串26",5,5,2,25,false));
		ptList.add(new PassType("6串6",6,5,5,25,false));
		ptList.add(new PassType("6串7",6,6,5,25,false));
		ptList.add(new PassType("6串15",6,2,2,25,false));
		ptList.add(new PassType("6串20",6,3,3,25,false));
		ptList.add(new PassType("6串22",6,6,4,25,false));
		ptList.add(new PassType("6串35",6,3,2,25,false));
		ptList.add(new PassType("6串42",6,6,3,25,false));
		ptList.add(new PassType("6串50",6,4,2,25,false));
		ptList.add(new PassType("6串57",6,6,2,25,false));

		ptList.add(new PassType("7串7",7,6,6,17,false));
		ptList.add(new PassType("7串8",7,7,6,17,false));
		ptList.add(new PassType("7串21",7,5,5,17,false));
		ptList.add(new PassType("7串35",7,4,4,17,false));
		ptList.add(new PassType("7串120",7,7,2,17,false));

		ptList.add(new PassType("8串8",8,7,7,17,false));
		ptList.add(new PassType("8串9",8,8,7,17,false));
		ptList.add(new PassType("8串28",8,6,6,17,false));
		ptList.add(new PassType("8串56",8,5,5,17,false));
		ptList.add(new PassType("8串70",8,4,4,17,false));
		ptList.add(new PassType("8串247",8,8,2,17,false));
		// Table names are distinct, so at most one entry matches. A string such as "9*1" matches
		// none, and pt stays null.
		for (PassType passtype : ptList) {
			if (strFuo.equals(passtype.getName())) {
				pt = passtype;
			}
		}
		return pt;
	}

	/**
	 * Has the same names, first four numbers and flags as the football table; only the fifth
	 * constructor argument differs.
	 */
	private static PassType initJclqListPasty(String passwayStr) {
		String strFuo = "";
		strFuo = passwayStr.equals("1*1") ? "单关" : passwayStr.replace("*", "串");
		PassType pt = null;
		List<PassType> ptList = new ArrayList<PassType>();
		ptList.add(new PassType("单关", 1, 1, 1, 4, true));
		ptList.add(new PassType("2串1", 2, 2, 2, 15, true));
		ptList.add(new PassType("3串1", 3, 3, 3, 15, true));
		ptList.add(new PassType("4串1", 4, 4, 4, 15, true));
		ptList.add(new PassType("5串1", 5, 5, 5, 11, true));
		ptList.add(new PassType("6串1", 6, 6, 6, 11, true));
		ptList.add(new PassType("7串1", 7, 7, 7, 11, true));
		ptList.add(new PassType("8串1", 8, 8, 8, 11, true));

		ptList.add(new PassType("3串3", 3, 2, 2, 15, false));
		ptList.add(new PassType("3串4", 3, 3, 2, 15, false));
		ptList.add(new PassType("4串4", 4, 3, 3, 15, false));
		ptList.add(new PassType("4串5", 4, 4, 3, 15, false));
		ptList.add(new PassType("4串6", 4, 2, 2, 15, false));
		ptList.add(new PassType("4串11", 4, 4, 2, 15, false));
		ptList.add(new PassType("5串5", 5, 4, 4, 11, false));
		ptList.add(new PassType("5串6", 5, 5, 4, 11, false));
		ptList.add(new PassType("5串10", 5, 2, 2, 11, false));
		ptList.add(new PassType("5串16", 5, 5, 3, 11, false));
		ptList.add(new PassType("5串20", 5, 3, 2, 11, false));
		ptList.add(new PassType("5串26", 5, 5, 2, 11, false));
		ptList.add(new PassType("6串6", 6, 5, 5, 11, false));
		ptList.add(new PassType("6串7", 6, 6, 5, 11, false));
		ptList.add(new PassType("6串15", 6, 2, 2, 11, false));
		ptList.add(new PassType("6串20", 6, 3, 3, 11, false));
		ptList.add(new PassType("6串22", 6, 6, 4, 11, false));
		ptList.add(new PassType("6串35", 6, 3, 2, 11, false));
		ptList.add(new PassType("6串42", 6, 6, 3, 11, false));
		ptList.add(new PassType("6串50", 6, 4, 2, 11, false));
		ptList.add(new PassType("6串57", 6, 6, 2, 11, false));

		ptList.add(new PassType("7串7", 7, 6, 6, 11, false));
		ptList.add(new PassType("7串8", 7, 7, 6, 11, false));
		ptList.add(new PassType("7串21", 7, 5, 5, 11, false));
		ptList.add(new PassType("7串35", 7, 4, 4, 11, false));
		ptList.add(new PassType("7串120", 7, 7, 2, 11, false));

		ptList.add(new PassType("8串8", 8, 7, 7, 11, false));
		ptList.add(new PassType("8串9", 8, 8, 7, 11, false));
		ptList.add(new PassType("8串28", 8, 6, 6, 11, false));
		ptList.add(new PassType("8串56", 8, 5, 5, 11, false));
		ptList.add(new PassType("8串70", 8, 4, 4, 11, false));
		ptList.add(new PassType("8串247", 8, 8, 2, 11, false));
		for (PassType passtype : ptList) {
			if (strFuo.equals(passtype.getName())) {
				pt = passtype;
			}
		}
		return pt;
	}

	/**
	 * Clamps the multiple to at most 5,000,000; smaller values, negatives included, pass through
	 * unchanged.
	 */
	public static double getBdLimitMultiple(int selectmode,double multi){
		return multi>5000000?5000000:multi;
	}

	/**
	 * Caps by selectmode: 1 to 50,000, 2 and 3 to 100,000, 4 and 5 to 250,000, and 6 or above to
	 * 500,000. Zero or negative modes return multi unchanged. For mode 4, 300000 becomes 250000.
	 */
	public static double getLimitMultiple(int selectmode,double multi){
		double resultMuti = multi;
		if (selectmode == 1) {
			resultMuti = multi>50000?50000:multi;;
		} else if (selectmode == 2) {
			resultMuti = multi>100000?100000:multi;
		} else if (selectmode == 3) {
			resultMuti = multi>100000?100000:multi;;
		} else if (selectmode == 4) {
			resultMuti = multi>250000?250000:multi;
		} else if (selectmode == 5) {
			resultMuti = multi>250000?250000:multi;
		} else if (selectmode >= 6) {
			resultMuti = multi>500000?500000:multi;
		}
		return resultMuti;
	}
}
