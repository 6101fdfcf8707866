/*
 * Holds a count, a long value and a minimum and maximum sp figure. The constructor fixes all four,
 * since no setters exist. toString joins them as name = value pairs separated by " ; ".
 */
package com.prirara.bean;

import java.io.Serializable;

public class SpBean implements Serializable {

	private int num;
	private long value;
	private double minSp;
	private double maxSp;
	
	public SpBean(int num , long value , double minSp , double maxSp) {
		this.num = num;
		this.value = value;
		this.minSp = minSp;
		this.maxSp = maxSp;
	}

	public int getNum() {
		return num;
	}

	public long getValue() {
		return value;
	}

	public double getMinSp() {
		return minSp;
	}

	public double getMaxSp() {
		return maxSp;
	}
	
	@Override
	public String toString() {
		return new StringBuilder()
		        .append("num = ").append(num).append(" ; ")
		        .append("value = ").append(value).append(" ; ")
		        .append("minSp = ").append(minSp).append(" ; ")
		        .append("maxSp = ").append(maxSp).toString() ;
	}
}
