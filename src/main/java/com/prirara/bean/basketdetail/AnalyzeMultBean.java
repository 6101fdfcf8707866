/*
 * Wraps one of thirteen payload beans in a MultiItemEntity, so a single list can mix them and the
 * library's multi-item adapter can choose a view type from getItemType. Each constructor stores
 * its argument in the matching field and sets type to the matching constant, so the payload's
 * static type fixes the item type; for example, passing an AnalyzeHisMiddleBean gives type 10,
 * HIS_MIDDLE. Setters change only their own field and never type, so an item keeps the type chosen
 * at construction. Only the field filled by the constructor is non-null unless a setter adds
 * another, and even that one may itself be null.
 */
package com.prirara.bean.basketdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnalyzeMultBean  implements MultiItemEntity{

    /**
     * Thirteen distinct values from 0 to 12, one per constructor. getItemType returns exactly one
     * of them, so renumbering any constant changes the view type an adapter sees for existing
     * items.
     */
    public static final int PONIT_HEADER = 0;
    public static final int POINT_MIDDLE = 1;
    public static final int PONIT_TAIL = 2;
    public static final int RECENT_HEADER = 3;
    public static final int RECENT_MIDDLE = 4;
    public static final int RECENT_TAIL = 5;
    public static final int RECENT_LAST = 6;
    public static final int FUTURE_MIDDLE = 7;
    public static final int FUTURE_TAIL = 8;
    public static final int HIS_HEADER = 9;
    public static final int HIS_MIDDLE = 10;
    public static final int HIS_TAIL = 11;
    public static final int HIS_LAST = 12;
    /**
     * Assigned only in the constructors; there is no setter for it.
     */
    private int type;

    /**
     * The doubled bean suffix is part of the name and of its accessors, getPointHeaderBeanbean and
     * setPointHeaderBeanbean.
     */
    private AnalyzePointHeaderBean pointHeaderBeanbean;
    private AnalyzePointMiddleBean pointMiddleBean;
    private AnalyzePointTailBean pointTailBean;

    private AnalyzeRecentHeaderBean recentHeaderBean;
    private AnalyzeRecentMiddleBean recentMiddleBean;
    private AnalyzeRecentTailBean recentTailBean;

    private AnalyzeRecentLastBean recentLastBean;

    /**
     * Typed AnalyzeFutureHeaderBean though named futureMiddleBean. The constructor taking that
     * type tags the item FUTURE_MIDDLE, 7, and no FUTURE_HEADER constant exists.
     */
    private AnalyzeFutureHeaderBean futureMiddleBean;

    private AnalyzeFutureTailBean futureTailBean;

    private AnalyzeHisHeaderBean hisHeaderBean;

    private AnalyzeHisMiddleBean hisMiddleBean;

    private AnalyzeHisTailBean hisTailBean;

    private AnalyzeHisLastBean hisLastBean;

    /**
     * Overloads are picked by the argument's static type. A bare null literal does not compile,
     * while a null variable of a declared type gives an item with that type and a null payload.
     */
    public AnalyzeMultBean(AnalyzeHisHeaderBean hisHeaderBean) {
        this.hisHeaderBean = hisHeaderBean;
        type = HIS_HEADER;
    }

    public AnalyzeMultBean(AnalyzeHisMiddleBean hisMiddleBean) {
        this.hisMiddleBean = hisMiddleBean;
        type = HIS_MIDDLE;
    }

    public AnalyzeMultBean(AnalyzeHisLastBean hisLastBean) {
        this.hisLastBean = hisLastBean;
        type = HIS_LAST;
    }

    public AnalyzeMultBean(AnalyzeHisTailBean hisTailBean) {
        this.hisTailBean = hisTailBean;
        type = HIS_TAIL;
    }

    public AnalyzeMultBean(AnalyzePointHeaderBean pointHeaderBeanbean) {
        this.pointHeaderBeanbean = pointHeaderBeanbean;
        type = PONIT_HEADER;
    }

    public AnalyzeMultBean(AnalyzePointMiddleBean pointMiddleBean) {
        this.pointMiddleBean = pointMiddleBean;
        type = POINT_MIDDLE;
    }

    public AnalyzeMultBean(AnalyzePointTailBean pointTailBean) {
        this.pointTailBean = pointTailBean;
        type = PONIT_TAIL;
    }

    public AnalyzeMultBean(AnalyzeRecentHeaderBean recentHeaderBean) {
        this.recentHeaderBean = recentHeaderBean;
        type = RECENT_HEADER;
    }

    public AnalyzeMultBean(AnalyzeRecentMiddleBean recentMiddleBean) {
        this.recentMiddleBean = recentMiddleBean;
        type = RECENT_MIDDLE;
    }

    public AnalyzeMultBean(AnalyzeRecentTailBean recentTailBean) {
        this.recentTailBean = recentTailBean;
        type = RECENT_TAIL;
    }

    public AnalyzeMultBean(AnalyzeRecentLastBean recentLastBean) {
        this.recentLastBean = recentLastBean;
        type = RECENT_LAST;
    }

    /**
     * Sets FUTURE_MIDDLE rather than a header constant, so an item built this way returns 7.
     */
    public AnalyzeMultBean(AnalyzeFutureHeaderBean futureMiddleBean) {
        this.futureMiddleBean = futureMiddleBean;
        type = FUTURE_MIDDLE;
    }

    public AnalyzeMultBean(AnalyzeFutureTailBean futureTailBean) {
        this.futureTailBean = futureTailBean;
        type = FUTURE_TAIL;
    }

    public AnalyzePointHeaderBean getPointHeaderBeanbean() {
        return pointHeaderBeanbean;
    }

    /**
     * Replaces only the payload and leaves type untouched. Setting a point header on an item built
     * from an AnalyzeRecentTailBean still reports RECENT_TAIL, 5.
     */
    public void setPointHeaderBeanbean(AnalyzePointHeaderBean pointHeaderBeanbean) {
        this.pointHeaderBeanbean = pointHeaderBeanbean;
    }

    public AnalyzePointMiddleBean getPointMiddleBean() {
        return pointMiddleBean;
    }

    public void setPointMiddleBean(AnalyzePointMiddleBean pointMiddleBean) {
        this.pointMiddleBean = pointMiddleBean;
    }

    public AnalyzePointTailBean getPointTailBean() {
        return pointTailBean;
    }

    public void setPointTailBean(AnalyzePointTailBean pointTailBean) {
        this.pointTailBean = pointTailBean;
    }

    public AnalyzeRecentHeaderBean getRecentHeaderBean() {
        return recentHeaderBean;
    }

    public void setRecentHeaderBean(AnalyzeRecentHeaderBean recentHeaderBean) {
        this.recentHeaderBean = recentHeaderBean;
    }

    public AnalyzeRecentMiddleBean getRecentMiddleBean() {
        return recentMiddleBean;
    }

    public void setRecentMiddleBean(AnalyzeRecentMiddleBean recentMiddleBean) {
        this.recentMiddleBean = recentMiddleBean;
    }

    public AnalyzeRecentTailBean getRecentTailBean() {
        return recentTailBean;
    }

    public void setRecentTailBean(AnalyzeRecentTailBean recentTailBean) {
        this.recentTailBean = recentTailBean;
    }

    public AnalyzeRecentLastBean getRecentLastBean() {
        return recentLastBean;
    }

    public void setRecentLastBean(AnalyzeRecentLastBean recentLastBean) {
        this.recentLastBean = recentLastBean;
    }

    public AnalyzeFutureHeaderBean getFutureMiddleBean() {
        return futureMiddleBean;
    }

    public void setFutureMiddleBean(AnalyzeFutureHeaderBean futureMiddleBean) {
        this.futureMiddleBean = futureMiddleBean;
    }

    public AnalyzeFutureTailBean getFutureTailBean() {
        return futureTailBean;
    }

    /**
     * Like every setter here, leaves type as it was.
     */
    public void setFutureTailBean(AnalyzeFutureTailBean futureTailBean) {
        this.futureTailBean = futureTailBean;
    }

    public AnalyzeHisHeaderBean getHisHeaderBean() {
        return hisHeaderBean;
    }

    public void setHisHeaderBean(AnalyzeHisHeaderBean hisHeaderBean) {
        this.hisHeaderBean = hisHeaderBean;
    }

    public AnalyzeHisMiddleBean getHisMiddleBean() {
        return hisMiddleBean;
    }

    public void setHisMiddleBean(AnalyzeHisMiddleBean hisMiddleBean) {
        this.hisMiddleBean = hisMiddleBean;
    }

    public AnalyzeHisTailBean getHisTailBean() {
        return hisTailBean;
    }

    public void setHisTailBean(AnalyzeHisTailBean hisTailBean) {
        this.hisTailBean = hisTailBean;
    }

    public AnalyzeHisLastBean getHisLastBean() {
        return hisLastBean;
    }

    public void setHisLastBean(AnalyzeHisLastBean hisLastBean) {
        this.hisLastBean = hisLastBean;
    }

    /**
     * Returns the constant chosen at construction; for example, new AnalyzeMultBean(hisTailBean)
     * returns 11, HIS_TAIL.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
