/*
 * Formats a basketball winning-margin bet for display and names its play type. getCastCode takes
 * matches from the second |-field and the pass type from the third, marks the matches before the $
 * as bankers, and rewrites each two-digit margin code as a home or away win with a point range.
 * getCastCodePlay uses the constructor's code and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩篮球胜分差投注号码 格式处理
 */
public class JCLQSFCCastCode extends CastCode {

	public JCLQSFCCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String castcodes, int position) {
		String[] sa1 = SplitUtil.split(castcodes, "|");

		StringBuffer betCode = new StringBuffer();
		betCode.append("[" + DisplayUtil.getRedString(StringUtil.replaceString(sa1[2], "\\*", "串")) + "]");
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
			// The rules run in turn on the growing string, so codes that appear inside later
			// ranges (16, 15, 11) are replaced first. For example, 03 yields 主胜11-15, which an 11
			// rule run after it would rewrite, and 04 yields 主胜16-20, which a later 16 rule would
			// hit.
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
