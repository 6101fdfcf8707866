/*
 * Gathers what a project detail screen needs in one mutable object: pass type, optimize codes and
 * type, game type, singleUploadUrl, match lists, a match-code object, optimize info, several
 * lookup maps, live-score lists per sport and a ticket list. It has no logic. Other code fills it
 * through the setters and reads it through the getters, which return the stored references.
 * Changes a caller makes to a returned list or map are therefore seen by every other holder of
 * this object.
 */
package com.prirara.bean.project;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchItem;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.TicketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectDetailBean {
    private String passType;
    private String optimizeCodes;
    private String optimizeType;
    private String gameType;
    private String singleUploadUrl;
    /**
     * Stays false until setMix is called. It is read through isMix.
     */
    private boolean isMix = false;
    /**
     * Only matchList and bonusMatchList start as empty lists and can be iterated at once. Every
     * other collection and object field is null until its setter runs.
     */
    private List<MatchItem> matchList = new ArrayList<MatchItem>();
    private List<Match> bonusMatchList = new ArrayList<Match>();
    private AbstractMatchCode matchCode;
    private OptimizeAllInfo optimizeAllInfo;
    /**
     * The maps are declared as HashMap rather than Map, so the setters accept only HashMap
     * instances and their subclasses.
     */
    private HashMap<String, String> spMap; //足球赔率
    private HashMap<String, String> loseMap;//打开注单跟玩法字母相对应的位置
    private HashMap<String, String> betMap;
    /**
     * The values are Boolean wrappers, so get on a missing key returns null, and unboxing that
     * result throws.
     */
    private HashMap<String, Boolean> danMap; //展现胆的 index
    private List<ProjectLiveZqBean> zqLiveMatchList; //用来存储 具体的 比分变化数据
    private List<ProjectLiveLqBean> lqLiveMatchList; //用来存储 具体的 比分变化数据
    private List<ProjectZcBetBean> zcBetList; //用来存储 具体的  赔率变化数据
    private List<ZcMatchBean> zcMatchList; //用来存储 具体的 比赛变化数据
    private List<TicketInfo> ticketList;
    private ProjectRowBean rowBean;


    public ProjectRowBean getRowBean() {
        return rowBean;
    }

    public void setRowBean(ProjectRowBean rowBean) {
        this.rowBean = rowBean;
    }

    public List<TicketInfo> getTicketList() {
        return ticketList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list also change this object.
     */
    public void setTicketList(List<TicketInfo> ticketList) {
        this.ticketList = ticketList;
    }

    public boolean isMix() {
        return isMix;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public String getOptimizeCodes() {
        return optimizeCodes;
    }

    public void setOptimizeCodes(String optimizeCodes) {
        this.optimizeCodes = optimizeCodes;
    }

    public String getOptimizeType() {
        return optimizeType;
    }

    public void setOptimizeType(String optimizeType) {
        this.optimizeType = optimizeType;
    }

    public HashMap<String, String> getBetMap() {
        return betMap;
    }

    public void setBetMap(HashMap<String, String> betMap) {
        this.betMap = betMap;
    }

    public HashMap<String, Boolean> getDanMap() {
        return danMap;
    }

    public void setDanMap(HashMap<String, Boolean> danMap) {
        this.danMap = danMap;
    }

    public HashMap<String, String> getSpMap() {
        return spMap;
    }

    public void setSpMap(HashMap<String, String> spMap) {
        this.spMap = spMap;
    }

    public HashMap<String, String> getLoseMap() {
        return loseMap;
    }

    public void setLoseMap(HashMap<String, String> loseMap) {
        this.loseMap = loseMap;
    }

    public OptimizeAllInfo getOptimizeAllInfo() {
        return optimizeAllInfo;
    }

    public void setOptimizeAllInfo(OptimizeAllInfo optimizeAllInfo) {
        this.optimizeAllInfo = optimizeAllInfo;
    }

    public List<MatchItem> getMatchList() {
        return matchList;
    }

    /**
     * Replaces the reference. Passing null removes the empty-list default, after which
     * getMatchList returns null.
     */
    public void setMatchList(List<MatchItem> matchList) {
        this.matchList = matchList;
    }

    public List<Match> getBonusMatchList() {
        return bonusMatchList;
    }

    /**
     * Same rule as setMatchList: a null argument replaces the initial empty list.
     */
    public void setBonusMatchList(List<Match> bonusMatchList) {
        this.bonusMatchList = bonusMatchList;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public AbstractMatchCode getMatchCode() {
        return matchCode;
    }

    /**
     * The field is typed by AbstractMatchCode, so any subclass can be stored and callers see only
     * the abstract type.
     */
    public void setMatchCode(AbstractMatchCode matchCode) {
        this.matchCode = matchCode;
    }

    public List<ProjectLiveZqBean> getZqLiveMatchList() {
        return zqLiveMatchList;
    }

    /**
     * The football and basketball live lists are independent, and nothing in this class ties
     * either one to gameType.
     */
    public void setZqLiveMatchList(List<ProjectLiveZqBean> zqLiveMatchList) {
        this.zqLiveMatchList = zqLiveMatchList;
    }

    public List<ProjectLiveLqBean> getLqLiveMatchList() {
        return lqLiveMatchList;
    }

    public void setLqLiveMatchList(List<ProjectLiveLqBean> lqLiveMatchList) {
        this.lqLiveMatchList = lqLiveMatchList;
    }

    public String getSingleUploadUrl() {
        return singleUploadUrl;
    }

    public void setSingleUploadUrl(String singleUploadUrl) {
        this.singleUploadUrl = singleUploadUrl;
    }

    public List<ProjectZcBetBean> getZcBetList() {
        return zcBetList;
    }

    /**
     * zcBetList and zcMatchList are set separately, and nothing here keeps their sizes or order in
     * step.
     */
    public void setZcBetList(List<ProjectZcBetBean> zcBetList) {
        this.zcBetList = zcBetList;
    }

    public List<ZcMatchBean> getZcMatchList() {
        return zcMatchList;
    }

    public void setZcMatchList(List<ZcMatchBean> zcMatchList) {
        this.zcMatchList = zcMatchList;
    }
}
