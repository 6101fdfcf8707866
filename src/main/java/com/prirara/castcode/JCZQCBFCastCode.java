/*
 * Formats a football correct-score bet for display and names its play type. getCastCode splits an
 * optional multiple off the pass type, marks the matches before the $ as bankers, renames the
 * three catch-all scores and appends the multiple last. getCastCodePlay uses the constructor's
 * code and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩足球比分投注号码 格式处理
 */
public class JCZQCBFCastCode extends CastCode {

	public JCZQCBFCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		String playName = StringUtil.replaceString(sa1[2], "\\*", "串");
		// A pass type like "3*1_2" shows as [3串1], followed at the end by "2倍"; any other count of
		// _ parts leaves the pass type whole and shows no multiple.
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
			// Only these three codes change; other scores such as 2:1 stay as written.
			betInfo = StringUtil.replaceString(betInfo, "9:0", "胜其他");
			betInfo = StringUtil.replaceString(betInfo, "9:9", "平其他");
			betInfo = StringUtil.replaceString(betInfo, "0:9", "负其他");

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
