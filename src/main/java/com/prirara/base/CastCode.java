/*
 * Serializable base for one bet selection. It holds the game id, the selected code, the play type,
 * a unit price (2 by default, 3 when set) and the bet count. The money and submission text are
 * computed from these fields. Subclasses format the code and the play-type name; the shared
 * methods wrap those strings as HTML Spanned text for display.
 */
package com.prirara.base;

import android.text.Html;
import android.text.Spanned;

import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.util.string.SplitUtil;

import java.io.Serializable;

public abstract class CastCode implements Serializable {
    private String gameId; // 游戏ID
    private String code; //选号内容
    private int playtype; //玩法
    private int onemoney = 2; //单价：默认2元，可选3元
    private int zhushu;

    public CastCode(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getCode() {
        return code;
    }

    /**
     * The play type, code and bet count are set together, so getMoney and getCodeToCast always see
     * a consistent selection.
     */
    public void setCode(int playType, String code, int zhushu) {
        this.playtype = playType;
        this.code = code;
        this.zhushu = zhushu;
    }

    public int getPlaytype() {
        return playtype;
    }

    public int getMoney() {
        // Total price is count times unit price; for example, 5 bets give 10 at the default 2, or
        // 15 at a price of 3.
        return zhushu * onemoney;
    }

    public int getOnemoney() {
        return onemoney;
    }

    public void setOnemoney(int onemoney) {
        this.onemoney = onemoney;
    }

    public int getZhushu() {
        return zhushu;
    }

    public String getCodeToCast() {
        return code
                + GameTypeManager.getInstance().getPostix(gameId, playtype, getOnemoney() == 3);
    }

    public Spanned getCastCode() {
        return Html.fromHtml(getCastCode(getCode(), getPlaytype()));
    }

    public String getCastCode(String code) {
        // For SZC and ZC games the code must contain ':'; without one, indexOf returns -1 and
        // substring throws.
        code = code.trim();
        if (GameConfig.isSZC(gameId) || GameConfig.isZC(gameId)) {
            int position = code.indexOf(":");
            String prefixes = code.substring(0, position);
            String[] scoreArray = SplitUtil.split(code.substring(position), ":");
            // Parsing drops leading zeros. For example, "01,02:03:1" gives the prefix "01,02" and
            // the key ":3:1".
            String valueKey = ":" + Integer.parseInt(scoreArray[1]) + ":" + Integer.parseInt(scoreArray[2]);
            if (valueKey.endsWith(":1")) {
                // A trailing ":1" is rewritten to ":2" before the lookup, so ":3:1" and ":3:2"
                // resolve to the same entry.
                valueKey = valueKey.substring(0, valueKey.length() - 2) + ":2";
            }
            valueKey = GameTypeManager.getInstance().getValueKey(gameId, valueKey);
            String[] valueArray = new String[0];
            if (valueKey != null) {
                valueArray = SplitUtil.split(valueKey, ":");
            }
            int playType = 0;
            // When the lookup returns null or a single part, the play type falls back to 0.
            if (valueArray.length > 1) {
                playType = Integer.parseInt(valueArray[1]);
            }
            return "[" + getCastCodePlay(playType) + "] " + getCastCode(prefixes, playType);
        } else {
            return getCastCode(code, getPlaytype());
        }
    }

    public abstract String getCastCode(String code, int playType);

    public Spanned getCastCodePlay() {
        return Html.fromHtml(getCastCodePlay(getPlaytype()));
    }

    public abstract String getCastCodePlay(int playType);

    public Spanned getCastCodeMoney() {
        // Builds the count-and-money line with the count in red and the money in blue; for
        // example, 5 bets at price 2 read as 共5注10元.
        return Html.fromHtml(new StringBuffer()
                .append("共<font color='red'>").append(getZhushu()).append("</font>注")
                .append("<font color='blue'>").append(getMoney()).append("</font>元")
                .toString());
    }

    @Override
    public String toString() {
        return "CastCode{" +
                "gameId='" + gameId + '\'' +
                ", code='" + code + '\'' +
                ", playtype=" + playtype +
                ", onemoney=" + onemoney +
                ", zhushu=" + zhushu +
                '}';
    }
}
