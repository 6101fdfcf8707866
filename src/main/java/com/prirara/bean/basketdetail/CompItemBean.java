/*
 * Models a response with an int status code, a message and one DataBean. DataBean carries several
 * lists of strings and two lists of per-player records. AwaytechBean and HometechBean declare the
 * same eighteen fields with the same types but share no supertype or interface. Code that handles
 * both must therefore be written twice or map each record to a common form such as
 * CompItemTempBean, whose fields are a subset of theirs. Accessors store and return references as
 * given, with no copying, validation or defaults beyond Java's: null for objects and lists, 0 for
 * ints.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class CompItemBean {

    /**
     * data is null until set. A chain such as getData().getHometech() needs null checks at both
     * levels, since either the bean or its list can be missing.
     */
    private DataBean data;
    private String msg;
    /**
     * code is a primitive int, so an unset value reads as 0 and cannot be told apart from a real
     * 0. BasketHeaderBean keeps its code as a String instead.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Declared static, so a DataBean can be created on its own. Its lists are independent and
     * nothing keeps their lengths aligned, so index i in one list need not match index i in
     * another.
     */
    public static class DataBean {
        /**
         * ascore, fastbp, hscore, maxlead and pointsp are lists of strings. Any numeric use needs
         * parsing by the caller, and any of these lists may be null or shorter than another.
         */
        private List<String> ascore;
        /**
         * awaytech and hometech use different element types even though those types have identical
         * fields, so a List<AwaytechBean> cannot be assigned to a List<HometechBean> or passed
         * where one is expected.
         */
        private List<AwaytechBean> awaytech;
        private List<String> fastbp;
        private List<HometechBean> hometech;
        private List<String> hscore;
        private List<String> maxlead;
        private List<String> pointsp;

        /**
         * Returns the stored list itself, so sorting it or removing entries from it changes the
         * bean's contents for every other reader.
         */
        public List<String> getFastbp() {
            return fastbp;
        }

        /**
         * Stores the given reference without copying; setting null makes the getter return null,
         * not an empty list.
         */
        public void setFastbp(List<String> fastbp) {
            this.fastbp = fastbp;
        }

        public List<String> getPointsp() {
            return pointsp;
        }

        public void setPointsp(List<String> pointsp) {
            this.pointsp = pointsp;
        }

        public List<String> getMaxlead() {
            return maxlead;
        }

        public void setMaxlead(List<String> maxlead) {
            this.maxlead = maxlead;
        }

        public List<String> getAscore() {
            return ascore;
        }

        public void setAscore(List<String> ascore) {
            this.ascore = ascore;
        }

        public List<HometechBean> getHometech() {
            return hometech;
        }

        public void setHometech(List<HometechBean> hometech) {
            this.hometech = hometech;
        }

        public List<String> getHscore() {
            return hscore;
        }

        public void setHscore(List<String> hscore) {
            this.hscore = hscore;
        }

        public List<AwaytechBean> getAwaytech() {
            return awaytech;
        }

        public void setAwaytech(List<AwaytechBean> awaytech) {
            this.awaytech = awaytech;
        }

        /**
         * Has the same fields, types and accessors as HometechBean. The compiler does not link the
         * two classes, so a field added to one and not the other makes them drift apart without
         * any error.
         */
        public static class AwaytechBean {

            private String assists;
            private String block;
            /**
             * The field is named defenstive, and its accessors use that same spelling as
             * getDefenstive and setDefenstive. Renaming only the field changes the bean property
             * name that any name-based mapper relies on.
             */
            private String defenstive;
            private String first;
            private String foul;
            private String freethrow;
            private String offensive;
            /**
             * pid is the only int in this class; every other field is a String, even where the
             * values look numeric. Totals must be parsed first: joining score "12" and "8" as text
             * gives "128", not 20.
             */
            private int pid;
            private String player;
            private String playerbig;
            private String playeren;
            private String score;
            private String shoot;
            private String stl;
            private String tm;
            private String totalre;
            private String tps;
            private String turnover;

            /**
             * No accessor here converts or checks its value; each String setter stores exactly
             * what it is given, null included.
             */
            public String getShoot() {
                return shoot;
            }

            public void setShoot(String shoot) {
                this.shoot = shoot;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getFreethrow() {
                return freethrow;
            }

            public void setFreethrow(String freethrow) {
                this.freethrow = freethrow;
            }

            public String getPlayeren() {
                return playeren;
            }

            public void setPlayeren(String playeren) {
                this.playeren = playeren;
            }

            public String getStl() {
                return stl;
            }

            public void setStl(String stl) {
                this.stl = stl;
            }

            public int getPid() {
                return pid;
            }

            /**
             * setPid takes a primitive int, so null cannot be passed; an id that is never set
             * stays 0.
             */
            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getOffensive() {
                return offensive;
            }

            public void setOffensive(String offensive) {
                this.offensive = offensive;
            }

            public String getDefenstive() {
                return defenstive;
            }

            public void setDefenstive(String defenstive) {
                this.defenstive = defenstive;
            }

            public String getFoul() {
                return foul;
            }

            public void setFoul(String foul) {
                this.foul = foul;
            }

            public String getPlayer() {
                return player;
            }

            public void setPlayer(String player) {
                this.player = player;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTps() {
                return tps;
            }

            public void setTps(String tps) {
                this.tps = tps;
            }

            public String getAssists() {
                return assists;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public String getTotalre() {
                return totalre;
            }

            public void setTotalre(String totalre) {
                this.totalre = totalre;
            }

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getPlayerbig() {
                return playerbig;
            }

            public void setPlayerbig(String playerbig) {
                this.playerbig = playerbig;
            }

            public String getBlock() {
                return block;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }
        }

        /**
         * Kept as a separate class from AwaytechBean, so an instance of one cannot be used where
         * the other is expected, even though a field-by-field copy would lose nothing.
         */
        public static class HometechBean {

            private String assists;
            private String block;
            private String defenstive;
            private String first;
            private String foul;
            private String freethrow;
            private String offensive;
            /**
             * As in AwaytechBean, pid is the only non-String field and reads 0 until setPid is
             * called.
             */
            private int pid;
            private String player;
            private String playerbig;
            private String playeren;
            private String score;
            private String shoot;
            private String stl;
            private String tm;
            private String totalre;
            private String tps;
            private String turnover;

            public String getShoot() {
                return shoot;
            }

            public void setShoot(String shoot) {
                this.shoot = shoot;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getFreethrow() {
                return freethrow;
            }

            public void setFreethrow(String freethrow) {
                this.freethrow = freethrow;
            }

            public String getPlayeren() {
                return playeren;
            }

            public void setPlayeren(String playeren) {
                this.playeren = playeren;
            }

            public String getStl() {
                return stl;
            }

            public void setStl(String stl) {
                this.stl = stl;
            }

            public int getPid() {
                return pid;
            }

            /**
             * Accepts any int, including negatives and 0; no range check is made, so 0 may mean
             * either a real value or an unset one.
             */
            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getOffensive() {
                return offensive;
            }

            public void setOffensive(String offensive) {
                this.offensive = offensive;
            }

            public String getDefenstive() {
                return defenstive;
            }

            public void setDefenstive(String defenstive) {
                this.defenstive = defenstive;
            }

            public String getFoul() {
                return foul;
            }

            public void setFoul(String foul) {
                this.foul = foul;
            }

            public String getPlayer() {
                return player;
            }

            public void setPlayer(String player) {
                this.player = player;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTps() {
                return tps;
            }

            public void setTps(String tps) {
                this.tps = tps;
            }

            public String getAssists() {
                return assists;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public String getTotalre() {
                return totalre;
            }

            public void setTotalre(String totalre) {
                this.totalre = totalre;
            }

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getPlayerbig() {
                return playerbig;
            }

            public void setPlayerbig(String playerbig) {
                this.playerbig = playerbig;
            }

            public String getBlock() {
                return block;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }
        }
    }
}
