/*
 * Holds one drawn-result record per game and is immutable once built. compareTo ranks records by
 * the fixed position that getIndex assigns to each game id, so sorting a list puts the games in
 * that table's order. The five-argument constructor leaves bt null.
 */
package com.prirara.bean;

public class OpenCode implements Comparable<OpenCode> {

	String gameId;
	String gameName;
	String periodId;
	String auditTime;
	String awardCodes;
	String bt;

	public OpenCode(String gameId, String gameName, String periodId, String auditTime, String awardCodes, String bt) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.periodId = periodId;
		this.auditTime = auditTime;
		this.awardCodes = awardCodes;
		this.bt = bt;
	}

	public OpenCode(String gameId, String gameName, String periodId, String auditTime, String awardCodes) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.periodId = periodId;
		this.auditTime = auditTime;
		this.awardCodes = awardCodes;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameId() {
		return gameId;
	}

	public String getPeriodId() {
		return periodId;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public String getAwardCodes() {
		return awardCodes;
	}

	public String getBt() {
		return bt;
	}

	/**
	 * Chained ternaries map each listed id to a rank from 0 to 18. Examples: "jczq" gives 0, "50"
	 * gives 3 and "56" gives 18. Any other id, including null, gets 19 and sorts last. Each test
	 * calls equals on the literal, so a null gameId cannot throw here.
	 */
	public int getIndex() {
		int index = "jczq".equals(gameId) ? 0 : "jclq".equals(gameId) ? 1 : "01".equals(gameId) ? 2 : "50".equals(gameId) ? 3 :
				"bjdc".equals(gameId) ? 4 : "sfgg".equals(gameId) ? 5 : "80".equals(gameId) ? 6 : "81".equals(gameId) ? 7 : "82".equals(gameId) ? 8 :
						"83".equals(gameId) ? 9 : "03".equals(gameId) ? 10 : "53".equals(gameId) ? 11 : "52".equals(gameId) ? 12 : "51".equals(gameId)
								? 13 : "07".equals(gameId) ? 14 : "04".equals(gameId) ? 15 : "20".equals(gameId) ? 16 : "54".equals(gameId) ? 17 : "56".equals
								(gameId) ? 18 : 19;

		return index;
	}

	@Override
	public int compareTo(OpenCode another) {
		// Ranks lie between 0 and 19, so the subtraction cannot overflow. For example, "01" (rank
		// 2) against "jclq" (rank 1) gives 1, so the "jclq" record comes first.
		return this.getIndex() - another.getIndex();
	}

}
