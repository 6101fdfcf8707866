/*
 * Parses match history records from JSON into MatchFunDataHisBean objects with Gson and derives
 * display details for each record. getList accepts an array or a single object and passes each
 * element to getEntity. parseRecentDetailBean looks up the record's euro and asia odds by its mid
 * in a second JSON object, using getCompanyDataObj when the odds are keyed by company. It turns
 * the asia line into a signed handicap, and plate1 or plate2 scores that handicap against the
 * final score. The result and a goal-total marker are returned as colored Spanny text inside a
 * MatchFunDataRecordBean.Detail.
 */
package com.prirara.bean.match;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.google.gson.Gson;
import com.prirara.constant.Constants;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares only static helpers; the getters it calls on records, such as getMid, getHscore and
 * getAscore, are inherited from MatchFunDataRecordBean.
 */
public class MatchFunDataHisBean extends MatchFunDataRecordBean {

    /**
     * Always returns a new, non-null list. A JSONArray is used as it is, a single JSONObject is
     * wrapped into a one-element array, and null or any other type gives an empty list.
     */
    public static List<MatchFunDataHisBean> getList(Object obj) {
        List<MatchFunDataHisBean> mLeagueList = new ArrayList<>();
        try {
            if (null != obj) {
                JSONArray mArray = null;
                if (obj instanceof JSONArray) {
                    mArray = (JSONArray) obj;
                } else if (obj instanceof JSONObject) {
                    mArray = new JSONArray();
                    mArray.put(obj);
                }
                if (null != mArray && mArray.length() > 0) {
                    for (int i = 0; i < mArray.length(); i++) {
                        // Elements that getEntity cannot parse return null and are skipped, so the
                        // list may be shorter than the array.
                        if (null != getEntity(mArray.get(i)))
                            mLeagueList.add(getEntity(mArray.get(i)));
                    }
                }
            }
        } catch (Exception e) {
            // An exception thrown while reading the array stops the loop, and the records
            // collected before it are still returned.
            e.printStackTrace();
        }

        return mLeagueList;
    }

    /**
     * Converts one JSON value from its toString form using a fresh Gson. Returns null for null
     * input or when Gson throws, so callers must check the result.
     */
    public static MatchFunDataHisBean getEntity(Object obj) {
        try {
            if (null != obj)
                return new Gson().fromJson(obj.toString(), MatchFunDataHisBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Builds the odds and result columns for one record. obj must be non-null and may hold
     * "europe" and "asia" objects keyed by the record's mid. Each entry is either an array, whose
     * first element is used, or an object keyed by company id. isHome chooses whether the result
     * is scored for the home side or the away side.
     */
    public static MatchFunDataRecordBean.Detail parseRecentDetailBean(Context mContext, boolean isHome,
                                                                      MatchFunDataHisBean bean, JSONObject obj) {
        String mid = bean.getMid();
        int mHscore = FormatUtil.str2int(bean.getHscore());
        int mAscore = FormatUtil.str2int(bean.getAscore());

        // Every odds text falls back to "--" when its data is missing.
        String mOH = "--";
        String mOD = "--";
        String mOA = "--";
        String mAB = "--";
        String mBE = "--";
        String mB = "--";
        // mNS receives the colored win, push or lose mark, and mA23 the over/under mark for the
        // goal total. mState stays empty unless an asia line is found and scored.
        Spanny mNS = new Spanny();
        Spanny mA23 = new Spanny();
        // 赢走输
        String mState = "";

        MatchFunDataEuroBean mEuroBean = null;
        JSONObject mEuroObj = obj.optJSONObject("europe");
        if (null != mEuroObj) {
            Object mEuroObjChild = mEuroObj.opt(mid);
            if (null != mEuroObjChild) {
                if (mEuroObjChild instanceof JSONArray) {
                    JSONArray mArr = (JSONArray) mEuroObjChild;
                    if (mArr.length() > 0)
                        mEuroBean = MatchFunDataEuroBean.getEntity(mArr.opt(0));
                } else if (mEuroObjChild instanceof JSONObject) {
                    // Object form: one company's entry is picked by a fixed key priority.
                    Object mTmpObj = getCompanyDataObj((JSONObject) mEuroObjChild);
                    if (null != mTmpObj) {
                        mEuroBean = MatchFunDataEuroBean.getEntity(mTmpObj);
                    }
                }
            }
        }
        // Only the three euro fields are read, each with "--" as its fallback.
        if (null != mEuroBean) {
            mOH = FormatUtil.getNotNullStr(mEuroBean.getOh(), "--");
            mOD = FormatUtil.getNotNullStr(mEuroBean.getOd(), "--");
            mOA = FormatUtil.getNotNullStr(mEuroBean.getOa(), "--");
        }

        MatchFunDataAsiaBean mAsiaBean = null;
        JSONObject mAsiaObj = obj.optJSONObject("asia");
        if (null != mAsiaObj) {
            Object mAsiaObjChild = mAsiaObj.opt(mid);
            if (null != mAsiaObjChild) {
                if (mAsiaObjChild instanceof JSONArray) {
                    JSONArray mArr = (JSONArray) mAsiaObjChild;
                    if (mArr.length() > 0)
                        mAsiaBean = MatchFunDataAsiaBean.getEntity(mArr.opt(0));
                } else if (mAsiaObjChild instanceof JSONObject) {
                    Object mTmpObj = getCompanyDataObj((JSONObject) mAsiaObjChild);
                    if (null != mTmpObj) {
                        mAsiaBean = MatchFunDataAsiaBean.getEntity(mTmpObj);
                    }
                }
            }
        }
        if (null != mAsiaBean) {
            mAB = FormatUtil.getNotNullStr(mAsiaBean.getAb(), "--");
            mBE = FormatUtil.getNotNullStr(mAsiaBean.getBe(), "--");

            // bets is an index into two constant arrays. Values above 42 fall back to index 0 for
            // the handicap text, and values above 81 fall back to index 0 for the label text.
            int mBets = FormatUtil.str2int(mAsiaBean.getBets());
            String mTp = mAsiaBean.getTp();

            float mB23 = 0f;
            // The handicap text is either one number or two numbers joined by "/". The two are
            // averaged, so a split entry such as "0.5/1" gives 0.75.
            String mTmpB23 = Constants.YL_FOOTBALL_HANDICAP_ARRAY[mBets > 42 ? 0 : mBets];
            if (StringUtil.isNotEmpty(mTmpB23)) {
                // A tp of "H" makes the line negative (0.75 becomes -0.75) and uses the bare
                // label. Any other tp keeps the line positive and puts "受让" before the label.
                if ("H".equals(mTp)) {
                    if (mTmpB23.contains("/")) {
                        String[] mA23Str = mTmpB23.split("/");
                        // The average gets a leading "-" in string form and is parsed back, which
                        // negates it.
                        mB23 = FormatUtil.str2Float("-" + (FormatUtil.str2Float(mA23Str[0]) + FormatUtil.str2Float(mA23Str[1])) / 2);
                    } else {
                        mB23 = FormatUtil.str2Float("-" + mTmpB23);
                    }
                    mB = Constants.YL_FOOTBALL_ASIA_ARRAY[mBets > 81 ? 0 : mBets];
                } else {
                    if (mTmpB23.contains("/")) {
                        String[] mA23Str = mTmpB23.split("/");
                        mB23 = (FormatUtil.str2Float(mA23Str[0]) + FormatUtil.str2Float(mA23Str[1])) / 2;
                    } else {
                        mB23 = FormatUtil.str2Float(mTmpB23);
                    }
                    mB = "受让" + Constants.YL_FOOTBALL_ASIA_ARRAY[mBets > 81 ? 0 : mBets];
                }
            }

            // Both plate methods take the signed line as a float string; plate1 scores it for the
            // home side and plate2 for the away side.
            if (StringUtil.isNotEmpty(mTmpB23)) {
                if (isHome) {
                    mState = plate1(bean.getHscore(), bean.getAscore(), mB23 + "");
                } else {
                    mState = plate2(bean.getHscore(), bean.getAscore(), mB23 + "");
                }
            }
        }

        // Win is red, push is green and lose is blue. Any other state, including empty, leaves mNS
        // empty.
        if ("赢".equals(mState)) {
            mNS.append("赢", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if ("走".equals(mState)) {
            mNS.append("走", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else if ("输".equals(mState)) {
            mNS.append("输", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
        }

        // A goal total above 2 gives 大 in red, otherwise 小 in blue. For example, 2-1 totals 3 and
        // gives 大, while 1-1 totals 2 and gives 小. This mark is set even when no odds exist.
        if (mHscore + mAscore > 2) {
            mA23.append("大", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else {
            mA23.append("小", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
        }

        // In the constructor's argument order, the asia label mB sits between mAB and mBE.
        return new MatchFunDataRecordBean.Detail(mOH, mOD, mOA, mAB, mB, mBE, mNS, mA23);
    }

    /**
     * Returns the entry for the first of four fixed company keys that is present, checked in this
     * order, or null if none is present.
     */
    private static Object getCompanyDataObj(JSONObject obj) {
        Object mObj = null;
        if (null != obj.opt("30")) {
            mObj = obj.opt("30");
        } else if (null != obj.opt("442")) {
            mObj = obj.opt("442");
        } else if (null != obj.opt("454")) {
            mObj = obj.opt("454");
        } else if (null != obj.opt("448")) {
            mObj = obj.opt("448");
        }

        return mObj;
    }

    /**
     * 输赢走 盘口（主队视角）
     */
    private static String plate1(String aX, String bX, String ox) {
        // temp is home goals minus away goals and ox1 is the signed line. With a draw, a zero line
        // pushes, a negative line loses and a positive line wins. Example with temp 1: ox1 -1 has
        // abs in [0.75, 1] and pushes, -0.5 lies in [0.25, 0.5] and wins, -1.5 is at least 1.25
        // and loses, and any ox1 >= 0 wins.
        float temp = FormatUtil.str2Float(aX) - FormatUtil.str2Float(bX);
        float ox1 = FormatUtil.str2Float(ox);
        String cqpState = "";
        if (temp == 0) {
            cqpState = ox1 == 0 ? "走" : (ox1 < 0 ? "输" : (ox1 > 0 ? "赢" : "--"));
        } else if (temp > 0) {
            if (ox1 >= 0) {
                cqpState = "赢";
            } else if (ox1 < 0) {
                // Values that fall between the bands, such as -0.6 with temp 1, match no branch
                // and leave the state empty, so no mark is drawn.
                if (Math.abs(ox1) >= temp - 0.25 && Math.abs(ox1) <= temp) {
                    cqpState = "走";
                } else if (Math.abs(ox1) >= 0.25 && Math.abs(ox1) <= temp - 0.5) {
                    cqpState = "赢";
                } else if (Math.abs(ox1) >= temp + 0.25) {
                    cqpState = "输";
                }
            } else {
                // Reached only when ox1 is NaN, because the two tests above cover every other
                // float.
                cqpState = "--";
            }
        } else if (temp < 0) {
            // Home side behind: a line of zero or below loses. A positive line is compared with
            // abs(temp) using the same bands, with win and lose swapped. For example, temp -1 with
            // ox1 1.5 wins.
            if (ox1 <= 0) {
                cqpState = "输";
            } else if (ox1 > 0) {
                if (ox1 >= Math.abs(temp) - 0.25 && ox1 <= Math.abs(temp)) {
                    cqpState = "走";
                } else if (ox1 >= 0.25 && ox1 <= Math.abs(temp) - 0.5) {
                    cqpState = "输";
                } else if (ox1 >= Math.abs(temp) + 0.25) {
                    cqpState = "赢";
                }
            } else {
                cqpState = "--";
            }
        } else {
            cqpState = "--";
        }
        return cqpState;
    }

    /**
     * 输赢走 盘口（客队视角）
     */
    private static String plate2(String aX, String bX, String ox) {
        // Uses the same score difference and bands as plate1, but every win becomes lose and every
        // lose becomes win, while push stays the same. For example, temp 1 with ox1 -0.5 gives
        // lose here, and a draw with a positive line also loses.
        float temp = FormatUtil.str2Float(aX) - FormatUtil.str2Float(bX);
        float ox1 = FormatUtil.str2Float(ox);
        String cqpState = "";
        if (temp == 0) {
            cqpState = ox1 == 0 ? "走" : (ox1 > 0 ? "输" : (ox1 < 0 ? "赢" : "--"));
        } else if (temp > 0) {
            if (ox1 >= 0) {
                cqpState = "输";
            } else if (ox1 < 0) {
                if (Math.abs(ox1) >= temp - 0.25 && Math.abs(ox1) <= temp) {
                    cqpState = "走";
                } else if (Math.abs(ox1) >= 0.25 && Math.abs(ox1) <= temp - 0.5) {
                    cqpState = "输";
                } else if (Math.abs(ox1) >= temp + 0.25) {
                    cqpState = "赢";
                }
            } else {
                cqpState = "--";
            }
        } else if (temp < 0) {
            if (ox1 <= 0) {
                cqpState = "赢";
            } else if (ox1 > 0) {
                if (ox1 >= Math.abs(temp) - 0.25 && ox1 <= Math.abs(temp)) {
                    cqpState = "走";
                } else if (ox1 >= 0.25 && ox1 <= Math.abs(temp) - 0.5) {
                    cqpState = "赢";
                } else if (ox1 >= Math.abs(temp) + 0.25) {
                    cqpState = "输";
                }
            } else {
                cqpState = "--";
            }
        } else {
            cqpState = "--";
        }
        return cqpState;
    }
}
