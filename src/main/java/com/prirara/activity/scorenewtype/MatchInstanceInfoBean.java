/*
 * Read-only holders with private fields and getters only. Nothing here assigns the fields, so
 * every getter, including getC and getRow, returns null until a parser fills them in.
 */
package com.prirara.activity.scorenewtype;

import java.util.List;

/**
 * 瞬时比分：第一次请求只返回 c.fn（比分文件名），再用 fn 请求到每场的即时比分 row
 */
public class MatchInstanceInfoBean {

    private CBean c;
    private List<RowBean> row;

    public CBean getC() {
        return c;
    }

    public List<RowBean> getRow() {
        return row;
    }

    public static class CBean {
        private String fn;

        public String getFn() {
            return fn;
        }
    }

    /**
     * bh 对阵id，hf 主队比分，af 客队比分
     */
    public static class RowBean {
        private String bh;
        private String hf;
        private String af;

        public String getBh() {
            return bh;
        }

        public String getHf() {
            return hf;
        }

        public String getAf() {
            return af;
        }
    }
}
