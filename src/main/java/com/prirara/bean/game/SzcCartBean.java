/*
 * Serializable holder for one cart entry: a code string, a bet type, a count that defaults to 0
 * and a flag that defaults to false.
 */
package com.prirara.bean.game;

import java.io.Serializable;

public class SzcCartBean implements Serializable {
	private String code;
	private String betType;
	private int betZhuShu = 0;
	private boolean isZhuijia = false;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBetType() {
		return betType;
	}

	public void setBetType(String betType) {
		this.betType = betType;
	}

	public int getBetZhuShu() {
		return betZhuShu;
	}

	public void setBetZhuShu(int betZhuShu) {
		this.betZhuShu = betZhuShu;
	}

	public boolean isZhuijia() {
		return isZhuijia;
	}

	/**
	 * Named setZhuijia to pair with isZhuijia, the JavaBean form for a boolean property.
	 */
	public void setZhuijia(boolean zhuijia) {
		isZhuijia = zhuijia;
	}
}
