/*
 * Holds the cons object of that reply. Every value stays a string, so callers must parse the hours
 * themselves.
 */
package com.prirara.activity.recharge;

/**
 * Reply of the Alipay time-window request: {"cons":{"iscons":"1","yesterday":"23","start":"0","end":"6"}}.
 * The hours are strings; field names are the JSON keys.
 */
public class AliConsBean {

    /**
     * Nothing in this class assigns cons, so it stays null unless a parser fills it from the
     * reply.
     */
    private ConsBean cons;

    public ConsBean getCons() {
        return cons;
    }

    public static class ConsBean {
        private String iscons;
        private String yesterday;
        private String start;
        private String end;

        public String getIscons() {
            return iscons;
        }

        public String getYesterday() {
            return yesterday;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
