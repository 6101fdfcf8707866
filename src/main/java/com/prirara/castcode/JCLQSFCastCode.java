/*
 * Formats a basketball win/lose bet for display and names its play type. getCastCode takes matches
 * from the second |-field and the pass type from the third, marks the matches before the $ as
 * bankers and maps 3 and 0 to a home win or loss. getCastCodePlay uses the constructor's code and
 * the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 竞彩篮球胜负投注号码 格式处理
 */
public class JCLQSFCastCode extends CastCode {

	public JCLQSFCastCode(String code) {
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
			// The inserted words hold no digits, so replacing 0 after 3 cannot touch them; "30"
			// becomes 主胜主负.
			betInfo = StringUtil.replaceString(betInfo, "3", "主胜");
			betInfo = StringUtil.replaceString(betInfo, "0", "主负");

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
		// Reads the constructor's code, not the castcodes argument.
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
