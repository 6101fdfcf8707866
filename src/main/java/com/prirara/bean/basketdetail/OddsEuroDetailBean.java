/*
 * Wraps rows of positional strings; the field stays null until deserialization fills it.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

/**
 * 欧赔赔率详情：一家公司的赔率变化记录，每条为一组字符串
 */
public class OddsEuroDetailBean {

    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }
}
