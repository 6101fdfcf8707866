// Stand-in backend (the real one cannot be had): finance (recharges, withdrawals, prize payouts, wallet batches and signing, refunds).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Records of finance.json carry "store" (the store's cagentid) and "daysAgo"/"time" instead of a
 * fixed date, so they stay inside the app's date windows; the date fields are filled when read.
 * financeReqs.istate: 0 pending, 1 done, 2 rejected (tid 5: 3 in a wallet batch being paid).
 */
final class FinanceApi {
    static final int PAGE = 10;
    private final Store s;

    private FinanceApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        FinanceApi a = new FinanceApi(s);
        r.on("/phps/q.phpx?fid=s_task_count", a::taskCount)
                .on("/phpu/qp.phpx?fid=store_req", a::requests)
                .on("/phpu/p.phpx?fid=store_user_req", a::handle)
                .on("/phps/s.phpx?fid=batchpay", a::batchApply)
                .on("/phps/s.phpx?fid=batchinfo", a::batchInfo)
                .on("/phps/prePay.phpx", a::batchQr)
                .on("/phps/qp.phpx?fid=s_batch_list", a::batchList)
                .on("/phps/isvAuthorize.phpx", a::isvAuthorize)
                .on("/phps/isv.phpx", a::isvSign)
                .on("/alipay/*", a::alipayScan)
                .on("/phps/qp.phpx?fid=s_refund_list", a::refunds)
                .on("/phpt/t.phpx?fid=q&func=store_proj_04", a::walletProjects);
    }

    private JsonObject store(Req q) {
        JsonObject u = s.sessionUser(q);
        return u == null ? null : s.storeOf(Store.str(u, "uid"));
    }

    /** "yyyy-MM-dd HH:mm:ss" of a record's daysAgo and time. */
    static String dated(JsonObject rec) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -(rec.has("daysAgo") ? rec.get("daysAgo").getAsInt() : 0));
        String t = Store.str(rec, "time");
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + (t.isEmpty() ? "00:00:00" : t);
    }

    private static JsonObject out(JsonObject rec, String dateField) {
        JsonObject o = rec.deepCopy();
        if (Store.str(o, dateField).isEmpty()) o.addProperty(dateField, dated(rec));
        o.remove("daysAgo");
        o.remove("time");
        o.remove("store");
        return o;
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.table(table)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    /** Page pn (1-based, PAGE rows) of the list, newest first, with the count object {tp, rc}. */
    private static JsonObject[] page(List<JsonObject> all, String dateField, int pn) {
        all.sort((a, b) -> dated(b).compareTo(dated(a)));
        int rc = all.size();
        JsonArray rows = new JsonArray();
        for (int i = (Math.max(pn, 1) - 1) * PAGE; i < Math.min(rc, Math.max(pn, 1) * PAGE); i++) rows.add(out(all.get(i), dateField));
        JsonObject count = Reply.object("tp", String.valueOf((rc + PAGE - 1) / PAGE), "rc", String.valueOf(rc));
        return new JsonObject[]{count, Reply.object("row", rows)};
    }

    private static int pn(Req q) {
        try {
            return Integer.parseInt(q.p("pn"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---- badges (FinanceManage2Fragment)

    /** Resp.row [{itype, num}]: pending 1 recharges, 2 withdrawals, 3 prizes, 5 wallet prizes (0 or 3), 99 abnormal refunds. */
    private Reply taskCount(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String sid = Store.str(st, "cagentid");
        JsonArray row = new JsonArray();
        for (String t : new String[]{"1", "2", "3", "5"}) {
            int n = select("financeReqs", r -> sid.equals(Store.str(r, "store")) && t.equals(Store.str(r, "itype")) && pending(r)).size();
            row.add(Reply.object("itype", t, "num", String.valueOf(n)));
        }
        int abnormal = select("aliRefunds", r -> sid.equals(Store.str(r, "cstoreid")) && "2".equals(Store.str(r, "istate"))).size();
        row.add(Reply.object("itype", "99", "num", String.valueOf(abnormal)));
        return Reply.resp("0", "", "row", row);
    }

    /** Pending: state 0, or a wallet prize (5) already in a batch (3), as the app lists it. */
    private static boolean pending(JsonObject r) {
        return "0".equals(Store.str(r, "istate")) || "5".equals(Store.str(r, "itype")) && "3".equals(Store.str(r, "istate"));
    }

    // ---- lists and handling (FinanceSolveFragment, FinanceSolveAliActivity, SelectFinanceActivity, HandleCz/TkActivity)

    /** stime, etime (yyyy-MM-dd), tid, cType (0 pending, 1 handled, absent all), pn: Resp {count {tp, rc}, row [FinanceBean]}. */
    private Reply requests(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String sid = Store.str(st, "cagentid");
        String from = q.p("stime").trim(), to = q.p("etime").trim();
        if (from.isEmpty() || to.isEmpty()) return Reply.resp("1", "请选择查询时间");
        if (from.compareTo(to) > 0) return Reply.resp("1", "起始日期不能晚于结束日期");
        String cType = q.p("cType");
        List<JsonObject> l = select("financeReqs", r -> {
            String day = dated(r).substring(0, 10);
            return sid.equals(Store.str(r, "store")) && q.p("tid").equals(Store.str(r, "itype"))
                    && day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                    && (cType.isEmpty() || "0".equals(cType) == pending(r));
        });
        JsonObject[] p = page(l, "capplydate", pn(q));
        return Reply.resp("0", "", "count", p[0], "row", p[1].get("row"));
    }

    /**
     * cType 1 confirm / 2 reject, rid (capplyid; a pay-out's scheme detail sends tid 3 and its scheme, cconfinfo, which finds a
     * pay-out of itype 3 or a wallet pay-out of itype 5), tid, message:
     * the request leaves the pending list; a confirmed top-up (tid 1) credits its buyer.
     */
    private Reply handle(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String sid = Store.str(st, "cagentid");
        List<JsonObject> l = select("financeReqs", r -> sid.equals(Store.str(r, "store")) && (q.p("tid").equals(Store.str(r, "itype"))
                && q.p("rid").equals(Store.str(r, "capplyid")) || "3".equals(q.p("tid")) && Store.str(r, "itype").matches("[35]") && q.p("rid").equals(Store.str(r, "cconfinfo"))));
        if (l.isEmpty()) return Reply.resp("1", "订单不存在");
        JsonObject r = l.get(0);
        if (!"0".equals(Store.str(r, "istate"))) return Reply.resp("1", "该订单已处理");
        String c = q.p("cType");
        if (!"1".equals(c) && !"2".equals(c)) return Reply.resp("1", "操作类型错误");
        r.addProperty("istate", c);
        r.addProperty("cconfdate", Store.now());
        // A prize pay-out (itype 3, 5) keeps its scheme's id in cconfinfo, by which the scheme finds it.
        if (!Store.str(r, "itype").matches("[35]")) r.addProperty("cconfinfo", q.p("message"));
        JsonObject buyer = s.user(Store.str(r, "cnickid"));
        if ("1".equals(c) && "1".equals(Store.str(r, "itype")) && buyer != null) {
            // A confirmed top-up is credited to the buyer, with the recharge record of the buyer's money records (BuyerApi's su_charge).
            double old = buyer.has("balance") ? buyer.get("balance").getAsDouble() : 0;
            double now = Math.round((old + Double.parseDouble(Store.str(r, "imoney"))) * 100) / 100.0;
            buyer.addProperty("balance", now);
            s.add("walletRecords", Reply.object("owner", Store.str(r, "cnickid"), "cnickid", Store.str(r, "cnickid"), "cadddate", Store.now(),
                    "itype", 0, "imoney", Store.str(r, "imoney"), "ibalance", String.format(Locale.ROOT, "%.2f", now),
                    "ioldmoney", String.format(Locale.ROOT, "%.2f", old), "ibiztype", "200", "cmemo", "店主充值", "ichargeid", Store.str(r, "capplyid")));
        }
        return Reply.resp("0", "1".equals(c) ? "已确认" : "已驳回");
    }

    // ---- wallet batches (FinanceSolveFragment flag 5, AliPayMulty(Success)Activity, AliPayRecordActivity)

    /** bid "creqid,creqid": the store must be signed (transtoken); pending wallet prizes become one batch, Resp.row {batchid}. */
    private Reply batchApply(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (Store.str(st, "transtoken").isEmpty()) return Reply.resp("1", "请先开通支付宝转账功能");
        String sid = Store.str(st, "cagentid");
        JsonArray ids = new JsonArray();
        List<JsonObject> picked = new ArrayList<>();
        for (String id : q.p("bid").split(",")) {
            if (id.trim().isEmpty()) continue;
            List<JsonObject> l = select("financeReqs", r -> sid.equals(Store.str(r, "store")) && "5".equals(Store.str(r, "itype"))
                    && id.trim().equals(Store.str(r, "creqid")));
            if (l.isEmpty()) return Reply.resp("1", "派奖任务" + id.trim() + "不存在");
            String state = Store.str(l.get(0), "istate");
            if ("3".equals(state)) return Reply.resp("1", "派奖任务" + id.trim() + "已在批量转账中");
            if (!"0".equals(state)) return Reply.resp("1", "派奖任务" + id.trim() + "已处理");
            picked.add(l.get(0));
            ids.add(id.trim());
        }
        if (picked.isEmpty()) return Reply.resp("1", "请至少选择1个方案");
        String batchid = String.valueOf(s.nextId("aliBatches", "cbatchid", 70001));
        for (JsonObject r : picked) r.addProperty("istate", "3");
        String now = Store.now();
        s.add("aliBatches", Reply.object("cbatchid", batchid, "cstoreid", sid, "istate", "1", "capplydate", now, "cadddate", now,
                "outorderid", "AP" + now.replaceAll("\\D", "") + batchid, "checkdate", "", "errdesc", "", "rec", String.valueOf(picked.size()), "reqs", ids));
        return Reply.resp("0", "申请成功", "row", Reply.object("batchid", batchid));
    }

    private JsonObject batch(Req q) {
        JsonObject st = store(q);
        JsonObject b = s.find("aliBatches", "cbatchid", q.p("bid"));
        return st == null || b == null || !Store.str(st, "cagentid").equals(Store.str(b, "cstoreid")) ? null : b;
    }

    /** bid: Resp.req5 [FinanceBean] of the batch. */
    private Reply batchInfo(Req q) {
        if (store(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject b = batch(q);
        if (b == null) return Reply.resp("1", "批次不存在");
        JsonArray req5 = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("reqs")) {
            for (JsonObject r : select("financeReqs", r -> "5".equals(Store.str(r, "itype")) && id.getAsString().equals(Store.str(r, "creqid")))) {
                req5.add(out(r, "capplydate"));
            }
        }
        return Reply.resp("0", "", "req5", req5);
    }

    /** bid: Resp.row {url} to pay the batch by scanning (the scan is GET /alipay/pay/{bid}). */
    private Reply batchQr(Req q) {
        if (store(q) == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject b = batch(q);
        if (b == null) return Reply.resp("1", "批次不存在");
        String st = Store.str(b, "istate");
        if (!"0".equals(st) && !"1".equals(st)) return Reply.resp("1", "该批次已完成");
        return Reply.resp("0", "", "row", Reply.object("url", root(q) + "/alipay/pay/" + Store.str(b, "cbatchid")));
    }

    /** pn: Resp {count {tp, rc}, row [AlipayRecordBean]} of the store's batches. */
    private Reply batchList(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String sid = Store.str(st, "cagentid");
        List<JsonObject> l = select("aliBatches", b -> sid.equals(Store.str(b, "cstoreid")));
        l.sort((a, b) -> Store.str(b, "cbatchid").compareTo(Store.str(a, "cbatchid")));
        int rc = l.size(), p = pn(q);
        JsonArray rows = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(rc, p * PAGE); i++) {
            JsonObject o = l.get(i).deepCopy();
            o.remove("reqs");
            rows.add(o);
        }
        return Reply.resp("0", "", "count", Reply.object("tp", String.valueOf((rc + PAGE - 1) / PAGE), "rc", String.valueOf(rc)), "row", rows);
    }

    // ---- signing the wallet (AliSignActivity, AliSign2Activity)

    /** Resp.row {url}: the authorisation QR (its scan is GET /alipay/auth/{cagentid}). */
    private Reply isvAuthorize(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        return Reply.resp("0", "", "row", Reply.object("url", root(q) + "/alipay/auth/" + Store.str(st, "cagentid")));
    }

    /** Resp.row {url}: the signing QR, once authorised (its scan is GET /alipay/sign/{cagentid}). */
    private Reply isvSign(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (!"1".equals(Store.str(st, "aliauth"))) return Reply.resp("1", "请先扫码完成支付宝授权");
        return Reply.resp("0", "", "row", Reply.object("url", root(q) + "/alipay/sign/" + Store.str(st, "cagentid")));
    }

    /** What the wallet does when a QR above is scanned: authorise, sign (sets transtoken), or pay a batch. */
    private Reply alipayScan(Req q) {
        String[] p = q.path.split("/");
        if (p.length < 4) return Reply.resp("1", "无效的二维码");
        String what = p[2], id = p[3];
        if ("pay".equals(what)) {
            JsonObject b = s.find("aliBatches", "cbatchid", id);
            if (b == null) return Reply.resp("1", "批次不存在");
            if (!"1".equals(Store.str(b, "istate")) && !"0".equals(Store.str(b, "istate"))) return Reply.resp("1", "该批次已支付");
            b.addProperty("istate", "3");
            b.addProperty("checkdate", Store.now());
            for (JsonElement r : b.getAsJsonArray("reqs")) {
                for (JsonObject req : select("financeReqs", x -> "5".equals(Store.str(x, "itype")) && r.getAsString().equals(Store.str(x, "creqid")))) {
                    req.addProperty("istate", "1");
                    req.addProperty("cconfdate", Store.now());
                }
            }
            return Reply.resp("0", "支付成功");
        }
        JsonObject st = s.find("stores", "cagentid", id);
        if (st == null) return Reply.resp("1", "店铺不存在");
        if ("auth".equals(what)) {
            st.addProperty("aliauth", "1");
            return Reply.resp("0", "授权成功");
        }
        if ("sign".equals(what)) {
            if (!"1".equals(Store.str(st, "aliauth"))) return Reply.resp("1", "请先授权");
            st.addProperty("transtoken", "TT" + s.digits(12));
            return Reply.resp("0", "签约成功");
        }
        return Reply.resp("1", "无效的二维码");
    }

    // ---- refunds and wallet-paid schemes (FinanceSolveActivity flag 99, FinanceSolveAliActivity)

    /** pn, sid (refund state): Resp {count {tp, rc}, row [AliReturnBean]}. */
    private Reply refunds(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String store = Store.str(st, "cagentid");
        List<JsonObject> l = select("aliRefunds", r -> store.equals(Store.str(r, "cstoreid"))
                && (q.p("sid").isEmpty() || q.p("sid").equals(Store.str(r, "istate"))));
        JsonObject[] p = page(l, "createtime", pn(q));
        for (JsonElement e : p[1].getAsJsonArray("row")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("updatetime", Store.str(o, "createtime"));
        }
        return Reply.resp("0", "", "count", p[0], "row", p[1].get("row"));
    }

    /** stime, etime, bid, pn: Resp.rows {tp, tr, row [ProjectDzBean]} of wallet-paid schemes, each closing as its scheme does (CustomerApi.endtime). */
    private Reply walletProjects(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String sid = Store.str(st, "cagentid");
        String from = q.p("stime"), to = q.p("etime");
        List<JsonObject> l = select("aliProjs", r -> {
            String day = dated(r).substring(0, 10);
            return sid.equals(Store.str(r, "cagentid")) && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
        });
        JsonObject[] p = page(l, "cendtime", pn(q));
        JsonObject rows = p[1];
        // A row closes as its scheme does.
        for (JsonElement e : rows.getAsJsonArray("row")) {
            JsonObject scheme = s.find("schemes", "cprojid", Store.str(e.getAsJsonObject(), "cprojid"));
            if (scheme != null) e.getAsJsonObject().addProperty("cendtime", CustomerApi.endtime(s, scheme));
        }
        rows.addProperty("tp", Store.str(p[0], "tp"));
        rows.addProperty("tr", Store.str(p[0], "rc"));
        return Reply.resp("0", "", "rows", rows);
    }

    private static String root(Req q) {
        String host = q.header("Host");
        return host.isEmpty() ? StandIn.root() : "http://" + host;
    }
}
