/*
 * Wraps one raw response string and answers status questions about it through a JSONObject kept in
 * obj. When the text parses, each is... check other than isResponseNull replaces obj with the
 * parsed object and then narrows it to the inner "Resp" object, except isReqSuccess, which keeps
 * the whole object. The getters read whatever obj holds at that point, including a value set
 * through setResponseObj. getCode, getDesc, getErrorCode, getRow, getAwardTime and getJsonObj cope
 * with an unset obj. getData, getResult, getMatch and getRows need a check or setResponseObj to
 * run first.
 */
package com.prirara.net;

import android.text.TextUtils;

import com.prirara.util.FormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {
  //--------------------------业务接口service-------------------------------
  // 服务接口调用成功
  public static final String CODE_SUCCESS = "0000";


  public static final String ITEM = "item";
  public static final String ITEMS = "items";
  public static final String DATA = "data";
  public static final String RESULT = "result";
  public static final String PERIOD = "period";
  public static final String LIST = "list";
  public static final String MSG = "msg";
  public static final String RULES = "rules";

  public static final String DIRECT_PAY = "direct_pay";
  public static final String PAY_MONEY = "paymoney";
  public static final String MOBILE = "mobile";
  public static final String PAY_URL = "pay_url";
  public static final String PASS = "pass";
  public static final String BUY_HONGBAO = "buyhongbao";
  public static final String AWEAD_TIME = "awardtime";
  public static final String CASH_POSITION = "position";
  public static final String MOBILEBIND = "mobbind";


  //--------------------------网络接口----------------------------------
  // 业务接口
  public static final String RESP = "Resp";
  public static final String RESPONSE = "response";
  public static final String CODE = "code";
  public static final String DESC = "desc";
  public static final String DATA_RESULT = "result";
  public static final String DATA_COUNT = "count";
  public static final String DATA_MY_JOIN = "myjoin";
  public static final String DATA_MY_JOINS = "myjoins";
  public static final String DATA_MATCH = "match";
  public static final String DATA_ROWS = "rows";
  public static final String DATA_ROW = "row";
  public static final String DATA_BODY = "body";
  public static final String DATA_CHASE = "zhuihao";
  public static final String DATA_DATA = "data";
  public static final String DATA_ITEM = "item";
  public static final String DATA_ITEMS = "items";
  /**
   * Passed as dataKey to the Resp-based parsers in NetDataBeanCompatUtil, where a missing key of
   * this name keeps the whole Resp object as data.
   */
  public static final String DATA_RESPONSE = "RESPONSE";
  // 绑定
  public static final String BINDTYPE = "bind_type";

  private JSONObject obj;

  private String response;

  /** 状态码：成功 */
  public static final int STATUS_SUCCESS = 0;
  /** 服务端统一定义的数据为空状态码 */
  public static final int STATUS_EMPTY = 9000;

  public static final int STATUS_LOGINOUT = 6789;

  public ResponseResult(String response) {
    this.response = response;
  }

  public void setResponseObj(JSONObject obj) {
    this.obj = obj;
  }

  public boolean isResponseNull() {
    // True for a null or empty response string; no JSON parsing takes place.
    if (TextUtils.isEmpty(response))
      return true;
    else
      return false;
  }

  // 网络请求成功
  public boolean isReqCodeSuccess() {
    if (TextUtils.isEmpty(response))
      return false;
    try {
      obj = new JSONObject(response);
      // Narrows obj to the inner Resp object. If Resp is missing or is not an object, the
      // JSONException or ClassCastException is caught and the check returns false.
      obj = (JSONObject) obj.get(RESP);
      if (obj.getInt(CODE) == STATUS_SUCCESS)
        return true;
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  //业务成功
  public boolean isResponseSuccess(){
    if (TextUtils.isEmpty(response))
      return false;
    try {
      obj = new JSONObject(response);
      obj=(JSONObject)obj.get(RESP);
      // getInt must succeed even though its value is unused: a non-numeric code throws and the
      // method returns false.
      int code=obj.getInt(CODE);
      String codeStr = obj.optString(CODE);
      return CODE_SUCCESS.equals(codeStr);
    } catch (Exception e) {
      return false;
    }
  }
  // 如果未登录
  public boolean isReqCodeNoLogin() {
    if (TextUtils.isEmpty(response))
      return false;
    try {
      obj = new JSONObject(response);
      obj = (JSONObject) obj.get(RESP);
      if (obj.getInt(CODE) == STATUS_LOGINOUT)
        return true;
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  // 如果数据为空
  public boolean isReqCodeEmpty() {
    if (TextUtils.isEmpty(response))
      return false;
    try {
      obj = new JSONObject(response);
      obj = (JSONObject) obj.get(RESP);
      if (obj.getInt(CODE) == STATUS_EMPTY)
        return true;
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean isReqSuccess() {
    if (TextUtils.isEmpty(response))
      return false;
    try {
      // Only checks that the text is a JSON object, and leaves obj as the whole object rather than
      // Resp.
      obj = new JSONObject(response);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public JSONObject getJsonObj() {
    // Parses the whole response only when no earlier call has set obj; after an is... check it
    // returns the Resp object instead. A parse failure leaves obj null and returns null.
    if (obj == null) {
      try {
        obj = new JSONObject(response);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return obj;
  }

  public JSONObject getData() {
    try {
      // Like getResult, getMatch and getRows, this catches only JSONException, so obj must already
      // be set; a missing key gives null.
      return obj.getJSONObject(DATA);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public JSONObject getResult() {
    try {
      return obj.getJSONObject(RESULT);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public int getCode() {
    try {
      // Gives 9999 when code is missing or not numeric, and the catch also maps a null obj to
      // 9999.
      return obj.optInt(CODE, 9999);
    } catch (Exception e) {
      return 9999;
    }
  }

  public String getDesc() {
    if (obj == null)
      return "获取数据失败";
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

  public Object getAwardTime() {
    try {
      return obj.get(AWEAD_TIME);
    } catch (Exception e) {

      e.printStackTrace();
      return null;
    }
  }

  public JSONObject getJsonResult() {
    return obj;
  }



  public int getErrorCode() {
    if (obj != null)
      try {
        // Gives -1 when obj is unset or code is missing or not an int.
        return obj.getInt(CODE);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    return -1;
  }

  /**
   * 根据错误码获取错误信息
   */
  public String getErrorData() {
    // Codes listed in isShowError give "未知错误". Any other code, including -1 from an unset obj,
    // reads desc as an object and returns its msg. That path gives null when desc is a plain
    // string or obj is null.
    if (isShowError(getErrorCode())) {
      if (obj != null)
        try {
          return obj.getJSONObject(DESC).getString(MSG);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      return null;
    } else {
      return "未知错误";
    }
  }

  @Override
  public String toString() {
    return "ResponseResult{" +
            "response='" + response + '\'' +
            ", obj=" + obj +
            '}';
  }

  /**
   * 是否为需显示的错误信息
   */
  public boolean isShowError(int code) {
    // Returns false only for the ten listed codes, 40000 to 40007, 40101 and 40102, and true for
    // every other value.
    switch (code) {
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
    }
    return true;
  }
}
