/*
 * Formats a big-lotto bet as HTML, with red numbers before blue, and names its play type.
 * getCastCode treats position 0 as a plain bet and positions 1 to 3 as banker/drag bets, where a $
 * splits the bankers from the rest in each zone; any other position yields an empty string.
 * getCastCodePlay uses the position, the bet count and the per-bet money.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 大乐透 投注号码 格式处理
 */
public class DLTCastCode extends CastCode {

	public DLTCastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String code, int position) {
		StringBuffer sb = new StringBuffer();
		String[] c = SplitUtil.split(code, "|");

		if (position == 0) {// 普通投注

			sb.append("<font color='red'>");
			sb.append(StringUtil.replaceString(c[0].trim(), ",", " "));
			sb.append("</font> ");
			sb.append("<font color='blue'>");
			sb.append(StringUtil.replaceString(c[1].trim(), ",", " "));
			sb.append("</font>");
		} else if ((position == 1) || (position == 2) || (position == 3)) {// 胆拖投注

			String redcode = c[0].trim();
			String bluecode = c[1].trim();

			// Prefixing $ when a zone has no bankers puts the drag numbers after a $ in every
			// case, so the else branch below can read them from index 1.
			if (!redcode.contains("$")) {
				redcode = "$" + redcode;
			}

			if (!bluecode.contains("$")) {
				bluecode = "$" + bluecode;
			}

			String[] redcodes = SplitUtil.split(redcode, "$");

			sb.append("<font color='red'>");
			// With bankers, "01,02$03,04" shows as "(01 02)03 04".
			if (StringUtil.isNotEmpty(redcodes[0]) && (redcodes.length == 2)) {
				sb.append("(");
				sb.append(StringUtil.replaceString(redcodes[0].trim(), ",", " "));
				sb.append(")");
				sb.append(StringUtil.replaceString(redcodes[1].trim(), ",", " "));
			} else {
				sb.append(StringUtil.replaceString(redcodes[1].trim(), ",", " "));
			}
			sb.append("</font> ");

			String[] bluecodes = SplitUtil.split(bluecode, "$");
			sb.append("<font color='blue'>");
			if (StringUtil.isNotEmpty(bluecodes[0]) && (bluecodes.length == 2)) {
				sb.append("(");
				sb.append(StringUtil.replaceString(bluecodes[0].trim(), ",", " "));
				sb.append(")");
				sb.append(StringUtil.replaceString(bluecodes[1].trim(), ",", " "));
			} else {
				sb.append(StringUtil.replaceString(bluecodes[1].trim(), ",", " "));
			}
			sb.append("</font> ");

		}
		return sb.toString();

	}

	@Override
	public String getCastCodePlay(int position) {
		String name = "未知";
		if (position == 0) {
			if (getZhushu() == 1) {
				name = "单式投注";
			} else if (getZhushu() > 1) {
				name = "复式投注";
			} else {
				// A bet count of 0 or less at position 0 falls here, and any position other than 0
				// to 3 keeps 未知.
				name = "单复式";
			}
		} else if ((position == 1) || (position == 2) || (position == 3)) {
			name = "胆拖投注";
		}
		// A per-bet money of 3 adds the red 追加 marker after whichever name was chosen above.
		if (getOnemoney() == 3) {
			name += "(<font color='red'>追加</font>)";
		}
		return name;
	}
}
