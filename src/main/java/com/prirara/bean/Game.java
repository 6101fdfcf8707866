/*
 * Immutable record of one game: all six values are set in the constructor and only read
 * afterwards, as the class has no setters.
 */
package com.prirara.bean;

import java.io.Serializable;

/**
 * One lottery game as registered in GameConfig: id, display name, family (GameConfig.GameType),
 * category (GameConfig.Type), short description and the web path code.
 */
public class Game implements Serializable {
    private String gameID;
    private String gameName;
    /**
     * gameType and type are kept as plain ints, so nothing here checks them against the GameConfig
     * constants.
     */
    private int gameType;
    private int type;
    private String desc;
    private String gameCode;

    public Game(String gameID, String gameName, int gameType, int type, String desc, String gameCode) {
        this.gameID = gameID;
        this.gameName = gameName;
        this.gameType = gameType;
        this.type = type;
        this.desc = desc;
        this.gameCode = gameCode;
    }

    public String getGameID() {
        return gameID;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getGameCode() {
        return gameCode;
    }
}
