/*
 * Builds the request URLs the app uses for lottery data, account, payment, community, store and
 * match-statistics calls. Every method is static and returns a String made by concatenation, and
 * there is no branching on I/O. Most builders prefix one of the public, non-final roots (WEB_ROOT,
 * IP_H5_WEB, IP_H5_LIVE, MM_ROOT_139), read at each call, so reassigning a root changes every URL
 * built afterward. A number of score and odds builders use fixed absolute hosts instead, so a root
 * change does not reach them. Many builders append Math.random() to the query, so two calls give
 * different URLs. Arguments are inserted as given; only the community share builders pass some
 * values through URLEncoder.encode.
 */
package com.prirara.config;

import com.prirara.bean.bbs.BbsJclqBean;
import com.prirara.bean.bbs.BbsJczqBean;
import com.prirara.bean.bbs.BbsMatchPostBean;
import com.prirara.util.URLEncoder;
import com.prirara.util.string.StringUtil;

/**
 * 网络协议配置
 */
@SuppressWarnings({"SameParameterValue", "SpellCheckingInspection"})
public class ProtocolConfig {
    // Public, non-final int codes. The suffix and the value run in opposite directions: TYPE_100
    // is 0, TYPE_50 is 1 and TYPE_30 is 2. Because they are not final, any code can reassign them
    // and every later reader sees the new value.
    public static int TYPE_30 = 2;
    public static int TYPE_50 = 1;
    public static int TYPE_100 = 0;

    // Root for most builders. It ends with a slash, so relative parts such as cpdata/... attach
    // directly. Being static and non-final, it is read fresh on every call: assigning a new value
    // redirects URLs built afterward, but strings returned earlier keep the old root.
    public static String WEB_ROOT = "https://www.lottery.example/";

    public static String WEB_ROOT_139 = "http://www.partner.example/";
    // Root for the basketball json builders (live text, statistics, standings, history, odds), for
    // getOddsDetailUrl and for getBasketDetailUrl. A change here does not affect WEB_ROOT
    // builders.
    public static String MM_ROOT_139 = "https://mm.partner.example/";
    // Root for H5 page and payment-redirect builders such as getH5Pay, getPayEndUrl, getYeePayUrl,
    // getBankCardUrl, the share builders and getBasketHeader.
    public static String IP_H5_WEB = "https://m.lottery.example/";
    // Read only by getOddsH5 and getInfoH5, which append /odds and /info to it.
    public static String IP_H5_LIVE = "https://mm.lottery.example/";
    public static String IP_H5_NOTICE = "http://notice.lottery.example/";
    private static String gamePrizeCode;
    private static String projectUser;
    private static String pushSetting;
    private static String shareDayListUrl;

    // Version check URL. The random suffix makes each call distinct, so a cache keyed on the full
    // URL cannot hand back a previous response.
    public static String getVersionPath() {
        return WEB_ROOT + "/app/dzversion.json?rn=" + Math.random();
    }

    // Picks the match-list file by lottery family. The GameConfig checks run in order ZC, BD,
    // JCZQ, JCLQ, and the first that accepts lotteryNo wins. For example, if only isZC accepts
    // "80", issue "123" gives cpdata/match/zc/80/123.json?r=<random>. If no check accepts the
    // number, the bare cpdata/match/ folder is returned with no file and no random parameter.
    public static String getMatchPath(String lotteryNo, String issue) {
        String url = WEB_ROOT + "cpdata/match/";
        if (GameConfig.isZC(lotteryNo)) {
            url += "zc/" + lotteryNo + "/" + issue + ".json?r=" + Math.random();
        } else if (GameConfig.isBD(lotteryNo)) {
            // Inside the BD branch, "84" reads from the dc folder and any other BD number from
            // beid; both repeat the issue as folder and file name, e.g. dc/123/123.json.
            if ("84".equals(lotteryNo)) {
                url += "dc/" + issue + "/" + issue + ".json?r=" + Math.random();
            } else {
                url += "beid/" + issue + "/" + issue + ".json?r=" + Math.random();
            }
        } else if (GameConfig.isJCZQ(lotteryNo)) {
            // The JCZQ and JCLQ files are single fixed mixed-play files, so issue is ignored on
            // these two branches.
            url += "jczq/jczq_hh.json?r=" + Math.random();
        } else if (GameConfig.isJCLQ(lotteryNo)) {
            url += "jclq/jclq_hh.json?r=" + Math.random();
        }
        return url;
    }

    public static String getZqZjPath() {
        return WEB_ROOT + "cpdata/match/jczq/jczq_count.xml";
    }

    public static String getHongBaoPath() {
        return WEB_ROOT + "/app/hongbao.json";
    }

    // Uses a fixed absolute host and fixed authentication parameters rather than WEB_ROOT, so
    // changing WEB_ROOT does not redirect it. matchId is placed in the mid parameter unencoded.
    public static String getEuroDataPath(String matchId) {
        return "http://info.sporttery.cn/interface/m/?c=fb&a=get_europe&mid=" + matchId + "&auth_type=uuid&auth_value=0123456789012345";
    }

    // The Boolean parameter is unboxed by the if, so passing null throws a NullPointerException.
    // true selects the bd path and bdCur.xml, false the jc path and jcnew.xml. The host is fixed
    // and independent of WEB_ROOT.
    public static String getScoreDataPath(Boolean isBd) {
        if (isBd) {
            return "http://mobile.9188.com/zlk/jsbf/bd/openrounddata/bdCur.xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/openrounddata/jcnew.xml?rn=" + Math.random();
    }

    // Has no bd/jc switch: it reads only the jc change-round file, with a random suffix.
    public static String getNowScoreDataPath() {
        return "http://mobile.9188.com/zlk/jsbf/jc/changerounddata/changeRound.xml?rn=" + Math.random();
    }

    // Same bd/jc choice as getScoreDataPath but for the OldOne files; getTwoScoreDataPath below
    // does the same for the OldTwo files. A null flag fails on unboxing.
    public static String getOneScoreDataPath(Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/openrounddata/bdOldOne.xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/openrounddata/jcOldOne.xml?rn=" + Math.random();
    }

    public static String getTwoScoreDataPath(Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/openrounddata/bdOldTwo.xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/openrounddata/jcOldTwo.xml?rn=" + Math.random();
    }

    // The per-match builders from here on share a pattern: isBd picks the bd or jc folder, matchId
    // becomes the file name, and a random suffix follows. For example matchId "555" with isBd
    // false gives .../jc/onerounddata/555.xml?rn=<random>.
    public static String getVsScoreDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/onerounddata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/onerounddata/" + matchId + ".xml?rn=" + Math.random();
    }

    public static String getActionScoreDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/oneroundeventdata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/oneroundeventdata/" + matchId + ".xml?rn=" + Math.random();
    }

    public static String getEventScoreDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/oneroundjstjdata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/oneroundjstjdata/" + matchId + ".xml?rn=" + Math.random();
    }

    // Same per-match shape as getVsScoreDataPath, reading the roundPlayerdata folder.
    public static String geTeamManDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/roundPlayerdata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/roundPlayerdata/" + matchId + ".xml?rn=" + Math.random();
    }

    public static String geVsHistoryDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/zjdata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/zjdata/" + matchId + ".xml?rn=" + Math.random();
    }

    // The All variants use a different fixed host and add no random suffix, so the same arguments
    // always yield the same string. The data folder (zjdata here, yadata and oudata below) matches
    // the non-All counterpart.
    public static String geVsHistoryDataPathAll(String matchId,Boolean isBd) {
        if (isBd){
            return "http://5.9188.com/zlk/jsbf/bd/zjdata/" + matchId + ".xml";
        }
        return "http://5.9188.com/zlk/jsbf/jc/zjdata/" + matchId + ".xml";
    }

    // Same per-match shape as getVsScoreDataPath, reading the oudata folder; geYaDataPath below
    // reads yadata.
    public static String geEuroDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/oudata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/oudata/" + matchId + ".xml?rn=" + Math.random();
    }

    public static String geYaDataPath(String matchId,Boolean isBd) {
        if (isBd){
            return "http://mobile.9188.com/zlk/jsbf/bd/yadata/" + matchId + ".xml?rn=" + Math.random();
        }
        return "http://mobile.9188.com/zlk/jsbf/jc/yadata/" + matchId + ".xml?rn=" + Math.random();
    }


    public static String geYaDataPathAll(String matchId,Boolean isBd) {
        if (isBd){
            return "http://5.9188.com/zlk/jsbf/bd/yadata/" + matchId + ".xml";
        }
        return "http://5.9188.com/zlk/jsbf/jc/yadata/" + matchId + ".xml";
    }

    public static String geEuroDataPathAll(String matchId,Boolean isBd) {
        if (isBd){
            return "http://5.9188.com/zlk/jsbf/bd/oudata/" + matchId + ".xml";
        }
        return "http://5.9188.com/zlk/jsbf/jc/oudata/" + matchId + ".xml";
    }

    // Picks the history-match file under cpdata/omi/ by lottery family, testing BD, then JCZQ,
    // then ZC; the first accepting check wins. A number none of them accept, including one only
    // isJCLQ accepts, returns just cpdata/omi/ with no file. BD puts the issue under bjdc; JCZQ
    // ignores the issue.
    public static String getHistoryMatchPath(String lotteryNo, String issue, String match_id) {
        String url = WEB_ROOT + "cpdata/omi/";
        if (GameConfig.isBD(lotteryNo)) {
            url += "bjdc/" + issue + "/historymatch/" + match_id + ".xml";
        } else if (GameConfig.isJCZQ(lotteryNo)) {
            url += "jczq/odds/historymatch/" + match_id + ".xml";
        } else if (GameConfig.isZC(lotteryNo)) {
            // 80 and 81 share the 80 folder; any other ZC number uses its own number as the
            // folder. For example "81", issue "9", id "7" gives
            // cpdata/omi/80/9/historymatch/7.xml.
            if ("80".equals(lotteryNo) || "81".equals(lotteryNo)) {
                url += "80/" + issue + "/historymatch/" + match_id + ".xml";
            } else {
                url += lotteryNo + "/" + issue + "/historymatch/" + match_id + ".xml";
            }
        }
        return url;
    }

    public static String getAllOpenCodePath() {
        return WEB_ROOT + "cpdata/game/aopencode.json?rad=" + Math.random();
    }

    // lotteryNo is the folder name, e.g. "01" gives tdata/01/last_10.xml?rad=<random>.
    // getLast10Path returns the same path as a template with $1 in place of the number.
    public static String getTenHistoryPeriodInfo(String lotteryNo) {
        return WEB_ROOT + "tdata/" + lotteryNo + "/last_10.xml?rad=" + Math.random();
    }

    // Many builders below post to the one phpt/t.phpx handler and differ only in the fid value.
    // The fid string is what selects the server action, so it must be copied exactly when adding a
    // new call.
    public static String getCastPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=pcast&rad=" + Math.random();
    }

    // true selects the jc step_5 page; false selects the t.phpx handler with fid=sjcast. Both
    // carry a random suffix.
    public static String getJCastPath(boolean isOne) {
        if (isOne) {
            return WEB_ROOT + "phpt/jc/step_5.phpx?rad=" + Math.random();
        }
        return WEB_ROOT + "phpt/t.phpx?fid=sjcast&rad=" + Math.random();
    }

    public static String getCancelProjectPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=pcl&rad=" + Math.random();
    }

    public static String getCancelSelfBuyPath() {
        return WEB_ROOT + "/phpt/t.phpx?fid=jcl&rad=" + Math.random();
    }

    public static String getPromiseToBuyPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=b2g&rad=" + Math.random();
    }

    // Builds the same fid=bd URL as getBaodiPath; each call gets its own random value.
    public static String getPromisePath() {
        return WEB_ROOT + "phpt/t.phpx?fid=bd&rad=" + Math.random();
    }

    public static String getJoinUserPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=jlist&rad=" + Math.random();
    }

    public static String getChasePath() {
        return WEB_ROOT + "phpt/t.phpx?fid=zcast&rad=" + Math.random();
    }

    // Same fid as getChasePath but without the random suffix, so repeated calls give identical
    // strings.
    public static String getChasePathNew() {
        return WEB_ROOT + "/phpt/t.phpx?fid=zcast";
    }

    public static String getProjectDetailPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=pinfo&rad=" + Math.random();
    }

    // buyNo is placed in hid unencoded, and no random suffix is added.
    public static String getDltLsmPath(String buyNo) {
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=dltlsm&hid=" + buyNo;
    }


    public static String getProjectOptimzePath() {
        return WEB_ROOT + "phpt/t.phpx?fid=ai&rad=" + Math.random();
    }

    public static String getGYJProjectOptimzePath() {
        return WEB_ROOT + "phpt/t.phpx?fid=ai";
    }

    // lotteryNo goes into gid and buyNo into hid; fid=pinfo comes last in the query.
    public static String getProjectSpMatchDetail(String lotteryNo, String buyNo) {
        return WEB_ROOT + "phpt/t.phpx?gid=" + lotteryNo + "&hid=" + buyNo + "&rnd" + Math.random() + "&fid=pinfo";
    }

    // buyNo is lower-cased before use, so "AB12" reads ab12.json; a null buyNo throws when
    // toLowerCase is called. getGgZcDetailUrl builds the same path shape.
    public static String getProjectSpMatchPath(String lotteryNo, String issue, String buyNo) {
        return WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/" + issue + "/" + "proj/" + buyNo.toLowerCase() + ".json";
    }

    public static String getJoinPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=join&rad=" + Math.random();
    }

    public static String getBaodiPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=bd&rad=" + Math.random();
    }

    // Chooses the draw-result file. The literal check for "84" or "sfgg" runs before any
    // GameConfig call, so those two always take the dc folder whatever isBD returns. Other BD
    // numbers use beid; JCZQ and JCLQ read award/{issue}/{issue}.json; every other number falls
    // back to cpdata/guoguan/{lotteryNo}/{issue}/{issue}.json. JCZQ and JCLQ name the random
    // parameter rnd, the rest rad.
    public static String getOpenCodeDetailPath(String lotteryNo, String issue) {
        String url;
        if ("84".equals(lotteryNo) || "sfgg".equals(lotteryNo)) {
            url = WEB_ROOT + "cpdata/match/dc/" + issue + "/" + issue + ".json?rad=" + Math.random();
        } else if (GameConfig.isBD(lotteryNo)) {
            url = WEB_ROOT + "cpdata/match/beid/" + issue + "/" + issue + ".json?rad=" + Math.random();
        } else if (GameConfig.isJCZQ(lotteryNo)) {
            url = WEB_ROOT + "cpdata/match/jczq/award/" + issue + "/" + issue + ".json?rnd=" + Math.random();
        } else if (GameConfig.isJCLQ(lotteryNo)) {
            url = WEB_ROOT + "cpdata/match/jclq/award/" + issue + "/" + issue + ".json?rnd=" + Math.random();
        } else {
            url = WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/" + issue + "/" + issue + ".json?rad=" + Math.random();
        }
        return url;
    }

    // Each branch assigns url, so the initial null is never returned. The ZC branch and the final
    // default build the same cpdata/game/{cids}/s.json form; the branch order matters only for BD,
    // JCZQ and JCLQ.
    public static String getSalePeriodData(String cids) {
        String url = null;
        if (GameConfig.isZC(cids)) {
            url = WEB_ROOT + "cpdata/game/" + cids + "/s.json?rad=" + Math.random();
        } else if (GameConfig.isBD(cids)) {
            // BD numbers collapse to two folders: "84" reads game/84, every other BD number reads
            // game/85.
            if ("84".equals(cids)) {
                url = WEB_ROOT + "cpdata/game/84/c.json?rad=" + Math.random();
            } else {
                url = WEB_ROOT + "cpdata/game/85/c.json?rad=" + Math.random();
            }
        } else if (GameConfig.isJCZQ(cids)) {
            url = WEB_ROOT + "cpdata/match/jczq/award/day.json?rad=" + Math.random();
        } else if (GameConfig.isJCLQ(cids)) {
            url = WEB_ROOT + "cpdata/match/jclq/award/day.json?rad=" + Math.random();
        } else {
            url = WEB_ROOT + "cpdata/game/" + cids + "/s.json?rad=" + Math.random();
        }
        return url;
    }

    // Differs from getSalePeriodData in two ways: there is no ZC branch, and the default reads
    // c.json instead of s.json. For example, a number only isZC accepts gives
    // cpdata/game/{cids}/c.json here.
    public static String getHmSalePeriodData(String cids) {
        String url = null;
        if (GameConfig.isBD(cids)) {
            if ("84".equals(cids)) {
                url = WEB_ROOT + "cpdata/game/84/c.json?rad=" + Math.random();
            } else {
                url = WEB_ROOT + "cpdata/game/85/c.json?rad=" + Math.random();
            }
        } else if (GameConfig.isJCZQ(cids)) {
            url = WEB_ROOT + "cpdata/match/jczq/award/day.json?rad=" + Math.random();
        } else if (GameConfig.isJCLQ(cids)) {
            url = WEB_ROOT + "cpdata/match/jclq/award/day.json?rad=" + Math.random();
        } else {
            url = WEB_ROOT + "cpdata/game/" + cids + "/c.json?rad=" + Math.random();
        }
        return url;
    }

    public static String getHMProject() {
        return WEB_ROOT + "phpt/t.phpx?fid=ps&rnd=" + Math.random();
    }

    public static String getHotProject_search() {
        return WEB_ROOT + "phpt/t.phpx?fid=hs&rnd=" + Math.random();
    }

    // The int is written straight into the file name, e.g. 2 gives
    // cpdata/phot/2.json?rnd=<random>.
    public static String getHotProject(int type) {
        return WEB_ROOT + "cpdata/phot/" + type + ".json?rnd=" + Math.random();
    }

    public static String getLoginPath() {
        return WEB_ROOT + "phpu/login.phpx";
    }

    public static String getQQLoginPath() {
        return WEB_ROOT + "phpu/qq_caibei_app.phpx?rnd=" + Math.random();
    }

    public static String getWeChatLoginPath() {
        return WEB_ROOT + "phpu/weixin.phpx?rnd=" + Math.random();
    }

    public static String getWeChatRegisterPath() {
        return WEB_ROOT + "phpu/allybind.phpx?rnd=" + Math.random();
    }

    public static String getAlipaySignInfoPath() {
        return WEB_ROOT + "phpu/alipayinfo.phpx?rnd=" + Math.random();
    }

    // Same fid=u_buy query as getNoOpenPrize below, which omits the random suffix.
    public static String getCastRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_buy&rnd=" + Math.random();
    }

    public static String getNoOpenPrize() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_buy";
    }


    public static String getCastGidRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_gbuy";
    }


    public static String getCashRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=su_charge&rnd=" + Math.random();
    }

    public static String getDzMoneyRecordUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=su_chargebystore";
    }

    public static String getDzUserTouRecord() {
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=store_proj";
    }

    public static String getMsgRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_notice";
    }

    // Maps a numeric string to one of five card-list fids. typeValue starts at 100, and a parse
    // failure, including a null or non-numeric type, is swallowed, leaving 100. For example "0"
    // gives u_user_card_2, while "x" or "7" gives the plain u_user_card.
    public static String getUserCardPath(String type) {
        int typeValue = 100;
        try {
            typeValue = Integer.parseInt(type);
        } catch (Exception ignored) {
        }
        // -1, 0, 1 and 2 map to the _1 through _4 suffixes in order; every other value, including
        // the 100 fallback, takes the default.
        switch (typeValue) {
            case -1:
                return WEB_ROOT + "/phpu/qp.phpx?fid=u_user_card_1";
            case 0:
                return WEB_ROOT + "/phpu/qp.phpx?fid=u_user_card_2";
            case 1:
                return WEB_ROOT + "/phpu/qp.phpx?fid=u_user_card_3";
            case 2:
                return WEB_ROOT + "/phpu/qp.phpx?fid=u_user_card_4";
            default:
                return WEB_ROOT + "/phpu/qp.phpx?fid=u_user_card";
        }

    }

    public static String getChaseRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_zh&rnd=" + Math.random();
    }

    public static String getChaseGidRecordPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_gzh";
    }

    public static String getUserPointsPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_jifen&rnd=" + Math.random();
    }

    public static String getChaseDetailPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_zhdetail&rnd=" + Math.random();
    }

    public static String getChaseInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=q_u_xzh&rnd=" + Math.random();
    }

    public static String getCancelChaseDetailPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=zcl&rnd=" + Math.random();
    }

    public static String getDrawMoneyPath() {
        return WEB_ROOT + "phpu/s_drawmoney.phpx?rnd=" + Math.random();
    }

    public static String getModifyUserPath() {
        return WEB_ROOT + "phpu/mui.phpx?rnd=" + Math.random();
    }

    public static String get139CardPath() {
        return WEB_ROOT + "/phpu/p.phpx?fid=u_kami_jihuo";
    }

    public static String getRecTypePath() {
        return WEB_ROOT + "cpdata/app/config_android.json";
    }

    public static String getAliPath() {
        return WEB_ROOT + "cpdata/app/ali_constrain2.json";
    }

    // Uses the pwap folder with a random suffix; getAddMoneyWebPath below reaches the same page
    // name under phpu.
    public static String getAddMoneyPath() {
        String url = WEB_ROOT + "pwap/addmoney.phpx?rnd=" + Math.random();

        return url;
    }

    public static String getScannerPayPath() {
        String url = WEB_ROOT + "/phpu/addmoney.phpx";

        return url;
    }

    public static String getSftUsedCardPath() {
        return WEB_ROOT + "phpu/sft_api_bk.phpx?rnd=" + Math.random();
    }

    public static String getSftVerCodeNewCardPath() {
        return WEB_ROOT + "phpu/sft_api_sms.phpx";
    }

    public static String getSftVerCodeOldCardPath() {
        return WEB_ROOT + "phpu/sft_api_smsno.phpx";
    }


    public static String getSftPayPath() {
        return WEB_ROOT + "phpu/sft_api_pay.phpx";
    }

    public static String getAddMoneyWebPath() {
        return WEB_ROOT + "phpu/addmoney.phpx?rnd=" + Math.random();
    }

    // Ends in "?" so the caller can append its own query pairs directly. getKScanner and
    // getScanner82 return identical strings; getScanner79 differs only by the pwap folder.
    public static String getKScanner() {
        return WEB_ROOT + "phpu/addmoney.phpx?";
    }

    public static String getScanner79() {
        return WEB_ROOT + "pwap/addmoney.phpx?";
    }

    public static String getScanner82() {
        return WEB_ROOT + "phpu/addmoney.phpx?";
    }


    // bank and amount are inserted unencoded, in the order bankid then addmoney.
    public static String getAddMoneyScanPath(String bank, String amount) {
        return WEB_ROOT + "phpu/addmoney.phpx?bankid=" + bank + "&addmoney=" + amount;
    }

    public static String getCheckMoneyPath() {
        return WEB_ROOT + "phpu/checkpay.phpx?rnd=" + Math.random();
    }

    public static String getPutAlipayAccountPath(String name, String account) {
        String url = WEB_ROOT + "/phpu/mui.phpx?fid=u_modi_zfbinfo";

        return url;
    }

    public static String getPutBaseAInfoPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_info";
    }

    public static String getUserBingCodePath() {
        return WEB_ROOT + "phpu/ubind.phpx?rnd=" + Math.random();
    }

    public static String getBindPhonePath() {
        return WEB_ROOT + "phpu/ubindck.phpx?rnd=" + Math.random();
    }

    public static String getCancelChaseAllPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=czhall&rnd=" + Math.random();
    }

    public static String getUserCardListPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=ucl&rnd=" + Math.random();
    }

    public static String getForgotPath() {
        return WEB_ROOT + "phpu/forgetpwd.phpx?rnd=" + Math.random();
    }

    public static String getForgotPasswordCodePath() {
        return WEB_ROOT + "phpu/usergetpwd.phpx?rnd=" + Math.random();
    }

    public static String resetPasswordCodePath() {
        return WEB_ROOT + "phpu/usergetpwdyz.phpx?rnd=" + Math.random();
    }

    public static String getQQSignInfo() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_info";
    }

    public static String registerUserPath() {
        return WEB_ROOT + "phpu/regapp.phpx?rnd=" + Math.random();
    }

    public static String checkLoginPath() {
        return WEB_ROOT + "phpu/cl.phpx?rnd=" + Math.random();
    }

    public static String checkLogoutPath() {
        return WEB_ROOT + "phpu/lout.phpx?rnd=" + Math.random();
    }

    public static String getUserBaseInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_ainfo&rnd=" + Math.random();
    }

    public static String getUserBindPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_sinfo&rnd=" + Math.random();
    }

    public static String getUserBankInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_binfo&rnd=" + Math.random();
    }

    public static String getPopupinInfoPath() {
        return WEB_ROOT + "dedeinc/app/index_popup.json";
    }

    public static String getCompleteBankInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_banks&rnd=" + Math.random();
    }

    public static String getDzbUserInfo() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_ainfo&rnd=" + Math.random();
    }

    public static String getUserInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_info&rnd=" + Math.random();
    }

    public static String getDNACheckPath() {
        return WEB_ROOT + "/phpu/dna_check.phpx?rnd=" + Math.random();
    }

    public static String getBannnersPath() {
        return WEB_ROOT + "/dedeinc/app/ad.json";
    }

    public static String getJjyhPath() {
        return WEB_ROOT + "/phpt/jjyh.phpx";
    }


    // type 0 selects step_10; any other value selects step_9.
    public static String postJjyhInfo(int type) {
        if (type == 0) {
            return WEB_ROOT + "/phpt/jc/step_10.phpx";
        }
        return WEB_ROOT + "/phpt/jc/step_9.phpx";
    }

    public static String postJjyhInfoNew(int type) {
        return WEB_ROOT + "/phpt/jc/step_tj.phpx";
    }

    public static String getPointToPrizePath() {
        return WEB_ROOT + "/phpt/t.phpx?fid=pointsToPrize";
    }

    // Only "80", "81", "82" and "83" are recognised; each produces
    // cpdata/game/{cids}/s.json?rnd=<random>. Any other value, including null, returns the empty
    // string rather than null, so callers should test for an empty result.
    public static String getZcEndTimePath(String cids) {
        String url0 = "";
        if ("81".equals(cids)) {
            url0 = WEB_ROOT + "cpdata/game/81/s.json?rnd=" + Math.random();
        } else if ("80".equals(cids)) {
            url0 = WEB_ROOT + "cpdata/game/80/s.json?rnd=" + Math.random();
        } else if ("83".equals(cids)) {
            url0 = WEB_ROOT + "cpdata/game/83/s.json?rnd=" + Math.random();
        } else if ("82".equals(cids)) {
            url0 = WEB_ROOT + "cpdata/game/82/s.json?rnd=" + Math.random();
        }
        return url0;
    }

    // Unlike getMatchPath, no GameConfig check runs: cids and issue are used as given under
    // cpdata/match/zc/.
    public static String getZcPeriodPath(String cids, String issue) {
        String url0 = null;
        url0 = WEB_ROOT + "cpdata/match/zc/" + cids + "/" + issue + ".json?rnd=" + Math.random();
        return url0;
    }

    public static String getAlipayTranPath() {
        String url0 = null;
        url0 = WEB_ROOT + "phpu/alipaytrans.phpx";
        return url0;
    }

    public static String getAlipayTranListPath() {
        String url0 = null;
        url0 = WEB_ROOT + "phpu/q.phpx?fid=u_alitran";
        return url0;
    }

    public static String getDocMeListPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_myauto";
    }

    public static String getMyDocListPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_qauto";
    }

    public static String getChangeDocStatusPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_auto";
    }

    public static String getCusMeListPath() {
        return WEB_ROOT + "/phpu/qp.phpx?fid=u_mypauto";
    }

    public static String getChangeCusStatusPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_pauto";
    }

    public static String getMyCusListPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_pauto";
    }

    public static String getWechatPayResultPath() {
        return WEB_ROOT + "phpu/q.phpx";
    }

    public static String getMyRebateRatePath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_agentrt";
    }

    public static String getUserRebateRatePath() {
        return WEB_ROOT + "phpu/agent_1.phpx";
    }

    public static String getSetRebateRatePath() {
        return WEB_ROOT + "phpu/agent_2.phpx";
    }

    public static String getSubordinatePath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_agent";
    }

    public static String getSalePath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_myagent";
    }

    public static String getSaleSumPath() {
        return WEB_ROOT + "/phpu/q.phpx?fid=u_agentsales";
    }

    public static String getBrokeragePath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_agentxl";
    }

    public static String getBrokerageSumPath() {
        return WEB_ROOT + "/phpu/q.phpx?fid=u_agentxl";
    }

    // The case labels are the compile-time constants declared further down, which is why they can
    // appear in a switch. 0 and 1 use fixed back URLs and ignore backUrl, 2 returns the bare
    // p.phpx? prefix for the caller to complete, and any other type appends backUrl as given.
    public static String getExtensionPath(int type, String backUrl) {
        switch (type) {
            case COMPUTER_EXTENSION:
                return WEB_ROOT + "phpu/p.phpx?fid=u_agent_tuiguang&backurl=https://www.lottery.example/user/login.html?type=register";
            case MOBILE_EXTENSION:
                return WEB_ROOT + "phpu/p.phpx?fid=u_agent_tuiguang&backurl=https://m.lottery.example/user/reg.html";
            case CUSTOM_EXTENSION:
                return WEB_ROOT + "phpu/p.phpx?";
            default:
                return WEB_ROOT + "phpu/p.phpx?fid=u_agent_tuiguang&backurl=" + backUrl;
        }
    }

    public static String getMsgDetailPath(String messageId) {
        return WEB_ROOT + "phpu/q.phpx?fid=u_ninfo&rid=" + messageId;
    }

    public static String getMarkMsgPath(String messageId) {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_notice&rid=" + messageId;
    }

    public static String getNewMsgNumPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_notice&qtype=0";
    }

    public static String getFansListPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planlstv";
    }

    public static String getFollowListPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planlstv2";
    }

    public static String getCheckFollowStatePath(String othersId) {
        return WEB_ROOT + "phpu/q.phpx?fid=u_isview&tid=" + othersId;
    }

    public static String getChangeFollowStatePath(String othersId) {
        return WEB_ROOT + "phpt/t.phpx?fid=plansetv&bid=" + othersId;
    }

    public static String getRecListPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planlist";
    }

    public static String getGustRecod() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_plan";
    }

    public static String getNewWinPath() {
        return WEB_ROOT + "cpdata/paihang/plan/top10.json";
    }

    // type 0, 1 and 2 select the day, week and month folders with tag as the file name, e.g. (1,
    // "x") gives cpdata/paihang/week/x.json. Any other type ignores tag and returns the fixed
    // all/all.json.
    public static String getRecRankPath(int type, String tag) {
        switch (type) {
            case 0:
                return WEB_ROOT + "cpdata/paihang/day/" + tag + ".json";
            case 1:
                return WEB_ROOT + "cpdata/paihang/week/" + tag + ".json";
            case 2:
                return WEB_ROOT + "cpdata/paihang/month/" + tag + ".json";
            default:
                return WEB_ROOT + "cpdata/paihang/all/all.json";
        }
    }

    public static String getMyRecPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planblist";
    }

    public static String getMyFollowPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planclist";
    }

    public static String getRecUserInfoPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_plan";
    }

    public static String getSelfRecommendPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planulist";
    }

    public static String getRecFollowListPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planjlist";
    }

    public static String getReProjectPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planinfo";
    }

    public static String getCheckRecPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planexist";
    }

    public static String getCopyRecPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=plancopy";
    }

    public static String getCreateRecPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=plancreate";
    }

    // The image lives in a folder named after id. flag 0 gives {id}.jpg, 1 gives {id}x50.jpg, 2
    // gives {id}x30.jpg, and any other flag falls back to the x50 size.
    public static String getHeadImgUrl(String id, int flag) {
        switch (flag) {
            case 0:
                return WEB_ROOT + "cpdata/pupload/face/" + id + "/" + id + ".jpg";
            case 1:
                return WEB_ROOT + "cpdata/pupload/face/" + id + "/" + id + "x50.jpg";
            case 2:
                return WEB_ROOT + "cpdata/pupload/face/" + id + "/" + id + "x30.jpg";
            default:
                return WEB_ROOT + "cpdata/pupload/face/" + id + "/" + id + "x50.jpg";
        }
    }

    // The team-image builders point at different folders and formats: team2.gif inside a per-team
    // folder here, team_{id}.jpg under newzlk, {id}.png under cpdata, and a bare id under lqzlk.
    public static String getBbsJczqTeamImg(String teamUrl) {
        return WEB_ROOT + "cpdata/match/image/team/" + teamUrl + "/team2.gif";
    }

    public static String getTeamImg(String teamUrl) {
        return WEB_ROOT + "newzlk/img/team/team_" + teamUrl + ".jpg";
    }

    public static String getZqTeamImg(String teamId) {
        return WEB_ROOT + "cpdata/match/image/team/" + teamId + ".png";
    }

    public static String getLqTeamImg(String teamId) {
        return WEB_ROOT + "lqzlk/img/team/mobile/" + teamId;
    }

    // Rewrites a full image URL by replacing every occurrence of a fixed absolute prefix with
    // WEB_ROOT; a string without that prefix comes back unchanged. A null argument throws when
    // replace is called.
    public static String getLqTeamImg2(String teamId) {
        return teamId.replace("http://www.9188.com/", WEB_ROOT);
    }

    public static String getUploadImgUrl() {
        return WEB_ROOT + "phpu/face.phpx";
    }

    // The guid names the uploaded file; the crop values are fixed at origin 0,0 to 400,400 with
    // width and height 400.
    public static String getUploadImgResultUrl(String guid) {
        return WEB_ROOT + "phpu/setface.phpx?x=0&y=0&x2=400&y2=400&w=400&h=400&f=" + guid;
    }

    public static String getBBSRoomUrl() {
        return WEB_ROOT + "phpu/q.phpx?fid=q_liaoba_room";
    }

    public static String getHotArticleUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_hot_article";
    }

    public static String getBBSMsgUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_my_article";
    }

    public static String getPostArticleUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=p_liaoba_article";
    }

    public static String getBBSArticle() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_article";
    }

    public static String getBbsUserUrl() {
        return WEB_ROOT + "phpu/q.phpx?fid=liaoba_user";
    }

    public static String getBbsTipUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_shang";
    }

    public static String getBbsPraiseUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_zans";
    }

    public static String getPraiseUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=p_liaoba_zans";
    }

    public static String getPraiseInfoUrl() {
        return WEB_ROOT + "phpu/q.phpx?fid=q_liaoba_zans";
    }

    public static String getSetTeamUrl() {
        return WEB_ROOT + "phpu/u.phpx?fid=u_updateteam";
    }

    public static String getTipUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=liaoba_shang";
    }

    public static String getToTipUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=p_liaoba_shang";
    }

    public static String getBbsJczqMatchs() {
        return WEB_ROOT + "phpu/q.phpx?fid=liaoba_saishi_jczq";
    }

    public static String getBbsJclqMatchs() {
        return WEB_ROOT + "phpu/q.phpx?fid=liaoba_saishi_jclq";
    }

    public static String getBbsSupportTeamUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=p_liaoba_zhichis";
    }

    public static String getBbsSupportListUrl() {
        return WEB_ROOT + "phpu/q.phpx?fid=q_liaoba_zhichis";
    }

    public static String getTimePath() {
        return WEB_ROOT + "cpdata/time.json";
    }


    public static String getTrueNamePath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_rinfo";
    }

    public static String getModifyPwdPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_pwd";
    }

    public static String getBindBankPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_set_bank";
    }


    public static String getBindZfbOldPath() {
        return WEB_ROOT + "phpu/mui.phpx?fid=u_modi_zfbinfo";
    }

    public static String getBindZfbNewPath() {
        return WEB_ROOT + "phpu/setzfbapp.phpx";
    }

    public static String getQueryCashPath() {
        return WEB_ROOT + "phpu/qp.phpx?fid=u_cash";
    }

    public static String getQueryCodePath() {
        return WEB_ROOT + "phpt/t.phpx?fid=code";
    }

    // Returns a template holding the literal token $1 in the file name; nothing in this class
    // substitutes it, so the caller must replace $1 before requesting. getWanFaPath, getLast10Path
    // and getPaiHangPath follow the same convention.
    public static String getHemaiHotPath() {
        return WEB_ROOT + "cpdata/phot/$1.json";
    }

    public static String getHemaiLotPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=ps";
    }

    public static String getAreaPath() {
        return WEB_ROOT + "app/area.json";
    }

    public static String getGongGaoPath() {
        return WEB_ROOT + "dedeinc/app/gonggao.json";
    }

    public static String getMatchGongGaoPath() {
        return WEB_ROOT + "dedeinc/app/saishigonggao.json";
    }

    public static String getHuoDongPath() {
        return WEB_ROOT + "dedeinc/app/huodong.json";
    }

    public static String getWanFaPath() {
        return WEB_ROOT + "app/wanfa/$1.json";
    }

    public static String getZiXunPath() {
        return WEB_ROOT + "dedeinc/app/zixun.json";
    }


    public static String getRecommendPath() {
        return WEB_ROOT + "dedeinc/app/tuijian.json";
    }

    public static String getRecommendSearchPath() {
        return WEB_ROOT + "phpt/t.phpx?fid=planlist";
    }

    public static String getActionPath() {
        return WEB_ROOT + "dedeinc/app/ad_link.json";
    }

    public static String getJczqMathPath() {
        return WEB_ROOT + "cpdata/match/jczq/jczq_hh.json";
    }

    public static String getJclqMathPath() {
        return WEB_ROOT + "cpdata/match/jclq/jclq_hh.json";
    }

    // lotteryNo is the folder name; getGamePrizeCode returns exactly the result of this method for
    // "01".
    public static String getGameCachePath(String lotteryNo) {
        return WEB_ROOT + "cpdata/game/" + lotteryNo + "/c.json";
    }

    public static String getLast10Path() {
        return WEB_ROOT + "tdata/$1/last_10.xml";
    }

    public static String getPaiHangPath() {
        return WEB_ROOT + "cpdata/paihang/$1";
    }

    public static String getGameStopPath() {
        return WEB_ROOT + "cpdata/sys/gamestop.xml";
    }

    // The omission files sit under cpdata/omi/{number}/yilou/ with a fixed number per method;
    // MissCode(id, paths) builds the same layout for any number and file name.
    public static String getSsqRedMissPath() {
        return WEB_ROOT + "cpdata/omi/01/yilou/hmyl_red_all.xml";
    }

    public static String getSsqBlueMissPath() {
        return WEB_ROOT + "cpdata/omi/01/yilou/hmyl_blue_all.xml";
    }

    public static String getDltFrontMissPath() {
        return WEB_ROOT + "cpdata/omi/50/yilou/hmyl_fore_all.xml";
    }

    public static String getDltBackMissPath() {
        return WEB_ROOT + "cpdata/omi/50/yilou/hmyl_back_all.xml";
    }

    public static String get3DMissPath() {
        return WEB_ROOT + "cpdata/omi/03/yilou/wzyl_all.xml";
    }

    public static String get3DHZMissPath() {
        return WEB_ROOT + "cpdata/omi/03/yilou/hzyl_hz_all.xml";
    }

    public static String getQlcMissPath() {
        return WEB_ROOT + "cpdata/omi/07/yilou/hmyl_all.xml";
    }

    public static String getQxcMissPath() {
        return WEB_ROOT + "cpdata/omi/51/yilou/wzyl_all.xml";
    }

    public static String getP5MissPath() {
        return WEB_ROOT + "cpdata/omi/52/yilou/wzyl_all.xml";
    }

    public static String getP3MissPath() {
        return WEB_ROOT + "cpdata/omi/53/yilou/wzyl_all.xml";
    }

    public static String getCheckCardPath() {
        String url = WEB_ROOT + "phpu/bankarea.phpx";

        return url;
    }

    public static String getCusDocPath() {
        String url = WEB_ROOT + "phpu/qabuy.phpx";

        return url;
    }

    public static String getSubmitCusDocPath() {
        String url = WEB_ROOT + "phpu/abuy.phpx";

        return url;
    }

    public static String getSubmitRecCusPath() {
        return WEB_ROOT + "phpu/p.phpx?fid=u_addpauto";
    }

    public static String getWithdrawMoneyPath() {
        return WEB_ROOT + "phpu/q.phpx?fid=u_balance";
    }

    // Ten String parameters are written in a fixed order with no type checks to catch a swapped
    // argument; each value is inserted unencoded. The IMEI parameter is sent under the lower-case
    // key imei.
    public static String getFootballScorePath(String appversion, String source, String logintype, String mtype, String rversion, String IMEI, String osversion, String basket, String gameid, String ftype) {
        return WEB_ROOT + "zlk/footMatch.go?appversion=" + appversion + "&source=" + source + "&logintype=" + logintype
                + "&mtype=" + mtype + "&rversion=" + rversion + "&imei=" + IMEI + "&osversion=" + osversion + "&basket=" + basket + "&gameid=" + gameid + "&ftype=" + ftype;
    }

    // Same client parameters as getFootballScorePath minus basket and ftype; gameid is sent under
    // the key gid here.
    public static String getFootballNowScorePath(String appversion, String source, String logintype, String mtype, String rversion, String IMEI, String osversion, String gameid) {
        return WEB_ROOT + "trade/changeRound.go?appversion=" + appversion + "&source=" + source + "&logintype=" + logintype
                + "&mtype=" + mtype + "&rversion=" + rversion + "&imei=" + IMEI + "&osversion=" + osversion + "&gid=" + gameid;
    }

    public static String getBasketballNowScorePath() {
        return WEB_ROOT + "lqjsbf/change/change.xml?" + "random=" + Math.random();
    }

    // Same ten parameters and order as getFootballScorePath, sent to basketMatch.go instead.
    public static String getBasketballMatchingDataPath(String appversion, String source, String logintype, String mtype, String rversion, String IMEI, String osversion, String basket, String gameid, String ftype) {
        return WEB_ROOT + "zlk/basketMatch.go?appversion=" + appversion + "&source=" + source + "&logintype=" + logintype
                + "&mtype=" + mtype + "&rversion=" + rversion + "&imei=" + IMEI + "&osversion=" + osversion + "&basket=" + basket + "&gameid=" + gameid + "&ftype=" + ftype;
    }

    public static String getBasketballMatchDoneDataPath() {
        return WEB_ROOT + "lqzlk/data/mobile/score/finish.xml";
    }

    // Shares the first seven client parameters with the other .go builders, then sends qc and id.
    public static String getBasketballVsInfoPath(String appversion, String source, String logintype, String mtype, String rversion, String IMEI, String osversion, String qc, String id) {
        return WEB_ROOT + "zlk/basketScore.go?appversion=" + appversion + "&source=" + source + "&logintype=" + logintype +
                "&mtype=" + mtype + "&rversion=" + rversion + "&imei=" + IMEI + "&osversion=" + osversion + "&qc=" + qc + "&id=" + id;
    }


    // Only the live-count file gets a random suffix; the analysis, pk and odds files below are
    // built without one.
    public static String getBasketBallLiveDataPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/score/count/" + matchid + ".xml?random=" + Math.random();
    }

    public static String getBasketBallAnalysisDataPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/zj/" + matchid + ".xml";
    }

    public static String getBasketBallPkDataPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/score/pk/" + matchid + ".xml";
    }

    public static String getBasketBallRfOddsPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/ya/" + matchid + ".xml";
    }

    public static String getBasketBallDxOddsPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/dx/" + matchid + ".xml";
    }

    public static String getBasketBallSfOddsPath(String matchid) {
        return WEB_ROOT + "lqzlk/data/mobile/ou/" + matchid + ".xml";
    }

    // Detail files combine match and company ids with an underscore, e.g. ("10", "3") gives
    // detail/yz/10_3.xml; the dx and ou variants below differ only in the folder.
    public static String getBasketBallRfOddsDetailPath(String matchid, String company) {
        return WEB_ROOT + "lqzlk/data/mobile/detail/yz/" + matchid + "_" + company + ".xml";
    }

    public static String getBasketBallDxOddsDetailPath(String matchid, String company) {
        return WEB_ROOT + "lqzlk/data/mobile/detail/dx/" + matchid + "_" + company + ".xml";
    }

    public static String getBasketBallSfOddsDetailPath(String matchid, String company) {
        return WEB_ROOT + "lqzlk/data/mobile/detail/ou/" + matchid + "_" + company + ".xml";
    }

    // matchids goes into ids as given, so a caller wanting several matches must join them itself.
    public static String getFootBallVsInfoPath(String matchids) {
        return WEB_ROOT + "zlk-spider-1-SNAPSHOT/roundInfo.do?ids=" + matchids;
    }

    // Joins the two ids with a comma and adds flag=1; getBDMatchResult builds the identical
    // string.
    public static String getBdVsInfoPath(String matchid1, String matchid2) {
        return WEB_ROOT + "zlk-spider-1-SNAPSHOT/roundInfo.do?ids=" + matchid1 + "," + matchid2 + "&flag=1";
    }

    public static String getBdVsInfoPath(String matchids) {
        // Every underscore becomes a comma, so "12_34" is sent as ids=12,34&flag=1. A null
        // argument throws here.
        matchids = matchids.replace("_", ",");
        return WEB_ROOT + "zlk-spider-1-SNAPSHOT/roundInfo.do?ids=" + matchids + "&flag=1";
    }

    // The string "00" returns the list with no gid; any other id is sent as gid. Calling equals on
    // the argument means a null id throws.
    public static String getTtyqCeleBallDataPath(String id) {
        if (id.equals("00")) {
            return WEB_ROOT + "phpt/t.phpx?fid=vplanlist";
        } else {
            return WEB_ROOT + "phpt/t.phpx?fid=vplanlist&gid=" + id;
        }

    }

    // gid and hid are placed unencoded; getTtyqPayPath below sends the same pair with
    // fid=vplanbuy.
    public static String getTtyqTjDetailDataPath(String gid, String hid) {

        return WEB_ROOT + "phpt/t.phpx?fid=vplaninfo&gid=" + gid + "&hid=" + hid;

    }

    public static String getTtyqPayPath(String gid, String hid) {

        return WEB_ROOT + "phpt/t.phpx?fid=vplanbuy&gid=" + gid + "&hid=" + hid;

    }

    public static String getTtyqCeleListPayPath() {

        return WEB_ROOT + "phpt/t.phpx?fid=vplanbyu";

    }


    public static String getOptimizeProjectPath(String url) {

        return WEB_ROOT + "cpdata/pupload/temp/" + url;

    }

    /**
     *
     * @param url 文件名
     * @param type 文件夹
     */
    public static String getOptimizeProjectPathNew(String url,String type,String key) {

        // Builds cpdata/pupload/{type}/{key}/{url}, the same layout as getSingleUploadProjectPath,
        // but here the file name is the first argument while there it is the last, so a call
        // copied between the two must reorder its arguments.
        return WEB_ROOT + "cpdata/pupload/"+type+"/"+key+"/" + url;

    }

    /**
     *
     * @param type 文件夹
     */
    public static String getSingleUploadProjectPath(String type,String key,String url) {

        return WEB_ROOT + "cpdata/pupload/"+type+"/"+key+"/" + url;

    }

    // Same result as getMPListPath and as the default branch of getSalePeriodData, apart from the
    // name of the random parameter.
    public static String getZhuihaoListPath(String lotteryNo) {

        String url0 = null;

        url0 = WEB_ROOT + "cpdata/game/" + lotteryNo + "/s.json?rnd=" + Math.random();

        return url0;
    }

    public static String getBDMatchResult(String matchid1, String matchid2) {
        return WEB_ROOT + "zlk-spider-1-SNAPSHOT/roundInfo.do?ids=" + matchid1 + "," + matchid2 + "&flag=1";
    }

    // Same dc layout as the "84" branch of getOpenCodeDetailPath, but without a random suffix.
    public static String getDCMatchResult(String issure) {
        return WEB_ROOT + "cpdata/match/dc/" + issure + "/" + issure + ".json";
    }

    // The two-argument form builds yilou/{paths}.xml with no random suffix; the one-argument form
    // below reads {id}/miss.xml and KPMissCode reads {id}/yilou/miss.xml, both with a random
    // suffix.
    public static String MissCode(String id, String paths) {//漏号
        return WEB_ROOT + "cpdata/omi/" + id + "/yilou/" + paths + ".xml";
    }

    public static String MissCode(String id) {//漏号
        return WEB_ROOT + "cpdata/omi/" + id + "/miss.xml" + "?rnd=" + Math.random();
    }

    public static String KPMissCode(String id) {//漏号
        return WEB_ROOT + "cpdata/omi/" + id + "/yilou/miss.xml" + "?rnd=" + Math.random();
    }

    public static String getMPListPath(String lotteryNo) {
        String url0;
        url0 = WEB_ROOT + "cpdata/game/" + lotteryNo + "/s.json?rnd=" + Math.random();
        return url0;
    }

    public static String getQueryHMRcord() {
        return WEB_ROOT + "phpt/t.phpx?fid=q";
    }

    public static String getHMFans() {
        return WEB_ROOT + "phpu/qabuy.phpx";
    }

    // The int status is appended as newValue, e.g. 1 gives newValue=1.
    public static String setUserNewVaule(int status) {
        return WEB_ROOT + "phpu/u.phpx?fid=u_updatemmnotie&newValue=" + status;
    }

    // channelId is sent unencoded as newValue with a fixed flag=0.
    public static String setChannedIdUrl(String channelId) {
        return WEB_ROOT + "phpu/p.phpx?fid=user_set_channelid&flag=0&newValue=" + channelId;
    }

    public static String getGamePrizeCode() {
        return WEB_ROOT + "cpdata/game/01/c.json";
    }

    // Same file as getGameStopPath, with a random suffix added.
    public static String getSaleGameType() {
        return WEB_ROOT + "cpdata/sys/gamestop.xml" + "?rnd=" + Math.random();
    }

    public static String getMPYiLouUrl(String lotteryNo) {
        return WEB_ROOT + "cpdata/omi/" + lotteryNo + "/yilou/hmyl.json";
    }

    public static String getIsQianDaoPath() {
        return WEB_ROOT + "/phpu/q.phpx?fid=u_ant";
    }

    public static String setQiandaoPaht() {
        return WEB_ROOT + "/phpu/p.phpx?fid=u_gant";
    }

    public static String getQiandaoRecordPath() {
        return WEB_ROOT + "/phpu/q.phpx?fid=u_ant_day";
    }

    public static String getLuckMatchPath() {
        return WEB_ROOT + "/cpdata/match/rmatch.json";
    }

    // Joins year and week with a hyphen, e.g. year "y" and week "7" give week/y-7.json;
    // getMonthListUrl does the same in the month folder.
    public static String getWeekListUrl(String year, String week) {
        return WEB_ROOT + "/cpdata/paihang/week/" + year + "-" + week + ".json";
    }

    public static String getMonthListUrl(String year, String month) {
        return WEB_ROOT + "/cpdata/paihang/month/" + year + "-" + month + ".json";
    }

    public static String getGuoGuanJc() {
        return WEB_ROOT + "phpt/t.phpx?fid=gglist";
    }

    public static String getDaJiang() {
        return WEB_ROOT + "dedeinc/app/dajiang.json?rnd=" + Math.random();
    }

    public static String getDaJiangImg(String url) {
        return WEB_ROOT + url;
    }

    /************************************************北单**************************************************************/
    public static String getPassBdPeriod() {
        // Fixed to folder 85; getPassZcPeriod below is fixed to 80, while getPassNewZcPeriod and
        // getPassPeriod take the folder as an argument and build the same pattern.
        return WEB_ROOT + "cpdata/guoguan/85/index.json?rnd=" + Math.random();
    }

    // The int count becomes part of the file name, e.g. count 3 selects bjfs_3; getGuoGuanZc
    // builds the as_{count} files in the same way.
    public static String getGuoGuanBd(String lotteryNo, String issue, int count) {
        return WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/" + issue + "/bjfs_" + count + ".json??rnd=" + Math.random();
    }

    /************************************************胜负彩、足彩**************************************************************/
    public static String getPassZcPeriod() {
        return WEB_ROOT + "cpdata/guoguan/80/index.json?rnd=" + Math.random();
    }

    public static String getPassNewZcPeriod(String cid) {
        return WEB_ROOT + "cpdata/guoguan/" + cid + "/index.json?rnd=" + Math.random();
    }

    public static String getGuoGuanZc(String lotteryNo, String issue, int count) {
        return WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/" + issue + "/as_" + count + ".json??rnd=" + Math.random();
    }

    public static String getGuoGuanZcResult(String lotteryNo, String issue) {
        return WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/" + issue + "/" + issue + ".json?r=" + Math.random();
    }

    public static String getPassPeriod(String lotteryNo) {
        return WEB_ROOT + "cpdata/guoguan/" + lotteryNo + "/index.json?rnd=" + Math.random();
    }

    // The prepay id is appended unencoded to an H5 page on IP_H5_WEB.
    public static String getH5Pay(String string) {
        return IP_H5_WEB + "/user/zxwxredirect.html?prepay_id=" + string;
    }

    public static String getShareDayListUrl() {
        return WEB_ROOT + "cpdata/paihang/day/index.json";
    }

    // The random value follows the question mark with no parameter name.
    public static String getRecBonusList(String url) {
        return WEB_ROOT + "cpdata/paihang/day/" + url + ".json?"+Math.random();
    }

    public static String getRedPeopleUrl() {
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=plan_3d5";
    }

    public static String getFollowProjectList() {
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=plan_newbuy";
    }

    public static String getIndexMarqueue() {
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=lastaward";
    }

    public static String getHistoryRecProjectList() {
        return WEB_ROOT + "phpt/t.phpx?fid=planlist";
    }

    // keyword is inserted unencoded as the find parameter.
    public static String getNearRecord(String keyword) {
        return WEB_ROOT + "phpt/t.phpx?fid=plan7c&find=" + keyword;
    }

    /**
     * 资讯栏
     */
    public static String getZiXunBannersUrl() {
        return WEB_ROOT + "dedeinc/app/zixun_lunbo.json";
    }

    public static String getInfoNews() {
        return WEB_ROOT +  "dedeinc/app/zixun_last.json";
    }

    public static String getInfoSport() {
        return WEB_ROOT +  "dedeinc/app/zixun_tiyu.json";
    }

    public static String getInfoLottery() {
        return WEB_ROOT +  "dedeinc/app/zixun_caishi.json";
    }

    public static String getInfoRecommend() {
        return WEB_ROOT +  "dedeinc/app/zixun_zjtuijian.json";
    }

    // Expects a path relative to WEB_ROOT; the argument is appended as given, as in getInfoDetail
    // and getCmPicture.
    public static String getInfoImage(String url) {
        return WEB_ROOT +  url;
    }

    public static String getInfoDetail(String url) {
        return WEB_ROOT +  url;
    }

    // All four values, including free-text content, are inserted unencoded, so characters such as
    // & or # in content change how the query is split.
    public static String getFeedBackUrl(String tag,String version,String type,String content){
        return WEB_ROOT + "phpu/jianyi.phpx?flag="+tag+"&appVersion="+version+"&comeFrom="+type+"&message="+content;
    }
    // Compile-time constants with values 0, 1 and 2; being static final literals, they serve as
    // the case labels in getExtensionPath despite being declared after it.
    public static final int COMPUTER_EXTENSION = 0;
    public static final int MOBILE_EXTENSION = 1;
    public static final int CUSTOM_EXTENSION = 2;

    public static String getPayEndUrl() {
        return IP_H5_WEB + "/user/myaccount.html";
    }

    // Same gid, hid and fid=pinfo query as getProjectSpMatchDetail, with the random value under a
    // named rnd key.
    public static String getMyBugProject(String lotteryNo, String buyNo) {
        return WEB_ROOT + "phpt/t.phpx?gid=" + lotteryNo + "&hid=" + buyNo + "&rnd=" + Math.random() + "&fid=pinfo";

    }

    public static String getHemPeopleInfo() {
        return WEB_ROOT + "phpt/t.phpx?fid=jlist";

    }

    public static String getCancalProject() {
        return WEB_ROOT + "/phpt/t.phpx?fid=jcl";
    }

    public static String getZHCancalProject() {
        return WEB_ROOT + "/phpt/t.phpx?fid=zcl";
    }

    public static String getGuoLvProjectPaht(String lotid, String projid) {
        return WEB_ROOT + "zc/danshiproj.html?lotid=" + lotid + "&projid=" + projid;
    }

    public static String getChaseDettailInfo() {
        return WEB_ROOT + "phpu/q.phpx?fid=q_u_xzh";
    }

    public static String getGYJGoBuyPath() {
        return IP_H5_WEB + "/gyj/cguanjun.html";
    }

    public static String getTrendPath(String lotteryNo) {
        return WEB_ROOT + "cpdata/game/" + lotteryNo + "/last_100.json";
    }

    // The phpm/match.phpx builders share one handler and differ by fid; matchId is passed
    // unencoded.
    public static String getFootBallMatchDetailPath(String matchId) {

        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_match&matchId=" + matchId;
    }

    public static String getFootNewPath() {

        return WEB_ROOT + "zlive/jc.json";
    }

    public static String getJzDonePath() {
        return WEB_ROOT + "zlive/jcf.json";
    }

    public static String getBDOnGoingNewPath() {
        return WEB_ROOT + "zlive/bd.json";
    }

    public static String getBDDoneNewPath() {
        return WEB_ROOT + "zlive/bdf.json";
    }

    public static String getBDHistoryNewPath() {
        return WEB_ROOT + "zlive/bdlast.json";
    }

    public static String getEventInfoPath(String matchId) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_stat&matchId=" + matchId;
    }

    public static String getEuroInfoPath(String matchId) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_euro&matchId=" + matchId;
    }

    public static String getAsiaInfoPath(String matchId) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_asia&matchId=" + matchId;
    }

    // The show values are fixed per builder: 30 here, 50 for getNearInfoPath and 6 for
    // getFutureInfoPath, which also send teamId.
    public static String getHisInfoPath(String matchId) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_his&matchId=" + matchId + "&show=30";
    }

    public static String getNearInfoPath(String matchId, String teamid) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_jinqi&matchId=" + matchId + "&teamId=" + teamid + "&show=50" + " ";
    }

    public static String getFutureInfoPath(String matchId, String teamid) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_future&matchId=" + matchId + "&teamId=" + teamid + "&show=6" + " ";
    }

    public static String getRankInfoPath(String matchId) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_rank&matchId=" + matchId;
    }

    public static String getWorldCupInfoPath() {
        return IP_H5_WEB + "/worldcup/hotnews.html";
    }

    public static String getForgetUserPath(String userName) {
        return WEB_ROOT + "phpu/forgetpwd.phpx?&uid=" + userName + "&rnd=" + Math.random();
    }

    public static String getAndroidAudit() {
        return WEB_ROOT + "cpdata/app/androidAudit.json";
    }

    public static String getIuLiaoJzOngoing() {
        return WEB_ROOT + "zlive/iuliao/jc.json";
    }

    public static String getIuLiaoJzIsDone() {
        return WEB_ROOT + "zlive/iuliao/jcf.json";
    }

    public static String getIuLiaoBdOngoing() {
        return WEB_ROOT + "zlive/iuliao/bd.json";
    }

    public static String getIuLiaoBdisDone() {
        return WEB_ROOT + "zlive/iuliao/bdf.json";
    }


    //      实时比分
    public static String getIuLiaoZqBifen(String matchId) {
        // The home/base builders share one endpoint and differ by a fixed oid value and the names
        // of the id parameters. getMatchDetailUrl builds the identical string to this method.
        return WEB_ROOT + "home/base?oid=1022&mid=" + matchId;
    }

    //              亚盘
    public static String getIuLiaoZqYa(String matchId) {
        return WEB_ROOT + "home/base?oid=2029&mid=" + matchId;
    }

    //              欧盘
    public static String getIuLiaoZqEuro(String matchId) {
        return WEB_ROOT + "home/base?oid=2028&mid=" + matchId;
    }


    //              积分
    public static String getIuLiaoZqPoint(String matchId, String userId) {
        // matchId is sent as lid and userId as sid; getMatchFunRankUrl sends its two arguments
        // under the same keys.
        return WEB_ROOT + "home/base?oid=1007&lid=" + matchId + "&sid=" + userId;
    }

    //              历史
    public static String getIuLiaoHistory(String mid) {
        return WEB_ROOT + "home/base?oid=1017&mid=" + mid;
    }

    //              未来赛事
    public static String getIuLiaoFuture(String tid, String num) {
        // The second argument goes to nums here but to type in getIuLiaoNear, even though both are
        // named num.
        return WEB_ROOT + "home/base?oid=1021&tid=" + tid + "&nums=" + num;
    }

    //              近期
    public static String getIuLiaoNear(String tid, String num) {
        return WEB_ROOT + "home/base?oid=1015&tid=" + tid + "&type=" + num;
    }

    //              赛事事件
    public static String getIuLiaoEvent(String mid) {
        return WEB_ROOT + "home/base?oid=3010&mid=" + mid;
    }

    //              球队详情
    public static String getIuLiaotTeam(String mid) {
        return WEB_ROOT + "home/base?oid=1016&mid=" + mid;
    }

    //              足球详情
    public static String getProjectZqLive(String type, String cid, String mid) {
        // type, cid and mid are written in that order; getMatchExpand takes the same three
        // arguments for fid=query_foot_count_no.
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_live&type=" + type + "&cid=" + cid + "&matchId=" + mid;
    }

    //              篮球详情
    public static String getProjectLqLive(String mid) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_basket_live&matchId=" + mid;
    }

    //              篮球变化
    public static String lqLiveChange() {
        return WEB_ROOT + "zlive/basket/change.json";
    }

    //              足球变化
    public static String zqLiveChange() {
        return WEB_ROOT + "zlive/change.json";
    }

    public static String getMatchExpand(String type, String cid, String mid) {
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_count_no&type=" + type + "&cid=" + cid + "&matchId=" + mid;
    }


    // Tries JCZQ first, then JCLQ; each reads sp/{postDate}/{issue}.json in its own folder. For
    // any other lottery it returns the empty string, so callers must check for an empty result
    // before requesting.
    public static String getMatchSpValue(String lotteryNo,String postDate,String issue){
        if (GameConfig.isJCZQ(lotteryNo)) {
            return WEB_ROOT + "cpdata/match/jczq/sp/"+postDate+"/"+issue+".json";
        }
        if (GameConfig.isJCLQ(lotteryNo)) {
            return WEB_ROOT + "cpdata/match/jclq/sp/"+postDate+"/"+issue+".json";
        }
        return "";
    }



    // amount is concatenated as a float, so 10 becomes "10.0". token is appended right after the
    // amount with no separator, so any "&key=" prefix has to be part of token itself.
    public static String getYeePayUrl(float amount,String token){
        return IP_H5_WEB + "/pwap/addmoney.phpx?bankid=26&addmoney="+amount+token;
    }
    // The float is rendered by Java's float-to-string rule, so 50 becomes "50.0", and values of
    // ten million or more switch to exponent form such as 1.0E7. The other float-taking payment
    // builders below behave the same way.
    public static String getAliPayTranUrl(float amount){
        return IP_H5_WEB + "/user/paymentmobile.html?addmoney="+amount;
    }

    public static String getShopInfoUrl(){
        return WEB_ROOT + "phpu/q.phpx?fid=query_store  ";
    }

    // The four store asset builders append the given name to a fixed folder: proxycard, proxy,
    // card and imgs.
    public static String getProxycardUrl(String head){
        return WEB_ROOT + "cpdata/store/proxycard/"+ head;
    }

    public static String getProxyUrl(String proxy){
        return WEB_ROOT + "cpdata/store/proxy/"+ proxy;
    }

    public static String getCardUrl(String card){
        return WEB_ROOT + "cpdata/store/card/"+ card;
    }

    public static String getImgsUrl(String imgs){
        return WEB_ROOT + "cpdata/store/imgs/"+imgs;
    }

    public static String getOddsH5(){
        return IP_H5_LIVE + "/odds";
    }
    public static String getInfoH5(){
        return IP_H5_LIVE + "/info";
    }

    public static String getMatchDetailUrl(String mid){
        return WEB_ROOT+"home/base?oid=1022&mid="+mid;
    }

    //近期战绩
    public static String getMatchFunRecentsUrl(String matchId){
        // These json/match builders add a fixed lotyid=6 and pass the match id as mid, unencoded.
        return WEB_ROOT + "json/match/recentmatch?mid="+matchId+"&lotyid=6";
    }
    //交战历史
    public static String getMatchFunHistorywarsUrl(String matchId){
        return WEB_ROOT + "json/match/historywars?mid="+matchId+"&lotyid=6";
    }
    //同盘口
    public static String getMatchSameUrl(String matchId){
        return WEB_ROOT + "json/match/samepankou?mid="+matchId+"&lotyid=6";
    }
    // 未来赛事
    public static String getMatchFutureUrl(String matchId){
        // Despite the parameter name, the value is sent as tid with a fixed nums=10, the same
        // endpoint getIuLiaoFuture uses with a caller-supplied count.
        return WEB_ROOT + "home/base?oid=1021&tid="+matchId+"&nums=10";
    }
    //积分排名
    public static String getMatchFunRankUrl(String matchId, String matchId1){
        return WEB_ROOT + "home/base?oid=1007&lid="+matchId+"&sid="+matchId1;
    }
    //阵容统计
    public static String getMatchFunSquadUrl(String matchId){
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_lineup_u&matchId="+matchId;
    }
    //欧赔-指数
    public static String getMatchOddsEuroUrl(String matchId){
        return WEB_ROOT + "json/match/oddseurope?mid="+matchId+"&lotyid=6";
    }
    // All three item builders call oddshistory and differ only by etype: euro here, asia and
    // shangxia below; companyId goes in cid.
    public static String getMatchOddsEuroItemUrl(String matchId,String companyId){
        return WEB_ROOT + "json/match/oddshistory?mid="+matchId+"&cid="+companyId+"&etype=euro"+"&lotyid=6";
    }
    //亚赔指数
    public static String getMatchOddsAsiaUrl(String matchId){
        return WEB_ROOT+ "json/match/oddsasia?mid="+matchId+"&lotyid=6";
    }
    public static String getMatchOddsAsiaItemUrl(String matchId,String companyId){
        return WEB_ROOT+ "json/match/oddshistory?mid="+matchId+"&cid="+companyId+"&etype=asia&lotyid=6";
    }
    //大小球
    public static String getMatchOddsSizeUrl(String matchId){
        return WEB_ROOT + "json/match/oddsdaxiao?mid="+matchId+"&lotyid=6";
    }
    public static String getMatchOddsSizeItemUrl(String matchId,String companyId){
        return WEB_ROOT + "json/match/oddshistory?mid="+matchId+"&cid="+companyId+"&etype=shangxia&lotyid=6";
    }
    //比分下注
    public static String getMatchOddsScoreUrl(String matchId){
        return WEB_ROOT + "json/match/oddsbifen?mid="+matchId+"&lotyid=6";
    }
    //必发交易
    public static String getMatchOddsBetfairUrl(String matchId){
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_count_u&matchId="+matchId;
    }
    //赛前情报
    public static String getMatchIntelligenceBeforeUrl(String matchId){
        return WEB_ROOT + "phpm/match.phpx?fid=query_foot_news&matchId="+matchId;
    }
    // 澳门推荐
    public static String getMatchIntelligenceMacauUrl(String matchId){
        return WEB_ROOT + "json/match/macaurecommend?mid="+matchId+"&lotyid=6";
    }
    //篮球首页Header
    public static String getBasketHeader(){
        // Uses IP_H5_WEB rather than WEB_ROOT for the home/base endpoint.
        return IP_H5_WEB +"home/base?oid=6002";
    }
    //篮球文字直播
    public static String getBasketLiveUrl(String matchId){
        return MM_ROOT_139 + "json/basketball/livetext?mid="+matchId;
    }
    //篮球球员信息
    public static String getMenberInfo(String matchId) {
        return MM_ROOT_139 + "json/basketball/livestatistic?mid="+matchId;
    }

    //篮球积分排名
    public static String getAnalyzePoint(String matchId){
        return MM_ROOT_139 + "json/basketball/getstanding?mid="+matchId;
    }

    //近期战绩
    public static String getAnalyzeRecent(String mainMatchId){
        // Sends a fixed limit=20 with the match id.
        return MM_ROOT_139 + "json/basketball/recentmatch?mid="+mainMatchId +"&limit=20";
    }

    //交战历史
    public static String getAnalyzeHis(String mainMatchId){
        return MM_ROOT_139 + "json/basketball/historywars?mid="+mainMatchId;
    }

    //篮球未来赛事
    public static String getAnalyzeFuture(String mainMatchId){
        return MM_ROOT_139 + "json/basketball/futurematch?mid="+mainMatchId;
    }

    //篮球欧指
    public static String getAnalyzeEuro(String mainMatchId) {
        // Adds a fixed fixcompany value, already in query form, so it should be kept as is.
        return MM_ROOT_139 + "json/basketball/oddseurope?mid="+mainMatchId+"&fixcompany=451%2C+449%2C+30%2C+211%2C+325%2C+116%2C+454%2C+442%2C+448%2C+57";
    }

    //篮球让分
    public static String getAnalyzeRangq(String mainMatchId){
        return MM_ROOT_139 + "json/basketball/oddsrangfen?mid="+mainMatchId;
    }

    //篮球大小分
    public static String getAnalyzeDxFen(String mainMatchId){
        return MM_ROOT_139 + "json/basketball/oddsdaxiao?mid="+mainMatchId;
    }

    //赔率变化明细
    public static String getOddsDetailUrl(String matchId, String cid,String etype) {
        return MM_ROOT_139 + "json/match/oddshistory?mid="+matchId+"&cid="+cid+"&type="+etype;
    }
    //赛况
    public static String getMatchEventUrl(String matchId){
        return WEB_ROOT + "json/match/matchevent?mid="+matchId;
    }
    //同赔指数
    public static String getMatchSameEuroUrl(String mid,String companyid) {
        return  WEB_ROOT + "json/match/sameeurope?mid="+mid+"&lotyid=6&cid="+companyid;
    }
    //同亚指数
    public static String getMatchSameAsiaUrl(String mid,String companyId) {
        return  WEB_ROOT + "json/match/sameasia?mid="+mid+"&lotyid=6&cid="+companyId;
    }
    // The bankid is fixed per payment builder (66 here); the float amount is rendered as in
    // getAliPayTranUrl, e.g. 20 gives addmoney=20.0.
    public static String getMfbPayUrl(float monney) {
        return WEB_ROOT + "pwap/addmoney.phpx?bankid=66&addmoney="+monney;
    }
    public static String getBankCardUrl(float addmoney) {
        return IP_H5_WEB + "/bankapp/index.html?addmoney="+addmoney;
    }

    public static String getYi78Url(float addmoney) {
        return WEB_ROOT + "phpu/addmoney.phpx?addmoney="+addmoney+"&bankid=78";
    }
    // Takes the amount as a String, so it is sent exactly as given, unlike the float builders.
    public static String getPayBankid11(String addmoney){
        return WEB_ROOT + "phpu/s_addmoney.phpx?addmoney="+addmoney+"&bankid=11";
    }

    public static String getBasketDetailUrl(String ymid){
        return MM_ROOT_139 + "odds/basketball/"+ymid+"/live";
    }

    public static String getWeChat74Url() {
        return IP_H5_WEB + "/addmoneytips/";
    }

    public static String getRechargeCreditRule() {
        return WEB_ROOT + "app/mbhtml/huodong/instration/xecx.html";
    }

    // getAddMoneyAliFTF and getAliPay6768 build identical pwap URLs from the caller's bankId;
    // getAliPay71 uses the phpu folder instead.
    public static String getAddMoneyAliFTF(String bankId, String amount) {
        return WEB_ROOT + "pwap/addmoney.phpx?bankid="+bankId+"&addmoney="+amount;
    }

    public static String getAliPay6768(String bankId, String amount) {
        return WEB_ROOT + "pwap/addmoney.phpx?bankid="+bankId+"&addmoney="+amount;
    }

    public static String getAliPay71(String bankId, String amount) {
        return WEB_ROOT + "phpu/addmoney.phpx?bankid="+bankId+"&addmoney="+amount;
    }

    public static String getPay83(String amount) {
        return WEB_ROOT + "pwap/addmoney.phpx?bankid=83&addmoney="+amount;
    }

    public static String getShareAppUrl() {
        return WEB_ROOT + "app/";
    }

    // When StringUtil.isEmpty reports either argument empty, falls back to the fixed app share
    // page on WEB_ROOT; otherwise builds an H5 project page with type as lotid and hid as projid.
    public static String getShareUrl(String type,String hid) {
        if (StringUtil.isEmpty(type)||StringUtil.isEmpty(hid)){
            return getShareAppUrl();
        }
        return IP_H5_WEB + "user/project.html?lotid="+type+"&projid="+hid;

    }

    // Same fallback rule as getShareUrl, but the H5 page takes gid and hid.
    public static String getRecShareUrl(String type,String hid){
        if (StringUtil.isEmpty(type)||StringUtil.isEmpty(hid)){
            return getShareAppUrl();
        }
        return IP_H5_WEB + "tuijian/project.html?gid="+type+"&hid="+hid;
    }

    public static String getSendRedPacketUrl(){
        return WEB_ROOT + "phpt/t.phpx?fid=plansetred";
    }

    public static String getOpenRedPacketUrl(){
        return WEB_ROOT + "phpt/t.phpx?fid=plangetred";
    }

    public static String getRedPacketDetailUrl(){
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=plan_red";
    }

    public static String getRedPacketListUrl(){
        return WEB_ROOT + "phpt/t.phpx?fid=q&func=plan_redlist";
    }

    public static String getBbsShareJczqMatchUrl(BbsJczqBean jczqBean,String postid){
        // The bean is turned into a string by BbsMatchPostBean.getPostBean and that string goes
        // through URLEncoder.encode before becoming cinfo; postid is inserted as given. The
        // basketball variant below does the same.
        return IP_H5_WEB+"mchat/ssxq.html?postid="+postid+"&cinfo="+ URLEncoder.encode(BbsMatchPostBean.getPostBean(jczqBean));
    }

    public static String getBbsShareJclqMatchUrl(BbsJclqBean jclqBean,String postid){
        return IP_H5_WEB+"mchat/ssxq.html?postid="+postid+"&cinfo="+ URLEncoder.encode(BbsMatchPostBean.getPostBean(jclqBean));
    }
    public static String getBbsShareProjectUrl(String tzinfo,String postId,String poster){
        // tzinfo and poster are passed through URLEncoder.encode; postId is inserted as given.
        return IP_H5_WEB+"mchat/tjinfo.html?tzinfo="+ URLEncoder.encode(tzinfo)+
                "&postid="+postId+"&poster="+URLEncoder.encode(poster);
    }

    // Fixed bankid values select the channel: 33 here and 39 in getXyWechatH5Url; the String
    // amount is sent as given.
    public static String getUPayH5Url(String amount){
        return WEB_ROOT+ "pwap/addmoney.phpx?bankid=33&addmoney="+amount;
    }

    public static String getXyWechatH5Url(String amount){
        return WEB_ROOT+ "pwap/addmoney.phpx?bankid=39&addmoney="+amount;
    }

    public static String getTicketSampleUrl(String gid,String hid, String bid){
        return WEB_ROOT + "phpt/t.phpx?fid=bill&gid="+ gid+"&hid="+ hid+"&bid="+ bid;
    }

    // Same getticket query as getTicketUrl; the Bd variant below adds a fixed type=3.
    public static String get5029TicketUrl(String hid){
        return WEB_ROOT + "phpt/getticket.phpx?pid="+hid;
    }

    public static String get5029BdTicketUrl(String hid){
        return WEB_ROOT + "phpt/getticket.phpx?pid="+hid+"&type=3";
    }

    // Returns the same string as getIuLiaoJzOngoing; the YL builders cover jc, zc and bd with an f
    // suffix on the finished-match files.
    public static String getYLjcUrl(){
        return WEB_ROOT+"zlive/iuliao/jc.json";
    }

    public static String getYLjcfUrl(){
        return WEB_ROOT+"zlive/iuliao/jcf.json";
    }

    public static String getYLzcUrl(){
        return WEB_ROOT+"zlive/iuliao/zc.json";
    }

    public static String getYLzcfUrl(){
        return WEB_ROOT+"zlive/iuliao/zcf.json";
    }

    public static String getYLbdUrl(){
        return WEB_ROOT+"zlive/iuliao/bd.json";
    }

    public static String getYLbdfUrl(){
        return WEB_ROOT+"zlive/iuliao/bdf.json";
    }

    public static String getMatchInfo3008(String fn){
        // Uses a fixed absolute host, so WEB_ROOT does not affect it; fn is appended unencoded.
        // getMatchInfo3007 at the end returns the same URL without fn.
        return "https://m.api.iuliao.com/home/base?oid=3007&fn="+fn;
    }

    public static String getOtherTicketUrl() {
        return WEB_ROOT +"phpt/t.phpx?fid=q&func=ticket";
    }

    // Both app config files carry a random suffix so each fetch gets a distinct URL.
    public static String getOutPutRule() {
        return WEB_ROOT+"/app/rule.json?rn="+Math.random();
    }

    public static String getApkDownloadUrl() {
        return WEB_ROOT+"/app/androiddownload.json?rn="+Math.random();
    }

    public static String getHmjjbUrl(){
        return WEB_ROOT+"cpdata/paihang/hm_month.json";
    }

    public static String getHmManUrl(){
        return WEB_ROOT+"cpdata/phot/hotuser.json";
    }

    public static String getSfcHmUrl(){
        return WEB_ROOT+"cpdata/paihang/80_month.json";
    }

    public static String getGglDetailUrl(String hid){
        // hid is sent with a fixed type=4.
        return WEB_ROOT+"phpt/aiguagua_query.phpx?type=4&hid="+hid;
    }

    public static String getGgZcDetailUrl(String lotid,String issue,String hid){
        // Same shape as getProjectSpMatchPath: hid is lower-cased, and a null hid throws.
        return WEB_ROOT+"cpdata/guoguan/"+lotid+"/"+issue+"/proj/"+hid.toLowerCase()+".json";
    }

    public static String getGgSzcListUrl(String lotid,String issue){
        return WEB_ROOT+"cpdata/guoguan/"+lotid+"/"+issue+"/"+issue+".json";
    }

    // Overloaded with the no-argument getStoreInfo further down, which calls a different fid; this
    // one sends agentId as aid.
    public static String getStoreInfo(String agentId){
        return WEB_ROOT +"phpu/q.phpx?fid=query_store&aid="+agentId;
    };

    public static String getStorePay(){
        return WEB_ROOT +"phpu/q.phpx?fid=query_store_pay_login";
    };

    public static String getCmRechargeUrl(String bankid,String addmoney){
        // Both values are Strings sent as given; getPayBankid11 builds the same page with a fixed
        // bankid of 11 and the parameters in the opposite order.
        return WEB_ROOT + "phpu/s_addmoney.phpx?bankid=" + bankid +
                "&addmoney=" + addmoney ;
    }

    /**
     * 足彩获取欧指
     */
    public static String getOuSpUrl(String type,String cid,String mid){
        // The six odds builders from here share the argument order type, cid, mid and differ only
        // in the fid: euro, asia or bis, for foot or basket.
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_foot_euro_no&type="
                + type + "&cid="+cid+"&matchId="+mid;
    }

    /**
     * 足彩获取亚指
     */
    public static String getYaSpUrl(String type,String cid,String mid){
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_foot_asia_no&type="
                + type + "&cid=" + cid + "&matchId=" + mid;
    }

    /**
     * 足彩获取大小指数
     */
    public static String getDxSpUrl(String type,String cid,String mid){
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_foot_bis_no&type="
                + type + "&cid=" + cid + "&matchId=" + mid;
    }

    /**
     * 篮球获取欧指
     */
    public static String getBasOuSpUrl(String type,String cid,String mid){
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_basket_euro_no&type="
                + type + "&cid=" + cid + "&matchId=" + mid;
    }

    /**
     * 篮球获取亚指
     */
    public static String getBasYaSpUrl(String type,String cid,String mid){
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_basket_asia_no&type="
                + type + "&cid=" + cid + "&matchId=" + mid;
    }

    /**
     * 篮球获取大小指数
     */
    public static String getBasDxSpUrl(String type,String cid,String mid){
        return WEB_ROOT +
                "phpm/match.phpx?fid=query_basket_bis_no&type="
                + type + "&cid=" + cid + "&matchId=" + mid;
    }

    public static String getSaleTypeUrl(){
        return WEB_ROOT + "phpu/q.phpx?fid=query_store_site_byuser";
    }

    public static String getStoreInfo(){
        return WEB_ROOT + "phpu/q.phpx?fid=query_store_info";
    }

    public static String getDzProjUrl(){
        return WEB_ROOT + "/phpt/t.phpx?fid=q";
    }

    public static String getDzProDetailUlr(){
        return WEB_ROOT + "phpt/t.phpx?fid=store_pinfo";
    }

    public static String getMyUserUrl(){
        return WEB_ROOT + "phpu/qp.phpx?fid=storeuser_list";
    }

    public static String getMyUserDetailUrl(String userid){
        // userid is sent under the key newValue, not under a user id key.
        return WEB_ROOT + "phpu/q.phpx?fid=query_storeuser_info&newValue="+userid;
    }

    public static String getFinanceUrl() {
        return WEB_ROOT + "phpu/qp.phpx?fid=store_req";
    }

    public static String getFinanceHandleUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=store_user_req";
    }

    public static String getDzGameSale(){
        return WEB_ROOT + "phpu/q.phpx?fid=query_store_site";
    }

    public static String getDzSettingUrl(){
        return WEB_ROOT + "phpu/p.phpx?fid=store_set_gameconf";
    }

    public static String getDzRechargeUrl(){
        return WEB_ROOT + "phpu/q.phpx?fid=query_store_channel2";
    }

    public static String getDzRegisteUrl(){
        // Store registration carries a random suffix; the store edit and upload builders below do
        // not.
        return WEB_ROOT + "phpu/store_reg.phpx?rnd=" + Math.random();
    }

    public static String getDzAlterUrl(){
        return WEB_ROOT + "phpu/store_edit.phpx?fid=store_modi_info";
    }

    public static String getDzJiaUrl(){
        return WEB_ROOT + "phpu/p.phpx?fid=store_add_money";
    }

    public static String getDzKouUrl(){
        return WEB_ROOT + "phpu/p.phpx?fid=store_dec_money";
    }


    public static String getCmPicture( String path){
        return WEB_ROOT + path;
    }

    public static String postDaixiao(){
        // The upload builders post to one store_edit handler and differ only by fid: proxycard,
        // storein_imgs, proxyimg, cardimg and imgs.
        return WEB_ROOT+"phpu/store_edit.phpx?fid=upload_store_proxycard";
    }

    public static String postStoreImg(){
        return WEB_ROOT+"phpu/store_edit.phpx?fid=upload_storein_imgs";
    }

    public static String postProxyimg(){
        return WEB_ROOT+"phpu/store_edit.phpx?fid=upload_store_proxyimg";
    }

    public static String postIdcardImg(){
        return WEB_ROOT+"phpu/store_edit.phpx?fid=upload_store_cardimg";
    }

    public static String postMenTouImg() {
        return WEB_ROOT +"phpu/store_edit.phpx?fid=upload_store_imgs";
    }

    public static String postUserInfo(){
        return WEB_ROOT+"phpu/store_edit.phpx?fid=store_modi_info";
    }

    public static String postGonggao(){
        return WEB_ROOT+"phpu/store_edit.phpx?fid=store_modi_info_base";
    }

    public static String getCmAppUrl(String agentid) {
        // agentid is sent unencoded under the key comfrom.
        return WEB_ROOT + "app/caidian/down/regist.html?comfrom="+agentid;
    }

    public static String getPwAppUrl() {
        return WEB_ROOT + "app/caidian/down/down.html";
    }

    public static String get5035DispatchUrl() {
        return WEB_ROOT + "phps/authorize.phpx";
    }

    public static String get5035LoginUrl(String sign, String time, String userId) {
        // Uses a fixed absolute host, so WEB_ROOT does not apply; sign, time and userId are
        // inserted unencoded in that order.
        return "https://auth.lottery.example/authlogin?sign=" + sign + "&time=" + time + "&userid=" + userId;
    }

    public static String getTiPiaoComfirmUrl() {
        return WEB_ROOT + "/phps/s.phpx?fid=u_ticket_comfirm";
    }

    public static String getOLUserStateUrl() {
        // The pmer builders all carry a fixed merBankId=78. getOlCityCid takes a province code and
        // getOlAreaCid a city code, and both send it as memo.
        return WEB_ROOT +"/pmer/merInfo.phpx?merBankId=78";
    }

    public static String getOLProvinceCid() {
        return WEB_ROOT +"/pmer/province.phpx?merBankId=78";
    }

    public static String getOlCityCid(String provinceCode) {
        return WEB_ROOT +"/pmer/city.phpx?merBankId=78&memo="+provinceCode;
    }

    public static String getOlAreaCid(String cityCode) {
        return WEB_ROOT +"/pmer/district.phpx?merBankId=78&memo="+cityCode;
    }
    public static String getOlBankCardList() {
        return WEB_ROOT +"pmer/banklist.phpx?merBankId=78";
    }
    public static String getOlBankChildList(String bankCode,String province,String city) {
        // bankCode, province and city are written in that order under merBankCode, merBankProvince
        // and merBankCity, all unencoded.
        return WEB_ROOT +"pmer/bankdetail.phpx?merBankId=78&merBankCode="+
                bankCode+"&merBankProvince="+province+"&merBankCity="+city;
    }

    public static String getPayIdFrontUrl() {
        // The identity image upload steps use separate pages: idfront, idback, handid and
        // handbank.
        return WEB_ROOT +"/pmer/idfront.phpx?merBankId=78";
    }

    public static String getPayIdBehindUrl() {
        return WEB_ROOT +"/pmer/idback.phpx?merBankId=78";
    }

    public static String getPayHandIdUrl() {
        return WEB_ROOT +"/pmer/handid.phpx?merBankId=78";
    }
    public static String getPayHandBankUrl() {
        return WEB_ROOT +"/pmer/handbank.phpx?merBankId=78";
    }
    public static String getPayDataCommit() {
        return WEB_ROOT +"/pmer/applyMer.phpx?merBankId=78";
    }
    public static String getPayBindBankCard() {
        return WEB_ROOT +"pmer/applyBank.phpx?merBankId=78";
    }

    public static String getPayYzm() {
        return WEB_ROOT +"/pmer/applySmsCode.phpx?merBankId=78";
    }

    public static String getPayBindPhone(String yzm) {
        // The code is sent unencoded as yzm.
        return WEB_ROOT +"/pmer/doSmsAuthorize.phpx?merBankId=78&yzm="+yzm;
    }
    public static String getPai3001Url(String detailId) {
        // detailId is sent as did.
        return WEB_ROOT + "phps/s.phpx?fid=s_proj_award_conf&did="+detailId;
    }

    public static String getProReturnMoney() {
        return WEB_ROOT + "phps/s.phpx?fid=s_proj_refund";
    }

    public static String getSolveNumUrl() {
        return WEB_ROOT + "phps/q.phpx?fid=s_task_count";
    }

    public static String getAliReturnUrl() {
        return WEB_ROOT + "phps/qp.phpx?fid=s_refund_list";
    }

    public static String getTicketUrl(String projectId) {
        return WEB_ROOT+"phpt/getticket.phpx?pid="+projectId;
    }

    public static String getTicketListUrl() {
        return WEB_ROOT+"phpt/t.phpx?fid=store_ai";
    }

    public static String getMiniAppListUrl() {
        return WEB_ROOT+"phpu/q.phpx?fid=query_store_app";
    }

    public static String getAliDispatchUrl() {
        return WEB_ROOT+"/phps/isvAuthorize.phpx";
    }

    public static String getAliSignUrl() {
        return WEB_ROOT+"/phps/isv.phpx";
    }
    public static String getOrderApplyUrl() {
        // The batch builders use the phps handlers: apply and detail go to s.phpx by fid, payment
        // to prePay.phpx and the list to qp.phpx.
        return WEB_ROOT+"phps/s.phpx?fid=batchpay";
    }

    public static String getOrderPayUrl() {
        return WEB_ROOT+"phps/prePay.phpx";
    }

    public static String getOrderDetailUrl() {
        return WEB_ROOT+"phps/s.phpx?fid=batchinfo";
    }

    public static String getOrderListUrl() {
        return WEB_ROOT+"phps/qp.phpx?fid=s_batch_list";
    }

    public static String getPushDataUrl() {
        // Both push builders send a fixed pid=2; the update uses the p.phpx handler.
        return WEB_ROOT + "phpu/q.phpx?fid=u_notify&pid=2";
    }

    public static String getPushUpdateUrl() {
        return WEB_ROOT + "phpu/p.phpx?fid=u_notify_update&pid=2";
    }

    public static String getConcealUrl() {
        return WEB_ROOT + "app/feedback/declear.html";
    }

    public static String getIndexActionUrl(){
        // Returns a fixed absolute page that does not depend on any root field.
        return "https://m.lottery.example/huodong/2019/agent/mregshb/mregshb.html";
    }

    public static String getMatchInfo3007() {
        return "https://m.api.iuliao.com/home/base?oid=3007";
    }


}
