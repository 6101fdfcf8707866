/*
 * Pairs a game id with a rebate rate and works out a display name once, when the object is built.
 */
package com.prirara.bean;

import com.prirara.config.GameConfig;

public class RebateBean {
	String gameId;
	double rebate;
	String gameName;

	public RebateBean(String gameId, double rebate) {
		this.gameId = gameId;
		this.rebate = rebate;
		// An empty id stands for all games and is shown as "全部". Any other id takes its name from
		// GameConfig with the "竞篮-" and "竞足-" prefixes removed.
		if("".equals(gameId)){
			gameName = "全部";
		}else{
			gameName = GameConfig.getGameName(gameId).replace("竞篮-","").replace("竞足-","");
		}
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameId() {
		return gameId;
	}

	/**
	 * gameName is not recomputed here, so changing the id leaves the earlier display name unless
	 * setGameName is also called.
	 */
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public double getRebate() {
		return rebate;
	}

	public void setRebate(double rebate) {
		this.rebate = rebate;
	}

}
