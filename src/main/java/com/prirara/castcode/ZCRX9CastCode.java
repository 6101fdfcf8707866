/*
 * Shows a play code in red and labels its form. Form 0 is shown plain, and every other form is
 * read as two pieces split on "$".
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;

public class ZCRX9CastCode extends CastCode
{
    public ZCRX9CastCode(String castCode)
    {
        super(castCode);
    }

    @Override
    public String getCastCode( String playCode, int playForm)
    {
        if (playForm == 0)
            return DisplayUtil.getRedString(playCode);
        else
        {
            String[] arg = SplitUtil.split(playCode, "$");
            // The first piece is wrapped in parentheses and the second follows it, each rendered
            // red separately.
            return new StringBuffer().append("(").append(DisplayUtil.getRedString(arg[0]))
                    .append(")").append(DisplayUtil.getRedString(arg[1])).toString();
        }
    }
    
    @Override
    public String getCastCodePlay(int playForm)
    {
        String strPlayForm = "单式";
        if (playForm == 0)
        {
            // Only form 0 looks at the count, and a count of 1 or less keeps the single label;
            // every other form gets a fixed label.
            strPlayForm = getZhushu() > 1 ? "复式" : "单式";
        }
        else
            strPlayForm = "胆拖";
        return strPlayForm;
    }

}
