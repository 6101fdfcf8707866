/*
 * Formats a 3D bet by turning commas into spaces inside red HTML font, and picks the play name
 * from the position and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

public class FC3DCastCode extends CastCode {

	public FC3DCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		StringBuffer betCode = new StringBuffer();
		betCode.append("<font color='red'>");
		betCode.append(StringUtil.replaceString(castcodes, ",", " "));
		betCode.append("</font> ");
		return betCode.toString();
	}

	@Override
	public String getCastCodePlay(int position) {
		String betName = "未知";
		// Positions 0 to 2 are split by bet count; positions 3 to 5 are sum bets named by position
		// alone, and any other position stays 未知.
		if (position == 0) {// 直选
			if (getZhushu() == 1) {
				betName = "直选单式";
			} else if (getZhushu() > 1) {
				betName = "直选复式";
			} else {
				betName = "直选";
			}
		} else if (position == 1) {// 组3
			if (getZhushu() == 1) {
				betName = "组三单式";
			} else if (getZhushu() > 1) {
				betName = "组三包号";
			} else {
				betName = "组三";
			}
		} else if (position == 2) {// 组6
			// All three branches give the same name, 组六.
			if (getZhushu() == 1) {
				betName = "组六";
			} else if (getZhushu() > 1) {
				betName = "组六";
			} else {
				betName = "组六";
			}
		} else if (position == 3) {
			betName = "直选和值";
		} else if (position == 4) {
			betName = "组三和值";
		} else if (position == 5) {
			betName = "组六和值";
		}
		return betName;
	}
}
