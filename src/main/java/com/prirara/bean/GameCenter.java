/*
 * Collects GameData entries under an int titleId. The list starts empty in the constructor, grows
 * only through putGameDatas in insertion order, and getGameDatas returns the live list.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

public class GameCenter {
    private int titleId;
    private List<GameData> gameDatas;

    public GameCenter(int titleId) {
        this.titleId = titleId;
        gameDatas = new ArrayList<>();
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public List<GameData> getGameDatas() {
        return gameDatas;
    }

    public void putGameDatas(GameData gameData) {
        gameDatas.add(gameData);
    }
}
