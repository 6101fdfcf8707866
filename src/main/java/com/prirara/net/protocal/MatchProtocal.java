/*
 * Fetches match-related data over HTTP GET through OkGoUtil and wraps each result in a NetDataBean
 * for the caller. Callers get the shared instance from getInstance and then call one fetch method
 * per data kind. The URL comes from ProtocolConfig, built from a game code and a test flag, except
 * in getProjectXMLData, which takes the URL as given. The first four methods pass the raw response
 * to NetDataBeanCompatUtil. The last three parse the XML themselves and report any failure through
 * a -1 code instead of throwing. The class holds no state besides the singleton and a log tag.
 */
package com.prirara.net.protocal;

import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.util.httputils.OkGoUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.model.Response;
import com.studio.jframework.utils.LogUtils;

/**
 * 此类已经作废
 *
 */
@Deprecated
public class MatchProtocal {

    private String TAG = "MatchProtocal";
    private static MatchProtocal instance;

    /**
     * Lazily creates the single instance; synchronized makes concurrent first calls share one
     * object instead of each building its own.
     */
    public synchronized static MatchProtocal getInstance() {
        if (instance == null) {
            instance = new MatchProtocal();
        }
        return instance;
    }

    /**
     * 得到项目信息
     */
    public NetDataBean getProjectXMLData(String url) {
        HttpData hd = new HttpData();
        hd.setUrl(url);

        // The URL is used exactly as passed, with no ProtocolConfig lookup, and the response goes
        // to the XML variant of the helper, whereas the next three methods use the XML-string
        // variant.
        return NetDataBeanCompatUtil.getXMLNetDataBean(OkGoUtil.getInstance().getRequest(hd));

    }

    /**
     * 获取主页动作数据
     */
    public NetDataBean getActionInfo(String gameCode, Boolean isTest) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getActionScoreDataPath(gameCode, isTest));

        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(hd));

    }

    /**
     * 获取主页事件数据
     */
    public NetDataBean getEventInfo(String gameCode, Boolean isTest) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getEventScoreDataPath(gameCode, isTest));

        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(hd));

    }

    /**
     * 获取球队人员数据
     */
    public NetDataBean getTeamManInfo(String gameCode, Boolean isTest) {
        HttpData hd = new HttpData();
        String path = ProtocolConfig.geTeamManDataPath(gameCode, isTest);
        // Logs the built URL before the request, so the path can be checked in the debug log.
        LogUtils.d(TAG, "Teamurl : " + path);
        hd.setUrl(path);

        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().getRequest(hd));

    }

    /**
     * 获取球队历史交锋数据
     */
    public NetDataBean getVsHistoryInfoAll(String gameCode, Boolean isTest) {
        NetDataBean netDataBean = new NetDataBean();
        try {
            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.geVsHistoryDataPathAll(gameCode, isTest));

            // Any exception from building the URL, sending the request, reading the body or
            // parsing the XML lands in the catch, so the caller gets a bean with -1, not an
            // exception.
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            String result = response.body();
            // An empty body gives code -1 with the no-data message; a non-empty body is parsed and
            // returned with code 0, an empty message and the Xml document.
            if (StringUtil.isNotEmpty(result)) {
                Xml xmlDoc = Xml.parse(result);
                netDataBean.setInfo(0, "", xmlDoc);
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }
        } catch (Exception e) {
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;

    }

    /**
     * 获取亚盘数据
     */
    public NetDataBean getYaInfoAll(String gameCode, Boolean isTest) {
        NetDataBean netDataBean = new NetDataBean();
        try {
            HttpData hd = new HttpData();
            // Same flow as getVsHistoryInfoAll; only the ProtocolConfig path differs.
            hd.setUrl(ProtocolConfig.geYaDataPathAll(gameCode, isTest));
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);

            String result = response.body();
            if (StringUtil.isNotEmpty(result)) {
                Xml xmlDoc = Xml.parse(result);
                netDataBean.setInfo(0, "", xmlDoc);
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }
        } catch (Exception e) {
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;

    }

    /**
     * 获取欧赔数据
     */
    public NetDataBean getEuroInfoAll(String gameCode, Boolean isTest) {
        NetDataBean netDataBean = new NetDataBean();
        try {
            HttpData hd = new HttpData();
            // Same flow as getVsHistoryInfoAll, using the path from geEuroDataPathAll.
            hd.setUrl(ProtocolConfig.geEuroDataPathAll(gameCode, isTest));

            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            String result = response.body();
            if (StringUtil.isNotEmpty(result)) {
                Xml xmlDoc = Xml.parse(result);
                netDataBean.setInfo(0, "", xmlDoc);
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }
        } catch (Exception e) {
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;

    }
}
