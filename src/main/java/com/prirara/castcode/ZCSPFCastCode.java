/*
 * Shows the play code through DisplayUtil.getRedString whatever the form, and labels the bet by
 * count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;

public class ZCSPFCastCode extends CastCode
{
    public ZCSPFCastCode(String castCode)
    {
        super(castCode);
    }

    @Override
    public String getCastCode( String playCode, int playForm)
    {
        return DisplayUtil.getRedString(playCode);
    }
    
    @Override
    public String getCastCodePlay(int playForm)
    {
        // Any count of 1 or less, zero included, gets the single label.
        return getZhushu() > 1 ? "复式" : "单式";
    }
}
