/*
 * Holds static lookup tables built once in the static initializer: bank names and
 * withdrawal-status labels keyed by integer code, plus a province list. Screens fill pickers with
 * getList or getProvinceList, which hand out fresh copies, and turn a picked label back into its
 * code with getIntKey. isSsq compares a game id with FC_SSQ.
 */
package com.prirara.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed tables for the bank-card and withdrawal screens. Bank codes are the ones the server
 * stores for a card (the same codes as BizTypeUtil's bank table and the bank icon maps); the
 * insertion order is the order the bank spinners show.
 */
public class GameContains {

    public static final String FC_SSQ = "01";

    /**
     * Assigned once in the static block below and wrapped unmodifiable, so put or remove from any
     * caller throws UnsupportedOperationException.
     */
    public static final Map<Integer, String> bankTypeMap;

    /**
     * Withdrawal status by the record's "success" code. PostRecordActivity greys 0, 1, 4 and 5 and
     * shows the failure codes 2 and 3 in red.
     */
    public static final Map<Integer, String> drawMap;

    /**
     * Wrapped unmodifiable and copied out by getProvinceList, so a caller that edits its own list
     * never changes this one.
     */
    private static final List<String> PROVINCES = Collections.unmodifiableList(Arrays.asList(
            "北京", "上海", "重庆", "天津", "广东", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广西", "海南", "四川",
            "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"));

    static {
        // LinkedHashMap keeps insertion order, which getList relies on. The keys skip numbers such
        // as 7 and 14, so a spinner position is not a code: position 6 holds key 8.
        Map<Integer, String> banks = new LinkedHashMap<>();
        banks.put(1, "招商银行");
        banks.put(2, "工商银行");
        banks.put(3, "建设银行");
        banks.put(4, "中国银行");
        banks.put(5, "中国人民银行");
        banks.put(6, "交通银行");
        banks.put(8, "中信银行");
        banks.put(9, "兴业银行");
        banks.put(10, "光大银行");
        banks.put(11, "华夏银行");
        banks.put(12, "中国民生银行");
        banks.put(13, "中国农业银行");
        banks.put(15, "农村信用合作社");
        banks.put(16, "农村商业银行");
        banks.put(17, "农村合作银行");
        banks.put(18, "城市商业银行");
        banks.put(19, "城市信用合作社");
        banks.put(20, "国家开发银行");
        banks.put(21, "中国进出口银行");
        banks.put(22, "恒丰银行");
        banks.put(23, "平安银行");
        banks.put(24, "渤海银行");
        banks.put(25, "中国邮政储蓄银行");
        banks.put(1000, "广东发展银行");
        banks.put(1001, "深圳发展银行");
        banks.put(1002, "广州市商业银行");
        banks.put(1003, "珠海南通银行");
        banks.put(2000, "北京银行");
        banks.put(3000, "天津银行");
        banks.put(4000, "上海浦东发展银行");
        banks.put(4001, "上海银行");
        banks.put(5000, "浙商银行");
        banks.put(5001, "浙江商业银行");
        banks.put(5002, "宁波国际银行");
        banks.put(5003, "宁波银行");
        banks.put(5004, "温州银行");
        banks.put(6000, "南京银行");
        banks.put(6001, "常熟农村商业银行");
        banks.put(7000, "福建亚洲银行");
        banks.put(7001, "福建兴业银行");
        banks.put(7002, "徽商银行");
        banks.put(7003, "厦门国际银行");
        banks.put(8000, "青岛市商业银行");
        banks.put(8001, "济南市商业银行");
        banks.put(9000, "重庆银行");
        banks.put(10000, "成都市商业银行");
        banks.put(11000, "哈尔滨银行");
        banks.put(12000, "包头市商业银行");
        banks.put(13000, "南昌市商业银行");
        banks.put(14000, "贵阳商业银行");
        banks.put(15000, "兰州市商业银行");
        bankTypeMap = Collections.unmodifiableMap(banks);

        Map<Integer, String> draws = new LinkedHashMap<>();
        draws.put(0, "等待处理");
        draws.put(1, "提款成功");
        draws.put(2, "提款失败");
        draws.put(3, "拒绝提款");
        draws.put(4, "银行处理中");
        draws.put(5, "已撤销");
        drawMap = Collections.unmodifiableMap(draws);
    }

    /**
     * The map's values in its own order, as a new list the caller may change.
     */
    public static List<String> getList(Map<Integer, String> map) {
        // The copy is detached from the unmodifiable map, so adding to it or sorting it is allowed
        // and leaves the table unchanged.
        return new ArrayList<>(map.values());
    }

    /**
     * The key stored for a value, or -1 when no entry has it.
     */
    public static int getIntKey(Map<Integer, String> map, String value) {
        // Scans in insertion order, so with duplicate values the first key would win; the tables
        // above hold none. A null value matches nothing and yields -1, and the map's values must
        // be non-null or equals throws. Example: the label stored under 1000 gives back 1000.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Province names as the area service keys its city lists, as a new list.
     */
    public static List<String> getProvinceList() {
        return new ArrayList<>(PROVINCES);
    }

    public static boolean isSsq(String gameId) {
        // Calling equals on the constant makes a null gameId return false instead of throwing.
        return FC_SSQ.equals(gameId);
    }
}
