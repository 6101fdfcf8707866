/*
 * Immutable pair: both strings are set once in the constructor, and the class has no setters.
 */
package com.prirara.bean;

/**
 * 账户明细的分类标题: 显示名与对应的查询类型码("" 为全部)
 */
public class TitleTypeBean {
    private String title;
    private String type;

    public TitleTypeBean(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
