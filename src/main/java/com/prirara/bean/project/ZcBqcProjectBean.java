/*
 * Pairs one match's half-time and full-time picks with the drawn results for that match and links
 * the ZcMatchBean they belong to; it has no JSON parsing of its own.
 */
package com.prirara.bean.project;

import com.prirara.util.FormatUtil;

/**
 * 半全场 bean
 */
public class ZcBqcProjectBean {

    private String id;
    private String bcBet;//半场选中的投注项
    private String qcBet;//全场选中的投注项
    private String bcResult;//半场开奖结果
    private String qcResult;//全场开奖结果
    private ZcMatchBean matchBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBcBet() {
        return bcBet;
    }

    public void setBcBet(String bcBet) {
        this.bcBet = bcBet;
    }

    public String getQcBet() {
        return qcBet;
    }

    public void setQcBet(String qcBet) {
        this.qcBet = qcBet;
    }

    /**
     * Both result getters pass the field through FormatUtil.getNotNullStr with "" as the fallback,
     * while bcBet and qcBet are returned raw and can be null.
     */
    public String getBcResult() {
        return FormatUtil.getNotNullStr(bcResult,"");
    }

    public void setBcResult(String bcResult) {
        this.bcResult = bcResult;
    }

    public String getQcResult() {
        return FormatUtil.getNotNullStr(qcResult,"");
    }

    public void setQcResult(String qcResult) {
        this.qcResult = qcResult;
    }

    public ZcMatchBean getMatchBean() {
        return matchBean;
    }

    public void setMatchBean(ZcMatchBean matchBean) {
        this.matchBean = matchBean;
    }
}
