/*
 * Turns a football mixed-pass bet string into a display line. getCastCode splits the string on '|'
 * and reads the pass type and optional multiple from the third field. It then renders each match
 * of the second field, marking bankers and labelling every play by its type. getCastCodePlay calls
 * the bet banker-and-drag when the code holds '$', and otherwise single or multiple according to
 * getZhushu().
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩足球混合过关投注方案（注码解析）
 */
public class JCZQHHCastCode extends CastCode {

	public JCZQHHCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String code, int playType) {
		String[] codes = SplitUtil.split(code, "|");
		StringBuffer sb = new StringBuffer();
		// The third field is the pass type, with '*' shown as '串' and an optional '_' multiple;
		// for example '2*1_5' gives '2串1', and the 5 is appended at the end after a space as a
		// multiple with '倍'.
		String zhuShu = StringUtil.replaceString(codes[2], "\\*", "串");
		String[] zhuShus = SplitUtil.split(zhuShu, "_");
		String beiShu = "";
		if(zhuShus.length==2){
			zhuShu = zhuShus[0];
			beiShu = DisplayUtil.getRedString(zhuShus[1])+"倍";
		}
		// A fourth '|' field adds the '(去单一玩法)' note whatever it contains.
		sb.append("["+DisplayUtil.getRedString(zhuShu)+(codes.length==4 ? "(去单一玩法)" :"")+"]");

		// Bankers sit before '$' and drags after it. Turning '$' into ',' gives one flat list
		// whose first danSize entries are the bankers; for example 'a,b$c' gives three entries,
		// with a and b marked.
		String nums = StringUtil.replaceString(codes[1], "\\$", ",");
		String[] mingxis = SplitUtil.split(nums, ",");
		int mingxiSize = mingxis.length;
		String[] dans = SplitUtil.split(codes[1], "$");
		int danSize = 0;//胆的个数
		if (codes[1].contains("$")) {
			String[] danStrs = SplitUtil.split(dans[0], ",");
			danSize = danStrs.length;
		}
		for (int i = 0; i < mingxiSize; i++) {
			String mingxi = mingxis[i];
			// Each entry is 'match>PLAY=picks+PLAY=picks'. The part before '>' is printed as is,
			// each play after it is translated by its type, and plays of unknown type are skipped.
			String[] playNums = SplitUtil.split(mingxi, ">");
			String[] playCodes = SplitUtil.split(playNums[1], "+");
			if(i<danSize){
				sb.append(DisplayUtil.getRedString("(胆)"));
			}
			sb.append(playNums[0]);
			sb.append("=");
			for(String playCode : playCodes){
				String[] codeWinArray = SplitUtil.split(playCode, "=");
				if("SPF".equals(codeWinArray[0])){
					String wins = codeWinArray[1];
					wins = StringUtil.replaceString(wins, "3", "胜");
					wins = StringUtil.replaceString(wins, "1", "平");
					wins = StringUtil.replaceString(wins, "0", "负");
					
					sb.append(DisplayUtil.getBlueString("(胜平负)"));
					sb.append(wins);
				}else if("RSPF".equals(codeWinArray[0])){
					String wins = codeWinArray[1];
					wins = StringUtil.replaceString(wins, "3", "胜");
					wins = StringUtil.replaceString(wins, "1", "平");
					wins = StringUtil.replaceString(wins, "0", "负");
					sb.append(DisplayUtil.getBlueString("(让球胜平负)"));
					sb.append(wins);
				}else if("CBF".equals(codeWinArray[0])){
					String wins = codeWinArray[1];
					wins = StringUtil.replaceString(wins, "9:0", "胜其他");
					wins = StringUtil.replaceString(wins, "9:9", "平其他");
					wins = StringUtil.replaceString(wins, "0:9", "负其他");
					sb.append(DisplayUtil.getBlueString("(猜比分)"));
					sb.append(wins);
				}else if("BQC".equals(codeWinArray[0])){
					String wins = codeWinArray[1];
					// Half/full-time picks drop their '-' before the 3/1/0 swap, so '3-1' shows as
					// '胜平'.
					wins = StringUtil.replaceString(wins, "-", "");
					wins = StringUtil.replaceString(wins, "3", "胜");
					wins = StringUtil.replaceString(wins, "1", "平");
					wins = StringUtil.replaceString(wins, "0", "负");
					sb.append(DisplayUtil.getBlueString("(半全场)"));
					sb.append(wins);
				}else if("JQS".equals(codeWinArray[0])){
					String wins = codeWinArray[1];
					sb.append(DisplayUtil.getBlueString("(进球数)"));
					sb.append(wins);
				}
			}
			
			if(i!=mingxiSize-1){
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
