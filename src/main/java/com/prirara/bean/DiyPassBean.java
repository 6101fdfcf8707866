/*
 * Holds a PassType, a MatchMoneyBean and an int mul as one unit. The constructor sets all three
 * without checks, and each can be replaced later through its setter.
 */
package com.prirara.bean;

public class DiyPassBean {
    private PassType passType;
    private MatchMoneyBean matchMoneyBean;
    private int mul;

    public DiyPassBean(PassType passType, MatchMoneyBean matchMoneyBean, int mul) {
        this.passType = passType;
        this.matchMoneyBean = matchMoneyBean;
        this.mul = mul;
    }

    public void setPassType(PassType passType) {
        this.passType = passType;
    }

    public MatchMoneyBean getMatchMoneyBean() {
        return matchMoneyBean;
    }

    public void setMatchMoneyBean(MatchMoneyBean matchMoneyBean) {
        this.matchMoneyBean = matchMoneyBean;
    }

    public PassType getPassType() {
        return passType;
    }

    public int getMul() {
        return mul;
    }

    public void setMul(int mul) {
        this.mul = mul;
    }
}
