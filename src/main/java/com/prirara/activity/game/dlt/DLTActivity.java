/*
 * Configures the game with id "50" for the shared game screen: play 0 by default, two menu items
 * per row, and a DLTFragment as the picker.
 */
package com.prirara.activity.game.dlt;

import com.prirara.base.BaseOldFragment;
import com.prirara.base.GameActivity;

public class DLTActivity extends GameActivity {
    @Override
    public int defaultPlay() {
        return 0;
    }

    @Override
    public String getGameId() {
        return "50";
    }

    @Override
    public int initRowMenuNum() {
        return 2;
    }

    @Override
    public BaseOldFragment getGameFragment() {
        return new DLTFragment();
    }

}
