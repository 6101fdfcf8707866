/*
 * Supplies a new ZCFragment and game id "81", which ZCFragment maps to ZCRX9MatchCode and its
 * three-slot row.
 */
package com.prirara.activity.game.zc;

import android.support.v4.app.Fragment;

import com.prirara.base.BaseZcActivity;

public class RX9Activity extends BaseZcActivity {

	@Override
	public Fragment getGameFragment() {
		return new ZCFragment();
	}

	@Override
	public String getGameId() {
		return "81";
	}

}
