// Stand-in backend (the real one cannot be had): orders and community (group buys, auto-follow, shared plans, expert picks, scratch cards, wallet records, sale list).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class OrderApi {
    private final Store s;

    private OrderApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        OrderApi a = new OrderApi(s);
        r.on("/cpdata/sys/gamestop.xml", a::saleGames)
                .on("/phpu/q.phpx?fid=u_sinfo", a::bindInfo)
                .on("/phpu/face.phpx", a::uploadFace)
                .on("/phpu/setface.phpx", a::setFace)
                .on("/phpt/t.phpx?fid=q&func=award", q -> a.hmRecords(q, false))
                .on("/phpt/t.phpx?fid=q&func=jp", q -> a.hmRecords(q, true))
                .on("/phpt/t.phpx?fid=q&func=tjp", a::hmLevel)
                .on("/phpu/qabuy.phpx", a::hmFans)
                .on("/phpu/abuy.phpx", a::saveFollowPlan)
                .on("/phpu/qp.phpx?fid=u_qauto", a::myFollowPlans)
                .on("/phpu/mui.phpx?fid=u_modi_auto", a::switchFollowPlan)
                .on("/phpu/qp.phpx?fid=u_myauto", q -> a.followsOf(q, "followPlans", "userid"))
                .on("/phpu/qp.phpx?fid=u_pauto", q -> a.autoCopies(q, "fan"))
                .on("/phpu/qp.phpx?fid=u_mypauto", q -> a.autoCopies(q, "star"))
                .on("/phpu/mui.phpx?fid=u_modi_pauto", a::switchAutoCopy)
                .on("/phpt/t.phpx?fid=vplanlist", a::expertPlans)
                .on("/phpt/t.phpx?fid=vplanbyu", a::expertPlansOf)
                .on("/phpt/t.phpx?fid=vplaninfo", a::expertPlan)
                .on("/phpt/t.phpx?fid=vplanbuy", a::buyExpertPlan)
                .on("/phpt/t.phpx?fid=planlist", a::sharePlans)
                .on("/phpt/t.phpx?fid=q&func=plan_3d5", a::planPeople)
                .on("/phpt/t.phpx?fid=q&func=plan_newbuy", a::planBuys)
                .on("/phpt/t.phpx?fid=plan7c", a::planTrace)
                .on("/phpu/q.phpx?fid=u_isview", a::isWatching)
                .on("/phpt/t.phpx?fid=plansetv", a::switchWatch)
                .on("/cpdata/phot/*", q -> a.hotGroupBuys(q, "errcode"))
                .on("/phpt/t.phpx?fid=hs", q -> a.hotGroupBuys(q, "code"))
                .on("/phpt/t.phpx?fid=ps", a::groupBuyHall)
                .on("/phpt/t.phpx?fid=jlist", a::groupBuyJoins)
                .on("/cpdata/paihang/week/*", q -> a.profitBoard(q, 10))
                .on("/cpdata/paihang/month/*", q -> a.profitBoard(q, 7))
                .on("/phpt/aiguagua_query.phpx", a::gglDetail);
    }

    private JsonObject user(Req q) {
        return s.sessionUser(q);
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** One page (pn from 1, ps rows) as {"count"/wrapper: {rc, tp, pn, ps}, "row": [...]}; tp 0 and no row when empty. */
    private static JsonObject page(Req q, List<JsonObject> all, int defaultPs) {
        int ps = Math.max(1, num(q.p("ps"), defaultPs));
        int pn = Math.max(1, num(q.p("pn"), 1));
        int tp = (all.size() + ps - 1) / ps;
        JsonObject count = Reply.object("rc", all.size(), "tp", tp, "pn", pn, "ps", ps);
        JsonArray row = new JsonArray();
        for (int i = (pn - 1) * ps; i < Math.min(all.size(), pn * ps); i++) row.add(all.get(i).deepCopy());
        JsonObject out = Reply.object("count", count);
        if (row.size() > 0) out.add("row", row);
        return out;
    }

    private static Reply respOf(JsonObject fields) {
        JsonObject resp = Reply.object("code", "0", "desc", "");
        for (java.util.Map.Entry<String, JsonElement> e : fields.entrySet()) resp.add(e.getKey(), e.getValue());
        return Reply.json(Reply.object("Resp", resp));
    }

    // ---- game hall (GameManageActivity): <rows><row gid name isale .../></rows>

    private Reply saleGames(Req q) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Resp code=\"0\" desc=\"\">\n");
        for (JsonObject g : rows("saleGames", g -> true)) {
            xml.append("<row");
            for (String k : new String[]{"gid", "name", "isale", "sale", "iaddaward", "itodayopen"}) {
                xml.append(' ').append(k).append("=\"").append(Store.str(g, k)).append('"');
            }
            xml.append("/>\n");
        }
        return Reply.text("text/xml", xml.append("</Resp>").toString());
    }

    // ---- bindings (BindDetailActivity, MeFragment): Resp.row {rname, idcard, email, mobile, calipay_email, mobbind, mailbind, bnum}

    private Reply bindInfo(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject row = Reply.object("rname", Store.str(u, "realName"), "idcard", Store.str(u, "idCardNo"),
                "email", Store.str(u, "email"), "mobile", Store.str(u, "mobile"), "calipay_email", Store.str(u, "alipay"),
                "mobbind", Store.str(u, "mobile").isEmpty() ? "0" : "1", "mailbind", Store.str(u, "email").isEmpty() ? "0" : "1",
                "qq", Store.str(u, "qq"), "bnum", u.has("bankCards") ? u.getAsJsonArray("bankCards").size() : 0);
        return Reply.resp("0", "", "row", row);
    }

    /** Avatar upload (ClipPictureActivity), one multipart file under any name: {"code":0,"desc":guid} (not wrapped in Resp). */
    private Reply uploadFace(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.json(Reply.object("code", Reply.NO_LOGIN, "desc", "请先登录"));
        for (List<Req.Upload> files : q.files.values()) {
            for (Req.Upload f : files) {
                if (f.data.length == 0) continue;
                String guid = s.newToken();
                s.add("faceUploads", Reply.object("uid", Store.str(u, "uid"), "guid", guid, "name", f.fileName, "size", f.data.length));
                return Reply.json(Reply.object("code", 0, "desc", guid));
            }
        }
        return Reply.json(Reply.object("code", 1, "desc", ""));
    }

    /** f = the guid of the session user's upload (crop x, y, x2, y2, w, h): it becomes the user's avatar. */
    private Reply setFace(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid");
        if (rows("faceUploads", f -> uid.equals(Store.str(f, "uid")) && q.p("f").equals(Store.str(f, "guid"))).isEmpty()) {
            return Reply.resp("1", "图片不存在，请重新上传");
        }
        u.addProperty("faceimg", q.p("f"));
        return Reply.resp("0", "上传图片成功");
    }

    // ---- originator record (HMZhanjiActivity): func award = won plans, jp = recommended plans; gid, uid (originator), pn, ps

    private Reply hmRecords(Req q, boolean recommended) {
        String gid = q.p("gid"), uid = q.p("uid");
        List<JsonObject> list = rows("hmRecords", r -> uid.equals(Store.str(r, "cuserid"))
                && (gid.isEmpty() || gid.equals(Store.str(r, "cgameid")))
                && (recommended ? "1".equals(Store.str(r, "rec")) : r.get("iwmoney").getAsDouble() > 0));
        list.sort((a, b) -> Store.str(b, "cadddate").compareTo(Store.str(a, "cadddate")));
        JsonObject p = page(q, list, 10);
        JsonObject rowsObj = p.getAsJsonObject("count").deepCopy();
        if (p.has("row")) rowsObj.add("row", p.get("row"));
        return Reply.resp("0", "", "rows", rowsObj);
    }

    /** Resp.rows.row.aunum: the originator's level in the game. */
    private Reply hmLevel(Req q) {
        String gid = q.p("gid"), uid = q.p("uid");
        int aunum = 0;
        for (JsonObject l : rows("hmLevels", l -> uid.equals(Store.str(l, "userid")) && gid.equals(Store.str(l, "gid")))) {
            aunum = l.get("aunum").getAsInt();
        }
        return Reply.resp("0", "", "rows", Reply.object("tp", 1, "row", Reply.object("aunum", aunum)));
    }

    /**
     * gid, owner (the originator's userid): Resp.count {allc followers, allm their total}, and Resp.row, the session
     * buyer's own setting for the originator (itype, ibuy, ilimit, ibmoney, irate, iminmoney, imaxmoney) when there is one.
     */
    private Reply hmFans(Req q) {
        String gid = q.p("gid"), owner = q.p("owner");
        List<JsonObject> fans = rows("followPlans", f -> owner.equals(Store.str(f, "userid")) && (gid.isEmpty() || gid.equals(Store.str(f, "gameid"))));
        double allm = 0;
        for (JsonObject f : fans) allm += Double.parseDouble(Store.str(f, "tmoney").isEmpty() ? "0" : Store.str(f, "tmoney"));
        JsonObject out = Reply.object("count", Reply.object("allc", String.valueOf(fans.size()), "allm", String.format(Locale.ROOT, "%.0f", allm)));
        JsonObject u = user(q);
        for (JsonObject f : fans) {
            if (u != null && Store.str(u, "uid").equals(Store.str(f, "user"))) {
                out.add("row", Reply.object("itype", f.get("itype").getAsInt(), "ibuy", f.get("buy").getAsInt(), "ilimit", f.get("limit").getAsInt(),
                        "ibmoney", Store.str(f, "bmoney"), "irate", Store.str(f, "rate"), "iminmoney", Store.str(f, "minmoney"), "imaxmoney", Store.str(f, "maxmoney")));
            }
        }
        return respOf(out);
    }

    /** gid, owner, flag (0 amount, 1 percent), money | gender (percent), source (1 buy on low balance), limit, min, max: saves the buyer's setting. */
    private Reply saveFollowPlan(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid"), gid = q.p("gid"), owner = q.p("owner");
        if (gid.isEmpty() || owner.isEmpty()) return Reply.resp("1", "参数错误");
        if (owner.equals(Store.str(u, "userid"))) return Reply.resp("1", "不能定制自己的方案");
        boolean percent = "1".equals(q.p("flag"));
        String amount = percent ? q.p("gender") : q.p("money");
        if (num(amount, 0) <= 0) return Reply.resp("1", percent ? "认购比例须大于0" : "认购金额须大于0");
        String nick = owner;
        for (JsonObject r : rows("hmRecords", r -> owner.equals(Store.str(r, "cuserid")))) nick = Store.str(r, "cnickid");
        List<JsonObject> mine = rows("followPlans", f -> uid.equals(Store.str(f, "user")) && owner.equals(Store.str(f, "userid")) && gid.equals(Store.str(f, "gameid")));
        JsonObject f = mine.isEmpty() ? s.add("followPlans", Reply.object("user", uid, "userid", owner, "owner", nick, "nickid", nick, "gameid", gid,
                "state", 0, "tmoney", "0", "nums", 0, "rec", 0, "adddate", Store.now())) : mine.get(0);
        boolean limit = "1".equals(q.p("limit"));
        f.addProperty("itype", percent ? 1 : 0);
        f.addProperty("bmoney", percent ? "0" : amount);
        f.addProperty("rate", percent ? amount : "0");
        f.addProperty("buy", "1".equals(q.p("source")) ? 1 : 0);
        f.addProperty("limit", limit ? 1 : 0);
        f.addProperty("minmoney", limit ? q.p("min") : "0");
        f.addProperty("maxmoney", limit ? q.p("max") : "0");
        return Reply.resp("0", mine.isEmpty() ? "定制成功" : "修改成功");
    }

    // ---- auto-follow (FollowHmMyCusFragment): the buyer's follow plans, switching one on/off

    private Reply myFollowPlans(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid"), gid = q.p("gid");
        List<JsonObject> list = rows("followPlans", f -> uid.equals(Store.str(f, "user")) && (gid.isEmpty() || gid.equals(Store.str(f, "gameid"))));
        return respOf(page(q, list, 10));
    }

    /** Follow records where the session user is the follower ("user", by uid) or the one followed ("userid"). */
    private Reply followsOf(Req q, String table, String side) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String me = Store.str(u, "user".equals(side) ? "uid" : "userid"), gid = q.p("gid");
        return respOf(page(q, rows(table, f -> me.equals(Store.str(f, side)) && (gid.isEmpty() || gid.equals(Store.str(f, "gameid")))), 10));
    }

    /** gid, owner (the originator's userid): state 0 (following) becomes 1 (paused) and back. */
    private Reply switchFollowPlan(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid");
        for (JsonObject f : rows("followPlans", f -> uid.equals(Store.str(f, "user")) && q.p("owner").equals(Store.str(f, "userid"))
                && q.p("gid").equals(Store.str(f, "gameid")))) {
            f.addProperty("state", f.get("state").getAsInt() == 0 ? 1 : 0);
            return Reply.resp("0", "修改成功");
        }
        return Reply.resp("1", "定制不存在");
    }

    // ---- auto-copies of shared plans (FollowSdMyCus/CusMeFragment): rows of "autoCopies" (posted by u_addpauto) as FollowSdBean

    private String nick(String userid) {
        JsonObject p = s.find("planPeople", "userid", userid);
        if (p != null) return Store.str(p, "cnickid");
        JsonObject c = s.find("customers", "cuserid", userid);
        return c != null ? Store.str(c, "nickid") : Store.str(s.find("users", "userid", userid), "uid");
    }

    /** side "fan": the session user's copies of authors; "star": who copies the session user. */
    private Reply autoCopies(Req q, String side) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String me = Store.str(u, "userid"), gid = q.p("gid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("autoCopies", a -> me.equals(Store.str(a, side)) && (gid.isEmpty() || gid.equals(Store.str(a, "gid"))))) {
            boolean limit = "1".equals(Store.str(a, "limit"));
            list.add(Reply.object("iuserid", Store.str(a, "fan"), "nickid", nick(Store.str(a, "fan")), "userid", Store.str(a, "star"),
                    "owner", nick(Store.str(a, "star")), "gameid", Store.str(a, "gid"), "mul", Store.str(a, "mul"), "limit", limit ? 1 : 0,
                    "minmoney", limit ? Store.str(a, "min") : "0", "maxmoney", limit ? Store.str(a, "max") : "0",
                    "state", a.has("state") ? a.get("state").getAsInt() : 0, "tmoney", a.has("tmoney") ? Store.str(a, "tmoney") : "0",
                    "nums", a.has("nums") ? a.get("nums").getAsInt() : 0, "adddate", Store.str(a, "cadddate"), "rec", 0));
        }
        return respOf(page(q, list, 10));
    }

    /** gid, owner (the author's userid): the session user's copy goes from on (state 0) to off (1) and back. */
    private Reply switchAutoCopy(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String me = Store.str(u, "userid");
        for (JsonObject a : rows("autoCopies", a -> me.equals(Store.str(a, "fan")) && q.p("owner").equals(Store.str(a, "star")) && q.p("gid").equals(Store.str(a, "gid")))) {
            a.addProperty("state", a.has("state") && a.get("state").getAsInt() != 0 ? 0 : 1);
            return Reply.resp("0", "修改成功");
        }
        return Reply.resp("1", "定制不存在");
    }

    // ---- expert picks (CeleBallFragment, CelePeopleActivity, TjMatch/TjZcDetailActivity)

    private JsonObject planSummary(JsonObject p) {
        JsonObject o = withImage(p);
        o.remove("detail");
        o.remove("code");
        o.remove("matchs");
        return o;
    }

    private static JsonObject withImage(JsonObject p) {
        JsonObject o = p.deepCopy();
        if (Store.str(o, "headimgurl").startsWith("/")) o.addProperty("headimgurl", StandIn.root() + Store.str(o, "headimgurl"));
        return o;
    }

    /** gid (absent for all), pn, ps: newest first. */
    private Reply expertPlans(Req q) {
        String gid = q.p("gid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("expertPlans", p -> gid.isEmpty() || gid.equals(Store.str(p, "gameid")))) list.add(planSummary(p));
        list.sort((a, b) -> Store.str(b, "stime").compareTo(Store.str(a, "stime")));
        return respOf(page(q, list, 15));
    }

    /** name (the expert), pn, ps. */
    private Reply expertPlansOf(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("expertPlans", p -> q.p("name").equals(Store.str(p, "vname")) || q.p("name").equals(Store.str(p, "gameid")))) {
            list.add(planSummary(p));
        }
        return respOf(page(q, list, 15));
    }

    private boolean bought(String uid, String planid) {
        return !rows("expertBuys", b -> uid.equals(Store.str(b, "uid")) && planid.equals(Store.str(b, "planid"))).isEmpty();
    }

    private JsonObject plan(Req q) {
        String hid = q.p("hid");
        for (JsonObject p : rows("expertPlans", p -> hid.equals(Store.str(p, "planid")))) return p;
        return null;
    }

    /** gid, hid: Resp.row (code and detail only once bought) and Resp.matchs.match. */
    private Reply expertPlan(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = plan(q);
        if (p == null) return Reply.resp("1", "方案不存在");
        JsonObject row = withImage(p);
        JsonElement matchs = row.remove("matchs");
        if (!bought(Store.str(u, "uid"), Store.str(p, "planid"))) {
            row.addProperty("code", "");
            row.addProperty("detail", "");
        }
        JsonObject out = Reply.object("row", row);
        if (matchs != null && matchs.isJsonArray() && matchs.getAsJsonArray().size() > 0) out.add("matchs", Reply.object("match", matchs));
        return respOf(out);
    }

    /** gid, hid: pays the plan's price from the buyer's balance once. */
    private Reply buyExpertPlan(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = plan(q);
        if (p == null) return Reply.resp("1", "方案不存在");
        String uid = Store.str(u, "uid");
        if (bought(uid, Store.str(p, "planid"))) return Reply.resp("0", "已购买");
        double price = Double.parseDouble(Store.str(p, "price"));
        double balance = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        if (balance < price) return Reply.resp("1", "账户余额不足");
        u.addProperty("balance", balance - price);
        s.add("expertBuys", Reply.object("uid", uid, "planid", Store.str(p, "planid"), "price", price, "date", Store.now()));
        s.add("walletRecords", Reply.object("owner", uid, "ichargeid", "V" + System.currentTimeMillis(), "itype", 1, "ibiztype", "300",
                "imoney", String.format(Locale.ROOT, "%.2f", price), "ioldmoney", String.format(Locale.ROOT, "%.2f", balance),
                "ibalance", String.format(Locale.ROOT, "%.2f", balance - price), "cadddate", Store.now(), "cmemo", "购买专家解读", "cnickid", uid));
        return Reply.resp("0", "支付成功");
    }

    // ---- shared plans (ShareProjectActivity, GuidSecondActivity): state, play (order: 1 money, 3 expected return, else followers), find, pn, ps

    private Reply sharePlans(Req q) {
        String state = q.p("state"), play = q.p("play"), find = q.p("find");
        List<JsonObject> list = rows("sharePlans", p -> (state.isEmpty() || state.equals(Store.str(p, "state")))
                && (find.isEmpty() || Store.str(p, "nickid").contains(find)));
        String key = "1".equals(play) ? "money" : "3".equals(play) ? "preprofit" : "xnum";
        list.sort((a, b) -> Double.compare(Double.parseDouble(Store.str(b, key)), Double.parseDouble(Store.str(a, key))));
        return respOf(page(q, list, 10));
    }

    /** The ranking of plan authors: Resp.rows.row, most fans first. */
    private Reply planPeople(Req q) {
        List<JsonObject> list = rows("planPeople", p -> true);
        list.sort((a, b) -> Integer.compare(b.get("cfuns").getAsInt(), a.get("cfuns").getAsInt()));
        JsonArray row = new JsonArray();
        for (JsonObject p : list) row.add(p.deepCopy());
        return Reply.resp("0", "", "rows", Reply.object("tp", 1, "row", row));
    }

    /** The latest buys of shared plans: Resp.rows.row {onickid, ouserid (author), cnickid, userid (buyer), money}, newest first. */
    private Reply planBuys(Req q) {
        List<JsonObject> list = rows("planBuys", b -> true);
        list.sort((a, b) -> Store.str(b, "date").compareTo(Store.str(a, "date")));
        JsonArray row = new JsonArray();
        for (JsonObject b : list.subList(0, Math.min(20, list.size()))) row.add(b.deepCopy());
        return Reply.resp("0", "", "rows", Reply.object("row", row));
    }

    /** find = userid: Resp.row.trace, the last seven results ("1" won); for an author the data keeps none, those of their closed plans, newest first ("0" past them). */
    private Reply planTrace(Req q) {
        for (JsonObject p : rows("planPeople", p -> q.p("find").equals(Store.str(p, "userid")))) {
            return Reply.resp("0", "", "row", Reply.object("trace", Store.str(p, "trace"), "userid", Store.str(p, "userid")));
        }
        List<JsonObject> closed = rows("plans", p -> q.p("find").equals(Store.str(p, "userid")) && !"1".equals(Store.str(p, "istate")));
        closed.sort((a, b) -> Integer.compare(num(Store.str(a, "daysAgo"), 0), num(Store.str(b, "daysAgo"), 0)));
        StringBuilder trace = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            trace.append(i == 0 ? "" : ",").append(i < closed.size() && CustomerApi.dec(closed.get(i), "ibonus").signum() > 0 ? "1" : "0");
        }
        return Reply.resp("0", "", "row", Reply.object("trace", trace.toString(), "userid", q.p("find")));
    }

    private List<JsonObject> watches(String uid, String bid) {
        return rows("planWatches", w -> uid.equals(Store.str(w, "uid")) && bid.equals(Store.str(w, "bid")));
    }

    /** tid = an author's userid: Resp.row.isview, 1 when the session user follows the author. */
    private Reply isWatching(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        return Reply.resp("0", "", "row", Reply.object("isview", watches(Store.str(u, "uid"), q.p("tid")).isEmpty() ? 0 : 1));
    }

    /** bid = an author's userid: follows the author, or stops following. */
    private Reply switchWatch(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid"), bid = q.p("bid");
        if (rows("planPeople", p -> bid.equals(Store.str(p, "userid"))).isEmpty()) return Reply.resp("1", "用户不存在");
        List<JsonObject> w = watches(uid, bid);
        if (!w.isEmpty()) {
            s.table("planWatches").remove(w.get(0));
            return Reply.resp("0", "取消关注成功");
        }
        s.add("planWatches", Reply.object("uid", uid, "bid", bid));
        return Reply.resp("0", "关注成功");
    }

    // ---- group buys (GuidSecondActivity, FragmentHM): cpdata/phot/<n>.json, hot open group buys, most progressed first;
    // fid=hs (the lobby's originator search) keeps those whose starter's name holds find, and answers "code" for "errcode"

    private Reply hotGroupBuys(Req q, String codeKey) {
        List<JsonObject> list = rows("hmProjects", p -> p.get("state").getAsInt() == 0 && Store.str(p, "nickid").contains(q.p("find")));
        list.sort((a, b) -> Integer.compare(b.get("jindu").getAsInt(), a.get("jindu").getAsInt()));
        JsonObject p = page(q, list, 30);
        JsonObject count = p.getAsJsonObject("count");
        JsonObject resp = Reply.object(codeKey, 0, "recordcount", Reply.object("records", list.size(), "pagesize", count.get("ps"),
                "eachnum", count.get("ps"), "tp", count.get("tp")));
        if (p.has("row")) resp.add("row", p.get("row"));
        return Reply.json(Reply.object("Resp", resp));
    }

    /** Buyers of a scheme (HMPeopleNFragment): gid, hid, pn, ps over "schemes": the record's own buy, then its "joins"; Resp {count, row}. */
    private Reply groupBuyJoins(Req q) {
        if (user(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        List<JsonObject> joins = new ArrayList<>();
        for (JsonObject p : rows("schemes", p -> q.p("hid").equalsIgnoreCase(Store.str(p, "projid")) && q.p("gid").equals(Store.str(p, "gid")))) {
            joins.add(BuyerApi.state(p, Reply.object("nickid", Store.str(p, "nickid"), "bnum", Store.str(p, "bnum"), "bmoney", Store.str(p, "money"),
                    "buydate", Store.str(p, "buydate").isEmpty() ? BuyerApi.dated(p) : Store.str(p, "buydate"),
                    "amoney", p.get("amoney"), "rmoney", p.get("rmoney"), "ccmoney", 0)));
            if (p.has("joins")) for (JsonElement j : p.getAsJsonArray("joins")) joins.add(BuyerApi.state(p, j.getAsJsonObject().deepCopy()));
        }
        if (joins.isEmpty()) return Reply.resp("1", "方案不存在");
        return respOf(page(q, joins, 10));
    }

    /**
     * Profit boards (ProfitListActivity): week/{yyyy-MM-dd}-{yyyy-MM-dd}.json or month/{yyyy-MM}-{yyyy-MM}.json, the
     * settled plans of "planSettles" (dated "daysAgo" days before today) from start up to end, summed per author:
     * {"rows":{"row":[{iindex, cnickid, userid, itype, ibonus, iviews (bought), itnums (follows), iowins (commission), istart, iend}]}}.
     */
    private Reply profitBoard(Req q, int len) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1).replace(".json", "");
        if (name.length() != 2 * len + 1) return Reply.json(Reply.object("error", "not found", "path", q.path)).status(404);
        String start = name.substring(0, len), end = name.substring(len + 1);
        java.util.Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
        for (JsonObject p : rows("planSettles", p -> true)) {
            String day = java.time.LocalDate.now().minusDays(p.get("daysAgo").getAsInt()).toString().substring(0, len);
            if (day.compareTo(start) < 0 || day.compareTo(end) >= 0) continue;
            JsonObject r = byUser.computeIfAbsent(Store.str(p, "userid"), k -> Reply.object("cnickid", Store.str(p, "cnickid"), "userid", k,
                    "itype", "0", "ibonus", 0.0, "iviews", 0.0, "itnums", 0.0, "iowins", 0.0, "istart", start, "iend", end));
            for (String[] f : new String[][]{{"ibonus", "bonus"}, {"iviews", "money"}, {"itnums", "follows"}, {"iowins", "commission"}}) {
                r.addProperty(f[0], r.get(f[0]).getAsDouble() + p.get(f[1]).getAsDouble());
            }
        }
        List<JsonObject> board = new ArrayList<>(byUser.values());
        board.sort((a, b) -> Double.compare(b.get("ibonus").getAsDouble(), a.get("ibonus").getAsDouble()));
        JsonArray row = new JsonArray();
        for (JsonObject r : board) {
            r.addProperty("iindex", String.valueOf(row.size() + 1));
            r.addProperty("itnums", String.valueOf(r.get("itnums").getAsInt()));
            for (String f : new String[]{"ibonus", "iviews", "iowins"}) r.addProperty(f, String.format(Locale.ROOT, "%.2f", r.get(f).getAsDouble()));
            row.add(r);
        }
        return Reply.json(Reply.object("rows", Reply.object("row", row)));
    }

    /**
     * Group-buy hall (HemaiActivity): gid list, pid (when given), state (0 those on sale), find (in the starter's name); sorted by fsort,
     * dsort "descending"; Resp.xml {recordcount, row}, a group buy on sale with istate 1, as the order detail has it.
     */
    private Reply groupBuyHall(Req q) {
        List<String> gids = java.util.Arrays.asList(q.p("gid").split(","));
        List<JsonObject> list = rows("hmProjects", p -> gids.contains(Store.str(p, "gid"))
                && (q.p("pid").isEmpty() || q.p("pid").equals(Store.str(p, "pid"))) && q.p("state").equals(Store.str(p, "state"))
                && Store.str(p, "nickid").contains(q.p("find")));
        String f = q.p("fsort").isEmpty() ? "jindu" : q.p("fsort");
        java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(p -> p.has(f) ? p.get(f).getAsDouble() : 0);
        list.sort("descending".equals(q.p("dsort")) ? by.reversed() : by);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            out.add(Reply.object("gid", Store.str(p, "gid"), "cnickid", Store.str(p, "nickid"), "cuserid", Store.str(p, "userid"), "istate", p.get("state").getAsInt() == 0 ? 1 : p.get("state").getAsInt(), "iorder", p.get("iorder"),
                    "cprojid", Store.str(p, "hid"), "iopen", p.get("open"), "nid", 0, "aunum", p.get("aunum"), "iplay", p.get("play"),
                    "iupload", p.get("upload"), "ifile", 0, "iwrate", p.get("wrate"), "agnum", p.get("agnum"), "jindu", p.get("jindu"),
                    "pnum", p.get("pnum"), "views", p.get("views"), "nums", p.get("nums"), "money", p.get("money"), "lnum", p.get("lnum")));
        }
        JsonObject pg = page(q, out, 30);
        JsonObject c = pg.getAsJsonObject("count");
        JsonObject xml = Reply.object("recordcount", Reply.object("records", out.size(), "pagesize", c.get("tp"), "eachnum", c.get("ps"), "tp", c.get("tp")));
        if (pg.has("row")) xml.add("row", pg.get("row"));
        return respOf(Reply.object("xml", xml));
    }

    // ---- scratch-card order (GGLProjectActivity): type=4, hid; the detail is a JSON string in Resp.content

    private Reply gglDetail(Req q) {
        JsonObject u = user(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String uid = Store.str(u, "uid");
        for (JsonObject g : rows("gglOrders", g -> q.p("hid").equals(Store.str(g, "hid")) && uid.equals(Store.str(g, "owner")))) {
            JsonObject detail = g.deepCopy();
            detail.remove("owner");
            for (JsonElement d : detail.getAsJsonArray("details")) {
                JsonArray imgs = new JsonArray();
                for (JsonElement i : d.getAsJsonObject().getAsJsonArray("ticketImg")) imgs.add(StandIn.root() + i.getAsString());
                d.getAsJsonObject().add("ticketImg", imgs);
            }
            return Reply.resp("0", "", "content", Reply.GSON.toJson(Reply.object("Resp", detail)));
        }
        return Reply.resp("1", "方案不存在");
    }
}
