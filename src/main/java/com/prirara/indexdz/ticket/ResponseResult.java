/*
 * Wraps the raw text of a server reply and answers questions about it as JSON. The is* checks
 * parse the text and store the result in obj, and most getters then read from obj, so a check or
 * getJsonObj must run before getData, getMatch and the like. isResponseSuccess stores the nested
 * Resp object instead of the whole reply, which changes what later getters see.
 */
package com.prirara.indexdz.ticket;

import android.text.TextUtils;

import com.prirara.util.FormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类描述：处理网络请求返回结果的工具类
 */
public class ResponseResult {

    /**
     * The STATUS_ values are compared with the top-level code. STATUS_SUCCESS and
     * STATUS_NO_MORE_DATA are both 1, so a reply with code 1 passes isReqCodeSuccess and
     * isReqCodeNoMoreData alike.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_LOGOUT = 2;

    public static final int STATUS_NO_MORE_DATA = 1;

    public static final String RESP = "Resp";
    public static final String CODE = "code";
    /**
     * CODE_SUCCESS is compared as text with the code inside Resp, not with the top-level code.
     */
    public static final String CODE_SUCCESS = "0000";
    public static final String DESC = "desc";

    // 获取数据
    public static final String DATA = "data";
    // 业务数据对象
    public static final String DATA_ROWS = "rows";
    // 业务数据对象
    public static final String DATA_MATCH = "match";
    // 业务数据对象
    public static final String DATA_ROW = "row";

    // 开奖时间
    public static final String AWEAD_TIME = "awardtime";

    public static final int STATUS_EMPTY = 9000;

    private String response;// 返回结果json

    private JSONObject obj;

    public ResponseResult(String response) {
        this.response = response;
    }

    public void setResponseObj(JSONObject obj){
        this.obj = obj;
    }

    public boolean isResponseNull(){
        return TextUtils.isEmpty(response);
    }

    /**
     * 判断请求是否成功
     */
    public boolean isReqCodeSuccess() {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            obj = new JSONObject(response);
            // getInt accepts a number or numeric text, so code 1 and code "1" both count; a
            // missing or non-numeric code returns false.
            return obj.getInt(CODE) == STATUS_SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isResponseSuccess(){
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try{
            obj = new JSONObject(response);
            // A Resp value that is not an object fails the cast and yields false, and the getInt
            // call only checks that code is numeric. {"Resp":{"code":"0000"}} succeeds, while the
            // number 0 becomes "0" and fails.
            obj = (JSONObject) obj.get(RESP);
            obj.getInt(CODE);
            return CODE_SUCCESS.equals(obj.optString(CODE));
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 判断是否未登录
     */
    public boolean isReqCodeNoLogin() {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            obj = new JSONObject(response);
            return obj.getInt(CODE) == STATUS_LOGOUT;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否没有更多数据
     */
    public boolean isReqCodeNoMoreData() {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            obj = new JSONObject(response);
            return obj.getInt(CODE) == STATUS_NO_MORE_DATA;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True whenever the text parses as a JSON object, whatever its code.
     */
    public boolean isReqSuccess() {
        try {
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            obj = new JSONObject(response);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public JSONObject getJsonObj() {
        if (obj == null) {
            try {
                obj = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Reads from obj without parsing, so a check must run first; a missing data key, or one that
     * is not an object, returns null.
     */
    public JSONObject getData(){
        try {
            return obj.getJSONObject(DATA);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDataStr(){
        try {
            return obj.getString(DATA);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCode() {
        try {
            // A missing code gives 9999, and so does an unset obj, whose NullPointerException is
            // caught.
            return obj.optInt(CODE, 9999);
        } catch (Exception e) {
            return 9999;
        }
    }

    public String getDesc() {
        // obj is still null when nothing has parsed the reply, and then this fixed text is
        // returned; otherwise a missing desc becomes an empty string.
        if (obj == null) {
            return "获取数据失败";
        }
        return FormatUtil.getNotNullStr(obj.optString(DESC), "");
    }

    public Object getMatch() {
        try {
            return obj.get(DATA_MATCH);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getRows() {
        try {
            return obj.get(DATA_ROWS);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getRow() {
        try {
            return obj.get(DATA_ROW);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getAwardTime(){
        try{
            return obj.get(AWEAD_TIME);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject getJsonResult(){
        return  obj;
    }

    public int getErrorCode() {
        if (obj == null) {
            return -1;
        }
        try {
            return obj.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * For codes that isShowError accepts, this reads desc.msg: code 500 with {"desc":{"msg":"x"}}
     * gives "x". The listed 40000-range codes give the fixed unknown-error text, and an unparsed
     * obj gives code -1 and so null.
     */
    public String getErrorData() {
        if (isShowError(getErrorCode())) {
            if (obj == null) return null;
            try {
                return obj.getJSONObject("desc").getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return "未知错误";
        }

        return null;
    }

    @Override
    public String toString() {
        return "Result{" +
                "response='" + response + '\'' +
                ", obj=" + obj +
                '}';
    }


    /**
     * False only for the ten listed codes; any other code, including -1, gives true.
     */
    public boolean isShowError(int errorCode) {
        switch (errorCode) {
            case 40000:
            case 40001:
            case 40002:
            case 40003:
            case 40004:
            case 40005:
            case 40006:
            case 40007:
            case 40101:
            case 40102:
                return false;
            default:
                return true;
        }
    }

}
