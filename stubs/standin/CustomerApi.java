// Stand-in backend (the real one cannot be had): the store's customers, their money and the store's schemes, chases.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class CustomerApi {
    static final int PAGE = 10;
    private final Store s;

    private CustomerApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        CustomerApi a = new CustomerApi(s);
        r.on("/phpu/qp.phpx?fid=storeuser_list", a::customers)
                .on("/phpu/q.phpx?fid=query_storeuser_info", a::customer)
                .on("/phpu/p.phpx?fid=store_add_money", q -> a.changeBalance(q, true))
                .on("/phpu/p.phpx?fid=store_dec_money", q -> a.changeBalance(q, false))
                .on("/phpu/qp.phpx?fid=su_chargebystore", a::moneyRecords)
                .on("/phpt/t.phpx?fid=q&func=store_proj", a::schemes)
                .on("/phpt/t.phpx?fid=q&func=store_proj_00", a::schemes)
                .on("/phpt/t.phpx?fid=q&func=store_proj_01", a::schemes)
                .on("/phpt/t.phpx?fid=q&func=store_proj_02", a::schemes)
                .on("/phpt/t.phpx?fid=q&func=store_proj_03", a::schemes)
                .on("/phpt/t.phpx?fid=store_pinfo", a::schemeDetail)
                .on("/phpt/t.phpx?fid=ai", a::tickets)
                .on("/phpt/t.phpx?fid=store_ai", a::tickets)
                .on("/phpt/t.phpx?fid=q&func=ticket", a::tickets)
                .on("/phps/s.phpx?fid=u_ticket_comfirm", a::takeTicket)
                .on("/phps/s.phpx?fid=s_proj_award_conf", a::walletPayOut)
                .on("/phps/s.phpx?fid=s_proj_refund", a::refund)
                .on("/phpu/q.phpx?fid=q_u_xzh", a::chase)
                .on("/phpu/q.phpx?fid=u_zhdetail", a::chaseIssues)
                .on("/phpt/t.phpx?fid=zcl", a::cancelChase)
                .on("/phpt/t.phpx?fid=planinfo", a::plan)
                .on("/phpt/t.phpx?fid=planjlist", a::planFollowers)
                .on("/phpt/t.phpx?fid=plancopy", a::copyPlan)
                .on("/phpu/q.phpx?fid=u_plan", a::author)
                .on("/phpt/t.phpx?fid=planulist", a::authorPlans)
                .on("/phpt/t.phpx?fid=planlstv", q -> a.fans(q, true))
                .on("/phpt/t.phpx?fid=planlstv2", q -> a.fans(q, false))
                .on("/phpu/p.phpx?fid=u_addpauto", a::autoCopy)
                .on("/phpt/t.phpx?fid=plansetred", a::sendRedPacket)
                .on("/phpt/t.phpx?fid=q&func=plan_red", a::redPacket)
                .on("/phpt/t.phpx?fid=q&func=plan_redlist", a::redPacketTakers)
                .on("/phpt/t.phpx?fid=plangetred", a::openRedPacket)
                .on("/phpt/t.phpx?fid=bill", a::ticketSample)
                .on("/cpdata/pupload/*", a::uploaded);
    }

    private JsonObject store(Req q) {
        JsonObject u = s.sessionUser(q);
        return u == null ? null : s.storeOf(Store.str(u, "uid"));
    }

    private static String sid(JsonObject store) {
        return Store.str(store, "cagentid");
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table(table)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject customerOf(JsonObject store, String nick) {
        for (JsonObject c : select("customers", c -> sid(store).equals(Store.str(c, "store")) && nick.equals(Store.str(c, "nickid")))) return c;
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" daysAgo days before today at the record's time (data stays current whatever the day). */
    static String dated(JsonObject rec, String daysField) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -(rec.has(daysField) ? rec.get(daysField).getAsInt() : 0));
        String t = Store.str(rec, "time");
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime()) + " " + (t.isEmpty() ? "10:00:00" : t);
    }

    private static boolean inRange(String date, Req q) {
        String day = date.substring(0, 10), from = q.p("stime"), to = q.p("etime");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static int pn(Req q) {
        try {
            return Math.max(1, Integer.parseInt(q.p("pn")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** {tp, tr, pn, ps, row:[...]} of one page of the rows. */
    private static JsonObject page(List<JsonObject> all, Req q) {
        int pn = pn(q);
        JsonArray rows = new JsonArray();
        for (int i = (pn - 1) * PAGE; i < Math.min(all.size(), pn * PAGE); i++) rows.add(all.get(i));
        return Reply.object("tp", String.valueOf((all.size() + PAGE - 1) / PAGE), "tr", String.valueOf(all.size()),
                "pn", String.valueOf(pn), "ps", String.valueOf(PAGE), "row", rows);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Whole amounts without decimals ("64"), as the refund screens parse them as integers. */
    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static BigDecimal dec(JsonObject o, String f) {
        String v = Store.str(o, f);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    // ---- customers (DzUserManagerFragment, SelectUserActivity, MyUserDetailActivity)

    /** The app user a customer is, or null for a customer the store alone keeps. */
    private JsonObject appUser(JsonObject c) {
        return s.user(Store.str(c, "nickid"));
    }

    /** A customer's balance: a customer who uses the app has the app user's (the buyer's wallet), any other the store's record of it. */
    private BigDecimal balance(JsonObject c) {
        JsonObject u = appUser(c);
        return u != null ? BigDecimal.valueOf(u.has("balance") ? u.get("balance").getAsDouble() : 0) : dec(c, "ibalance");
    }

    /** A customer's prizes, top-ups or cash-outs (biztype 201, 200, 104): an app user's summed from the user's money records, another's as the store keeps them. */
    private BigDecimal sum(JsonObject c, String field, String biztype) {
        if (appUser(c) == null) return dec(c, field);
        BigDecimal m = BigDecimal.ZERO;
        for (JsonObject r : select("walletRecords", r -> Store.str(c, "nickid").equals(Store.str(r, "owner")) && biztype.equals(Store.str(r, "ibiztype")))) m = m.add(dec(r, "imoney"));
        return m;
    }

    private JsonObject customerRow(JsonObject c) {
        return Reply.object("nickid", Store.str(c, "nickid"), "cuserid", Store.str(c, "cuserid"),
                "ibalance", money(balance(c)), "iaward", money(sum(c, "iaward", "201")), "ifill", money(sum(c, "ifill", "200")),
                "icash", money(sum(c, "icash", "104")), "cadddate", dated(c, "regDaysAgo"), "cactivedate", dated(c, "actDaysAgo"),
                "calipay_email", Store.str(c, "calipay_email"), "cmobileno", Store.str(c, "cmobileno"));
    }

    /** pn[, newValue part of a nick]: Resp.count {tp, rc}, Resp.row [MyUserBean], newest first. */
    private Reply customers(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String find = q.p("newValue").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : select("customers", c -> sid(st).equals(Store.str(c, "store")) && Store.str(c, "nickid").contains(find))) l.add(customerRow(c));
        l.sort((a, b) -> Store.str(b, "cadddate").compareTo(Store.str(a, "cadddate")));
        JsonObject p = page(l, q);
        return Reply.resp("0", "", "count", Reply.object("tp", Store.str(p, "tp"), "rc", Store.str(p, "tr")), "row", p.get("row"));
    }

    private Reply customer(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject c = customerOf(st, q.p("newValue"));
        return c == null ? Reply.resp("1", "用户不存在") : Reply.resp("0", "", "row", customerRow(c));
    }

    /** owner, money, message: the customer's balance goes up (add) or down (deduct) and a money record is kept. */
    private Reply changeBalance(Req q, boolean add) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject c = customerOf(st, q.p("owner"));
        if (c == null) return Reply.resp("1", "用户不存在");
        BigDecimal m;
        try {
            m = new BigDecimal(q.p("money").trim());
        } catch (NumberFormatException e) {
            return Reply.resp("1", "金额格式错误");
        }
        if (m.signum() <= 0 || m.scale() > 2) return Reply.resp("1", "金额须为大于0的数字，最多两位小数");
        BigDecimal old = balance(c);
        if (!add && old.compareTo(m) < 0) return Reply.resp("1", "用户余额不足");
        String memo = (add ? "99|" : "扣款|") + q.p("message");
        JsonObject u = appUser(c);
        // An app user's wallet, with the row in the user's own money records, which the store lists too.
        if (u != null) {
            GameApi.post(s, u, (add ? m : m.negate()).doubleValue(), add ? "200" : "300", memo, "S").addProperty("store", sid(st));
            return Reply.resp("0", add ? "加款成功" : "扣款成功");
        }
        BigDecimal bal = add ? old.add(m) : old.subtract(m);
        c.addProperty("ibalance", money(bal));
        if (add) c.addProperty("ifill", money(dec(c, "ifill").add(m)));
        s.add("moneyRecords", Reply.object("store", sid(st), "cnickid", Store.str(c, "nickid"), "ibiztype", add ? "200" : "300",
                "itype", add ? 0 : 1, "imoney", money(m), "ibalance", money(bal),
                "cmemo", memo, "cadddate", Store.now()));
        return Reply.resp("0", add ? "加款成功" : "扣款成功");
    }

    /** owner, tid (biz type, "" all), stime, etime, pn, ps: Resp.count {tp, rc}, Resp.row [CashRecord], newest first. */
    private Reply moneyRecords(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String tid = q.p("tid"), owner = q.p("owner");
        List<JsonObject> l = new ArrayList<>();
        // A customer who uses the app: the user's own money records (bets, prizes, top-ups, cash-outs paid in the app).
        JsonObject c = customerOf(st, owner);
        boolean app = c != null && appUser(c) != null;
        for (JsonObject r : select(app ? "walletRecords" : "moneyRecords", r -> (app || sid(st).equals(Store.str(r, "store"))) && owner.equals(Store.str(r, app ? "owner" : "cnickid"))
                && (tid.isEmpty() || tid.equals(Store.str(r, "ibiztype"))))) {
            JsonObject o = r.deepCopy();
            if (!o.has("cadddate")) o.addProperty("cadddate", dated(r, "daysAgo"));
            o.remove("daysAgo");
            o.remove("time");
            o.remove("store");
            if (inRange(Store.str(o, "cadddate"), q)) l.add(o);
        }
        l.sort((a, b) -> Store.str(b, "cadddate").compareTo(Store.str(a, "cadddate")));
        JsonObject p = page(l, q);
        if (l.isEmpty()) return Reply.resp("0", "", "count", Reply.object("tp", "0", "rc", "0"));
        return Reply.resp("0", "", "count", Reply.object("tp", Store.str(p, "tp"), "rc", Store.str(p, "tr")), "row", p.get("row"));
    }

    // ---- schemes (IndexdzFragment, GameTypeNFragment, SelectProjectActivity, DzBetRecordActivity)

    private static int num(JsonObject o, String f) {
        try {
            return Integer.parseInt(Store.str(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 00 all, 01 not printed, 02 printed, 03 cancelled; store_proj: one customer's ("find"). */
    static boolean inState(JsonObject p, String func) {
        boolean cancelled = num(p, "istate") >= 3, printed = num(p, "icast") == 3;
        switch (func) {
            case "store_proj_01": return !cancelled && !printed;
            case "store_proj_02": return !cancelled && printed;
            case "store_proj_03": return cancelled;
            default: return true;
        }
    }

    private JsonObject schemeRow(JsonObject p) {
        JsonObject o = Reply.object();
        for (String f : new String[]{"cprojid", "cgameid", "cnickid", "cperiodid", "ccodes", "imulity", "itmoney", "istate", "icast",
                "ibonus", "ireturn", "isource", "tstate"}) o.addProperty(f, Store.str(p, f));
        String add = dated(p, "daysAgo");
        o.addProperty("cadddate", add);
        o.addProperty("ccastdate", num(p, "icast") == 3 ? add : "");
        o.addProperty("cendtime", endtime(s, p));
        return o;
    }

    /**
     * A number or pool game's scheme closes with its period (GameApi.periodClose); one that keeps its own close (a match order
     * made in the app, GameApi.scheme) with that; any other a day after it was bought, at 22:00.
     */
    static String endtime(Store s, JsonObject p) {
        String close = GameApi.periodClose(s, Store.str(p, "cgameid"), Store.str(p, "cperiodid"));
        if (close.isEmpty() && p.has("row")) close = Store.str(p.getAsJsonObject("row"), "endtime");
        if (!close.isEmpty()) return close;
        JsonObject t = p.deepCopy();
        t.addProperty("daysAgo", (p.has("daysAgo") ? p.get("daysAgo").getAsInt() : 0) - 1);
        t.addProperty("time", "22:00:00");
        return dated(t, "daysAgo");
    }

    /** func, stime, etime, pn[, gid list][, zid=0 won only][, find nick]: Resp.rows {tp, tr, row:[ProjectDzBean]}. */
    private Reply schemes(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String func = q.p("func"), find = q.p("find");
        List<String> gids = q.p("gid").isEmpty() ? null : Arrays.asList(q.p("gid").split(","));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : select("schemes", p -> sid(st).equals(Store.str(p, "store")) && inState(p, func)
                && (!"store_proj".equals(func) || find.equals(Store.str(p, "cnickid")))
                && (gids == null || gids.contains(Store.str(p, "cgameid")))
                && (!"0".equals(q.p("zid")) || dec(p, "ibonus").signum() > 0)
                && inRange(dated(p, "daysAgo"), q))) l.add(schemeRow(p));
        l.sort((a, b) -> Store.str(b, "cadddate").compareTo(Store.str(a, "cadddate")));
        return Reply.resp("0", "", "rows", page(l, q));
    }

    private JsonObject scheme(JsonObject st, String hid) {
        for (JsonObject p : select("schemes", p -> sid(st).equals(Store.str(p, "store")) && hid.equals(Store.str(p, "cprojid")))) return p;
        return null;
    }

    private JsonObject financeReq(String itype, String projid) {
        for (JsonObject r : select("financeReqs", r -> itype.equals(Store.str(r, "itype")) && projid.equals(Store.str(r, "cconfinfo")))) return r;
        return null;
    }

    private static JsonObject reqOut(JsonObject r) {
        return Reply.object("capplyid", Store.str(r, "capplyid"), "calipay_email", Store.str(r, "capplyinfo"), "crealname", Store.str(r, "crealname"),
                "imoney", Store.str(r, "imoney"), "istate", Store.str(r, "istate"), "capplydate", dated(r, "daysAgo"), "cconfdate", Store.str(r, "cconfdate"));
    }

    /** gid, hid: Resp.row (ProjectRowBean), matchs.match, ticket {istate}, req3 / req5 (pay-out requests), refund. */
    private Reply schemeDetail(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = scheme(st, q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        String add = dated(p, "daysAgo");
        JsonObject row = Reply.object("projid", Store.str(p, "cprojid"), "gameid", Store.str(p, "cgameid"), "periodid", Store.str(p, "cperiodid"),
                "cnickid", Store.str(p, "cnickid"), "ccodes", Store.str(p, "ccodes"), "mulity", Store.str(p, "imulity"),
                "tmoney", Store.str(p, "itmoney"), "bonus", Store.str(p, "ibonus"), "tax", dec(p, "itax").doubleValue(),
                "award", num(p, "iaward"), "icast", num(p, "icast"), "istate", num(p, "istate"), "ireturn", num(p, "ireturn"),
                "source", Store.str(p, "isource"), "adddate", add, "castdate", num(p, "icast") == 3 ? add : "", "endtime", endtime(s, p),
                "nums", "1", "upload", "false", "ifile", "1".equals(Store.str(p, "ifile")) ? "1" : "0");
        List<Object> kv = new ArrayList<>(Arrays.asList("row", row, "ticket", Reply.object("istate", "1".equals(Store.str(p, "tstate")) ? "1" : "0")));
        if (p.has("matchs")) kv.addAll(Arrays.asList("matchs", Reply.object("match", p.get("matchs"))));
        for (JsonObject d : select("draws", d -> Store.str(p, "cgameid").equals(Store.str(d, "gid")) && Store.str(p, "cperiodid").equals(Store.str(d, "pid")))) {
            kv.addAll(Arrays.asList("award", Reply.object("cawardcode", Store.str(d, "codes"))));
            break;
        }
        JsonObject req3 = financeReq("3", Store.str(p, "cprojid")), req5 = financeReq("5", Store.str(p, "cprojid"));
        if (req5 != null) kv.addAll(Arrays.asList("req5", reqOut(req5)));
        if (req3 != null) kv.addAll(Arrays.asList("req3", reqOut(req3)));
        for (JsonObject r : select("aliRefunds", r -> Store.str(p, "cprojid").equals(Store.str(r, "cprojid")))) {
            JsonObject o = r.deepCopy();
            o.addProperty("createtime", dated(r, "daysAgo"));
            o.remove("daysAgo");
            o.remove("time");
            kv.addAll(Arrays.asList("refund", o));
        }
        return Reply.resp("0", "", kv.toArray());
    }

    /** gid, hid[, pn]: Resp.rows {tp, tr, row:[TicketInfo]}, the printed tickets of the scheme (none before printing). */
    private Reply tickets(Req q) {
        JsonObject st = store(q);
        if (st == null) return BuyerApi.ownTickets(s, q);
        JsonObject p = scheme(st, q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        List<JsonObject> l = new ArrayList<>();
        if (num(p, "icast") == 3 && p.has("tickets")) {
            for (JsonElement e : p.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (Store.str(t, "printtime").isEmpty()) t.addProperty("printtime", dated(p, "daysAgo"));
                t.addProperty("tid", Store.str(t, "ticketid"));
                t.addProperty("ccode", Store.str(t, "code"));
                l.add(t);
            }
        }
        return Reply.resp("0", "", "rows", page(l, q));
    }

    /**
     * gid, hid, bid (a ticket's aid): the printed ticket's sample, Resp.matchs.match [its matches] and
     * Resp.bill (TicketBillBean), cerrdesc "mid=pick@odds元" per match from the ticket's odds.
     */
    private Reply ticketSample(Req q) {
        JsonObject st = store(q);
        if (st == null) return BuyerApi.ownTicketSample(s, q);
        JsonObject p = scheme(st, q.p("hid"));
        if (p == null || num(p, "icast") != 3 || !p.has("tickets")) return Reply.resp("1", "方案未出票");
        for (JsonElement e : p.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (!q.p("bid").equals(Store.str(t, "aid"))) continue;
            JsonArray matchs = new JsonArray();
            String desc = ticketDesc(t, p.getAsJsonArray("matchs"), matchs);
            if (desc == null) return Reply.resp("1", "暂无票样");
            int money = 2 * num(t, "num") * num(t, "mul");
            JsonObject bill = Reply.object("istate", "1", "cgameid", Store.str(p, "cgameid"), "cticketid", Store.str(t, "ticketid"),
                    "capplyid", Store.str(p, "cprojid"), "cticketdate", dated(p, "daysAgo"), "cadddate", dated(p, "daysAgo"), "cerrcode", "0",
                    "cerrdesc", desc, "ccodes", Store.str(t, "code"), "imulity", Store.str(t, "mul"), "itmoney", String.valueOf(money));
            return Reply.resp("0", "", "matchs", Reply.object("match", matchs), "bill", bill);
        }
        return Reply.resp("1", "票不存在");
    }

    /** A ticket's cerrdesc, "mid=pick@odds元" per pick of its code from its odds (null when they don't pair up); its matches go into matchs. */
    static String ticketDesc(JsonObject t, JsonArray matches, JsonArray matchs) {
        String[] part = Store.str(t, "code").split("\\|"), picks = part.length > 2 ? part[1].split(",") : new String[0];
        String[] odds = Store.str(t, "odds").split(",");
        if (picks.length == 0 || odds.length != picks.length) return null;
        StringBuilder desc = new StringBuilder();
        for (int i = 0; i < picks.length; i++) {
            String mid = picks[i].split("[>=]")[0];
            desc.append(i == 0 ? "" : ",").append(mid).append('=').append(picks[i].substring(picks[i].lastIndexOf('=') + 1)).append('@').append(odds[i]).append('元');
            for (JsonElement m : matches) if (mid.equals(Store.str(m.getAsJsonObject(), "mid"))) matchs.add(m);
        }
        return desc.toString();
    }

    /**
     * cpdata/pupload/{gid}/{period}/{file} (a single upload) or temp/{file} (an optimised plan): the uploaded
     * bets one after the other on one line, as the app's readers take them (they join lines without a break).
     */
    private Reply uploaded(Req q) {
        String path = q.path.substring("/cpdata/pupload/".length());
        JsonObject f = s.find("uploads", "path", path);
        if (f == null) return Reply.json(Reply.object("error", "not found", "path", q.path)).status(404);
        StringBuilder b = new StringBuilder();
        for (JsonElement l : f.getAsJsonArray("lines")) b.append(l.getAsString());
        return Reply.text("text/plain; charset=utf-8", b.toString());
    }

    /** cpdata/guoguan/{gid}/{period}/proj/{planid}.json of a shared plan: {"items":{"item":[its matches]}}. */
    static Reply planSp(Store s, String path, String planid) {
        for (JsonElement e : s.table("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.str(p, "planid").equalsIgnoreCase(planid) && p.has("matches")) return Reply.json(Reply.object("items", Reply.object("item", p.get("matches"))));
        }
        return Reply.json(Reply.object("error", "not found", "path", path)).status(404);
    }

    /** gid, hid: the customer has taken the printed ticket. */
    private Reply takeTicket(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = scheme(st, q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        if (num(p, "icast") != 3) return Reply.resp("1", "方案未出票，不能取票");
        if ("1".equals(Store.str(p, "tstate"))) return Reply.resp("1", "该方案已取票");
        p.addProperty("tstate", "1");
        return Reply.resp("0", "取票成功");
    }

    /** did: a wallet (3001) scheme's pay-out request is confirmed as paid. */
    private Reply walletPayOut(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        for (JsonObject r : select("financeReqs", r -> sid(st).equals(Store.str(r, "store")) && "5".equals(Store.str(r, "itype"))
                && q.p("did").equals(Store.str(r, "capplyid")))) {
            if (!"0".equals(Store.str(r, "istate"))) return Reply.resp("1", "该派奖已处理");
            r.addProperty("istate", "1");
            r.addProperty("cconfdate", Store.now());
            return Reply.resp("0", "派奖成功");
        }
        return Reply.resp("1", "派奖申请不存在");
    }

    /** hid, money (refunded), emoney (kept), message: a wallet scheme not yet printed is cancelled and a refund recorded (imoney refunded, irmoney the scheme's, iomoney kept). */
    private Reply refund(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = scheme(st, q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        if (!"3001".equals(Store.str(p, "isource"))) return Reply.resp("1", "该方案不支持退款");
        if (!select("aliRefunds", r -> q.p("hid").equals(Store.str(r, "cprojid"))).isEmpty()) return Reply.resp("1", "该方案已退款");
        if (num(p, "icast") == 3 && num(p, "istate") < 3) return Reply.resp("1", "方案已出票，不能撤单退款");
        BigDecimal m, total = dec(p, "itmoney");
        try {
            m = new BigDecimal(q.p("money").trim());
        } catch (NumberFormatException e) {
            return Reply.resp("1", "退款金额错误");
        }
        if (m.signum() <= 0 || m.compareTo(total) > 0) return Reply.resp("1", "退款金额须大于0且不超过方案金额");
        if (q.p("message").trim().isEmpty()) return Reply.resp("1", "请填写退款原因");
        // Cancelled: the scheme is settled (iaward 2) with no prize, as the detail reads a cancelled scheme.
        p.addProperty("istate", "3");
        p.addProperty("iaward", 2);
        long id = s.nextId("refundSeq", "n", 9101);
        s.add("refundSeq", Reply.object("n", String.valueOf(id)));
        s.add("aliRefunds", Reply.object("cstoreid", sid(st), "crefundid", "RF" + id, "capplyid", "PA" + id, "cprojid", Store.str(p, "cprojid"),
                "cnickid", Store.str(p, "cnickid"), "cbuyid", "B" + id, "cbankid", "", "imoney", plain(m), "iomoney", plain(total.subtract(m)),
                "irmoney", plain(total), "istate", "1", "errdesc", "", "cremark", q.p("message").trim(), "crinfo", "", "daysAgo", 0,
                "time", Store.now().substring(11)));
        return Reply.resp("0", "退款申请已提交");
    }

    // ---- chase plans (ChaseDetailActivity)

    /** A chase of the session owner's store, or, for a buyer, the buyer's own. */
    private JsonObject chaseOf(Req q, String id) {
        JsonObject st = store(q), u = s.sessionUser(q);
        if (u == null) return null;
        for (JsonObject c : select("chases", c -> (st != null ? sid(st).equals(Store.str(c, "store")) : Store.str(u, "uid").equals(Store.str(c, "nickid")))
                && id.equals(Store.str(c, "zhid")))) return c;
        return null;
    }

    static int count(JsonObject c, int... states) {
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("issues")) {
            int st = e.getAsJsonObject().get("istate").getAsInt();
            for (int x : states) if (st == x) n++;
        }
        return n;
    }

    /** gid, tid (chase id): Resp.row (BuyChase). */
    private Reply chase(Req q) {
        if (s.sessionUser(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject c = chaseOf(q, q.p("tid"));
        if (c == null) return Reply.resp("1", "追号方案不存在");
        int issues = c.getAsJsonArray("issues").size(), bought = count(c, 1, 2), cancelled = count(c, 3, 4, 5);
        return Reply.resp("0", "", "row", Reply.object("zhid", Store.str(c, "zhid"), "gameid", Store.str(c, "gameid"),
                "nickid", Store.str(c, "nickid"), "codes", Store.str(c, "codes"), "tmoney", Store.str(c, "tmoney"),
                "zhflag", c.get("zhflag").getAsInt(), "bonus", Store.str(c, "bonus"), "adddate", dated(c, "daysAgo"),
                "pnums", issues, "success", bought, "failure", cancelled, "casts", bought, "reason", 0,
                "finish", bought + cancelled == issues ? 1 : 0));
    }

    /** gid, tid: Resp.row [ChaseDetail], one per issue. */
    private Reply chaseIssues(Req q) {
        if (s.sessionUser(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject c = chaseOf(q, q.p("tid"));
        if (c == null) return Reply.resp("1", "追号方案不存在");
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("issues")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("czhid", Store.str(c, "zhid"));
            o.addProperty("cnickid", Store.str(c, "nickid"));
            o.addProperty("pnums", "1");
            o.addProperty("ccodes", Store.str(c, "codes"));
            o.addProperty("cadddate", dated(c, "daysAgo"));
            rows.add(o);
        }
        return Reply.resp("0", "", "row", rows);
    }

    /**
     * gid, zid, did ("1,2,..."): the named waiting issues of a chase of the store's, or of the buyer's own, are cancelled and
     * their money goes back to the customer: an app user's into his wallet, with its money record (212, 追号撤销返款).
     */
    private Reply cancelChase(Req q) {
        if (s.sessionUser(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject c = chaseOf(q, q.p("zid"));
        if (c == null) return Reply.resp("1", "追号方案不存在");
        List<String> ids = Arrays.asList(q.p("did").split(","));
        BigDecimal back = BigDecimal.ZERO;
        for (JsonElement e : c.getAsJsonArray("issues")) {
            JsonObject i = e.getAsJsonObject();
            if (ids.contains(Store.str(i, "idetailid")) && i.get("istate").getAsInt() == 0) {
                i.addProperty("istate", 4);
                back = back.add(dec(i, "icmoney"));
            }
        }
        if (back.signum() == 0) return Reply.resp("1", "没有可撤销的期次");
        String nick = Store.str(c, "nickid");
        JsonObject u = s.user(nick);
        if (u != null) {
            GameApi.post(s, u, back.doubleValue(), "212", Store.str(c, "gameid") + "|" + Store.str(c, "zhid"), "R");
        } else {
            // A customer the store alone keeps: only a store's chase is of one, so the session has a store.
            JsonObject cust = customerOf(store(q), nick);
            if (cust != null) cust.addProperty("ibalance", money(dec(cust, "ibalance").add(back)));
        }
        return Reply.resp("0", "撤销成功，退回" + money(back) + "元");
    }

    // ---- shared plans (RecProjectNActivity, FollowListFragment, CreateCopyActivity)

    private JsonObject planOf(String hid) {
        return s.find("plans", "planid", hid);
    }

    /** The author's own stake: the plan's money times its copies. */
    private static BigDecimal own(JsonObject p) {
        return dec(p, "money").multiply(BigDecimal.valueOf(p.get("xnum").getAsInt()));
    }

    /** Money followed so far: the author's own copies and every follower's. */
    private static BigDecimal followed(JsonObject p) {
        BigDecimal m = own(p);
        for (JsonElement e : p.getAsJsonArray("followers")) m = m.add(dec(e.getAsJsonObject(), "money"));
        return m;
    }

    /** A plan's prize per copy: its bonus over its copies. */
    private static String perCopy(JsonObject p) {
        return money(dec(p, "ibonus").divide(BigDecimal.valueOf(p.get("xnum").getAsInt()), 2, BigDecimal.ROUND_HALF_UP));
    }

    /** gid, hid: Resp.row (RecommendBean). */
    private Reply plan(Req q) {
        if (s.sessionUser(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = planOf(q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        // A closed plan's prize per copy (its bonus, and after tax as "tax"); an open one has none yet, but its expected prize and profit per copy.
        boolean closed = p.get("istate").getAsInt() == 2;
        String perCopy = closed ? perCopy(p) : "0";
        JsonObject row = Reply.object("planid", Store.str(p, "planid"), "gameid", Store.str(p, "gameid"), "gid", Store.str(p, "gameid"),
                "periodid", Store.str(p, "periodid"), "userid", Store.str(p, "userid"), "nickid", Store.str(p, "nickid"),
                "codes", Store.str(p, "codes"), "iopen", p.get("iopen").getAsInt(), "money", Store.str(p, "money"), "xnum", p.get("xnum").getAsInt(),
                "wrate", Store.str(p, "wrate"), "cdesc", Store.str(p, "cdesc"), "istate", p.get("istate").getAsInt(), "hasred", Store.str(p, "hasred"),
                "source", Store.str(p, "source"), "views", followed(p).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(),
                "adddate", dated(p, "daysAgo"), "endtime", endtime(s, p), "award", closed ? 2 : 0, "bonus", perCopy, "tax", perCopy,
                "iprebonus", money(dec(p, "money").add(dec(p, "preprofit"))), "ipreprofit", Store.str(p, "preprofit"));
        return Reply.resp("0", "", "row", row);
    }

    /** gid, hid, pn, ps: Resp.count {tp, rc}, Resp.row [FollowBean]. */
    private Reply planFollowers(Req q) {
        JsonObject p = planOf(q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("followers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.has("buydate")) o.addProperty("buydate", dated(o, "daysAgo"));
            o.remove("daysAgo");
            o.remove("time");
            l.add(o);
        }
        l.sort((a, b) -> Store.str(b, "buydate").compareTo(Store.str(a, "buydate")));
        JsonObject page = page(l, q);
        if (l.isEmpty()) return Reply.resp("0", "", "count", Reply.object("tp", "0", "rc", "0"));
        return Reply.resp("0", "", "count", Reply.object("tp", Store.str(page, "tp"), "rc", Store.str(page, "tr")), "row", page.get("row"));
    }

    private String myUserid(Req q) {
        JsonObject u = s.sessionUser(q);
        return u == null ? null : Store.str(u, "userid");
    }

    /** gid, hid, bnum (copies): the session user pays bnum x money, joins the followers and owns the copy's scheme; Resp.result {buyid}. */
    private Reply copyPlan(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = planOf(q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        if (p.get("istate").getAsInt() != 1) return Reply.resp("1", "方案已截止");
        int n;
        try {
            n = Integer.parseInt(q.p("bnum"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1) return Reply.resp("1", "请输入正确的倍数");
        BigDecimal cost = dec(p, "money").multiply(BigDecimal.valueOf(n));
        // Named and paid as an order made in the app is (GameApi.cast).
        String buyid = GameApi.projid(s, Store.str(p, "gameid"), false);
        if (!GameApi.charge(s, u, cost.doubleValue(), Store.str(p, "gameid"), buyid, "100")) return Reply.resp("1", "余额不足");
        p.getAsJsonArray("followers").add(Reply.object("nickid", Store.str(u, "uid"), "buyid", buyid, "mul", String.valueOf(n),
                "money", money(cost), "state", "1", "award", "0", "bonus", "0", "buydate", Store.now(), "rec", "", "awarddate", ""));
        // The copy is the buyer's own scheme too, under its buyid, as a plain buy is.
        String pid = Store.str(p, "periodid").isEmpty() ? GameApi.day(s, Store.str(p, "gameid")) : Store.str(p, "periodid");
        s.add("schemes", GameApi.scheme(s, u, buyid, Store.str(p, "gameid"), pid, Store.str(p, "codes"), n, cost.doubleValue(), true));
        return Reply.resp("0", "复制成功", "result", Reply.object("buyid", buyid));
    }

    // ---- plan authors (RecUserNActivity, RecFansActivity, RecFollowActivity, FollowCusSdActivity)

    /** The login name of a user id: a customer's, a plan author's or an app user's. */
    private String nickOf(String userid) {
        JsonObject c = s.find("customers", "cuserid", userid);
        if (c != null) return Store.str(c, "nickid");
        JsonObject a = s.find("planPeople", "userid", userid);
        if (a != null) return Store.str(a, "cnickid");
        return Store.str(s.find("users", "userid", userid), "uid");
    }

    /** The user id of a login name. */
    private String useridOf(String uid) {
        JsonObject c = s.find("customers", "nickid", uid);
        if (c != null) return Store.str(c, "cuserid");
        JsonObject a = s.find("planPeople", "cnickid", uid);
        if (a != null) return Store.str(a, "userid");
        return Store.str(s.find("users", "uid", uid), "userid");
    }

    /** "planWatches" (shared with the order part): uid (login name) follows bid (an author's user id). */
    private boolean watches(String uid, String bid) {
        return !select("planWatches", w -> uid.equals(Store.str(w, "uid")) && bid.equals(Store.str(w, "bid"))).isEmpty();
    }

    /** tid (author's user id): Resp.row {cnickid, ibonus} (prizes won by those who copied the author). */
    private Reply author(Req q) {
        String nick = nickOf(q.p("tid"));
        if (nick.isEmpty()) return Reply.resp("1", "用户不存在");
        BigDecimal bonus = BigDecimal.ZERO;
        for (JsonObject p : select("plans", p -> q.p("tid").equals(Store.str(p, "userid")))) bonus = bonus.add(dec(p, "ibonus"));
        return Reply.resp("0", "", "row", Reply.object("cnickid", nick, "cuserid", q.p("tid"), "ibonus", money(bonus)));
    }

    /** play (author), iswin (1 won only), pn, ps: Resp.count {tp, rc}, Resp.row [RecommendBean]. */
    private Reply authorPlans(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : select("plans", p -> q.p("play").equals(Store.str(p, "userid")) && (!"1".equals(q.p("iswin")) || dec(p, "ibonus").signum() > 0))) {
            l.add(Reply.object("planid", Store.str(p, "planid"), "gameid", Store.str(p, "gameid"), "gid", Store.str(p, "gameid"),
                    "nickid", Store.str(p, "nickid"), "userid", Store.str(p, "userid"), "money", Store.str(p, "money"), "xnum", p.get("xnum").getAsInt(),
                    "views", followed(p).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), "wrate", Store.str(p, "wrate"),
                    "cdesc", Store.str(p, "cdesc"), "state", p.get("istate").getAsInt(), "codes", Store.str(p, "codes"),
                    "selfmoney", money(own(p)), "preprofit", Store.str(p, "preprofit"),
                    "adddate", dated(p, "daysAgo"), "endtime", endtime(s, p), "bonus", perCopy(p)));
        }
        JsonObject page = page(l, q);
        if (l.isEmpty()) return Reply.resp("0", "", "count", Reply.object("tp", "0", "rc", "0"));
        return Reply.resp("0", "", "count", Reply.object("tp", Store.str(page, "tp"), "rc", Store.str(page, "tr")), "row", page.get("row"));
    }

    /** bid (a user id): its fans (fansOf) or the authors it follows; Resp.count {tp, rc}, Resp.row [RecFansBean]. */
    private Reply fans(Req q, boolean fansOf) {
        String bid = q.p("bid"), name = nickOf(bid);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : select("planWatches", w -> fansOf ? bid.equals(Store.str(w, "bid")) : name.equals(Store.str(w, "uid")))) {
            String other = fansOf ? useridOf(Store.str(w, "uid")) : Store.str(w, "bid");
            int fanCount = select("planWatches", g -> other.equals(Store.str(g, "bid"))).size();
            l.add(Reply.object("cnickid", nickOf(other), "cuserid", other, "cfuns", fanCount,
                    "cviews", select("planWatches", g -> nickOf(other).equals(Store.str(g, "uid"))).size(), "isview", 1, "rec", "", "cbonus", "0"));
        }
        JsonObject page = page(l, q);
        if (l.isEmpty()) return Reply.resp("0", "", "count", Reply.object("tp", "0", "rc", "0"));
        return Reply.resp("0", "", "count", Reply.object("tp", Store.str(page, "tp"), "rc", Store.str(page, "tr")), "row", page.get("row"));
    }

    /** gid, owner (author), money (multiple), limit, min, max: the session user copies the author's future plans automatically. */
    private Reply autoCopy(Req q) {
        String me = myUserid(q);
        if (me == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (nickOf(q.p("owner")).isEmpty()) return Reply.resp("1", "发单人不存在");
        if (me.equals(q.p("owner"))) return Reply.resp("1", "不能定制自己的方案");
        int mul;
        try {
            mul = Integer.parseInt(q.p("money").trim());
        } catch (NumberFormatException e) {
            mul = 0;
        }
        if (mul < 1) return Reply.resp("1", "请输入正确的跟单倍数");
        if ("1".equals(q.p("limit"))) {
            try {
                if (new BigDecimal(q.p("min")).compareTo(new BigDecimal(q.p("max"))) > 0) return Reply.resp("1", "最小金额不能大于最大金额");
            } catch (NumberFormatException e) {
                return Reply.resp("1", "金额格式错误");
            }
        }
        JsonObject copy = Reply.object("fan", me, "star", q.p("owner"), "gid", q.p("gid"), "mul", mul, "limit", q.p("limit"),
                "min", q.p("min"), "max", q.p("max"), "cadddate", Store.now());
        for (JsonObject a : select("autoCopies", a -> me.equals(Store.str(a, "fan")) && q.p("owner").equals(Store.str(a, "star")) && q.p("gid").equals(Store.str(a, "gid")))) {
            s.table("autoCopies").remove(a);
            for (String k : new String[]{"state", "tmoney", "nums"}) if (a.has(k)) copy.add(k, a.get(k));
        }
        s.add("autoCopies", copy);
        return Reply.resp("0", "定制成功");
    }

    // ---- red packets of a shared plan (SendRedPacketActivity, RecProjectNActivity, RedPacketDetailActivity)

    /** bonus (total), hid, tnum (people), type (0 luck, 1 equal), desc, oflag (1 followers only): the author pays, the plan gets a red packet. */
    private Reply sendRedPacket(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = planOf(q.p("hid"));
        if (p == null) return Reply.resp("1", "方案不存在");
        if (!Store.str(u, "userid").equals(Store.str(p, "userid"))) return Reply.resp("1", "只能给自己的方案发红包");
        if ("1".equals(Store.str(p, "hasred"))) return Reply.resp("1", "该方案已发过红包");
        if (p.get("istate").getAsInt() != 1) return Reply.resp("1", "方案已截止");
        BigDecimal bonus;
        int n;
        try {
            bonus = new BigDecimal(q.p("bonus"));
            n = Integer.parseInt(q.p("tnum"));
        } catch (NumberFormatException e) {
            return Reply.resp("1", "红包金额或人数错误");
        }
        if (n < 1 || n > 100 || bonus.compareTo(new BigDecimal("5")) < 0 || bonus.compareTo(new BigDecimal("100")) > 0
                || bonus.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(n))) < 0) return Reply.resp("1", "红包金额或人数错误");
        BigDecimal bal = dec(u, "balance");
        if (bal.compareTo(bonus) < 0) return Reply.resp("1", "余额不足");
        u.addProperty("balance", bal.subtract(bonus).doubleValue());
        p.addProperty("hasred", "1");
        p.add("redPacket", Reply.object("bonus", money(bonus), "tnum", n, "type", q.p("type"), "desc", q.p("desc"), "oflag", q.p("oflag"),
                "cadddate", Store.now(), "received", new JsonArray()));
        return Reply.resp("0", "红包发送成功");
    }

    private static JsonArray received(JsonObject p) {
        return p.getAsJsonObject("redPacket").getAsJsonArray("received");
    }

    private static BigDecimal left(JsonObject p) {
        BigDecimal m = dec(p.getAsJsonObject("redPacket"), "bonus");
        for (JsonElement e : received(p)) m = m.subtract(dec(e.getAsJsonObject(), "redmoney"));
        return m;
    }

    /** hid: Resp.rows.row [RedPacketDetailBean], the packet of the plan. */
    private Reply redPacket(Req q) {
        JsonObject p = planOf(q.p("hid"));
        if (p == null || !p.has("redPacket")) return Reply.resp("1", "该方案没有红包");
        JsonObject r = p.getAsJsonObject("redPacket");
        JsonArray row = new JsonArray();
        row.add(Reply.object("cplanid", Store.str(p, "planid"), "cnickid", Store.str(p, "nickid"), "cuserid", Store.str(p, "userid"),
                "cdesc", Store.str(r, "desc"), "redmoney", Store.str(r, "bonus"), "inums", String.valueOf(r.get("tnum").getAsInt()),
                "itype", Store.str(r, "type"), "iopen", String.valueOf(received(p).size()), "istate", "0",
                "cadddate", r.has("cadddate") ? Store.str(r, "cadddate") : dated(r, "daysAgo")));
        return Reply.resp("0", "", "rows", Reply.object("tp", "1", "tr", "1", "row", row));
    }

    /** hid: Resp.rows.row [RedPacketBean], who took how much. */
    private Reply redPacketTakers(Req q) {
        JsonObject p = planOf(q.p("hid"));
        if (p == null || !p.has("redPacket")) return Reply.resp("1", "该方案没有红包");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : received(p)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.has("cadddate")) o.addProperty("cadddate", dated(o, "daysAgo"));
            o.remove("daysAgo");
            o.remove("time");
            o.addProperty("cplanid", Store.str(p, "planid"));
            l.add(o);
        }
        return Reply.resp("0", "", "rows", page(l, q));
    }

    /** hid: the session user takes a share (equal, or random for a luck packet); Resp.result {money}. */
    private Reply openRedPacket(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject p = planOf(q.p("hid"));
        if (p == null || !p.has("redPacket")) return Reply.resp("1", "该方案没有红包");
        JsonObject r = p.getAsJsonObject("redPacket");
        String me = Store.str(u, "userid");
        for (JsonElement e : received(p)) if (me.equals(Store.str(e.getAsJsonObject(), "cuserid"))) return Reply.resp("1", "您已领取过该红包");
        int leftPeople = r.get("tnum").getAsInt() - received(p).size();
        if (leftPeople <= 0) return Reply.resp("1", "红包已被领完");
        if ("1".equals(Store.str(r, "oflag")) && !watches(Store.str(u, "uid"), Store.str(p, "userid"))) return Reply.resp("1", "该红包仅限粉丝领取");
        BigDecimal left = left(p), share;
        if (leftPeople == 1) {
            share = left;
        } else if ("1".equals(Store.str(r, "type"))) {
            share = dec(r, "bonus").divide(BigDecimal.valueOf(r.get("tnum").getAsInt()), 2, BigDecimal.ROUND_DOWN);
        } else {
            BigDecimal max = left.subtract(new BigDecimal("0.01").multiply(BigDecimal.valueOf(leftPeople - 1)));
            BigDecimal avg2 = left.multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(leftPeople), 2, BigDecimal.ROUND_DOWN);
            BigDecimal top = avg2.min(max);
            share = new BigDecimal("0.01").add(top.subtract(new BigDecimal("0.01")).multiply(BigDecimal.valueOf(Math.random())))
                    .setScale(2, BigDecimal.ROUND_DOWN);
        }
        received(p).add(Reply.object("cuserid", me, "cnickid", Store.str(u, "uid"), "redmoney", money(share), "cadddate", Store.now()));
        u.addProperty("balance", dec(u, "balance").add(share).doubleValue());
        return Reply.resp("0", "领取成功", "result", Reply.object("money", money(share)));
    }
}
