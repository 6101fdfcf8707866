/*
 * Renders a pick-five bet with commas turned into spaces inside font tags, and names it as a
 * direct pick.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

/**
 * 排五投注方案（注码解析）
 */
public class P5CastCode extends CastCode {

	public P5CastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String code, int playType) {
		StringBuffer sb = new StringBuffer();
		sb.append("<font color='red'>");
		sb.append(StringUtil.replaceString(code, ",", " "));
		sb.append("</font> ");
		return sb.toString();
	}

	@Override
	public String getCastCodePlay(int playType) {
		// '直选' stays only when getZhushu() is 0 or below; a count of 1 gives 单式 and a larger count
		// gives 复式.
		String codePlay = "直选";
		if (getZhushu() == 1) {
			codePlay = "直选单式";
		} else if (getZhushu() > 1) {
			codePlay = "直选复式";
		}
		return codePlay;
	}

}
