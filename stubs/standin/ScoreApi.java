// Stand-in backend (the real one cannot be had): P10 live scores, goal poll, match events, match detail header and match chat.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Data in scores.json: "footballMatches" (mid, pool jc|zc|bd, no, day offset from today, time "HH:mm",
 * state, minute played when live, teams, scores, ln, events), "basketMatches" (same idea, quarter
 * scores), "goalFrames" (fn, rows [{bh, hf, af}]: live scores newer than the lists), "bdIssue", "chats" (aid per mid) and "articleReplies" (aid, cnickid, content, createdate).
 */
final class ScoreApi {
    private final Store s;

    private ScoreApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        ScoreApi a = new ScoreApi(s);
        for (String pool : new String[]{"jc", "zc", "bd"}) {
            r.on("/zlive/iuliao/" + pool + ".json", q -> a.feed(pool, false));
            r.on("/zlive/iuliao/" + pool + "f.json", q -> a.feed(pool, true));
        }
        r.on("/home/base?oid=3007", a::goals)
                .on("/home/base?oid=1022", a::matchDetail)
                .on("/home/base?oid=6002", a::basket)
                .on("/json/match/matchevent", a::events)
                .on("/phpm/match.phpx?fid=query_foot_count_u", a::matchCount)
                .on("/phpu/qp.phpx?fid=liaoba_article", a::replies)
                .on("/phpu/p.phpx?fid=p_liaoba_article", a::postReply);
    }

    private static Calendar day(JsonObject m) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, m.has("day") ? m.get("day").getAsInt() : 0);
        String[] hm = Store.str(m, "time").split(":");
        if (hm.length == 2) {
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        }
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /** "y,M,d,H,m,s" as the feeds write times; s is the tens of seconds (the app appends a "0"). */
    private static String commaTime(Calendar c) {
        return c.get(Calendar.YEAR) + "," + two(c.get(Calendar.MONTH) + 1) + "," + two(c.get(Calendar.DAY_OF_MONTH)) + ","
                + two(c.get(Calendar.HOUR_OF_DAY)) + "," + two(c.get(Calendar.MINUTE)) + "," + c.get(Calendar.SECOND) / 10;
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /** Kick-off as the live clock needs it: now minus the minutes played (second half counts from 46'). */
    private static Calendar kickoff(JsonObject m) {
        String state = Store.str(m, "state");
        if (!"1".equals(state) && !"3".equals(state)) return day(m);
        int minute = m.has("minute") ? m.get("minute").getAsInt() : 0;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -("3".equals(state) ? Math.max(0, minute - 45) : minute));
        return c;
    }

    private static boolean finished(String state) {
        return "4".equals(state) || "5".equals(state) || "13".equals(state) || "14".equals(state);
    }

    /** The match as the jc/zc/bd feeds list it (ScoreKMatch.DataBean and its zc/bd twins). */
    private JsonObject row(JsonObject m) {
        Calendar d = day(m);
        String expect = new SimpleDateFormat("yyyyMMdd").format(d.getTime());
        String pool = Store.str(m, "pool");
        String xid = "jc".equals(pool) ? expect.substring(2) + Store.str(m, "no")
                : "zc".equals(pool) ? Store.str(m, "issue") + Store.str(m, "no") : Store.str(s.obj("bdIssue"), "period") + Store.str(m, "no");
        return Reply.object("mid", Store.str(m, "mid"), "xid", xid, "expect", "jc".equals(pool) ? expect : Store.str(m, "issue"),
                "lid", Store.str(m, "lid"), "ln", Store.str(m, "ln"), "hteam", Store.str(m, "home"), "ateam", Store.str(m, "away"),
                "htid", Store.str(m, "htid"), "atid", Store.str(m, "atid"), "hlogo", "", "alogo", "",
                "hscore", Store.str(m, "hs"), "ascore", Store.str(m, "as"), "hs", Store.str(m, "hhs"), "as", Store.str(m, "has"),
                "hred", Store.str(m, "hred"), "ared", Store.str(m, "ared"), "state", Store.str(m, "state"),
                "mtime", commaTime(d), "_mtime", commaTime(d), "ktime", commaTime(kickoff(m)),
                "hpm", "", "apm", "", "cl", "", "bc", "", "lc", "", "osale", "1", "exflag", "0", "tem", "", "weather", "", "sq", "", "remark", "");
    }

    /** Finished matches (…f.json) or the others, of one pool; zc only of the asked issue when given. */
    private Reply feed(String pool, boolean done) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("footballMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (pool.equals(Store.str(m, "pool")) && finished(Store.str(m, "state")) == done) data.add(row(m));
        }
        JsonObject out = Reply.object("time", Store.now(), "data", data);
        if ("bd".equals(pool)) {
            out.addProperty("period", Store.str(s.obj("bdIssue"), "period"));
            out.addProperty("lastPeriod", Store.str(s.obj("bdIssue"), "lastPeriod"));
        }
        return Reply.json(out);
    }

    /** oid=3007: {"c":{"fn"}} the newest goal frame; with fn: {"c":{"fn"},"row":[{bh,hf,af}]} of that frame. */
    private Reply goals(Req q) {
        JsonObject latest = null;
        JsonObject asked = null;
        for (JsonElement e : s.table("goalFrames")) {
            JsonObject f = e.getAsJsonObject();
            if (latest == null || f.get("fn").getAsLong() > latest.get("fn").getAsLong()) latest = f;
            if (Store.str(f, "fn").equals(q.p("fn"))) asked = f;
        }
        String fn = q.p("fn").isEmpty() ? Store.str(latest, "fn") : q.p("fn");
        JsonObject out = Reply.object("c", Reply.object("fn", fn));
        if (!q.p("fn").isEmpty()) out.add("row", asked == null ? new JsonArray() : asked.getAsJsonArray("rows"));
        return Reply.json(out);
    }

    /** oid=1022&mid: {"code":"0000","row":MatchBaseBean}; code "1001" for an unknown match. */
    private Reply matchDetail(Req q) {
        JsonObject m = s.find("footballMatches", "mid", q.p("mid"));
        if (m == null) return Reply.json(Reply.object("code", "1001", "msg", "比赛不存在"));
        return Reply.json(Reply.object("code", "0000", "row", Reply.object("mid", Store.str(m, "mid"), "lid", Store.str(m, "lid"),
                "sid", Store.str(m, "sid"), "ln", Store.str(m, "ln"), "htid", Store.str(m, "htid"), "atid", Store.str(m, "atid"),
                "home", Store.str(m, "home"), "away", Store.str(m, "away"), "homelogo", "", "awaylogo", "",
                "hs", Store.str(m, "hs"), "as", Store.str(m, "as"), "hhs", Store.str(m, "hhs"), "has", Store.str(m, "has"),
                "state", Store.str(m, "state"), "mtime", String.valueOf(day(m).getTimeInMillis() / 1000),
                "_ktime", "1".equals(Store.str(m, "state")) || "3".equals(Store.str(m, "state")) ? commaTime(kickoff(m)) : "",
                "exflag", "0|0|0")));
    }

    /** {"code":200,"data":{ln,home,away,score,stime,homeinfo,awayinfo,events}}; code 404 for an unknown match. */
    private Reply events(Req q) {
        JsonObject m = s.find("footballMatches", "mid", q.p("mid"));
        if (m == null) return Reply.json(Reply.object("code", 404, "msg", "比赛不存在"));
        JsonArray events = m.has("events") ? m.getAsJsonArray("events") : new JsonArray();
        JsonObject data = Reply.object("ln", Store.str(m, "ln"), "home", Store.str(m, "home"), "away", Store.str(m, "away"),
                "score", Store.str(m, "hs") + ":" + Store.str(m, "as"), "stime", commaTime(day(m)), "events", events);
        if (events.size() > 0) {
            data.add("homeinfo", stats(events, "home"));
            data.add("awayinfo", stats(events, "away"));
        }
        return Reply.json(Reply.object("code", 200, "msg", "", "data", data));
    }

    /** Technical counts of one side, counted from its events. */
    private static JsonObject stats(JsonArray events, String team) {
        int goals = 0, yellow = 0, corners = 0;
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            if (!team.equals(Store.str(ev, "team"))) continue;
            String t = Store.str(ev, "type");
            if ("jinqiu".equals(t) || "dianqiu".equals(t)) goals++;
            if ("huangpai".equals(t)) yellow++;
            if ("jiaoqiu".equals(t)) corners++;
        }
        return Reply.object("jinqiu", String.valueOf(goals), "yellowcard", String.valueOf(yellow), "jiaoqiu", String.valueOf(corners),
                "fangui", "0", "pujiu", "0", "kongqiu", "50", "shezheng", String.valueOf(goals), "shemen", String.valueOf(goals), "yuewei", "0");
    }

    /** ScoreKlqMatch: {desc, sid, timestamp, row:[...]} of every basketball match. */
    private Reply basket(Req q) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("basketMatches")) {
            JsonObject m = e.getAsJsonObject();
            Calendar d = day(m);
            String expect = new SimpleDateFormat("yyyyMMdd").format(d.getTime());
            JsonObject r = Reply.object("mid", Store.str(m, "mid"), "xid", expect.substring(2) + Store.str(m, "no"),
                    "ln", Store.str(m, "ln"), "hn", Store.str(m, "home"), "an", Store.str(m, "away"), "state", Store.str(m, "state"),
                    "mtime", commaTime(d), "_mtime", commaTime(d), "stime", commaTime(d), "hlogo", "", "alogo", "", "xq", weekday(d),
                    "hid", Store.str(m, "hid"), "aid", Store.str(m, "aid"), "exflag", "0", "lid", "", "sid", "", "bh", "", "lw", "",
                    "hpm", "", "apm", "", "cl", "", "csh", "", "letscore", "", "allscore", "", "fc", "", "zf", "",
                    "hsj", Store.str(m, "quarter"), "asj", Store.str(m, "quarter"), "hsx", "", "asx", "");
            JsonArray hq = m.has("hq") ? m.getAsJsonArray("hq") : new JsonArray();
            JsonArray aq = m.has("aq") ? m.getAsJsonArray("aq") : new JsonArray();
            int ht = 0, at = 0;
            for (int i = 0; i < 4; i++) {
                String h = i < hq.size() ? hq.get(i).getAsString() : "";
                String a = i < aq.size() ? aq.get(i).getAsString() : "";
                r.addProperty("hs" + (i + 1), h);
                r.addProperty("as" + (i + 1), a);
                ht += h.isEmpty() ? 0 : Integer.parseInt(h);
                at += a.isEmpty() ? 0 : Integer.parseInt(a);
            }
            r.addProperty("hq", String.valueOf(ht));
            r.addProperty("aq", String.valueOf(at));
            rows.add(r);
        }
        return Reply.json(Reply.object("desc", "", "sid", "", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "row", rows));
    }

    private static String weekday(Calendar c) {
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    // ---- match chat (MatchIntelligenceChatFragment)

    /** Resp.row {articleid, recommend, matchid}: the chat thread of the match, opened on first ask. */
    private Reply matchCount(Req q) {
        String mid = q.p("matchId");
        if (s.find("footballMatches", "mid", mid) == null) return Reply.resp("1", "比赛不存在");
        JsonObject chat = s.find("chats", "mid", mid);
        if (chat == null) chat = s.add("chats", Reply.object("mid", mid, "aid", String.valueOf(s.nextId("chats", "aid", 5001))));
        return Reply.resp("0", "", "row", Reply.object("articleid", Store.str(chat, "aid"), "recommend", "0", "matchid", mid));
    }

    /** pn, ps, aid: Resp.count {tp, rc} and Resp.row, newest first. */
    private Reply replies(Req q) {
        String aid = q.p("aid");
        int pn = Math.max(1, parse(q.p("pn"), 1));
        int ps = Math.max(1, parse(q.p("ps"), 20));
        JsonArray all = new JsonArray();
        JsonArray table = s.table("articleReplies");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject r = table.get(i).getAsJsonObject();
            if (aid.equals(Store.str(r, "aid"))) all.add(r);
        }
        JsonArray page = new JsonArray();
        for (int i = (pn - 1) * ps; i < all.size() && i < pn * ps; i++) page.add(all.get(i));
        int tp = (all.size() + ps - 1) / ps;
        return Reply.resp("0", "", "count", Reply.object("tp", tp, "rc", all.size(), "pn", pn, "ps", ps), "row", page);
    }

    /** POST tid, rid, aid, newValue with the session: a new reply of the logged-in user. */
    private Reply postReply(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String text = q.p("newValue").trim();
        if (text.isEmpty()) return Reply.resp("1", "内容不能为空");
        if (s.find("chats", "aid", q.p("aid")) == null) return Reply.resp("1", "帖子不存在");
        s.add("articleReplies", Reply.object("aid", q.p("aid"), "id", String.valueOf(s.nextId("articleReplies", "id", 1)),
                "replyid", String.valueOf(s.nextId("articleReplies", "replyid", 1)), "cnickid", Store.str(u, "uid"),
                "cuserid", Store.str(u, "userid"), "content", text, "createdate", Store.now(), "faceimg", "", "zans", "0",
                "replys", "0", "istate", "1"));
        return Reply.resp("0", "发表成功");
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
