/*
 * Builds a static catalogue of lottery games the first time the class loads, and answers lookups
 * about those games by string game ID. The static block passes each Game to putGame, which fills a
 * HashMap used for lookups and a List that keeps registration order. Every getter reads that map
 * and falls back to "" or -1 for an unknown ID. The is* predicates compare either the stored type
 * codes or the raw key against the constants in the nested classes. The two *Pos methods turn play
 * keys into single-bit flags.
 */
package com.prirara.config;

import android.support.annotation.StringRes;

import com.prirara.bean.Game;
import com.elvito.caiyou.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state here is static, and Java serialization skips static fields, so serializing an instance
 * carries none of the registry.
 */
public class GameConfig implements Serializable {
	/**
	 * Keyed by Game.getGameID() and written only by putGame. These two fields must stay declared
	 * above the static block: static initializers run in textual order, so putGame would otherwise
	 * find a null map or list.
	 */
	private static HashMap<String, Game> games = new HashMap<>();
	/**
	 * Holds the same IDs in registration order, so iteration follows the static block and begins
	 * with "00".
	 */
	private static List<String> gameKeys = new ArrayList<>();
	/**
	 * Groups the raw IDs into families, and the groups can overlap: "07" is in both
	 * GAME_ID_WELFARE and GAME_ID_FAST. These are mutable public arrays, so writing an element
	 * changes it for every reader.
	 */
	public static String[] GAME_ID_SOCCER = {"80", "81", "82", "83"};
	public static String[] GAME_ID_SINGLE = {"84", "85", "86", "87", "88", "89"};
	public static String[] GAME_ID_COMPITION = {"70", "72", "90", "91", "92", "93", "98", "99"};
	public static String[] GAME_ID_BASKETBALL = {"71", "94", "95", "96", "97"};
	public static String[] GAME_ID_WELFARE = {"01", "03", "07"};
	public static String[] GAME_ID_SPORT = {"50", "51", "53", "52"};
	public static String[] GAME_ID_FAST = {"04", "05", "06", "07", "08", "11", "12", "20", "54", "55", "56", "58", "59",
			"60", "57"};

	static {
        // arguments: id, name, game type, type, description, code
        putGame(new Game(GameContains.ALL, "数字彩", GameType.ALL, Type.ALL, "", ""));
		// Entries are listed in the order getGameKeys will return them. Several entries share one
		// code string ("/hbks/", "/bj/", "/jc/", "/lc/"), so a code does not identify a single
		// game.
		putGame(new Game(GameContains.FC_SSQ, "双色球", GameType.MP, Type.SZC, "2元赢1000万", "/shuangseqiu/"));
		putGame(new Game(GameContains.FC_3D, "福彩3D", GameType.MP, Type.SZC, "每晚20:30开奖", "/3d/"));
        putGame(new Game(GameContains.KP_CQ_SSC, "时时彩", GameType.KP, Type.SZC, "每天120期,半夜也能玩", "/ssc/"));
        putGame(new Game(GameContains.FC_QLC, "七乐彩", GameType.MP, Type.SZC, "30选7赢百万", "/qilecai/"));
        putGame(new Game(GameContains.KP_KLPK3, "快乐扑克3", GameType.KP, Type.SZC, "10分钟开奖一次,每天79期", "/klpk/"));
        putGame(new Game(GameContains.KP_JS_K3, "江苏快3", GameType.KP, Type.SZC, "10分钟开奖一次,每天82期", "/jsks/"));
        putGame(new Game(GameContains.KP_HB_K3, "湖北快3", GameType.KP, Type.SZC, "10分钟开奖一次,每天78期", "/hbks/"));
        // getGameCode returns "/hbks/" for this key, GX_K3, HB_K3 and KP_HB_11C5 alike.
        putGame(new Game(GameContains.KP_SH_K3, "上海快3", GameType.KP, Type.SZC, "10分钟开奖一次,每天78期", "/hbks/"));
        putGame(new Game(GameContains.KP_GX_K3, "广西K3", GameType.KP, Type.SZC, "10分钟开奖一次,每天78期", "/hbks/"));
        putGame(new Game(GameContains.KP_CAR, "幸运赛车", GameType.KP, Type.SZC, "10分钟开奖一次,每天84期", "/xysc/"));
        putGame(new Game(GameContains.KP_JX_SSC, "新时时彩", GameType.KP, Type.SZC, "每天84期,最高奖11.6万", "/nssc/"));
        // With an empty code, getGameCode("11") yields "", the same result as for an unregistered
        // ID.
        putGame(new Game(GameContains.KP_TJ_KLSF, "天津快乐十分", GameType.KP, Type.SZC, "10分钟开奖一次,每天84期", ""));
        putGame(new Game(GameContains.TC_DLT, "大乐透", GameType.MP, Type.SZC, "3元赢1600万", "/daletou/"));
        putGame(new Game(GameContains.TC_QXC, "七星彩", GameType.MP, Type.SZC, "2元赢500万", "/qixingcai/"));
        putGame(new Game(GameContains.TC_PL5, "排列五", GameType.MP, Type.SZC, "2元赢10万", "/paiwu/"));
        putGame(new Game(GameContains.TC_PL3, "排列三", GameType.MP, Type.SZC, "简单3个号,猜中赢千元", "/paisan/"));
        putGame(new Game(GameContains.KP_JX_11C5, "多乐彩", GameType.KP, Type.SZC, "10分钟开奖一次,每天78期", "/11x5/"));
        putGame(new Game(GameContains.KP_GD_11C5, "11选5(GD)", GameType.KP, Type.SZC, "", "/11x5/"));
        putGame(new Game(GameContains.KP_SD_11C5, "11运夺金", GameType.KP, Type.SZC, "每天78期,猜中1个号就中奖", "/11ydj/"));
        putGame(new Game(GameContains.KP_XJ_11C5, "11选5(XJ)", GameType.KP, Type.SZC, "10分钟一期，每天87期", "/11x5/"));
        putGame(new Game(GameContains.KP_HB_11C5, "11选5(HB)", GameType.KP, Type.SZC, "10分钟一期，每天87期", "/hbks/"));
        putGame(new Game(GameContains.KP_SX_11C5, "11选5(SX)", GameType.KP, Type.SZC, "10分钟一期，每天87期", "/11x5/"));
        putGame(new Game(GameContains.ZC_SFC, "胜负彩", GameType.ZC, Type.FBZ, "胜负彩赢500万巨奖", "/zc/"));
        putGame(new Game(GameContains.ZC_RX9, "任选九", GameType.ZC, Type.FBZ, "猜中9场就中奖", "/renjiu/"));
        putGame(new Game(GameContains.ZC_JQS, "进球彩", GameType.ZC, Type.FBZ, "", "/jinqiu/"));
        putGame(new Game(GameContains.ZC_BQC, "半全场", GameType.ZC, Type.FBZ, "", "/banquan/"));
        putGame(new Game(GameContains.BD_BD, "北京单场", GameType.BD, Type.FBZ, "猜中1场就有奖", "/bj/"));
        // The two keys "bd" and "bjdc" register an identical name, type, description and code.
        putGame(new Game(GameContains.BD, "北京单场", GameType.BD, Type.FBZ, "猜中1场就有奖", "/bj/"));
        putGame(new Game(GameContains.SFGG, "单场胜负", GameType.BD, Type.FBZ, "猜中1场就有奖", "/bj/"));
        putGame(new Game(GameContains.BD_SF, "胜负过关(北单)", GameType.BD, Type.FBZ, "猜胜负拿大奖", "/bj/"));
        putGame(new Game(GameContains.BD_SPF, "让球胜平负(北单)", GameType.BD, Type.FBZ, "", "/bj/"));
        putGame(new Game(GameContains.BD_CBF, "猜比分(北单)", GameType.BD, Type.FBZ, "", "/bj/"));
        putGame(new Game(GameContains.BD_BQC, "半全场(北单)", GameType.BD, Type.FBZ, "", "/bj/"));
        putGame(new Game(GameContains.BD_SXP, "上下单双(北单)", GameType.BD, Type.FBZ, "", "/bj/"));
        putGame(new Game(GameContains.BD_JQS, "进球数(北单)", GameType.BD, Type.FBZ, "", "/bj/"));
        putGame(new Game(GameContains.JCZQ, "竞彩足球", GameType.JCZQ, Type.FBZ, "返奖率73%,2串1倍投收益高", "/jc/"));
        putGame(new Game(GameContains.JCZQ_2H1, "2合1", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_HH, "混投(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_SPF, "胜平负(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_RQSPF, "让球胜平负(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_CBF, "猜比分(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_JQS, "进球数(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_BQC, "半全场(竞足)", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_SPF_DG, "胜平负-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_RQSPF_DG, "让球胜平负-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_CBF_DG, "猜比分-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_JQS_DG, "进球数-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_BQC_DG, "半全场-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCZQ_HH_DG, "混合-单关", GameType.JCZQ, Type.FBZ, "", "/jc/"));
        putGame(new Game(GameContains.JCLQ, "竞彩篮球", GameType.JCLQ, Type.FBZ, "天天都有送钱场", "/lc/"));
        putGame(new Game(GameContains.JCLQ_HH, "混投(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.JCLQ_SF, "胜负(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.JCLQ_RFSF, "让分胜负(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.JCLQ_SFC, "胜分差(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.JCLQ_DXF, "大小分(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.JCLQ_HH_DG, "单关固赔(竞篮)", GameType.JCLQ, Type.FBZ, "", "/lc/"));
        putGame(new Game(GameContains.GYJ_GJ, "竞猜冠军", GameType.GYJ, Type.FBZ, "", "/jc/gyj/"));
        putGame(new Game(GameContains.GYJ_GYJ, "竞猜冠亚军", GameType.GYJ, Type.FBZ, "", "/jc/gyj/"));
        // The literal "200" matches GameContains.GGL. Its game type -1 equals GameType.ALL, so
        // every GameType-based predicate is false for it. checkGame is still true, because its
        // Type is FBZ.
        putGame(new Game("200", "刮刮乐", -1, Type.FBZ, "", "/jc/ggl/"));
	}

	/**
	 * The map put replaces any earlier Game with the same ID, but the list add does not dedupe. A
	 * repeated ID would therefore appear twice in getGameKeys, while lookups would see only the
	 * later entry.
	 */
	private static void putGame(Game game) {
		games.put(game.getGameID(), game);
		gameKeys.add(game.getGameID());
	}

	/**
	 * Returns the live list, not a copy. A caller that adds, removes or reorders entries changes
	 * what every later caller sees, though map lookups are unaffected.
	 */
	public static List<String> getGameKeys() {
		return gameKeys;
	}

	/**
	 * An unregistered or null ID gives "": HashMap.get returns null for a missing key, including
	 * null.
	 */
	public static String getGameName(String gameID) {
		String name = "";
		Game game = games.get(gameID);
		if (game != null) {
			name = game.getGameName();
		}
		return name;
	}

	public static String getGameCode(String gameID) {
		String code = "";
		Game game = games.get(gameID);
		if (game != null) {
			code = game.getGameCode();
		}
		return code;
	}

	public static String getGameDesc(String gameID) {
		String desc = "";
		Game game = games.get(gameID);
		if (game != null) {
			desc = game.getDesc();
		}
		return desc;
	}

	/**
	 * Hands the key back when it is registered and "" otherwise, so it works as an existence
	 * check. For example, getGameID("66") is "66" and getGameID("61") is "".
	 */
	public static String getGameID(String gameID) {
		String ID = "";
		Game game = games.get(gameID);
		if (game != null) {
			ID = game.getGameID();
		}
		return ID;
	}

	/**
	 * The -1 default coincides with GameType.ALL, so "00", "200" and an unregistered ID all return
	 * -1 and cannot be told apart here.
	 */
	public static int getGameType(String gameID) {
		int type = -1;
		Game game = games.get(gameID);
		if (game != null) {
			type = game.getGameType();
		}
		return type;
	}

	/**
	 * The -1 default equals Type.ALL, which is what "00" carries. checkGame depends on this so
	 * that it rejects both the "00" entry and unknown IDs.
	 */
	public static int getType(String gameID) {
		int type = -1;
		Game game = games.get(gameID);
		if (game != null) {
			type = game.getType();
		}
		return type;
	}

    /**
     * Only the four sports-lottery number games have an image. Every other key returns 0, which
     * Android never uses as a valid resource ID. A null key throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public static int getGameImg(String key) {
        int id = 0;
        switch (key) {
            case GameContains.TC_DLT:
                id = R.drawable.ic_dlt_new;
                break;
            case GameContains.TC_PL3:
                id = R.drawable.ic_pai3_new;
                break;
            case GameContains.TC_PL5:
                id = R.drawable.ic_pai5_new;
                break;
            case GameContains.TC_QXC:
                id = R.drawable.ic_qixing_new;
                break;
        }

        return id;
    }

	/**
	 * 检测gamekey有效性
     */
	public static boolean checkGame(String gameKey) {
		// True only for registered IDs whose Type is SZC or FBZ. For example, checkGame("00") is
		// false because its Type is -1, checkGame("90_DG") is true, and an unknown key is false.
		return getType(gameKey) > Type.ALL;
	}

    /**
     * These constants are package-private, so code outside com.prirara.config cannot name them.
     * The value -1 doubles as the lookup-miss value of getType.
     */
    public static final class Type {
        static final int ALL = -1;
        static final int SZC = 0;
        static final int FBZ = 1;
    }

    /**
     * Holds the category code stored in each Game. No entry in the static block is given ZH, so
     * isZH is false for every registered key.
     */
    public static final class GameType {
        static final int ALL = -1;
        static final int KP = 0;
        static final int MP = 1;
        static final int ZC = 2;
        static final int BD = 3;
        static final int JCZQ = 4;
        static final int JCLQ = 5;
        static final int GYJ = 6;
        static final int ZH = 7;
    }

    /**
     * Raw game IDs used as map keys. Most are two-digit strings; some variants append a suffix to
     * a base ID, such as "90_DG" from "90", and a few keys are words. ALL and ALL_GAME_TYPE are
     * both "00", so they resolve to the same entry.
     */
    public static final class GameContains {
        public static final String ALL = "00";
        public static final String ALL_GAME_TYPE = "00";
        public static final String FC_SSQ = "01";
        public static final String FC_3D = "03";
        public static final String FC_QLC = "07";
        public static final String TC_DLT = "50";
        public static final String TC_PL5 = "52";
        public static final String TC_PL3 = "53";
        public static final String TC_QXC = "51";
        public static final String KP_CQ_SSC = "04";
        public static final String KP_JS_K3 = "06";
        public static final String KP_GX_K3 = "60";
        public static final String KP_KLPK3 = "05";
        public static final String KP_HB_K3 = "08";
        public static final String KP_SH_K3 = "66";
        public static final String KP_TJ_KLSF = "11";
        public static final String KP_CAR = "12";
        public static final String KP_JX_SSC = "20";
        public static final String KP_JX_11C5 = "54";
        public static final String KP_GD_11C5 = "55";
        public static final String KP_SD_11C5 = "56";
        public static final String KP_XJ_11C5 = "57";
        public static final String KP_HB_11C5 = "58";
        public static final String KP_SX_11C5 = "59";
        public static final String ZC = "zc";
        public static final String ZC_SFC = "80";
        public static final String ZC_RX9 = "81";
        public static final String ZC_JQS = "82";
        public static final String ZC_BQC = "83";
        public static final String JCZQ = "jczq";
        public static final String JCZQ_HH = "70";
        public static final String JCZQ_HH_DG = "70_DG";
        public static final String JCZQ_2H1 = "70_2H1";
        public static final String JCZQ_SPF = "90";
        public static final String JCZQ_SPF_DG = "90_DG";
        public static final String JCZQ_CBF = "91";
        public static final String JCZQ_CBF_DG = "91_DG";
        public static final String JCZQ_BQC = "92";
        public static final String JCZQ_BQC_DG = "92_DG";
        public static final String JCZQ_JQS = "93";
        public static final String JCZQ_JQS_DG = "93_DG";
        public static final String JCZQ_RQSPF = "72";
        public static final String JCZQ_RQSPF_DG = "72_DG";
        public static final String JCLQ_HH_DG = "71_DG";
        public static final String JCLQ_HH = "71";
        public static final String JCLQ_SF = "94";
        public static final String JCLQ_RFSF = "95";
        public static final String JCLQ_SFC = "96";
        public static final String JCLQ_DXF = "97";
        public static final String JCLQ = "jclq";
        public static final String BD_BD = "bd";
        public static final String SFGG = "sfgg";
        public static final String BD = "bjdc";
        public static final String BD_SF = "84";
        public static final String BD_SPF = "85";
        public static final String BD_CBF = "86";
        public static final String BD_BQC = "87";
        public static final String BD_SXP = "88";
        public static final String BD_JQS = "89";
        public static final String GYJ_GJ = "98";
        public static final String GYJ_GYJ = "99";
        public static final String GGL = "200";
    }

    /**
     * Reads the Type rather than the GameType, so it is true for KP and MP number games alike.
     */
    public static boolean isSZC(String gameKey) {
        return getType(gameKey) == Type.SZC;
    }

    public static boolean isZC(String gameKey) {
        return getGameType(gameKey) == GameType.ZC;
    }

    /**
     * Compares the raw key only, so it matches just "05" and never touches the map.
     */
    public static boolean isPK(String gameKey) {
        return GameContains.KP_KLPK3.equals(gameKey);
    }

    public static boolean isKP(String gameKey) {
        return getGameType(gameKey) == GameType.KP;
    }

    public static boolean isMP(String gameKey) {
        return getGameType(gameKey) == GameType.MP;
    }

    /**
     * Like isPK, these single-game checks compare the key string directly. A null key yields
     * false, because equals is called on the constant.
     */
    public static boolean isDLT(String gameKey) {
        return GameContains.TC_DLT.equals(gameKey);
    }

    public static boolean isQXC(String gameKey) {
        return GameContains.TC_QXC.equals(gameKey);
    }


    public static boolean isP3(String gameKey) {
        return GameContains.TC_PL3.equals(gameKey);
    }

    public static boolean isP5(String gameKey) {
        return GameContains.TC_PL5.equals(gameKey);
    }

    public static boolean isSSQ(String gameKey) {
        return GameContains.FC_SSQ.equals(gameKey);
    }

    /**
     * The BD type covers "bd", "bjdc", "sfgg" and "84" through "89", since all are registered with
     * GameType.BD.
     */
    public static boolean isBD(String gameKey) {
        return getGameType(gameKey) == GameType.BD;
    }

    public static boolean isZH(String gameKey) {
        return getGameType(gameKey) == GameType.ZH;
    }

    /**
     * Also true for suffixed keys such as "90_DG" and "70_2H1", because they are registered with
     * GameType.JCZQ.
     */
    public static boolean isJCZQ(String gameKey) {
        return getGameType(gameKey) == GameType.JCZQ;
    }

    public static boolean isJCLQ(String gameKey) {
        return getGameType(gameKey) == GameType.JCLQ;
    }

    /**
     * Matches "98" and "99", the only entries registered with GameType.GYJ.
     */
    public static boolean isGYJ(String gameKey) {
        return getGameType(gameKey) == GameType.GYJ;
    }

    /**
     * Maps a play key to one bit of a per-family mask. Within each family (BD, JCZQ, JCLQ) every
     * value is a distinct power of two, so plays combine with OR without overlap; for example,
     * BD_CBF | BD_JQS = 2 | 16 = 18. The same bit stands for different plays in different
     * families: 1 is BD_SPF, JCZQ_RQSPF and JCLQ_SF. Keys without a bit, including "70" and "71",
     * return -1L, which in two's complement has every bit set.
     */
    public static long getGamePos(String gameType) {
        if (GameContains.BD_SF.equals(gameType)) {
            return 32L;
        } else if (GameContains.BD_SPF.equals(gameType)) {
            return 1L;
        } else if (GameContains.BD_CBF.equals(gameType)) {
            return 2L;
        } else if (GameContains.BD_BQC.equals(gameType)) {
            return 4L;
        } else if (GameContains.BD_SXP.equals(gameType)) {
            return 8L;
        } else if (GameContains.BD_JQS.equals(gameType)) {
            return 16L;
        } else if (GameContains.JCZQ_RQSPF.equals(gameType)) {
            return 1L;
        } else if (GameContains.JCZQ_CBF.equals(gameType)) {
            return 2L;
        } else if (GameContains.JCZQ_BQC.equals(gameType)) {
            return 4L;
        } else if (GameContains.JCZQ_JQS.equals(gameType)) {
            return 8L;
        } else if (GameContains.JCZQ_SPF.equals(gameType)) {
            return 16L;
        } else if (GameContains.JCZQ_RQSPF_DG.equals(gameType)) {
            return 1L;
        } else if (GameContains.JCZQ_CBF_DG.equals(gameType)) {
            return 2L;
        } else if (GameContains.JCZQ_BQC_DG.equals(gameType)) {
            return 4L;
        } else if (GameContains.JCZQ_JQS_DG.equals(gameType)) {
            return 8L;
        } else if (GameContains.JCZQ_SPF_DG.equals(gameType)) {
            return 16L;
        } else if (GameContains.JCLQ_SF.equals(gameType)) {
            return 1L;
        } else if (GameContains.JCLQ_RFSF.equals(gameType)) {
            return 2L;
        } else if (GameContains.JCLQ_SFC.equals(gameType)) {
            return 4L;
        } else if (GameContains.JCLQ_DXF.equals(gameType)) {
            return 8L;
        } else {
            return -1L;
        }
    }

    /**
     * Gives a bit only to the five JCZQ "_DG" keys, using the same values as getGamePos. Base keys
     * such as "72" return -1L here, although getGamePos gives them 1.
     */
    public static long getGameIfSalePos(String gameType) {
        if (GameContains.JCZQ_RQSPF_DG.equals(gameType)) {
            return 1L;
        } else if (GameContains.JCZQ_CBF_DG.equals(gameType)) {
            return 2L;
        } else if (GameContains.JCZQ_BQC_DG.equals(gameType)) {
            return 4L;
        } else if (GameContains.JCZQ_JQS_DG.equals(gameType)) {
            return 8L;
        } else if (GameContains.JCZQ_SPF_DG.equals(gameType)) {
            return 16L;
        } else {
            return -1L;
        }
    }

    @StringRes
    public static int getGameTypeStringId(String gameKey) {
        // The checks run in JCZQ, JCLQ, BD order, each a separate map lookup. A Game holds a
        // single game type, so at most one test matches. Any other key, including an unknown one,
        // gets the placeholder string.
        return isJCZQ(gameKey) ? R.string.jczq : isJCLQ(gameKey) ? R.string.jclq : isBD(gameKey) ? R.string.beijing_match : R.string.placeholder;
    }
}
