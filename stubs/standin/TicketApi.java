// Stand-in backend (the real one cannot be had): the ticket desk of tab 1 (indexdz/ticket/Config "/store?fid=N").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Table "tickets" (tickets.json): one record per ticket of a store owner ("owner" = uid), with the
 * fields TicketBean/AwardBean/AllTicketBean parse; "matchs" is sent beside "data" for the detail.
 * States: 1 assigned, 2 taken, 3 printed, 4 won (to redeem), 5 redeemed, -1 cancelled.
 * Times written "@N HH:mm:ss" mean N days from today. Every reply needs the ticket-backend cookie.
 */
final class TicketApi {
    private final Store s;
    /** Photos uploaded with a confirmed ticket: ticketid -> image bytes. */
    private final Map<String, Req.Upload> photos = new HashMap<>();

    private TicketApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        TicketApi t = new TicketApi(s);
        r.on("/store?fid=2", t.auth(t::requestOrder))
                .on("/store?fid=15", t.auth(t::ticketInfo))
                .on("/store?fid=204", t.auth(t::pending))
                .on("/store?fid=201", t.auth(t::take))
                .on("/store?fid=200", t.auth(t::detail))
                .on("/store?fid=9", t.auth(t::detail))
                .on("/store?fid=202", t.auth(t::confirm))
                .on("/store?fid=203", t.auth(t::cancel))
                .on("/store?fid=10", t.auth(t::picture))
                .on("/store?fid=207", t.auth(t::printed))
                .on("/store?fid=206", t.auth(t::toRedeem))
                .on("/store?fid=6", t.auth(t::redeem))
                .on("/store?fid=19", t.auth(t::report));
    }

    private interface Owned {
        Reply handle(Req q, String owner) throws Exception;
    }

    private Router.Handler auth(Owned h) {
        return q -> {
            JsonObject u = s.ticketUser(q);
            if (u == null) return Reply.ticket(2, "登录已过期，请重新登录");
            resolveDates();
            return h.handle(q, Store.str(u, "uid"));
        };
    }

    // ---- taking orders (IndexTicketFragment)

    private Reply requestOrder(Req q, String owner) {
        JsonObject store = s.storeOf(owner);
        store.addProperty("accepting", "1");
        store.addProperty("acceptSince", Store.now());
        return Reply.ticket(1, "已开启接单");
    }

    /** Today's printed tickets of the store: count, ticketnum (bets: money / 2 / multiple), tmoney. */
    private Reply ticketInfo(Req q, String owner) {
        String today = day(new Date());
        int count = 0;
        long bets = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject t : tickets(owner, x -> isPrinted(x) && Store.str(x, "outtime").startsWith(today))) {
            count++;
            BigDecimal m = num(t, "tmoney");
            money = money.add(m);
            bets += m.divide(BigDecimal.valueOf(2L * Math.max(1, num(t, "mulity").intValue())), 0, BigDecimal.ROUND_DOWN).longValue();
        }
        return Reply.ticket(1, "", "data", Reply.object("count", String.valueOf(count), "ticketnum", String.valueOf(bets),
                "tmoney", plain(money)));
    }

    // ---- pending tickets (TicketJieFragment, Ticket*DetailNewActivity)

    private Reply pending(Req q, String owner) {
        List<JsonObject> list = tickets(owner, x -> "1".equals(state(x)) || "2".equals(state(x)));
        list.sort((a, b) -> Store.str(a, "endtime").compareTo(Store.str(b, "endtime")));
        return Reply.ticket(1, "", "data", rows(list));
    }

    private Reply take(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        if (t == null) return Reply.ticket(0, "订单不存在");
        if (!"1".equals(state(t)) && !"2".equals(state(t))) return Reply.ticket(0, "订单状态已变更，不能接单");
        if ("1".equals(state(t))) {
            t.addProperty("state", "2");
            t.addProperty("taketime", Store.now());
        }
        return Reply.ticket(1, "接单成功");
    }

    private Reply detail(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        if (t == null) return Reply.ticket(0, "票号不存在");
        JsonArray matchs = t.has("matchs") ? t.getAsJsonArray("matchs").deepCopy() : new JsonArray();
        return Reply.ticket(1, "", "data", row(t), "matchs", matchs);
    }

    /** ticketid, optional odds "play|item@sp,...|pass" (the edited odds), optional photo "img". */
    private Reply confirm(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        if (t == null) return Reply.ticket(0, "订单不存在");
        if ("-1".equals(state(t))) return Reply.ticket(0, "该订单已撤单");
        if (!"1".equals(state(t)) && !"2".equals(state(t))) return Reply.ticket(0, "该订单已出票");
        String odds = q.p("odds");
        if (!odds.isEmpty()) {
            String[] parts = odds.split("\\|", -1);
            if (parts.length != 3) return Reply.ticket(0, "赔率格式错误");
            for (String item : parts[1].split(",")) {
                String[] kv = item.split("@");
                if (kv.length != 2 || !positive(kv[1])) return Reply.ticket(0, "赔率格式错误：" + item);
            }
            t.addProperty("odds", odds);
        }
        List<Req.Upload> img = q.files.get("img");
        if (img != null && !img.isEmpty()) photos.put(Store.str(t, "ticketid"), img.get(0));
        t.addProperty("state", "3");
        t.addProperty("outtime", Store.now());
        return Reply.ticket(1, "出票成功");
    }

    private Reply cancel(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        if (t == null) return Reply.ticket(0, "订单不存在");
        if ("-1".equals(state(t))) return Reply.ticket(0, "该订单已撤单");
        if (!"1".equals(state(t)) && !"2".equals(state(t))) return Reply.ticket(0, "该票已出票，不能撤单");
        t.addProperty("state", "-1");
        t.addProperty("canceltime", Store.now());
        return Reply.ticket(1, "撤单成功");
    }

    /** The photo uploaded when the ticket was confirmed. */
    private Reply picture(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        Req.Upload p = t == null ? null : photos.get(Store.str(t, "ticketid"));
        if (p == null) return Reply.ticket(0, "暂无票面照片").status(404);
        return Reply.bytes(p.contentType.startsWith("image/") ? p.contentType : "image/jpeg", p.data);
    }

    // ---- printed tickets (TicketYiFragment), paged, by outtime between stime and etime

    private Reply printed(Req q, String owner) {
        String from = q.p("stime");
        String to = q.p("etime");
        List<JsonObject> list = tickets(owner, x -> isPrinted(x) && between(Store.str(x, "outtime"), from, to));
        list.sort((a, b) -> Store.str(b, "outtime").compareTo(Store.str(a, "outtime")));
        return page(q, list, this::row);
    }

    // ---- redeeming (TicketDuiFragment, Award*DetailNewActivity)

    private Reply toRedeem(Req q, String owner) {
        String want = q.p("state").isEmpty() ? "4" : q.p("state");
        List<JsonObject> list = tickets(owner, x -> want.equals(state(x)));
        list.sort((a, b) -> Store.str(b, "drawtime").compareTo(Store.str(a, "drawtime")));
        return Reply.ticket(1, "", "data", rows(list));
    }

    /** ticketid, type, wmoney (the prize paid out). */
    private Reply redeem(Req q, String owner) {
        JsonObject t = ticket(owner, q.p("ticketid"));
        if (t == null) return Reply.ticket(0, "票号不存在");
        if ("5".equals(state(t))) return Reply.ticket(0, "该票已兑奖");
        if (!"4".equals(state(t))) return Reply.ticket(0, "该票未中奖，不能兑奖");
        String w = q.p("wmoney").trim();
        if (!positive(w) && !"0".equals(w)) return Reply.ticket(0, "奖金格式错误");
        t.addProperty("wmoney", plain(new BigDecimal(w)));
        t.addProperty("state", "5");
        t.addProperty("awardtime", Store.now());
        return Reply.ticket(1, "兑奖成功");
    }

    // ---- report (ReportNewActivity): one row a day from etime back to stime

    private Reply report(Req q, String owner) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        Date from;
        Date to;
        try {
            from = f.parse(q.p("stime").trim());
            to = f.parse(q.p("etime").trim());
        } catch (ParseException e) {
            return Reply.ticket(0, "查询日期格式错误");
        }
        if (from.after(to)) return Reply.ticket(0, "起始日期不能晚于结束日期");
        List<JsonObject> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(to);
        while (!c.getTime().before(from)) {
            String d = f.format(c.getTime());
            int sold = 0;
            int won = 0;
            BigDecimal sales = BigDecimal.ZERO;
            BigDecimal sys = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            for (JsonObject t : tickets(owner, x -> isPrinted(x) && Store.str(x, "outtime").startsWith(d))) {
                sold++;
                sales = sales.add(num(t, "tmoney"));
                if ("4".equals(state(t)) || "5".equals(state(t))) {
                    won++;
                    sys = sys.add(num(t, "sysmoney"));
                    if ("5".equals(state(t))) paid = paid.add(num(t, "wmoney"));
                }
            }
            days.add(Reply.object("outtime", d, "tmoney", plain(sales), "mulity", String.valueOf(sold),
                    "sysmoney", plain(sys), "wmoney", plain(paid), "money", String.valueOf(won)));
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return page(q, days, o -> o);
    }

    // ---- helpers

    private Reply page(Req q, List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> out) {
        int ps = Math.max(1, intOr(q.p("ps"), 10));
        int pn = Math.max(1, intOr(q.p("pn"), 1));
        int tp = (all.size() + ps - 1) / ps;
        JsonArray data = new JsonArray();
        for (int i = (pn - 1) * ps; i < Math.min(all.size(), pn * ps); i++) data.add(out.apply(all.get(i)));
        return Reply.ticket(1, "", "data", data,
                "count", Reply.object("tp", tp, "tr", all.size(), "pn", pn, "ps", ps));
    }

    private List<JsonObject> tickets(String owner, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (owner.equals(Store.str(t, "owner")) && p.test(t)) out.add(t);
        }
        return out;
    }

    private JsonObject ticket(String owner, String id) {
        JsonObject t = s.find("tickets", "ticketid", id.trim());
        return t != null && owner.equals(Store.str(t, "owner")) ? t : null;
    }

    private JsonArray rows(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list) a.add(row(t));
        return a;
    }

    private JsonObject row(JsonObject t) {
        JsonObject r = t.deepCopy();
        r.remove("owner");
        r.remove("matchs");
        return r;
    }

    /** Replaces "@N HH:mm:ss" (N days from today) in the tickets by real times, once per record. */
    private void resolveDates() {
        for (JsonElement e : s.table("tickets")) {
            JsonObject t = e.getAsJsonObject();
            for (String k : Arrays.asList("createtime", "endtime", "outtime", "drawtime", "taketime")) {
                String v = Store.str(t, k);
                if (!v.startsWith("@")) continue;
                String[] p = v.substring(1).split(" ", 2);
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[0]));
                t.addProperty(k, day(c.getTime()) + " " + (p.length > 1 ? p[1] : "00:00:00"));
            }
        }
    }

    private static boolean isPrinted(JsonObject t) {
        String st = state(t);
        return "3".equals(st) || "4".equals(st) || "5".equals(st);
    }

    private static String state(JsonObject t) {
        return Store.str(t, "state");
    }

    private static boolean between(String time, String from, String to) {
        return !time.isEmpty() && (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static BigDecimal num(JsonObject t, String k) {
        try {
            return new BigDecimal(Store.str(t, k).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean positive(String v) {
        try {
            return new BigDecimal(v.trim()).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static int intOr(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
