/*
 * Renders a pick-three bet by turning commas into spaces inside font tags. It names the play from
 * playType 0 to 5, using getZhushu() to tell single from multiple for direct and group-three
 * picks.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

/**
 * 排三投注方案（注码解析）
 */
public class P3CastCode extends CastCode {

	public P3CastCode(String code) {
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
		String codePlay = "未知";
		if (playType == 0) {
			codePlay = getZhushu() == 1 ? "直选单式" : getZhushu() > 1 ? "直选复式"
					: "直选";
		} else if(playType == 1) {
			codePlay = getZhushu() == 1 ? "组三单式" : getZhushu() > 1 ? "组三包号"
					: "组三";
		}else if(playType == 2) {
			// Group-six is '组六' for any count, and a playType outside 0 to 5 stays '未知'.
			codePlay = getZhushu() == 1 ? "组六" : getZhushu() > 1 ? "组六"
					: "组六";
		}else if(playType == 3) {
			codePlay = "直选和值";
		}else if(playType == 4) {
			codePlay = "组三和值";
		}else if(playType == 5) {
			codePlay = "组六和值";
		}
		return codePlay;
	}

}
