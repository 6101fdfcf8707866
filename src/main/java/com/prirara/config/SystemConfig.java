/*
 * Gathers app-wide constants: string keys under which values are passed or stored, numeric
 * purchase limits, order and bind type codes, server reply codes and JSON field names. Most are
 * final, but several String, boolean and int fields are plain statics. Any code may reassign those
 * at run time, and every later reader sees the new value. The BD, ZC, JCZQ and JCLQ game lists
 * hold ids that are also keys of Rules.rules.
 */
package com.prirara.config;

/**
 * 系统配置
 * 
 */
public class SystemConfig {
	public static final String ISLOGIN = "key_is_login";

	public static final int MAX_NUMBER_TO_BUY = 100;

	public static final int MAX_MONEY_TO_BUY = 20000;

	/**
	 * Ten times MAX_MONEY_TO_BUY (200000 against 20000), so it is a separate, higher ceiling
	 * rather than the general one.
	 */
	public static final int MAX_ZC_MONEY_TO_BUY = 200000;

	// 大单独购/合买
	public static final int DG = 0;
	/**
	 * DG and HM reuse 0 and 1, the same values as PAY_DG and PAY_HM below, so an int alone does
	 * not tell which of the two groups it came from.
	 */
	public static final int HM = 1;

	// 用户中心订单类型
	public static final int PAY_DG = 0;
	/**
	 * Order types run from 0 to 6 without gaps, so each PAY_ value is distinct from the others in
	 * this group.
	 */
	public static final int PAY_HM = 1;
	public static final int PAY_JOIN = 2;
	public static final int PAY_CHAST = 3;
	public static final int PAY_BD = 4;
	public static final int PAY_CHAST_NEW = 5;
	public static final int PAY_CHAST_MP = 6;

	/**
	 * Game lists are single strings of ids separated by commas with no spaces. Splitting
	 * BD_ALL_GAME on "," gives "85", "86", "87", "88" and "89".
	 */
	public static final String GYJ_ALL_GAME = "98,99";
	// 北单玩法
	public static final String BD_ALL_GAME = "85,86,87,88,89";
	// 胜负彩玩法
	public static final String ZC_ALL_GAME = "80,81,82,83";
	// 竞彩足球玩法
	public static final String JCZQ_ALL_GAME = "70,72,90,91,92,93";
	// 竞彩篮球玩法
	public static final String JCLQ_ALL_GAME = "71,94,95,96,97";

	/**
	 * Not final, unlike most keys here, so MATCHLID and MATCHSID can be reassigned at run time.
	 */
	public static String MATCHLID = "match_lid";
	public static String MATCHSID = "match_sid";


	public final static String PAY_URL = "pay_url";
	public final static String PAY_MONEY = "paymoney";
	public final static String PAY_SOURCE = "source";

	// key
	public static final String MATCHMID = "key_match_mid";
	public static final String MATCHID = "key_matchId";
	public static final String MATCHITEMID = "key_item_matchId";
	public static final String PLAY = "key_play_selected";
	public static final String PERIODID = "key_periodId";
	public static final String MATCHTIME = "key_matchTime";
	public static final String GAMEID = "key_gameId";
	public static final String GAMECENTERID = "key_game_center_index";
	public static final String PROJECTID = "key_projectid";
	public static final String MATCHHOSTNAME = "match_host_name";
	public static final String MATCHGUSTNAME = "match_gust_name";
	public static final String JSON = "key_json";
	public static final String WHILE_LIST = "key_while_list";

	public static final String DESC = "desc";
	/**
	 * Named like java.util.Date, but it is a String constant whose text is "Date".
	 */
	public static final String Date = "Date";

	public static final String SESSION = "key_session";

	public static final String USER = "key_user";
	public static final String TRADE = "key_trade";

	// 返回码
	public static final int SUCCESS = 0;
	/**
	 * SUCCESS is 0 and both other codes are non-zero, so a check against 0 alone separates success
	 * from either of them.
	 */
	public static final int NOLOGIN = 6789;
	public static final int NODATA = 9000;

	// 数据
	public static final String DATA_RESPONSE = "RESPONSE";
	/**
	 * Field names read from server replies. Singular and plural forms, such as item and items or
	 * row and rows, are separate keys and cannot stand in for each other.
	 */
	public static final String DATA_DATA = "data";
	public static final String DATA_COUNT = "count";
	public static final String DATA_BODY = "body";
	public static final String DATA_ITEM = "item";
	public static final String DATA_ITEMS = "items";
	public static final String DATA_ROW = "row";
	public static final String DATA_ROWS = "rows";

	// 充值与提现
	public static final String SET_COOKIE = "Set-Cookie";
	public static final String WEB_SESSION_ID = "PHPSESSID-UUID";
	public static final String CASH_POSITION = "position";
	// 自动登录
	public static final String AUTO_LOGIN = "key_auto_login";

	// web
	public static final String DATA_RESULT = "result";
	public static final String DATA_CHASE = "zhuihao";
	public static final String DATA_MY_JOIN = "myjoin";
	public static final String DATA_MY_JOINS = "myjoins";
	public static final String DATA_MATCH = "match";
	public static final String DATA_PLAN = "plan";
	public static final String BROAD_WEBACTIVITY_REFRESH = "com.prirara.webactivity.REFRESHACTION";

	public static final String HM_TYPE = "key_hm_type";
	public static final String HM_ORDER = "key_hm_order";

	public static String USER_ID = "user_uid";// ID
	public static String USER_NAME = "user_name";// 用户名
	public static String USER_TRUE_NAME = "user_true_name";// 真实姓名
	public static String USER_CARD_NUM = "user_card_num";// 身份证号
	/**
	 * Starts false. Being non-final, it can be set at run time, and all readers then see the new
	 * value.
	 */
	public static boolean NET_BACKUP = false;// 是否使用备用域名
	public static String PASS_WORD = "pass_word";// 密码
	public static String MOBILEBIND = "mobbind";// 手机号是否绑定
	public static String EMAIL_ADDRESS = "email_address";// 邮箱地址
	/**
	 * ISBIND and ISFILE both equal 1, as do BIND_EMAIL and LOADMORE below, so the values compare
	 * equal and only the constant used shows the intent.
	 */
	public static final int ISBIND = 1;
	public static final int ISFILE = 1;
	public static final String ISPRIZE = "key_is_prize";
	public static String FINISH = "finish";
	public static final String BINDTYPE = "bind_type";
	public static final int BIND_PHONE = 0;
	public static final int BIND_EMAIL = 1;
	public static final int LOADMORE = 1;
	public static final int LOADFIRST = 0;

	public static String COMEFROM = "android";
	public static String GAME_TYPE = "game_type";// 普通用户0与彩金代充1

	public static String COMELOGIN = "comeLogin";// 登陆
	public static final int REQUESTCODE = 0x0001;
	public static String TJYHTYPE = "tjyhtype";
	public static String TJTRADEBEAN = "tjtradebean";
	public static String PUSH_TAG = "push_tag";
	public static String PUSH_COMMING = "push_comming";
	public static String PUSH_GID = "push_gid";
	public static String PUSH_PID = "push_pid";
	public static final int NOT_REGIST = 1;

	/**
	 * QXCALL and THREEDMISSALL hold the same text, wzyl_all, so a lookup by either name reads the
	 * same entry.
	 */
	public static final String QXCALL = "wzyl_all";
	public static final String THREEDMISSALL = "wzyl_all";
	public static final String SSQREDMISS = "hmyl_red_all";
	public static final String SSQBLUEMISS = "hmyl_blue_all";
	public static final String DLTFORE = "hmyl_fore_all";
	public static final String DLTBACK = "hmyl_back_all";
	public static final String FCMISSALL = "hmyl_all";

	public final static String MOBILE = "mobile";
	public final static String PASS = "pass";

	// 进入来源
	public static int SOURCE = 1000;
	/**
	 * SOURCE starts at 1000 and is not final, so it can be overwritten at run time, for instance
	 * with SOURCE_JJYH's 9. Readers see whichever value was assigned last.
	 */
	public static int SOURCE_JJYH = 9;

	/**
	 * Each first-click flag has its own key text, so the two flags are tracked apart.
	 */
	public static final String IS_CLICK_NEWPALY_DG = "key_is_click_newpaly_dg";// 是否第一次点击大单玩法
	public static final String IS_CLICK_NEWPALY_BD = "key_is_click_newpaly_bd";// 是否第一次点击北单玩法
	public static String ACCOUNT_ADD = "account_add";

	// 是否完成实名认证
	public static final String IS_REAL_NAME = "is_real_name";
	//标识完成北单提示的flag
	public static final String IS_BD_SF = "is_bd_sf";
	public static final String IS_BD = "isBD";

	public static final String BUY_HONGBAO = "buyhongbao";

	public static final String DIRECT_PAY = "direct_pay";
	public static String HB_INFO_TYPE = "hb_info_type";

	//从参与合买那儿进来界面的比赛的名字
	public static String HM_PROJECT = "hm_project";

	//参与合买 跟进金额里面跟进份数 选择好金额之后的值
	public static String HM_AUNUM = "hm_aunum";

	/**
	 * Every field from here to the end is a non-final String, so its key text can be reassigned at
	 * run time.
	 */
	public static String WEEK_DAY = "week_day";
	//ATID
	public static String ATID = "a_tid";

	//HTTP 连接session
	public static String HTID = "h_tid";
	//勾选j大玩法
	public static String  CHOSE_CB = "chose_checkbox";
	//原交易id
	public static String  OLDCODE = "oldcode";
	//是否是追号算法
	public static String  PASSTYPE = "passtype";
	//金比算法方案
	public static String  PASSJJ = "passjj";


}
