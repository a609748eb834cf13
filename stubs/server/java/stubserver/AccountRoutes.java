/*
 * Stand-in of the app's REST server: account (login code, login, profile, logout) and the app
 * update check.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the account and update routes on a StubServer against its shared Store: a login code
 * waits in codes until login matches and removes it, and each login adds a token mapped to the
 * driver id, which logout removes again.
 */
class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store();

        // {type:"login", mobile}: makes a 4-digit code and prints it, as an SMS gateway would
        s.route("POST account/code", false, r -> {
            if (!"login".equals(r.text("type"))) throw fail(400, "参数错误type");
            Store.Driver d = registered(st, r.need("mobile"));
            String code = String.format("%04d", RANDOM.nextInt(10000));
            st.codes.put(d.mobile, code);
            System.out.println("[SMS] " + d.mobile + " 验证码: " + code);
            return ok("验证码已发送", null);
        });

        // {mobile, code, jpush_id}: the code is used up; a new token identifies the driver
        s.route("POST account/login", false, r -> {
            Store.Driver d = registered(st, r.need("mobile"));
            if (!r.need("code").equals(st.codes.get(d.mobile))) throw fail(400, "验证码错误");
            st.codes.remove(d.mobile);
            d.jpush_id = r.text("jpush_id");
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, d.id);
            JsonObject driver = new JsonObject();
            driver.addProperty("id", d.id);
            driver.addProperty("company_id", d.company_id);
            driver.addProperty("mobile", d.mobile);
            driver.addProperty("name", d.name);
            driver.addProperty("title", st.company(d.company_id).title);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.add("driver", driver);
            return ok("登录成功", data);
        });

        s.route("GET account/profile", true, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("title", st.company(r.driver.company_id).title);
            data.addProperty("name", r.driver.name);
            data.addProperty("mobile", r.driver.mobile);
            return ok("success", data);
        });

        s.route("POST account/logout", true, r -> {
            st.tokens.remove(r.token);
            return ok("退出成功", null);
        });

        // the newest version; an optional version_code says which one is installed
        s.route("GET app/update", false, r -> {
            Store.Version newest = st.versions.get(0);
            for (Store.Version v : st.versions) if (v.version_code > newest.version_code) newest = v;
            JsonObject data = new JsonObject();
            data.addProperty("version_code", newest.version_code);
            data.addProperty("version_name", newest.version_name);
            data.addProperty("description", newest.description);
            data.addProperty("download_url", s.apkUrl(r, newest));
            boolean newer = r.text("version_code").isEmpty() || newest.version_code > r.num("version_code");
            return ok(newer ? "发现新版本" : "已是最新版本", data);
        });
    }

    private static Store.Driver registered(Store st, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
        Store.Driver d = st.driverByMobile(mobile);
        if (d == null) throw fail(404, "该手机号未注册");
        return d;
    }
}
