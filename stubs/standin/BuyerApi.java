// Stand-in backend (the real one cannot be had): the buyer's side (store home, wallet, recharge, records, schemes, binding, bank cards, withdraw, messages, red packets, points).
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

final class BuyerApi {
    private final Store s;

    private BuyerApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        BuyerApi a = new BuyerApi(s);
        r.on("/phpu/q.phpx?fid=query_store_pay_login", a::storePay)
                .on("/phpu/q.phpx?fid=query_store_site_byuser", a::saleTypes)
                .on("/phpu/q.phpx?fid=query_store", a::publicStore)
                .on("/phpu/s_addmoney.phpx", a::addMoney)
                .on("/pwap/addmoney.phpx", a::appAddMoney)
                .on("/phpu/sft_api_sms.phpx", a::sftCode)
                .on("/phpu/sft_api_smsno.phpx", a::sftCode)
                .on("/phpu/sft_api_pay.phpx", a::sftPay)
                .on("/phpu/q.phpx?fid=u_check_pay", a::checkPay)
                .on("/phpu/qp.phpx?fid=su_charge&tp=0&tr=0", a::cashRecords)
                .on("/phpu/qp.phpx?fid=u_buy", a::buyRecords)
                .on("/phpu/qp.phpx?fid=u_zh", a::chases)
                .on("/phpt/t.phpx?fid=pinfo", a::projectInfo)
                // The 乐善码 of a DLT order's 追加 tickets: none are issued here.
                .on("/phpt/t.phpx?fid=q&func=dltlsm", q -> Reply.resp("0", "", "rows", new JsonObject()))
                .on("/phpu/qp.phpx?fid=u_notice", a::messages)
                .on("/phpu/q.phpx?fid=u_ninfo", a::messageInfo)
                .on("/phpu/mui.phpx?fid=u_modi_notice", a::markMessage)
                .on("/phpu/qp.phpx?fid=u_user_card_1", q -> a.redPackets(q, 1))
                .on("/phpu/qp.phpx?fid=u_user_card_2", q -> a.redPackets(q, 2))
                .on("/phpu/qp.phpx?fid=u_user_card_3", q -> a.redPackets(q, 3))
                .on("/phpu/qp.phpx?fid=u_user_card_4", q -> a.redPackets(q, 4))
                .on("/phpu/qp.phpx?fid=u_jifen", a::points)
                .on("/phpu/q.phpx?fid=u_binfo", a::bankCards)
                .on("/phpu/q.phpx?fid=u_banks", a::topUpCards)
                .on("/phpu/mui.phpx?fid=u_set_bank", a::setBank)
                .on("/app/area.json", q -> Reply.json(s.obj("areas")))
                .on("/phpu/bankarea.phpx", a::cardBank)
                .on("/phpu/q.phpx?fid=u_balance", a::balance)
                .on("/phpu/s_drawmoney.phpx", a::drawMoney)
                .on("/phpu/qp.phpx?fid=u_cash", a::withdrawals)
                .on("/phpu/mui.phpx?fid=u_modi_rinfo", a::realName)
                .on("/phpu/mui.phpx?fid=u_modi_info", a::baseInfo)
                .on("/phpu/ubind.phpx", a::bindCode)
                .on("/phpu/ubindck.phpx", a::bindCheck)
                .on("/cpdata/app/ali_constrain2.json", q -> Reply.json(s.obj("aliCons")))
                .on("/cpdata/app/config_android.json", q -> Reply.json(s.obj("rechargeConfig")))
                .on("/user/paymentmobile.html", a::alipayTransferPage)
                .on("/dedeinc/app/ad.json", q -> Reply.json(Reply.object("row", s.table("banners"))))
                .on("/phpt/t.phpx?fid=q&func=lastaward", a::lastAwards)
                .on("/cpdata/phot/hotuser.json", a::hotUsers)
                .on("/cpdata/paihang/hm_month.json", q -> a.monthWinners(null))
                .on("/cpdata/paihang/80_month.json", q -> a.monthWinners("80"))
                .on("/cpdata/paihang/day/index.json", a::bonusDays)
                .on("/cpdata/paihang/day/*", a::dayBonus);
        for (String gid : new String[]{"70", "71", "72", "84", "85", "86", "87", "88", "89", "90", "91", "92", "93", "94", "95", "96", "97"}) {
            r.on("/cpdata/guoguan/" + gid + "/*", a::projectSp);
        }
    }

    private static String uid(JsonObject u) {
        return Store.str(u, "uid");
    }

    /** Records whose field matches the value, newest first, their dates filled from "daysAgo" (days before today, at the record's "time" where it has one). */
    private List<JsonObject> rows(String table, String field, String value, String dateField, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (!value.equals(Store.str(o, field))) continue;
            if (o.has("daysAgo") && !o.has(dateField)) o.addProperty(dateField, dated(o));
            if (keep == null || keep.test(o)) out.add(o);
        }
        out.sort((x, y) -> Store.str(y, dateField).compareTo(Store.str(x, dateField)));
        return out;
    }

    /** A record's day ("daysAgo") at its "time", or at 10:30 when it has none. */
    static String dated(JsonObject o) {
        return o.has("time") ? CustomerApi.dated(o, "daysAgo") : daysAgo(o.get("daysAgo").getAsInt());
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    /** Keeps records whose date (yyyy-MM-dd prefix) lies within stime..etime when those are given. */
    private static Predicate<JsonObject> within(Req q, String dateField) {
        String from = q.p("stime"), to = q.p("etime");
        return o -> {
            String d = Store.str(o, dateField);
            d = d.length() >= 10 ? d.substring(0, 10) : d;
            return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
        };
    }

    /** Resp with count {rc, tp, pn, ps} and the page's rows (without the internal fields). */
    private static Reply page(Req q, List<JsonObject> all, String... hidden) {
        int ps = Math.max(1, parse(q.p("ps"), 10));
        int pn = Math.max(1, parse(q.p("pn"), 1));
        int tp = (all.size() + ps - 1) / ps;
        JsonArray row = new JsonArray();
        for (int i = (pn - 1) * ps; i < Math.min(all.size(), pn * ps); i++) {
            JsonObject o = all.get(i).deepCopy();
            for (String h : hidden) o.remove(h);
            o.remove("daysAgo");
            row.add(o);
        }
        JsonObject count = Reply.object("rc", all.size(), "tp", tp, "pn", pn, "ps", ps);
        return row.size() == 0 ? Reply.resp("0", "", "count", count) : Reply.resp("0", "", "count", count, "row", row);
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static Reply noLogin() {
        return Reply.resp(Reply.NO_LOGIN, "请先登录");
    }

    /** The store a buyer belongs to (agentid), or the owner's own store. */
    private String agentOf(JsonObject u) {
        JsonObject own = s.storeOf(uid(u));
        return own != null ? Store.str(own, "cagentid") : Store.str(u, "agentid");
    }

    // ---- store (IndexCmFragment, StoreInfoActivity, RechargeSelectActivity)

    /** The store's payment channels, as its owner sets them (StoreApi's storeChannels). */
    private Reply storePay(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonArray row = new JsonArray();
        for (JsonObject o : rows("storeChannels", "cagentid", agentOf(u), "cbankid", null)) row.add(o);
        return Reply.resp("0", "", "row", row);
    }

    /** The store's games on sale, as its owner manages them (StoreApi's storeGames). */
    private Reply saleTypes(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonArray row = new JsonArray();
        for (JsonObject o : rows("storeGames", "cagentid", agentOf(u), "cgameid", null)) row.add(o);
        return Reply.resp("0", "", "row", row);
    }

    /** query_store&aid=: the public fields of the store with that agent id. */
    private Reply publicStore(Req q) {
        JsonObject st = s.find("stores", "cagentid", q.p("aid"));
        if (st == null) return Reply.resp("1", "店铺不存在");
        JsonObject row = new JsonObject();
        for (String k : new String[]{"cagentid", "cstorename", "cnickid", "cmobile", "ctel", "cstoreaddr", "cstoreimgs", "cdesc", "cweixin", "istate"}) {
            row.addProperty(k, Store.str(st, k));
        }
        return Reply.resp("0", "", "row", row);
    }

    /**
     * s_addmoney.phpx?bankid&addmoney: a top-up waiting for the store owner to confirm
     * (channels 1 WeChat, 2 Alipay answer Resp); channel 11 is the bank page shown in a WebView.
     */
    private Reply addMoney(Req q) {
        JsonObject u = s.sessionUser(q);
        boolean page = "11".equals(q.p("bankid"));
        if (u == null) return page ? Reply.text("text/html", "<html><body><p>请先登录</p></body></html>") : noLogin();
        double money;
        try {
            money = Double.parseDouble(q.p("addmoney"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        JsonObject pay = null;
        for (JsonObject o : rows("storeChannels", "cagentid", agentOf(u), "cbankid", o -> q.p("bankid").equals(Store.str(o, "cbankid")))) pay = o;
        String err = money < 10 ? "充值金额至少10元" : pay == null || !"1".equals(Store.str(pay, "ishow")) ? "该充值渠道不可用" : null;
        if (err != null) return page ? Reply.text("text/html", "<html><body><p>" + err + "</p></body></html>") : Reply.resp("1", err);
        String id = topUp(u, q.p("bankid"), money);
        if (page) {
            return Reply.text("text/html", "<html><head><meta charset=\"utf-8\"><title>银行卡支付</title></head><body><h3>订单" + id
                    + "</h3><p>充值金额：" + String.format(Locale.ROOT, "%.2f", money) + "元</p><p>等待支付</p></body></html>");
        }
        return Reply.resp("0", "充值申请已提交，等待店主确认", "row", Reply.object("orderid", id));
    }

    /**
     * pwap/addmoney.phpx bankid, addmoney (RechargeFragment's app channels): an order as s_addmoney makes one, {"code":0,"value":the pay string};
     * bankid 24 (SftMainActivity, with the bound card's cardnum) answers Resp.card {amount, token (the order), name (the card's branch), cardno, type 3 (debit)}.
     */
    private Reply appAddMoney(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.json(Reply.object("code", 1, "desc", "请先登录"));
        if ("24".equals(q.p("bankid"))) {
            JsonObject card = null;
            for (JsonElement e : cards(u)) if (Store.str(e.getAsJsonObject(), "card").equals(q.p("cardnum"))) card = e.getAsJsonObject();
            if (card == null) return Reply.resp("1", "请选择已绑定的银行卡");
            return Reply.resp("0", "", "card", Reply.object("amount", q.p("addmoney"), "token", topUp(u, "24", parseMoney(q.p("addmoney"))),
                    "name", Store.str(card, "name"), "cardno", Store.str(card, "card"), "type", 3));
        }
        String id = topUp(u, q.p("bankid"), parseMoney(q.p("addmoney")));
        return Reply.json(Reply.object("code", 0, "desc", "", "value", "out_trade_no=\"" + id + "\"&total_fee=\"" + q.p("addmoney") + "\""));
    }

    /** sft_api_sms / sft_api_smsno forward (the order), mobile: a code is sent for the buyer's own pending top-up. */
    private Reply sftCode(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject o = s.find("financeReqs", "creqid", q.p("forward"));
        if (o == null || !uid(u).equals(Store.str(o, "cnickid")) || !"0".equals(Store.str(o, "istate"))) return Reply.resp("1", "订单不存在");
        // No code is generated or stored here. The reply only claims one was sent, so the yzm
        // later posted to sft_api_pay is never checked, and that route refuses every payment
        // anyway.
        return q.p("mobile").isEmpty() ? Reply.resp("1", "请输入手机号码") : Reply.resp("0", "验证码已发送");
    }

    /** sft_api_pay forward, yzm: the payment service is not here, so the payment is not made and the top-up stays a request. */
    private Reply sftPay(Req q) {
        if (s.sessionUser(q) == null) return noLogin();
        return Reply.resp("1", "支付未完成，充值申请等待店主确认");
    }

    /**
     * A top-up is one request of the buyer's store in FinanceApi's "financeReqs" (itype 1, pending), which the owner's
     * 客户端充值 list shows and confirms (crediting the buyer) or rejects; its creqid is the order number the app gets.
     */
    private String topUp(JsonObject u, String bankid, double money) {
        String id = String.valueOf(s.nextId("financeReqs", "creqid", 60001));
        s.add("financeReqs", Reply.object("store", agentOf(u), "itype", "1", "capplyid", "CZ" + id, "creqid", id, "cnickid", uid(u),
                "crealname", Store.str(u, "realName"), "cbankid", bankid, "imoney", String.format(Locale.ROOT, "%.2f", money), "istate", "0",
                "daysAgo", 0, "time", Store.now().substring(11), "cbankname", "", "cbankcard", "", "capplyinfo", "", "cconfinfo", "", "cconfdate", ""));
        return id;
    }

    /** u_check_pay aid (order), rid (channel): Resp.row {isuccess} 1 once the owner has confirmed the top-up (istate 1), else 0. */
    private Reply checkPay(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject o = s.find("financeReqs", "creqid", q.p("aid"));
        if (o == null || !"1".equals(Store.str(o, "itype")) || !uid(u).equals(Store.str(o, "cnickid"))) return Reply.resp("1", "订单不存在");
        return Reply.resp("0", "", "row", Reply.object("orderid", q.p("aid"), "isuccess", "1".equals(Store.str(o, "istate")) ? 1 : 0));
    }

    /** The Alipay transfer page of a top-up (AliPayTraH5Activity): the store's account and the amount, not paid. */
    private Reply alipayTransferPage(Req q) {
        JsonObject u = s.sessionUser(q);
        String account = "";
        if (u != null) {
            for (JsonObject o : rows("storeChannels", "cagentid", agentOf(u), "cbankid", o -> "2".equals(Store.str(o, "cbankid")))) account = Store.str(o, "cmchinfo");
        }
        return Reply.text("text/html", "<html><head><meta charset=\"utf-8\"><title>支付宝转账</title></head><body><p>转账金额："
                + q.p("addmoney") + "元</p><p>收款账户：" + (account.isEmpty() ? "请联系店主" : account) + "</p><p>未支付</p></body></html>");
    }

    // ---- binding (bind screens; u_sinfo is OrderApi's, counting the user's "bankCards")

    /** POST realName, idCardNo: set once. */
    private Reply realName(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        if (!Store.str(u, "realName").isEmpty() && !Store.str(u, "idCardNo").isEmpty()) return Reply.resp("1", "您已完成实名认证");
        String name = q.p("realName").trim(), card = q.p("idCardNo").trim().toUpperCase(Locale.ROOT);
        if (name.isEmpty() || !card.matches("\\d{17}[\\dX]|\\d{15}")) return Reply.resp("1", "姓名或身份证号码不正确");
        u.addProperty("realName", name);
        u.addProperty("idCardNo", card);
        return Reply.resp("0", "实名认证成功");
    }

    /** POST gender, provid, cityid, imNo (QQ), mobileNo. */
    private Reply baseInfo(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        String qq = q.p("imNo").trim();
        if (!qq.isEmpty() && !qq.matches("\\d{5,12}")) return Reply.resp("1", "QQ号码格式不正确");
        if (!qq.isEmpty()) u.addProperty("qq", qq);
        if (!q.p("provid").isEmpty()) u.addProperty("pro", q.p("provid"));
        if (!q.p("cityid").isEmpty()) u.addProperty("city", q.p("cityid"));
        return Reply.resp("0", "资料修改成功");
    }

    /**
     * ubind.phpx flag (1 phone, 0 email), newValue, and the current mobileNo / mailAddr when one is
     * bound: a code kept in Store.codes under "bind:uid:flag", the new value waiting in the user.
     */
    private Reply bindCode(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        boolean phone = "1".equals(q.p("flag"));
        String value = q.p("newValue").trim();
        if (phone ? !value.matches("1\\d{10}") : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.resp("1", phone ? "手机号码格式不正确" : "邮箱格式不正确");
        String bound = Store.str(u, phone ? "mobile" : "email");
        String old = q.p(phone ? "mobileNo" : "mailAddr").trim();
        if (!bound.isEmpty() && params(q, phone) && !bound.equalsIgnoreCase(old)) return Reply.resp("1", phone ? "原手机号码不正确" : "原邮箱不正确");
        if (bound.equalsIgnoreCase(value)) return Reply.resp("1", phone ? "新手机号码与原号码相同" : "新邮箱与原邮箱相同");
        u.addProperty(phone ? "pendingMobile" : "pendingEmail", value);
        s.codes.put("bind:" + uid(u) + ":" + (phone ? "1" : "0"), s.digits(6));
        return Reply.resp("0", phone ? "验证码已发送" : "验证邮件已发送");
    }

    private static boolean params(Req q, boolean phone) {
        return q.params.containsKey(phone ? "mobileNo" : "mailAddr");
    }

    /** ubindck.phpx flag, yzm: a right code binds the waiting value. */
    private Reply bindCheck(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        boolean phone = "1".equals(q.p("flag"));
        String key = "bind:" + uid(u) + ":" + (phone ? "1" : "0");
        String code = s.codes.get(key);
        if (code == null || !code.equals(q.p("yzm").trim())) return Reply.resp("1", "验证码错误");
        s.codes.remove(key);
        String pending = phone ? "pendingMobile" : "pendingEmail";
        u.addProperty(phone ? "mobile" : "email", Store.str(u, pending));
        u.remove(pending);
        return Reply.resp("0", phone ? "手机绑定成功" : "邮箱绑定成功");
    }

    // ---- records (money, bets, chases, messages, red packets, points)

    /**
     * su_charge with tp=0&tr=0 (the app's money record lists): stime, etime, tid (biztype; "" all),
     * pn, ps over OrderApi's table "walletRecords" (by "owner"), dates filled from "daysAgo".
     */
    private Reply cashRecords(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        String tid = q.p("tid");
        Predicate<JsonObject> in = within(q, "cadddate");
        return page(q, rows("walletRecords", "owner", uid(u), "cadddate",
                o -> in.test(o) && (tid.isEmpty() || tid.equals(Store.str(o, "ibiztype")))));
    }

    /** u_buy: stime, etime, pn, ps; qtype 0 unsettled, 2 settled; aid 1 won; newValue a scheme kind (projid prefix DG, HM, CP). */
    private Reply buyRecords(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        Predicate<JsonObject> in = within(q, "buydate");
        String qtype = q.p("qtype"), kind = q.p("newValue");
        boolean won = "1".equals(q.p("aid"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : schemesOf(uid(u))) {
            int award = parse(Store.str(o, "iaward"), 0);
            if (!in.test(o) || !Store.str(o, "projid").startsWith(kind)) continue;
            if ("0".equals(qtype) && award != 0) continue;
            if ("2".equals(qtype) && award == 0) continue;
            if (!won || Double.parseDouble(Store.str(o, "rmoney")) > 0) l.add(state(o, o.deepCopy()));
        }
        return page(q, l, "row", "matches", "sp", "tickets");
    }

    /** The user's schemes, newest first, with the group buys the user joined as the user's share of them. */
    private List<JsonObject> schemesOf(String uid) {
        List<JsonObject> l = rows("schemes", "nickid", uid, "buydate", null);
        for (JsonElement e : s.table("schemes")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonObject j : joins(p)) {
                if (!uid.equals(Store.str(j, "nickid")) || uid.equals(Store.str(p, "nickid"))) continue;
                JsonObject o = p.deepCopy();
                o.addProperty("nickid", uid);
                o.addProperty("bnum", Store.str(j, "bnum"));
                o.addProperty("money", Store.str(j, "bmoney"));
                o.addProperty("buydate", Store.str(j, "buydate"));
                l.add(o);
            }
        }
        l.sort((x, y) -> Store.str(y, "buydate").compareTo(Store.str(x, "buydate")));
        return l;
    }

    /** A group buy's joins (none for a plain order). */
    private static List<JsonObject> joins(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        if (p.has("joins")) for (JsonElement j : p.getAsJsonArray("joins")) l.add(j.getAsJsonObject());
        return l;
    }

    /** The state fields the buyer's screens read (cancel, award, istate, icast, bonus, tax, ireturn), put on o from scheme p's own, which the owner's side writes. */
    static JsonObject state(JsonObject p, JsonObject o) {
        int istate = parse(Store.str(p, "istate"), 0);
        o.addProperty("cancel", istate >= 3 ? 1 : 0);
        o.addProperty("istate", istate);
        o.addProperty("award", parse(Store.str(p, "iaward"), 0));
        o.addProperty("icast", parse(Store.str(p, "icast"), 0));
        o.addProperty("bonus", Store.str(p, "ibonus"));
        o.addProperty("tax", parseMoney(Store.str(p, "itax")));
        o.addProperty("ireturn", parse(Store.str(p, "ireturn"), 0));
        return o;
    }

    private Reply chases(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        List<JsonObject> all = rows("chases", "nickid", uid(u), "adddate", within(q, "adddate"));
        for (JsonObject c : all) {
            if (!c.has("issues")) continue;
            // A chase paid here: its counts follow the owner's handling of each period.
            int bought = CustomerApi.count(c, 1, 2), cancelled = CustomerApi.count(c, 3, 4, 5);
            c.addProperty("success", bought);
            c.addProperty("casts", bought);
            c.addProperty("failure", cancelled);
            c.addProperty("finish", bought + cancelled == c.getAsJsonArray("issues").size() ? 1 : 0);
        }
        return page(q, all);
    }

    /** u_notice: pn, ps; qtype 0 only unread. */
    private Reply messages(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        boolean unread = "0".equals(q.p("qtype"));
        return page(q, rows("messages", "uid", uid(u), "cadddate", o -> !unread || "0".equals(Store.str(o, "istate"))), "uid", "ccontents");
    }

    private JsonObject message(Req q, JsonObject u) {
        for (JsonObject o : rows("messages", "uid", uid(u), "cadddate", null)) {
            if (q.p("rid").equals(Store.str(o, "imsgid"))) return o;
        }
        return null;
    }

    private Reply messageInfo(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject m = message(q, u);
        if (m == null) return Reply.resp("1", "消息不存在");
        JsonObject row = m.deepCopy();
        row.remove("uid");
        row.remove("daysAgo");
        return Reply.resp("0", "", "row", row);
    }

    private Reply markMessage(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject m = message(q, u);
        if (m == null) return Reply.resp("1", "消息不存在");
        m.addProperty("istate", "1");
        return Reply.resp("0", "");
    }

    /** u_user_card_N: 1 waiting, 2 usable, 3 used, 4 expired. */
    private Reply redPackets(Req q, int card) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        return page(q, rows("redPackets", "uid", uid(u), "istartdate", o -> o.get("card").getAsInt() == card), "uid", "card");
    }

    private Reply points(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        return page(q, rows("pointRecords", "uid", uid(u), "cadddate", within(q, "cadddate")), "uid");
    }

    // ---- schemes (ProjectNewActivity)

    private JsonObject project(String projid) {
        for (JsonElement e : s.table("schemes")) {
            if (Store.str(e.getAsJsonObject(), "projid").equalsIgnoreCase(projid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** fid=ai gid, hid for a buyer (CustomerApi hands over when the session has no store): Resp.rows.row, the printed tickets of the buyer's own scheme. */
    static Reply ownTickets(Store s, Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject p = new BuyerApi(s).project(q.p("hid"));
        if (p == null || !uid(u).equals(Store.str(p, "nickid"))) return Reply.resp("1", "方案不存在");
        JsonArray row = new JsonArray();
        if (parse(Store.str(p, "icast"), 0) == 3 && p.has("tickets")) {
            for (JsonElement e : p.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (Store.str(t, "printtime").isEmpty()) t.addProperty("printtime", printTime(p));
                t.addProperty("tid", Store.str(t, "ticketid"));
                t.addProperty("ccode", Store.str(t, "code"));
                row.add(t);
            }
        }
        return Reply.resp("0", "", "rows", Reply.object("tp", "1", "tr", String.valueOf(row.size()), "pn", "1", "ps", "10", "row", row));
    }

    /** When a printed scheme's tickets were printed: the first ticket's printtime, else the day it was bought. */
    private static String printTime(JsonObject p) {
        JsonArray t = p.has("tickets") ? p.getAsJsonArray("tickets") : new JsonArray();
        String first = t.size() > 0 ? Store.str(t.get(0).getAsJsonObject(), "printtime") : "";
        return first.isEmpty() ? daysAgo(p.get("daysAgo").getAsInt()) : first;
    }

    /** fid=bill gid, hid, bid for a buyer (as ownTickets): Resp.matchs.match (the ticket's matches) and Resp.bill of the own printed ticket whose aid is bid. */
    static Reply ownTicketSample(Store s, Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject p = new BuyerApi(s).project(q.p("hid"));
        if (p == null || !uid(u).equals(Store.str(p, "nickid")) || parse(Store.str(p, "icast"), 0) != 3 || !p.has("tickets")) {
            return Reply.resp("1", "方案未出票");
        }
        for (JsonElement e : p.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (!q.p("bid").equals(Store.str(t, "aid"))) continue;
            JsonArray matchs = new JsonArray();
            String desc = CustomerApi.ticketDesc(t, p.getAsJsonArray("matches"), matchs);
            if (desc == null) return Reply.resp("1", "暂无票样");
            String date = daysAgo(p.get("daysAgo").getAsInt());
            int money = 2 * parse(Store.str(t, "num"), 1) * parse(Store.str(t, "mul"), 1);
            return Reply.resp("0", "", "matchs", Reply.object("match", matchs), "bill", Reply.object("istate", "1", "cgameid", Store.str(p, "gid"),
                    "cticketid", Store.str(t, "ticketid"), "capplyid", Store.str(p, "projid"), "cticketdate", date, "cadddate", date, "cerrcode", "0",
                    "cerrdesc", desc, "ccodes", Store.str(t, "code"), "imulity", Store.str(t, "mul"), "itmoney", String.valueOf(money)));
        }
        return Reply.resp("1", "票不存在");
    }

    /** pinfo gid, hid: Resp.row (the scheme) and Resp.matchs.match; a scheme of someone else is refused. */
    private Reply projectInfo(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        JsonObject p = project(q.p("hid"));
        if (p == null || !q.p("gid").equals(Store.str(p, "gid"))) return Reply.resp("1", "方案不存在");
        JsonObject store = s.storeOf(uid(u));
        JsonObject buyer = s.user(Store.str(p, "nickid"));
        // A group buy is open to all, who may join it from the halls.
        boolean mine = uid(u).equals(Store.str(p, "nickid")) || p.has("joins") || p.has("ihm") && p.get("ihm").getAsInt() == 1
                || store != null && Store.str(store, "cagentid").equals(Store.str(buyer, "agentid"));
        if (!mine) return Reply.resp("1", "无权查看该方案");
        rows("schemes", "nickid", Store.str(p, "nickid"), "buydate", null);
        JsonObject row = state(p, p.getAsJsonObject("row").deepCopy());
        row.addProperty("adddate", Store.str(p, "buydate"));
        row.addProperty("mydate", Store.str(p, "buydate"));
        // A number or pool game's order closes with its period; a printed order has its print time, a settled one its draw's time.
        if (Store.str(row, "endtime").isEmpty()) row.addProperty("endtime", GameApi.periodClose(s, Store.str(p, "gid"), Store.str(row, "periodid")));
        if (Store.str(row, "castdate").isEmpty() && row.get("icast").getAsInt() == 3) row.addProperty("castdate", printTime(p));
        if (row.get("istate").getAsInt() == 2) {
            for (JsonElement e : s.table("draws")) {
                JsonObject d = e.getAsJsonObject();
                String date = Store.str(d, "date");
                // A number game's draw is stored by its day; it is drawn at 20:30, as its sale period's "at".
                if (Store.str(d, "gid").equals(Store.str(p, "gid")) && Store.str(d, "pid").equals(Store.str(row, "periodid"))) row.addProperty("awarddate", date.length() == 10 ? date + " 20:30:00" : date);
            }
        }
        // A group buy (one made in the app, GameApi.cast, or seeded): its shares, those left and guaranteed, and how far it is sold.
        // One not yet handled by the store, with shares left, is on sale (istate 1), as the halls have it.
        if (p.has("ihm") && p.get("ihm").getAsInt() == 1) {
            GameApi.progress(row, p).addProperty("itype", 1);
            if (row.get("istate").getAsInt() == 0 && row.get("lnum").getAsInt() > 0) row.addProperty("istate", 1);
        }
        // The group-buy fields the order detail reads: a plain order is one share, bought whole by its buyer, its codes uploaded with it.
        Object[] plain = {"upload", Store.str(row, "ccodes").isEmpty() ? 0 : 1, "ifile", 0, "iopen", 0, "cuserid", Store.str(buyer, "userid"), "aunum", 0, "wrate", "0", "cdesc", "", "iwinrate", "0",
                "jindu", 100, "nums", Store.str(row, "tmoney"), "lnum", 0, "pnum", 0, "itype", 0, "wininfo", ""};
        for (int i = 0; i < plain.length; i += 2) if (!row.has((String) plain[i])) row.add((String) plain[i], Reply.GSON.toJsonTree(plain[i + 1]));
        // A group buy (OrderApi's records with "joins", or one made in the app) also names the viewer's own shares, the starter's or those joined, for the "my buy" tab.
        JsonArray own = new JsonArray();
        if (uid(u).equals(Store.str(p, "nickid"))) own.add(state(p, Reply.object("nickid", uid(u), "bnum", Store.str(p, "bnum"), "bmoney", Store.str(p, "money"), "buydate", Store.str(p, "buydate"),
                "buyid", "1", "rmoney", p.get("rmoney"), "amoney", p.get("amoney"), "ccmoney", 0)));
        for (JsonObject j : joins(p)) if (uid(u).equals(Store.str(j, "nickid"))) own.add(state(p, j.deepCopy()));
        if ((p.has("joins") || row.get("itype").getAsInt() == 1) && own.size() > 0) return Reply.resp("0", "", "row", row, "matchs", Reply.object("match", p.getAsJsonArray("matches")),
                "myjoins", Reply.object("myjoin", own.size() == 1 ? own.get(0) : own));
        return Reply.resp("0", "", "row", row, "matchs", Reply.object("match", p.getAsJsonArray("matches")));
    }

    /** cpdata/guoguan/{gid}/{period}/proj/{projid}.json of the match games: {"items":{"item":[{id, spvalue, lose, ...}]}}. */
    private Reply projectSp(Req q) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1).replace(".json", "");
        JsonObject p = q.path.contains("/proj/") ? project(name) : null;
        if (p == null) return CustomerApi.planSp(s, q.path, name);
        return Reply.json(Reply.object("items", Reply.object("item", p.getAsJsonArray("sp"))));
    }

    /** Won schemes of every store and buyer {projid, nickid, gid, bonus}, biggest first. */
    private List<JsonObject> wins() {
        List<JsonObject> wins = new ArrayList<>();
        for (JsonElement e : s.table("schemes")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("cprojid")) wins.add(Reply.object("projid", Store.str(p, "cprojid"), "nickid", Store.str(p, "cnickid"), "gid", Store.str(p, "cgameid"), "bonus", Store.str(p, "ibonus")));
            else wins.add(Reply.object("projid", Store.str(p, "projid"), "nickid", Store.str(p, "nickid"), "gid", Store.str(p, "gid"), "bonus", Store.str(p, "ibonus")));
        }
        wins.removeIf(w -> parseMoney(Store.str(w, "bonus")) <= 0);
        wins.sort((x, y) -> Double.compare(parseMoney(Store.str(y, "bonus")), parseMoney(Store.str(x, "bonus"))));
        return wins;
    }

    /** lastaward (home marquee): {"resp":{"rows":{"row":[{projid, nickid, bonus}]}}}, the biggest wins. */
    private Reply lastAwards(Req q) {
        List<JsonObject> wins = wins();
        for (JsonObject w : wins) w.remove("gid");
        JsonArray row = new JsonArray();
        for (JsonObject w : wins.subList(0, Math.min(20, wins.size()))) row.add(w);
        return Reply.json(Reply.object("resp", Reply.object("code", "0", "desc", "", "rows", Reply.object("row", row))));
    }

    /** paihang/{hm,gid}_month.json: {"row":[{cnickid, imoney (whole yuan), cuserid}]}, the winners by total won (of one game when given). */
    private Reply monthWinners(String gid) {
        java.util.Map<String, Double> won = new java.util.LinkedHashMap<>();
        for (JsonObject w : wins()) {
            if (gid == null || gid.equals(Store.str(w, "gid"))) won.merge(Store.str(w, "nickid"), parseMoney(Store.str(w, "bonus")), Double::sum);
        }
        JsonArray row = new JsonArray();
        won.entrySet().stream().sorted((x, y) -> Double.compare(y.getValue(), x.getValue())).forEach(e -> {
            JsonObject u = s.user(e.getKey());
            row.add(Reply.object("cnickid", e.getKey(), "imoney", String.format(Locale.ROOT, "%.0f", Math.floor(e.getValue())), "cuserid", u == null ? "" : Store.str(u, "userid")));
        });
        return Reply.json(Reply.object("row", row));
    }

    /** paihang/day/index.json: {"rows":{"row":[{name}]}}, the last seven days (yyyy-MM-dd), today first. */
    private Reply bonusDays(Req q) {
        JsonArray row = new JsonArray();
        for (int d = 0; d < 7; d++) row.add(Reply.object("name", daysAgo(d).substring(0, 10)));
        return Reply.json(Reply.object("rows", Reply.object("row", row)));
    }

    /** paihang/day/{yyyy-MM-dd}.json: {"rows":{"row":[BonusUserBean]}}, that day's won shared plans ("planWins") summed per author, most won first. */
    private Reply dayBonus(Req q) {
        String day = q.path.substring(q.path.lastIndexOf('/') + 1).replace(".json", "");
        java.util.Map<String, JsonObject> by = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.table("planWins")) {
            JsonObject w = e.getAsJsonObject();
            if (!daysAgo(w.get("daysAgo").getAsInt()).startsWith(day)) continue;
            JsonObject u = by.computeIfAbsent(Store.str(w, "userid"), id -> Reply.object("userid", id, "cnickid", Store.str(w, "cnickid"),
                    "ibonus", 0.0, "iviews", 0, "itnums", 0, "iowins", 0, "itype", "1"));
            u.addProperty("ibonus", u.get("ibonus").getAsDouble() + parseMoney(Store.str(w, "bonus")));
            u.addProperty("iviews", u.get("iviews").getAsInt() + w.get("views").getAsInt());
            u.addProperty("itnums", u.get("itnums").getAsInt() + w.get("followers").getAsInt());
            u.addProperty("iowins", u.get("iowins").getAsInt() + 1);
        }
        List<JsonObject> ranked = new ArrayList<>(by.values());
        ranked.sort((x, y) -> Double.compare(y.get("ibonus").getAsDouble(), x.get("ibonus").getAsDouble()));
        JsonArray row = new JsonArray();
        for (JsonObject u : ranked) {
            u.addProperty("ibonus", String.format(Locale.ROOT, "%.2f", u.get("ibonus").getAsDouble()));
            for (String f : new String[]{"iviews", "itnums", "iowins"}) u.addProperty(f, Store.str(u, f));
            u.addProperty("iindex", String.valueOf(row.size() + 1));
            u.addProperty("istart", day);
            u.addProperty("iend", day);
            row.add(u);
        }
        return Reply.json(Reply.object("rows", Reply.object("row", row)));
    }

    /** phot/hotuser.json: {"resp":{"u":[{id, f}]}}, the group-buy starters; f 2 while one of their schemes still sells, 1 when all are full. */
    private Reply hotUsers(Req q) {
        java.util.Map<String, String> state = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.table("hmProjects")) {
            JsonObject p = e.getAsJsonObject();
            boolean selling = p.get("state").getAsInt() == 0 && p.get("jindu").getAsInt() < 100;
            state.merge(Store.str(p, "nickid"), selling ? "2" : "1", (a, b) -> "2".equals(a) || "2".equals(b) ? "2" : "1");
        }
        JsonArray u = new JsonArray();
        state.forEach((id, f) -> u.add(Reply.object("id", id, "f", f)));
        return Reply.json(Reply.object("resp", Reply.object("u", u)));
    }

    private static double parseMoney(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- bank cards and withdraw (BindBank, EditBank, BankListNew, SelectCardNew, WithdrawNew, ComfirmName, PostRecord)

    /** The user's "bankCards" array (OrderApi's u_sinfo counts it), created empty. */
    private static JsonArray cards(JsonObject u) {
        if (!u.has("bankCards")) u.add("bankCards", new JsonArray());
        return u.getAsJsonArray("bankCards");
    }

    private static JsonObject card(JsonObject u, String rid) {
        for (JsonElement e : cards(u)) {
            if (Store.str(e.getAsJsonObject(), "bankid").equals(rid)) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply bankCards(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        return Reply.resp("0", "", "row", cards(u).deepCopy());
    }

    /** u_banks (the bank top-up page): the same cards, or code 9000 while none is bound. */
    private Reply topUpCards(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u != null && cards(u).size() == 0) return Reply.resp("9000", "请先绑定银行卡");
        return bankCards(q);
    }

    /** u_set_bank: no tid adds (bankCode, bankCard, provid, cityid, bankName, the branch kept as the card's "name"); tid 1 edits rid; tid 2 deletes rid. */
    private Reply setBank(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        String tid = q.p("tid");
        JsonObject card = card(u, q.p("rid"));
        if ("2".equals(tid)) {
            if (card == null) return Reply.resp("1", "银行卡不存在");
            cards(u).remove(card);
            return Reply.resp("0", "银行卡已删除");
        }
        if (q.p("provid").trim().isEmpty() || q.p("cityid").trim().isEmpty()) return Reply.resp("1", "请选择开户省市");
        if (q.p("bankCode").trim().isEmpty()) return Reply.resp("1", "请选择开户银行");
        if ("1".equals(tid)) {
            if (card == null) return Reply.resp("1", "银行卡不存在");
        } else {
            String no = q.p("bankCard").replace(" ", "");
            if (!no.matches("\\d{15,19}")) return Reply.resp("1", "银行卡号不正确");
            if (Store.str(u, "realName").isEmpty()) return Reply.resp("1", "请先完成实名认证");
            long id = 1;
            for (JsonElement e : cards(u)) id = Math.max(id, e.getAsJsonObject().get("bankid").getAsLong() + 1);
            card = Reply.object("bankid", id, "card", no);
            cards(u).add(card);
        }
        card.addProperty("code", q.p("bankCode").trim());
        card.addProperty("prov", q.p("provid").trim());
        card.addProperty("city", q.p("cityid").trim());
        card.addProperty("name", q.p("bankName").trim());
        return Reply.resp("0", "1".equals(tid) ? "银行卡修改成功" : "银行卡绑定成功");
    }

    /** bankarea.phpx cardnum: {"code":0,"row":{"bank":code}} by the card's first six digits. */
    private Reply cardBank(Req q) {
        String no = q.p("cardnum").replace(" ", "");
        for (JsonElement e : s.table("cardBins")) {
            if (no.startsWith(Store.str(e.getAsJsonObject(), "bin"))) {
                return Reply.json(Reply.object("code", 0, "desc", "", "row", Reply.object("bank", Integer.parseInt(Store.str(e.getAsJsonObject(), "code")))));
            }
        }
        return Reply.json(Reply.object("code", 1, "desc", "无法识别该银行卡"));
    }

    private Reply balance(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        double b = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        return Reply.resp("0", "", "row", Reply.object("dmoney", b, "balance", b));
    }

    /** s_drawmoney.phpx realName, tkMoney, tkType, rid: takes the money off the balance, a pending withdrawal. */
    private Reply drawMoney(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        if (!Store.str(u, "realName").equals(q.p("realName").trim())) return Reply.resp("1", "开户姓名与实名信息不一致");
        JsonObject card = card(u, q.p("rid"));
        if (card == null) return Reply.resp("1", "银行卡不存在");
        double money, b = u.get("balance").getAsDouble();
        try {
            money = Double.parseDouble(q.p("tkMoney"));
        } catch (NumberFormatException e) {
            return Reply.resp("1", "提现金额不正确");
        }
        if (money <= 0 || money > b) return Reply.resp("1", "提现金额超出可提现余额");
        if (money < 10 && money != b) return Reply.resp("1", "单笔提现金额最少10元");
        double left = Math.round((b - money) * 100) / 100.0;
        u.addProperty("balance", left);
        String now = Store.now();
        String card4 = Store.str(card, "card");
        s.add("withdrawals", Reply.object("uid", uid(u), "cashid", String.valueOf(s.nextId("withdrawals", "cashid", 8001)), "cashdate", now,
                "money", String.format(Locale.ROOT, "%.2f", money), "rate", "0.00", "memo", "提现到尾号" + card4.substring(card4.length() - 4),
                "state", "0", "success", "0", "confdate", ""));
        s.add("walletRecords", Reply.object("owner", uid(u), "cnickid", uid(u), "cadddate", now, "itype", 1, "imoney", String.format(Locale.ROOT, "%.2f", money),
                "ibalance", String.format(Locale.ROOT, "%.2f", left), "ioldmoney", String.format(Locale.ROOT, "%.2f", b), "ibiztype", "104",
                "cmemo", "提现", "ichargeid", "C" + s.digits(10)));
        return Reply.resp("0", "提现申请已提交");
    }

    private Reply withdrawals(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return noLogin();
        return page(q, rows("withdrawals", "uid", uid(u), "cashdate", within(q, "cashdate")), "uid");
    }
}
