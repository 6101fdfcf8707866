/*
 * Mutable holder for one optimization entry: game type, play type, multiply, match strings and
 * bonus. Values are stored exactly as given, with no parsing or checks, so multiply and bonus stay
 * strings.
 */
package com.prirara.bean;

import java.util.List;

public class OptimizeItem {

	private String gameType;
	private String playType;
	private String multiply;
	private List<String> matchArray;
	private String bonus;

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getMultiply() {
		return multiply;
	}

	public void setMultiply(String multiply) {
		this.multiply = multiply;
	}

	public List<String> getMatchArray() {
		return matchArray;
	}

	public void setMatchArray(List<String> matchArray) {
		this.matchArray = matchArray;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}
}
