/*
 * Renders a play code as a red HTML fragment and names the play form for form numbers 0..7. Forms
 * 0–6 only swap commas for spaces. Form 7 also turns the digits 2, 1, 5 and 4 into text labels.
 * getCastCodePlay picks a single, compound or bare label from the inherited getZhushu() count for
 * forms 1–6, and fixed labels for forms 0 and 7.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

public class SSCCastCode extends CastCode
{
	public SSCCastCode(String castCode)
	{
		super(castCode);
	}

	@Override
	public String getCastCode( String playCode, int playForm)
	{
		StringBuffer sb = new StringBuffer();

		switch (playForm)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			sb.append("<font color='red'>");

			sb.append(StringUtil.replaceString(playCode, ",", " "));

			sb.append("</font> ");
			break;
		case 7:
			sb.append("<font color='red'>");
			
			// Commas are replaced first, then each digit in turn; the labels contain no digits, so
			// later passes cannot change earlier output, and "2,5" becomes "大 单". Other digits are
			// left as they are.
			sb.append(StringUtil.replaceString(StringUtil.replaceString(StringUtil.replaceString(
                    		StringUtil.replaceString(
                    				StringUtil.replaceString(playCode, ",", " ")
                            , "2", "大")
                        , "1", "小")
                    , "5", "单")
                , "4", "双")
            );

			sb.append("</font> ");
			break;
		// Unknown forms yield an empty string rather than an unstyled code.
		default:
			break;
		}
		return sb.toString();
	}
	
	@Override
	public String getCastCodePlay(int playForm)
	{
		String strPlayForm = "未知";
		switch (playForm)
		{
		case 0:
			// Form 0 uses one label whatever the count.
			strPlayForm = "二星组选单式";
			break;
		case 1:
			// A count of 1 gives the single label, above 1 the compound label, and zero or less
			// the bare name.
			strPlayForm = getZhushu() == 1 ? "一星直选单式" : getZhushu() > 0 ? "一星直选复式" : "一星直选";
			break;
		case 2:
			strPlayForm = getZhushu() == 1 ? "二星直选单式" : getZhushu() > 0 ? "二星直选复式" : "二星直选";
			break;
		case 3:
			strPlayForm = getZhushu() == 1 ? "三星直选单式" : getZhushu() > 0 ? "三星直选复式" : "三星直选";
			break;
		case 4:
			strPlayForm = getZhushu() == 1 ? "五星直选单式" : getZhushu() > 0 ? "五星直选复式" : "五星直选";
			break;
		case 5:
			strPlayForm = getZhushu() == 1 ? "五星通选单式" : getZhushu() > 0 ? "五星通选复式" : "五星通选";
			break;
		case 6:
			strPlayForm = getZhushu() == 1 ? "二星组选和值单式" : getZhushu() > 0 ? "二星组选和值复式" : "二星组选和值";
			break;
		case 7:
			strPlayForm ="大小单双";
			break;
		}
		return strPlayForm;
	}

}
