/*
 * Holds the pieces of an analysis screen as separately settable beans in four groups (point,
 * recent, his and future) and flattens them into one ordered list of AnalyzeMultBean wrappers
 * through getShowList. Callers fill whichever pieces they have through the setters. Any piece left
 * null, and any list left null or empty, produces no rows. The order of rows is fixed by
 * getShowList, not by the order the setters were called in, so setters can run in any order, and
 * more than once, before the list is built.
 */
package com.prirara.bean.basketdetail;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeProxyBean {
    /**
     * Point group: one header, then an a-prefixed middle bean with its tail list, then an
     * h-prefixed middle bean with its tail list, emitted by getShowList in exactly that order.
     */
    private AnalyzePointHeaderBean pointHeaderBean;
    private AnalyzePointMiddleBean aPointMiddleBean;
    private List<AnalyzePointTailBean> aAnalyzePointTailBeans;
    private AnalyzePointMiddleBean hPointMiddleBean;
    private List<AnalyzePointTailBean> hAnalyzePointTailBeans;

    /**
     * Recent group: like the point group, but each prefixed block also ends with a last bean
     * placed after its tail rows.
     */
    private AnalyzeRecentHeaderBean analyzeRecentHeaderBean;
    private AnalyzeRecentMiddleBean aAnalyzeRecentMiddleBean;
    private List<AnalyzeRecentTailBean> aAnalyzeRecentTailBeans;
    private AnalyzeRecentLastBean aAnalyzeRecentLastBean;
    private AnalyzeRecentMiddleBean hAnalyzeRecentMiddleBean;
    private List<AnalyzeRecentTailBean> hAnalyzeRecentTailBeans;
    private AnalyzeRecentLastBean hAnalyzeRecentLastBean;

    /**
     * His group has a single chain of header, middle, tails and last, with no a/h split.
     */
    private AnalyzeHisHeaderBean hisHeaderBean;
    private AnalyzeHisMiddleBean hisMiddleBean;
    private List<AnalyzeHisTailBean> hisTailBeans;
    private AnalyzeHisLastBean hisLastBean;

    /**
     * futureHeaderBean is declared as AnalyzePointHeaderBean, so new
     * AnalyzeMultBean(futureHeaderBean) resolves at compile time to the same constructor overload
     * as the point header. The two middle beans of this group are typed AnalyzeFutureHeaderBean.
     */
    private AnalyzePointHeaderBean futureHeaderBean;
    private AnalyzeFutureHeaderBean hFutrueMiddleBean;
    private List<AnalyzeFutureTailBean> hFutureTailBeans;
    private AnalyzeFutureHeaderBean aFutrueMiddleBean;
    private List<AnalyzeFutureTailBean> aFutureTailBeans;

    public AnalyzePointHeaderBean getPointHeaderBean() {
        return pointHeaderBean;
    }

    public void setPointHeaderBean(AnalyzePointHeaderBean pointHeaderBean) {
        this.pointHeaderBean = pointHeaderBean;
    }

    public AnalyzePointMiddleBean getaPointMiddleBean() {
        return aPointMiddleBean;
    }

    public void setaPointMiddleBean(AnalyzePointMiddleBean aPointMiddleBean) {
        this.aPointMiddleBean = aPointMiddleBean;
    }

    public List<AnalyzePointTailBean> getaAnalyzePointTailBeans() {
        return aAnalyzePointTailBeans;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so elements added to or removed from that
     * list later still change what getShowList returns; the same holds for every list setter here.
     */
    public void setaAnalyzePointTailBeans(List<AnalyzePointTailBean> aAnalyzePointTailBeans) {
        this.aAnalyzePointTailBeans = aAnalyzePointTailBeans;
    }

    public AnalyzePointMiddleBean gethPointMiddleBean() {
        return hPointMiddleBean;
    }

    public void sethPointMiddleBean(AnalyzePointMiddleBean hPointMiddleBean) {
        this.hPointMiddleBean = hPointMiddleBean;
    }

    public List<AnalyzePointTailBean> gethAnalyzePointTailBeans() {
        return hAnalyzePointTailBeans;
    }

    public void sethAnalyzePointTailBeans(List<AnalyzePointTailBean> hAnalyzePointTailBeans) {
        this.hAnalyzePointTailBeans = hAnalyzePointTailBeans;
    }

    public AnalyzeRecentHeaderBean getAnalyzeRecentHeaderBean() {
        return analyzeRecentHeaderBean;
    }

    public void setAnalyzeRecentHeaderBean(AnalyzeRecentHeaderBean analyzeRecentHeaderBean) {
        this.analyzeRecentHeaderBean = analyzeRecentHeaderBean;
    }

    public AnalyzeRecentMiddleBean getaAnalyzeRecentMiddleBean() {
        return aAnalyzeRecentMiddleBean;
    }

    public void setaAnalyzeRecentMiddleBean(AnalyzeRecentMiddleBean aAnalyzeRecentMiddleBean) {
        this.aAnalyzeRecentMiddleBean = aAnalyzeRecentMiddleBean;
    }

    public List<AnalyzeRecentTailBean> getaAnalyzeRecentTailBeans() {
        return aAnalyzeRecentTailBeans;
    }

    public void setaAnalyzeRecentTailBeans(List<AnalyzeRecentTailBean> aAnalyzeRecentTailBeans) {
        this.aAnalyzeRecentTailBeans = aAnalyzeRecentTailBeans;
    }

    public AnalyzeRecentLastBean getaAnalyzeRecentLastBean() {
        return aAnalyzeRecentLastBean;
    }

    public void setaAnalyzeRecentLastBean(AnalyzeRecentLastBean aAnalyzeRecentLastBean) {
        this.aAnalyzeRecentLastBean = aAnalyzeRecentLastBean;
    }

    public AnalyzeRecentMiddleBean gethAnalyzeRecentMiddleBean() {
        return hAnalyzeRecentMiddleBean;
    }

    public void sethAnalyzeRecentMiddleBean(AnalyzeRecentMiddleBean hAnalyzeRecentMiddleBean) {
        this.hAnalyzeRecentMiddleBean = hAnalyzeRecentMiddleBean;
    }

    public List<AnalyzeRecentTailBean> gethAnalyzeRecentTailBeans() {
        return hAnalyzeRecentTailBeans;
    }

    public void sethAnalyzeRecentTailBeans(List<AnalyzeRecentTailBean> hAnalyzeRecentTailBeans) {
        this.hAnalyzeRecentTailBeans = hAnalyzeRecentTailBeans;
    }

    public AnalyzeRecentLastBean gethAnalyzeRecentLastBean() {
        return hAnalyzeRecentLastBean;
    }

    public void sethAnalyzeRecentLastBean(AnalyzeRecentLastBean hAnalyzeRecentLastBean) {
        this.hAnalyzeRecentLastBean = hAnalyzeRecentLastBean;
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

    public List<AnalyzeHisTailBean> getHisTailBeans() {
        return hisTailBeans;
    }

    public void setHisTailBeans(List<AnalyzeHisTailBean> hisTailBeans) {
        this.hisTailBeans = hisTailBeans;
    }

    /**
     * Returns the single hisLastBean even though the accessor name is plural.
     */
    public AnalyzeHisLastBean getHisLastBeans() {
        return hisLastBean;
    }

    public void setHisLastBeans(AnalyzeHisLastBean hisLastBean) {
        this.hisLastBean = hisLastBean;
    }

    public AnalyzePointHeaderBean getFutureHeaderBean() {
        return futureHeaderBean;
    }

    public void setFutureHeaderBean(AnalyzePointHeaderBean futureHeaderBean) {
        this.futureHeaderBean = futureHeaderBean;
    }

    public AnalyzeFutureHeaderBean gethFutrueMiddleBean() {
        return hFutrueMiddleBean;
    }

    public void sethFutrueMiddleBean(AnalyzeFutureHeaderBean hFutrueMiddleBean) {
        this.hFutrueMiddleBean = hFutrueMiddleBean;
    }

    public List<AnalyzeFutureTailBean> gethFutureTailBeans() {
        return hFutureTailBeans;
    }

    public void sethFutureTailBeans(List<AnalyzeFutureTailBean> hFutureTailBeans) {
        this.hFutureTailBeans = hFutureTailBeans;
    }

    public AnalyzeFutureHeaderBean getaFutrueMiddleBean() {
        return aFutrueMiddleBean;
    }

    public void setaFutrueMiddleBean(AnalyzeFutureHeaderBean aFutrueMiddleBean) {
        this.aFutrueMiddleBean = aFutrueMiddleBean;
    }

    public List<AnalyzeFutureTailBean> getaFutureTailBeans() {
        return aFutureTailBeans;
    }

    public void setaFutureTailBeans(List<AnalyzeFutureTailBean> aFutureTailBeans) {
        this.aFutureTailBeans = aFutureTailBeans;
    }

    /**
     * Same effect as setPointHeaderBean(null). The point header row drops out of the next
     * getShowList result while the rest of the point group stays.
     */
    public void setPointHeaderNull(){
        pointHeaderBean = null;
    }

    /**
     * Builds a fresh ArrayList on every call and wraps each present piece in a new
     * AnalyzeMultBean, so callers may modify the result without touching this bean, but wrappers
     * are not reused between calls. Example: with only pointHeaderBean, aPointMiddleBean and a
     * three-item aAnalyzePointTailBeans set, the result has five entries: the header, the middle,
     * then the three tails in list order. With nothing set it is an empty list, never null.
     */
    public List<AnalyzeMultBean> getShowList() {
        List<AnalyzeMultBean> list = new ArrayList<>();
        if(pointHeaderBean != null){
            list.add(new AnalyzeMultBean(pointHeaderBean));
        }
        if(aPointMiddleBean != null){
            list.add(new AnalyzeMultBean(aPointMiddleBean));
        }
        // A null or empty list adds nothing. Elements are not checked, so a null element is passed
        // to the AnalyzeMultBean constructor like any other, and each list element becomes its own
        // row in list order.
        if(aAnalyzePointTailBeans != null && aAnalyzePointTailBeans.size() > 0){
            for(AnalyzePointTailBean tailBean : aAnalyzePointTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        if(hPointMiddleBean != null){
            list.add(new AnalyzeMultBean(hPointMiddleBean));
        }
        if(hAnalyzePointTailBeans != null && hAnalyzePointTailBeans.size() > 0){
            for(AnalyzePointTailBean tailBean : hAnalyzePointTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        if(analyzeRecentHeaderBean != null){
            list.add(new AnalyzeMultBean(analyzeRecentHeaderBean));
        }
        if(aAnalyzeRecentMiddleBean != null){
            list.add(new AnalyzeMultBean(aAnalyzeRecentMiddleBean));
        }
        if(aAnalyzeRecentTailBeans != null && aAnalyzeRecentTailBeans.size() > 0){
            for(AnalyzeRecentTailBean tailBean : aAnalyzeRecentTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        // The last bean follows the tail rows, closing the a-prefixed recent block before the
        // h-prefixed block begins.
        if(aAnalyzeRecentLastBean != null){
            list.add(new AnalyzeMultBean(aAnalyzeRecentLastBean));
        }
        if(hAnalyzeRecentMiddleBean != null){
            list.add(new AnalyzeMultBean(hAnalyzeRecentMiddleBean));
        }
        if(hAnalyzeRecentTailBeans != null && hAnalyzeRecentTailBeans.size() > 0){
            for(AnalyzeRecentTailBean tailBean : hAnalyzeRecentTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        if(hAnalyzeRecentLastBean != null){
            list.add(new AnalyzeMultBean(hAnalyzeRecentLastBean));
        }
        if(hisHeaderBean != null){
            list.add(new AnalyzeMultBean(hisHeaderBean));
        }
        if(hisMiddleBean != null){
            list.add(new AnalyzeMultBean(hisMiddleBean));
        }
        if(hisTailBeans != null && hisTailBeans.size() > 0){
            for(AnalyzeHisTailBean tailBean : hisTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        // hisLastBean closes the his group, so it always lands after every his tail row and before
        // any future row.
        if(hisLastBean != null){
            list.add(new AnalyzeMultBean(hisLastBean));
        }

        if(futureHeaderBean != null){
            list.add(new AnalyzeMultBean(futureHeaderBean));
        }
        // The a-prefixed future pair is emitted before the h-prefixed pair, although the fields
        // declare the h pair first; moving these blocks changes the on-screen order.
        if(aFutrueMiddleBean != null){
            list.add(new AnalyzeMultBean(aFutrueMiddleBean));
        }
        if(aFutureTailBeans != null && aFutureTailBeans.size() > 0){
            for(AnalyzeFutureTailBean tailBean : aFutureTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }
        if(hFutrueMiddleBean != null){
            list.add(new AnalyzeMultBean(hFutrueMiddleBean));
        }
        if(hFutureTailBeans != null && hFutureTailBeans.size() > 0){
            for(AnalyzeFutureTailBean tailBean : hFutureTailBeans){
                list.add(new AnalyzeMultBean(tailBean));
            }
        }

        return list;
    }
}
