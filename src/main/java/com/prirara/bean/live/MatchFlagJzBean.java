/*
 * Pairs a boxed Long id with a match id string; the no-argument constructor leaves both null, and
 * without a toString override, printing shows only the class name and hash.
 */
package com.prirara.bean.live;

public class MatchFlagJzBean {
    private Long mfJzId;
    private String mfJzMatchId;

    public MatchFlagJzBean(Long mfJzId, String mfJzMatchId) {
        this.mfJzId = mfJzId;
        this.mfJzMatchId = mfJzMatchId;
    }

    public MatchFlagJzBean() {
    }

    public Long getMfJzId() {
        return mfJzId;
    }

    public void setMfJzId(Long mfJzId) {
        this.mfJzId = mfJzId;
    }

    public String getMfJzMatchId() {
        return mfJzMatchId;
    }

    public void setMfJzMatchId(String mfJzMatchId) {
        this.mfJzMatchId = mfJzMatchId;
    }
}
