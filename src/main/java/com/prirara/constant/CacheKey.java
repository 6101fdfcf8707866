/*
 * String keys for cached data; each value is its constant name in lower case, e.g. BET_INFO_JCZQ
 * is "bet_info_jczq".
 */
package com.prirara.constant;

public class CacheKey {
    public static final String BANNER = "banner";

    public static final String INFO_NORMAL = "info_normal";
    public static final String INFO_RECOMMEND = "info_recommend";

    public static final String HM_HOT = "hm_hot";


    public static final String BET_INFO_JCZQ = "bet_info_jczq";
    public static final String BET_INFO_JCLQ = "bet_info_jclq";
    public static final String BET_INFO_BGDC = "bet_info_bgdc";
}
