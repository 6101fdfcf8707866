/*
 * Wraps two tables, e and w, where each table is a list of rows and every row is a list of strings
 * addressed by position.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

/**
 * 分析-积分排名，东区 e 与西区 w 各为球队行列表（行内下标 1 为队名，2/3 总胜负，10/11 主场，12/13 客场，14/15 近10场）
 */
public class AnalyzePointBean {

    /**
     * Null unless deserialization fills it, since there is no initializer.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<List<String>> e;
        private List<List<String>> w;

        public List<List<String>> getE() {
            return e;
        }

        public List<List<String>> getW() {
            return w;
        }
    }
}
