/*
 * Pairs a numeric id with a match id string, set by constructor or setters, and prints both in
 * toString.
 */
package com.prirara.bean.live;

public class MatchFlagBdBean {
    /**
     * Boxed Long, so it is null after the no-argument constructor.
     */
    private Long mfBdId;
    private String mfBdMatchId;


    public MatchFlagBdBean(Long mfBdId, String mfBdMatchId) {
        this.mfBdId = mfBdId;
        this.mfBdMatchId = mfBdMatchId;
    }

    public MatchFlagBdBean() {
    }

    public Long getMfBdId() {
        return mfBdId;
    }

    public void setMfBdId(Long mfBdId) {
        this.mfBdId = mfBdId;
    }

    public String getMfBdMatchId() {
        return mfBdMatchId;
    }

    public void setMfBdMatchId(String mfBdMatchId) {
        this.mfBdMatchId = mfBdMatchId;
    }

    /**
     * Only the match id is quoted, so a null id prints as null and a null match id as 'null'.
     */
    @Override
    public String toString() {
        return "MatchFlagBdBean{" +
                "mfBdId=" + mfBdId +
                ", mfBdMatchId='" + mfBdMatchId + '\'' +
                '}';
    }
}
