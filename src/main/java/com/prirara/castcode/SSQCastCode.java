/*
 * Renders a play code in two parts, split on "|", as a red section followed by a blue section, and
 * names the play form. Form 0 shows both parts with commas turned into spaces. Form 1 further
 * splits the red part on "$" and puts its first piece in parentheses ahead of the second. The
 * label for form 0 depends on the inherited getZhushu() count, while form 1 always gets one fixed
 * label.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

public class SSQCastCode extends CastCode
{
    public SSQCastCode(String castCode)
    {
        super(castCode);
    }

    @Override
    public String getCastCode( String playCode, int playForm)
    {
        StringBuffer sb = new StringBuffer();
        // Both forms expect the red part at arg[0] and the blue part at arg[1].
        String[] arg = SplitUtil.split(playCode, "|");
        if (playForm == 0)
        {
            sb.append("<font color='red'>");
            sb.append(StringUtil.replaceString(arg[0].trim(), ",", " "));
            sb.append("</font> ");
            sb.append("<font color='blue'>");
            sb.append(StringUtil.replaceString(arg[1].trim(), ",", " "));
            sb.append("</font>");
        }
        else if (playForm == 1)
        {
            // For example, "01,02$03,04|05" renders as "(01 02)03 04" in red and "05" in blue.
            String[] redDanTuo = SplitUtil.split(arg[0].trim(), "$");
            sb.append("<font color='red'>(");

            sb.append(StringUtil.replaceString(redDanTuo[0].trim(), ",", " "));
            sb.append(")");
            sb.append(StringUtil.replaceString(redDanTuo[1].trim(), ",", " "));
            sb.append("</font> ");
            sb.append("<font color='blue'>");
            sb.append(StringUtil.replaceString(arg[1].trim(), ",", " "));
            sb.append("</font>");
        }
        // Any form other than 0 or 1 returns an empty string.
        return sb.toString();
    }
    
    @Override
    public String getCastCodePlay(int playForm)
    {
        String strPlayForm = "未知";
        if (playForm == 0)
        {
            // A count of 1 gives the single label, above 1 the compound one, and zero or less the
            // combined name.
            strPlayForm = getZhushu() == 1 ? "单式投注" : getZhushu() > 1 ? "复式投注" : "单复式";
        }
        else if (playForm == 1)
        {
            strPlayForm = "胆拖投注";
        }
        return strPlayForm;
    }

}
