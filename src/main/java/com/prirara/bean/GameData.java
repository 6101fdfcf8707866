/*
 * Fixed record of a String gameId, two int values named saleImageId and stopImageId, and a
 * Class<?> reference. The constructor sets all four, and there are no setters, so they cannot
 * change afterwards.
 */
package com.prirara.bean;

public class GameData {

    private String gameId;
    private int saleImageId;
    private int stopImageId;
    private Class<?> gameClass;

    public String getGameId() {
        return gameId;
    }

    public int getSaleImageId() {
        return saleImageId;
    }

    public int getStopImageId() {
        return stopImageId;
    }

    public Class<?> getGameClass() {
        return gameClass;
    }

    public GameData(String gameId, int saleImageId, int stopImageId, Class<?> gameClass) {

        this.gameId = gameId;
        this.saleImageId = saleImageId;
        this.stopImageId = stopImageId;
        this.gameClass = gameClass;
    }
}
