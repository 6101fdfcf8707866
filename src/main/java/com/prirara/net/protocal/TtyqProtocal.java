/*
 * Sends authenticated POST requests for recommendation listings, detail pages and payments, and
 * parses each JSON reply. Each method puts the app token from the given AppSharePreference into
 * the request's cookies, optionally attaches a form map, and posts through the OkGoUtil singleton.
 * It then extracts the "RESPONSE" part with NetDataBeanCompatUtil.getTJSONNetDataBean. The sp
 * argument must be non-null, because getAppToken is called on it unconditionally.
 */
package com.prirara.net.protocal;

import android.util.Log;

import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.httputils.OkGoUtil;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

@Deprecated
public class TtyqProtocal {

    private static TtyqProtocal instance;

    /**
     * A lazily created singleton, synchronized so that concurrent first calls produce only one
     * instance.
     */
    public static synchronized TtyqProtocal getInstance() {
        if(instance == null) {
            instance = new TtyqProtocal();
        }
        return instance;
    }

    public NetDataBean getCeleBallInfo(String celeId, int page, AppSharePreference sp) {
        // Paging form fields: pn is the caller's page number and ps is a fixed page size of 15,
        // while tp and tr are always "0". For example, page 2 sends pn=2 and ps=15.
        HashMap<String, String> map = new HashMap<>();
        map.put("tp", "0");
        map.put("tr", "0");
        map.put("pn", String.valueOf(page));
        map.put("ps", "15");

        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getTtyqCeleBallDataPath(celeId));
        httpData.setCookies(sp.getAppToken());
        httpData.setDatas(map);
        Response response = OkGoUtil.getInstance().postRequest(httpData);
        // The response body is logged before parsing; a missing response or body is logged as
        // null.
        Log.d("kikitty", "getCeleBallInfo: " + (response != null ? response.body() : null));
        // The converter is told to read the "RESPONSE" element. All four methods in this class
        // pass the same key.
        return NetDataBeanCompatUtil.getTJSONNetDataBean(response,"RESPONSE");
    }

    public NetDataBean getTjDetailData(String tjId, String tp, AppSharePreference sp) {
        HttpData httpData = new HttpData();
        // No form body is sent here; tjId and tp are carried only in the URL.
        httpData.setUrl(ProtocolConfig.getTtyqTjDetailDataPath(tjId, tp));
        httpData.setCookies(sp.getAppToken());
        Response response = OkGoUtil.getInstance().postRequest(httpData);
        NetDataBean nd=NetDataBeanCompatUtil.getTJSONNetDataBean(response,"RESPONSE");
        return nd;
    }

    public NetDataBean payProjectData(String id, String payType, AppSharePreference sp) {
        HttpData httpData = new HttpData();
        // Like the detail request, this sends only the URL and cookie, with id and payType built
        // into the path.
        httpData.setUrl(ProtocolConfig.getTtyqPayPath(id, payType));
        httpData.setCookies(sp.getAppToken());
        Response response = OkGoUtil.getInstance().postRequest(httpData);
        NetDataBean nd=NetDataBeanCompatUtil.getTJSONNetDataBean(response,"RESPONSE");
        return nd;
    }

    public NetDataBean getCeleTjList(String type, String gamId, int page, AppSharePreference sp) {
        HashMap<String, String> map = new HashMap<>();
        // gamId is sent as the "name" form field alongside the same pn and fixed ps=15 paging as
        // getCeleBallInfo.
        map.put("name", gamId);
        map.put("pn", String.valueOf(page));
        map.put("ps", "15");

        HttpData httpData = new HttpData();
        httpData.setUrl(ProtocolConfig.getTtyqCeleListPayPath());
        httpData.setCookies(sp.getAppToken());
        httpData.setDatas(map);
        Response response = OkGoUtil.getInstance().postRequest(httpData);
        NetDataBean nd=NetDataBeanCompatUtil.getTJSONNetDataBean(response,"RESPONSE");
        return nd;
    }
}
