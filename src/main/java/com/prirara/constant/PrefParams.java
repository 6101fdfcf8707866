/*
 * Key strings for stored flags, user details, cached content and settings such as login options,
 * guide and tip flags, splash image data, app version and token. Keys are exact, case-sensitive
 * strings, so camel-case values like "randomNumber", "isOn" and "isJixuan" must be written and
 * read in that form.
 */
package com.prirara.constant;

public class PrefParams {
	public static final String JOIN_LOTNO_INFO = "join_lotno_info";
	public static final String USER_ID = "user_id";

	public static final String AUTO_LOGIN = "auto_login";
	public static final String IS_REMEMBER_PWD = "is_remember_pwd";

	public static final String RANDOMNUMBER = "randomNumber";

	public static final String NETBACKUP = "net_back_up";
	public static final String CAIZHONGSETTING = "caizhongSetting";
	public static final String STORESETTING_FLAG = "storesetting_flag";
	public static final String INDEXPOPUPFLAG = "indexpopupflag";
	public static final String TANCHUMESSAGE = "tanchumessage";


	/**
	 * ISSHAI and ISTIPS are all lower case while ISJIXUAN keeps a capital J in "isJixuan".
	 */
	public static final String ISSHAI = "isshai";
	public static final String ISTIPS = "istips";
	public static final String ISJIXUAN = "isJixuan";
	public static final String IS_FIRST_BIAN = "is_first_bian";

	public static final String SHAI_RATIO = "shai_ratio";
	public static final String SHAI_STATE = "shai_state";

	public static final String USER_NAME = "user_name";

	/**
	 * Camel-case value "isOn".
	 */
	public static final String ISON = "isOn";

	public static final String TITLE_INDEX = "title_index";
	public static final String TITLE_INDEX_BD = "title_index_bd";

	public static final String MOBILEID = "mobileid"; // 用户手机号码
	public static final String CERTID = "certid"; // 用户身份证号码
	public static final String RNAME = "rname"; // 用户姓名
	public static final String FIND_NEW = "find_new";
	public static final String BBS_NEW_MSG = "bbs_new_msg";

	public static final String ACCOUNT = "account";
	/**
	 * PASSWORE and PASSWORD both hold "password", so either constant reaches one stored entry, and
	 * writing through one changes what the other reads.
	 */
	public static final String PASSWORE = "password";
	public static final String PASSWORD = "password";

	public static final String HONGBAO_NEW = "hongbao_new"; // 是否有新的红包
	public static final String DETAIL_SHAI = "detail_shai"; // 详情晒单搜的内容

	/**
	 * Short generic keys such as "id" and "name" must not be reused for other values in the same
	 * store, or one entry would overwrite the other.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String PHONENUM = "phonenum";

	public static final String LOGIN_STATE = "login_state";

	public static final String NET_LINE = "net_line"; // 网络通道
	public static final String BINDQQ = "bind_qq"; // 网绑定QQ
	public static final String INDEX_ACTION = "index_action"; // 首页活动图片
	public static final String INDEX_GAMES = "index_games"; // 首页默认玩法

	/**
	 * CD_ICON, CD_ICON_NUM and CD_ICON_DAI are separate keys, so each count is stored on its own.
	 */
	public static final String CD_ICON = "cd_icon";
	public static final String CD_ICON_NUM = "cd_icon_num"; // 烽火传递提供奖励的次数
	public static final String CD_ICON_DAI = "cd_icon_dai"; // 烽火传递领取奖励的次数

	public static final String CD_ADDRESS = "cd_address"; // 烽火传递的接龙地址
	public static final String CD_INFO = "cd_info"; // 烽火传递的奖励信息

	public static final String CD_NAME = "cd_name";
	public static final String CD_NETPOINT = "cd_netpoint";



	/**
	 * The value is spelled "feeback_list" and must be matched exactly in that form.
	 */
	public static final String FEEBACK_LIST = "feeback_list";

	// 扫一扫窗口弹出引导
	public static final String IS_FIRST_GUID = "is_first_guid";

	public static final String GUIDE_STATE = "guide_state";

	public static final String OPEN_TIP = "open_tip";
	
	/**
	 * The value "spneedselectcd" is all lower case with no separators, unlike the constant name.
	 */
	public static final String SP_NEED_SELECTCD = "spneedselectcd";
	
	/**
	 * IS_FIRST_LOGIN has its own key, separate from IS_FIRST_GUID, so each flag is stored
	 * independently.
	 */
	public static final String IS_FIRST_LOGIN = "is_first_login";	//是不是第一次登录
	//票中变得弹出框的标示
	public static final String PRIZE_VIEW_TIME="prize_view_time";
	/**
	 * Kept under its own key next to PRIZE_VIEW_TIME, so the time and the value are read and
	 * written separately.
	 */
	public static final String PRIZE_VIEW_VALUE="prize_view_value";

	//帐变是否选中
	public static final String ACCOUNT_DISPAY_STATE="account_dispay_state";

	//启动广告的图片
	public static final String SPLASH_IMG="splash_img";
	//启动广告图片的url
	public static final String SPLASH_IMG_URL="splash_img_url";

	/**
	 * APP_VERSION and APP_TOKEN are separate keys, so each value is stored on its own.
	 */
	public static final String APP_VERSION = "app_version";
	public static final String APP_TOKEN = "app_token";
	//代理号开关状态
	public static final String AGENT_NUM = "agentNum";

}
