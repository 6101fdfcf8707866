/*
 * Looks up a fixed bonus figure for two groups of game ids declared in GameContains, keyed by a
 * play index and, for one index, a rule code. getKPGameBonus is a pure table lookup with no state;
 * it returns -1 whenever the id, index or rule code has no entry.
 */
package com.prirara.config;

import com.prirara.bean.Game;

import java.io.Serializable;
import java.util.HashMap;

public class ZhuiHaoConfig implements Serializable{

    /**
     * Game-id strings that choose the bonus table: KP_GX_K3 and KP_SH_K3 share the first table,
     * and the six 11C5 ids share the second.
     */
    public static final class GameContains {
	    public static final String KP_JX_11C5 = "54";
	    public static final String KP_GD_11C5 = "55";
	    public static final String KP_HB_11C5 = "58";
	    public static final String KP_SD_11C5 = "56";
	    public static final String KP_XJ_11C5 = "57";
	    public static final String KP_SX_11C5 = "59";
        public static final String KP_GX_K3 = "60";
        public static final String KP_SH_K3 = "66";
    }

    private static HashMap<String,Game> games = new HashMap<String,Game>();

    /**
     * Ids are tested as constant.equals(gId), so a null gId matches neither group and returns -1
     * instead of throwing.
     */
    public static int getKPGameBonus(String gId,int index,String ruleCode) {
	    // Stays -1 when no case matches, e.g. index 10 in the first group or index 21 in the
	    // second.
	    int bonus = -1;
	    if(GameContains.KP_GX_K3.equals(gId) || GameContains.KP_SH_K3.equals(gId)) {
		    switch (index) {
            // Only index 0 reads ruleCode; a null ruleCode here throws NullPointerException from
            // the string switch.
            case 0:
                // Codes come in pairs that add up to 21 and share one bonus, e.g. "3" and "18"
                // both give 240 and "10" and "11" both give 9; a code outside 3 to 18 leaves -1.
                switch (ruleCode) {
                    case "3":
                    case "18":
                        bonus = 240;
                        break;
                    case "4":
                    case "17":
                        bonus = 80;
                        break;
                    case "5":
                    case "16":
                        bonus = 40;
                        break;
                    case "6":
                    case "15":
                        bonus = 25;
                        break;
                    case "7":
                    case "14":
                        bonus = 16;
                        break;
                    case "8":
                    case "13":
                        bonus = 12;
                        break;
                    case "9":
                    case "12":
                        bonus = 10;
                        break;
                    case "10":
                    case "11":
                        bonus = 9;
                        break;
                }
                break;
            // Indexes 1 to 9 ignore ruleCode, so any rule code, even null, gives the same bonus.
            case 1:
                bonus = 40;
                break;
            case 2:
                bonus = 240;
                break;
            case 3:
                bonus = 10;
                break;
            case 4:
                bonus = 40;
                break;
            case 5:
                bonus = 15;
                break;
            case 6:
                bonus = 80;
                break;
            case 7:
            case 9:
                bonus = 8;
                break;
            case 8:
                bonus = 40;
                break;
        }
	    }else if(GameContains.KP_HB_11C5.equals(gId) || GameContains.KP_SX_11C5.equals(gId)
				    || GameContains.KP_GD_11C5.equals(gId) || GameContains.KP_XJ_11C5.equals(gId)
				    || GameContains.KP_JX_11C5.equals(gId) || GameContains.KP_SD_11C5.equals(gId)) {
		    // Indexes 12 to 18 repeat the bonuses of 0 to 6, and 19 and 20 repeat 10 and 11, e.g.
		    // index 15 gives 540 just as index 3 does; only 7, 8 and 9 (13, 130, 1170) appear
		    // once.
		    switch (index) {
            case 0:
                bonus = 6;
                break;
            case 1:
                bonus = 19;
                break;
            case 2:
                bonus = 78;
                break;
            case 3:
                bonus = 540;
                break;
            case 4:
                bonus = 90;
                break;
            case 5:
                bonus = 26;
                break;
            case 6:
                bonus = 9;
                break;
            case 7:
                bonus = 13;
                break;
            case 8:
                bonus = 130;
                break;
            case 9:
                bonus = 1170;
                break;
            case 10:
                bonus = 65;
                break;
            case 11:
                bonus = 195;
                break;
            case 12:
                bonus = 6;
                break;
            case 13:
                bonus = 19;
                break;
            case 14:
                bonus = 78;
                break;
            case 15:
                bonus = 540;
                break;
            case 16:
                bonus = 90;
                break;
            case 17:
                bonus = 26;
                break;
            case 18:
                bonus = 9;
                break;
            case 19:
                bonus = 65;
                break;
            case 20:
                bonus = 195;
                break;
        }
	    }
        return bonus;
    }
}
