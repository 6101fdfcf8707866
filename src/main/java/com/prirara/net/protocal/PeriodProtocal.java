/*
 * Loads lottery period data over HTTP GET and turns it into NetDataBean results: draw details, the
 * recent draw history, the list of periods on sale and the list from the ZhuiHao path. Each method
 * builds a URL from ProtocolConfig keyed by the game code and checks that the response succeeded
 * and has a non-empty body. It then parses JSON or XML, with GameConfig game-type checks deciding
 * which fields are read. Every method wraps its work in a try block, so failures come back as code
 * -1 instead of exceptions. The two period-list methods return the server's HTTP Date header
 * string alongside a sorted Period list.
 */
package com.prirara.net.protocal;

import android.util.Log;

import com.prirara.bean.HistoryCode;
import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.date.DateUtil;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.httputils.OkGoUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 此类已经作废
 */
@Deprecated
public class PeriodProtocal {
    private static PeriodProtocal instance;

    /**
     * Lazily creates the single instance; synchronized keeps concurrent first calls from building
     * two objects.
     */
    public synchronized static PeriodProtocal getInstance() {
        if (instance == null) {
            instance = new PeriodProtocal();
        }
        return instance;
    }

    /**
     * 获取开奖详情
     *
     */
    public NetDataBean getOpenCodeDetail(String gameCode, String pid) {
        NetDataBean netDataBean = new NetDataBean();

        try {

            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.getOpenCodeDetailPath(gameCode, pid));
            // The path is built a second time only for this log line; both calls get the same
            // arguments.
            Log.d("kikikaijiang", "getOpenCodeDetail: " + ProtocolConfig.getOpenCodeDetailPath(gameCode, pid));
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            // An unsuccessful response and an empty body both give code -1 with the same no-data
            // message, so callers cannot tell them apart by message.
            if (response.isSuccessful()) {
                String buffer = response.body();
                if (StringUtil.isNotEmpty(buffer)) {
                    JSONObject jb = new JSONObject(buffer);
                    // BD games carry the detail under the match key and other games under rows. If
                    // the key is missing or not an object, getJSONObject throws JSONException,
                    // which the catch turns into -1.
                    if (GameConfig.isBD(gameCode)) {
                        netDataBean.setInfo(0, "", jb.getJSONObject("match"));
                    } else {
                        netDataBean.setInfo(0, "", jb.getJSONObject("rows"));
                    }
                } else {
                    netDataBean.setInfo(-1, "响应无数据");
                }
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }

        } catch (Exception e) {

            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;
    }

    /**
     * 获取历史开奖号码
     *
     */
    public NetDataBean getTenPeriodHistoryCode(String gameCode) {
        NetDataBean netDataBean = new NetDataBean();
        List<HistoryCode> listHistoryCode = new ArrayList<>();
        try {

            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.getTenHistoryPeriodInfo(gameCode));
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            if (response.isSuccessful()) {
                String result = response.body();
                if (StringUtil.isNotEmpty(result)) {
                    Xml xmlDocReport = Xml.parse(result);
                    // If parsing yields null, the loop is skipped and the call still reports code
                    // 0 with an empty list.
                    if (xmlDocReport != null) {
                        int lengthRow = xmlDocReport.getLength("//row");
                        HistoryCode historyCode = null;
                        // XPath positions are 1-based. Rows are read from position lengthRow
                        // down to 1, so the list runs in reverse document order.
                        for (int i = lengthRow; i > 0; i--) {
                            String cp = xmlDocReport.getStringValue("//row["
                                    + i + "]//@cp");
                            String tm = xmlDocReport.getStringValue("//row["
                                    + i + "]//@tm");
                            String cc = xmlDocReport.getStringValue("//row["
                                    + i + "]//@cc");
                            String cs = xmlDocReport.getStringValue("//row["
                                    + i + "]//@cs");
                            String cm = xmlDocReport.getStringValue("//row["
                                    + i + "]//@cm");
                            // Arguments go in as cp, cc, tm, cs, cm, which is not the order the
                            // attributes are read; keep that order when changing either side.
                            historyCode = new HistoryCode(cp, cc, tm, cs, cm);
                            listHistoryCode.add(historyCode);
                        }
                    }
                    netDataBean.setInfo(0, "", listHistoryCode);
                } else {
                    netDataBean.setInfo(-1, "响应无数据");
                }
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }

        } catch (Exception e) {
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;
    }

    /**
     * 获取销售期列表
     */
    public NetDataBean getSalePeriodData(String gameCode) {
        NetDataBean netDataBean = new NetDataBean();
        List<Period> listPeriod = new ArrayList<>();
        try {

            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.getSalePeriodData(gameCode));
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            if (response.isSuccessful()) {
                String json = response.body();
                if (StringUtil.isNotEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    // For JCZQ and JCLQ games only the did field is read, and each Period is built
                    // from that id alone, with no end time or other fields.
                    if (GameConfig.isJCZQ(gameCode) || GameConfig.isJCLQ(gameCode)) {

                        // row 可能是单个对象或数组
                        Object rowObj = jsonObject.getJSONObject("rows").get("row");
                        // Wrapping a lone object lets one loop serve both shapes. A row of any
                        // other type fails the cast and the call returns -1.
                        JSONArray jsonArray = rowObj instanceof JSONObject ? new JSONArray().put(rowObj) : (JSONArray) rowObj;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String pid = jsonObject1.getString("did");
                            Period info = new Period(pid);
                            listPeriod.add(info);
                        }
                    } else {
                        JSONObject jsonObjectPeriod = jsonObject.getJSONObject("period");

                        // row 可能是单个对象或数组
                        Object obj = jsonObjectPeriod.get("row");
                        JSONArray jsonArray = new JSONArray();
                        // Unlike the JCZQ/JCLQ branch, a row that is neither an object nor an
                        // array leaves the array empty, so the call succeeds with an empty list.
                        if (obj instanceof JSONObject) {
                            jsonArray.put(obj);
                        } else if (obj instanceof JSONArray) {
                            jsonArray = (JSONArray) obj;
                        }


                        //服务器时间
                        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                        // The pattern matches the RFC 1123 form of HTTP Date headers, and
                        // Locale.US lets English day and month names parse on any device locale.
                        // If the header cannot be parsed, ParseException ends in the catch and the
                        // call returns -1.
                        format.parse(HttpUtil.getDate(response.headers()));

                        Calendar calendar = Calendar.getInstance();
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String pid = jsonObject1.getString("pid");
                            String et = jsonObject1.getString("et");
                            calendar.setTime(DateUtil.getDate(et, "yyyy-MM-dd HH:mm:ss"));

                            Period info;
                            // BD periods need an integer flag field and other games need an at
                            // string. A missing field throws JSONException and discards the whole
                            // list, not just that row.
                            if (GameConfig.isBD(gameCode)) {
                                int isPull = jsonObject1.getInt("flag");
                                info = new Period(pid, et, isPull);
                            } else {
                                String at = jsonObject1.getString("at");
                                info = new Period(pid, et, at);
                            }

                            listPeriod.add(info);
                        }
                    }
                    // Sorting uses Period's own compareTo, so the order of rows in the response is
                    // not kept.
                    Collections.sort(listPeriod);
                    // The Date header string is returned beside the list; it is read again here
                    // rather than reused from the parse above.
                    netDataBean.setInfo(0, "", HttpUtil.getDate(response.headers()), listPeriod);
                } else {
                    netDataBean.setInfo(-1, "响应无数据");
                }
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }

        } catch (Exception e) {
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;

    }

    /**
     * 获取追号销售期列表
     */
    public NetDataBean getZhuiHaoPeriodData(String gameCode) {
        NetDataBean netDataBean = new NetDataBean();
        List<Period> listPeriod = new ArrayList<>();
        try {

            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.getZhuihaoListPath(gameCode));
            Response<String> response = OkGoUtil.getInstance().getRequest(hd);
            if (response.isSuccessful()) {
                String json = response.body();
                if (StringUtil.isNotEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);

                    JSONObject jsonObjectPeriod = jsonObject.getJSONObject("period");

                    // row 可能是单个对象或数组
                    Object obj = jsonObjectPeriod.get("row");
                    JSONArray jsonArray = new JSONArray();
                    if (obj instanceof JSONObject) {
                        jsonArray.put(obj);
                    } else if (obj instanceof JSONArray) {
                        jsonArray = (JSONArray) obj;
                    }


                    //服务器时间
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                    // Unlike in getSalePeriodData, the parsed server time is kept and used as the
                    // cutoff in the loop.
                    Date originDate = format.parse(HttpUtil.getDate(response.headers()));

                    Calendar calendar = Calendar.getInstance();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String pid = jsonObject1.getString("pid");
                        String et = jsonObject1.getString("et");
                        calendar.setTime(DateUtil.getDate(et, "yyyy-MM-dd HH:mm:ss"));

                        Period info = null;
                        // 跳过截止时间早于服务器时间的期次
                        if (originDate.after(calendar.getTime())) {
                            continue;
                        }
                        // at is read only for kept periods, so a closed period without an at field
                        // does not fail the call.
                        String at = jsonObject1.getString("at");
                        // No game-type check is made here; every kept row becomes a Period with
                        // pid, et and at.
                        info = new Period(pid, et, at);


                        listPeriod.add(info);
                    }
                    Collections.sort(listPeriod);
                    netDataBean.setInfo(0, "", HttpUtil.getDate(response.headers()), listPeriod);
                } else {
                    netDataBean.setInfo(-1, "响应无数据");
                }
            } else {
                netDataBean.setInfo(-1, "响应无数据");
            }

        } catch (Exception e) {

            // An exception is printed and the bean is returned with -1.
            e.printStackTrace();
            netDataBean.setInfo(-1, "加载数据失败");
        }

        return netDataBean;

    }
}
