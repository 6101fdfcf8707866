/*
 * Wraps one item of any type with a view-type code and a header label for a multi-layout list
 * adapter. getItemType returns the code passed to the constructor, and the three constants are the
 * values it can be compared against.
 */
package com.prirara.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局头部分类
 */
public class RordSessionBean<T> implements MultiItemEntity {

    public static final int BIG_HEAD = 1;//大的头部
    public static final int HEAD = 2;//小的头部
    public static final int CONTENT = 3;//内容

    private T data;
    private int rorditemType;
    private String headname;//头部分期名称

    public RordSessionBean(T data, int rorditemType , String headname) {
        this.data = data;
        this.rorditemType = rorditemType;
        this.headname = headname;
    }

    @Override
    public int getItemType() {
        return rorditemType;
    }

    public T getData() {
        return data;
    }
    public String getHeadname() {
        return headname;
    }
}
