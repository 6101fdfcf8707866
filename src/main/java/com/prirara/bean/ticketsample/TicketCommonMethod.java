/*
 * Maps short codes from ticket data to Chinese display names through two string switches. Any
 * value not listed comes back unchanged, so callers can show the result either way.
 */
package com.prirara.bean.ticketsample;

public class TicketCommonMethod {

	public static final String TICKET_GID = "ticket_gid";
	public static final String TICKET_HID = "ticket_hid";
	/**
	 * A single static flag shared by every caller in the process; no code here reads or writes it.
	 */
	public static boolean isShow = false;

	/**
	 * 方法描述：将玩法key转换为玩法名称
	 */
	public static String getTicketType(String typeCode) {
		// Matching is exact and case-sensitive. "RSPF" becomes 竞彩足球让球胜平负, while "rspf" falls to
		// default and is returned as is. A null code throws NullPointerException, as any String
		// switch does.
		switch (typeCode) {
		case "SPF":
			return "竞彩足球胜平负";
		case "CBF":
			return "竞彩足球比分";
		case "JQS":
			return "竞彩足球总进球数";
		case "RSPF":
			return "竞彩足球让球胜平负";
		case "BQC":
			return "竞彩足球半全场胜平负";
		case "SF":
			return "竞彩篮球胜负";
		case "RFSF":
			return "竞彩篮球让分胜负";
		case "SFC":
			return "竞彩篮球胜分差";
		case "DXF":
			return "竞彩篮球大小分";
		default:
			return typeCode;
		}
	}

	/**
	 * 方法描述：将球队简称转换为球队真实名称
	 */
	public static String getBasketRealName(String simpleName) {
		// Same rule as getTicketType: "湖人" gives "洛杉矶湖人", an unlisted name is echoed back, and
		// null throws.
		switch (simpleName) {
		case "76人":
			return "费城76人";
		case "尼克斯":
			return "纽约尼克斯";
		case "篮网":
			return "布鲁克林篮网";
		case "快船":
			return "洛杉矶快船";
		case "魔术":
			return "奥兰多魔术";
		case "奇才":
			return "华盛顿奇才";
		case "黄蜂":
			return "夏洛特黄蜂";
		case "勇士":
			return "金州勇士";
		case "马刺":
			return "圣安东尼奥马刺";
		case "活塞":
			return "底特律活塞";
		case "灰熊":
			return "孟菲斯灰熊";
		case "猛龙":
			return "多伦多猛龙";
		case "热火":
			return "迈阿密热火";
		case "骑士":
			return "克利夫兰骑士";
		case "老鹰":
			return "亚特兰大老鹰";
		case "公牛":
			return "芝加哥公牛";
		case "国王":
			return "萨克拉门托国王";
		case "小牛":
			return "达拉斯小牛";
		case "火箭":
			return "休斯顿火箭";
		case "太阳":
			return "菲尼克斯太阳";
		case "雷霆":
			return "俄克拉荷马城雷霆";
		case "步行者":
			return "印第安纳步行者";
		case "雄鹿":
			return "密尔沃基雄鹿";
		case "开拓者":
			return "波特兰开拓者";
		case "爵士":
			return "犹他爵士";
		case "湖人":
			return "洛杉矶湖人";
		case "森林狼":
			return "明尼苏达森林狼";
		case "鹈鹕":
			return "新奥尔良鹈鹕";
		case "凯尔特人":
			return "波士顿凯尔特人";
		case "掘金":
			return "丹佛掘金";
		default:
			return simpleName;
		}
	}

}
