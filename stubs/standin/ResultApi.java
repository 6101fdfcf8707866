// Stand-in backend (the real one cannot be had): draw results (open codes, ten-period history, period details, match results) and news, notices, promotions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data in results.json: "games" (gid, gname, bt), "draws" (gid, pid, codes, date, sales, pool, ninfo, ginfo), "poolResults" (see poolRows),
 * "matchDays" (gid, did), "matchResults" (gid, did and the award-file fields), "notices" (kind lottery|match,
 * title, pubdate, url), "promotions" (adimg, adtext, flag, adurl), "bigWins" (title, shorttitle, url) and
 * "news" (channel news|sport|lottery|recommend, banner, title, description, typename, writer, litpic, pubdate, url).
 */
final class ResultApi {
    private final Store s;

    private ResultApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        ResultApi a = new ResultApi(s);
        r.on("/cpdata/game/aopencode.json", q -> a.openCodes())
                .on("/tdata/*", a::lastTen)
                .on("/cpdata/guoguan/*", a::drawDetail)
                .on("/cpdata/match/jczq/award/*", q -> a.matchAward("jczq", q))
                .on("/cpdata/match/jclq/award/*", q -> a.matchAward("jclq", q))
                .on("/dedeinc/app/gonggao.json", q -> a.notices("lottery"))
                .on("/dedeinc/app/saishigonggao.json", q -> a.notices("match"))
                .on("/dedeinc/app/ad_link.json", q -> Reply.json(Reply.object("row", s.table("promotions"))))
                .on("/dedeinc/app/dajiang.json", q -> Reply.json(Reply.object("row", s.table("bigWins"))))
                .on("/dedeinc/app/zixun_lunbo.json", q -> a.news(null))
                .on("/dedeinc/app/zixun_last.json", q -> a.news("news"))
                .on("/dedeinc/app/zixun_tiyu.json", q -> a.news("sport"))
                .on("/dedeinc/app/zixun_caishi.json", q -> a.news("lottery"))
                .on("/dedeinc/app/zixun_zjtuijian.json", q -> a.news("recommend"))
                .on("/dedeinc/app/tuijian.json", q -> a.news("match"));
    }

    /** Draws of one game, newest (largest pid) first. */
    private List<JsonObject> draws(String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("draws")) {
            if (gid.equals(Store.str(e.getAsJsonObject(), "gid"))) out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> Store.str(y, "pid").compareTo(Store.str(x, "pid")));
        return out;
    }

    /** {"rows":{"row":[{gid,gname,pid,codes,auditdate,bt}]}}: the newest draw of every game (match games: newest day, bt its closing time). */
    private Reply openCodes() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("games")) {
            JsonObject g = e.getAsJsonObject();
            String gid = Store.str(g, "gid");
            List<JsonObject> d = draws(gid);
            String pid = "", codes = "", date = "", bt = Store.str(g, "bt");
            if (!d.isEmpty()) {
                pid = Store.str(d.get(0), "pid");
                codes = Store.str(d.get(0), "codes");
                date = Store.str(d.get(0), "date");
            } else {
                for (JsonElement m : s.table("matchDays")) {
                    JsonObject day = m.getAsJsonObject();
                    if (gid.equals(Store.str(day, "gid")) && Store.str(day, "did").compareTo(pid) > 0) pid = Store.str(day, "did");
                }
                if (pid.isEmpty()) continue;
                bt = pid.substring(0, 4) + "-" + pid.substring(4, 6) + "-" + pid.substring(6) + " 23:59:00";
            }
            rows.add(Reply.object("gid", gid, "gname", Store.str(g, "gname"), "pid", pid, "codes", codes, "auditdate", date, "bt", bt));
        }
        return Reply.json(Reply.object("rows", Reply.object("row", rows)));
    }

    /** /tdata/{gid}/last_10.xml: the ten newest draws, newest first, as row cp(pid) tm(date) cc(codes) cs(sales) cm(pool). */
    private Reply lastTen(Req q) {
        String[] parts = q.path.split("/");
        if (parts.length < 4 || !parts[3].startsWith("last_10")) return Reply.text("text/plain", "not found").status(404);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rows>");
        List<JsonObject> d = draws(parts[2]);
        for (int i = 0; i < d.size() && i < 10; i++) {
            JsonObject r = d.get(i);
            xml.append("<row cp=\"").append(Store.str(r, "pid")).append("\" tm=\"").append(Store.str(r, "date"))
                    .append("\" cc=\"").append(Store.str(r, "codes")).append("\" cs=\"").append(Store.str(r, "sales"))
                    .append("\" cm=\"").append(Store.str(r, "pool")).append("\"/>");
        }
        return Reply.text("text/xml", xml.append("</rows>").toString());
    }

    /**
     * /cpdata/guoguan/{gid}/{pid}/{pid}.json: {"rows":{pid,codes,atime,gsale,gpool,ninfo,ginfo}}; 404 for an unknown period.
     * /cpdata/guoguan/{gid}/index.json: the game's drawn periods, newest first, as {"rows":{"row":[{pid}]}}.
     */
    private Reply drawDetail(Req q) {
        String[] parts = q.path.split("/");
        if (parts.length == 5 && "index.json".equals(parts[4])) {
            JsonArray row = new JsonArray();
            for (JsonObject r : draws(parts[3])) row.add(Reply.object("pid", Store.str(r, "pid")));
            return Reply.json(Reply.object("rows", Reply.object("row", row)));
        }
        if (parts.length < 6) return Reply.json(Reply.object("error", "not found")).status(404);
        if (parts.length > 6 && "proj".equals(parts[5])) return census(parts[3], parts[4], parts[6].replace(".json", ""));
        for (JsonObject r : draws(parts[3])) {
            if (Store.str(r, "pid").equals(parts[4])) {
                JsonObject rows = Reply.object("pid", Store.str(r, "pid"), "codes", Store.str(r, "codes"),
                        "atime", Store.str(r, "date"), "gsale", Store.str(r, "sales"), "gpool", Store.str(r, "pool"),
                        "ninfo", Store.str(r, "ninfo"), "ginfo", Store.str(r, "ginfo"));
                if (parts[3].matches("8[0-3]")) rows.add("row", poolRows(parts[3], parts[4]));
                return Reply.json(Reply.object("rows", rows));
            }
        }
        return Reply.json(Reply.object("error", "no such period")).status(404);
    }

    /**
     * A played pool period's matches as /cpdata/match/zc sends them (empty when not played): mid, hn, gn, the draw's date as
     * "bt", full-time ms/ss, half-time hms/hss and the result "rs" (83's two rows a match share its mid).
     */
    static JsonArray poolMatches(Store s, String gid, String pid) {
        ResultApi a = new ResultApi(s);
        String bt = "";
        for (JsonObject d : a.draws(gid)) if (pid.equals(Store.str(d, "pid"))) bt = Store.str(d, "date");
        JsonArray played = a.poolRows(gid, pid), rows = new JsonArray();
        for (int i = 0; i < played.size(); i++) {
            JsonObject r = played.get(i).getAsJsonObject();
            rows.add(Reply.object("mid", String.valueOf("83".equals(gid) ? i / 2 + 1 : i + 1), "hn", Store.str(r, "hn"), "gn", Store.str(r, "vn"), "bt", bt,
                    "ms", Store.str(r, "hs"), "ss", Store.str(r, "vs"), "hms", Store.str(r, "hhs"), "hss", Store.str(r, "hvs"), "rs", Store.str(r, "result")));
        }
        return rows;
    }

    /**
     * The matches of a football-pool period from "poolResults" (gid, pid, hn, vn, hs, vs; 83 also half-time hhs, hvs) with
     * their results: 80 (81 plays the same 14 matches) 3/1/0; 82 each side's goals capped at 3 ("1,2"); 83 two rows per
     * match, half-time then full-time (both with hhs, hvs), the team names marked [半]/[全].
     */
    private JsonArray poolRows(String gid, String pid) {
        JsonArray out = new JsonArray();
        String from = "81".equals(gid) ? "80" : gid;
        for (JsonElement e : s.table("poolResults")) {
            JsonObject m = e.getAsJsonObject();
            if (!from.equals(Store.str(m, "gid")) || !pid.equals(Store.str(m, "pid"))) continue;
            int hs = Integer.parseInt(Store.str(m, "hs")), vs = Integer.parseInt(Store.str(m, "vs"));
            String hn = Store.str(m, "hn"), vn = Store.str(m, "vn");
            if ("82".equals(gid)) {
                out.add(Reply.object("hn", hn, "vn", vn, "hs", Store.str(m, "hs"), "vs", Store.str(m, "vs"), "result", Math.min(hs, 3) + "," + Math.min(vs, 3)));
            } else if ("83".equals(gid)) {
                int hhs = Integer.parseInt(Store.str(m, "hhs")), hvs = Integer.parseInt(Store.str(m, "hvs"));
                out.add(Reply.object("hn", hn + "[半]", "vn", vn + "[半]", "hs", Store.str(m, "hhs"), "vs", Store.str(m, "hvs"), "hhs", Store.str(m, "hhs"), "hvs", Store.str(m, "hvs"), "result", outcome(hhs, hvs)));
                out.add(Reply.object("hn", hn + "[全]", "vn", vn + "[全]", "hs", Store.str(m, "hs"), "vs", Store.str(m, "vs"), "hhs", Store.str(m, "hhs"), "hvs", Store.str(m, "hvs"), "result", outcome(hs, vs)));
            } else {
                out.add(Reply.object("hn", hn, "vn", vn, "hs", Store.str(m, "hs"), "vs", Store.str(m, "vs"), "result", outcome(hs, vs)));
            }
        }
        return out;
    }

    /**
     * /cpdata/guoguan/{gid}/{pid}/proj/{hid}.json, a pool scheme's census: {"rows":{"row":[..]}}, a row per pick of the period
     * (the period's poolRows, 82's split into the home, then the away side's goals) with g3..g0 the scheme's bets on each
     * outcome and c3..c0 those of them the result left standing. A period not yet played takes the pool's sale matches
     * (two rows a match in 82 and 83), with no scores or results.
     */
    private Reply census(String gid, String pid, String hid) {
        JsonObject p = null;
        for (JsonElement e : s.table("schemes")) {
            JsonObject o = e.getAsJsonObject();
            if (hid.equalsIgnoreCase(Store.str(o, "projid")) || hid.equalsIgnoreCase(Store.str(o, "cprojid"))) p = o;
        }
        if (p == null) return Reply.json(Reply.object("error", "no such scheme")).status(404);
        JsonArray out = new JsonArray();
        for (JsonElement e : poolRows(gid, pid)) {
            JsonObject r = e.getAsJsonObject();
            if (!"82".equals(gid)) out.add(r);
            else for (int side = 0; side < 2; side++) {
                JsonObject o = r.deepCopy();
                o.addProperty("hn", Store.str(r, "hn") + (side == 0 ? "[主]" : "[客]"));
                o.addProperty("result", Store.str(r, "result").split(",")[side]);
                out.add(o);
            }
        }
        if (out.size() == 0) {
            JsonObject g = s.find("numberGames", "gid", gid);
            int per = g != null && g.has("matches") ? 2 : 1, n = per == 2 ? g.get("matches").getAsInt() : 14;
            for (JsonElement e : s.table("zcMatches")) {
                JsonObject m = e.getAsJsonObject();
                for (int k = 0; k < per && out.size() < n * per; k++) out.add(Reply.object("hn", Store.str(m, "hn"), "vn", Store.str(m, "gn"), "hs", "", "vs", "", "hhs", "", "hvs", "", "result", ""));
            }
        }
        String codes = Store.str(p, "ccodes").isEmpty() ? Store.str(p.getAsJsonObject("row"), "ccodes") : Store.str(p, "ccodes");
        for (int i = 0; i < out.size(); i++) {
            JsonObject r = out.get(i).getAsJsonObject();
            for (char x : new char[]{'3', '2', '1', '0'}) {
                long bets = 0;
                for (String line : codes.split(";")) bets += bets(gid, line.split(":")[0], i, x);
                r.addProperty("g" + x, String.valueOf(bets));
                r.addProperty("c" + x, String.valueOf(Store.str(r, "result").equals(String.valueOf(x)) ? bets : 0));
            }
        }
        return Reply.json(Reply.object("rows", Reply.object("row", out)));
    }

    /**
     * The bets of one code line (picks by position, "#" none; 81's bankers before a "$") that hold outcome x at position i:
     * every choice of the other positions that makes a full bet (all positions; 81 nine, bankers always among them).
     */
    private static long bets(String gid, String line, int i, char x) {
        String[] part = line.split("\\$");
        String[] picks = part[part.length - 1].split(","), bankers = part.length > 1 ? part[0].split(",") : new String[0];
        if (i >= picks.length) return 0;
        boolean[] banker = new boolean[picks.length];
        for (int j = 0; j < bankers.length && j < picks.length; j++) {
            if (!bankers[j].equals("#")) {
                banker[j] = true;
                picks[j] = bankers[j];
            }
        }
        if (picks[i].indexOf(x) < 0) return 0;
        int need = ("81".equals(gid) ? 9 : picks.length) - 1;
        long fixed = 1;
        long[] e = new long[picks.length + 1];
        e[0] = 1;
        for (int j = 0; j < picks.length; j++) {
            int w = picks[j].equals("#") ? 0 : picks[j].length();
            if (j == i) continue;
            if (banker[j]) {
                fixed *= w;
                need--;
            } else {
                for (int k = picks.length; k > 0; k--) e[k] += e[k - 1] * w;
            }
        }
        return need < 0 ? 0 : fixed * e[need];
    }

    private static String outcome(int home, int away) {
        return home > away ? "3" : home == away ? "1" : "0";
    }

    /** award/day.json: {"rows":{"row":[{did}]}} newest first; award/{did}/{did}.json: {"rows":{"row":[results of that day]}}. */
    private Reply matchAward(String gid, Req q) {
        String[] parts = q.path.split("/");
        String last = parts[parts.length - 1];
        JsonArray rows = new JsonArray();
        if (last.startsWith("day")) {
            List<String> days = new ArrayList<>();
            for (JsonElement e : s.table("matchDays")) {
                if (gid.equals(Store.str(e.getAsJsonObject(), "gid"))) days.add(Store.str(e.getAsJsonObject(), "did"));
            }
            days.sort((x, y) -> y.compareTo(x));
            for (String d : days) rows.add(Reply.object("did", d));
        } else {
            String did = parts[parts.length - 2];
            for (JsonElement e : s.table("matchResults")) {
                JsonObject r = e.getAsJsonObject();
                if (gid.equals(Store.str(r, "gid")) && did.equals(Store.str(r, "did"))) rows.add(r);
            }
            if (rows.size() == 0) return Reply.json(Reply.object("error", "no such day")).status(404);
        }
        return Reply.json(Reply.object("rows", Reply.object("row", rows)));
    }

    /** {"row":[{title,pubdate,url}]}, newest first. */
    private Reply notices(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("notices")) {
            if (kind.equals(Store.str(e.getAsJsonObject(), "kind"))) list.add(e.getAsJsonObject());
        }
        list.sort((x, y) -> Store.str(y, "pubdate").compareTo(Store.str(x, "pubdate")));
        JsonArray row = new JsonArray();
        for (JsonObject n : list) row.add(Reply.object("title", Store.str(n, "title"), "pubdate", Store.str(n, "pubdate"), "url", Store.str(n, "url")));
        return Reply.json(Reply.object("row", row));
    }

    /** {"row":[InfoBean…]} of one channel, newest first; channel null: the banner items (title, litpic, url). */
    private Reply news(String channel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("news")) {
            JsonObject n = e.getAsJsonObject();
            boolean in = channel == null ? "true".equals(Store.str(n, "banner")) : channel.equals(Store.str(n, "channel"));
            if (in) list.add(n);
        }
        list.sort((x, y) -> Store.str(y, "pubdate").compareTo(Store.str(x, "pubdate")));
        JsonArray row = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = n.deepCopy();
            o.remove("channel");
            o.remove("banner");
            row.add(o);
        }
        return Reply.json(Reply.object("row", row));
    }
}
