/*
 * Holds the four strings that one display row shows: match id, type, selection and sp value. The
 * fields are package-private, so classes in this package can read them without the getters, and
 * the three-argument constructor leaves sp null, which the display adapters pass straight to
 * setText.
 */
package com.prirara.indexdz.ticket;

public class TicketDisplayBean {
    String matchid;
    String gtype;
    String select;
    String sp;

    public TicketDisplayBean() {
    }

    public TicketDisplayBean(String matchid, String gtype, String select) {
        this.matchid = matchid;
        this.gtype = gtype;
        this.select = select;
    }

    public TicketDisplayBean(String matchid, String gtype, String select, String sp) {
        this.matchid = matchid;
        this.gtype = gtype;
        this.select = select;
        this.sp = sp;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }
}
