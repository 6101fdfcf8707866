/*
 * Pairs a boxed Long id with a match id string, set through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null.
 */
package com.prirara.bean.live;

public class MatchFlagLzcBean {
    private Long mfLzcId;
    private String mfLzcMatchId;

    public MatchFlagLzcBean(Long mfLzcId, String mfLzcMatchId) {
        this.mfLzcId = mfLzcId;
        this.mfLzcMatchId = mfLzcMatchId;
    }

    public MatchFlagLzcBean() {
    }

    public Long getMfLzcId() {
        return mfLzcId;
    }

    public void setMfLzcId(Long mfLzcId) {
        this.mfLzcId = mfLzcId;
    }

    public String getMfLzcMatchId() {
        return mfLzcMatchId;
    }

    public void setMfLzcMatchId(String mfLzcMatchId) {
        this.mfLzcMatchId = mfLzcMatchId;
    }

    /**
     * Output takes the form MatchFlagLzcBean{mfLzcId=7, mfLzcMatchId='abc'}, with only the match
     * id quoted, so a null match id prints as 'null'.
     */
    @Override
    public String toString() {
        return "MatchFlagLzcBean{" +
                "mfLzcId=" + mfLzcId +
                ", mfLzcMatchId='" + mfLzcMatchId + '\'' +
                '}';
    }
}
