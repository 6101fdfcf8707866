/*
 * Singleton helper that turns display data into resource ids and labels: tag text to a tag
 * drawable, a game id to one of two icons, and a game-type code to a name. It also parses three
 * timestamp strings with the pattern yyyy-MM-dd HH:mm:ss and compares them to pick one of three
 * coloured match-state labels built through DisplayUtil. No state is kept apart from the single
 * instance, so the methods can be called in any order.
 */
package com.prirara.config;

import com.prirara.util.DisplayUtil;
import com.prirara.util.date.DateUtil;
import com.elvito.caiyou.R;

import java.util.HashMap;

public class TtyqConfig {
    private static TtyqConfig instance;
    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public synchronized static TtyqConfig getInstance() {
        if (instance == null) {
            instance = new TtyqConfig();
        }
        return instance;
    }
    private TtyqConfig(){

    }
    /**
     * A tag with no entry among the nine, or a null tag, returns R.color.transparent instead of a
     * tag drawable.
     */
    public int getTagDrawableId(String tag){
        HashMap<String,Integer> tagMap=getTagImgMap();
        return tagMap.get(tag)==null?R.color.transparent:tagMap.get(tag);
    }

    /**
     * Builds a fresh nine-entry map on every call; nothing is cached between lookups.
     */
    private HashMap<String,Integer> getTagImgMap(){
        HashMap<String,Integer> tagImgMap=new HashMap<String, Integer>();
        tagImgMap.put("社区名人",R.drawable.ic_ttyq_sqmr);
        tagImgMap.put("专业玩家",R.drawable.ic_ttyq_zywj);
        tagImgMap.put("彩票分析师",R.drawable.ic_ttyq_cpfxs);
        tagImgMap.put("TV大咖",R.drawable.ic_ttyq_tvdk);
        tagImgMap.put("足球名将",R.drawable.ic_ttyq_zqmj);
        tagImgMap.put("球坛名将",R.drawable.ic_ttyq_qtmj);
        tagImgMap.put("媒体名记",R.drawable.ic_ttyq_mtjz);
        tagImgMap.put("篮球名将",R.drawable.ic_ttyq_lqmj);
        tagImgMap.put("篮球名人",R.drawable.ic_ttyq_lqmr);
        return tagImgMap;
    }

    /**
     * Only the exact string "71" picks the first icon; any other id, "70" included, picks the
     * second, and a null id throws NullPointerException.
     */
    public int getGameDrawableId(String gameId){
        //71为篮球，其余为足球
        return gameId.equals("71")?R.drawable.ic_ttyq_lq:R.drawable.ic_ttyq_zq;
    }

    /**
     * @return 比赛状态（未开赛/比赛中/已完赛）
     */
    public String getMatchStateString(String startTimeString,String endTimeString,String localTime) {
        long startTime=DateUtil.getLongDate(startTimeString,"yyyy-MM-dd HH:mm:ss");
        long endTime=DateUtil.getLongDate(endTimeString,"yyyy-MM-dd HH:mm:ss");
        long localT=DateUtil.getLongDate(localTime,"yyyy-MM-dd HH:mm:ss");
        if (localT<startTime) {
            return DisplayUtil.getGreyString("未开赛");
        } else if (localT >=startTime && localT<=endTime){
            return DisplayUtil.getDeepGreenString("比赛中");
        } else {
            return DisplayUtil.getDeepRedString("已完赛");
        }
    }
    /**
     * True only when localTime is strictly after the end time, so at exactly the end time it
     * returns false, matching the in-play label from getMatchStateString.
     */
    public boolean isEnd(String endTimeString,String localTime){
        long startTime=DateUtil.getLongDate(endTimeString,"yyyy-MM-dd HH:mm:ss");
        long localT=DateUtil.getLongDate(localTime,"yyyy-MM-dd HH:mm:ss");
        return localT>startTime;
    }

    /**
     * 游戏种类
     */
    public String getGameTypeName(String gameType) {
        // Four codes have names and anything else falls to 未知; a null gameType throws
        // NullPointerException on the first equals.
        if(gameType.equals("70"))return "竞彩足球";
        if (gameType.equals("71"))return "竞彩篮球";
        if (gameType.equals("80"))return "胜负彩";
        if (gameType.equals("81"))return "任选九";
        else return "未知";
    }
}
