/*
 * Turns recent-match JSON into beans and builds the display detail for one of them. getList
 * accepts an array or a single object and parses each element with Gson through getEntity.
 * parseRecentDetailBean uses the bean's match id to look up European odds under "europe" and Asian
 * handicap data under "asia" in calculateData. It then colours the bean's own over/under and
 * handicap-result strings and packs everything into a MatchFunDataRecordBean.Detail. Any odds that
 * cannot be found stay as "--".
 */
package com.prirara.bean.match;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.google.gson.Gson;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 近期数据
 */
public class MatchFunDataRecentBean extends MatchFunDataRecordBean {
    /**
     * Compared with "赢", "走" and "输" in parseRecentDetailBean to choose the colour of the
     * handicap-result span.
     */
    private String asiapl;//比分胜负平

    public String getAsiapl() {
        return asiapl;
    }

    public void setAsiapl(String asiapl) {
        this.asiapl = asiapl;
    }

    private String asiapk;//让球

    public String getAsiapk() {
        return asiapk;
    }

    public void setAsiapk(String asiapk) {
        this.asiapk = asiapk;
    }

    private String daxiaopk;//大小

    public String getDaxiaopk() {
        return daxiaopk;
    }

    public void setDaxiaopk(String daxiaopk) {
        this.daxiaopk = daxiaopk;
    }


    /**
     * Compared with "大" and "小" in parseRecentDetailBean to choose the colour of the over/under
     * span.
     */
    private String daxiaopl;//大小

    public String getDaxiaopl() {
        return daxiaopl;
    }

    public void setDaxiaopl(String daxiaopl) {
        this.daxiaopl = daxiaopl;
    }


    private String lasiapl;//让球胜负平

    public String getLasiapl() {
        return lasiapl;
    }

    public void setLasiapl(String lasiapl) {
        this.lasiapl = lasiapl;
    }


    private String lasiapk;//让球胜负平

    public String getLasiapk() {
        return lasiapk;
    }

    public void setLasiapk(String lasiapk) {
        this.lasiapk = lasiapk;
    }


    public MatchFunDataRecentBean() {
    }

    /**
     * A JSONArray is used as is and a single JSONObject is wrapped in a one-element array, so both
     * shapes go through the same loop. Any other type gives an empty list. Elements that fail to
     * parse are skipped. If an exception escapes the loop, the entries added before it are still
     * returned.
     */
    public static List<MatchFunDataRecentBean> getList(Object obj) {
        List<MatchFunDataRecentBean> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        try {
            JSONArray jsonArray = null;
            if (obj instanceof JSONArray) {
                jsonArray = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(obj);
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getEntity runs twice per element, once for the null check and once for the
                    // add, so each element is parsed twice.
                    if (getEntity(jsonArray.get(i)) != null) {
                        list.add(getEntity(jsonArray.get(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Serialises obj with toString and parses the text with a new Gson instance. Returns null for
     * null input, or when parsing throws (the stack trace is printed).
     */
    public static MatchFunDataRecentBean getEntity(Object obj) {
        if (obj != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(obj.toString(), MatchFunDataRecentBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * @param context       可使用的context
     * @param matchBean     点击对阵对象
     * @param calculateData 欧赔亚盘数据
     */
    public static MatchFunDataRecordBean.Detail parseRecentDetailBean(Context context, MatchFunDataRecentBean matchBean, JSONObject calculateData) {
        // The match id is the key looked up in both the "europe" and "asia" objects of
        // calculateData.
        String mid = matchBean.getMid();
        // These "--" placeholders go into the Detail unchanged when no odds data is found for the
        // match.
        String optionOneEuro = "--";//赢
        String optionTwoEuro = "--";//平
        String optionThreeEuro = "--";//输


        String leftEuro = "--";//盘口值
        String optionTwoHandicap = "--";//盘口
        String rightEuro = "--";//盘口值

        MatchFunDataEuroBean euroBean = null;
        MatchFunDataAsiaBean asia = null;


        //拼装欧赔
        JSONObject europe = calculateData.optJSONObject("europe");
        // The entry under the match id can be an array, in which case its first element is used.
        // It can also be an object keyed by company ids, in which case getCompanyDataObj picks the
        // first company present. An empty array or an unmatched object leaves euroBean null.
        if (europe != null) {
            Object tempEu = europe.opt(mid);
            if (tempEu != null) {
                if (tempEu instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) tempEu;
                    if (jsonArray.length() > 0)
                        euroBean = MatchFunDataEuroBean.getEntity(jsonArray.opt(0));
                } else if (tempEu instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) tempEu;
                    if (getCompanyDataObj(jsonObject) != null) {
                        euroBean = MatchFunDataEuroBean.getEntity(getCompanyDataObj(jsonObject));
                    }
                }
            }
        }

        // "--" is passed as the fallback value for each of the three odds fields.
        if (euroBean != null) {
            optionOneEuro = FormatUtil.getNotNullStr(euroBean.getOh(), "--");
            optionTwoEuro = FormatUtil.getNotNullStr(euroBean.getOd(), "--");
            optionThreeEuro = FormatUtil.getNotNullStr(euroBean.getOa(), "--");
        }

        //拼装亚盘
        JSONObject asiaJson = calculateData.optJSONObject("asia");
        // Asian data is resolved the same way as the European data above: first array element, or
        // the first company found by getCompanyDataObj.
        if (asiaJson != null) {
            if (asiaJson.opt(mid) != null) {
                Object tempAs = asiaJson.opt(mid);
                if (tempAs instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) tempAs;
                    if (jsonArray.length() > 0)
                        asia = MatchFunDataAsiaBean.getEntity(jsonArray.opt(0));

                } else if (tempAs instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) tempAs;
                    if (getCompanyDataObj(jsonObject) != null) {
                        asia = MatchFunDataAsiaBean.getEntity(getCompanyDataObj(jsonObject));
                    }
                }

            }
        }
        if (asia != null) {
            leftEuro = FormatUtil.getNotNullStr(asia.getAb(), "--");
            // The parsed bets value indexes YL_FOOTBALL_ASIA_ARRAY, and any value above 81 is
            // replaced by 0. When tp is not "H", "受让" is put in front of the label. Example: tp
            // "A" and bets "2" give "受让" followed by the label at index 2.
            int index = FormatUtil.str2int(asia.getBets());
            optionTwoHandicap = ("H".equals(asia.getTp()) ? "" : "受让") + Constants.YL_FOOTBALL_ASIA_ARRAY[index > 81 ? 0 : index];
            rightEuro = FormatUtil.getNotNullStr(asia.getBe(), "--");
        }

        // Only "大" (red) and "小" (blue) add text, so any other value leaves this span empty.
        Spanny spanny = new Spanny();//大小球
        if ("大".equals(matchBean.getDaxiaopl())) {
            spanny.append(matchBean.getDaxiaopl(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_red)));
        } else if ("小".equals(matchBean.getDaxiaopl())) {
            spanny.append(matchBean.getDaxiaopl(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_blue)));
        }


        // "赢" is red, "走" green and "输" blue; any other value leaves this span empty.
        Spanny span = new Spanny();
        if ("赢".equals(matchBean.getAsiapl())) {
            span.append(matchBean.getAsiapl(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_red)));
        } else if ("走".equals(matchBean.getAsiapl())) {
            span.append(matchBean.getAsiapl(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_green)));
        } else if ("输".equals(matchBean.getAsiapl())) {
            span.append(matchBean.getAsiapl(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.match_blue)));
        }

        // By the Detail constructor's order, span goes in as handicap and spanny as size.
        return new MatchFunDataRecordBean.Detail(optionOneEuro, optionTwoEuro, optionThreeEuro, leftEuro, optionTwoHandicap,
                rightEuro, span, spanny);

    }


    /**
     * Tries the keys "30", "442", "454" and "448" in that order and returns the first non-null
     * value, or null if none of them is present.
     */
    private static Object getCompanyDataObj(JSONObject companyJson) {
        return companyJson.opt("30") != null ? companyJson.opt("30") : (companyJson.opt("442") != null ? companyJson.opt("442") : (companyJson.opt("454") != null ? companyJson.opt("454") :
                (companyJson.opt("448") != null ? companyJson.opt("448") : null)));
    }
}
