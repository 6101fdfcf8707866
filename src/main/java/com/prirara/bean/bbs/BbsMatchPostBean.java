/*
 * Turns a BbsJczqBean or a BbsJclqBean into the JSON text for a match post. The two static
 * getPostBean overloads write the same keys, and the declared fields carry the same names as those
 * keys. Each call builds a fresh JSONObject and returns its text, so calls share no state.
 */
package com.prirara.bean.bbs;

import com.prirara.util.string.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsMatchPostBean {
    private String name;//方案标题
    private String mname;//赛事简称
    private String hn;//主队简称
    private String gn;//客队简称
    private String mt2;//时间
    private String mt1;//日期
    private String zhichi0;
    private String zhichi1;
    private String htid;//主队ID
    private String atid;//客队ID
    private String bets;//胜平负

    public static String getPostBean(BbsJczqBean mMatchsGgBean) {

        JSONObject object = new JSONObject();
        try {
            object.put("name", mMatchsGgBean.getName());
            object.put("mname", mMatchsGgBean.getMname());
            object.put("hn", mMatchsGgBean.getHn());
            object.put("gn", mMatchsGgBean.getGn());
            // Only a 19-character time string is split. For a value shaped like yyyy-MM-dd
            // HH:mm:ss, characters 11 to 16 give HH:mm for mt2 and characters 5 to 10 give MM-dd
            // for mt1. Any other length, or an empty value, leaves both keys out.
            if (StringUtil.isNotEmpty(mMatchsGgBean.getMt())&&mMatchsGgBean.getMt().length()==19){
                object.put("mt2", mMatchsGgBean.getMt().substring(11,16));
                object.put("mt1", mMatchsGgBean.getMt().substring(5,10));
            }
            object.put("zhichi0", mMatchsGgBean.getZhichi0());
            object.put("zhichi1", mMatchsGgBean.getZhichi1());
            object.put("htid", mMatchsGgBean.getHtid());
            object.put("atid", mMatchsGgBean.getAtid());
            JSONArray array=new JSONArray();
            // bets is a three-entry array in win, draw, loss order, and each odds value is
            // prefixed with its label. A null getter result is appended as the text null.
            array.put("胜"+mMatchsGgBean.getBet3());
            array.put("平"+mMatchsGgBean.getBet1());
            array.put("负"+mMatchsGgBean.getBet0());
            object.put("bets", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String getPostBean(BbsJclqBean mMatchsGgBean) {

        JSONObject object = new JSONObject();
        try {
            object.put("name", mMatchsGgBean.getName());
            object.put("mname", mMatchsGgBean.getMname());
            object.put("hn", mMatchsGgBean.getHn());
            object.put("gn", mMatchsGgBean.getGn());
            if (StringUtil.isNotEmpty(mMatchsGgBean.getMt())&&mMatchsGgBean.getMt().length()==19){
                object.put("mt2", mMatchsGgBean.getMt().substring(11,16));
                object.put("mt1", mMatchsGgBean.getMt().substring(5,10));
            }
            object.put("zhichi0", mMatchsGgBean.getZhichi0());
            object.put("zhichi1", mMatchsGgBean.getZhichi1());
            // This overload has no team IDs to send, so htid and atid go out as empty strings.
            object.put("htid", "");
            object.put("atid", "");
            JSONArray array=new JSONArray();
            array.put("胜"+mMatchsGgBean.getBet3());
            // The middle slot stays an empty string so that bets keeps the same three positions as
            // the other overload, with no draw entry.
            array.put("");
            array.put("负"+mMatchsGgBean.getBet0());
            object.put("bets", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
