/*
 * Callback delivering a list of game strings through onGameListChange.
 */
package com.prirara.bridge;

import java.util.List;

public interface OnGameListChangeListener {
    void onGameListChange(List<String> gameList);
}
