// Stand-in backend (the real one cannot be had): start and account (version, login, store info, register, passwords, ticket-backend login).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {
    private final Store s;
    /** Dispatch signatures already exchanged at /authlogin (each works once). */
    private final Set<String> usedSigns = new HashSet<>();
    private long lastAuthTime;

    private AccountApi(Store s) {
        this.s = s;
    }

    static void register(Router r, Store s) {
        AccountApi a = new AccountApi(s);
        r.on("/app/dzversion.json", a::version)
                .on("/cpdata/app/androidAudit.json", q -> Reply.json(s.obj("audit")))
                .on("/app/androiddownload.json", a::apkDownload)
                .on("/app/down/*", a::download)
                .on("/phpu/login.phpx", a::login)
                .on("/phpu/cl.phpx", a::checkLogin)
                .on("/phpu/lout.phpx", a::logout)
                .on("/phpu/q.phpx?fid=query_store_info", a::storeInfo)
                .on("/phpu/q.phpx?fid=u_info", a::userInfo)
                .on("/phpu/store_reg.phpx", a::registerStore)
                .on("/phpu/mui.phpx?fid=u_modi_pwd", a::modifyPwd)
                .on("/phpu/forgetpwd.phpx", a::forgetLookup)
                .on("/phpu/usergetpwd.phpx", a::sendCode)
                .on("/phpu/usergetpwdyz.phpx", a::checkCode)
                .on("/phpu/jianyi.phpx", a::feedback)
                .on("/phpu/q.phpx?fid=u_notify", a::pushConfig)
                .on("/phpu/p.phpx?fid=u_notify_update", a::pushConfigUpdate)
                .on("/phpu/u.phpx?fid=u_updatemmnotie", a::mmnotice)
                .on("/phps/authorize.phpx", a::authorize)
                .on("/authlogin", a::ticketLogin);
        for (Map.Entry<String, JsonElement> page : s.obj("pages").entrySet()) {
            r.on(page.getKey(), q -> Reply.text("text/html", Store.str(s.obj("pages"), page.getKey())));
        }
    }

    /** Absolute URL on this server for a path stored in data.json ("/app/down/x.apk"). */
    private static String abs(Req q, String path) {
        if (!path.startsWith("/")) return path;
        String host = q.header("Host");
        return (host.isEmpty() ? StandIn.root() : "http://" + host) + path;
    }

    // ---- version and downloads (SplashActivity, SettingActivity, UpdateActivity)

    /** {"android":{"version","versionCode","isForcedToUp","url","title","message","image":{"imageUrl"}}}. */
    private Reply version(Req q) {
        JsonObject out = s.obj("versions").deepCopy();
        for (Map.Entry<String, JsonElement> e : out.entrySet()) {
            if (e.getValue().isJsonObject()) {
                JsonObject v = e.getValue().getAsJsonObject();
                v.addProperty("url", abs(q, Store.str(v, "url")));
            }
        }
        return Reply.json(out);
    }

    /** ApkDownloadBean: {"normalapk","tcapk"}. */
    private Reply apkDownload(Req q) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.obj("apkDownload").entrySet()) {
            out.addProperty(e.getKey(), abs(q, e.getValue().getAsString()));
        }
        return Reply.json(out);
    }

    /** The apk bytes of a "downloads" entry: its size, filled from its name. */
    private Reply download(Req q) {
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        JsonObject d = s.find("downloads", "name", name);
        if (d == null) return Reply.json(Reply.object("error", "no such file", "path", q.path)).status(404);
        // The body is filler bytes built from the name, repeated and stepped up by one every
        // name-length bytes, up to the stored size. It is not a real package, so an installer
        // given it will refuse it.
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[d.get("size").getAsInt()];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (seed[i % seed.length] + i / seed.length);
        return Reply.bytes("application/vnd.android.package-archive", data)
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    // ---- sessions (LoginActivity, SwitchLoginActivity, MainGroupActivity)

    /** POST uid, pwd[, flag=2 store owner]: Resp code 0 and Set-Cookie TOKEN on success. */
    private Reply login(Req q) {
        String uid = q.p("uid").trim();
        JsonObject user = s.user(uid);
        if (uid.isEmpty()) return Reply.resp("1", "用户名不能为空");
        if (user == null) return Reply.resp("1", "用户名不存在");
        if (!Store.str(user, "pwd").equals(q.p("pwd"))) return Reply.resp("2", "用户名或密码错误");
        if ("2".equals(q.p("flag")) && s.storeOf(uid) == null) return Reply.resp("3", "该账号不是店主账号");
        String token = s.newToken();
        s.sessions.put(token, uid);
        user.addProperty("lastLogin", Store.now());
        return Reply.resp("0", "登录成功").cookie(Store.APP_COOKIE, token);
    }

    private Reply checkLogin(Req q) {
        JsonObject user = s.sessionUser(q);
        return user == null ? Reply.resp(Reply.NO_LOGIN, "未登录或登录已过期") : Reply.resp("0", "已登录");
    }

    private Reply logout(Req q) {
        boolean had = s.sessionUser(q) != null;
        s.endSessions(q, s.sessions);
        return had ? Reply.resp("0", "退出成功").header("Set-Cookie", Store.APP_COOKIE + "=; Max-Age=0; Path=/")
                : Reply.resp(Reply.NO_LOGIN, "未登录");
    }

    /** DzBean in Resp.row (every field except the internal "owner"). */
    private Reply storeInfo(Req q) {
        JsonObject user = s.sessionUser(q);
        if (user == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject store = s.storeOf(Store.str(user, "uid"));
        if (store == null) return Reply.resp("1", "该账号没有店铺");
        JsonObject row = store.deepCopy();
        row.remove("owner");
        return Reply.resp("0", "", "row", row);
    }

    /** UserBean in Resp.row: nid, sbalance, cwebsite, userjifen, userid, qq, address, city, sex, tel, cadddate, pro; and mmnotice (PushSettingActivity). */
    private Reply userInfo(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        JsonObject store = s.storeOf(Store.str(u, "uid"));
        JsonObject row = Reply.object("nid", Store.str(u, "uid"),
                "sbalance", u.has("balance") ? u.get("balance").getAsDouble() : 0.0,
                "cwebsite", store != null ? Store.str(store, "cagentid") : Store.str(u, "agentid"),
                "userjifen", Store.str(u, "points"), "userid", Store.str(u, "userid"),
                "qq", Store.str(u, "qq"), "address", Store.str(u, "address"), "city", Store.str(u, "city"),
                "sex", Store.str(u, "sex"), "tel", Store.str(u, "mobile"), "cadddate", Store.str(u, "cadddate"),
                "pro", Store.str(u, "pro"), "mmnotice", u.has("mmnotice") ? u.get("mmnotice").getAsInt() : 0);
        return Reply.resp("0", "", "row", row);
    }

    // ---- register and passwords (RegisterActivity, AlterPwdActivity, forgetpassword/*)

    /** POST uid, pwd, realName, idCardNo: a new user with a store in state "0", logged in at once. */
    private Reply registerStore(Req q) {
        String uid = q.p("uid").trim();
        String pwd = q.p("pwd");
        if (uid.length() < 4 || uid.length() > 16) return Reply.resp("1", "用户名长度须为4~16位");
        if (s.user(uid) != null) return Reply.resp("1", "用户名已存在");
        if (pwd.length() < 6 || pwd.length() > 16) return Reply.resp("1", "密码长度须为6~16位");
        if (q.p("realName").trim().isEmpty() || q.p("idCardNo").trim().isEmpty()) return Reply.resp("1", "请填写真实姓名和身份证号");
        String date = Store.now();
        s.add("users", Reply.object("uid", uid, "pwd", pwd, "userid", String.valueOf(s.nextId("users", "userid", 10001)),
                "realName", q.p("realName").trim(), "idCardNo", q.p("idCardNo").trim(), "mobile", "", "email", "",
                "balance", 0.0, "points", "0", "cadddate", date));
        s.add("stores", Reply.object("owner", uid, "cstorename", uid, "cnickid", uid,
                "cagentid", String.valueOf(s.nextId("stores", "cagentid", 8001)), "istate", "0", "istop", "0",
                "crealname", q.p("realName").trim(), "ccardno", q.p("idCardNo").trim(), "cadddate", date,
                "cmobile", "", "cstoreimgs", "", "cstoreaddr", "", "csiteno", "", "cproxycard", "", "cproxyimg", "",
                "ccardimg", "", "cemail", "", "ilianyun", "0", "ctel", "", "cdesc", "", "calipayno", "", "cproxyno", "",
                "cstorein", "", "iregtype", "1", "cweixin", "", "transtoken", ""));
        String token = s.newToken();
        s.sessions.put(token, uid);
        return Reply.resp("0", "注册成功").cookie(Store.APP_COOKIE, token);
    }

    /** POST upwd (current), newValue (new), with the session cookie. */
    private Reply modifyPwd(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        if (!Store.str(u, "pwd").equals(q.p("upwd"))) return Reply.resp("1", "原密码错误");
        String pwd = q.p("newValue");
        if (pwd.length() < 6 || pwd.length() > 16) return Reply.resp("1", "新密码长度须为6~16位");
        if (pwd.equals(q.p("upwd"))) return Reply.resp("1", "新密码不能与原密码相同");
        u.addProperty("pwd", pwd);
        return Reply.resp("0", "密码修改成功");
    }

    /** uid: Resp.row {mobbind, mailbind, isprot}, 1 when a phone / email is bound. */
    private Reply forgetLookup(Req q) {
        JsonObject u = s.user(q.p("uid").trim());
        if (u == null) return Reply.resp("1", "用户名不存在");
        return Reply.resp("0", "", "row", Reply.object(
                "mobbind", Store.str(u, "mobile").isEmpty() ? 0 : 1,
                "mailbind", Store.str(u, "email").isEmpty() ? 0 : 1,
                "isprot", 0));
    }

    /** POST uid, flag (1 phone, 0 email), newValue (the bound phone or email): "sends" a code, kept in Store.codes. */
    private Reply sendCode(Req q) {
        String uid = q.p("uid").trim();
        JsonObject u = s.user(uid);
        if (u == null) return Reply.resp("1", "用户名不存在");
        boolean phone = "1".equals(q.p("flag"));
        String bound = Store.str(u, phone ? "mobile" : "email");
        if (bound.isEmpty()) return Reply.resp("1", phone ? "该用户未绑定手机" : "该用户未绑定邮箱");
        if (!bound.equalsIgnoreCase(q.p("newValue").trim())) return Reply.resp("1", phone ? "手机号码与绑定的不一致" : "邮箱与绑定的不一致");
        s.codes.put(uid, s.digits(6));
        return Reply.resp("0", phone ? "验证码已发送" : "邮件已发送");
    }

    /** POST uid, flag, yzm: a right code sets a temporary password, returned in Resp.row.pass. */
    private Reply checkCode(Req q) {
        String uid = q.p("uid").trim();
        JsonObject u = s.user(uid);
        if (u == null) return Reply.resp("1", "用户名不存在");
        String code = s.codes.get(uid);
        if (code == null || !code.equals(q.p("yzm").trim())) return Reply.resp("1", "验证码错误");
        s.codes.remove(uid);
        String pass = "t" + s.digits(7);
        u.addProperty("pwd", pass);
        return Reply.resp("0", "验证成功", "row", Reply.object("pass", pass));
    }

    /** jianyi.phpx?flag&appVersion&comeFrom&message, pictures as multipart "file": kept in table "feedback". */
    private Reply feedback(Req q) {
        if (q.p("message").trim().isEmpty()) return Reply.resp("1", "反馈内容不能为空");
        JsonObject u = s.sessionUser(q);
        int pictures = q.files.containsKey("file") ? q.files.get("file").size() : 0;
        s.add("feedback", Reply.object("uid", Store.str(u, "uid"), "flag", q.p("flag"), "appVersion", q.p("appVersion"),
                "comeFrom", q.p("comeFrom"), "message", q.p("message"), "pictures", pictures, "date", Store.now()));
        return Reply.resp("0", "提交成功");
    }

    // ---- push settings (TpnsPushSettingActivity: bit mask "config", 1 all, 2 tickets; PushSettingActivity: "mmnotice")

    private Reply pushConfig(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        return Reply.resp("0", "", "row", Reply.object("config", u.has("pushConfig") ? u.get("pushConfig").getAsInt() : 0,
                "rid", Store.str(u, "pushRid")));
    }

    private Reply pushConfigUpdate(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        int aid;
        try {
            aid = Integer.parseInt(q.p("aid"));
        } catch (NumberFormatException e) {
            return Reply.resp("1", "参数错误");
        }
        if (aid < 0 || aid > 3 || aid == 2) return Reply.resp("1", "参数错误");
        u.addProperty("pushConfig", aid);
        u.addProperty("pushRid", q.p("rid"));
        return Reply.resp("0", "设置成功");
    }

    private Reply mmnotice(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录");
        int v;
        try {
            v = Integer.parseInt(q.p("newValue"));
        } catch (NumberFormatException e) {
            return Reply.resp("1", "参数错误");
        }
        if (v < 0 || v > 1023) return Reply.resp("1", "参数错误");
        u.addProperty("mmnotice", v);
        return Reply.resp("0", "设置成功");
    }

    // ---- ticket backend login (LoginActivity: authorize, then authlogin on the ticket host)

    /** Resp.data {sign, time, userid} for an approved store owner's session; data {} and a desc otherwise. */
    private Reply authorize(Req q) {
        JsonObject u = s.sessionUser(q);
        if (u == null) return Reply.resp(Reply.NO_LOGIN, "请先登录", "data", new JsonObject());
        JsonObject store = s.storeOf(Store.str(u, "uid"));
        if (store == null || !"1".equals(Store.str(store, "istate"))) return Reply.resp("1", "店铺未通过审核", "data", new JsonObject());
        String userid = Store.str(u, "userid");
        // One-use signatures must differ for two logins within the same second.
        lastAuthTime = Math.max(System.currentTimeMillis() / 1000, lastAuthTime + 1);
        String time = String.valueOf(lastAuthTime);
        return Reply.resp("0", "", "data", Reply.object("sign", sign(userid, time), "time", time, "userid", userid));
    }

    /** sign, time, userid from authorize: ticket code 1 and Set-Cookie PWSESSION; each signature works once. */
    private Reply ticketLogin(Req q) {
        String userid = q.p("userid");
        String time = q.p("time");
        if (userid.isEmpty() || time.isEmpty() || !sign(userid, time).equals(q.p("sign"))) return Reply.ticket(0, "授权签名无效");
        if (!usedSigns.add(q.p("sign"))) return Reply.ticket(0, "授权已使用，请重新登录");
        JsonObject u = s.find("users", "userid", userid);
        JsonObject store = u == null ? null : s.storeOf(Store.str(u, "uid"));
        if (store == null || !"1".equals(Store.str(store, "istate"))) return Reply.ticket(0, "店铺未通过审核");
        String token = s.newToken();
        s.ticketSessions.put(token, Store.str(u, "uid"));
        return Reply.ticket(1, "登录成功").cookie(Store.TICKET_COOKIE, token);
    }

    private String sign(String userid, String time) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = Store.str(s.data(), "authSecret");
            mac.init(new SecretKeySpec((secret.isEmpty() ? "standin" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal((userid + "|" + time).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
