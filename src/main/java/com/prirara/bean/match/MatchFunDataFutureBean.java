/*
 * Builds upcoming-game entries with Gson. getList turns its input into a JSONArray and calls
 * getEntity on each element, keeping only the elements that parse.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未来赛事
 */
public class MatchFunDataFutureBean {

    private String ln;//联赛名称
    private String cl;//联赛颜色
    /**
     * Stored as a long, so a missing mtime reads as 0 rather than null.
     */
    private long mtime;//比赛时间（秒）
    private String home;//主队
    private String away;//客队

    /**
     * 数组或单个对象均可，解析失败的元素跳过，永不返回 null
     */
    public static List<MatchFunDataFutureBean> getList(Object obj) {
        List<MatchFunDataFutureBean> list = new ArrayList<>();
        try {
            JSONArray array = null;
            // Any other input type, including null or a string, leaves array null and yields an
            // empty list. Example: a single JSONObject is wrapped into a one-element array and
            // gives a list of at most one bean.
            if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    MatchFunDataFutureBean bean = getEntity(array.get(i));
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through, such as one from array.get, keeps the beans gathered
            // so far instead of discarding them.
            e.printStackTrace();
        }
        return list;
    }

    public static MatchFunDataFutureBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchFunDataFutureBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getLn() {
        return ln;
    }

    public String getCl() {
        return cl;
    }

    public long getMtime() {
        return mtime;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }
}
