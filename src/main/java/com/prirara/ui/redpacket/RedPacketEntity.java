/*
 * Immutable holder of the strings a red packet dialog shows. All four are set in the constructors
 * and there are no setters.
 */
package com.prirara.ui.redpacket;

/**
 * 红包弹窗显示的数据:发红包人(或领取人)昵称、头像、金额、祝福语
 */
public class RedPacketEntity {

    private String name;
    private String avatar;
    private String money;
    private String remark;

    /**
     * For a packet not yet opened: money becomes an empty string, never null.
     */
    public RedPacketEntity(String name, String avatar, String remark) {
        this(name, avatar, "", remark);
    }

    public RedPacketEntity(String name, String avatar, String money, String remark) {
        this.name = name;
        this.avatar = avatar;
        this.money = money;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
