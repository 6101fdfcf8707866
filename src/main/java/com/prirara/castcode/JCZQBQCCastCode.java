/*
 * Formats a football half-time/full-time bet for display and names its play type. getCastCode
 * splits an optional multiple off the pass type, marks the matches before the $ as bankers, turns
 * each result pair into words and appends the multiple last. getCastCodePlay uses the
 * constructor's code and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩足球半全场投注号码 格式处理
 */
public class JCZQBQCCastCode extends CastCode {

	public JCZQBQCCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		String playName = StringUtil.replaceString(sa1[2], "\\*", "串");
		// A pass type like "2*1_5" becomes [2串1], with "5倍" (the 5 in red) appended after the
		// matches; unless the split gives exactly two parts, no multiple is shown.
		String[] title = SplitUtil.split(playName, "_");
		String beishu = "";
		if (title.length == 2) {
			playName = title[0];
			beishu = DisplayUtil.getRedString(title[1]) + "倍";
		}
		betCode.append("[" + DisplayUtil.getRedString(playName) + "]");
		String code = StringUtil.replaceString(sa1[1], "\\$", ",");
		String[] matchInfos = SplitUtil.split(code, ",");
		int len = matchInfos.length;

		int danLen = 0;
		if (sa1[1].contains("$")) {
			danLen = SplitUtil.split(SplitUtil.split(sa1[1], "$")[0], ",").length;
		}
		for (int i = 0; i < len; i++) {
			String[] tempInfo = SplitUtil.split(matchInfos[i], "=");
			String betInfo = tempInfo[1];
			// Dropping the dash first lets each digit map on its own, so "3-1" becomes 胜平.
			betInfo = StringUtil.replaceString(betInfo, "-", "");
			betInfo = StringUtil.replaceString(betInfo, "3", "胜");
			betInfo = StringUtil.replaceString(betInfo, "1", "平");
			betInfo = StringUtil.replaceString(betInfo, "0", "负");

			if (i < danLen) {
				betCode.append(DisplayUtil.getRedString("(胆)"));
			}
			betCode.append(tempInfo[0]);
			betCode.append("=");
			betCode.append(betInfo);
			if (i != len - 1) {
				betCode.append(",");
			}
		}
		if (!StringUtil.isEmpty(beishu)) {
			betCode.append(" " + beishu);
		}

		return betCode.toString();
	}

	@Override
	public String getCastCodePlay(int position) {
		String playno = "单式";
		if(!getCode().contains("$")){
			if (getZhushu() > 1) {
				playno = "复式";
			}
			
		}else{
			playno = "胆拖";
		}
		return playno;
	}
}
