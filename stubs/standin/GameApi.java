// Stand-in backend (the real one cannot be had): betting (match lists, sale periods, draw history, missed numbers, output rules) and checkout (cast, chase, join, red packets).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class GameApi {
    private final Store s;

    private GameApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        GameApi a = new GameApi(s);
        r.on("/app/rule.json", q -> Reply.json(s.obj("betRules")))
                .on("/cpdata/game/*", a::periods)
                .on("/cpdata/omi/*", a::missed)
                .on("/cpdata/match/jczq/jczq_hh.json", q -> a.matches("jczqMatches", "mt"))
                .on("/cpdata/match/jclq/jclq_hh.json", q -> a.matches("jclqMatches", "mt"))
                .on("/cpdata/match/beid/*", q -> a.singleMatches(q, false))
                .on("/cpdata/match/dc/*", q -> a.singleMatches(q, true))
                .on("/cpdata/match/jczq/jczq_count.xml", q -> a.records())
                .on("/cpdata/match/zc/*", a::poolMatches)
                .on("/phpt/t.phpx?fid=ucl", a::redPackets)
                .on("/phpt/t.phpx?fid=pcast", q -> a.cast(q, false))
                .on("/phpt/t.phpx?fid=sjcast", q -> a.cast(q, true))
                .on("/phpt/jc/step_5.phpx", q -> a.cast(q, true))
                .on("/phpt/t.phpx?fid=zcast", a::chase)
                .on("/phpt/t.phpx?fid=join", a::join)
                .on("/phpt/jjyh.phpx", a::optimise)
                .on("/gyj/cguanjun.html", a::championPage)
                .on("/phpt/t.phpx?fid=plancreate", a::createPlan)
                .on("/phpt/jc/step_9.phpx", a::optimisedPlan)
                .on("/phpt/jc/step_10.phpx", a::optimisedPlan)
                .on("/phpt/jc/step_tj.phpx", a::optimisedPlan);
    }

    private static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    private JsonObject game(String gid) {
        return s.find("numberGames", "gid", gid);
    }

    /** The game's draws ("draws", shared with the results part), newest first. */
    private JsonArray draws(String gid) {
        java.util.List<JsonObject> d = new java.util.ArrayList<>();
        for (JsonElement e : s.table("draws")) {
            if (gid.equals(Store.str(e.getAsJsonObject(), "gid"))) d.add(e.getAsJsonObject());
        }
        d.sort((x, y) -> Store.str(y, "pid").compareTo(Store.str(x, "pid")));
        JsonArray out = new JsonArray();
        d.forEach(out::add);
        return out;
    }

    /** The next 20 sale periods of a game (a chase runs up to 20): one every "every" days after its last draw (or "firstPid"), closing at 19:00 (BD: "flag", 1 for the one on sale). */
    private JsonArray salePeriods(String gid) {
        JsonArray rows = new JsonArray();
        JsonObject g = game(gid);
        if (g == null) return rows;
        JsonArray hist = draws(gid);
        long last = hist.size() > 0 ? Long.parseLong(Store.str(hist.get(0).getAsJsonObject(), "pid"))
                : Long.parseLong(Store.str(g, "firstPid")) - 1;
        int every = g.get("every").getAsInt();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (c.getTime().before(new Date())) c.add(Calendar.DATE, 1);
        for (int i = 1; i <= 20; i++) {
            String et = fmt(c.getTime());
            c.add(Calendar.MINUTE, 90);
            JsonObject row = Reply.object("pid", String.valueOf(last + i), "et", et);
            if (g.has("bd")) row.addProperty("flag", i == 1 ? 1 : 0);
            else row.addProperty("at", fmt(c.getTime()));
            c.add(Calendar.MINUTE, -90);
            c.add(Calendar.DATE, every);
            rows.add(row);
        }
        return rows;
    }

    /** A period's close: a sale period's "et", or 19:00 on a drawn period's draw day; "" for any other. */
    static String periodClose(Store s, String gid, String pid) {
        GameApi a = new GameApi(s);
        for (JsonElement e : a.salePeriods(gid)) if (pid.equals(Store.str(e.getAsJsonObject(), "pid"))) return Store.str(e.getAsJsonObject(), "et");
        for (JsonElement e : a.draws(gid)) if (pid.equals(Store.str(e.getAsJsonObject(), "pid"))) return Store.str(e.getAsJsonObject(), "date").substring(0, 10) + " 19:00:00";
        return "";
    }

    /** /cpdata/game/{gid}/s.json (or 85/c.json): {"period":{"row":[{pid,et,at|flag}]}}. */
    private Reply periods(Req q) {
        String gid = q.path.split("/")[3];
        JsonArray rows = salePeriods(gid);
        if (rows.size() == 0) return Reply.json(Reply.object("error", "no such game", "path", q.path)).status(404);
        return Reply.json(Reply.object("period", Reply.object("row", rows)));
    }

    /**
     * /cpdata/omi/{gid}/yilou/hmyl.json: how many draws have passed since a number last came up (all of
     * them when it never did): for each number of each zone ("zones": red 1..n, blue 1..m, DLT), or for
     * each digit 0..9 of each position ("positions": key -> count, flattened position by position), and
     * with "sums" (PL3) for each sum of the three digits, of any draw (zx_hz 0..27), of draws with a
     * pair (z3_hz 1..26) and of draws of three different digits (z6_hz 1..26).
     */
    private Reply missed(Req q) {
        JsonObject g = game(q.path.split("/")[3]);
        if (g == null || !g.has("zones") && !g.has("positions")) return Reply.json(Reply.object("error", "no missed data")).status(404);
        JsonArray hist = draws(Store.str(g, "gid"));
        JsonObject out = new JsonObject();
        if (g.has("zones")) {
            JsonObject zones = g.getAsJsonObject("zones");
            int zi = 0;
            for (String zone : zones.keySet()) {
                JsonArray miss = new JsonArray();
                final int z = zi++;
                for (int n = 1; n <= zones.get(zone).getAsInt(); n++) {
                    final int num = n;
                    miss.add(since(hist, c -> {
                        String[] parts = c.split("\\|");
                        for (String x : parts[Math.min(z, parts.length - 1)].split(",")) if (Integer.parseInt(x.trim()) == num) return true;
                        return false;
                    }));
                }
                out.add(zone, miss);
            }
        }
        if (g.has("positions")) {
            for (java.util.Map.Entry<String, JsonElement> e : g.getAsJsonObject("positions").entrySet()) {
                JsonArray miss = new JsonArray();
                for (int p = 0; p < e.getValue().getAsInt(); p++) {
                    for (int d = 0; d <= 9; d++) {
                        final int pos = p, digit = d;
                        miss.add(since(hist, c -> digits(c).length > pos && digits(c)[pos] == digit));
                    }
                }
                out.add(e.getKey(), miss);
            }
        }
        if (g.has("sums")) {
            String[] keys = {"zx_hz", "z3_hz", "z6_hz"};
            for (int k = 0; k < 3; k++) {
                JsonArray miss = new JsonArray();
                final int kind = k;
                for (int sum = k == 0 ? 0 : 1; sum <= (k == 0 ? 27 : 26); sum++) {
                    final int want = sum;
                    miss.add(since(hist, c -> {
                        int[] x = digits(c);
                        int distinct = (int) java.util.Arrays.stream(x).distinct().count();
                        boolean shape = kind == 0 || kind == 1 && distinct == 2 || kind == 2 && distinct == 3;
                        return shape && java.util.Arrays.stream(x).sum() == want;
                    }));
                }
                out.add(keys[k], miss);
            }
        }
        return Reply.json(out);
    }

    private static int[] digits(String codes) {
        return java.util.Arrays.stream(codes.split(",")).mapToInt(x -> Integer.parseInt(x.trim())).toArray();
    }

    /** Draws (newest first) before the first whose codes the test holds for, as the app's miss value. */
    private static String since(JsonArray hist, java.util.function.Predicate<String> hit) {
        for (int i = 0; i < hist.size(); i++) {
            if (hit.test(Store.str(hist.get(i).getAsJsonObject(), "codes"))) return String.valueOf(i);
        }
        return String.valueOf(hist.size());
    }

    /**
     * {"match":{"code":0,"desc":"","row":[..]}}: the table's matches still open, each with its
     * kick-off ("mt" or "bt") and close ("et", 10 minutes before) "inHours" after 18:00 today, so
     * that they fall on tomorrow's sale day (kick-offs until noon count for the day before)
     * whatever the time of day.
     */
    private Reply matches(String table, String timeKey) {
        JsonArray rows = new JsonArray();
        long base = todayAt18();
        for (JsonElement e : s.table(table)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            long kick = base + (long) (m.remove("inHours").getAsDouble() * 3600_000L);
            m.addProperty(timeKey, fmt(new Date(kick)));
            m.addProperty("et", fmt(new Date(kick - 600_000L)));
            rows.add(m);
        }
        return Reply.json(Reply.object("match", Reply.object("code", 0, "desc", rows.size() == 0 ? "暂无比赛" : "", "row", rows)));
    }

    private static long todayAt18() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 18);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * /cpdata/match/beid|dc/{pid}/{pid}.json: the single-match period's ("expect") matches, timed as matches() times them, with
     * their results: a match whose kick-off is past has its scores ("ms", "ss", half-time "hms", "hss") and "rs" result:odds
     * after the handicap "close" (beid 3/1/0 with the "spf" odds, dc win/lose 3/0 with sp3/sp0); "icancel" 1 cancelled.
     */
    private Reply singleMatches(Req q, boolean dc) {
        String pid = q.path.split("/")[4];
        JsonArray rows = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : s.table("bdMatches")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (!pid.equals(Store.str(m, "expect"))) continue;
            long kick = todayAt18() + (long) (m.remove("inHours").getAsDouble() * 3600_000L);
            m.addProperty("bt", fmt(new Date(kick)));
            m.addProperty("et", fmt(new Date(kick - 600_000L)));
            boolean played = kick < now && m.has("ms");
            for (String k : new String[]{"ms", "ss", "hms", "hss"}) if (!played || !m.has(k)) m.addProperty(k, "");
            if (!m.has("icancel")) m.addProperty("icancel", 0);
            String rs = "";
            if (played && m.get("icancel").getAsInt() == 0) {
                double home = Integer.parseInt(Store.str(m, "ms")) + Double.parseDouble(Store.str(m, "close"));
                int away = Integer.parseInt(Store.str(m, "ss"));
                String r = home > away ? "3" : home == away && !dc ? "1" : "0";
                rs = r + ":" + (dc ? Store.str(m, "sp" + r) : "");
                if (!dc) for (String kv : Store.str(m, "spf").split(";")) if (kv.startsWith(r + ":")) rs += kv.substring(2);
            }
            m.addProperty("rs", rs);
            rows.add(m);
        }
        return Reply.json(Reply.object("match", Reply.object("code", 0, "desc", rows.size() == 0 ? "暂无比赛" : "", "row", rows)));
    }

    /**
     * /cpdata/match/zc/{gid}/{pid}.json: {"rows":{"row":[..]}}, the pool's matches for the period. A played period sends its
     * results (ResultApi.poolMatches); any other period the sale matches (14, or the game's "matches": 4 for JQS, 6 for BQC)
     * with kick-off "bt" (counted from the period's close, or from now for a period of no close) and "rs" ""; with "halves"
     * (BQC) each match is two rows, the half-time and the full-time.
     */
    private Reply poolMatches(Req q) {
        String[] parts = q.path.split("/");
        String pid = parts.length > 5 ? parts[5].replace(".json", "") : "";
        JsonArray rows = ResultApi.poolMatches(s, parts[4], pid);
        if (rows.size() > 0) return Reply.json(Reply.object("rows", Reply.object("row", rows)));
        String close = periodClose(s, parts[4], pid);
        long from = close.isEmpty() ? System.currentTimeMillis() : java.sql.Timestamp.valueOf(close).getTime();
        JsonObject g = game(parts[4]);
        int count = g != null && g.has("matches") ? g.get("matches").getAsInt() : Integer.MAX_VALUE;
        int per = g != null && g.has("halves") ? 2 : 1;
        for (JsonElement e : s.table("zcMatches")) {
            if (rows.size() == count * per) break;
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("bt", fmt(new Date(from + (long) (m.remove("inHours").getAsDouble() * 3600_000L))));
            m.addProperty("rs", "");
            for (int i = 0; i < per; i++) rows.add(m);
        }
        return Reply.json(Reply.object("rows", Reply.object("row", rows)));
    }

    /** The football record feed: one {@code <r itemid lc/>} (match and its league) per football match. */
    private Reply records() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rows>");
        for (JsonElement e : s.table("jczqMatches")) {
            JsonObject m = e.getAsJsonObject();
            x.append("<r itemid=\"").append(Store.str(m, "itemid")).append("\" lc=\"").append(Store.str(m, "mname")).append("\"/>");
        }
        return Reply.text("text/xml", x.append("</rows>").toString());
    }

    /** The buyer's unused red packets for the game: Resp.row (none here unless the store has some). */
    private Reply redPackets(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.str(p, "owner").equals(Store.str(u, "uid"))) rows.add(p);
        }
        return rows.size() == 0 ? Reply.resp("0", "") : Reply.resp("0", "", "row", rows);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Takes money from the user's balance, with the payment's row (biztype 100 bet, 101 join, 102 chase) in the buyer's money records (memo "gid|id"); false when it does not cover it. */
    static boolean charge(Store s, JsonObject u, double money, String gid, String id, String biztype) {
        double balance = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        if (money > balance + 1e-9) return false;
        post(s, u, -money, biztype, gid + "|" + id, "B");
        return true;
    }

    /** Moves money into (money > 0) or out of the user's wallet, with its row in the buyer's money records (BuyerApi's su_charge); returns the row. */
    static JsonObject post(Store s, JsonObject u, double money, String biztype, String memo, String idPrefix) {
        double balance = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        double left = Math.round((balance + money) * 100) / 100.0;
        u.addProperty("balance", left);
        JsonObject r = Reply.object("owner", Store.str(u, "uid"), "cnickid", Store.str(u, "uid"), "cadddate", Store.now(), "itype", money < 0 ? 1 : 0,
                "imoney", String.format(Locale.ROOT, "%.2f", Math.abs(money)), "ibalance", String.format(Locale.ROOT, "%.2f", left),
                "ioldmoney", String.format(Locale.ROOT, "%.2f", balance), "ibiztype", biztype, "cmemo", memo, "ichargeid", idPrefix + s.digits(10));
        s.add("walletRecords", r);
        return r;
    }

    /**
     * A bet (type 0) or a group buy (type 1, the creator buys bnum shares of tnum and guarantees
     * pnum more): the scheme goes into "schemes" (with the fields the buyer's records read) and the buyer pays money (or money * (bnum + pnum) / tnum) from the balance.
     * Match games (match = true) post to their own paths; their codes carry no period.
     */
    private Reply cast(Req q, boolean match) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        // Two parameter sets reach both paths: lotid/amoney/beishu/ishm/allnum/buynum (prize-optimised
        // plans) and gid/money/muli/type/tnum/bnum (the others).
        boolean opt = !q.p("lotid").isEmpty();
        String gid = opt ? q.p("lotid") : q.p("gid");
        double money = num(opt ? q.p("amoney") : q.p("money"));
        int muli = (int) num(opt ? q.p("beishu") : q.p("muli"));
        int type = (int) num(opt ? q.p("ishm") : q.p("type"));
        String codes = q.p("codes");
        if (gid.isEmpty() || codes.isEmpty() || money <= 0 || muli <= 0) return Reply.resp("1", "投注内容不完整");
        JsonObject g = game(gid);
        String pid = !match || !q.p("pid").isEmpty() ? q.p("pid") : day(s, gid);
        if (!match && g != null) {
            boolean open = false;
            for (JsonElement e : salePeriods(gid)) open |= Store.str(e.getAsJsonObject(), "pid").equals(pid);
            if (!open) return Reply.resp("1", "期次" + pid + "不在销售中");
        }
        // A group buy whose shares come without a count (the carts leave tnum 0) is split in 1-yuan shares.
        double shares = num(opt ? q.p("allnum") : q.p("tnum"));
        int tnum = (int) Math.max(1, shares > 0 ? shares : type == 1 ? money : 1);
        int bnum = (int) Math.max(1, num(opt ? q.p("buynum") : q.p("bnum")));
        int pnum = (int) Math.max(0, num(opt ? q.p("baodinum") : q.p("pnum")));
        // A group buy takes the shares bought plus the shares guaranteed.
        double pay = type == 1 ? Math.round(money * (bnum + pnum) / tnum * 100) / 100.0 : money;
        String projid = projid(s, gid, type == 1);
        if (!charge(s, u, pay, gid, projid, "100")) return Reply.resp("1", "账户余额不足");
        JsonObject scheme = scheme(s, u, projid, gid, pid, codes, muli, money, match);
        scheme.addProperty("ihm", type);
        scheme.addProperty("tnum", tnum);
        scheme.addProperty("bnum", bnum);
        scheme.addProperty("pnum", pnum);
        scheme.addProperty("paid", pay);
        scheme.addProperty("money", String.format(Locale.ROOT, "%.2f", pay));
        if (match) scheme.addProperty("ggtype", q.p("ggtype"));
        s.add("schemes", scheme);
        // A group buy is listed in the group-buy halls (OrderApi's "hmProjects") with its progress, for others to join.
        if (type == 1) s.add("hmProjects", progress(Reply.object("hid", projid, "gid", gid, "nickid", Store.str(u, "uid"), "userid", Store.str(u, "userid"), "state", 0,
                "iorder", s.table("hmProjects").size() + 1, "open", 0, "aunum", 0, "play", 0, "wrate", 0, "agnum", 0, "upload", 0,
                "money", Math.round(money), "views", 0, "pid", pid), scheme));
        return Reply.resp("0", "投注成功", "result", Reply.object("projid", projid, "money", pay,
                "balance", u.get("balance").getAsDouble()));
    }

    /** The match carts send no period: a match order is of the day it is bought (北单 yyMMdd, the others yyyyMMdd). */
    static String day(Store s, String gid) {
        JsonObject g = s.find("numberGames", "gid", gid);
        return new SimpleDateFormat(g != null && g.has("bd") ? "yyMMdd" : "yyyyMMdd", Locale.ROOT).format(new Date());
    }

    /** A new order's id: a group buy is an HM scheme, a plain number, pool or 北单 order a DG (代购) one, another match order a CP one. */
    static String projid(Store s, String gid, boolean groupBuy) {
        String kind = groupBuy ? "HM" : s.find("numberGames", "gid", gid) != null ? "DG" : "CP";
        return kind + gid + String.format("%06d", s.table("schemes").size() + 1);
    }

    /**
     * A plain bought scheme of user u (one share, paid money), with the fields the buyer's records read; match games
     * (match = true) carry the picked matches and their odds, as both detail replies read them. Not yet stored.
     */
    static JsonObject scheme(Store s, JsonObject u, String projid, String gid, String pid, String codes, int muli, double money, boolean match) {
        JsonObject store = s.storeOf(Store.str(u, "uid"));
        JsonObject scheme = Reply.object("store", store != null ? Store.str(store, "cagentid") : Store.str(u, "agentid"), "cprojid", projid, "cgameid", gid,
                "cnickid", Store.str(u, "uid"), "cperiodid", pid, "ccodes", codes, "imulity", String.valueOf(muli),
                "itmoney", String.valueOf(Math.round(money)), "istate", "0", "icast", "0", "iaward", 0, "ibonus", "0", "itax", "0",
                "ireturn", 0, "isource", "0", "tstate", "0", "daysAgo", 0, "time", Store.now().substring(11),
                "ihm", 0, "tnum", 1, "bnum", 1, "pnum", 0, "paid", money, "matchs", new JsonArray(), "tickets", new JsonArray(),
                "nickid", Store.str(u, "uid"), "fqnickid", Store.str(u, "uid"), "gid", gid, "projid", projid, "pid", pid, "money", String.format(Locale.ROOT, "%.2f", money),
                "rmoney", "0", "amoney", "0");
        // The picked matches and their odds, from the match lists, as both detail replies read them (the owner's "matchs", the buyer's "row", "matches" and "sp").
        String[] part = codes.split("\\|");
        StringBuilder mids = new StringBuilder();
        JsonArray sp = new JsonArray();
        String close = "";
        for (String item : match && part.length > 2 ? part[1].split("[,$]") : new String[0]) {
            String id = item.split("[>=]")[0];
            JsonObject m = s.find("jczqMatches", "itemid", id), single = s.find("bdMatches", "mid", id);
            String[] plays = m != null ? new String[]{"spf", "cbf", "bqc", "jqs", "rspf"} : single != null ? new String[]{"sp3", "sp0"} : new String[]{"sf", "rfsf", "sfc", "dxf"};
            if (m == null && (m = single) == null && (m = s.find("jclqMatches", "itemid", id)) == null) continue;
            long kick = todayAt18() + (long) (m.get("inHours").getAsDouble() * 3600_000L);
            // A match order (北单's closes with its period) closes with its first match, 10 minutes before its kick-off.
            if (close.isEmpty() && m != single) close = fmt(new Date(kick - 600_000L));
            StringBuilder odds = new StringBuilder();
            for (String k : plays) odds.append('|').append(Store.str(m, k).replaceAll("\\d+:", ""));
            mids.append(mids.length() > 0 ? "," : "").append(id);
            scheme.getAsJsonArray("matchs").add(Reply.object("mid", id, "cname", Store.str(m, "name"), "hn", Store.str(m, "hn"), "vn", Store.str(m, "gn"), "gn", Store.str(m, "gn"),
                    "close", Store.str(m, "close"), "zclose", Store.str(m, "zclose"), "hs", "", "vs", "", "hhs", "", "hvs", "", "rs", "", "ic", 0));
            // A 北单 order keeps the odds its picks were bought at.
            sp.add(Reply.object("id", id, "spvalue", m == single ? bought(m, part[0], item.substring(item.lastIndexOf('=') + 1)) : odds.substring(1), "lose", Store.str(m, "close"), "dgsale", Store.str(m, "ifsale"), "ifsale", Store.str(m, "ifsale"),
                    "bt", fmt(new Date(kick))));
        }
        scheme.add("matches", scheme.get("matchs"));
        scheme.add("sp", sp);
        scheme.add("row", Reply.object("gameid", gid, "periodid", pid, "projid", projid, "cnickid", Store.str(u, "uid"), "tmoney", Store.str(scheme, "itmoney"),
                "mulity", String.valueOf(muli), "ccodes", codes, "matchs", mids.toString(), "source", "0", "endtime", close, "castdate", ""));
        return scheme;
    }

    /** A chase: periods "a,b,c" ("pid") with multiples "m1,m2,m3"; the whole chase costs "money", taken at once; its counts (the buyer's 追号记录) start at 0 of pnums. */
    private Reply chase(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String gid = q.p("gid");
        String[] pids = q.p("pid").split(",");
        String[] muls = q.p("mulitys").split(",");
        double total = num(q.p("money"));
        if (q.p("codes").isEmpty() || total <= 0 || q.p("pid").isEmpty() || pids.length != muls.length) {
            return Reply.resp("1", "追号内容不完整");
        }
        for (String m : muls) if (num(m) <= 0) return Reply.resp("1", "倍数错误");
        if (game(gid) != null) {
            JsonArray open = salePeriods(gid);
            for (String pid : pids) {
                boolean ok = false;
                for (JsonElement e : open) ok |= Store.str(e.getAsJsonObject(), "pid").equals(pid.trim());
                if (!ok) return Reply.resp("1", "期次" + pid + "不在销售中");
            }
        }
        String id = "ZH" + gid + String.format("%06d", s.table("chases").size() + 1);
        if (!charge(s, u, total, gid, id, "102")) return Reply.resp("1", "账户余额不足");
        JsonArray issues = new JsonArray();
        double units = 0;
        for (String m : muls) units += num(m);
        for (int i = 0; i < pids.length; i++) {
            // Each period costs its share of the whole, by its multiple.
            issues.add(Reply.object("idetailid", String.valueOf(i + 1), "cperiodid", pids[i].trim(), "imulity", muls[i].trim(),
                    "istate", 0, "iaward", 0, "cawardcode", "", "icmoney", String.valueOf(Math.round(total * num(muls[i]) / units)), "iamoney", "0"));
        }
        JsonObject store = s.storeOf(Store.str(u, "uid"));
        s.add("chases", Reply.object("store", store != null ? Store.str(store, "cagentid") : Store.str(u, "agentid"), "zhid", id,
                "gameid", gid, "nickid", Store.str(u, "uid"), "codes", q.p("codes"), "tmoney", String.valueOf(Math.round(total)),
                "zhflag", (int) Math.max(0, num(q.p("zflag"))), "bonus", "0", "daysAgo", 0, "time", Store.now().substring(11), "issues", issues,
                "pnums", pids.length, "success", 0, "failure", 0, "finish", 0, "casts", 0, "reason", 0));
        return Reply.resp("0", "追号成功", "zhuihao", Reply.object("id", id, "money", total));
    }

    /** Joins a group buy: bnum more shares of scheme hid, paid at its share price, kept as the joiner's share in its "joins". */
    private Reply join(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject scheme = s.find("schemes", "projid", q.p("hid"));
        if (scheme == null || !scheme.has("ihm") || scheme.get("ihm").getAsInt() != 1) return Reply.resp("1", "方案不存在");
        int want = (int) num(q.p("bnum"));
        int left = scheme.get("tnum").getAsInt() - sold(scheme);
        if (want <= 0 || want > left) return Reply.resp("1", "剩余份数不足");
        double pay = Math.round(num(Store.str(scheme, "itmoney")) * want / scheme.get("tnum").getAsInt() * 100) / 100.0;
        if (!charge(s, u, pay, Store.str(scheme, "gid"), Store.str(scheme, "projid"), "101")) return Reply.resp("1", "账户余额不足");
        if (!scheme.has("joins")) scheme.add("joins", new JsonArray());
        scheme.getAsJsonArray("joins").add(Reply.object("nickid", Store.str(u, "uid"), "bnum", String.valueOf(want), "bmoney", String.format(Locale.ROOT, "%.2f", pay),
                "buydate", Store.now(), "amoney", 0, "rmoney", 0, "ccmoney", 0));
        JsonObject hall = s.find("hmProjects", "hid", Store.str(scheme, "projid"));
        if (hall != null) progress(hall, scheme);
        return Reply.resp("0", "认购成功", "result", Reply.object("projid", q.p("hid"), "money", pay));
    }

    /** Puts a group buy's shares, those left, guaranteed and how far it is sold on its row (the hall's, the order detail's); returns the row. */
    static JsonObject progress(JsonObject row, JsonObject scheme) {
        int tnum = scheme.get("tnum").getAsInt(), bnum = sold(scheme);
        row.addProperty("nums", tnum);
        row.addProperty("lnum", tnum - bnum);
        row.addProperty("pnum", scheme.get("pnum").getAsInt());
        row.addProperty("jindu", bnum * 100 / tnum);
        return row;
    }

    /** The shares of a group buy sold: the starter's and those of its joins. */
    private static int sold(JsonObject scheme) {
        int n = scheme.get("bnum").getAsInt();
        if (scheme.has("joins")) for (JsonElement j : scheme.getAsJsonArray("joins")) n += j.getAsJsonObject().get("bnum").getAsInt();
        return n;
    }

    /**
     * Prize optimisation of a football pass bet: every combination of "pnum" matches (one pick each) gets a part of the
     * budget "muli" (units of 2 yuan). type 0 evens out the prizes, 1 (long shots) and 2 (favourites) give each
     * combination at least the stake back and the rest to its highest-odds (1) or lowest-odds (2) combination.
     */
    private Reply optimise(Req q) {
        int units = (int) num(q.p("muli")), pnum = (int) num(q.p("pnum")), type = (int) num(q.p("type"));
        String play = q.p("pid").toUpperCase(Locale.US);
        java.util.List<java.util.List<String[]>> matches = new java.util.ArrayList<>();
        JsonArray names = new JsonArray();
        for (String item : q.p("codes").split(",")) {
            int cut = item.indexOf('>') >= 0 ? item.indexOf('>') : item.indexOf('=');
            JsonObject m = cut > 0 ? s.find("jczqMatches", "itemid", item.substring(0, cut)) : null;
            if (m == null) return Reply.resp("1", "场次不存在");
            java.util.List<String[]> picks = new java.util.ArrayList<>();
            for (String part : (item.charAt(cut) == '>' ? item.substring(cut + 1) : play + item.substring(cut)).split("\\+")) {
                String[] pv = part.split("=");
                for (String v : pv[1].split("/")) picks.add(new String[]{Store.str(m, "itemid"), pv[0], v, odds(m, pv[0], v)});
            }
            matches.add(picks);
            names.add(Reply.object("name", Store.str(m, "itemid"), "hn", Store.str(m, "hn")));
        }
        if (pnum < 1 || pnum > matches.size()) return Reply.resp("1", "过关方式错误");
        java.util.List<java.util.List<String[]>> combos = new java.util.ArrayList<>();
        combine(matches, 0, pnum, new java.util.ArrayList<>(), combos);
        if (units < combos.size()) return Reply.resp("1", "计划购买金额至少" + combos.size() * 2 + "元");
        int n = combos.size();
        double[] b = new double[n];
        for (int i = 0; i < n; i++) {
            double prod = 2;
            for (String[] pick : combos.get(i)) prod *= Double.parseDouble(pick[3]);
            b[i] = Math.round(prod * 100) / 100.0;
        }
        int[] m = new int[n];
        int used = 0;
        if (type != 0) {
            for (int i = 0; i < n; i++) used += m[i] = (int) Math.max(1, Math.ceil(units * 2 / b[i] - 1e-9));
        }
        if (type == 0 || used > units) {
            double inv = 0;
            for (double x : b) inv += 1 / x;
            used = 0;
            for (int i = 0; i < n; i++) used += m[i] = (int) Math.max(1, Math.floor(units / b[i] / inv));
            while (used < units) {
                int low = 0;
                for (int i = 1; i < n; i++) if (m[i] * b[i] < m[low] * b[low]) low = i;
                m[low]++;
                used++;
            }
        } else {
            int pick = 0;
            for (int i = 1; i < n; i++) if (type == 1 ? b[i] > b[pick] : b[i] < b[pick]) pick = i;
            m[pick] += units - used;
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < n; i++) {
            StringBuilder desc = new StringBuilder(), code = new StringBuilder();
            for (String[] pick : combos.get(i)) {
                desc.append(desc.length() > 0 ? "," : "").append(pick[0]).append('=').append(pick[1]).append('(').append(pick[2]).append(')').append(pick[3]);
                code.append(code.length() > 0 ? "," : "").append(pick[0]).append('=').append(pick[2]);
            }
            result.add(Reply.object("seqno", String.valueOf(i + 1), "desc", desc.toString(), "code", code + "|" + pnum + "*1",
                    "bonus", b[i], "muli", m[i], "tbonus", Math.round(b[i] * m[i] * 100) / 100.0));
        }
        return Reply.resp("0", "", "optimize", Reply.object("result", result, "match", names));
    }

    /** The odds of a 北单 match's picks "v/v" in its play's "v:odds" list (84's sf in sp3, sp0), comma-separated. */
    private static String bought(JsonObject m, String play, String picks) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String v : picks.split("/")) {
            String found = Store.str(m, "sp" + v);
            for (String kv : Store.str(m, play.toLowerCase(Locale.US)).split(";")) if (kv.startsWith(v + ":")) found = kv.substring(v.length() + 1);
            out.add(found);
        }
        return String.join(",", out);
    }

    private static String odds(JsonObject m, String play, String v) {
        for (String kv : Store.str(m, play.toLowerCase(Locale.US)).split(",")) {
            if (kv.startsWith(v + ":")) return kv.substring(v.length() + 1);
        }
        return "1.00";
    }

    private static void combine(java.util.List<java.util.List<String[]>> matches, int from, int left,
                                java.util.List<String[]> cur, java.util.List<java.util.List<String[]>> out) {
        if (left == 0) {
            out.add(new java.util.ArrayList<>(cur));
            return;
        }
        for (int i = from; i <= matches.size() - left; i++) {
            for (String[] pick : matches.get(i)) {
                cur.add(pick);
                combine(matches, i + 1, left - 1, cur, out);
                cur.remove(cur.size() - 1);
            }
        }
    }

    /** The optimised plan ("content": "PLAY|code|n*1_muli;..."), handed back as the fields the pay screens post. */
    private Reply optimisedPlan(Req q) {
        String content = q.p("content");
        if (content.isEmpty()) return Reply.text("text/html", "<html><body>方案为空</body></html>");
        java.util.Set<String> passes = new java.util.TreeSet<>(), items = new java.util.TreeSet<>();
        for (String bet : content.split(";")) {
            String[] f = bet.split("\\|");
            passes.add(f[2].substring(0, f[2].indexOf('_')));
            for (String it : f[1].split(",")) items.add(it.substring(0, it.indexOf('=')));
        }
        String pass = String.join(",", passes);
        String expect = items.iterator().next().substring(0, 6);
        StringBuilder h = new StringBuilder("<html><body>");
        String[][] fields = {{"codes", content}, {"ggname", pass.replace("*", "串")}, {"ggtype", pass},
                {"rand", String.valueOf(s.table("schemes").size() + 1)}, {"source", "9"}, {"initems", q.p("old_codes")},
                {"items", String.valueOf(items.size())}, {"expect", expect}};
        for (String[] f : fields) h.append("<input id=\"").append(f[0]).append("\" value=\"").append(f[1].replace("&", "&amp;").replace("\"", "&quot;").replace(">", "&gt;")).append("\"/>");
        return Reply.text("text/html", h.append("</body></html>").toString());
    }

    /** The champion betting page: the teams and odds of "championTeams", and links through the app's bridge "jucaiandroid". */
    private Reply championPage(Req q) {
        JsonObject u = s.sessionUser(q);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>竞猜冠军</title></head><body><ul>");
        for (JsonElement e : s.table("championTeams")) {
            JsonObject t = e.getAsJsonObject();
            h.append("<li><a href=\"javascript:jucaiandroid.clickAndroid(1,'").append(Store.str(t, "team")).append(" 赔率 ")
                    .append(Store.str(t, "odds")).append("')\">").append(Store.str(t, "team")).append(' ').append(Store.str(t, "odds")).append("</a></li>");
        }
        h.append("</ul>");
        h.append(u == null ? "<a href=\"javascript:jucaiandroid.clickAndroid(3,'')\">登录后投注</a>"
                : "<p>" + Store.str(u, "uid") + "</p><a href=\"javascript:jucaiandroid.clickAndroid(2,'')\">刷新</a>");
        h.append("<a href=\"javascript:jucaiandroid.clickAndroid(0,'activity.game.jczqnew.JzBetActivity')\">竞彩足球</a></body></html>");
        return Reply.text("text/html", h.toString());
    }

    /** A published plan (CreateTJActivity): a new open row of "plans" by the user, which others (and the author) then copy. */
    private Reply createPlan(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (q.p("gid").isEmpty() || q.p("codes").isEmpty() || num(q.p("money")) <= 0) return Reply.resp("1", "方案内容不完整");
        String planid = "PT" + q.p("gid") + s.digits(6);
        s.add("plans", Reply.object("store", Store.str(s.storeOf(Store.str(u, "uid")), "cagentid"), "planid", planid,
                "gameid", q.p("gid"), "periodid", q.p("pid"), "userid", Store.str(u, "userid"), "nickid", Store.str(u, "uid"),
                "codes", q.p("codes"), "iopen", (int) Math.max(0, num(q.p("oflag"))), "money", q.p("money"), "xnum", 0,
                "wrate", q.p("wrate"), "cdesc", q.p("desc"), "istate", 1, "hasred", "0", "source", q.p("source"),
                "daysAgo", 0, "time", Store.now().substring(11), "followers", new JsonArray()));
        return Reply.resp("0", "发起成功", "result", Reply.object("planid", planid));
    }
}
