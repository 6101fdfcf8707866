/*
 * Two lists of miss counts as strings, red and blue, each null until set. Callers parse the values
 * themselves.
 */
package com.prirara.bean.yilou;

import java.util.List;

/**
 * 双色球遗漏: 红球(red)和蓝球(blue)每个号码的遗漏期数
 */
public class SSQYiLouBean {
    private List<String> red;
    private List<String> blue;

    public List<String> getRed() {
        return red;
    }

    public void setRed(List<String> red) {
        this.red = red;
    }

    public List<String> getBlue() {
        return blue;
    }

    public void setBlue(List<String> blue) {
        this.blue = blue;
    }
}
