/*
 * A single flat list of miss counts as strings, null until setRed is called.
 */
package com.prirara.bean.yilou;

import java.util.List;

/**
 * 排列五遗漏: 每一位每个号码的遗漏期数
 */
public class P5YiLouBean {
    private List<String> red;

    public List<String> getRed() {
        return red;
    }

    public void setRed(List<String> red) {
        this.red = red;
    }
}
