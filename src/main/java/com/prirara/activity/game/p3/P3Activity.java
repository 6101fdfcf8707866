/*
 * Sets up game "53" on the shared game screen with a new P3Fragment, default play 0 and a row menu
 * count of 3.
 */
package com.prirara.activity.game.p3;

import com.prirara.base.BaseOldFragment;
import com.prirara.base.GameActivity;

public class P3Activity extends GameActivity {

	@Override
	public BaseOldFragment getGameFragment() {
		return new P3Fragment();
	}

	@Override
	public int defaultPlay() {
		return 0;
	}

	@Override
	public String getGameId() {
		return "53";
	}

	@Override
	public int initRowMenuNum() {
		return 3;
	}
}
