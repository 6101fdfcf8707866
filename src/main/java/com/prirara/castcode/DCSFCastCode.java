/*
 * Turns a single-match win/lose bet string into display text and names its play type. getCastCode
 * reads the |-separated fields, marks the leading banker matches and maps each pick digit to a
 * word. getCastCodePlay decides from the stored code and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 单场胜负 投注号码 格式处理
 */
public class DCSFCastCode extends CastCode {

	public DCSFCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {

		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		betCode.append("[" + DisplayUtil.getRedString(StringUtil.replaceString(sa1[2], "\\*", "串")) + "]");
		// 胆码与拖码以 $ 分隔，统一按场次拆分
		String code = StringUtil.replaceString(sa1[1], "\\$", ",");
		String[] matchInfos = SplitUtil.split(code, ",");
		int len = matchInfos.length;

		// Counts the matches before the $. For example, "1=3,2=0$3=30" gives 2, so matches 1 and 2
		// get the (胆) mark and match 3 shows 胜负.
		int danLen = 0;
		if (sa1[1].contains("$")) {
			danLen = SplitUtil.split(SplitUtil.split(sa1[1], "$")[0], ",").length;
		}
		for (int i = 0; i < len; i++) {
			String[] tempInfo = SplitUtil.split(matchInfos[i], "=");
			String betInfo = tempInfo[1];
			betInfo = StringUtil.replaceString(betInfo, "3", "胜");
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

		return betCode.toString();
	}

	@Override
	public String getCastCodePlay(int position) {
		String play = "单式";
		// Reads the code given to the constructor, not the castcodes argument of getCastCode.
		if(!getCode().contains("$")){
			if (getZhushu() > 1) {
				play = "复式";
			}
			
		}else{
			play = "胆拖";
		}
		
		return play;
	}
}
