/*
 * Formats a basketball mixed-pass bet, where each match may carry picks from several play types,
 * and names its play type. getCastCode splits matches from the second |-field and marks the
 * bankers counted before the $. For each match it renders every play=pick pair with a blue play
 * label and worded picks. getCastCodePlay decides from the constructor's code and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩篮球混合过关投注号码 格式处理
 */
public class JCLQHHCastCode extends CastCode {

	public JCLQHHCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		// A fourth |-field, whatever its content, adds the (去单一玩法) note after the pass type.
		betCode.append("[" + DisplayUtil.getRedString(StringUtil.replaceString(sa1[2], "\\*", "串"))
				+ (sa1.length == 4 ? "(去单一玩法)" : "") + "]");
		String code = StringUtil.replaceString(sa1[1], "\\$", ",");
		String[] matchInfos = SplitUtil.split(code, ",");
		int len = matchInfos.length;

		int danLen = 0;
		if (sa1[1].contains("$")) {
			danLen = SplitUtil.split(SplitUtil.split(sa1[1], "$")[0], ",").length;
		}
		for (int i = 0; i < len; i++) {
			// Each match reads as id>PLAY=picks+PLAY=picks, so "1>SF=3+DXF=0" shows as
			// 1=(胜负)主胜(大小分)小分.
			String[] tempInfo = SplitUtil.split(matchInfos[i], ">");
			String[] betPlay = SplitUtil.split(tempInfo[1], "+");
			if (i < danLen) {
				betCode.append(DisplayUtil.getRedString("(胆)"));
			}
			betCode.append(tempInfo[0]);
			betCode.append("=");
			for (String playInfo : betPlay) {
				String[] tag = SplitUtil.split(playInfo, "=");
				String playName = tag[0];
				String betInfo = tag[1];
				// A play name that matches none of the four branches is dropped, so the match
				// shows only its id and =.
				if ("SF".equals(playName)) {
					betInfo = StringUtil.replaceString(betInfo, "3", "主胜");
					betInfo = StringUtil.replaceString(betInfo, "0", "主负");
					betCode.append(DisplayUtil.getBlueString("(胜负)"));
					betCode.append(betInfo);
				} else if ("RFSF".equals(playName)) {
					betInfo = StringUtil.replaceString(betInfo, "3", "让分主胜");
					betInfo = StringUtil.replaceString(betInfo, "0", "让分主负");
					betCode.append(DisplayUtil.getBlueString("(让球胜负)"));
					betCode.append(betInfo);
				} else if ("SFC".equals(playName)) {
					// The replacements run in turn on the growing string, so 16, 15 and 11 go
					// first: if 11 were applied after 03, it would rewrite the 11 inside 主胜11-15.
					betInfo = StringUtil.replaceString(betInfo, "16", "客胜26+");
					betInfo = StringUtil.replaceString(betInfo, "15", "客胜21-25");
					betInfo = StringUtil.replaceString(betInfo, "11", "客胜1-5");
					betInfo = StringUtil.replaceString(betInfo, "01", "主胜1-5");
					betInfo = StringUtil.replaceString(betInfo, "02", "主胜6-10");
					betInfo = StringUtil.replaceString(betInfo, "03", "主胜11-15");
					betInfo = StringUtil.replaceString(betInfo, "04", "主胜16-20");
					betInfo = StringUtil.replaceString(betInfo, "05", "主胜21-25");
					betInfo = StringUtil.replaceString(betInfo, "06", "主胜26+");
					betInfo = StringUtil.replaceString(betInfo, "12", "客胜6-10");
					betInfo = StringUtil.replaceString(betInfo, "13", "客胜11-15");
					betInfo = StringUtil.replaceString(betInfo, "14", "客胜16-20");

					betCode.append(DisplayUtil.getBlueString("(胜分差)"));
					betCode.append(betInfo);
				} else if ("DXF".equals(playName)) {
					betInfo = StringUtil.replaceString(betInfo, "3", "大分");
					betInfo = StringUtil.replaceString(betInfo, "0", "小分");
					betCode.append(DisplayUtil.getBlueString("(大小分)"));
					betCode.append(betInfo);
				}
			}
			if (i != len - 1) {
				betCode.append(",");
			}

		}
		return betCode.toString();
	}

	@Override
	public String getCastCodePlay(int position) {
		String playno = "单式";
		// Reads the constructor's code, so a $ anywhere in it gives 胆拖 whatever the bet count.
		if (!getCode().contains("$")) {
			if (getZhushu() > 1) {
				playno = "复式";
			}
		} else {
			playno = "胆拖";
		}

		return playno;
	}
}
