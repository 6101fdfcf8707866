/*
 * Holds one row per company, each pairing a company record with two string lists for the opening
 * and current handicap. No setter or constructor assigns the fields, so values can only arrive
 * through reflective deserialization.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

/**
 * 让分赔率列表，每家公司一行：c 公司信息，i 初盘、l 即时盘（水位, 让分, 水位）
 */
public class AnalyzeRangqBean {

    /**
     * Stays null until deserialization fills it, because there is no initializer.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private CBean c;
        private List<String> i;
        private List<String> l;

        public CBean getC() {
            return c;
        }

        public List<String> getI() {
            return i;
        }

        public List<String> getL() {
            return l;
        }
    }

    public static class CBean {
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
