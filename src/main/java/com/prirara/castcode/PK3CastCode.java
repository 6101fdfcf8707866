/*
 * Turns a play code into a red HTML fragment for display, and gives the play-form label for a form
 * number. getCastCode branches on playForm. Forms 0–5 render card ranks. Forms 6–10 look up each
 * comma-separated code in one of four label tables at code minus one. Forms 11–15 print a fixed
 * label without reading playCode. getCastCodePlay uses the same form numbers. For forms 0–10 it
 * picks a single, compound or bare label from the count returned by the inherited getZhushu().
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

public class PK3CastCode extends CastCode
{
	/**
	 * Four labels picked by a 1-based code for forms 6 and 7; a code outside 1..4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] hsArr = new String[] { "黑桃", "红桃", "梅花", "方块" };
	/**
	 * Indexed by the 1-based straight code minus one, so code 1 maps to "A23" and code 12 to
	 * "QKA". Any code outside 1..12 throws ArrayIndexOutOfBoundsException.
	 */
	String[] szArr = new String[] { "A23", "234", "345" , "456" , "567" , "678" , "789" , "8910" , "910J" , "10JQ" , "JQK" , "QKA" };
	
	/**
	 * Read by form 9 at code minus one, so code 1 gives "AAA" and code 10 gives "101010"; valid
	 * codes are 1..13.
	 */
	String[] bzArr = new String[] { "AAA", "222","333", "444", "555", "666",
			"777", "888", "999", "101010", "JJJ", "QQQ", "KKK" };
	
	/**
	 * Read by form 10 in the same way as bzArr, so valid codes are again 1..13.
	 */
	String[] dzArr = new String[] { "AA", "22", "33", "44", "55", "66", "77", "88", "99", "1010", "JJ", "QQ", "KK" };
	
	public PK3CastCode(String castCode)
	{
		super(castCode);
	}
	
	@Override
	public String getCastCode( String playCode, int playForm)
	{
		StringBuffer sb = new StringBuffer();
		// A playForm outside 0..15 matches no case, so the method returns an empty string.
		switch (playForm)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			sb.append("<font color='red'>");
			String[] temps = SplitUtil.split(playCode, ",");
			StringBuffer stringBuffer = new StringBuffer();
			for (String temp : temps)
			{
				// Empty tokens are skipped, so doubled or trailing commas add nothing; a
				// non-numeric token makes parseInt throw NumberFormatException.
				if (StringUtil.isNotEmpty(temp))
				{
					int value =Integer.parseInt(temp.trim());
					
					// Ranks 1, 11, 12 and 13 become A, J, Q and K, and any other number is
					// appended as is, so "1, 10,13" renders as "A,10,K".
					if (value ==1) 
					{
						stringBuffer.append("A");
					}
					else if (value ==11) 
					{
						stringBuffer.append("J");
					}
					else if (value ==12) 
					{
						stringBuffer.append("Q");
					}
					else if (value ==13) 
					{
						stringBuffer.append("K");
					}else {
						stringBuffer.append(value);
					}
					
					stringBuffer.append(",");
				}
			}
			String temp=stringBuffer.toString();
			// Every kept token is followed by a comma, so the last one is cut off here; if no
			// token was kept the fragment inside the font tag is empty.
			sb.append(temp.endsWith(",") ? temp.substring(0,temp.length()-1):temp);
			sb.append("</font> ");
			break;
		case 6:
		case 7:
			sb.append("<font color='red'>");
			temps = SplitUtil.split(playCode, ",");
			stringBuffer = new StringBuffer();
			for (String code : temps)
			{
				if (StringUtil.isNotEmpty(code))
				{
					// Code 1 maps to the first label; zero or a code above 4 is out of range and
					// throws.
					stringBuffer.append(hsArr[Integer.parseInt(code.trim()) - 1]);
					stringBuffer.append(",");
				}
			}
			temp=stringBuffer.toString();
			sb.append(temp.endsWith(",") ? temp.substring(0,temp.length()-1):temp);
			sb.append("</font> ");
			break;
		case 8:
			sb.append("<font color='red'>");
			temps = SplitUtil.split(playCode, ",");
			stringBuffer = new StringBuffer();
			for (String code : temps)
			{
				if (StringUtil.isNotEmpty(code))
				{
					stringBuffer.append(szArr[Integer.parseInt(code.trim()) - 1]);
					stringBuffer.append(",");
				}
			}
			temp=stringBuffer.toString();
			sb.append(temp.endsWith(",") ? temp.substring(0,temp.length()-1):temp);
			sb.append("</font> ");
			break;
		case 9:
			sb.append("<font color='red'>");
			temps = SplitUtil.split(playCode, ",");
			stringBuffer = new StringBuffer();
			for (String code : temps)
			{
				if (StringUtil.isNotEmpty(code))
				{
					stringBuffer.append(bzArr[Integer.parseInt(code.trim()) - 1]);
					stringBuffer.append(",");
				}
			}
			temp=stringBuffer.toString();
			sb.append(temp.endsWith(",") ? temp.substring(0,temp.length()-1):temp);
			sb.append("</font> ");
			break;
		case 10:
			sb.append("<font color='red'>");
			temps = SplitUtil.split(playCode, ",");
			stringBuffer = new StringBuffer();
			for (String code : temps)
			{
				if (StringUtil.isNotEmpty(code))
				{
					stringBuffer.append(dzArr[Integer.parseInt(code.trim()) - 1]);
					stringBuffer.append(",");
				}
			}
			temp=stringBuffer.toString();
			sb.append(temp.endsWith(",") ? temp.substring(0,temp.length()-1):temp);
			sb.append("</font> ");
			break;
		// Forms 11–15 ignore playCode entirely and print a fixed label.
		case 11:
			sb.append("<font color='red'>同花通选</font> ");
			break;
		case 12:
			sb.append("<font color='red'>同花顺通选</font> ");
			break;
		case 13:
			sb.append("<font color='red'>顺子通选</font> ");
			break;
		case 14:
			sb.append("<font color='red'>豹子通选</font> ");
			break;
		case 15:
			sb.append("<font color='red'>对子通选</font> ");
			break;
		}
		return sb.toString();
	}
	
	@Override
	public String getCastCodePlay(int playForm)
	{
		// This default is returned for any form outside 0..15.
		String strPlayForm = "未知";
		switch (playForm)
		{
		case 0:
			// A count of exactly 1 gives the single label, any count above 1 the compound label,
			// and zero or less the bare name; forms 1–10 follow the same rule.
			strPlayForm = getZhushu() == 1 ? "任选一单式" : getZhushu() > 0 ? "任选一复式" : "任选一";
			break;
		case 1:
			strPlayForm = getZhushu() == 1 ? "任选二单式" : getZhushu() > 0 ? "任选二复式" : "任选二";
			break;
		case 2:
			strPlayForm = getZhushu() == 1 ? "任选三单式" : getZhushu() > 0 ? "任选三复式" : "任选三";
			break;
		case 3:
			strPlayForm = getZhushu() == 1 ? "任选四单式" : getZhushu() > 0 ? "任选四复式" : "任选四";
			break;
		case 4:
			strPlayForm = getZhushu() == 1 ? "任选五单式" : getZhushu() > 0 ? "任选五复式" : "任选五";
			break;
		case 5:
			strPlayForm = getZhushu() == 1 ? "任选六单式" : getZhushu() > 0 ? "任选六复式" : "任选六";
			break;
		case 6:
			strPlayForm = getZhushu() == 1 ? "同花单式" : getZhushu() > 0 ? "同花复式" : "同花" ;
			break;
		case 7:
			strPlayForm = getZhushu() == 1 ? "同花顺单式" : getZhushu() > 0 ? "同花顺复式" : "同花顺" ;
			break;
		case 8:
			strPlayForm = getZhushu() == 1 ? "顺子单式" : getZhushu() > 0 ? "顺子复式" : "顺子" ;
			break;
		case 9:
			strPlayForm = getZhushu() == 1 ? "豹子单式" : getZhushu() > 0 ? "豹子复式" : "豹子" ;
			break;
		case 10:
			strPlayForm = getZhushu() == 1 ? "对子单式" : getZhushu() > 0 ? "对子复式" : "对子";
			break;
		// Forms 11–15 are labelled without checking the count.
		case 11:
			strPlayForm = "同花包选";
			break;
		case 12:
			strPlayForm = "同花顺包选";
			break;
		case 13:
			strPlayForm = "顺子包选";
			break;
		case 14:
			strPlayForm = "豹子包选";
			break;
		case 15:
			strPlayForm = "对子包选";
			break;
		}
		return strPlayForm;
	}
}
