/*
 * Converts raw HTTP responses, either strings or OkGo Response<String>, into NetDataBean results
 * holding a code, a description, an optional payload and, in two variants, a date taken from the
 * headers. The JSON variants named getJSON and getTJSON expect a top-level "Resp" object with an
 * int code and a string desc and choose the payload by dataKey. The XML variants parse with Xml or
 * pass the body through, and the register and Z variants read other JSON shapes. Failure paths set
 * code -1 with a Chinese user message rather than throwing, so callers test the bean's code.
 */
package com.prirara.net;

import com.prirara.bean.NetDataBean;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetDataBeanCompatUtil {
    /**
     * String-body variant: an empty body becomes code -1 without parsing. The body must be an
     * object whose "Resp" member holds an int code and a string desc; if either is missing,
     * getJSONObject, getInt or getString throws and the result is the parse-error message.
     */
    public static NetDataBean getJSONNetDataBean(String responseStr, String dataKey){
        NetDataBean mNetDataBean = new NetDataBean();
        if(StringUtil.isEmpty(responseStr)){
            mNetDataBean.setInfo(-1,"访问发生错误,请稍后再试!");
        }else{
            try {
                JSONObject jresponse = new JSONObject(responseStr);
                JSONObject obj = jresponse.getJSONObject("Resp");
                Object data = obj;
                int code = obj.getInt("code");
                String desc = obj.getString("desc");
                // Payload choice: a non-null value under dataKey wins. Otherwise the whole Resp
                // object is kept only when dataKey equals DATA_RESPONSE ("RESPONSE"), and data is
                // null in every other case, including a null dataKey. For
                // {"Resp":{"code":0,"desc":"ok","rows":[1]}}, dataKey "rows" gives [1], "RESPONSE"
                // gives the whole Resp object, and "list" or null gives null.
                if(dataKey!=null && !obj.isNull(dataKey)){
                    data = obj.get(dataKey);
                }
                else if(!ResponseResult.DATA_RESPONSE.equals(dataKey)){
                    data = null;
                }
                mNetDataBean.setInfo(code, desc, data);
            } catch (JSONException e) {
                mNetDataBean.setInfo(-1,"响应数据解析错误,请稍后再试!");
            }
        }
        return mNetDataBean;
    }
    public static NetDataBean getJSONNetDataBean(Response<String> response, String dataKey){
        NetDataBean mNetDataBean = new NetDataBean();
        // Same parsing as the string variant, but a null response, an unsuccessful response or an
        // empty body all fall to the access-error branch.
        if(response!=null && response.isSuccessful() && StringUtil.isNotEmpty(response.body())){
            try {
                JSONObject jresponse = new JSONObject(response.body());
                JSONObject obj = jresponse.getJSONObject("Resp");
                Object data = obj;
                int code = obj.getInt("code");
                String desc = obj.getString("desc");
                if(dataKey!=null && !obj.isNull(dataKey)){
                    data = obj.get(dataKey);
                }
                else if(!ResponseResult.DATA_RESPONSE.equals(dataKey)){
                    data = null;
                }
                mNetDataBean.setInfo(code, desc, data);
            } catch (JSONException e) {
                mNetDataBean.setInfo(-1, "响应数据解析错误,请稍后再试!");
            }
        }else {
            mNetDataBean.setInfo(-1, "访问发生错误,请稍后再试!");
        }
        return mNetDataBean;
    }
    public static NetDataBean getTJSONNetDataBean(Response<String> response, String dataKey){
        NetDataBean mNetDataBean = new NetDataBean();
        if (response != null && response.isSuccessful() && StringUtil.isNotEmpty(response.body())) {
            try {
                JSONObject jresponse = new JSONObject(response.body());
                JSONObject obj = jresponse.getJSONObject("Resp");
                Object data = obj;
                int code = obj.getInt("code");
                String desc = obj.getString("desc");
                if (dataKey != null && !obj.isNull(dataKey)) {
                    data = obj.get(dataKey);
                } else if (!ResponseResult.DATA_RESPONSE.equals(dataKey)) {
                    data = null;
                }
                // Unlike getJSONNetDataBean, this passes HttpUtil.getDate of the response headers
                // to the four-argument setInfo along with the payload.
                mNetDataBean.setInfo(code, desc, HttpUtil.getDate(response.headers()),data);
            } catch (JSONException e) {
                mNetDataBean.setInfo(-1,"响应数据解析错误,请稍后再试!");
            }
        }else {
            mNetDataBean.setInfo(-1,"访问发生错误,请稍后再试!");
        }
        return mNetDataBean;

    }

    public static NetDataBean getXMLStringNetDataBean(Response<String> response){
        NetDataBean mNetDataBean = new NetDataBean();
        if(response==null){
            mNetDataBean.setInfo(-1,"访问发生错误,请稍后再试!");
        }else {
            if (response.isSuccessful()) {
                String responseStr = response.body();
                if (StringUtil.isEmpty(responseStr)) {
                    mNetDataBean.setInfo(-1,"响应数据错误,请稍后再试!");
                } else {
                    // Success returns the raw body string as data with code 0 and an empty desc;
                    // nothing is parsed here.
                    mNetDataBean.setInfo(0, "", responseStr);
                }
            }  else {
                mNetDataBean.setInfo(-1,"响应数据错误,请稍后再试!");
            }
        }
        return mNetDataBean;
    }
    /**
     * Parses an XML body into an Xml document; any parse failure is reported as a parse error,
     * code -1.
     */
    public static NetDataBean getXMLNetDataBean(Response<String> response){
        NetDataBean mNetDataBean = new NetDataBean();
        if(response==null){
            mNetDataBean.setInfo(-1,"访问发生错误,请稍后再试!");
        }else {
            if (response.isSuccessful()) {
                String responseStr = response.body();
                if (StringUtil.isEmpty(responseStr)) {
                    mNetDataBean.setInfo(-1,"响应数据错误,请稍后再试!");
                } else {
                    try {
                        Xml object = Xml.parse(responseStr);
                        mNetDataBean.setInfo(0, "", object);
                    } catch (Exception e) {
                        mNetDataBean.setInfo(-1,"响应数据解析错误,请稍后再试!");
                        e.printStackTrace();
                    }
                }
            }  else {
                mNetDataBean.setInfo(-1,"响应数据错误,请稍后再试!");
            }
        }
        return mNetDataBean;
    }
    public static NetDataBean getKpMissNetDataBean(Response<String> response){
        NetDataBean mNetDataBean = new NetDataBean();
        // A null response makes isSuccessful throw. The catch below turns that, and any Xml.parse
        // failure, into code -1 with the same load-failed text used for an unsuccessful response.
        try {
            if(response.isSuccessful() ) {
                String responseStr = response.body();
                if(StringUtil.isNotEmpty(responseStr)){
                    Xml object = Xml.parse(responseStr);
                    mNetDataBean.setInfo(0,"", object);
                }else {
                    mNetDataBean.setInfo(-1,"响应无数据");
                }

            }  else {
                mNetDataBean.setInfo(-1, "加载数据失败");
            }

        } catch (Exception e) {
            mNetDataBean.setInfo( -1, "加载数据失败");
        }
        return mNetDataBean;
    }
    public static NetDataBean getRegisterNetBean(Response<String> response){
        NetDataBean mNetDataBean = new NetDataBean();
        if(response!=null && response.isSuccessful()){
            String responseStr =response.body();
            if (StringUtil.isEmpty(responseStr)) {
                mNetDataBean.setInfo(-1, "响应数据错误,请稍后再试!");
            } else {
                try{
                    JSONObject obj = new JSONObject(responseStr);
                    // This shape has no Resp wrapper: the code is the top-level int "c", the
                    // message is the string "e", and no payload is stored. {"c":0,"e":"ok"} gives
                    // code 0 and desc "ok".
                    mNetDataBean.setInfo(obj.getInt("c"),obj.getString("e"));

                }catch (JSONException e) {
                    mNetDataBean.setInfo(-1, "响应数据解析错误,请稍后再试!");
                }
            }
        }else {
            mNetDataBean.setInfo(-1, "访问发生错误,请稍后再试!");
        }
        return mNetDataBean;
    }

    public static NetDataBean getZJSONNetDataBean(Response<String> response, String dataKey){
        NetDataBean mNetDataBean = new NetDataBean();
        if(response!=null && response.isSuccessful()){
            String responseStr =response.body();
            if (StringUtil.isEmpty(responseStr)) {
                mNetDataBean.setInfo(-1, "响应数据错误,请稍后再试!");
            } else {
                try{
                    // Parses the body as a top-level object with no Resp wrapper and reports code
                    // 0 with an empty desc whenever parsing succeeds. The payload is obj[dataKey]
                    // when that value is present and non-null, otherwise the whole object. There
                    // is no DATA_RESPONSE case, so on {"rows":[1]} both a null dataKey and "list"
                    // keep {"rows":[1]}.
                    JSONObject obj = new JSONObject(responseStr);
                    Object data = obj;
                    if(dataKey!=null && !obj.isNull(dataKey)){
                        data = obj.get(dataKey);
                    }
                    // The header date is passed the same way as in getTJSONNetDataBean.
                    mNetDataBean.setInfo(0,"",HttpUtil.getDate(response.headers()),data);
                }catch (JSONException e) {
                    mNetDataBean.setInfo(-1, "响应数据解析错误,请稍后再试!");
                }
            }
        }else {
            mNetDataBean.setInfo(-1, "访问发生错误,请稍后再试!");
        }
        return mNetDataBean;
    }
}
