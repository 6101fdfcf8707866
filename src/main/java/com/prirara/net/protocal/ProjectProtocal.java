/*
 * Sends project requests through OkGoUtil and converts the responses into NetDataBean results with
 * NetDataBeanCompatUtil. The first three methods POST caller-supplied form parameters with the app
 * token from AppSharePreference as the cookie and read the result under the RESPONSE key.
 * getProjectSpMatch sends a GET with the token and reads items. The bonus-optimization methods
 * build their own form maps, send no cookie, and differ in how the reply is parsed. None of the
 * methods has its own try block.
 */
package com.prirara.net.protocal;

import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.httputils.OkGoUtil;

import java.util.HashMap;

/**
 * 此类已经作废
 */
@Deprecated
public class ProjectProtocal {
    private static ProjectProtocal instance;

    /**
     * Lazily creates the single instance; synchronized keeps concurrent first calls on one object.
     */
    public synchronized static ProjectProtocal getInstance() {
        if (instance == null) {
            instance = new ProjectProtocal();
        }
        return instance;
    }

    /**
     * 获取参与人信息
     */
    public NetDataBean getJoinProjectUser(HashMap<String, String> params, AppSharePreference sharePreference) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getJoinUserPath());
        // sharePreference must be non-null, since getAppToken is called on it directly. The token
        // becomes the cookie and params becomes the POST form body.
        hd.setCookies(sharePreference.getAppToken());
        hd.setDatas(params);

        // The RESPONSE key is passed to the JSON helper, as in the next two methods.
        return NetDataBeanCompatUtil.getJSONNetDataBean(OkGoUtil.getInstance().postRequest(hd), "RESPONSE");

    }

    /**
     * 获取方案详情信息
     */
    public NetDataBean getProjectInfo(HashMap<String, String> params, AppSharePreference sharePreference) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getProjectDetailPath());
        hd.setCookies(sharePreference.getAppToken());
        hd.setDatas(params);
        return NetDataBeanCompatUtil.getJSONNetDataBean(OkGoUtil.getInstance().postRequest(hd), "RESPONSE");

    }

    /**
     * 获取GYJ方案优化数据
     */
    public NetDataBean getGYJProjectOptimze(HashMap<String, String> params, AppSharePreference sharePreference) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getGYJProjectOptimzePath());
        hd.setCookies(sharePreference.getAppToken());
        hd.setDatas(params);

        return NetDataBeanCompatUtil.getJSONNetDataBean(OkGoUtil.getInstance().postRequest(hd), "RESPONSE");

    }

    /**
     * 获取详情赛事信息
     */
    public NetDataBean getProjectSpMatch(String pid, String sp, String gid, AppSharePreference sharePreference) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getProjectSpMatchPath(pid, sp, gid));
        hd.setCookies(sharePreference.getAppToken());
        // All parameters travel in the URL built by ProtocolConfig, so there is no form body. The
        // reply goes to getZJSONNetDataBean with the key items.
        return NetDataBeanCompatUtil.getZJSONNetDataBean(OkGoUtil.getInstance().getRequest(hd), "items");

    }

    /**
     * 请求奖金优化json数据
     *
     * @param pid  期次id
     * @param code 投注号码
     * @param muli 投注倍数
     * @param type 投注类型
     * @param pnum 投注份数
     */
    public NetDataBean getJjyh(String pid, String code, int muli, int type, int pnum) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.getJjyhPath());
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("pid", pid);
        datas.put("codes", code);
        // Int values become strings by concatenation, for example muli 5 is sent as "5".
        datas.put("muli", muli + "");
        datas.put("type", type + "");
        datas.put("pnum", pnum + "");
        hd.setDatas(datas);
        // Sent without a cookie, unlike the project methods above, and the result is read under
        // the optimize key.
        return NetDataBeanCompatUtil.getJSONNetDataBean(OkGoUtil.getInstance().postRequest(hd), "optimize");

    }

    /**
     * 提交奖金优化方案
     */
    public NetDataBean postJjyh(String content, String gId, int yhtyp, String oldCodes, int ishm) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.postJjyhInfo(ishm));
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("content", content);
        // ishm is used twice: it selects the URL through postJjyhInfo and is also sent as a form
        // field.
        datas.put("ishm", ishm + "");
        datas.put("gid", gId);
        datas.put("yhtyp", yhtyp + "");
        datas.put("old_codes", oldCodes);
        hd.setDatas(datas);

        // The reply goes to the XML-string helper, not the JSON one that getJjyh uses.
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().postRequest(hd));

    }

    /**
     * 提交奖金优化方案（新接口）
     */
    public NetDataBean postJjyhNew(String content, String gId, int yhtyp, String oldCodes, int ishm) {
        HttpData hd = new HttpData();
        hd.setUrl(ProtocolConfig.postJjyhInfoNew(ishm));
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("content", content);
        datas.put("ishm", ishm + "");
        datas.put("gid", gId);
        datas.put("yhtyp", yhtyp + "");
        datas.put("old_codes", oldCodes);
        hd.setDatas(datas);

        // Same form fields and parsing as postJjyh; only the URL comes from postJjyhInfoNew.
        return NetDataBeanCompatUtil.getXMLStringNetDataBean(OkGoUtil.getInstance().postRequest(hd));

    }
}
