/*
 * Static holder for the server base addresses, shared-preference key names, request paths, and
 * constants for tabs, intent extras and event codes. Each path starts with /store and selects an
 * operation through its fid query parameter, sometimes with extra state, type, sort or time
 * parameters. The address fields and path strings are not final, so other code can reassign them
 * at runtime. The SP_KEY_ and SET_COOKIE names are final constants.
 */
package com.prirara.indexdz.ticket;

public class Config {
    public static String IP_APP = "http://5035.lottery.example";
    public static String IP_APP_DEFAULT = "http://5035.lottery.example";
    public static String IP_PRINT = "";
    public static boolean isHaveNewVersion = false;
    public static String ISTIPS = "";
    public static final String SET_COOKIE = "Set-Cookie";
    public static final String SP_KEY_ACCOUNT = "account";
    public static final String SP_KEY_COOKIE = "cookie";
    public static final String SP_KEY_IP = "ip";
    public static final String SP_KEY_PHONE = "phone";
    public static final String SP_KEY_PRINTIP = "printip";
    public static final String SP_KEY_PWD = "pwd";
    /**
     * The rn value is a random double computed once, when the class initializes. Every use of
     * these URLs within one process carries the same value.
     */
    public static String URL_UPDATE = ("https://www.store.example/app/manage/appVersion.json?rn=" + Math.random());
    public static String PW_UPDATE = ("https://www.lottery.example/app/caiyoupw_update.json?rn=" + Math.random());
    public static String UTF8 = "UTF-8";
    public static String login = "/store?fid=1";
    public static String orderStatus = "/store?fid=12";
    public static String orderList = "/store?fid=5&state=12&sort=1";
    public static String orderList2 = "/store?fid=204";
    public static String postOrder = "/store?fid=4";
    public static String ticketDetail = "/store?fid=9";
    public static String bdticketDetail = "/store?fid=200&type=3";
    public static String cancelOrder = "/store?fid=13";
    public static String qrcoder = "/store?fid=14";
    public static String ticketInfo = "/store?fid=15";
    public static String updateOdds = "/store?fid=16";
    public static String awardnewList = "/store?fid=206&state=4&type=3&time=draw_time";
    public static String postAward = "/store?fid=6";
    /**
     * The path ends with an empty ticketid= parameter, so the caller appends the ticket id to
     * complete it. The same holds for the three touzhudan paths.
     */
    public static String ticketPic = "/store?fid=10&ticketid=";
    public static String requestOrder = "/store?fid=2";
    public static String stopOrder = "/store?fid=7";
    public static String logout = "/store?fid=8";
    public static String modifyPwd = "/store?fid=11";
    public static String balance = "/store?fid=17";
    public static String billList = "/store?fid=18";
    public static String billSum = "/store?fid=20";
    public static String reportList = "/store?fid=19";
    public static String completedOrderNewList = "/store?fid=205&state=345&time=out_time&sort=2";
    public static String completedOrderNewAllList = "/store?fid=207&state=345&time=out_time&sort=2";
    public static String completedAwardList = "/store?fid=5&time=draw_time&state=5&sort=3";
    public static String bdtouzhudan = "/store?fid=208&type=3&ticketid=";
    public static String jztouzhudan = "/store?fid=208&type=1&ticketid=";
    public static String jltouzhudan = "/store?fid=208&type=2&ticketid=";

    /**
     * These four builders only fill in the type parameter. For example, getPostOrderNew("3") gives
     * "/store?fid=202&type=3", and getNewTicketDetail("3") equals bdticketDetail.
     */
    public static String getPostOrderNew(String type) {
        return "/store?fid=202&type=" + type;
    }

    public static String getNewTicketDetail(String type) {
        return "/store?fid=200&type=" + type;
    }

    public static String getCancelOrderNew(String type) {
        return "/store?fid=203&type=" + type;
    }

    public static String getJieOrder(String type) {
        return "/store?fid=201&type=" + type;
    }

    /**
     * Tab position numbers, counted from 0.
     */
    public static class MainTab {
        public static final int AWARD = 1;
        public static final int SHOP = 2;
        public static final int TICKET = 0;
    }

    /**
     * Key names for Intent extras passed between screens.
     */
    public static class IntentKey {
        public static final String AWARD_BEAN = "awardBean";
        public static final String FLAG = "flag";
        public static final String PHOTO_PATH = "photoPath";
        public static final String TICKET_BEAN = "ticketBean";
    }

    /**
     * Event codes carried by MessageEvent. DateSelectActivity posts SELECT_BAOBIAO with a
     * "start/end" date pair as its payload.
     */
    public static final class Event {
        public static final int SELECT_BAOBIAO = 102;
        public static final int SELECT_LIUSHUI = 103;
        public static final int SELECT_MYORDER = 101;
    }
}
