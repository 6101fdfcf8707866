/*
 * Holds a name, an isSame flag and a bodyType number. The no-argument constructor leaves them
 * null, false and 0, while the three-argument one sets all of them at once.
 */
package com.prirara.bean.basketdetail;

public class AnalyzeHisHeaderBean {

    private String name;

    private boolean isSame;

    private int bodyType;

    public AnalyzeHisHeaderBean(){

    }

    /**
     * Stores the arguments as given; bodyType is not range-checked.
     */
    public AnalyzeHisHeaderBean(String name,boolean isSame,int bodyType){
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
