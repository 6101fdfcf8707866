/*
 * Renders a dice-lottery bet code and names its play, both chosen by playType 0 to 9. getCastCode
 * wraps the picks in font tags, rewriting them per type, and returns an empty string for other
 * types. getCastCodePlay returns a fixed name, adds 复式 or 单式 from getZhushu() for types 2, 3, 5, 6
 * and 7, and returns '未知' for unknown types.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 快3投注方案（注码解析）
 */
public class K3CastCode extends CastCode {

	public K3CastCode(String code) {
		super(code);
	}

	@Override
	public String getCastCode(String code, int playType) {
		StringBuffer sb = new StringBuffer();
		switch (playType) {
		case 0:// 和值
		case 2:// 三同号单选
		case 3:// 三不同
		case 7:// 二不同
			sb.append("<font color='red'>");
			// Commas become spaces, so '1,2,3' shows as '1 2 3'.
			sb.append(StringUtil.replaceString(code, ",", " "));
			sb.append("</font> ");
			break;
		case 1:// 三同号通选
			sb.append("<font color='red'>");
			sb.append("三同号通选");
			sb.append("</font> ");
			break;
		case 4:// 三连号通选
			sb.append("<font color='red'>");
			sb.append("三连号通选");
			sb.append("</font> ");
			break;
		case 5:// 二同号复选
			sb.append("<font color='red'>");
			// Each digit is doubled with a '*', so '1,3' becomes '11*,33*'. Each later replacement
			// looks only for a digit that the earlier outputs don't contain, so the order is safe.
			code = StringUtil.replaceString(code, "1", "11*");
			code = StringUtil.replaceString(code, "2", "22*");
			code = StringUtil.replaceString(code, "3", "33*");
			code = StringUtil.replaceString(code, "4", "44*");
			code = StringUtil.replaceString(code, "5", "55*");
			code = StringUtil.replaceString(code, "6", "66*");
			sb.append(code);
			sb.append("</font> ");
			break;
		case 6:// 二同号单选
			// The paired digits before '|' are doubled, and the single digits after it are copied
			// unchanged, so '1,2|3' shows as '11,22|3'.
			String[] codes = SplitUtil.split(code, "|");
			sb.append("<font color='red'>");
			code = codes[0];
			code = StringUtil.replaceString(code, "1", "11");
			code = StringUtil.replaceString(code, "2", "22");
			code = StringUtil.replaceString(code, "3", "33");
			code = StringUtil.replaceString(code, "4", "44");
			code = StringUtil.replaceString(code, "5", "55");
			code = StringUtil.replaceString(code, "6", "66");
			sb.append(code);
			sb.append("|");
			sb.append(codes[1]);
			sb.append("</font> ");
			break;
		case 8:// 三不同号胆拖
		case 9:// 二不同号胆拖
			// 胆码在括号内，拖码在后
			String[] code9 = SplitUtil.split(code, "$");
			sb.append("<font color='red'>");
			sb.append("(");
			sb.append(StringUtil.replaceString(code9[0].trim(), ",", " "));
			sb.append(")");
			sb.append("</font> ");
			sb.append("<font color='red'>");
			sb.append(StringUtil.replaceString(code9[1].trim(), ",", " "));
			sb.append("</font> ");
			break;
		default:
			break;
		}
		return sb.toString();
	}

	@Override
	public String getCastCodePlay(int playType) {
		String codePlay = "未知";
		switch (playType) {
		case 0:// 和值
			codePlay = "和值";
			break;
		case 1:// 三同号通选
			codePlay = "三同号通选";
			break;
		case 2:// 三同号单选
			codePlay = "三同号单选";
			// A getZhushu() count of 0 or below leaves the bare name without either suffix.
			if (getZhushu() > 1)
				codePlay += "复式";
			else if (getZhushu() == 1)
				codePlay += "单式";
			break;
		case 3:// 三不同号
			codePlay = "三不同";
			if (getZhushu() > 1)
				codePlay += "复式";
			else if (getZhushu() == 1)
				codePlay += "单式";
			break;
		case 4:// 三连号通选
			codePlay = "三连号通选";
			break;
		case 5:// 二同号复选
			codePlay = "二同号复选";
			if (getZhushu() > 1)
				codePlay += "复式";
			else if (getZhushu() == 1)
				codePlay += "单式";
			break;
		case 6:// 二同号单选
			codePlay = "二同号单选";
			if (getZhushu() > 1)
				codePlay += "复式";
			else if (getZhushu() == 1)
				codePlay += "单式";
			break;
		case 7:// 二不同
			codePlay = "二不同";
			if (getZhushu() > 1)
				codePlay += "复式";
			else if (getZhushu() == 1)
				codePlay += "单式";
			break;
		case 8:// 三不同号胆拖
			codePlay = "三不同号胆拖";
			break;
		case 9:// 二不同号胆拖
			codePlay = "二不同号胆拖";
			break;
		default:
			break;
		}
		return codePlay;
	}

}
