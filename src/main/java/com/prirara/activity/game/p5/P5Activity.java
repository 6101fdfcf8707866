/*
 * Sets up game "52" on the shared game screen with a new P5Fragment, default play 0 and a row menu
 * count of 2.
 */
package com.prirara.activity.game.p5;

import com.prirara.base.BaseOldFragment;
import com.prirara.base.GameActivity;

public class P5Activity extends GameActivity {

	@Override
	public BaseOldFragment getGameFragment() {
		return new P5Fragment();
	}

	@Override
	public int defaultPlay() {
		return 0;
	}

	@Override
	public String getGameId() {
		return "52";
	}

	@Override
	public int initRowMenuNum() {
		return 2;
	}
}
