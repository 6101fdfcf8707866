/*
 * Renders a football handicap win/draw/loss bet string. The third '|' field gives the pass type,
 * with '*' shown as '串', and an optional '_' multiple. Each 'match=picks' entry of the second
 * field follows, with the bankers first and marked. getCastCodePlay names the bet from '$' and
 * getZhushu().
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩足球让球胜平负单一玩法投注方案（注码解析）
 */
public class JCZQRQSPFCastCode extends CastCode {

	public JCZQRQSPFCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String code, int playType) {
		String[] codes = SplitUtil.split(code, "|");
		StringBuffer sb = new StringBuffer();
		String zhuShu = StringUtil.replaceString(codes[2], "\\*", "串");
		String[] zhuShus = SplitUtil.split(zhuShu, "_");
		String beiShu = "";
		if(zhuShus.length==2){
			zhuShu = zhuShus[0];
			beiShu = DisplayUtil.getRedString(zhuShus[1])+"倍";
		}
		sb.append("["+DisplayUtil.getRedString(zhuShu)+"]");

		String nums = StringUtil.replaceString(codes[1], "\\$", ",");

		String[] mingxis = SplitUtil.split(nums, ",");
		int mingxiSize = mingxis.length;
		String[] dans = SplitUtil.split(codes[1], "$");
		int danSize = 0;//胆的个数
		// Bankers are the entries before '$'; for example 'a=3,b=1$c=0' gives danSize 2, so a and
		// b get the banker mark.
		if (codes[1].contains("$")) {
			String[] danStrs = SplitUtil.split(dans[0], ",");
			danSize = danStrs.length;
		}

		for (int i = 0; i < mingxiSize; i++) {			
			String mingxi = mingxis[i];
			String[] playNums = SplitUtil.split(mingxi, "=");
			String playNum = playNums[1];
			// Result digits map 3 to 胜, 1 to 平 and 0 to 负, so '31' shows as '胜平'.
			playNum = StringUtil.replaceString(playNum, "3", "胜");
			playNum = StringUtil.replaceString(playNum, "1", "平");
			playNum = StringUtil.replaceString(playNum, "0", "负");

			if(i<danSize){
				sb.append(DisplayUtil.getRedString("(胆)"));
			}
			sb.append(playNums[0]);
			sb.append("=");
			sb.append(playNum);
			if (i != mingxiSize - 1) {
				sb.append(",");
			}
		}
		if(!StringUtil.isEmpty(beiShu)){
			sb.append(" "+beiShu);
		}
		return sb.toString();
	}

	@Override
	public String getCastCodePlay(int playType) {
		String codePlay = "单式";
		if (!getCode().contains("$")) {
			if (getZhushu() > 1)
				codePlay = "复式";
		} else {
			codePlay = "胆拖";
		}
		return codePlay;
	}

}
