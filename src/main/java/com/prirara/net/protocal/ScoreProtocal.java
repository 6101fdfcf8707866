/*
 * Fetches score feeds and match details over HTTP GET and converts each response into a
 * NetDataBean. Every method builds a fresh HttpData holding only a URL, passes it to the OkGoUtil
 * singleton's getRequest, and hands the result to NetDataBeanCompatUtil.getXMLStringNetDataBean.
 * The URLs come either from ProtocolConfig constants joined with literal paths, or from
 * ProtocolConfig path builders fed with match ids and device values. The only shared state is the
 * lazily created singleton, and no request data is kept between calls.
 */
package com.prirara.net.protocal;

import android.util.Log;

import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.Constants;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.util.Base64;
import com.prirara.util.httputils.OkGoUtil;

@Deprecated
public class ScoreProtocal {

    /**
     * The single shared instance, created on the first getInstance call. It carries no fields of
     * its own, so callers on any thread share only the request methods.
     */
    private static ScoreProtocal instance;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * an instance. Every later call also takes the lock, though by then it only returns the stored
     * instance.
     */
    public static synchronized ScoreProtocal getInstance() {
        if(instance == null) {
            instance = new ScoreProtocal();
        }
        return instance;
    }

    public NetDataBean getJlWei() {
        HttpData httpData = new HttpData();
        // The H5 root is followed directly by "home/base?oid=6002" with no separator added, so the
        // root must already end with a path separator for the URL to be well formed.
        httpData.setUrl(ProtocolConfig.IP_H5_WEB + "home/base" + "?oid=" + 6002);
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    /**
     * This method and the five after it differ only in the JSON file name under WEB_ROOT +
     * "/zlive/iuliao". The "Finish" variants use the same name with an "f" appended, e.g. jc.json
     * against jcf.json. The joined path begins with "/", so a root that ends in a slash gives a
     * double slash.
     */
    public NetDataBean getJzwei() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/jc.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getJzFinish() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/jcf.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getLzcwei() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/zc.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getLzcFinish() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/zcf.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBdwei() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/bd.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBdFinish() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.WEB_ROOT + "/zlive/iuliao/bdf.json");
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    /**
     * The whole URL comes from ProtocolConfig with no arguments, as does
     * getBasketballMatchDoneData below.
     */
    public NetDataBean getBasketballNowScoreData() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketballNowScorePath());
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketballMatchingData() {
        HttpData httpData = new HttpData();
        // Ten positional arguments go to the path builder. All of them are fixed literals except
        // the Base64 of Constants.IMEI's default-charset bytes and the OS release string.
        // Constants.IMEI must be non-null, because getBytes is called on it.
        httpData.setUrl(ProtocolConfig.getBasketballMatchingDataPath("440", "1029", "1", "1", "4.4.0", Base64.encode(Constants.IMEI.getBytes()),
                android.os.Build.VERSION.RELEASE, "1", "70", "0"));
        // The log line builds the path a second time instead of reusing the stored URL. Its
        // arguments must stay identical to those above, or the log will show a different URL from
        // the one requested.
        Log.d("scoreprotocal" , "getBasketballMatchingData: url: "+ProtocolConfig.getBasketballMatchingDataPath("440", "1029", "1", "1", "4.4.0", Base64.encode(Constants.IMEI.getBytes()),
                android.os.Build.VERSION.RELEASE, "1", "70", "0"));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketballMatchDoneData() {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketballMatchDoneDataPath());
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketballVsInfo(String matchId, String status) {
        HttpData httpData = new HttpData();
        // This uses the same seven leading fixed and device values as getBasketballMatchingData,
        // then matchId and status take the place of the three trailing literals. It has the same
        // non-null requirement on Constants.IMEI.
        httpData.setUrl(ProtocolConfig.getBasketballVsInfoPath("440", "1029", "1", "1", "4.4.0", Base64.encode(Constants.IMEI.getBytes()),
                android.os.Build.VERSION.RELEASE, matchId, status));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallLiveData(String matchId) {
        HttpData httpData = new HttpData();
        // matchId is passed through to ProtocolConfig unchanged, with no null or empty check here.
        // The same is true of the analysis, PK and odds methods below.
        httpData.setUrl(ProtocolConfig.getBasketBallLiveDataPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallAnalysisData(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallAnalysisDataPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallPkData(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallPkDataPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    /**
     * The three odds methods each map one match to one ProtocolConfig path. Note that the Dxf
     * method uses getBasketBallDxOddsPath.
     */
    public NetDataBean getBasketBallRfOddsData(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallRfOddsPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallDxfOddsData(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallDxOddsPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallSfOddsData(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallSfOddsPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    /**
     * The detail variants add companyId to the path and log the URL under their own tag. As above,
     * the URL is built twice and both calls must match.
     */
    public NetDataBean getBasketBallRfOddsDetailData(String matchId, String companyId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallRfOddsDetailPath(matchId, companyId));
        Log.d("oldrang" , "url: "+ProtocolConfig.getBasketBallRfOddsDetailPath(matchId, companyId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallDxfOddsDetailData(String matchId, String companyId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallDxOddsDetailPath(matchId, companyId));
        Log.d("olddxfen" , "url: "+ProtocolConfig.getBasketBallDxOddsDetailPath(matchId, companyId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBasketBallSfOddsDetailData(String matchId, String companyId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBasketBallSfOddsDetailPath(matchId, companyId));
        Log.d("oldshengfu" , "url: "+ProtocolConfig.getBasketBallSfOddsDetailPath(matchId, companyId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    /**
     * Football and Bd versus info take only a match id. Their paths come from separate
     * ProtocolConfig builders.
     */
    public NetDataBean getFootballVsInfo(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getFootBallVsInfoPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

    public NetDataBean getBdVsInfo(String matchId) {
        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getBdVsInfoPath(matchId));
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(httpData));
    }

}
