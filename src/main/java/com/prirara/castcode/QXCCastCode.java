/*
 * Renders a play code as a red HTML fragment with commas replaced by spaces, ignoring playForm,
 * and labels the bet from the inherited getZhushu() count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

public class QXCCastCode extends CastCode
{
    public QXCCastCode(String castCode)
    {
        super(castCode);
    }

    @Override
    public String getCastCode( String playCode, int playForm)
    {
        StringBuffer sb = new StringBuffer();

        sb.append("<font color='red'>");

        sb.append(StringUtil.replaceString(playCode, ",", " "));

        sb.append("</font> ");

        return sb.toString();
    }
    
    @Override
    public String getCastCodePlay(int playForm)
    {
        String strPlayForm = "直选";
        // A count of 1 gives the single label and above 1 the compound label; zero or less keeps
        // the default.
        if (getZhushu() == 1)
        {
            strPlayForm = "直选单式";
        }
        else if (getZhushu() > 1)
        {
            strPlayForm = "直选复式";
        }
        return strPlayForm;
    }
}
