/*
 * Builds the bet layouts for a car race game and turns ball selections into bet codes, bet counts,
 * prompts and random picks. initGameBall registers eleven layouts numbered 0 to 10, and most
 * methods switch on that option number. translateCode and getRandomCode produce CastCode entries,
 * calculateCodeNum counts bets, and getSelectedBallInfo prices them at 2 per bet. Option 5 writes
 * its four labels as digits 1 to 4 and options 8 to 10 write colors as digits 1 to 6; convertCode
 * maps those digits back to text. getGameAwardCode formats a comma-separated draw result as red
 * text.
 */
package com.prirara.code;

import android.text.Spanned;

import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛车
 */

public class CarGameCode extends AbstractCode {

	public CarGameCode(String gameId) {
		setGameId(gameId);
	}

	/**
	 * Drawable pair passed to every AreaNum built below.
	 */
	int[] redBallResId = { R.drawable.ball_gray, R.drawable.ball_red };
	int shake_icon = R.drawable.shake_icon_on;

	/**
	 * min and max are passed to the AreaNum constructors of the numbered-position layouts;
	 * getRandomListId draws those layouts with the bounds 0 and 11.
	 */
	int min = 1;
	int max = 12;
	/**
	 * Position names indexed by area: getSelectedBallInfo uses ws[i] to say which position still
	 * lacks a pick, so it needs one entry for each of up to three positions.
	 */
	String[] ws = { "冠军", "亚军", "季军" };
	/**
	 * Order fixes the digit code, colors[i] being written as i+1, so 红色 is 1 and 紫色 is 6;
	 * getGameAwardCode maps draw numbers onto this array in pairs, and convertCode hard-codes the
	 * same order in reverse.
	 */
	String[] colors = { "红色", "蓝色", "绿色", "黄色", "银色", "紫色" };

	@Override
	protected void initGameBall() {
		// titles stays null for every layout registered here.
		List<com.prirara.bean.IndexData> titles = null;
		AreaNum areaNum[] = null;

		// 0 前一
		areaNum = new AreaNum[] { new AreaNum("冠军", max, max, 1, max,
				redBallResId, 0, min, true, -1, R.string.car_one, shake_icon,
				false), };
		// The numbered comments give the option index that the switches in translateCode,
		// calculateCodeNum and the other methods use; keep them aligned if layouts are added or
		// reordered.
		putGameBall(new GameBall(areaNum, "前一", titles,
				R.string.car_q1_title, true));

		// 1 前二
		areaNum = new AreaNum[] {
				new AreaNum("冠军", max, max, 1, max, redBallResId, 0,
						min, true, -1, R.string.car_one, shake_icon, false),
				new AreaNum("亚军", max, max, 1, max, redBallResId, 0,
						min, true, -1, R.string.car_two, -1, false), };
		putGameBall(new GameBall(areaNum, "前二", titles,
				R.string.car_q2_title, true));

		// 2 前三
		areaNum = new AreaNum[] {
				new AreaNum("冠军", max, max, 1, max, redBallResId, 0,
						min, true, -1, R.string.car_one, shake_icon, false),
				new AreaNum("亚军", max, max, 1, max, redBallResId, 0,
						min, true, -1, R.string.car_two, -1, false),
				new AreaNum("季军", max, max, 1, max, redBallResId, 0,
						min, true, -1, R.string.car_three, -1, false),

		};
		putGameBall(new GameBall(areaNum, "前三", titles,
				R.string.car_q3_title, true));

		// 3 车位置
		areaNum = new AreaNum[] { new AreaNum("位置", max, max, 1, max,
				redBallResId, 0, min, true, -1, R.string.car_w1_title,
				shake_icon, false), };
		putGameBall(new GameBall(areaNum, "位置", titles, -1, true));

		// 4 双车位置
		areaNum = new AreaNum[] { new AreaNum("双车位置", max, max, 2, max,
				redBallResId, 0, min, true, -1, R.string.car_w2_title,
				shake_icon, false), };
		// The fourth AreaNum argument here and in 组二 is 2, and 3 in 组三, equal to the minimum pick
		// count getSelectedBallInfo demands for options 4, 6 and 7.
		putGameBall(new GameBall(areaNum, "双车位置", titles, -1, true));
		// 5 大小奇偶

		areaNum = new AreaNum[] { new AreaNum("大小奇偶", 4, 8, 1, 4, redBallResId,
				0, min, false, -1, R.string.car_dx_title, shake_icon, false), };
		// Passes 4 where position layouts pass max, matching the four labels translateCode turns
		// into digits 1 to 4 and the 0..3 random range.
		putGameBall(new GameBall(areaNum, "大小奇偶", titles, -1, true));

		// 6 组二
		areaNum = new AreaNum[] { new AreaNum("组二", max, max, 2, max,
				redBallResId, 0, min, true, -1, R.string.car_z2_title,
				shake_icon, false), };
		putGameBall(new GameBall(areaNum, "组二", titles, -1, true));

		// 7 组三
		areaNum = new AreaNum[] { new AreaNum("组三", max, max, 3, max,
				redBallResId, 0, min, true, -1, R.string.car_z3_title,
				shake_icon, false), };
		putGameBall(new GameBall(areaNum, "组三", titles, -1, true));

		// 8 车颜色
		areaNum = new AreaNum[] { new AreaNum("冠军颜色", 6, 8, 1, 6, redBallResId,
				0, min, false, -1, R.string.car_c1_title, shake_icon, false), };
		// The color layouts pass 6 where position layouts pass max, matching the six colors and
		// the 0..5 random range used for options 8 to 10.
		putGameBall(new GameBall(areaNum, "前一颜色", titles, -1, true));
		// 9 前2颜色
		areaNum = new AreaNum[] {
				new AreaNum("冠军颜色", 6, 8, 1, 6, redBallResId, 0, min, false,
						-1, R.string.car_one_color, shake_icon, false),
				new AreaNum("亚军颜色", 6, 8, 1, 6, redBallResId, 0, min, false,
						-1, R.string.car_two_color, -1, false), };
		putGameBall(new GameBall(areaNum, "前二颜色", titles,
				R.string.car_c2_title, true));
		//10 前3颜色
		areaNum = new AreaNum[] {
				new AreaNum("冠军颜色", 6, 8, 1, 6, redBallResId, 0, min, false,
						-1, R.string.car_one_color, shake_icon, false),
				new AreaNum("亚军颜色", 6, 8, 1, 6, redBallResId, 0, min, false,
						-1, R.string.car_two_color, -1, false),
				new AreaNum("季军颜色", 6, 8, 1, 6, redBallResId, 0, min, false,
						-1, R.string.car_three_color, -1, false),
		};
		putGameBall(new GameBall(areaNum, "前三颜色", titles,
				R.string.car_c3_title, true));
	}

	/**
	 * Turns the current selection for option into CastCode entries: single-area options become one
	 * combined entry, while options 1, 2 and 10 expand into one single-bet entry per kept
	 * combination; options outside 0 to 10 give an empty list.
	 */
	@Override
	public List<CastCode> translateCode(int option) {
		List<CastCode> castList = new ArrayList<CastCode>();
		List<String> list1;
		List<String> list2;
		List<String> list3;
		CastCode cast;
		String str1;
		switch (option) {
		case 0:
		case 3:
		case 4:
		case 6:
		case 7:
			// One entry holds all picks joined by commas, with its bet count taken from
			// calculateCodeNum.
			cast = initCastCode();
			cast.setCode(option, getSelectCode(option, 0, ","),
					calculateCodeNum(option));
			castList.add(cast);
			break;
		case 1:
			list1 = getSelectCode(option, 0);
			list2 = getSelectCode(option, 1);

			for (String s1 : list1) {
				for (String s2 : list2) {
					// Pairs with the same code in both positions are dropped, e.g. picks A,B by
					// B,C yield A|B, A|C and B|C, three entries of one bet each.
					if (!s1.equals(s2)) {
						cast = initCastCode();
						str1 = s1 + "|" + s2;
						cast.setCode(option, str1, 1);
						castList.add(cast);
					}
				}
			}
			list1.clear();
			list2.clear();
			break;
		case 2:
			list1 = getSelectCode(option, 0);
			list2 = getSelectCode(option, 1);
			list3 = getSelectCode(option, 2);
			for (String s1 : list1) {
				for (String s2 : list2) {
					for (String s3 : list3) {
						// Only triples with three different codes are kept.
						if (!s1.equals(s2) && !s1.equals(s3) && !s2.equals(s3)) {
							cast = initCastCode();
							str1 = s1 + "|" + s2 + "|" + s3;
							cast.setCode(option, str1, 1);
							castList.add(cast);
						}
					}
				}
			}
			list1.clear();
			list2.clear();
			list3.clear();
			break;
		case 5:
			cast = initCastCode();
			str1 = getSelectCode(option, 0, ",");
			// Labels become the digits 1 to 4, e.g. 小偶,大奇 becomes 2,3; convertCode reverses this.
			str1 = StringUtil.replaceString(str1, "小奇", "1");
			str1 = StringUtil.replaceString(str1, "小偶", "2");
			str1 = StringUtil.replaceString(str1, "大奇", "3");
			str1 = StringUtil.replaceString(str1, "大偶", "4");
			cast.setCode(option, str1, calculateCodeNum(option));
			castList.add(cast);
			break;
		
		case 8:
			cast = initCastCode();
			str1 = getSelectCode(option, 0, ",");
			for(int i=0;i<colors.length;i++){
				// Each color name is replaced by its index in colors plus one.
				str1 = StringUtil.replaceString(str1, colors[i], "" + (i+1));
			}
			cast.setCode(option, str1, calculateCodeNum(option));
			castList.add(cast);
			break;
		case 9:
			cast = initCastCode();
			// Picks inside each position are joined with no separator and the two positions with a
			// |, so 红色蓝色 and 绿色 become 12|3 after the replacement below.
			str1 = getSelectCode(option, 0,"") + "|" + getSelectCode(option, 1, "");
			for(int i=0;i<colors.length;i++){
				str1 = StringUtil.replaceString(str1, colors[i], "" + (i+1));
			}
			cast.setCode(option, str1, calculateCodeNum(option));
			castList.add(cast);
			break;

		case 10:
			list1 = getSelectCode(option, 0);
			list2 = getSelectCode(option, 1);
			list3 = getSelectCode(option, 2);
			for (String s1 : list1) {
				for (String s2 : list2) {
					for (String s3 : list3) {
						// The sum is non-zero unless all three are equal, so every triple is kept
						// except one color in all three positions, e.g. 红色|红色|蓝色 is kept as 1|1|2.
						if ((s1.equals(s2) ? 0 : 1) + (s1.equals(s3) ? 0 : 1)
								+ (s2.equals(s3) ? 0 : 1) != 0) {
							cast = initCastCode();
							str1 = s1 + "|" + s2 + "|" + s3;
							for(int i=0;i<colors.length;i++){
								str1 = StringUtil.replaceString(str1, colors[i], "" + (i+1));
							}
							cast.setCode(option, str1, 1);
							castList.add(cast);
						}
					}
				}
			}
			list1.clear();
			list2.clear();
			list3.clear();
			break;
		}
		return castList;
	}

	/**
	 * Counts bets for the current selection of option; options 1, 2 and 10 give 0 when any
	 * position has no pick, and unknown options give 0.
	 */
	@Override
	public int calculateCodeNum(int option) {
		int codeNum = 0;
		List<Integer> list1;
		List<Integer> list2;
		List<Integer> list3;
		switch (option) {
		case 0:
		case 3:
		case 5:
			// One bet per picked ball.
			codeNum = getBallSelectedNum(option, 0);
			break;
		case 1:
			list1 = getBallSelectedIndex(option, 0);
			list2 = getBallSelectedIndex(option, 1);

			if (list1 != null && list1.size() > 0 && list2 != null
					&& list2.size() > 0) {
				long val1 = MathUtil.convertLong(list1);
				long val2 = MathUtil.convertLong(list2);
				// val1 and val2 are used as bit sets: every pairing of their set bits counts
				// except a bit paired with itself, e.g. 3 bits and 2 bits with 1 in common give
				// 3*2-1=5.
				codeNum = Long.bitCount(val1) * Long.bitCount(val2)
						- Long.bitCount(val1 & val2);
				list1.clear();
				list2.clear();
			}
			break;
		case 2:
			list1 = getBallSelectedIndex(option, 0);
			list2 = getBallSelectedIndex(option, 1);
			list3 = getBallSelectedIndex(option, 2);
			if (list1 != null && list1.size() > 0 && list2 != null
					&& list2.size() > 0 && list3 != null && list3.size() > 0) {

				for (int ind1 : list1) {
					for (int ind2 : list2) {
						for (int ind3 : list3) {
							// Counts index triples with no repeated value, mirroring the string
							// check translateCode applies to option 2.
							if (ind1 != ind2 && ind1 != ind3 && ind2 != ind3) {
								codeNum++;
							}
						}
					}
				}
				list1.clear();
				list2.clear();
				list3.clear();
			}
			break;

		case 4:
		case 6:
			// Counts through MathUtil.combine of the pick count with 2; getSelectedBallInfo asks
			// for at least 2 picks before showing a price.
			codeNum = (int) MathUtil.combine(getBallSelectedNum(option, 0), 2);
			break;
		case 7:
			codeNum = (int) MathUtil.combine(getBallSelectedNum(option, 0), 3);
			break;
		case 8:
			codeNum = getBallSelectedNum(option, 0);
			break;
		case 9:
			// Product of the two positions' pick counts, with no pair excluded, so the same color
			// in both positions still counts.
			codeNum = getBallSelectedNum(option, 0) * getBallSelectedNum(option, 1);
			break;
		case 10:
			list1 = getBallSelectedIndex(option, 0);
			list2 = getBallSelectedIndex(option, 1);
			list3 = getBallSelectedIndex(option, 2);
			if (list1 != null && list1.size() > 0 && list2 != null
					&& list2.size() > 0 && list3 != null && list3.size() > 0) {
				codeNum = 0;
				for (int ind1 : list1) {
					for (int ind2 : list2) {
						for (int ind3 : list3) {
							// Excludes only triples where all three indices are equal, e.g. picks
							// {0,1} in every position give 8-2=6.
							if ((ind1 == ind2 ? 0 : 1) + (ind1 == ind3 ? 0 : 1)
									+ (ind2 == ind3 ? 0 : 1) != 0) {
								codeNum++;
							}
						}
					}
				}
				list1.clear();
				list2.clear();
				list3.clear();
			}
			break;
		}
		return codeNum;
	}

	/**
	 * 选择信息栏提示信息
	 * */
	@Override
	public String getSelectedBallInfo(int gameIndex) {
		// Returns either what the player still has to pick or the bet count with its price;
		// unknown indices return an empty string.
		String selectBallInfo = "";
		boolean isOKSelect = false;
		String sign;
		int needNum;
		int type = gameIndex;
		switch (type) {
		case 0:
		case 3:
		case 5:
		case 8:
			// Single-area options need one pick.
			if (getBallSelectedNum(type, 0) < 1) {
				selectBallInfo = "至少要选择1个号码";
			} else {
				int codeNum = calculateCodeNum(type);
				sign = "共" + codeNum + "注";
				// Price is 2 per bet, e.g. 5 bets show 共5注,共10元.
				sign += ",共" + (codeNum * 2) + "元";
				selectBallInfo = sign;
			}
			break;
		case 1:
		case 2:
		case 9:
		case 10:
			// Options 1 and 9 have two positions, 2 and 10 three; the first empty position is
			// named through ws, e.g. an empty second position shows 亚军至少要选择1个号码.
			int rankNum = type == 1
					|| type == 9 ? 2 : 3;
			for (int i = 0; i < rankNum; i++) {
				if (getBallSelectedNum(type, i) < 1) {
					selectBallInfo = ws[i] + "至少要选择1个号码";
					isOKSelect = false;
					break;
				}
				// Set only after a position passes; a failing position resets it and breaks, so
				// the price appears only when every position has a pick.
				isOKSelect = true;
			}
			if (isOKSelect) {
				int codeNum = calculateCodeNum(type);
				sign = "共" + codeNum + "注";
				sign += ",共" + (codeNum * 2) + "元";
				selectBallInfo = sign;
			}
			break;
		case 4:
		case 6:
		case 7:
			// Option 7 needs 3 picks, options 4 and 6 need 2; e.g. one pick in option 7 shows
			// 还要选择2个号码.
			needNum = gameIndex != 7 ? 2 : 3;
			int selectedNum = getBallSelectedNum(type, 0);
			if (selectedNum < needNum) {
				sign = "还要选择" + (needNum - selectedNum) + "个号码";
				selectBallInfo = sign;
			} else {
				int codeNum = calculateCodeNum(type);
				sign = "共" + codeNum + "注";
				sign += ",共" + (codeNum * 2) + "元";
				selectBallInfo = sign;
			}
			break;
		}
		return selectBallInfo;
	}

	/**
	 * Builds one index list per position for a random bet; multi-position options draw spare
	 * values so later positions can avoid the first position's value.
	 */
	@Override
	public List<List<Integer>> getRandomListId(int option) {
		List<List<Integer>> mArray = new ArrayList<List<Integer>>();
		switch (option) {
		case 0:
		case 3:
			mArray.add(MathUtil.getRandomNum(0, 11, 1));
			break;
		case 1:
			List<Integer> randomNums1 = MathUtil.getRandomNum(0, 11, 1);
			List<Integer> randomNums2 = MathUtil.getRandomNum(0, 11, 2);
			List<Integer> _randomNums2 = new ArrayList<Integer>();
			// If the first of the two drawn values equals the first position's value, the second
			// is used, so the positions differ whenever the two draws differ.
			if (randomNums1.get(0) == randomNums2.get(0)) {
				_randomNums2.add(randomNums2.get(1));
			} else {
				_randomNums2.add(randomNums2.get(0));
			}
			mArray.add(randomNums1);
			mArray.add(_randomNums2);
			break;
		case 2:
			List<Integer> randomNums1_s = MathUtil.getRandomNum(0, 11, 1);
			List<Integer> randomNums2_s = MathUtil.getRandomNum(0, 11, 3);
			List<Integer> _randomNums2_s = new ArrayList<Integer>();
			List<Integer> _randomNums3_s = new ArrayList<Integer>();
			// Three values are drawn so that, after skipping whichever matches the first position,
			// two remain for the second and third positions.
			if (randomNums1_s.get(0) == randomNums2_s.get(0)) {
				_randomNums2_s.add(randomNums2_s.get(2));
				_randomNums3_s.add(randomNums2_s.get(1));
			} else {
				_randomNums2_s.add(randomNums2_s.get(0));
				if (randomNums1_s.get(0) == randomNums2_s.get(1)) {
					_randomNums3_s.add(randomNums2_s.get(2));
				} else {
					_randomNums3_s.add(randomNums2_s.get(1));
				}
			}
			mArray.add(randomNums1_s);
			mArray.add(_randomNums2_s);
			mArray.add(_randomNums3_s);
			break;

		case 4:
		case 6:
			mArray.add(MathUtil.getRandomNum(0, 11, 2));
			break;
		case 7:
			mArray.add(MathUtil.getRandomNum(0, 11, 3));
			break;
		case 5:
			// Index range for the four size and parity labels.
			mArray.add(MathUtil.getRandomNum(0, 3, 1));
			break;
		case 8:
			// Index range for the six colors.
			mArray.add(MathUtil.getRandomNum(0, 5, 1));
			break;
		case 9:
			List<Integer> randomNums1_f = MathUtil.getRandomNum(0, 5, 1);
			List<Integer> randomNums2_f = MathUtil.getRandomNum(0, 5, 2);
			List<Integer> _randomNums2_f = new ArrayList<Integer>();
			// Same avoidance as option 1, over the six colors.
			if (randomNums1_f.get(0) == randomNums2_f.get(0)) {
				_randomNums2_f.add(randomNums2_f.get(1));
			} else {
				_randomNums2_f.add(randomNums2_f.get(0));
			}
			mArray.add(randomNums1_f);
			mArray.add(_randomNums2_f);
			break;
		case 10:
			List<Integer> randomNums1_f_s = MathUtil.getRandomNum(0, 5, 1);
			List<Integer> randomNums2_f_s = MathUtil.getRandomNum(0, 5, 3);
			List<Integer> _randomNums2_f_s = new ArrayList<Integer>();
			List<Integer> _randomNums3_f_s = new ArrayList<Integer>();
			// Same scheme as option 2, over the six colors.
			if (randomNums1_f_s.get(0) == randomNums2_f_s.get(0)) {
				_randomNums2_f_s.add(randomNums2_f_s.get(2));
				_randomNums3_f_s.add(randomNums2_f_s.get(1));
			} else {
				_randomNums2_f_s.add(randomNums2_f_s.get(0));
				if (randomNums1_f_s.get(0) == randomNums2_f_s.get(1)) {
					_randomNums3_f_s.add(randomNums2_f_s.get(2));
				} else {
					_randomNums3_f_s.add(randomNums2_f_s.get(1));
				}
			}
			mArray.add(randomNums1_f_s);
			mArray.add(_randomNums2_f_s);
			mArray.add(_randomNums3_f_s);
			break;
		}
		return mArray;
	}

	/**
	 * Turns getRandomListId output into a one-bet CastCode encoded the same way translateCode
	 * encodes a manual pick.
	 */
	@Override
	public CastCode getRandomCode(int option) {
		CastCode codeInfo = initCastCode();
		List<List<Integer>> mArray = getRandomListId(option);
		StringBuffer buffer = new StringBuffer();
		String buyMethod = "";
		switch (option) {
		case 0:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			buyMethod = getBallCode(mArray.get(0), option, 0, ",");
			break;
		case 1:
		case 2:
		case 9:
		case 10:
			for (int i = 0, len = mArray.size(); i < len; i++) {
				// Positions are joined with |, and the trailing | is cut below, so three positions
				// give A|B|C.
				buffer.append(getBallCode(mArray.get(i), option, i, null));
				buffer.append("|");
			}
			buyMethod = buffer.toString();
			if (buyMethod.endsWith("|")) {
				buyMethod = buyMethod.substring(0,
						buyMethod.lastIndexOf("|"));
			}
			break;
		
		}
		// Label and color text become digits as in translateCode; the >=8 branch covers options 8,
		// 9 and 10.
		if (option == 5) {
			buyMethod = StringUtil.replaceString(buyMethod, "小奇", "1");
			buyMethod = StringUtil.replaceString(buyMethod, "小偶", "2");
			buyMethod = StringUtil.replaceString(buyMethod, "大奇", "3");
			buyMethod = StringUtil.replaceString(buyMethod, "大偶", "4");
		} else if (option >= 8) {
			for (int i = 0; i < colors.length; i++) {
				buyMethod = StringUtil.replaceString(buyMethod, colors[i], "" + (i + 1));
			}
		}
		codeInfo.setCode(option, buyMethod, 1);
		return codeInfo;
	}

	/**
	 * Options 5 and 8 to 10 need exactly three numbers and otherwise return an empty list; a
	 * number that fails to parse also leaves it empty.
	 */
	@Override
	public List<Spanned> getGameAwardCode(int gameIndex, String awardCode) {
		List<Spanned> aList = new ArrayList<Spanned>();
		String[] arrCode = SplitUtil.split(awardCode, ",");
		String sequence;
		StringBuffer sb;
		String ct;
		int type = gameIndex;
		switch (type) {
		case 5:
			try {
				if (arrCode.length == 3) {
					int tmpC = Integer.parseInt(arrCode[0].trim());
					// Classifies only the first number: 1 to 6 is 小, above 6 is 大, then odd or
					// even, e.g. 7,3,5 shows 7(大奇) 3 5.
					ct = tmpC <= 6 ? "小" : "大";
					ct += (tmpC % 2 == 1 ? "奇" : "偶");
					sequence = new StringBuffer().append(arrCode[0])
							.append("(" + ct + ") ").append(arrCode[1])
							.append(" ").append(arrCode[2]).toString();
					aList.add(DisplayUtil.getRedSpanned(sequence));
				}
			} catch (Exception e) {
				// malformed award code: show nothing
			}
			break;
		case 10:
		case 9:
		case 8:
			try {
				if (arrCode.length == 3) {
					sb = new StringBuffer();
					for (int i = 0; i < arrCode.length; i++) {
						int tmpC = Integer.parseInt(arrCode[i].trim());
						// Numbers map to colors in pairs, 1-2 红色, 3-4 蓝色, up to 11-12 紫色, e.g.
						// 3,12,1 shows 3(蓝色) 12(紫色) 1(红色); a number above 12 indexes past the
						// array and the catch leaves the list empty.
						ct = colors[(tmpC - 1) / 2];
						sb.append(arrCode[i]).append("(" + ct + ") ");
					}
					sequence = sb.toString();
					aList.add(DisplayUtil.getRedSpanned(sequence));
				}
			} catch (Exception e) {
				// malformed award code: show nothing
			}
			break;
		default:
			// Other options show the numbers separated by spaces.
			sequence = StringUtil.replaceString(awardCode, ",",
					" ");
			aList.add(DisplayUtil.getRedSpanned(sequence));
			break;
		}
		return aList;
	}

	/**
	 * Returns 0 for any code string.
	 */
	@Override
	protected int getCodeZhushu(String code) {
		return 0;
	}

	/**
	 * Does nothing; this game's layouts come from the no-argument initGameBall.
	 */
	@Override
	protected void initGameBall(String fileName, boolean isVibrated) {

	}

	@Override
	protected void initGameBall(Xml xml, boolean isVibrated) {
	}

	@Override
	protected void initGameBall(Xml xml1, Xml xml2, boolean isVibrated) {
	}

	/**
	 * Reverses the digit encoding for display: option 5 digits become labels and return directly,
	 * options 8 to 10 become color names before the base conversion, and other options use only
	 * the base conversion.
	 */
	@Override
	public String convertCode(int gameIndex, int option,String content) {
		String code = "";
		boolean flag = gameIndex == 5;
		if(flag){
			// Replacing digits one at a time is sound because no inserted label contains a digit,
			// e.g. 2,3 becomes 小偶,大奇.
			code = StringUtil.replaceString(content, "1", "小奇");
			code = StringUtil.replaceString(code, "2", "小偶");
			code = StringUtil.replaceString(code, "3", "大奇");
			code = StringUtil.replaceString(code, "4", "大偶");
			return code;
		}
		 flag = gameIndex == 8 || gameIndex == 9 || gameIndex == 10;
		if(flag){
			// Digits follow the order of the colors field, e.g. 1|3 becomes 红色|绿色.
			code = StringUtil.replaceString(content, "1", "红色");
			code = StringUtil.replaceString(code, "2", "蓝色");
			code = StringUtil.replaceString(code, "3", "绿色");
			code = StringUtil.replaceString(code, "4", "黄色");
			code = StringUtil.replaceString(code, "5", "银色");
			code = StringUtil.replaceString(code, "6", "紫色");
			return super.convertCode(gameIndex, option, code);
		}
		code = super.convertCode(gameIndex,option, content);
		return code;
	}

}
