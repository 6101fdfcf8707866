/*
 * Opens the scratch-card game's H5 page by supplying defaults. The title is the game's name from
 * GameConfig, and the address is its code path joined to the H5 root.
 */
package com.prirara.activity.common;

import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;

/**
 * The scratch-card game (id "200", 刮刮乐) of the game list: its H5 page in the web screen. The
 * "title" and "url" extras still win when given.
 */
public class WebActivityF extends WebActivity {

    private static final String GAME_ID = "200";

    @Override
    protected String defaultTitle() {
        return GameConfig.getGameName(GAME_ID);
    }

    @Override
    protected String defaultUrl() {
        String root = ProtocolConfig.IP_H5_WEB;
        String path = GameConfig.getGameCode(GAME_ID);
        // Drops one slash when both sides have one, so "a/" joined with "/b" gives "a/b".
        if (root.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return root + path;
    }
}
