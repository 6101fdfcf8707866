/*
 * Sets up and processes number picks for a five-digit draw game with eight play types, numbered 0
 * to 7 in the case labels below. initGameBall registers one selection layout per play.
 * translateCode and calculateCodeNum turn the current picks into bet strings and bet counts, and
 * getSelectedBallInfo turns them into a prompt priced at 2 yuan per bet. getRandomListId feeds
 * getRandomCode for machine picks. getGameAwardCode splits a comma-separated draw into gray
 * leading digits, red trailing digits and, for the sum and big/small plays, a blue derived line.
 */
package com.prirara.code;

import android.text.Html;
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
 * 时时彩选号以及号码处理类
 */
public class SSCGameCode extends AbstractCode {

	// 红色球背景
	int redBallResId[] = { R.drawable.ball_gray, R.drawable.ball_red };
	int shake_icon = R.drawable.shake_icon_on;
	int min = 0;
	int max = 10;
	
	/** 二星组选和值各值对应的注数 */
    int x2z2hz_value[] = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1};
    /* 万 千 百 十 个*/
    String ws[] = {"万位", "千位", "百位", "十位", "个位"};

	public SSCGameCode(String gameId) {
		setGameId(gameId);
	}

	/**
	 * Registers one layout per play, each an array of areas with one area per digit position. The
	 * sum play passes 19 in place of max, and the big/small play passes 4, because those areas
	 * hold sum values and the four big/small/odd/even options rather than digits.
	 */
	@Override
	protected void initGameBall() {
		/**********------二星--组选------**************/
		
		AreaNum[] areacodes = new AreaNum[] { new AreaNum("二星组选", max, max, 2, 6, redBallResId, 0, min, false, -1, R.string.ssc_2xz, shake_icon, false)};
		putGameBall(new GameBall(areacodes, "二星组选", null, -1,true));
		/**********------一星--直选------**************/
		areacodes = new AreaNum[] { new AreaNum("一星直选", max, max, 1, max, redBallResId, 0, min, false, -1, -1, shake_icon, false)};
		putGameBall(new GameBall(areacodes, "一星直选", null,R.string.ssc_1x,true));	
		/**********------二星--直选------**************/
		areacodes = new AreaNum[] { new AreaNum("十位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, shake_icon, false)
				, new AreaNum("个位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false)};
		
		putGameBall(new GameBall(areacodes, "二星直选", null,R.string.ssc_2x,true));
		/**********------三星--直选------**************/
		areacodes = new AreaNum[] { new AreaNum("第一位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw, shake_icon, false)
				,new AreaNum("第二位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1, false)
				,new AreaNum("第三位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false)};
		putGameBall(new GameBall(areacodes, "三星直选", null,R.string.ssc_3x,true));
		/**********------五星--直选------**************/
		areacodes = new AreaNum[] {
				new AreaNum("第一位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.p5_zx_ww, shake_icon,false),
				new AreaNum("第二位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.p5_zx_qw, -1, false),
				new AreaNum("第三位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw, -1, false),
				new AreaNum("第四位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1, false),
				new AreaNum("第五位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false)};
		putGameBall(new GameBall(areacodes, "五星直选", null,R.string.ssc_5x,true));
		/**********------五星--通选------**************/
		areacodes = new AreaNum[] {
				new AreaNum("第一位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.p5_zx_ww, shake_icon,false),
				new AreaNum("第二位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.p5_zx_qw, -1, false),
				new AreaNum("第三位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw, -1, false),
				new AreaNum("第四位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1, false),
				new AreaNum("第五位", max, max, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false)};
		putGameBall(new GameBall(areacodes, "五星通选", null,R.string.ssc_5xt,true));
		
		/**********------二星和值------**************/
		areacodes = new AreaNum[] { new AreaNum("二星组选和值", 19, max, 1, 19, redBallResId, 0, min, false, -1, -1, shake_icon, false)};
		putGameBall(new GameBall(areacodes, "二星组选和值", null,R.string.ssc_2xh,true));
		/**********------大小单双------**************/
		areacodes = new AreaNum[] { new AreaNum("十位", 4, max, 1, 4, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, shake_icon, false)
				, new AreaNum("各位", 4, max, 1, 4, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false)};
		putGameBall(new GameBall(areacodes, "大小单双", null,R.string.ssc_dxds,true));
		
		
	}
	
	@Override
	protected void initGameBall(Xml xml, boolean groupByTime) {

	}


	@Override
	protected void initGameBall(Xml xml, Xml xml2, boolean groupByTime) {

	}

	@Override
	protected void initGameBall(String code, boolean groupByTime) {

	}

	@Override
	public String convertCode(int playType, int betType, String code) {
		// Maps ball indices 0 to 3 of the big/small play to 大, 小, 单 and 双, the same index order
		// that getRandomCode encodes. The replacements insert Chinese characters, so a later step
		// can't rewrite an earlier one's output.
		if(playType == 7) {
			code = StringUtil.replaceString(code, "0", "大");
			code = StringUtil.replaceString(code, "1", "小");
			code = StringUtil.replaceString(code, "2", "单");
			code = StringUtil.replaceString(code, "3", "双");
		} else {
			return super.convertCode(playType, betType, code);
		}
		return code;
	}

	@Override
	public List<CastCode> translateCode(int playType) {
		List<CastCode> castCodes = new ArrayList<CastCode>();
		switch(playType) {
		case 0:
		case 6:
			CastCode castCode = initCastCode();
			castCode.setCode(playType, getSelectCode(playType, 0, ","), calculateCodeNum(playType));
			castCodes.add(castCode);
			break;
		case 1:
			CastCode castCode1 = initCastCode();
			castCode1.setCode(playType, getSelectCode(playType, 0, null), calculateCodeNum(playType));
			castCodes.add(castCode1);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			CastCode castCode2 = initCastCode();
			// Maps play 2 to 2 positions, play 3 to 3, and plays 4 and 5 to 5.
			int selectNum = playType > 3? 5 : playType;
			StringBuffer stringBuilder = new StringBuffer();
			for(int k = 0; k < selectNum; k++) {
				stringBuilder.append(getSelectCode(playType, k, null));
				if(k != selectNum - 1) {
					stringBuilder.append(",");
				}
			}
			castCode2.setCode(playType, stringBuilder.toString(), calculateCodeNum(playType));
			castCodes.add(castCode2);
			break;
		case 7:
			// Each tens option is paired with each ones option, and each pair becomes its own bet
			// of count 1. For example, 大小 in tens and 单 in ones yields "2,5" and "1,5". The digits
			// 2, 1, 5 and 4 are the encodings getRandomCode also produces.
			List<String> xcode = getSelectCode(playType, 0);
			List<String> ycode = getSelectCode(playType, 1);
			for(String x : xcode) {
				for(String y : ycode) {
					CastCode castCode3 = initCastCode();
					String code = StringUtil.replaceString(x + "," + y, "大", "2");
					code = StringUtil.replaceString(code, "小", "1");
					code = StringUtil.replaceString(code, "单", "5");
					code = StringUtil.replaceString(code, "双", "4");
					castCode3.setCode(playType, code, 1);   //每组代表1注
					castCodes.add(castCode3);
				}
			}
			xcode.clear();
			ycode.clear();
			break;
		}
		return castCodes;
	}

	@Override
	public int calculateCodeNum(int playType) {
		int codeNum = 0;
		switch (playType) {
		case 0: // 二星组选
			// Group play counts unordered pairs of the chosen digits: 4 digits give C(4,2) = 6
			// bets.
			codeNum = (int) MathUtil.combine(getBallSelectedNum(playType, 0), 2);
			break;
		case 1: // 一星直选
			codeNum = getBallSelectedNum(playType, 0);
			break;
		case 2: // 二星直选
		case 3: // 三星直选
		case 4: // 五星直选
		case 5: // 五星通选
			// A direct bet needs one digit per position, so the count is the product of the
			// per-position pick counts. For example, 2 tens and 3 ones give 6 bets, and any empty
			// position gives 0.
			int selectNum = playType > 3? 5 : playType;
			codeNum = 1;
			for (int k = 0; k < selectNum; k++) {
				codeNum *= getBallSelectedNum(playType, k);
			}
			break;
		case 6: // 二星组选和值
			// Sums the table entry of each selected sum ball rather than counting balls.
			for (Integer index : getBallSelectedIndex(playType, 0)) {
				int number = x2z2hz_value[index];
				codeNum += number;
			}
			break;
		case 7://大小单双
			// The cross product of the tens and ones options matches the one-bet-per-pair split in
			// translateCode.
			codeNum = getBallSelectedNum(playType, 0) * getBallSelectedNum(playType, 1);
			break;
		}
		return codeNum;
	}

	@Override
	public String getSelectedBallInfo(int playType) {
		// codeNum starts at 1 only as a placeholder. It is recomputed before it is shown, so an
		// incomplete pick prints a hint instead of a price.
		int selectedNum = 0, codeNum = 1; // 选号个数、计算的注数
		String info = "";
		boolean enable = true;
		switch (playType) {
		case 0:
			selectedNum = getBallSelectedNum(playType, 0);
			// Group play needs at least two digits to form a pair. One pick reports that 1 more is
			// needed.
			if (selectedNum < 2) {
				info = "还要选择" + (2 - selectedNum) + "个号码";
			} else {
				codeNum = calculateCodeNum(playType);
				info = "共" + codeNum + "注,共" + codeNum * 2 + "元";
			}
			break;
		case 1:
		case 6:
			selectedNum = getBallSelectedNum(playType, 0);

			if (selectedNum < 1) {
				info = "至少要选择1个号码";
			} else {
				codeNum = calculateCodeNum(playType);
				info = "共" + codeNum + "注,共" + codeNum * 2 + "元";
			}
			break;
		case 2:
		case 3:
		case 4:	
		case 5:
		case 7:// 大小单双
			// The offset k makes the hint name the real positions. Two-star gets k=3, naming 十位
			// and 个位. Three-star gets k=2, starting at 百位. Five-star gets k=0. The big/small play
			// is forced to two areas, also from 十位.
			int selectNum = playType > 3? 5 : playType;
			int k = 5 - selectNum;
			if(playType == 7) {
				k = 3;
				selectNum = 2;
			}
			// Stops at the first empty position, so only that position is named and no price is
			// shown.
			for (int i = 0; i < selectNum; i++) {
				selectedNum = getBallSelectedNum(playType, i);
				if (selectedNum < 1) {
					enable = false;
					info = ws[k + i] + "至少要选择1个号码";
					break;
				}
			}

			if (enable) {
				codeNum = calculateCodeNum(playType);
				info = "共" + codeNum + "注,共" + codeNum * 2 + "元";
			}
			break;
		}

		return info;
	}

	

	@Override
	public List<List<Integer>>getRandomListId(int playType) {
		List<List<Integer>> randomListId = new ArrayList<List<Integer>>();
		switch (playType) {
		case 0: // 二星组选
			// Group play draws two digits into one area, whereas the direct plays below draw one
			// digit per position into separate lists.
			randomListId.add(MathUtil.getRandomNum(0, 9, 2));
			break;
		case 1: // 一星直选
		case 2: // 二星直选
			// 三星直选
		case 3:
		case 4: // 五星直选
		case 5: // 五星通选
			// Play 1 gets a single list, play 2 two lists, play 3 three, and plays 4 and 5 five,
			// matching translateCode.
			int selectnum = playType > 3? 5 : playType;
			for (int k = 0; k < selectnum; k++) {
				randomListId.add(MathUtil.getRandomNum(0, 9, 1));
			}
			break;
		case 6: //二星组选和值
			randomListId.add(MathUtil.getRandomNum(0, 18, 1));
			break;
		case 7://大小单双
			randomListId.add(MathUtil.getRandomNum(0, 3, 1)); //十
			randomListId.add(MathUtil.getRandomNum(0, 3, 1)); //个
			break;
		}
		return randomListId;
	}

	@Override
	public CastCode getRandomCode(int playType) {
		CastCode castCode = initCastCode();
		List<List<Integer>> randomListId = getRandomListId(playType);
		String code = "";
		int zhushu = 1;
		switch (playType) {
		case 0: // 二星组选
			StringBuffer sb = new StringBuffer();
			int listSize = randomListId.size();
			// Every digit is followed by a comma, and the trailing one is cut off below.
			for (int i = 0; i < listSize; i++) {
				sb.append(getBallCode(randomListId.get(i), playType, i, ","));
				sb.append(",");
			}
			code = sb.toString();

			if (code.endsWith(",")) {
				code = code.substring(0, code.lastIndexOf(","));
			}
			break;
		case 1: // 一星直选
		case 2: // 二星直选
		case 3: // 三星直选
		case 4: // 五星直选
		case 5: // 五星通选
			StringBuffer sb1 = new StringBuffer();
			int listSize1 = randomListId.size();
			for (int i = 0; i < listSize1; i++) {
				sb1.append(getBallCode(randomListId.get(i), playType, i, null));
				if (i != listSize1 - 1) {
					sb1.append(",");
				}
			}
			code = sb1.toString();
			break;
		case 6: //二星组选和值
			// The drawn index is also the key into the bet-count table, so one random sum can be
			// worth several bets.
			List<Integer> valueList = randomListId.get(0);
			int number = valueList.get(0);
			code = getBallCode(randomListId.get(0), playType, 0, null);
			zhushu = x2z2hz_value[number];
			break;
		case 7://大小单双
			// Encodes option indices as 大=2, 小=1, 单=5, 双=4. The order of the replacements matters:
			// 2 and 3 are rewritten before 0 becomes 2, otherwise a 0 turned into 2 would then
			// become 5. For example, indices 0 and 3 go from "0,3" to "0,4" to "2,4".
			code = randomListId.get(0).get(0) + "," + randomListId.get(1).get(0);
			code = StringUtil.replaceString(code, "2", "5");
			code = StringUtil.replaceString(code, "3", "4");
			code = StringUtil.replaceString(code, "0", "2");
			break;
		default:
			break;
		}
		// Play types outside 0 to 7 still return a CastCode, with an empty code and a count of 1.
		castCode.setCode(playType, code, zhushu);
		return castCode;
	}

	@Override
	protected int getCodeZhushu(String formatCode) {
		return 0;
	}

	@Override
	public List<Spanned> getGameAwardCode(int playType, String awardCode) {
		List<Spanned> awardCodes = new ArrayList<Spanned>();
		// The draw is expected to hold five comma-separated digits. The last two, at indices 3 and
		// 4, are the tens and ones used below.
		String[] codes = SplitUtil.split(awardCode, ",");
		int  codeLength = codes.length;                      
		
		// 灰色字体
		StringBuffer grayCode = new StringBuffer();
		// 红色字体
		StringBuffer redCode = new StringBuffer();
		StringBuffer blueCode = new StringBuffer();
		
		switch (playType) {
		case 0:
		case 2:
			break;
		case 1:
			break;
		case 3:
			break;
		case 4:
		case 5:
			break;
		case 6:
			
			int number = 0;
			try {
				// Any parse or index failure is swallowed and leaves blueCode empty, so no blue
				// line is added for that draw.
				number = Integer.parseInt(codes[3]) + Integer.parseInt(codes[4]);
				blueCode.append("二星组选和值:" + number);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				int c1 = 0, c2 = 0;
				c1 = Integer.parseInt(codes[3]);
				c2 = Integer.parseInt(codes[4]);
				// Digits below 5 are small and odd digits are 单. For example, a draw ending 7,4
				// shows 大单 and 小双.
				blueCode.append(c1 < 5? "小" : "大");
				blueCode.append(c1%2 != 0 ? "单" : "双");
				blueCode.append(",");
				blueCode.append(c2 < 5? "小" : "大");
				blueCode.append(c2%2 != 0 ? "单" : "双");
				
			} catch (Exception e) {
			}
			break;
		}
		
		
		// The number of trailing digits the play bets on. Those are shown in red, and the rest in
		// gray.
		int selectNum = 0;
		switch (playType) {
		case 0:
		case 2:
			selectNum = 2;
			break;
		case 1:
			selectNum = 1;
			break;
		case 3:
			selectNum = 3;
			break;
		case 4:
		case 5:
			selectNum = 5;
			break;
		case 6:
		case 7:
			selectNum = 2;
			break;
		}
		
		// 灰色号码的个数
		int graySize = codeLength - selectNum;
		grayCode.append("<font color='#ffa4a4a4'>");
		for (int k = 0; k < graySize; k++) {
			grayCode.append(codes[k]);
			grayCode.append(",");
		}
		grayCode.append("</font>");
		// 红色号码
		for (int q = graySize; q < codeLength; q++) {
			redCode.append(codes[q]);
			if (q != codeLength - 1) {
				redCode.append(",");
			}
		}
		
		grayCode.append(DisplayUtil.getRedString(redCode.toString()));
		//将此时的Html格式化数据
		String dataFormatted = grayCode.toString();
		// Commas are turned into spaces only after the markup is built. The comma after each gray
		// digit therefore becomes the gap between gray and red digits.
		dataFormatted = StringUtil.replaceString(dataFormatted, ",", " ");
		//在转化为span便于appendhtml使用
		awardCodes.add(Html.fromHtml(dataFormatted));
		
		String blue = blueCode.toString();
		// The blue line is added only for plays 6 and 7, and only when parsing succeeded.
		if(StringUtil.isNotEmpty(blue)) {
			blue = StringUtil.replaceString(blue, ",", " ");
			awardCodes.add(DisplayUtil.getBlueSpanned(blue));
		}
		return awardCodes;
	}

  

}
