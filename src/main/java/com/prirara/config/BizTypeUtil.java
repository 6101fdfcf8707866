/*
 * Holds fixed lookup tables that turn numeric codes into display text, plus province and city
 * lists for pickers, all built once by the static initializer when the class loads. Integer
 * lottery-type keys map to red-packet scope names, while string keys map to transaction types,
 * top-up sources and banks. Two parsers expand hard-coded comma lists into Prov and City objects.
 * The memo helpers split a '|'-separated memo and, depending on the numeric transaction or point
 * type, either pick a serial part or pass the first part to the lookups here or to GameConfig.
 * getProvList and getCityList hand out the shared static lists themselves.
 */
package com.prirara.config;

import android.util.SparseArray;

import com.prirara.bean.Bank;
import com.prirara.bean.City;
import com.prirara.bean.Prov;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BizTypeUtil {
	/**
	 * Field initializers run before the static block because they appear first in the text; a
	 * declaration moved below the block would still be null when the block fills it. SparseArray
	 * keeps its int keys sorted, so the put order in the block does not matter.
	 */
	static SparseArray<String> hongbao = new SparseArray<String>();// 彩种与红包类型的对应关系
	/**
	 * Keyed by the string form of a transaction code such as "200"; getBizTypeDesc and getMemoDesc
	 * read it.
	 */
	static HashMap<String, String> biztypes = new HashMap<String, String>();// 交易类型定义
	static HashMap<String, String> addmoneys = new HashMap<String, String>();// 来源类型说明
	/**
	 * Keyed by Bank.getCode(), so a later bank with the same code would replace the earlier one.
	 */
	static HashMap<String, Bank> banks = new HashMap<String, Bank>();// 解析银行卡银行名
	/**
	 * Order matters: getProvIndex returns a list position, and initProvList gives each Prov that
	 * same position as its index.
	 */
	static List<Prov> provs = new ArrayList<Prov>();
	/**
	 * Keyed by the province name written before '=' in initCityList; those names match the ones in
	 * provs, so getCityList(prov.getName()) finds the list.
	 */
	static HashMap<String, List<City>> citys = new HashMap<String, List<City>>();
	static {
		// 彩种与红包类型的对应关系
		hongbao.put(0, "全场");
		hongbao.put(1, "双色球");// 双色球
		hongbao.put(3, "福彩3D");// 福彩3D
		hongbao.put(4, "时时彩");// 时时彩
		hongbao.put(7, "七乐彩");// 七乐彩
		hongbao.put(20, "新时时彩");
		hongbao.put(50, "超级大乐透");// 大乐透
		hongbao.put(51, "七星彩");// 七星彩
		hongbao.put(52, "排列五");// 排列五
		hongbao.put(53, "排列三");// 排列三
		hongbao.put(54, "11选5");// 11选5
		hongbao.put(56, "十一运夺金");// 11选5相关玩法
		hongbao.put(888, "数字彩");// 数字彩
		hongbao.put(80, "胜负彩");// 足彩胜负彩
		hongbao.put(81, "任选九");// 足彩任选九
		hongbao.put(82, "进球彩");// 足彩进球彩
		hongbao.put(83, "半全场");// 足彩半全场
		hongbao.put(800, "足彩");// 足彩
		hongbao.put(84, "单场胜负");
		hongbao.put(85, "北单胜平负");
		hongbao.put(86, "北单猜比分");
		hongbao.put(87, "北单半全场");
		hongbao.put(88, "北单上下单双");
		hongbao.put(89, "北单进球数");
		hongbao.put(850, "北单");
		hongbao.put(70, "竞彩混投");// 竞彩混投
		hongbao.put(72, "竞彩让球");// 竞彩让球
		hongbao.put(90, "竞彩胜平负");// 竞彩胜平负
		hongbao.put(91, "竞彩猜比分");// 竞彩猜比分
		hongbao.put(92, "竞彩半全场");// 竞彩半全场
		hongbao.put(93, "竞彩进球数");// 竞彩进球数
		hongbao.put(900, "竞彩足球");// 竞彩足球
		hongbao.put(71, "篮彩混投");// 篮彩混投
		hongbao.put(94, "篮彩胜负");// 篮彩胜负
		hongbao.put(95, "篮彩让分胜负");// 篮彩让分胜负
		hongbao.put(96, "篮彩胜分差");// 篮彩胜分差
		hongbao.put(97, "篮彩大小分");// 篮彩大小分
		hongbao.put(940, "竞彩篮球");// 竞彩篮球
		hongbao.put(98, "猜冠军");// 猜冠军
		hongbao.put(99, "猜冠亚军");// 猜冠亚军
		hongbao.put(980, "竞彩冠亚军");// 竞彩冠亚军
		hongbao.put(999, "竞彩(足球、篮球、冠亚军)");// 竞彩足球、篮球、冠亚军
		hongbao.put(200, "刮刮乐");// 刮刮乐
		hongbao.put(201, "刮刮乐(30元)");// 刮刮乐
		// 交易类型定义
		biztypes.put("200", "用户充值");
		biztypes.put("201", "自购中奖");
		biztypes.put("202", "跟单中奖");
		biztypes.put("203", "中奖提成");
		biztypes.put("204", "追号中奖");
		biztypes.put("206", "模型冻结返款");
		biztypes.put("207", "解冻赔付");
		biztypes.put("208", "跟单赔付");
		biztypes.put("209", "方案奖金");
		biztypes.put("210", "自购撤单返款");
		biztypes.put("211", "认购撤单返款");
		biztypes.put("212", "追号撤销返款");
		biztypes.put("213", "提现撤销返款");
		biztypes.put("214", "提款失败转款");
		biztypes.put("215", "保底返款");
		biztypes.put("216", "红包派送");
		biztypes.put("217", "系统赔偿");
		biztypes.put("220", "话费充值退款");
		biztypes.put("225", "复制推荐奖励");
		biztypes.put("226", "打赏收入");
		biztypes.put("227", "晒单奖励");
		biztypes.put("228", "刮刮卡退款");
		biztypes.put("229", "刮刮卡中奖");
		biztypes.put("300", "转款");
		biztypes.put("99", "转账");
		biztypes.put("98", "红包消费");
		biztypes.put("100", "自购");
		biztypes.put("101", "认购");
		biztypes.put("102", "追号");
		biztypes.put("103", "保底认购");
		biztypes.put("104", "提现");
		biztypes.put("105", "保底冻结");
		biztypes.put("106", "赔偿转出");
		biztypes.put("107", "支付推荐红包");
		biztypes.put("109", "模型方案冻结");
		biztypes.put("110", "话费充值");
		biztypes.put("111", "打赏支出");
		biztypes.put("112", "购买名家推荐");
		biztypes.put("113", "购买刮刮卡");
		biztypes.put("114", "付费查看支出");
		biztypes.put("230", "付费查看收入");
		biztypes.put("231", "付费查看退费");
		biztypes.put("125", "购买推荐消费");
		// 来源类型说明
		addmoneys.put("1", "快钱");
		addmoneys.put("2", "财付通");
		addmoneys.put("3", "支付宝");
		addmoneys.put("4", "百付宝");
		addmoneys.put("5", "手机充值卡");
		addmoneys.put("6", "银联手机支付");
		addmoneys.put("9", "手机充值卡");
		addmoneys.put("10", "支付宝客户端");
		addmoneys.put("11", "信用卡");
		addmoneys.put("12", "支付宝wap");
		addmoneys.put("13", "易生支付");
		addmoneys.put("14", "招商银行");
		addmoneys.put("15", "招商wap");
		addmoneys.put("16", "智付");
		addmoneys.put("17", "支付宝转账");
		addmoneys.put("18", "联动U付");
		addmoneys.put("19", "U付充值");
		addmoneys.put("20", "银联手机支付");
		addmoneys.put("21", "银联手机支付");
		addmoneys.put("22", "卡密充值");
		addmoneys.put("23", "盛付通充值");
		addmoneys.put("24", "盛付通手机充值");
		addmoneys.put("25", "智付微信充值");
		addmoneys.put("26", "易宝充值");
		addmoneys.put("27", "盛付通微信充值");
		addmoneys.put("28", "威富通微信充值");
		addmoneys.put("31", "中信微信充值");
		addmoneys.put("32", "中信微信充值（APP）");
		addmoneys.put("34", "威富通微信扫码充值");
		addmoneys.put("35", "威富通支付宝扫码充值");
		addmoneys.put("36", "兴业微信扫码充值");
		addmoneys.put("37", "兴业支付宝扫码充值");
		addmoneys.put("39", "支付宝快捷充值");
		addmoneys.put("40", "支付宝扫码充值");
		addmoneys.put("42", "京东扫码");
		addmoneys.put("43", "银联扫码");
		addmoneys.put("44", "QQ扫码");
		addmoneys.put("46", "支付宝快捷支付");
		addmoneys.put("47", "QQ钱包快捷支付");
		addmoneys.put("48", "微信快捷支付");
		addmoneys.put("49", "恒丰京东扫码充值");
		addmoneys.put("50", "恒丰QQ钱包扫码充值");
		addmoneys.put("51", "恒丰微信扫码充值");
		addmoneys.put("52", "伊蚊中信微信扫码充值");
		addmoneys.put("53", "伊蚊中信微信H5充值");
		addmoneys.put("54", "浦发微信扫码");
		addmoneys.put("56", "兴业598微信H5充值");
		addmoneys.put("57", "微信转账");
		addmoneys.put("60", "微信快捷支付");
		addmoneys.put("61", "支付宝快捷支付");
		addmoneys.put("62", "支付宝快捷支付");
		addmoneys.put("63", "微信快捷支付");
		addmoneys.put("65", "支付宝面对面");
		addmoneys.put("66", "美付宝支付");
		addmoneys.put("67", "支付宝支付");
		addmoneys.put("68", "支付宝支付");
		addmoneys.put("69", "支付宝支付");
		addmoneys.put("70", "微信扫码支付");
		addmoneys.put("71", "支付宝支付");
		addmoneys.put("72", "银联扫码支付");
		addmoneys.put("73", "微信扫码支付");
		addmoneys.put("41", "银行卡转账");
		addmoneys.put("75", "支付宝支付");
		addmoneys.put("76", "支付宝支付");
		addmoneys.put("74", "微信绑定充值");
		addmoneys.put("77", "支付宝快捷支付");
		addmoneys.put("78", "银行卡快捷支付");
		addmoneys.put("79", "微信充值");
		addmoneys.put("80", "银行卡快捷支付2");
		addmoneys.put("82", "支付宝扫码");
		addmoneys.put("83", "微信扫码");
		addmoneys.put("84", "云闪支付");
		addmoneys.put("97", "提款失败转款");
		addmoneys.put("98", "代理商转入");
		addmoneys.put("99", "手工加款");
		// 银行定义
		// 商业银行
		putBank(new Bank(0, "1", "招商银行"));
		putBank(new Bank(1, "2", "工商银行"));
		putBank(new Bank(2, "3", "建设银行"));
		putBank(new Bank(3, "4", "中国银行"));
		putBank(new Bank(4, "5", "中国人民银行"));
		putBank(new Bank(5, "6", "交通银行"));
		putBank(new Bank(6, "8", "中信银行"));
		putBank(new Bank(7, "9", "兴业银行"));
		putBank(new Bank(8, "10", "光大银行"));
		putBank(new Bank(9, "11", "华夏银行"));
		putBank(new Bank(10, "12", "中国民生银行"));
		putBank(new Bank(11, "13", "中国农业银行"));
		// 农村商业银行
		putBank(new Bank(12, "15", "农村信用合作社"));
		putBank(new Bank(13, "16", "农村商业银行"));
		putBank(new Bank(14, "17", "农村合作银行"));
		putBank(new Bank(15, "18", "城市商业银行"));
		putBank(new Bank(16, "19", "城市信用合作社"));
		putBank(new Bank(17, "20", "国家开发银行"));
		putBank(new Bank(18, "21", "中国进出口银行"));
		putBank(new Bank(19, "22", "恒丰银行"));
		putBank(new Bank(20, "23", "平安银行"));
		putBank(new Bank(21, "24", "渤海银行"));
		putBank(new Bank(22, "25", "中国邮政储蓄银行"));
		// 城市商业银行
		putBank(new Bank(23, "1000", "广东发展银行"));
		putBank(new Bank(24, "1001", "深圳发展银行"));
		putBank(new Bank(25, "1002", "广州市商业银行"));
		putBank(new Bank(26, "1003", "珠海南通银行"));
		putBank(new Bank(27, "2000", "北京银行"));
		putBank(new Bank(28, "3000", "天津银行"));
		putBank(new Bank(29, "4000", "上海浦东发展银行"));
		putBank(new Bank(30, "4001", "上海银行"));
		putBank(new Bank(31, "5000", "浙商银行"));
		putBank(new Bank(32, "5001", "浙江商业银行"));
		putBank(new Bank(33, "5002", "宁波国际银行"));
		putBank(new Bank(34, "5003", "宁波银行"));
		putBank(new Bank(35, "5004", "温州银行"));
		putBank(new Bank(36, "6000", "南京银行"));
		putBank(new Bank(37, "6001", "常熟农村商业银行"));
		putBank(new Bank(38, "7000", "福建亚洲银行"));
		putBank(new Bank(39, "7001", "福建兴业银行"));
		putBank(new Bank(40, "7002", "徽商银行"));
		putBank(new Bank(41, "7003", "厦门国际银行"));
		putBank(new Bank(42, "8000", "青岛市商业银行"));
		putBank(new Bank(43, "8001", "济南市商业银行"));
		putBank(new Bank(44, "9000", "重庆银行"));
		putBank(new Bank(45, "10000", "成都市商业银行"));
		putBank(new Bank(46, "11000", "哈尔滨银行"));
		putBank(new Bank(47, "12000", "包头市商业银行"));
		putBank(new Bank(48, "13000", "南昌市商业银行"));
		putBank(new Bank(49, "14000", "贵阳商业银行"));
		putBank(new Bank(50, "15000", "兰州市商业银行"));
		// 省份
		initProvList();
		// 市
		initCityList();
	}

	/**
	 * An unknown key returns null from the SparseArray; a null Integer argument throws
	 * NullPointerException when it is unboxed.
	 */
	public static String getHongbaoName(Integer key) {
		return hongbao.get(key);
	}

	/**
	 * 获取排序后的银行列表
	 * 
	 * @return 银行列表
	 */
	public static List<Bank> getBankList() {
		// Builds a fresh list on each call from the HashMap values, whose order is arbitrary, then
		// sorts it with Bank's natural ordering so the result has a fixed order; changing the
		// returned list does not touch banks.
		List<Bank> rvt = new ArrayList<Bank>();
		Iterator<Map.Entry<String, Bank>> entries = banks.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, Bank> entry = entries.next();
			rvt.add(entry.getValue());
		}
		Collections.sort(rvt);
		return rvt;
	}

	/**
	 * Splits the fixed comma list and gives each Prov its position as index, 北京 0 through 新疆 30
	 * for the 31 names; each call appends to provs, and the static block already calls it once.
	 */
	public static void initProvList() {
		String provs = "北京,上海,重庆,天津,广东,河北,山西,内蒙古,辽宁,吉林,黑龙江,江苏,浙江,安徽,福建,江西,山东,河南,湖北,湖南,广西,海南,四川,贵州,云南,西藏,陕西,甘肃,青海,宁夏,新疆";
		String[] provArr = SplitUtil.split(provs, ",");
		for (int i = 0, size = provArr.length; i < size; i++) {
			String prov = provArr[i];
			BizTypeUtil.provs.add(new Prov(prov, i));
		}
	}

	public static void initCityList() {
		// Entries take the form 'province=city,city' joined by '|'; each city gets its position
		// within its own province's list as index, e.g. 广东 gives 广州 0 and 深圳 1.
		StringBuffer sb = new StringBuffer();
		sb.append("北京=北京");
		sb.append("|上海=上海");
		sb.append("|重庆=重庆");
		sb.append("|天津=天津");
		sb.append("|广东=广州,深圳,韶关,珠海,汕头,佛山,江门,湛江,茂名,肇庆,惠州,梅州,汕尾,河源,阳江,清远,东莞,中山,潮州,揭阳,云浮");
		sb.append("|河北=石家庄,唐山,秦皇岛,邯郸,邢台,保定,张家口,承德,沧州,廊坊,衡水");
		sb.append("|山西=太原,大同,阳泉,长治,晋城,朔州,晋中,运城,忻州,临汾,吕梁,永济");
		sb.append("|内蒙古=呼和浩特,包头,乌海,赤峰,通辽,鄂尔多斯,呼伦贝尔,巴彦淖尔,乌兰察布,兴安,锡林郭勒,阿拉善,临河,东胜,集宁,锡林浩特,海拉尔,乌兰浩特");
		sb.append("|辽宁=沈阳,大连,鞍山,抚顺,本溪,丹东,锦州,营口,阜新,辽阳,盘锦,铁岭,朝阳,葫芦岛");
		sb.append("|吉林=长春,吉林,四平,辽源,通化,白山,松原,白城,延边");
		sb.append("|黑龙江=哈尔滨,齐齐哈尔,鸡西,鹤岗,双鸭山,大庆,伊春,佳木斯,七台河,牡丹江,黑河,绥化,大兴安岭");
		sb.append("|江苏=南京,无锡,徐州,常州,苏州,南通,连云港,淮安,盐城,扬州,镇江,泰州,宿迁,淮阴,张家港");
		sb.append("|浙江=杭州,宁波,温州,嘉兴,湖州,绍兴,金华,衢州,舟山,台州,丽水,温岭");
		sb.append("|安徽=合肥,芜湖,蚌埠,淮南,马鞍山,淮北,铜陵,安庆,黄山,滁州,阜阳,宿州,巢湖,六安,亳州,池州,宣城");
		sb.append("|福建=福州,厦门,莆田,三明,泉州,漳州,南平,龙岩,宁德");
		sb.append("|江西=南昌,景德镇,萍乡,九江,新余,鹰潭,赣州,吉安,宜春,抚州,上饶");
		sb.append("|山东=济南,青岛,淄博,枣庄,东营,烟台,潍坊,济宁,泰安,威海,日照,莱芜,临沂,德州,聊城,滨州,菏泽");
		sb.append("|河南=郑州,开封,洛阳,平顶山,安阳,鹤壁,新乡,焦作,濮阳,许昌,漯河,三门峡,南阳,商丘,信阳,周口,驻马店,济源");
		sb.append("|湖北=武汉,黄石,十堰,宜昌,襄樊,鄂州,荆门,孝感,荆州,黄冈,咸宁,随州,恩施,仙桃,潜江,天门,神农架");
		sb.append("|湖南=长沙,株洲,湘潭,衡阳,邵阳,岳阳,常德,张家界,益阳,郴州,永州,怀化,娄底,湘西");
		sb.append("|广西=南宁,柳州,桂林,梧州,北海,防城港,钦州,贵港,玉林,百色,贺州,河池,来宾,崇左,桂平");
		sb.append("|海南=海口,三亚,五指山,琼海,儋州,文昌,万宁,东方,琼山,临高,陵水,澄迈,定安,屯昌,昌江,白沙,琼中,乐东,保亭,陵水");
		sb.append("|四川=成都,自贡,攀枝花,泸州,德阳,绵阳,广元,遂宁,内江,乐山,南充,眉山,宜宾,广安,达州,雅安,巴中,资阳,阿坝,甘孜,凉山,达川,阆中");
		sb.append("|贵州=贵阳,六盘水,遵义,安顺,铜仁,黔西南,毕节,黔东南,黔南");
		sb.append("|云南=昆明,曲靖,玉溪,保山,昭通,丽江,思茅,临沧,楚雄,红河州,文山,西双版纳,大理,德宏,怒江傈僳,迪庆,东川,怒江");
		sb.append("|西藏=拉萨,昌都,山南,日喀则,那曲,阿里,林芝");
		sb.append("|陕西=西安,铜川,宝鸡,咸阳,渭南,延安,汉中,榆林,安康,商洛");
		sb.append("|甘肃=兰州,嘉峪关,金昌,白银,天水,武威,张掖,平凉,酒泉,庆阳,定西,陇南,临夏,甘南");
		sb.append("|青海=西宁,海东,海北,黄南,海南,果洛,玉树,海西");
		sb.append("|宁夏=银川,石嘴山,吴忠,固原,中卫,银南");
		sb.append("|新疆=乌鲁木齐,克拉玛依,吐鲁番,哈密,昌吉,博尔塔拉,巴音郭楞,阿克苏,克孜勒苏,喀什,和田,伊犁,塔城,阿勒泰,石河子,阿拉尔,图木舒克,五家渠");
		String[] provArr = SplitUtil.split(sb.toString(), "|");
		for (String body : provArr) {
			String[] result = SplitUtil.split(body, "=");
			String prov = result[0].trim();
			String[] citysName = SplitUtil.split(result[1].trim(), ",");
			List<City> cityList = new ArrayList<City>();
			for (int i = 0, size = citysName.length; i < size; i++) {
				// Duplicate names are kept as separate entries, so 陵水 appears twice under 海南, with
				// indices 10 and 19.
				City city = new City(citysName[i], i);
				cityList.add(city);
			}
			// Running this again replaces each province's list instead of appending to it.
			citys.put(prov, cityList);
		}
	}

	/**
	 * Returns the shared list, so a caller that modifies it also changes what getProvIndex sees.
	 */
	public static List<Prov> getProvList() {
		return provs;
	}

	/**
	 * Returns null for a name that is not a key; matching is exact, with no trimming.
	 */
	public static List<City> getCityList(String prov) {
		return citys.get(prov);
	}

	private static void putBank(Bank bank) {
		banks.put(bank.getCode(), bank);
	}

	/**
	 * Returns -1 when the code is not in banks, otherwise the index stored in the Bank.
	 */
	public static int getBankIndex(String code) {
		Bank bank = banks.get(code);
		if (bank == null)
			return -1;
		return bank.getIndex();
	}

	/**
	 * Linear scan by exact name; the position found equals the Prov index because initProvList
	 * assigned both together. A null name gives -1, since equals(null) is false.
	 */
	public static int getProvIndex(String name) {
		for (int i = 0, size = provs.size(); i < size; i++) {
			String provName = provs.get(i).getName();
			if (provName.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取银行名称
	 * 
	 * @param bankValue
	 * @return
	 */
	public static String getBankName(String bankValue) {
		// Falls back to "未定义" instead of returning null for an unknown code.
		Bank bank = banks.get(bankValue);
		if (bank == null)
			return "未定义";
		return bank.getName();
	}

	/**
	 * 获取交易类型说明
	 * 
	 * @param biztype
	 * @return
	 */
	public static String getBizTypeDesc(String biztype) {
		String value = biztypes.get(biztype);
		// isEmpty also covers the null returned for a missing key, so callers always get text.
		if (StringUtil.isEmpty(value)) {
			value = "未定义";
		}
		return value;
	}

	/**
	 * 获取来源类型说明
	 * 
	 * @param addMoneyType
	 * @return
	 */
	public static String getAddMoneyDesc(String addMoneyType) {
		String value = addmoneys.get(addMoneyType);
		if (StringUtil.isEmpty(value)) {
			value = "未定义";
		}
		return value;
	}

	/**
	 * 该bizType是否可以查看明细
	 * 
	 * @param bizType
	 * @return
	 */
	public static boolean viewDetail(String bizType) {
		// Putting the constant first in each equals makes a null bizType return false instead of
		// throwing.
		if ("201".equals(bizType) || "202".equals(bizType) || "203".equals(bizType) || "208".equals(bizType) || "210".equals(bizType) || "211".equals(bizType) || "215".equals(bizType)
				|| "216".equals(bizType) || "98".equals(bizType) || "100".equals(bizType) || "101".equals(bizType) || "103".equals(bizType) || "105".equals(bizType) || "112".equals(bizType)
				|| "102".equals(bizType)) {
			return true;
		}
		return false;
	}

	/**
	 * 该pointType是否可以查看明细
	 * 
	 * @param pointType
	 * @return
	 */
	public static boolean viewPointDetail(String pointType) {
		// Only point type "200" allows viewing details; every other value, including null, gives
		// false.
		if ("200".equals(pointType)) {
			return true;
		} else {
			return false;
		}
	}

	public static String getMemoSn(String bizType, String memo, String endNewChar) {
		// A memo with no second '|' part comes back unchanged. Otherwise the default result is the
		// second part. For "ab|123": 212 gives "ab_123", 104 gives endNewChar, and other types
		// give "123".
		String sub[] = SplitUtil.split(memo, "|");
		if (sub.length > 1) {
			memo = sub[1];
			try {
				// A bizType that fails to parse, or is null, is caught below, so memo keeps the
				// second part.
				int t = Integer.parseInt(bizType.trim());
				switch (t) {
				case 212: // 追号撤消返款
					memo = sub[0] + "_" + sub[1];
					break;
				case 104: // 提现
					memo = endNewChar;
					break;
				case 105: // 保底冻结
					// Takes the text before the first '[', so "ab|123[x]" gives "123"; this case
					// then falls through into default, which only breaks.
					memo = SplitUtil.split(sub[1], "[")[0];
				default:
					break;
				}
			} catch (Exception error) {
			}
		}
		return memo;
	}

	public static String getPointSn(String pointType, String memo, String end) {
		// Uses the same split scheme as getMemoSn: point type 201 turns "ab|123" into "ab_123",
		// while 200 and all other types give "123".
		String sub[] = SplitUtil.split(memo, "|");
		if (sub.length > 1) {
			memo = sub[1];
			try {
				int t = Integer.parseInt(pointType.trim());
				switch (t) {
				case 200:
					memo = sub[1];
					break;
				case 201:
					memo = sub[0] + "_" + sub[1];
					break;
				default:
					break;
				}
			} catch (Exception error) {
			}
		}
		return memo;
	}

	/**
	 * 获取积分描述信息
	 * 
	 * @param pointType
	 * @param desc
	 * @return
	 */
	public static String getPointDesc(String pointType, String desc) {
		// There is no catch here: a null pointType throws NullPointerException and a non-numeric
		// one throws NumberFormatException to the caller. Types other than 200 and 201 return desc
		// unchanged.
		int t = Integer.parseInt(pointType.trim());
		switch (t) {
		case 200: // 认购积分
			desc = "认购积分";
			break;
		case 201: // 追号积分
			desc = "追号积分";
			break;
		}
		return desc;
	}

	/**
	 * 获取说明
	 * 
	 * @param bizType
	 * @param memo
	 * @return
	 */
	public static String getMemoDesc(String bizType, String memo) {
		// Unlike getMemoSn, memo is not reassigned before the switch, so any exception below
		// leaves the full original memo as the result.
		String sub[] = SplitUtil.split(memo, "|");
		if (sub.length > 1) {
			try {
				int t = Integer.parseInt(bizType.trim());
				switch (t) {
				// 以gameCode的形式显示游戏名称
				case 201: // 自购中奖
				case 202: // 跟单中奖
				case 203: // 中奖提成
				case 204: // 追号中奖
				case 206: // 模型冻结返款
				case 208: // 跟单赔付
				case 100: // 自购
				case 101: // 认购
				case 102: // 追号
				case 103: // 保底认购
				case 105: // 保底冻结
				case 109: // 模型方案冻结
				case 211: // HM-认购撤单
				case 210: // T-自购撤单
				case 225: // 复制推荐奖励
				case 125: // 购买推荐消费
					// The first '|' part is taken as the game code, e.g. "X|123" looks up "X".
					memo = GameConfig.getGameName(sub[0].trim());// 以gameCode的形式显示游戏名称
					break;
				case 300: // 转款
					// Passes the untrimmed bizType, so " 300" still parses to 300 but misses the
					// map key and yields "未定义".
					memo = getBizTypeDesc(bizType);// 显示交易类型说明
					break;
				case 104: // 用户提现
					// The first part is taken as a bank code; an unknown code gives "未定义" through
					// getBankName.
					memo = getBankName(sub[0].trim());// 以银行名称显示银行
					break;
				case 200: // 用户充值
					memo = getAddMoneyDesc(sub[0].trim());// 显示充值类型说明
					break;
				case 216: // 红包派送
					memo = sub[0];// 以当前备注信息显示
					break;
				case 226: // 打赏收入
				case 111: // 打赏支出
					memo = sub[0];// 以当前备注信息显示
					break;
				case 98: // 红包消费
					memo = GameConfig.getGameName(sub[0].trim());// 以gameCode的形式显示游戏名称
					break;
				case 215: // 保底返款
					memo = GameConfig.getGameName(sub[0].trim());// 以gameCode的形式显示游戏名称
					break;
				case 212: // 追号撤销返款
					// Uses only the first two characters of the trimmed first part; a shorter part
					// throws StringIndexOutOfBoundsException, which is caught, and the original
					// memo is returned.
					memo = GameConfig.getGameName(sub[0].trim().substring(0, 2));// 以gameCode的形式显示游戏名称
					break;
				case 112: // 购买名家推荐
					memo = GameConfig.getGameName(sub[0].trim());// 以gameCode的形式显示游戏名称
					break;
				default:
					// Types with no case of their own also look up a game name from the first
					// part, so they behave like the grouped game cases above.
					memo = GameConfig.getGameName(sub[0].trim());// 以gameCode的形式显示游戏名称
					break;
				}
			} catch (Exception error) {
			}
		}
		return memo;
	}
}
