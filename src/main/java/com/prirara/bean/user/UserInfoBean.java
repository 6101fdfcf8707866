/*
 * A Serializable holder with a single qq field, so it can go into an Intent extra. qq stays null
 * until it is set.
 */
package com.prirara.bean.user;

import java.io.Serializable;

/**
 * Basic account info handed to the binding screens under the "base_info" extra.
 */
public class UserInfoBean implements Serializable {
    private String qq;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
