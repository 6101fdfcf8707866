/*
 * Formats a basketball over/under bet for display and names its play type. getCastCode takes the
 * match list from the second |-field and the pass type from the third, marks banker matches and
 * maps pick digits to 大分 or 小分. getCastCodePlay decides from the constructor's code and the bet
 * count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩篮球大小分投注号码 格式处理
 */
public class JCLQDXFCastCode extends CastCode {

	public JCLQDXFCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		// The pass type has each * shown as 串 inside brackets, so "2*1" becomes 2串1.
		betCode.append("[" + DisplayUtil.getRedString(StringUtil.replaceString(sa1[2], "\\*", "串")) + "]");
		String code = StringUtil.replaceString(sa1[1], "\\$", ",");
		String[] matchInfos = SplitUtil.split(code, ",");
		int len = matchInfos.length;

		// danLen stays 0 when there is no $, so no match gets the banker mark.
		int danLen = 0;
		if (sa1[1].contains("$")) {
			danLen = SplitUtil.split(SplitUtil.split(sa1[1], "$")[0], ",").length;
		}
		for (int i = 0; i < len; i++) {
			String[] tempInfo = SplitUtil.split(matchInfos[i], "=");

			String betInfo = tempInfo[1];
			betInfo = StringUtil.replaceString(betInfo, "3", "大分");
			betInfo = StringUtil.replaceString(betInfo, "0", "小分");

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
