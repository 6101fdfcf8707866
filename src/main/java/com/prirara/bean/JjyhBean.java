/*
 * Holds one bet combination of a bonus-optimisation plan as plain values with getters and setters.
 * Nothing here derives one field from another: tbonus is stored as given rather than computed from
 * bonus and muli, and desc and items are set separately, so the bean itself does not keep them
 * consistent.
 */
package com.prirara.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 奖金优化的一注组合: 编号、组合描述、注码、单倍奖金、倍数及优化后奖金
 */
public class JjyhBean implements Serializable {
    private String seqno;//序号
    private String desc;//组合描述, 如 "场次=选项,场次=选项"
    private String code;//注码
    private double bonus;//单倍奖金
    private int muli;//倍数
    private double tbonus;//总奖金
    /**
     * The list is stored and returned as passed, without copying.
     */
    private List<String[]> items;//每场的 [对阵, 选项]

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public int getMuli() {
        return muli;
    }

    public void setMuli(int muli) {
        this.muli = muli;
    }

    public double getTbonus() {
        return tbonus;
    }

    public void setTbonus(double tbonus) {
        this.tbonus = tbonus;
    }

    public List<String[]> getItems() {
        return items;
    }

    public void setItems(List<String[]> items) {
        this.items = items;
    }
}
