/*
 * Immutable: all four values are set in the constructor, and the class has no setters.
 */
package com.prirara.bean;

/**
 * 充值渠道的显示配置: key 是渠道编号, isshow 为 1 时显示, commend 为 1 时为推荐渠道
 */
public class RechageType {

    private int isshow;
    private String value;// 渠道名称
    private int key;
    private int commend;

    public RechageType(int isshow, String value, int key, int commend) {
        this.isshow = isshow;
        this.value = value;
        this.key = key;
        this.commend = commend;
    }

    public int getIsshow() {
        return isshow;
    }

    public int getKey() {
        return key;
    }

    public int getCommend() {
        return commend;
    }
}
