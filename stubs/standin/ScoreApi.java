// Stand-in backend (the real one cannot be had): live scores, goal poll, match events, match detail header and match chat.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                .on("/phpm/match.phpx?fid=query_foot_live", q -> a.liveRows(q, false))
                .on("/phpm/match.phpx?fid=query_basket_live", q -> a.liveRows(q, true))
                .on("/live", a::livePage)
                .on("/phpu/qp.phpx?fid=liaoba_article", a::replies)
                .on("/phpu/p.phpx?fid=p_liaoba_article", a::postReply);
        r.on("/phpm/match.phpx?fid=query_foot_euro_no", q -> a.footOdds(q, "euro"))
                .on("/phpm/match.phpx?fid=query_foot_asia_no", q -> a.footOdds(q, "asia"))
                .on("/phpm/match.phpx?fid=query_foot_bis_no", q -> a.footOdds(q, "bis"))
                .on("/phpm/match.phpx?fid=query_foot_lineup_u", q -> a.footOfMatch(q, "lineups"))
                .on("/phpm/match.phpx?fid=query_foot_news", q -> a.footOfMatch(q, "matchNews"))
                .on("/json/match/historywars", a::footHistory)
                .on("/json/match/recentmatch", a::footRecent)
                .on("/json/match/macaurecommend", a::footMacau)
                .on("/home/base?oid=1021", a::footFuture)
                .on("/home/base?oid=1007", a::footStandings);
        r.on("/json/basketball/livetext", a::basketLiveText)
                .on("/json/basketball/livestatistic", a::basketStatistic)
                .on("/json/basketball/getstanding", a::basketStanding)
                .on("/json/basketball/recentmatch", q -> a.basketTeamGames(q, true))
                .on("/json/basketball/futurematch", q -> a.basketTeamGames(q, false))
                .on("/json/basketball/historywars", a::basketHistory);
        for (String kind : new String[]{"euro", "asia", "bis"}) {
            r.on("/phpm/match.phpx?fid=query_basket_" + kind + "_no", q -> a.basketOdds(q, kind));
        }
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
                "home", Store.str(m, "home"), "away", Store.str(m, "away"),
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

    /** A basketball match's total points of one side ("hq" or "aq", the quarter scores). */
    private static int total(JsonObject m, String side) {
        int t = 0;
        if (m.has(side)) for (JsonElement e : m.getAsJsonArray(side)) t += Integer.parseInt(e.getAsString());
        return t;
    }

    /** The match number the bets and the feeds give it (jc and basketball: yyMMdd and its number). */
    private String xid(JsonObject m, boolean basket) {
        return basket ? new SimpleDateFormat("yyMMdd").format(day(m).getTime()) + Store.str(m, "no") : Store.str(row(m), "xid");
    }

    /** Feed states: football 1, 2, 3 running (halves and the break), basketball 1 to 8 (quarters and breaks), 9 ended. */
    private static boolean running(JsonObject m, boolean basket) {
        int st = Integer.parseInt(Store.str(m, "state"));
        return basket ? st >= 1 && st <= 8 : st >= 1 && st <= 3;
    }

    /**
     * query_foot_live / query_basket_live, matchId "a,b,..": Resp.row of the asked matches with their scores and the order
     * detail's status (1 not started, then the running stages; football 5 ended, basketball 11 ended). Pool (zc) matches are
     * asked by their number in the period that ends in cid.
     */
    private Reply liveRows(Req q, boolean basket) {
        List<String> ids = java.util.Arrays.asList(q.p("matchId").split(","));
        JsonArray row = new JsonArray();
        for (JsonElement e : s.table(basket ? "basketMatches" : "footballMatches")) {
            JsonObject m = e.getAsJsonObject();
            boolean pool = "zc".equals(Store.str(m, "pool"));
            String id = pool ? String.valueOf(Integer.parseInt(Store.str(m, "no"))) : xid(m, basket);
            if (!ids.contains(id) || pool && (q.p("cid").isEmpty() || !Store.str(m, "issue").endsWith(q.p("cid")))) continue;
            int st = Integer.parseInt(Store.str(m, "state"));
            String status = basket ? String.valueOf(st == 9 ? 11 : running(m, true) ? st + 1 : 1)
                    : finished(Store.str(m, "state")) ? "5" : running(m, false) ? String.valueOf(st + 1) : "1";
            row.add(basket ? Reply.object("itemid", id, "hs", String.valueOf(total(m, "hq")), "gs", String.valueOf(total(m, "aq")), "status", status, "time", "")
                    : Reply.object("itemid", id, "matchid", Store.str(m, "mid"), "status", status, "hs", Store.str(m, "hs"), "gs", Store.str(m, "as"),
                    "hhs", Store.str(m, "hhs"), "ghs", Store.str(m, "has"), "starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(kickoff(m).getTime()), "swap", "0"));
        }
        return Reply.resp("0", "", "row", row);
    }

    /** IP_H5_LIVE/live (ScoreLiveH5Activity): a page of the running matches with their scores. */
    private Reply livePage(Req q) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>即时比分</title></head><body><ul>");
        for (boolean basket : new boolean[]{false, true}) {
            for (JsonElement e : s.table(basket ? "basketMatches" : "footballMatches")) {
                JsonObject m = e.getAsJsonObject();
                if (!running(m, basket)) continue;
                h.append("<li>").append(Store.str(m, "ln")).append(' ').append(Store.str(m, "home")).append(' ')
                        .append(basket ? total(m, "hq") + ":" + total(m, "aq") : Store.str(m, "hs") + ":" + Store.str(m, "as"))
                        .append(' ').append(Store.str(m, "away")).append("</li>");
            }
        }
        return Reply.text("text/html", h.append("</ul></body></html>").toString());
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

    // ---- basketball match detail (BasketballDetailYLActivity's tabs); data in scores_basket_detail.json:
    // "basketLiveText" (mid, quarter q, tm, kind H|A, pts, text), "basketPlayers" (mid, side H|A, box score),
    // "basketStandings" (ln, conf e|w, team, w/l overall, home, away, last ten), "basketGames" (gid, day, time, ln,
    // home, away, hs, as, asiapk; no score yet = future game) and "basketOdds" (mid, kind euro|asia|bis, name, odds, ndds).

    private static Reply noBasketMatch() {
        return Reply.json(Reply.object("code", 404, "msg", "比赛不存在"));
    }

    /** livetext: {"data":[[events of quarter 1],[quarter 2],..]}; each score runs on from the quarter scores before it. */
    private Reply basketLiveText(Req q) {
        JsonObject m = s.find("basketMatches", "mid", q.p("mid"));
        if (m == null) return noBasketMatch();
        JsonArray quarters = new JsonArray();
        Map<Integer, int[]> run = new HashMap<>();
        for (JsonElement e : s.table("basketLiveText")) {
            JsonObject ev = e.getAsJsonObject();
            if (!q.p("mid").equals(Store.str(ev, "mid"))) continue;
            int n = ev.get("q").getAsInt();
            while (quarters.size() < n) quarters.add(new JsonArray());
            int[] score = run.computeIfAbsent(n, k -> new int[]{quarterSum(m, "hq", k - 1), quarterSum(m, "aq", k - 1)});
            score["H".equals(Store.str(ev, "kind")) ? 0 : 1] += ev.get("pts").getAsInt();
            quarters.get(n - 1).getAsJsonArray().add(Reply.object("tm", Store.str(ev, "tm"), "kind", Store.str(ev, "kind"),
                    "hscore", String.valueOf(score[0]), "ascore", String.valueOf(score[1]), "text", Store.str(ev, "text")));
        }
        return Reply.json(Reply.object("data", quarters));
    }

    /** Points of one side in the first n quarters. */
    private static int quarterSum(JsonObject m, String side, int n) {
        JsonArray qs = m.has(side) ? m.getAsJsonArray(side) : new JsonArray();
        int sum = 0;
        for (int i = 0; i < n && i < qs.size(); i++) sum += Integer.parseInt(qs.get(i).getAsString());
        return sum;
    }

    /** livestatistic: {code, data:{hometech, awaytech (players' box scores), hscore, ascore (quarter scores)}}. */
    private Reply basketStatistic(Req q) {
        JsonObject m = s.find("basketMatches", "mid", q.p("mid"));
        if (m == null) return noBasketMatch();
        JsonArray home = new JsonArray(), away = new JsonArray();
        int pid = 1;
        for (JsonElement e : s.table("basketPlayers")) {
            JsonObject p = e.getAsJsonObject();
            if (!q.p("mid").equals(Store.str(p, "mid"))) continue;
            JsonObject row = p.deepCopy();
            row.addProperty("pid", pid++);
            row.addProperty("totalre", String.valueOf(Integer.parseInt(Store.str(p, "offensive")) + Integer.parseInt(Store.str(p, "defenstive"))));
            ("H".equals(Store.str(p, "side")) ? home : away).add(row);
        }
        return Reply.json(Reply.object("code", 200, "msg", "", "data", Reply.object("hometech", home, "awaytech", away,
                "hscore", m.has("hq") ? m.get("hq") : new JsonArray(), "ascore", m.has("aq") ? m.get("aq") : new JsonArray())));
    }

    /** getstanding: {data:{e:[..],w:[..]}} of the match's league; a row is [rank, team, w, l, pct, gb, 4 unused, home w/l, away w/l, last ten w/l]. */
    private Reply basketStanding(Req q) {
        JsonObject m = s.find("basketMatches", "mid", q.p("mid"));
        if (m == null) return noBasketMatch();
        JsonObject data = new JsonObject();
        for (String conf : new String[]{"e", "w"}) {
            List<JsonObject> teams = new ArrayList<>();
            for (JsonElement e : s.table("basketStandings")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(m, "ln").equals(Store.str(t, "ln")) && conf.equals(Store.str(t, "conf"))) teams.add(t);
            }
            teams.sort(Comparator.comparingDouble(t -> -pct(t)));
            JsonArray rows = new JsonArray();
            for (int i = 0; i < teams.size(); i++) {
                JsonObject t = teams.get(i), lead = teams.get(0);
                int w = Integer.parseInt(Store.str(t, "w")), l = Integer.parseInt(Store.str(t, "l"));
                double gb = (Integer.parseInt(Store.str(lead, "w")) - w + l - Integer.parseInt(Store.str(lead, "l"))) / 2.0;
                JsonArray row = new JsonArray();
                for (Object v : new Object[]{i + 1, Store.str(t, "team"), w, l, String.format("%.3f", pct(t)), gb, "", "", "", "",
                        Store.str(t, "hw"), Store.str(t, "hl"), Store.str(t, "aw"), Store.str(t, "al"), Store.str(t, "l10w"), Store.str(t, "l10l")}) {
                    row.add(String.valueOf(v));
                }
                rows.add(row);
            }
            data.add(conf, rows);
        }
        return Reply.json(Reply.object("code", 200, "msg", "", "data", data));
    }

    private static double pct(JsonObject t) {
        int w = Integer.parseInt(Store.str(t, "w")), l = Integer.parseInt(Store.str(t, "l"));
        return w + l == 0 ? 0 : (double) w / (w + l);
    }

    /** Played (newest first) or coming (soonest first) games of a team, only those against other when given. */
    private List<JsonObject> basketGames(String team, String other, boolean played) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("basketGames")) {
            JsonObject g = e.getAsJsonObject();
            String h = Store.str(g, "home"), a = Store.str(g, "away");
            if ((team.equals(h) || team.equals(a)) && (other == null || other.equals(h) || other.equals(a))
                    && played != Store.str(g, "hs").isEmpty()) out.add(g);
        }
        out.sort(Comparator.comparingLong(g -> (played ? -1 : 1) * day(g).getTimeInMillis()));
        return out;
    }

    /** Game rows as the analysis beans read them (mtime in seconds), at most limit. */
    private static JsonArray gameRows(List<JsonObject> games, int limit) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < games.size() && i < limit; i++) {
            JsonObject g = games.get(i);
            rows.add(Reply.object("mid", Store.str(g, "gid"), "lgname", Store.str(g, "ln"), "home", Store.str(g, "home"),
                    "away", Store.str(g, "away"), "hscore", Store.str(g, "hs"), "ascore", Store.str(g, "as"),
                    "asiapk", Store.str(g, "asiapk"), "mtime", String.valueOf(day(g).getTimeInMillis() / 1000)));
        }
        return rows;
    }

    /** recentmatch (limit) and futurematch: {code, data:{home:[..], away:[..]}} of the match's two teams. */
    private Reply basketTeamGames(Req q, boolean played) {
        JsonObject m = s.find("basketMatches", "mid", q.p("mid"));
        if (m == null) return noBasketMatch();
        int limit = parse(q.p("limit"), 20);
        return Reply.json(Reply.object("code", 200, "msg", "", "data", Reply.object(
                "home", gameRows(basketGames(Store.str(m, "home"), null, played), limit),
                "away", gameRows(basketGames(Store.str(m, "away"), null, played), limit))));
    }

    /** historywars: {code, data:[..]} the played games between the match's two teams. */
    private Reply basketHistory(Req q) {
        JsonObject m = s.find("basketMatches", "mid", q.p("mid"));
        if (m == null) return noBasketMatch();
        return Reply.json(Reply.object("code", 200, "msg", "", "data",
                gameRows(basketGames(Store.str(m, "home"), Store.str(m, "away"), true), Integer.MAX_VALUE)));
    }

    /** query_basket_{euro,asia,bis}_no: Resp.row [{name, odds, ndds,..}] of the match whose feed xid is matchId. */
    private Reply basketOdds(Req q, String kind) {
        String mid = null;
        for (JsonElement e : s.table("basketMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (q.p("matchId").equals(new SimpleDateFormat("yyMMdd").format(day(m).getTime()) + Store.str(m, "no"))) mid = Store.str(m, "mid");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("basketOdds")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(o, "mid").equals(mid) && kind.equals(Store.str(o, "kind"))) {
                rows.add(Reply.object("cid", q.p("cid"), "matchid", q.p("matchId"), "name", Store.str(o, "name"), "odds", Store.str(o, "odds"),
                        "ndds", Store.str(o, "ndds"), "time", Store.now(), "ntime", Store.now(), "swap", "0"));
            }
        }
        return Reply.resp("0", "", "row", rows);
    }

    // ---- football match detail tabs (odds, fundamentals and intelligence pages of FootballMatchDetailActivity)
    // Data in scores_detail.json: "oddsLines" (mid, kind euro|asia|bis, company cid/name, opening odds, current ndds),
    // "teamMatches" (other matches of the teams: mid, lid, sid, ln, day offset, time, teams, scores, euro [h,d,a],
    // asia {ab, be, bets quarter goals, tp "H" home gives}), "lineups", "matchNews" and "macauTips" per mid.

    /** The football match an odds page names by pool (type 1 jc, 2 bd, 3 zc) and full match number (xid). */
    private JsonObject footByXid(String type, String xid) {
        String pool = "1".equals(type) ? "jc" : "2".equals(type) ? "bd" : "3".equals(type) ? "zc" : "";
        for (JsonElement e : s.table("footballMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (pool.equals(Store.str(m, "pool")) && xid.equals(Store.str(row(m), "xid"))) return m;
        }
        return null;
    }

    /** query_foot_euro_no|asia_no|bis_no: Resp.row [{cid, matchid, name, odds, ndds, ...}]; euro rows carry the Kelly indexes after the odds. */
    private Reply footOdds(Req q, String kind) {
        JsonObject m = footByXid(q.p("type"), q.p("matchId"));
        JsonArray rows = new JsonArray();
        if (m == null) return Reply.resp("0", "", "row", rows);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : s.table("oddsLines")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(m, "mid").equals(Store.str(o, "mid")) && kind.equals(Store.str(o, "kind"))) lines.add(o);
        }
        boolean euro = "euro".equals(kind);
        double[] pOdds = euro ? footChances(lines, "odds") : null;
        double[] pNdds = euro ? footChances(lines, "ndds") : null;
        for (JsonObject o : lines) {
            String odds = Store.str(o, "odds"), ndds = Store.str(o, "ndds");
            if (euro) {
                odds += footKelly(odds, pOdds);
                ndds += footKelly(ndds, pNdds);
            }
            rows.add(Reply.object("cid", Store.str(o, "cid"), "matchid", q.p("matchId"), "name", Store.str(o, "name"),
                    "odds", odds, "ndds", ndds, "time", "", "ntime", Store.now(), "swap", "0"));
        }
        return Reply.resp("0", "", "row", rows);
    }

    /** Mean over the companies of each outcome's chance implied by their odds (1/odds over the book's sum). */
    private static double[] footChances(List<JsonObject> lines, String field) {
        double[] p = new double[3];
        for (JsonObject o : lines) {
            String[] v = Store.str(o, field).split(",");
            double sum = 0;
            for (int i = 0; i < 3; i++) sum += 1 / Double.parseDouble(v[i]);
            for (int i = 0; i < 3; i++) p[i] += 1 / Double.parseDouble(v[i]) / sum / lines.size();
        }
        return p;
    }

    /** ",k1,k2,k3": each outcome's Kelly index, its odds times the mean chance. */
    private static String footKelly(String odds, double[] p) {
        String[] v = odds.split(",");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 3; i++) b.append(',').append(String.format(java.util.Locale.US, "%.2f", Double.parseDouble(v[i]) * p[i]));
        return b.toString();
    }

    private static boolean footPlays(JsonObject t, String tid) {
        return tid.equals(Store.str(t, "htid")) || tid.equals(Store.str(t, "atid"));
    }

    /** The team's played matches (against other when given), newest first. */
    private List<JsonObject> footPlayed(String tid, String other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("teamMatches")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("day").getAsInt() < 0 && footPlays(t, tid) && (other == null || footPlays(t, other))) out.add(t);
        }
        out.sort(Comparator.comparingInt(t -> -t.get("day").getAsInt()));
        return out;
    }

    /** {matchs:[MatchFunDataRecordBean], europe:{mid:[{oh,od,oa}]}, asia:{mid:[{ab,be,bets,tp}]}} of these matches. */
    private static JsonObject footWithOdds(List<JsonObject> ms) {
        JsonArray matchs = new JsonArray();
        JsonObject europe = new JsonObject(), asia = new JsonObject();
        for (JsonObject t : ms) {
            String mid = Store.str(t, "mid");
            matchs.add(Reply.object("mid", mid, "rid", mid, "lid", Store.str(t, "lid"), "sid", Store.str(t, "sid"), "lgname", Store.str(t, "ln"),
                    "home", Store.str(t, "home"), "away", Store.str(t, "away"), "htid", Store.str(t, "htid"), "atid", Store.str(t, "atid"),
                    "hscore", Store.str(t, "hs"), "ascore", Store.str(t, "as"), "mtime", day(t).getTimeInMillis() / 1000, "color", "#3a7bd5", "bc", ""));
            if (t.has("euro")) {
                JsonArray o = t.getAsJsonArray("euro");
                JsonArray one = new JsonArray();
                one.add(Reply.object("oh", o.get(0).getAsString(), "od", o.get(1).getAsString(), "oa", o.get(2).getAsString()));
                europe.add(mid, one);
            }
            if (t.has("asia")) {
                JsonArray one = new JsonArray();
                one.add(t.get("asia"));
                asia.add(mid, one);
            }
        }
        return Reply.object("matchs", matchs, "europe", europe, "asia", asia);
    }

    /** historywars?mid: {"code":"200","data":{matchs, europe, asia}} of the two teams' past meetings; 404 for an unknown match. */
    private Reply footHistory(Req q) {
        JsonObject m = s.find("footballMatches", "mid", q.p("mid"));
        if (m == null) return Reply.json(Reply.object("code", "404", "msg", "比赛不存在"));
        return Reply.json(Reply.object("code", "200", "msg", "", "data", footWithOdds(footPlayed(Store.str(m, "htid"), Store.str(m, "atid")))));
    }

    /** recentmatch?mid: {"code":"200","data":{"home":{matchs, europe, asia},"away":{..}}}: each team's played matches. */
    private Reply footRecent(Req q) {
        JsonObject m = s.find("footballMatches", "mid", q.p("mid"));
        if (m == null) return Reply.json(Reply.object("code", "404", "msg", "比赛不存在"));
        return Reply.json(Reply.object("code", "200", "msg", "", "data", Reply.object(
                "home", footWithOdds(footPlayed(Store.str(m, "htid"), null)), "away", footWithOdds(footPlayed(Store.str(m, "atid"), null)))));
    }

    /** oid=1021&tid&nums: {"code":"0000","row":[{ln, cl, mtime, home, away}]}: the team's next matches, soonest first. */
    private Reply footFuture(Req q) {
        List<JsonObject> next = new ArrayList<>();
        for (JsonElement e : s.table("teamMatches")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("day").getAsInt() > 0 && footPlays(t, q.p("tid"))) next.add(t);
        }
        next.sort(Comparator.comparingInt(t -> t.get("day").getAsInt()));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < next.size() && i < parse(q.p("nums"), 10); i++) {
            JsonObject t = next.get(i);
            rows.add(Reply.object("ln", Store.str(t, "ln"), "cl", "#3a7bd5", "mtime", day(t).getTimeInMillis() / 1000,
                    "home", Store.str(t, "home"), "away", Store.str(t, "away")));
        }
        return Reply.json(Reply.object("code", "0000", "row", rows));
    }

    /** oid=1007&lid&sid: {"code":"0000","c":{"type":"league"},"row":[..]}: the table counted from the season's played matches, best first. */
    private Reply footStandings(Req q) {
        Map<String, int[]> count = new HashMap<>(); // home w d l goals conceded, then away the same
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : s.table("teamMatches")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("day").getAsInt() >= 0 || !q.p("lid").equals(Store.str(t, "lid")) || !q.p("sid").equals(Store.str(t, "sid"))) continue;
            int hs = parse(Store.str(t, "hs"), 0), as = parse(Store.str(t, "as"), 0);
            for (int side = 0; side < 2; side++) {
                String tid = Store.str(t, side == 0 ? "htid" : "atid");
                names.put(tid, Store.str(t, side == 0 ? "home" : "away"));
                int[] c = count.computeIfAbsent(tid, k -> new int[10]);
                int mine = side == 0 ? hs : as, theirs = side == 0 ? as : hs, o = side * 5;
                c[o + (mine > theirs ? 0 : mine == theirs ? 1 : 2)]++;
                c[o + 3] += mine;
                c[o + 4] += theirs;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : count.entrySet()) {
            int[] c = e.getValue();
            JsonObject r = Reply.object("tid", e.getKey(), "name", names.get(e.getKey()), "group", "", "oname", "");
            String[] p = {"h", "a", ""};
            for (int k = 0; k < 3; k++) {
                int w = k < 2 ? c[k * 5] : c[0] + c[5], d = k < 2 ? c[k * 5 + 1] : c[1] + c[6], l = k < 2 ? c[k * 5 + 2] : c[2] + c[7];
                int gf = k < 2 ? c[k * 5 + 3] : c[3] + c[8], ga = k < 2 ? c[k * 5 + 4] : c[4] + c[9];
                r.addProperty(p[k] + "w", String.valueOf(w));
                r.addProperty(p[k] + "d", String.valueOf(d));
                r.addProperty(p[k] + "l", String.valueOf(l));
                r.addProperty(p[k] + "goal", String.valueOf(gf));
                r.addProperty(p[k] + "loss", String.valueOf(ga));
                r.addProperty(p[k] + "score", String.valueOf(3 * w + d));
                r.addProperty(k < 2 ? p[k] + "enum" : "enum", String.valueOf(w + d + l));
            }
            rows.add(r);
        }
        rows.sort(Comparator.<JsonObject>comparingInt(r -> -parse(Store.str(r, "score"), 0))
                .thenComparingInt(r -> parse(Store.str(r, "loss"), 0) - parse(Store.str(r, "goal"), 0)));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Reply.json(Reply.object("code", "0000", "c", Reply.object("type", "league", "lid", q.p("lid"), "sid", q.p("sid")), "row", out));
    }

    /** Resp.row: the records of a table stored for the match (lineups, matchNews); code 1 for an unknown match. */
    private Reply footOfMatch(Req q, String table) {
        if (s.find("footballMatches", "mid", q.p("matchId")) == null) return Reply.resp("1", "比赛不存在");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table(table)) {
            if (q.p("matchId").equals(Store.str(e.getAsJsonObject(), "mid"))) rows.add(e);
        }
        return Reply.resp("0", "", "row", rows);
    }

    /** macaurecommend?mid: {"code":"200","data":{..}}: the stored tip with both teams' form, their results on the Asian line and the meetings' record counted from the played matches; 404 when there is no tip. */
    private Reply footMacau(Req q) {
        JsonObject m = s.find("footballMatches", "mid", q.p("mid"));
        JsonObject tip = s.find("macauTips", "mid", q.p("mid"));
        if (m == null || tip == null) return Reply.json(Reply.object("code", "404", "msg", "暂无推荐"));
        String htid = Store.str(m, "htid"), atid = Store.str(m, "atid");
        int[] wdl = new int[3];
        for (JsonObject t : footPlayed(htid, atid)) wdl["WDL".indexOf(footResult(t, htid, false))]++;
        return Reply.json(Reply.object("code", "200", "msg", "", "data", Reply.object("home", Store.str(m, "home"), "away", Store.str(m, "away"),
                "lgname", Store.str(m, "ln"), "color", "#3a7bd5", "text", Store.str(tip, "text"), "author", Store.str(tip, "author"),
                "recomm", tip.get("recomm").getAsInt(), "confidence", tip.get("confidence").getAsInt(), "statistics", Store.str(tip, "statistics"),
                "home_recent", footForm(htid, false), "away_recent", footForm(atid, false),
                "home_handicap", footForm(htid, true), "away_handicap", footForm(atid, true), "recent_matchup", wdl[0] + ":" + wdl[1] + ":" + wdl[2])));
    }

    /** W/D/L of the team's last 6 played matches, newest first; on the Asian line when asked. */
    private String footForm(String tid, boolean line) {
        StringBuilder b = new StringBuilder();
        for (JsonObject t : footPlayed(tid, null)) {
            if (b.length() < 6 && (!line || t.has("asia"))) b.append(footResult(t, tid, line));
        }
        return b.toString();
    }

    /** The team's result: goal difference from its side, with the Asian line (bets quarter goals, tp "H" home gives) when asked. */
    private static char footResult(JsonObject t, String tid, boolean line) {
        boolean home = tid.equals(Store.str(t, "htid"));
        double diff = (parse(Store.str(t, "hs"), 0) - parse(Store.str(t, "as"), 0)) * (home ? 1 : -1);
        if (line) {
            JsonObject a = t.getAsJsonObject("asia");
            double give = parse(Store.str(a, "bets"), 0) * 0.25;
            diff += home == "H".equals(Store.str(a, "tp")) ? -give : give;
        }
        return diff > 0 ? 'W' : diff == 0 ? 'D' : 'L';
    }
}
