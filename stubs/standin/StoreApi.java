// Stand-in backend (the real one cannot be had): the store (balance, notice, business status, games, channels, online-payment application, details, pictures, mini apps).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreApi {
    /** Games of one row on CzglActivity / SetGameTypeActivity share their mode. */
    private static final String PAY = "pay:";
    private final Store s;
    /** Uploaded pictures by served path. */
    private final Map<String, Req.Upload> pictures = new HashMap<>();

    private StoreApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        StoreApi a = new StoreApi(s);
        r.on("/phpu/q.phpx?fid=u_ainfo", a::balance)
                .on("/phpu/store_edit.phpx?fid=store_modi_info_base", a::notice)
                .on("/phpu/store_edit.phpx?fid=store_modi_info", a::details)
                .on("/phpu/store_edit.phpx?fid=upload_store_proxycard", q -> a.picture(q, "cproxycard"))
                .on("/phpu/store_edit.phpx?fid=upload_store_cardimg", q -> a.picture(q, "ccardimg"))
                .on("/phpu/store_edit.phpx?fid=upload_store_imgs", q -> a.picture(q, "cstoreimgs"))
                .on("/phpu/store_edit.phpx?fid=upload_storein_imgs", q -> a.picture(q, "cstorein"))
                .on("/phpu/store_edit.phpx?fid=upload_store_proxyimg", q -> a.picture(q, "cproxyimg"))
                .on("/upload/*", a::servePicture)
                .on("/phpu/q.phpx?fid=query_store_site", a::games)
                .on("/phpu/p.phpx?fid=store_set_gameconf", a::setting)
                .on("/phpu/q.phpx?fid=query_store_channel2", a::channels)
                .on("/phpu/q.phpx?fid=query_store_app", a::apps)
                .on("/pmer/merInfo.phpx", a::merchant)
                .on("/pmer/province.phpx", q -> Reply.resp("0", "", "row", s.obj("regions").getAsJsonArray("provinces")))
                .on("/pmer/city.phpx", q -> a.region("cities", q.p("memo")))
                .on("/pmer/district.phpx", q -> a.region("districts", q.p("memo")))
                .on("/pmer/banklist.phpx", q -> Reply.resp("0", "", "rows", Reply.object("row", s.table("banks"))))
                .on("/pmer/bankdetail.phpx", a::branches)
                .on("/pmer/applyMer.phpx", a::applyMerchant)
                .on("/pmer/applyBank.phpx", a::applyBank)
                .on("/pmer/idfront.phpx", q -> a.merchantPicture(q, "idcardfront"))
                .on("/pmer/idback.phpx", q -> a.merchantPicture(q, "idcardback"))
                .on("/pmer/handid.phpx", q -> a.merchantPicture(q, "handidcard"))
                .on("/pmer/handbank.phpx", q -> a.merchantPicture(q, "handbankcard"))
                .on("/pmer/applySmsCode.phpx", a::smsCode)
                .on("/pmer/doSmsAuthorize.phpx", a::smsAuthorize)
                .on("/app/caidian/down/regist.html", a::customerAppPage)
                .on("/app/caidian/down/down.html", q -> page("下载彩店出票端", "<p>彩店店主出票App，扫码下载安装。</p>"));
    }

    private JsonObject store(Req q) {
        JsonObject u = s.sessionUser(q);
        return u == null ? null : s.storeOf(Store.str(u, "uid"));
    }

    private static String id(JsonObject store) {
        return Store.str(store, "cagentid");
    }

    // ---- MeDzFragment, PostGonggaoActivity

    /** Resp.row.usermoeny: the owner's balance with two decimals. */
    private Reply balance(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        double b = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        return Reply.resp("0", "", "row", Reply.object("usermoeny", String.format(Locale.US, "%.2f", b), "nid", Store.str(u, "uid")));
    }

    /** POST message: the store's notice (cdesc). */
    private Reply notice(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        String m = q.p("message").trim();
        if (m.isEmpty()) return Reply.resp("1", "公告内容不能为空");
        if (m.length() > 200) return Reply.resp("1", "公告不能超过200字");
        st.addProperty("cdesc", m);
        return Reply.resp("0", "更新成功");
    }

    /**
     * store_modi_info: AlterInfoActivity (pid, sid, newValue, mobileNo, realName, idCardNo) and
     * PostStoreInfoActivity (also message, imNo, aid, mailAddr, bankCode). A store in the form
     * (istate 0) or refused (2) goes to review (3).
     */
    private Reply details(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (!q.p("mobileNo").matches("1\\d{10}")) return Reply.resp("1", "手机号码格式不正确");
        if (q.p("sid").trim().isEmpty()) return Reply.resp("1", "网点号不能为空");
        if (q.p("newValue").trim().isEmpty()) return Reply.resp("1", "地址不能为空");
        String[][] fields = {{"pid", "cstorename"}, {"sid", "csiteno"}, {"newValue", "cstoreaddr"}, {"mobileNo", "cmobile"},
                {"realName", "crealname"}, {"idCardNo", "ccardno"}, {"message", "cdesc"}, {"imNo", "cweixin"},
                {"aid", "calipayno"}, {"mailAddr", "cemail"}, {"bankCode", "cproxyno"}};
        for (String[] f : fields) {
            if (q.params.containsKey(f[0]) && !q.p(f[0]).trim().isEmpty()) st.addProperty(f[1], q.p(f[0]).trim());
        }
        String state = Store.str(st, "istate");
        if ("0".equals(state) || "2".equals(state)) {
            st.addProperty("istate", "3");
            return Reply.resp("0", "资料已提交，等待审核");
        }
        return Reply.resp("0", "保存成功");
    }

    /** Multipart "uploadinput": kept and served at /upload/store/{cagentid}/{field}.jpg, the path stored in the field. */
    private Reply picture(Req q, String field) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        List<Req.Upload> files = q.files.get("uploadinput");
        if (files == null || files.isEmpty()) return Reply.resp("1", "请选择图片");
        String path = "/upload/store/" + id(st) + "/" + field + ".jpg";
        pictures.put(path, files.get(0));
        st.addProperty(field, path.substring(1));
        return Reply.resp("0", "上传成功", "row", Reply.object("path", path.substring(1)));
    }

    private Reply servePicture(Req q) {
        Req.Upload u = pictures.get(q.path);
        return u == null ? Reply.json(Reply.object("error", "no such picture")).status(404) : Reply.bytes(u.contentType, u.data);
    }

    // ---- CzglActivity, SetYingyeActivity, SetGameTypeActivity, ModeSettingActivity, SetPayActivity

    /** Resp.row [SaleTypeBean {csiteid, cgameid, imode, cagentid, istate}] of the store's games on sale. */
    private Reply games(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonArray row = new JsonArray();
        for (JsonElement e : s.table("storeGames")) {
            if (id(st).equals(Store.str(e.getAsJsonObject(), "cagentid"))) row.add(e);
        }
        return Reply.resp("0", "", "row", row);
    }

    /**
     * store_set_gameconf by tid: 1 business status (message 1 open / 0 closed → istop),
     * 2 issuing mode of game pid (message 0 self / 1 joint → imode), 3 payment channel pid
     * (message account → cmchinfo, ishow), 6 apply for joint operation (→ ilianyun 1).
     */
    private Reply setting(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (!"1".equals(Store.str(st, "istate"))) return Reply.resp("1", "店铺未通过审核");
        String m = q.p("message");
        switch (q.p("tid")) {
            case "1":
                if (!"0".equals(m) && !"1".equals(m)) return Reply.resp("1", "参数错误");
                st.addProperty("istop", m);
                return Reply.resp("0", "设置成功");
            case "2": {
                if (!"0".equals(m) && !"1".equals(m)) return Reply.resp("1", "参数错误");
                JsonObject g = game(st, q.p("pid"));
                if (g == null) return Reply.resp("1", "该彩种未开售");
                if ("1".equals(m) && !"1".equals(Store.str(st, "ilianyun"))) return Reply.resp("1", "请先开通联营模式");
                g.addProperty("imode", m);
                return Reply.resp("0", "设置成功");
            }
            case "3": {
                if (m.trim().isEmpty()) return Reply.resp("1", "收款账号不能为空");
                JsonObject c = null;
                for (JsonElement e : s.table("storeChannels")) {
                    JsonObject o = e.getAsJsonObject();
                    if (id(st).equals(Store.str(o, "cagentid")) && q.p("pid").equals(Store.str(o, "cbankid"))) c = o;
                }
                if (c == null) c = s.add("storeChannels", Reply.object("cagentid", id(st), "cbankid", q.p("pid"), "itype", "1",
                        "ipayid", q.p("pid"), "cdemo", ""));
                c.addProperty("cmchinfo", m.trim());
                c.addProperty("ishow", "1".equals(q.p("ishow")) ? "1" : "0");
                return Reply.resp("0", "设置成功");
            }
            case "6":
                if ("1".equals(Store.str(st, "ilianyun"))) return Reply.resp("1", "已是联营模式");
                st.addProperty("ilianyun", "1");
                return Reply.resp("0", "申请成功");
            default:
                return Reply.resp("1", "不支持的设置");
        }
    }

    private JsonObject game(JsonObject st, String gid) {
        for (JsonElement e : s.table("storeGames")) {
            JsonObject o = e.getAsJsonObject();
            if (id(st).equals(Store.str(o, "cagentid")) && gid.equals(Store.str(o, "cgameid"))) return o;
        }
        return null;
    }

    /** Resp.row [DzRechargeBean] of the store's payment channels. */
    private Reply channels(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonArray row = new JsonArray();
        for (JsonElement e : s.table("storeChannels")) {
            if (id(st).equals(Store.str(e.getAsJsonObject(), "cagentid"))) row.add(e);
        }
        return Reply.resp("0", "", "row", row);
    }

    /** Resp.row [ShequBean {cappid, cappname}]: the store's mini apps; code 1 when it has none. */
    private Reply apps(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonArray row = new JsonArray();
        for (JsonElement e : s.table("storeApps")) {
            if (id(st).equals(Store.str(e.getAsJsonObject(), "cagentid"))) row.add(e);
        }
        return row.size() == 0 ? Reply.resp("1", "暂未开通小程序，请联系客服") : Reply.resp("0", "", "row", row);
    }

    // ---- pages the promotion QR codes open (CreateAppActivity, CreatePwAppActivity)

    private static Reply page(String title, String body) {
        return Reply.text("text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    /** comfrom = the store's cagentid: the customer registration page names the store it binds to. */
    private Reply customerAppPage(Req q) {
        JsonObject st = s.find("stores", "cagentid", q.p("comfrom"));
        if (st == null) return page("注册彩民账号", "<p>推广链接无效，请向店主重新索取。</p>").status(404);
        return page("注册彩民账号", "<p>注册后绑定彩店：" + Store.str(st, "cstorename") + "（" + id(st) + "）</p>");
    }

    // ---- online payment (CzszActivity, PayOnlineApplyActivity, PayCommitSuccess)

    private JsonObject merchantOf(JsonObject st) {
        return s.find("payMerchants", "cagentid", id(st));
    }

    /**
     * Code 1234 when the store never applied; else Resp.row with the application and istate:
     * 0 filling in / under review, 1 or 3 refused (errdesc), 2 approved, 4 waiting for phone
     * activation, 5 open. A complete application moves from 0 to 4.
     */
    private Reply merchant(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject m = merchantOf(st);
        if (m == null) return Reply.resp("1234", "未开通");
        return Reply.resp("0", "", "row", m);
    }

    private Reply region(String level, String parent) {
        JsonElement l = s.obj("regions").getAsJsonObject(level).get(parent);
        return l == null ? Reply.resp("1", "无下级地区") : Reply.resp("0", "", "row", l);
    }

    /** merBankCode, merBankProvince, merBankCity (the district): branch number → name as keys of Resp. */
    private Reply branches(Req q) {
        JsonObject out = new JsonObject();
        for (JsonElement e : s.table("bankBranches")) {
            JsonObject b = e.getAsJsonObject();
            if (q.p("merBankCode").equals(Store.str(b, "bank")) && q.p("merBankCity").equals(Store.str(b, "area"))) {
                out.addProperty(Store.str(b, "no"), Store.str(b, "name"));
            }
        }
        if (out.size() == 0) return Reply.resp("1", "该地区暂无支行");
        Object[] kv = new Object[out.size() * 2];
        int i = 0;
        for (Map.Entry<String, JsonElement> e : out.entrySet()) {
            kv[i++] = e.getKey();
            kv[i++] = e.getValue();
        }
        return Reply.resp("0", "", kv);
    }

    /** POST merRealName, merIdCard, merPhone, merEmail, merProvince, merCity, merDistrict, merAddress: starts (or restarts) the application. */
    private Reply applyMerchant(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (q.p("merEmail").trim().isEmpty() || !q.p("merEmail").contains("@")) return Reply.resp("1", "邮箱格式不正确");
        if (q.p("merProvince").isEmpty() || q.p("merCity").isEmpty() || q.p("merDistrict").isEmpty()) return Reply.resp("1", "请选择所在地区");
        JsonObject m = merchantOf(st);
        if (m != null && !"0".equals(Store.str(m, "istate")) && !"1".equals(Store.str(m, "istate")) && !"3".equals(Store.str(m, "istate"))) {
            return Reply.resp("1", "申请已提交，请勿重复申请");
        }
        if (m == null) m = s.add("payMerchants", Reply.object("cagentid", id(st)));
        m.addProperty("istate", "0");
        m.addProperty("errdesc", "");
        m.addProperty("mrealname", q.p("merRealName"));
        m.addProperty("midcard", q.p("merIdCard"));
        m.addProperty("mphone", q.p("merPhone"));
        m.addProperty("memail", q.p("merEmail").trim());
        m.addProperty("province", q.p("merProvince"));
        m.addProperty("city", q.p("merCity"));
        m.addProperty("district", q.p("merDistrict"));
        m.addProperty("address", q.p("merAddress"));
        for (String f : new String[]{"idcardfront", "idcardback", "handidcard", "handbankcard"}) m.addProperty(f, "");
        return Reply.resp("0", "资料已提交");
    }

    /** POST merBankCardNo, merBankCode, merBankProvince, merBankCity, merBankNo. */
    private Reply applyBank(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject m = merchantOf(st);
        if (m == null || !"0".equals(Store.str(m, "istate"))) return Reply.resp("1", "请先提交商户资料");
        if (!q.p("merBankCardNo").trim().matches("\\d{12,19}")) return Reply.resp("1", "银行卡号格式不正确");
        if (q.p("merBankNo").isEmpty()) return Reply.resp("1", "请选择银行卡支行");
        m.addProperty("bankcardno", q.p("merBankCardNo").trim());
        m.addProperty("bankcode", q.p("merBankCode"));
        m.addProperty("bankprovince", q.p("merBankProvince"));
        m.addProperty("bankcity", q.p("merBankCity"));
        m.addProperty("bankno", q.p("merBankNo"));
        return Reply.resp("0", "银行卡信息已提交");
    }

    /** Multipart "uploadinput" for one of the four application pictures; the last one completes the application (istate 4). */
    private Reply merchantPicture(Req q, String field) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject m = merchantOf(st);
        if (m == null || !"0".equals(Store.str(m, "istate"))) return Reply.resp("1", "请先提交商户资料");
        List<Req.Upload> files = q.files.get("uploadinput");
        if (files == null || files.isEmpty()) return Reply.resp("1", "请选择图片");
        String path = "/upload/pay/" + id(st) + "/" + field + ".jpg";
        pictures.put(path, files.get(0));
        m.addProperty(field, path.substring(1));
        boolean complete = true;
        for (String f : new String[]{"idcardfront", "idcardback", "handidcard", "handbankcard", "bankcardno"}) {
            complete &= !Store.str(m, f).isEmpty();
        }
        if (complete) m.addProperty("istate", "4");
        return Reply.resp("0", "上传成功");
    }

    /** Sends an activation code to the applied phone (kept in Store.codes). */
    private Reply smsCode(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject m = merchantOf(st);
        if (m == null || !"4".equals(Store.str(m, "istate"))) return Reply.resp("1", "当前状态无需激活");
        s.codes.put(PAY + id(st), s.digits(6));
        return Reply.resp("0", "验证码已发送");
    }

    /** yzm: a right code opens online payment (istate 5). */
    private Reply smsAuthorize(Req q) {
        JsonObject st = store(q);
        if (st == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject m = merchantOf(st);
        if (m == null || !"4".equals(Store.str(m, "istate"))) return Reply.resp("1", "当前状态无需激活");
        String code = s.codes.get(PAY + id(st));
        if (code == null || !code.equals(q.p("yzm").trim())) return Reply.resp("1", "验证码错误");
        s.codes.remove(PAY + id(st));
        m.addProperty("istate", "5");
        return Reply.resp("0", "开通成功");
    }
}
