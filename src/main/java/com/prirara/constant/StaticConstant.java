/*
 * Holds a comma-separated default list of seven game codes and two mutable static counters
 * starting at zero.
 */
package com.prirara.constant;

/**
 * 静态全局变量
 */
public class StaticConstant {

	public static final String INDEX_GAMES = "jczq,jclq,01,50,81,80,bd";

	public static int PROJECT_SD_NUM = 0;
	public static int PROJECT_HM_NUM = 0;
}
