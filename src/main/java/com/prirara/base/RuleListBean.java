/*
 * Holds four lists of strings, each with a getter and setter; the getters return and the setters
 * store the list itself rather than a copy, so the caller and the bean share it.
 */
package com.prirara.base;

public class RuleListBean {
    /**
     * All four lists stay null until set.
     */
    private java.util.List<String> zcrule;
    private java.util.List<String> bdrule;
    private java.util.List<String> jzrule;
    private java.util.List<String> jlrule;
    public java.util.List<String> getZcrule() {
        return zcrule;
    }
    public void setZcrule(java.util.List<String> zcrule) {
        this.zcrule = zcrule;
    }
    public java.util.List<String> getBdrule() {
        return bdrule;
    }
    public void setBdrule(java.util.List<String> bdrule) {
        this.bdrule = bdrule;
    }
    public java.util.List<String> getJzrule() {
        return jzrule;
    }
    public void setJzrule(java.util.List<String> jzrule) {
        this.jzrule = jzrule;
    }
    public java.util.List<String> getJlrule() {
        return jlrule;
    }
    public void setJlrule(java.util.List<String> jlrule) {
        this.jlrule = jlrule;
    }

}
