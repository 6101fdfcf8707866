/*
 * Sets up game "51" on the shared game screen with a new QXCFragment, default play 0 and a row
 * menu count of 2.
 */
package com.prirara.activity.game.qxc;

import com.prirara.base.BaseOldFragment;
import com.prirara.base.GameActivity;

public class QXCActivity extends GameActivity {
	@Override
	public BaseOldFragment getGameFragment() {
		return new QXCFragment();
	}

	@Override
	public int defaultPlay() {
		return 0;
	}

	@Override
	public String getGameId() {
		return "51";
	}

	@Override
	public int initRowMenuNum() {
		return 2;
	}

}
