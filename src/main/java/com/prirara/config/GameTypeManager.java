/*
 * Builds, once per process, the lookup tables the betting screens use. getInstance creates the
 * single instance, and its constructor fills three structures: a flat list of every sale game
 * (saleGames), two string maps of play-type suffixes (maps, xmaps), and grouped GameCenter lists
 * (gameCenters). getPostix reads maps forward from a game id and type index. getValueKey searches
 * both maps in reverse, from a suffix back to its key. getGameData searches the grouped lists,
 * while getAllGameData searches the flat list, so the two can answer differently for the same id.
 */
package com.prirara.config;

import com.prirara.activity.common.WebActivityF;
import com.prirara.activity.game.bjdcnew.BDBetActivity;
import com.prirara.activity.game.dlt.DLTActivity;
import com.prirara.activity.game.jclqnew.JlBetActivity;
import com.prirara.activity.game.jczqnew.GYJActivity;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.activity.game.p3.P3Activity;
import com.prirara.activity.game.p5.P5Activity;
import com.prirara.activity.game.qxc.QXCActivity;
import com.prirara.activity.game.zc.BQCActivity;
import com.prirara.activity.game.zc.JQSActivity;
import com.prirara.activity.game.zc.RX9Activity;
import com.prirara.activity.game.zc.SFCActivity;
import com.prirara.activity.main.GameManageActivity;
import com.prirara.bean.GameCenter;
import com.prirara.bean.GameData;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameTypeManager {

    /**
     * Set by the first getInstance call and returned on every later one.
     */
    private static GameTypeManager gameType;
    /**
     * Keys are "gameId:typeIndex". For game "50" only, a trailing ":1" selects the single variant.
     * Values are ":x:y" suffix strings. Several keys share a value (e.g. "50:1" to "50:3" are all
     * ":1:5"), so the reverse search cannot always recover a unique key.
     */
    HashMap<String, String> maps;
    /**
     * Only getValueKey reads it, after maps fails. It gives "53" a match for ":2:2" and ":3:2",
     * which no "53" entry in maps holds.
     */
    HashMap<String, String> xmaps;
    /**
     * Every id getAllGameData can resolve; getSaleGames hands this same list to callers.
     */
    List<GameData> saleGames;

    /**
     * Indexed by getGameCenter: 0, 1 and 2 in insertion order.
     */
    List<GameCenter> gameCenters;
    List<GameCenter> lotterys;

    /**
     * The fields must be allocated before the init calls, since each one only adds to them. Being
     * private, the constructor runs only through getInstance.
     */
    private GameTypeManager() {
        maps = new HashMap<>();
        xmaps = new HashMap<>();
        saleGames = new ArrayList<GameData>();
        gameCenters = new ArrayList<GameCenter>();
        lotterys = new ArrayList<GameCenter>();
        initSaleGames();
        initPlayType();
        initGameData();
    }

    /**
     * 初始化投注游戏列表
     */
    private void initSaleGames() {
        // Clearing first means a repeat run leaves one copy of each entry rather than appending a
        // second set.
        saleGames.clear();
        // Ids "71", "70" and "85" are each added twice. getAllGameData stops at the first match,
        // so the second copy is never returned.
        saleGames.add(new GameData("71", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));
        saleGames.add(new GameData("71", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));
        saleGames.add(new GameData("94", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));
        saleGames.add(new GameData("96", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));
        saleGames.add(new GameData("97", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));

        saleGames.add(new GameData("70", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));
        saleGames.add(new GameData("70", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));
        saleGames.add(new GameData("91", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));
        saleGames.add(new GameData("93", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));
        saleGames.add(new GameData("90", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));

        saleGames.add(new GameData("85", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));
        saleGames.add(new GameData("85", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));
        saleGames.add(new GameData("86", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));
        saleGames.add(new GameData("89", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));
        saleGames.add(new GameData("84", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));

        saleGames.add(new GameData("80", R.drawable.index_sfc, R.drawable.index_sfc_grey, SFCActivity.class));
        saleGames.add(new GameData("81", R.drawable.index_rxj, R.drawable.index_rxj_grey, RX9Activity.class));
        saleGames.add(new GameData("82", R.drawable.index_jqc, R.drawable.index_jqc_grey, JQSActivity.class));
        saleGames.add(new GameData("83", R.drawable.index_bqc, R.drawable.index_bqc_grey, BQCActivity.class));

        saleGames.add(new GameData("50", R.drawable.ic_dlt_new, R.drawable.ic_dlt_new_grey, DLTActivity.class));
        saleGames.add(new GameData("53", R.drawable.ic_pai3_new, R.drawable.ic_pai3_new_grey, P3Activity.class));
        saleGames.add(new GameData("52", R.drawable.ic_pai5_new, R.drawable.ic_pai5_new_grey, P5Activity.class));
        saleGames.add(new GameData("51", R.drawable.ic_qixing_new, R.drawable.ic_qixing_new_grey, QXCActivity.class));
        saleGames.add(new GameData("00", R.drawable.index_szc, R.drawable.index_szc, GameManageActivity.class));
        saleGames.add(new GameData("200", R.drawable.index_ggl, R.drawable.index_ggl, WebActivityF.class));

        // Text ids with zero image values. The grouped lists use "bd" rather than "bjdc", so
        // "bjdc" resolves only through getAllGameData and "bd" only through getGameData.
        saleGames.add(new GameData("jczq", 0, 0, JzBetActivity.class));
        saleGames.add(new GameData("jclq", 0, 0, JlBetActivity.class));
        saleGames.add(new GameData("bjdc", 0, 0, BDBetActivity.class));
    }

    private void initPlayType() {
        maps.put("01:0", ":1:2");
        maps.put("01:1", ":1:5");
        maps.put("03:0", ":1:2");
        maps.put("03:1", ":2:2");
        maps.put("03:2", ":3:3");

        maps.put("03:3", ":1:4");
        maps.put("03:4", ":2:4");
        maps.put("03:5", ":3:4");

        maps.put("04:0", ":7:3");
        maps.put("04:1", ":5:2");
        maps.put("04:2", ":4:2");
        maps.put("04:3", ":3:2");
        maps.put("04:4", ":1:2");
        maps.put("04:5", ":12:2");
        maps.put("04:6", ":7:4");
        maps.put("04:7", ":6:1");

        maps.put("05:0", ":1:2");
        maps.put("05:1", ":2:2");
        maps.put("05:2", ":3:2");

        maps.put("05:3", ":4:2");
        maps.put("05:4", ":5:2");
        maps.put("05:5", ":6:2");

        maps.put("05:6", ":7:2");
        maps.put("05:7", ":8:2");
        maps.put("05:8", ":9:2");
        maps.put("05:9", ":10:2");
        maps.put("05:10", ":11:2");

        maps.put("05:11", ":7:3");
        maps.put("05:12", ":8:3");
        maps.put("05:13", ":9:3");
        maps.put("05:14", ":10:3");
        maps.put("05:15", ":11:3");

        maps.put("06:0", ":1:4");
        maps.put("06:1", ":2:2");
        maps.put("06:2", ":3:2");
        maps.put("06:3", ":4:2");
        maps.put("06:4", ":5:2");
        maps.put("06:5", ":6:2");
        maps.put("06:6", ":7:2");
        maps.put("06:7", ":8:2");

        maps.put("08:0", ":1:4");
        maps.put("08:1", ":2:2");
        maps.put("08:2", ":3:2");
        maps.put("08:3", ":4:2");
        maps.put("08:4", ":5:2");
        maps.put("08:5", ":6:2");
        maps.put("08:6", ":7:2");
        maps.put("08:7", ":8:2");

        maps.put("12:0", ":1:2");
        maps.put("12:1", ":2:2");
        maps.put("12:2", ":3:2");
        maps.put("12:3", ":4:2");
        maps.put("12:4", ":5:2");
        maps.put("12:5", ":6:2");
        maps.put("12:6", ":10:2");
        maps.put("12:7", ":11:2");
        maps.put("12:8", ":7:2");
        maps.put("12:9", ":8:2");
        maps.put("12:10", ":9:2");

        maps.put("07:0", ":1:2");

        //大乐透，带 ":1" 后缀的键用于 getPostix 的另一种取值
        maps.put("50:0", ":1:2");
        maps.put("50:1", ":1:5");
        maps.put("50:2", ":1:5");
        maps.put("50:3", ":1:5");
        maps.put("50:0:1", ":2:2");
        maps.put("50:1:1", ":2:5");
        maps.put("50:2:1", ":2:5");
        maps.put("50:3:1", ":2:5");

        //七星彩
        maps.put("51:0", ":1:2");

        //排列五
        maps.put("52:0", ":1:2");

        //排列三
        maps.put("53:0", ":1:2");
        maps.put("53:1", ":2:1");
        maps.put("53:2", ":3:3");
        maps.put("53:3", ":1:4");
        maps.put("53:4", ":4:4");
        maps.put("53:5", ":4:4");

        maps.put("54:0", ":2:2");
        maps.put("54:1", ":3:2");
        maps.put("54:2", ":4:2");
        maps.put("54:3", ":5:2");
        maps.put("54:4", ":6:2");
        maps.put("54:5", ":7:2");
        maps.put("54:6", ":8:2");
        maps.put("54:7", ":1:2");

        maps.put("54:8", ":9:2");
        maps.put("54:9", ":10:2");
        maps.put("54:10", ":11:2");
        maps.put("54:11", ":12:2");
        maps.put("54:12", ":2:5");
        maps.put("54:13", ":3:5");
        maps.put("54:14", ":4:5");
        maps.put("54:15", ":5:5");
        maps.put("54:16", ":6:5");
        maps.put("54:17", ":7:5");
        maps.put("54:18", ":8:5");
        maps.put("54:19", ":11:5");
        maps.put("54:20", ":12:5");

        maps.put("55:0", ":2:2");
        maps.put("55:1", ":3:2");
        maps.put("55:2", ":4:2");
        maps.put("55:3", ":5:2");
        maps.put("55:4", ":6:2");
        maps.put("55:5", ":7:2");
        maps.put("55:6", ":8:2");
        maps.put("55:7", ":1:2");

        maps.put("55:8", ":9:2");
        maps.put("55:9", ":10:2");
        maps.put("55:10", ":11:2");
        maps.put("55:11", ":12:2");
        maps.put("55:12", ":2:5");
        maps.put("55:13", ":3:5");
        maps.put("55:14", ":4:5");
        maps.put("55:15", ":5:5");
        maps.put("55:16", ":6:5");
        maps.put("55:17", ":7:5");
        maps.put("55:18", ":8:5");
        maps.put("55:19", ":11:5");
        maps.put("55:20", ":12:5");

        maps.put("56:0", ":2:2");
        maps.put("56:1", ":3:2");
        maps.put("56:2", ":4:2");
        maps.put("56:3", ":5:2");
        maps.put("56:4", ":6:2");
        maps.put("56:5", ":7:2");
        maps.put("56:6", ":8:2");
        maps.put("56:7", ":1:2");

        maps.put("56:8", ":9:2");
        maps.put("56:9", ":10:2");
        maps.put("56:10", ":11:2");
        maps.put("56:11", ":12:2");
        maps.put("56:12", ":2:5");
        maps.put("56:13", ":3:5");
        maps.put("56:14", ":4:5");
        maps.put("56:15", ":5:5");
        maps.put("56:16", ":6:5");
        maps.put("56:17", ":7:5");
        maps.put("56:18", ":8:5");
        maps.put("56:19", ":11:5");
        maps.put("56:20", ":12:5");

        maps.put("57:0", ":2:2");
        maps.put("57:1", ":3:2");
        maps.put("57:2", ":4:2");
        maps.put("57:3", ":5:2");
        maps.put("57:4", ":6:2");
        maps.put("57:5", ":7:2");
        maps.put("57:6", ":8:2");
        maps.put("57:7", ":1:2");

        maps.put("57:8", ":9:2");
        maps.put("57:9", ":10:2");
        maps.put("57:10", ":11:2");
        maps.put("57:11", ":12:2");
        maps.put("57:12", ":2:5");
        maps.put("57:13", ":3:5");
        maps.put("57:14", ":4:5");
        maps.put("57:15", ":5:5");
        maps.put("57:16", ":6:5");
        maps.put("57:17", ":7:5");
        maps.put("57:18", ":8:5");
        maps.put("57:19", ":11:5");
        maps.put("57:20", ":12:5");

        maps.put("58:0", ":2:2");
        maps.put("58:1", ":3:2");
        maps.put("58:2", ":4:2");
        maps.put("58:3", ":5:2");
        maps.put("58:4", ":6:2");
        maps.put("58:5", ":7:2");
        maps.put("58:6", ":8:2");
        maps.put("58:7", ":1:2");
        maps.put("58:8", ":9:2");
        maps.put("58:9", ":10:2");
        maps.put("58:10", ":11:2");
        maps.put("58:11", ":12:2");
        maps.put("58:12", ":2:5");
        maps.put("58:13", ":3:5");
        maps.put("58:14", ":4:5");
        maps.put("58:15", ":5:5");
        maps.put("58:16", ":6:5");
        maps.put("58:17", ":7:5");
        maps.put("58:18", ":8:5");
        maps.put("58:19", ":11:5");
        maps.put("58:20", ":12:5");

        maps.put("59:0", ":2:2");
        maps.put("59:1", ":3:2");
        maps.put("59:2", ":4:2");
        maps.put("59:3", ":5:2");
        maps.put("59:4", ":6:2");
        maps.put("59:5", ":7:2");
        maps.put("59:6", ":8:2");
        maps.put("59:7", ":1:2");

        maps.put("59:8", ":9:2");
        maps.put("59:9", ":10:2");
        maps.put("59:10", ":11:2");
        maps.put("59:11", ":12:2");
        maps.put("59:12", ":2:5");
        maps.put("59:13", ":3:5");
        maps.put("59:14", ":4:5");
        maps.put("59:15", ":5:5");
        maps.put("59:16", ":6:5");
        maps.put("59:17", ":7:5");
        maps.put("59:18", ":8:5");
        maps.put("59:19", ":11:5");
        maps.put("59:20", ":12:5");

        maps.put("60:0",":1:4");
        maps.put("60:1",":2:2");
        maps.put("60:2",":3:2");
        maps.put("60:3",":4:2");
        maps.put("60:4",":5:2");
        maps.put("60:5",":6:2");
        maps.put("60:6",":7:2");
        maps.put("60:7",":8:2");
        maps.put("60:8",":4:5");
        maps.put("60:9",":8:5");

        maps.put("66:0",":1:4");
        maps.put("66:1",":2:2");
        maps.put("66:2",":3:2");
        maps.put("66:3",":4:2");
        maps.put("66:4",":5:2");
        maps.put("66:5",":6:2");
        maps.put("66:6",":7:2");
        maps.put("66:7",":8:2");
        maps.put("66:8",":4:5");
        maps.put("66:9",":8:5");

        // 胜负彩
        maps.put("80:0", ":1:2");
        maps.put("81:0", ":1:2");
        maps.put("81:1", ":1:5");
        maps.put("82:0", ":1:2");
        maps.put("83:0", ":1:2");

        // 仅在 getValueKey 反查时使用的补充映射
        xmaps.put("53:1", ":2:2");
        xmaps.put("53:2", ":3:2");
    }

    private void initGameData() {
        // The third group gets no entries, so getGameCenter(2) returns a GameCenter with nothing
        // put into it.
        GameCenter game0 = new GameCenter(R.string.lottery_sportslottery);
        GameCenter game1 = new GameCenter(R.string.lottery_numberlottery);
        GameCenter game2 = new GameCenter(R.string.lottery_quicklottery);

        game0.putGameDatas(new GameData("jczq", R.drawable.index_jz, R.drawable.index_jz_grey, JzBetActivity.class));
        game0.putGameDatas(new GameData("jclq", R.drawable.index_jl, R.drawable.index_jl_grey, JlBetActivity.class));
        game0.putGameDatas(new GameData("bd", R.drawable.index_bd, R.drawable.index_bd_grey, BDBetActivity.class));
        game0.putGameDatas(new GameData("80", R.drawable.index_sfc, R.drawable.index_sfc_grey, SFCActivity.class));
        game0.putGameDatas(new GameData("81", R.drawable.index_rxj, R.drawable.index_rxj_grey, RX9Activity.class));
        game0.putGameDatas(new GameData("82", R.drawable.index_jqc, R.drawable.index_jqc_grey, JQSActivity.class));
        game0.putGameDatas(new GameData("83", R.drawable.index_bqc, R.drawable.index_bqc_grey, BQCActivity.class));
        game0.putGameDatas(new GameData("99", R.drawable.index_gyj, R.drawable.index_gyj_grey, GYJActivity.class));

        game1.putGameDatas(new GameData("50", R.drawable.ic_dlt_new, R.drawable.ic_dlt_new_grey, DLTActivity.class));
        game1.putGameDatas(new GameData("53", R.drawable.ic_pai3_new, R.drawable.ic_pai3_new_grey, P3Activity.class));
        game1.putGameDatas(new GameData("52", R.drawable.ic_pai5_new, R.drawable.ic_pai5_new_grey, P5Activity.class));
        game1.putGameDatas(new GameData("51", R.drawable.ic_qixing_new, R.drawable.ic_qixing_new_grey, QXCActivity.class));

        // The add order fixes the index getGameCenter uses: game0 at 0, game1 at 1, game2 at 2.
        gameCenters.add(game0);
        gameCenters.add(game1);
        gameCenters.add(game2);
    }

    /**
     * Any type outside 0 to 2 throws IndexOutOfBoundsException from List.get.
     */
    public GameCenter getGameCenter(int type) {
        return gameCenters.get(type);
    }

    /**
     * Reverse of getPostix: returns the first key, for this game, whose value equals the given
     * suffix, or null if none does. Game "03" is special-cased: any value containing "2:3" gives
     * "03:1" with no lookup. The key test is startsWith, so a shorter gameId such as "5" also
     * matches keys for "50" to "59".
     */
    public String getValueKey(String gameId, String value) {
        if ("03".equals(gameId) && value.contains("2:3")) {
            return "03:1";
        } else {
            // HashMap iteration order is unspecified. When several keys hold the same value, e.g.
            // "54:0", "56:0" and "59:0" all map to ":2:2" (matched by gameId "5"), which key comes
            // back depends on that order, not on insertion.
            for (Map.Entry<String, String> key : maps.entrySet()) {
                if (key.getKey().startsWith(gameId) && value.equals(key.getValue())) {
                    return key.getKey();
                }
            }
            // Reached only when maps has no match. For "53" with ":2:2", maps has nothing, so this
            // loop returns "53:1".
            for (Map.Entry<String, String> key : xmaps.entrySet()) {
                if (key.getKey().startsWith(gameId) &&
                        value.equals(key.getValue())) {
                    return key.getKey();
                }
            }
        }
        return null;
    }

    /**
     * 从投注首页游戏列表获得游戏信息
     */
    public GameData getGameData(String gameId) {
        // Searches the groups in index order and returns the first match. Ids present only in
        // saleGames, such as "53" variants or "bjdc", return null here.
        for (GameCenter gameCenter : gameCenters) {
            for (GameData game : gameCenter.getGameDatas()) {
                if (game.getGameId().equals(gameId)) {
                    return game;
                }
            }
        }
        return null;
    }

    /**
     * 从所有的游戏列表中获得游戏信息
     */
    public GameData getAllGameData(String gameId) {
        // A linear scan that returns the first id match, or null. Ids found only in the groups,
        // such as "bd" and "99", are not here.
        for (GameData game : saleGames) {
            if (game.getGameId().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    public String getPostix(String gameId, int type, boolean isSingle) {
        // Games that neither GameConfig check accepts get an empty string, not null. Callers can
        // append the result directly for those games.
        if (!GameConfig.isSZC(gameId) && !GameConfig.isZC(gameId)) {
            return "";
        }
        // For example, gameId "50", type 1 and isSingle true build "50:1:1", giving ":2:5". With
        // isSingle false the key is "50:1", giving ":1:5". Only game "50" has ":1" keys, so
        // isSingle true for another game, or a type with no entry, returns null.
        String keyString = gameId + ":" + type;
        if (isSingle) {
            keyString += ":1";
        }
        return maps.get(keyString);
    }

    /**
     * The first call runs the constructor and builds all tables; every later call returns that
     * same object.
     */
    public static GameTypeManager getInstance() {
        if (gameType == null) {
            gameType = new GameTypeManager();
        }
        return gameType;
    }

    /**
     * This returns the live list, not a copy, so changes a caller makes are seen by
     * getAllGameData.
     */
    public List<GameData> getSaleGames() {
        return saleGames;
    }
}
