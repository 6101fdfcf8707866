/*
 * Renders a football total-goals bet string. The pass type and optional multiple come from the
 * third '|' field, and each 'match=goals' entry of the second field follows with bankers marked.
 * getCastCodePlay names the bet from '$' and getZhushu().
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩足球进球数单一玩法投注方案（注码解析）
 */
public class JCZQJQSCastCode extends CastCode {

	public JCZQJQSCastCode(String code) {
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
		// Only codes holding '$' have bankers. Their count is the number of comma-separated
		// entries before '$', and they are the first entries of the flat list.
		if (codes[1].contains("$")) {
			String[] danStrs = SplitUtil.split(dans[0], ",");
			danSize = danStrs.length;
		}

		for (int i = 0; i < mingxiSize; i++) {
			String mingxi = mingxis[i];
			String[] playNums = SplitUtil.split(mingxi, "=");
			// Every '7' in the picks gets a '+', so a pick of 7 shows as '7+'.
			String playNum = StringUtil.replaceString(playNums[1], "7", "7+");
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
		// The multiple is added only when the third field had a '_' suffix.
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
