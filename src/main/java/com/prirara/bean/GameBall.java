/*
 * Bundles the settings for one game: the AreaNum array, a playtype string, the list of IndexData
 * pairs, an int titleId and the shack flag. A constructor sets these values once, and they are
 * exposed only through getters. The array and the list are kept by reference, so changes made
 * through the getters are seen by every holder of this object.
 */
package com.prirara.bean;

import com.prirara.bean.misscode.MissBean;
import com.prirara.data.AreaNum;

import java.util.List;

/**
 * 包含某个游戏各个投注区域的球和投注号码，每个游戏都有一个
 */
public class GameBall {

    AreaNum[] ballAreaNums;
    String playtype;
    List<IndexData> dataList;//相互排斥区域的下标对
    int titleId;
    boolean shack;//摇动设置

    /*
     *ballAreaNums: 关于某个游戏的投注区域信息
     *playtype：是什么游戏
     * datalist：投注区域的相互关系
     */
    public GameBall(AreaNum[] ballAreaNums, String playtype, List<IndexData> dataList, int titleId, boolean shack) {

        this.ballAreaNums = ballAreaNums;
        this.playtype = playtype;
        this.dataList = dataList;
        this.titleId = titleId;
        this.shack = shack;
    }

    public GameBall(AreaNum[] ballAreaNums, String playtype, List<IndexData> dataList, int titleId, boolean shack, List<MissBean> missBeen) {
        this.ballAreaNums = ballAreaNums;
        this.playtype = playtype;
        this.dataList = dataList;
        this.titleId = titleId;
        this.shack = shack;
    }

    public AreaNum[] getBallAreaNums() {
        return ballAreaNums;
    }

    public boolean isShack() {
        return shack;
    }

    public String getPlaytype() {
        return playtype;
    }

    public List<IndexData> getDataList() {
        return dataList;
    }

    public int getTitleId() {
        return titleId;
    }


}
