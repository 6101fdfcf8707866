/*
 * Carries the string values used by a football betting network call. It has only getters, setters
 * and toString, with no parsing, defaults or validation.
 */
package com.prirara.bean.game;

/**
 * 竞彩足球投注界面网络接口传值bean
 */
public class MatchBetBean {
	/**
	 * Every field starts as null until set, so a caller must set each value it sends; nothing here
	 * supplies fallbacks.
	 */
	private String st;//过关方式
	private String umatchid;//编号
	private String dx;//大小值
	private String ou;//欧赔值
	private String count;//全部投注金额
	private String ya;//亚盘值
	private String recommend;
	private String bifa;//比法
	/**
	 * matchid is held separately from umatchid, so both must be set when a request uses both.
	 */
	private String matchid;

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getUmatchid() {
		return umatchid;
	}

	public void setUmatchid(String umatchid) {
		this.umatchid = umatchid;
	}

	public String getDx() {
		return dx;
	}

	public void setDx(String dx) {
		this.dx = dx;
	}

	public String getOu() {
		return ou;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getYa() {
		return ya;
	}

	public void setYa(String ya) {
		this.ya = ya;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getBifa() {
		return bifa;
	}

	public void setBifa(String bifa) {
		this.bifa = bifa;
	}

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}

	/**
	 * Prints every field in declaration order, each value in single quotes; an unset field prints
	 * as null.
	 */
	@Override
	public String toString() {
		return "MatchBetBean{" +
				"st='" + st + '\'' +
				", umatchid='" + umatchid + '\'' +
				", dx='" + dx + '\'' +
				", ou='" + ou + '\'' +
				", count='" + count + '\'' +
				", ya='" + ya + '\'' +
				", recommend='" + recommend + '\'' +
				", bifa='" + bifa + '\'' +
				", matchid='" + matchid + '\'' +
				'}';
	}
}
