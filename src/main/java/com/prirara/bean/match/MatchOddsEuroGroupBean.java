/*
 * Models one company's European odds row. Gson fills company c plus the opening (i) and live (l)
 * snapshots, and both snapshots carry the same ten odds, Kelly, probability and return-rate
 * strings through the shared OddsBean parent. getList turns a JSON array or one object into beans
 * and returns an empty list for other input. isExpand holds per-row expand state that JSON never
 * touches.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欧赔的一家公司：c 公司信息，i 初盘、l 即时盘（欧赔 oh/od/oa，凯利指数 kh/kd/ka，概率 ph/pd/pa，返还率 fhl）
 */
public class MatchOddsEuroGroupBean {

    private CBean c;
    private IBean i;
    private LBean l;
    /**
     * Marked transient, so Gson skips it and new beans always start with false.
     */
    private transient boolean isExpand;

    /**
     * Any exception, such as an element that is not an object, ends the loop but keeps the beans
     * parsed before it.
     */
    public static List<MatchOddsEuroGroupBean> getList(Object obj) {
        List<MatchOddsEuroGroupBean> list = new ArrayList<>();
        try {
            JSONArray array = null;
            if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            }
            if (array != null) {
                Gson gson = new Gson();
                for (int k = 0; k < array.length(); k++) {
                    MatchOddsEuroGroupBean bean = gson.fromJson(array.get(k).toString(), MatchOddsEuroGroupBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public CBean getC() {
        return c;
    }

    public IBean getI() {
        return i;
    }

    public LBean getL() {
        return l;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 公司信息，comtype 2 博彩公司，1 交易所，其他 非交易所
     */
    public static class CBean {
        private String cid;
        private String name;
        /**
         * Defaults to 0 when the key is absent, which the class note puts in the non-exchange
         * group.
         */
        private int comtype;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getComtype() {
            return comtype;
        }
    }

    /**
     * The field set shared by both snapshots. Gson also fills inherited private fields, so IBean
     * and LBean need no members of their own. All values stay strings, so callers parse them and
     * must handle null for absent keys.
     */
    public static class OddsBean {
        private String oh;
        private String od;
        private String oa;
        private String kh;
        private String kd;
        private String ka;
        private String ph;
        private String pd;
        private String pa;
        private String fhl;

        public String getOh() {
            return oh;
        }

        public String getOd() {
            return od;
        }

        public String getOa() {
            return oa;
        }

        public String getKh() {
            return kh;
        }

        public String getKd() {
            return kd;
        }

        public String getKa() {
            return ka;
        }

        public String getPh() {
            return ph;
        }

        public String getPd() {
            return pd;
        }

        public String getPa() {
            return pa;
        }

        public String getFhl() {
            return fhl;
        }
    }

    /**
     * IBean and LBean are empty subclasses. They give the opening and live snapshots distinct
     * types while parsing exactly the same way.
     */
    public static class IBean extends OddsBean {
    }

    public static class LBean extends OddsBean {
    }
}
