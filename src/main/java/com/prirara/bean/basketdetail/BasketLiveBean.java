/*
 * Nested lists of live-text events: the outer list holds groups and each inner list holds the
 * events of one group. Each event carries a time, a side, both scores and a text line.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

/**
 * 篮球文字直播，data 按节分组，每组为该节的事件列表
 */
public class BasketLiveBean {

    /**
     * Null until deserialized; the outer index is the group position.
     */
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private String tm;//比赛时间
        private String kind;//H 主队，A 客队
        private String hscore;
        private String ascore;
        private String text;
        private int isgoal;//所在节数（1-4），解析后按分组下标设置

        public String getTm() {
            return tm;
        }

        public String getKind() {
            return kind;
        }

        public String getHscore() {
            return hscore;
        }

        public String getAscore() {
            return ascore;
        }

        public String getText() {
            return text;
        }

        public int getIsgoal() {
            return isgoal;
        }

        /**
         * The only setter in the class, so isgoal is the one field that can change after parsing;
         * every other field keeps its parsed value.
         */
        public void setIsgoal(int isgoal) {
            this.isgoal = isgoal;
        }
    }
}
