/*
 * Maps a game id string to the activity class that handles betting for that game. Callers build an
 * Intent from the returned class and pass the id under INTENT_GID. Any id that is empty or not
 * listed falls back to MainGroupActivity.
 */
package com.prirara.fragment.main.mainui;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.game.bjdcnew.BDBetActivity;
import com.prirara.activity.game.dlt.DLTActivity;
import com.prirara.activity.game.jclqnew.JlBetActivity;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.activity.game.p3.P3Activity;
import com.prirara.activity.game.p5.P5Activity;
import com.prirara.activity.game.qxc.QXCActivity;
import com.prirara.activity.game.zc.BQCActivity;
import com.prirara.activity.game.zc.JQSActivity;
import com.prirara.activity.game.zc.RX9Activity;
import com.prirara.activity.game.zc.SFCActivity;
import com.prirara.util.string.StringUtil;

public class GameManager {

    /**
     * Extra key under which IndexInfoDialog passes the game id to the class returned below.
     */
    public static final String INTENT_GID = "intent_gid";

    /**
     * Matching is exact on the string, so a value such as "050" or " 50" is not recognised and
     * falls to the default; for example "53" returns P3Activity.
     */
    public static Class<?> getGameClass(String gid){
        if (StringUtil.isNotEmpty(gid)){
            switch (gid){
                // Several ids share one screen here; for example "94" and "71" both open
                // JlBetActivity.
                case "71":case "94":case "95":case "96":case "97":
                    return JlBetActivity.class;
                case "70":case "72":case "90":case "91":case "92":case "93":
                    return JzBetActivity.class;
                case "84":case "85":case "86":case "87":case "88":case "89":
                    return BDBetActivity.class;
                // Each of the ids from 80 to 83 has its own activity, unlike the grouped cases
                // above.
                case "80":
                    return SFCActivity.class;
                case "81":
                    return RX9Activity.class;
                case "82":
                    return JQSActivity.class;
                case "83":
                    return BQCActivity.class;
                case "50":
                    return DLTActivity.class;
                case "53":
                    return P3Activity.class;
                case "52":
                    return P5Activity.class;
                case "51":
                    return QXCActivity.class;

            }
        }else{
            // Used when StringUtil.isNotEmpty rejects gid.
            return MainGroupActivity.class;
        }
        // Reached by any non-empty id that no case matches, such as "99".
        return MainGroupActivity.class;
    }


}
