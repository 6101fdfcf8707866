/*
 * Builds one shared table from game and page ids to the URLs of HTML rule pages. A static
 * initializer fills it once, when the class is first used. Each URL is ProtocolConfig.WEB_ROOT
 * joined with a path under /app/mbhtml/lotteryrules/, so the host is fixed from that field's value
 * at initialization time and later changes to it never reach the stored strings. Callers read the
 * table with a string key and get null for any key not put here.
 */
package com.prirara.config;

import java.util.HashMap;

/**
 * 游戏玩法说明
 * 
 * 
 */
public class Rules extends GameConfig {

	/**
	 * Keys are matched as exact strings, so lottery ids keep their leading zero: "01" finds
	 * ssq.html while "1" returns null. The field is public and not final, so any code can replace
	 * the map or add to it, and every reader sees the change.
	 */
	public static HashMap<String, String> rules = new HashMap<String, String>();
	static {
		rules.put("80", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/sfc.html");
		rules.put("81", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/r9.html");
		rules.put("83", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bqc.html");
		rules.put("82", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jqs.html");
		rules.put("84", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_sf.html");
		rules.put("85", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_spf.html");
		rules.put("87", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_bqc.html");
		rules.put("86", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_cbf.html");
		rules.put("89", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_jqs.html");
		rules.put("88", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/bjdc_sxp.html");
		rules.put("94", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_sf.html");
		rules.put("96", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_sfc.html");
		rules.put("97", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_dxf.html");
		rules.put("95", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_rfsf.html");
		rules.put("71", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_hh.html");
		// A _DG suffix gives a second key for the same page as the bare id. For example, both "71"
		// and "71_DG" resolve to jclq_hh.html, so a lookup with or without the suffix lands on one
		// page.
		rules.put("71_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jclq_hh.html");
		rules.put("70", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_hh.html");
		// "70_2H1" is a further alias of "70" and points to the same jczq_hh.html.
		rules.put("70_2H1", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_hh.html");
		rules.put("90", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_spf.html");
		rules.put("72", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_rqspf.html");
		rules.put("92", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_bqc.html");
		rules.put("91", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_cbf.html");
		rules.put("93", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_jqs.html");
		rules.put("90_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_spf.html");
		rules.put("72_DG",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_rqspf.html");
		rules.put("92_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_bqc.html");
		rules.put("91_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_cbf.html");
		rules.put("93_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_jqs.html");
		rules.put("70_DG", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jczq_hh.html");

		rules.put("03",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/fc3d.html");
		rules.put("01",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/ssq.html");
		rules.put("07",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/qlc.html");
		rules.put("50",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/dlt.html");
		rules.put("53",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/pl3.html");
		rules.put("52",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/p5.html");
		rules.put("51",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/qxc.html");
		// Several ids share one page: 54, 55, 57, 58 and 59 all map to 11x5.html, and 60 and 66
		// both map to ahk3.html. Editing one of those files therefore changes what every such id
		// shows.
		rules.put("54",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11x5.html");
		rules.put("56",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11ydj.html");
		rules.put("55",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11x5.html");
		rules.put("58",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11x5.html");
        rules.put("57",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11x5.html");
        rules.put("66",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/ahk3.html");
        rules.put("60",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/ahk3.html");
        rules.put("59",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/11x5.html");

        rules.put("04",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/ssc.html");
		// After this entry the keys are words rather than numeric ids, for the user agreement,
		// about and points pages. They live in the same map and are built from the same root.
		rules.put("20",
				ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/jxssc.html");
		// 用户协议
		rules.put("yhxy", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/yhxy.html");
		// 关于公司
		rules.put("aboutcompany", ProtocolConfig.WEB_ROOT + "/app/mbhtml/lotteryrules/aboutcompany.html");
		// 关于软件
		rules.put("aboutsoft", ProtocolConfig.WEB_ROOT +"/app/mbhtml/lotteryrules/aboutsoft.html");
		// 积分
		rules.put("jifen", ProtocolConfig.WEB_ROOT +"/app/mbhtml/lotteryrules/jifen.html");

	}

}
