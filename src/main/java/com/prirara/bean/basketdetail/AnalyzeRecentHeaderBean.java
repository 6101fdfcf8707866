/*
 * A small mutable row bean holding a name, an isSame flag and an int bodyType, created either
 * empty or with all three values at once.
 */
package com.prirara.bean.basketdetail;

public class AnalyzeRecentHeaderBean {
    private String name;
    private boolean isSame;
    private int bodyType;

    public AnalyzeRecentHeaderBean() {
    }

    public AnalyzeRecentHeaderBean(String name, boolean isSame, int bodyType) {
        this.name = name;
        this.isSame = isSame;
        this.bodyType = bodyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The isSame/setSame accessor pair exposes the flag under the bean property name same.
     */
    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }
}
