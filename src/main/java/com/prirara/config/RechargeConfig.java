/*
 * Holds the integer keys that identify recharge channels, one string flag key, and a lookup from
 * bank codes to Chinese display names. Every KEY_ constant is a distinct int, and together they
 * cover each value from 1 to 55 exactly once. So any of them can serve as a switch label or map
 * key without colliding with another. getSftBankMap keeps no state and builds its map afresh on
 * every call.
 */
package com.prirara.config;

import java.util.HashMap;

public class RechargeConfig {
    /**
     * The only String constant here. The int KEY_ constants form a separate id space that this
     * flag takes no part in.
     */
    public static final String FLAG_YEE_PAY = "yee_pay_flag";

    //微赢预充值(支付宝)
    public static final int KEY_XY_ALIPAY_WAP_419 = 18;
    //微赢QQ钱包扫码
    public static final int KEY_QQ_WALLET_SCAN = 21;
    //微赢京东钱包扫码
    public static final int KEY_JD_SCAN = 19;
    //微赢QQ掌上生活扫码
    public static final int KEY_QQ_PLB_SCAN = 23;
    //微赢微信掌上生活扫码
    public static final int KEY_WX_PLP = 34;
    //微赢支付宝掌上生活扫码
    public static final int KEY_ALI_PLB_SCAN = 22;
    //微赢京东卫星会费扫码
    public static final int KEY_JD_WZHF_SCAN = 25;
    //微赢QQ卫星会费扫码
    public static final int KEY_QQ_WZHF_SCAN = 26;
    //微赢网银卫星会费扫码
    public static final int KEY_WY_PLB_SCAN = 24;
    //微赢微信卫星会费扫码
    public static final int KEY_WX_WZHF_SCAN = 27;
    //微赢微信扫码
    public static final int KEY_WX_PF_SCAN = 31;
    //微赢微信直连(外网H5)
    public static final int KEY_WX_ZZ = 32;
    //微赢支付宝扫码
    public static final int KEY_ALI_H5 = 33;
    //微赢微信扫码
    public static final int KEY_WX_YW_SCAN = 28;
    //微赢微信直连
    public static final int KEY_WX_YW_WEB = 29;
    //微信418
    public static final int KEY_WECHAT_SCANNER_70 = 40;

    //掌付云积分
    public static final int KEY_MFB = 36;
    //微信智付
    public static final int KEY_WECHAT_SCANNER_73 = 43;
    //支付宝CWM
    public static final int KEY_ALIPAY_CWM = 37;
    //支付宝WMY
    public static final int KEY_ALIPAY_WMY = 38;
    //支付宝CWM2
    public static final int KEY_ALIPAY_CWM2 = 39;
    //支付宝71
    public static final int KEY_ALIPAY_71 = 41;
    //银联扫码
    public static final int KEY_YINLIAN_SCAN_72 = 42;
    //支付宝75
    public static final int KEY_ALIPAY_75 = 45;
    //支付宝76
    public static final int KEY_ALIPAY_76 = 46;
    //支付宝77
    public static final int KEY_ALIPAY_77 = 48;
    //微信74
    public static final int KEY_WECHAT_74 = 47;
    //易支付78
    public static final int KEY_YIPAY_78 = 49;
    //微信扫码79
    public static final int KEY_PAY_79 = 50;
    //支付宝82
    public static final int KEY_ALIPAY_82 = 53;
    //微信83
    public static final int KEY_PAY_83 = 54;
    //微信84
    public static final int KEY_PAY_84 = 55;
    //支付宝79
    public static final int KEY_ALI_79 = 51;

    //银联卡 41
    public static final int KEY_BANKCARD_41 = 44;
    //实名80
    public static final int KEY_SHIMING_80 = 52;
    //微赢外网H5 30
    public static final int KEY_WX498_YW_WEB = 30;
    //支付宝扫码35
    public static final int KEY_ALI_FTF = 35;


    /**
     * The digits in a constant's name are not its value: KEY_ALIPAY_75 holds 45 and KEY_WECHAT_74
     * holds 47. Code must compare against the constant, never against the number in its name. This
     * unlabelled block holds each value from 1 to 17 once, in no order.
     */
    public static final int KEY_CITIC = 11;
    public static final int KEY_ZFB_KJ = 1;
    public static final int KEY_ZFB_ZZ = 2;
    public static final int KEY_ZF = 4;
    public static final int KEY_UF = 5;
    public static final int KEY_YEE = 9;
    public static final int KEY_WFT_WECHAT = 12;
    public static final int KEY_CARD = 6;
    /**
     * 易通宝 3
     */
    public static final int KEY_YL = 3;
    public static final int KEY_ZF_WECHAT = 8;
    public static final int KEY_WFT = 10;
    public static final int KEY_WFT_ALIPAY = 13;
    public static final int KEY_XY_WECHAT = 14;
    public static final int KEY_XY_ALIPAY_SCAN = 15;
    public static final int KEY_XY_WECHAT_WAP = 16;
    /**
     * Holds 17, while KEY_XY_ALIPAY_WAP_419 above holds 18, so the two are separate channels by
     * value despite the shared prefix.
     */
    public static final int KEY_XY_ALIPAY_WAP = 17;
    public static final int KEY_SFT = 7;

    /**
     * Builds and returns a new HashMap on every call, with one entry per put below, keyed by
     * upper-case code. Because nothing is cached, a caller may add or remove entries without
     * affecting later callers, at the cost of rebuilding the map each time. Looking up a code that
     * is not listed, or a lower-case form such as "icbc", returns null, since HashMap keys match
     * exactly.
     */
    public static HashMap<String, String> getSftBankMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ABC", "农业银行");
        map.put("AEONL", "百年保险");
        map.put("BCCB", "北京银行");
        map.put("BJRCB", "北京农商行");
        map.put("BOC", "中国银行");
        map.put("BOCD", "成都银行");
        map.put("BOS", "上海银行");
        map.put("BSB", "包商银行");
        map.put("CBHB", "渤海银行");
        map.put("CCB", "建设银行");
        map.put("CCQTGB", "重庆三峡银行");
        map.put("CDRCB", "成都农商银行");
        map.put("CEB", "光大银行");
        map.put("CHENGDE", "承德银行");
        map.put("CITIC", "中信银行");
        map.put("CITYBANK", "城市商业银行");
        map.put("CMB", "招商银行");
        map.put("CMBC", "民生银行");
        map.put("COMM", "交通银行");
        map.put("COUNTYBANK", "村镇银行");
        map.put("CQC", "重庆银行");
        map.put("CQRCB", "重庆农村商业银行");
        map.put("CSCB", "长沙银行");
        map.put("CSRC", "江苏常熟农商银行");
        map.put("CZB", "浙商银行");
        map.put("CZCB", "浙江稠州商业银行");
        map.put("DYCCB", "东营市商业银行");
        map.put("EGBANK", "恒丰银行");
        map.put("FJNX", "福建省农村信用社");
        map.put("GDB", "广发银行");
        map.put("GNXS", "广州农商银行");
        map.put("GYCCB", "贵阳银行");
        map.put("GZCB", "广州银行");
        map.put("HCCB", "杭州银行");
        map.put("HEB", "河北银行");
        map.put("HKBCHINA", "汉口银行");
        map.put("HKBEA", "东亚银行");
        map.put("HNNXS", "湖南农信社");
        map.put("HRBCB", "哈尔滨银行");
        map.put("HSBANK", "徽商银行");
        map.put("HXB", "华夏银行");
        map.put("ICBC", "工商银行");
        map.put("JINZHOU", "锦州银行");
        map.put("JJCCB", "九江银行");
        map.put("JSB", "江苏银行");
        map.put("JY", "江阴农村商业银行");
        map.put("LJ", "龙江银行");
        map.put("LZ", "兰州银行");
        map.put("MINTAI", "浙江民泰商业银行");
        map.put("NBCB", "宁波银行");
        map.put("NCC", "南昌银行");
        map.put("NJCB", "南京银行");
        map.put("OFDL", "大连银行");
        map.put("ORDOS", "鄂尔多斯银行");
        map.put("PSBC", "中国邮储银行");
        map.put("QH", "青海银行");
        map.put("QLB", "齐鲁银行");
        map.put("RCB", "农村商业银行");
        map.put("RCC", "农村信用合作社");
        map.put("ROCB", "农村合作银行");
        map.put("SDB", "深圳发展银行");
        map.put("SDE", "顺德农村商业银行");
        // Not every key names a bank: SDP_PPC, XJHSC and UPOP name card types, yet they sit in the
        // same map and are returned the same way as the banks.
        map.put("SDP_PPC", "盛付通(磁条卡)");
        map.put("SHRCB", "上海农商银行");
        map.put("SNXS", "深圳农村商业银行");
        map.put("SPDB", "浦发银行");
        map.put("SR", "上饶银行");
        map.put("SXJS", "晋城市商业银行");
        map.put("SZPAB", "平安银行");
        map.put("UCC", "城市信用合作社");
        map.put("UCCB", "乌鲁木齐商业银行");
        map.put("UPOP", "银联卡");
        map.put("URCB", "杭州联合银行");
        map.put("WFCCB", "潍坊银行");
        map.put("WHCCB", "威海市商业银行");
        map.put("WJRCB", "吴江农村商业银行");
        map.put("WRBK", "友利银行");
        map.put("WZCB", "温州银行");
        map.put("XJHSC", "盛付通徐家汇磁条预付卡");
        map.put("YDXH", "尧都信用合作联社");
        map.put("YICHANG", "宜昌市商业银行");
        map.put("ZHNX", "珠海市农村信用合作社");
        map.put("ZJTLCB", "浙江泰隆商业银行");
        // The map is handed back as is, so the caller receives a mutable map it can change freely.
        return map;

    }

    /**
     * Declared after the method but part of the same id space. Its 20 fills the gap between
     * KEY_JD_SCAN (19) and KEY_QQ_WALLET_SCAN (21). The lowest value not yet used by any key is
     * 56.
     */
    public static final int KEY_XY_YINLIAN_SCAN = 20;
}
