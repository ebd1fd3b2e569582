// Stand-in for the app's backend server: the account, content and learning endpoints
// (system/*, login, auth, user/*, sms/*, sale/*, article/*, stockdata/*, questionnaire/*, share/*,
// statistic/*, mall/coin/list, educlass/*, topic/*). Used by the tests and the start command.
package standin.backend;

import static standin.backend.BackendStandIn.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

final class AccountContentApi {
    private static final Random RANDOM = new Random();

    private AccountContentApi() {
    }

    static void register() {
        // ---------------------------------------------------------------- accounts
        open("system/config", c -> obj("publicKey", publicKeyBase64(), "isTest", false));
        open("system/device", c -> {
            String deviceId = c.str("deviceId");
            JsonObject d = deviceId == null ? null : first("devices", o -> deviceId.equals(s(o, "deviceId")));
            if (d == null) {
                d = insert("devices", new JsonObject());
            }
            for (String k : c.req.keySet()) {
                d.add(k, c.req.get(k));
            }
            d.addProperty("userId", c.uid());
            d.addProperty("updateTime", now());
            return obj("content", s(d, "id"));
        });
        open("user/regist", c -> {
            String username = decryptOrPlain(c.need("username")).trim();
            String password = decryptOrPlain(c.need("password"));
            if (username.isEmpty() || password.isEmpty()) {
                throw new Fail("用户名和密码不能为空");
            }
            if (first("users", u -> username.equals(s(u, "username"))) != null) {
                throw new Fail("用户名已存在");
            }
            String nick = c.str("nickName");
            JsonObject u = newUser(username, password, nick == null || nick.isEmpty() ? username : nick);
            return obj("content", s(u, "id"), "id", s(u, "id"));
        });
        open("login", c -> {
            String name = firstNonEmpty(c, "username", "account", "mobile", "phone");
            String password = firstNonEmpty(c, "password", "pwd");
            if (name == null || password == null) {
                throw new Fail("请输入用户名和密码");
            }
            String username = decryptOrPlain(name).trim();
            String pwd = decryptOrPlain(password);
            JsonObject u = first("users", o -> username.equals(s(o, "username"))
                    || (!username.isEmpty() && username.equals(s(o, "mobile"))));
            if (u == null || !pwd.equals(s(u, "password"))) {
                throw new Fail("用户名或密码错误");
            }
            return loginResult(u);
        });
        open("auth", c -> {
            String code = firstNonEmpty(c, "code", "wxCode", "authCode");
            if (code == null) {
                throw new Fail("缺少微信授权码");
            }
            JsonObject u = first("users", o -> code.equals(s(o, "wxCode")));
            if (u == null) {
                u = newUser("wx_" + code, "", "微信用户" + (code.length() > 4 ? code.substring(code.length() - 4) : code));
                u.addProperty("wxCode", code);
            }
            return loginResult(u);
        });
        user("user/info", c -> userView(c.user));
        user("user/edit", c -> {
            for (String k : new String[]{"name", "nickName", "avatar", "email", "address", "sex", "postal", "mobile"}) {
                JsonElement v = c.req.get(k);
                if (v != null && !v.isJsonNull()) {
                    c.user.add(k, v);
                }
            }
            return userView(c.user);
        });
        user("user/statistic", c -> {
            String me = c.uid();
            List<JsonObject> fans = where("fans", f -> me.equals(s(f, "userId")));
            int secLv = 0;
            int fansReading = 0;
            for (JsonObject f : fans) {
                String fid = s(f, "fansId");
                secLv += where("fans", g -> fid != null && fid.equals(s(g, "userId"))).size();
                fansReading += i(f, "reading", 0);
            }
            return obj("coin", coinBalance(me), "fans", fans.size(), "secLvFans", secLv,
                    "praise", where("praises", p -> me.equals(s(p, "userId"))).size(),
                    "footmark", where("reads", r -> me.equals(s(r, "userId"))).size(),
                    "fansReading", fansReading);
        });
        user("sms/send/bind", c -> {
            String phone = c.need("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonObject sms = insert("smsCodes", obj("phone", phone, "code", code, "userId", c.uid(),
                    "used", false, "createTime", now()));
            putSmsCode(phone, code);
            System.out.println("[backend SMS] phone " + phone + " code " + code + " (id " + s(sms, "id") + ")");
            return str(s(sms, "id"));
        });
        user("sms/bind", c -> {
            String phone = c.need("phone").trim();
            String code = c.need("code").trim();
            String id = c.str("id");
            JsonObject sms = first("smsCodes", o -> phone.equals(s(o, "phone")) && code.equals(s(o, "code"))
                    && !b(o, "used") && c.uid().equals(s(o, "userId")) && (id == null || id.isEmpty() || id.equals(s(o, "id"))));
            if (sms == null) {
                throw new Fail("验证码错误");
            }
            sms.addProperty("used", true);
            c.user.addProperty("mobile", phone);
            return obj("content", phone);
        });
        user("sms/bind/phone", c -> {
            String phone = c.need("phone").trim();
            c.user.addProperty("mobile", phone);
            return obj("content", phone);
        });
        user("sale/bind", c -> {
            String code = c.need("code").trim();
            JsonObject promoter = first("users", u -> code.equalsIgnoreCase(s(u, "sharecode")));
            if (promoter == null) {
                throw new Fail("推广码不存在");
            }
            if (s(promoter, "id").equals(c.uid())) {
                throw new Fail("不能绑定自己的推广码");
            }
            if (s(c.user, "saleUid") != null) {
                throw new Fail("已绑定推广码");
            }
            c.user.addProperty("saleUid", s(promoter, "id"));
            insert("fans", obj("userId", s(promoter, "id"), "fansId", c.uid(), "nickName", s(c.user, "nickName"),
                    "avatar", s(c.user, "avatar"), "createTime", now(), "sortOrder", 0, "reading", 0, "fans", 0));
            return new JsonPrimitive(true);
        });
        user("sale/exist", c -> {
            String code = c.str("code");
            boolean exist = code == null || code.isEmpty() ? s(c.user, "saleUid") != null
                    : first("users", u -> code.equalsIgnoreCase(s(u, "sharecode"))) != null;
            return obj("content", String.valueOf(exist));
        });
        user("sale/list", c -> page(sorted(where("fans", c::mine), "createTime", true), c));

        // ---------------------------------------------------------------- content
        open("system/column", c -> {
            String key = c.str("cateId");
            List<JsonObject> l = where("columns", o -> (key == null || key.equals(s(o, "cateId"))) && !"false".equals(s(o, "isShow")));
            l.sort(Comparator.comparingDouble(o -> d(o, "sortOrder")));
            return page(l, c);
        });
        open("article/list", c -> {
            String cate = c.str("cateId");
            // A module key (e.g. a column's cateId) instead of a category id filters by module.
            boolean isCate = cate == null || cate.isEmpty() || findById("articleCates", cate) != null;
            return page(articles(c, a -> cate == null || cate.isEmpty() || cate.equals(s(a, isCate ? "cateId" : "module"))), c);
        });
        open("article/allList", c -> {
            String module = c.str("cateId");
            return page(articles(c, a -> module == null || module.isEmpty() || module.equals(s(a, "module"))
                    || module.equals(s(a, "cateId"))), c);
        });
        open("article/detail", c -> articleView(mustFind("articles", c.need("id"), "文章"), c));
        open("article/read", c -> {
            JsonObject a = mustFind("articles", c.need("id"), "文章");
            a.addProperty("reading", i(a, "reading", 0) + 1);
            if (c.user != null) {
                insert("reads", obj("userId", c.uid(), "articleId", s(a, "id"), "createTime", now()));
            }
            return obj("content", String.valueOf(i(a, "reading", 0)));
        });
        user("article/praise", c -> {
            JsonObject a = mustFind("articles", c.need("id"), "文章");
            JsonObject p = first("praises", o -> c.mine(o) && s(a, "id").equals(s(o, "articleId")));
            if (p == null) {
                insert("praises", obj("userId", c.uid(), "articleId", s(a, "id"), "createTime", now()));
            } else {
                remove("praises", p);
            }
            return obj("content", String.valueOf(p == null));
        });
        open("article/share", c -> {
            JsonObject a = mustFind("articles", c.need("id"), "文章");
            JsonObject sh = recordShare(c, s(a, "title"), s(a, "subtitle"), s(a, "url"), s(a, "thumb"), s(a, "id"), "article");
            return obj("thumb", s(a, "thumb"), "title", s(a, "title"), "subtitle", s(a, "subtitle"),
                    "shareUrl", s(sh, "shareUrl"));
        });
        open("article/cate/list", c -> page(byPid("articleCates", c.str("pid")), c));
        user("user/praise/list", c -> {
            List<JsonObject> mine = sorted(where("praises", c::mine), "createTime", true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : mine) {
                JsonObject a = findById("articles", s(p, "articleId"));
                if (a != null) {
                    out.add(articleView(a, c));
                }
            }
            return page(out, c);
        });
        open("questionnaire/template/list", c -> {
            String cate = c.str("cateId");
            return page(sorted(where("questionnaires", q -> cate == null || cate.isEmpty() || cate.equals(s(q, "cateId"))),
                    "createTime", true), c);
        });
        open("stockdata/cate/list", c -> page(byPid("stockCates", c.str("pid")), c));
        // Every field: the app sends no page size for this call.
        open("stockdata/fields", c -> page(where("stockFields", o -> true), new Ctx(obj("size", -1), c.user, c.token, c.query)));
        open("stockdata/list", c -> {
            String cate = c.str("cateId");
            return page(where("stockData", o -> cate == null || cate.isEmpty() || cate.equals(s(o, "cateId"))), c);
        });
        open("share/add", c -> {
            String url = c.str("url");
            String articleId = null;
            if (url != null && url.contains("/front/article/")) {
                articleId = url.substring(url.indexOf("/front/article/") + "/front/article/".length()).replaceAll("[?#].*", "");
            }
            String title = c.str("title");
            String subtitle = c.str("subtitle");
            JsonObject sh = recordShare(c, title == null || title.isEmpty() ? "分享" : title,
                    subtitle == null || subtitle.isEmpty() ? "来自爱心财经的分享" : subtitle, url,
                    c.str("icon") == null ? host() + "/img/share.png" : c.str("icon"), articleId, "web");
            return obj("url", url, "title", s(sh, "title"), "subtitle", s(sh, "subtitle"), "icon", s(sh, "icon"),
                    "shareUrl", s(sh, "shareUrl"));
        });
        user("share/clockCheck", c -> new JsonPrimitive(hasClock(c.uid(), day(c.str("dayTime")))));
        user("share/clockList", c -> {
            Calendar cal = Calendar.getInstance();
            cal.setTime(parseDay(c.str("dayTime")));
            int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            JsonArray out = new JsonArray();
            for (int dd = 1; dd <= max; dd++) {
                cal.set(Calendar.DAY_OF_MONTH, dd);
                String day = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                out.add(obj("date", dd, "hasClock", hasClock(c.uid(), day)));
            }
            return out;
        });
        user("share/statis", c -> {
            String day = day(c.str("dayTime"));
            String month = day.substring(0, 7);
            List<JsonObject> mine = sorted(where("shares", c::mine), "createTime", true);
            int ms = 0, mScan = 0, ds = 0, dScan = 0;
            JsonArray records = new JsonArray();
            for (JsonObject sh : mine) {
                String t = String.valueOf(s(sh, "createTime"));
                if (t.startsWith(month)) {
                    ms++;
                    mScan += i(sh, "scanTotal", 0);
                }
                if (t.startsWith(day)) {
                    ds++;
                    dScan += i(sh, "scanTotal", 0);
                    records.add(sh);
                }
            }
            return obj("id", c.uid() + "-" + day, "userId", c.uid(), "monthShareTotal", ms, "monthScanTotal", mScan,
                    "dayShareTotal", ds, "dayScanTotal", dScan, "hasClock", hasClock(c.uid(), day),
                    "dayTime", day, "records", records);
        });
        user("statistic/reward/coin", c -> {
            JsonArray a = new JsonArray();
            // a user without coin records has no reward row
            if (!where("coins", c::mine).isEmpty()) {
                a.add(obj("key", "coin", "value", String.valueOf(coinBalance(c.uid())), "title", "金币"));
            }
            return a;
        });
        user("mall/coin/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(where("coins", c::mine), "createTime", true)) {
                out.add(obj("id", s(o, "id"), "title", s(o, "title"), "num", s(o, "num"), "event", s(o, "event"),
                        "createTime", s(o, "createTime")));
            }
            return page(out, c);
        });

        // ---------------------------------------------------------------- learning
        open("educlass/list", c -> {
            String id = c.str("id");
            String cate = c.str("cateId");
            return page(sorted(where("educlasses", e -> (id == null || id.isEmpty() || id.equals(s(e, "id")))
                    && (cate == null || cate.isEmpty() || cate.equals(s(e, "cateId")))), "createTime", true), c);
        });
        user("educlass/order/add", c -> {
            JsonObject e = mustFind("educlasses", c.need("educlassId"), "课程");
            JsonObject o = first("educlassOrders", x -> c.mine(x) && s(e, "id").equals(s(x, "educlassId")));
            if (o == null) {
                o = insert("educlassOrders", obj("userId", c.uid(), "educlassId", s(e, "id"), "createTime", now()));
                e.addProperty("amount", i(e, "amount", 0) + 1);
            }
            return str(s(o, "id"));
        });
        user("educlass/order/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(where("educlassOrders", c::mine), "createTime", true)) {
                JsonObject e = findById("educlasses", s(o, "educlassId"));
                if (e != null) {
                    out.add(obj("id", s(o, "id"), "educlassId", s(e, "id"), "cateId", s(e, "cateId"),
                            "educlassTitle", s(e, "title"), "educlassSubTitle", s(e, "subTitle"), "thumb", s(e, "thumb"),
                            "total", i(e, "total", 0), "amount", i(e, "amount", 0), "url", s(e, "url"),
                            "status", i(e, "status", 0), "startTime", s(e, "startTime"), "endTime", s(e, "endTime"),
                            "createTime", s(o, "createTime")));
                }
            }
            return page(out, c);
        });
        open("topic/template/list", c -> {
            String cate = c.str("cateId");
            // A module key (a column's cateId, e.g. home-list) instead of a category lists every template, as the tab does.
            boolean isModule = cate != null && first("columns", o -> cate.equals(s(o, "cateId"))) != null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : sorted(where("testTemplates", t -> cate == null || cate.isEmpty() || isModule || cate.equals(s(t, "cateId"))),
                    "createTime", true)) {
                JsonObject v = copy(t);
                v.remove("topics");
                JsonObject last = c.user == null ? null
                        : first("testResults", r -> c.mine(r) && s(t, "id").equals(s(r, "templateId")));
                if (last != null) {
                    v.addProperty("score", d(last, "score"));
                }
                out.add(v);
            }
            return page(out, c);
        });
        open("topic/template/detail", c -> {
            JsonObject v = copy(mustFind("testTemplates", c.need("id"), "测试"));
            for (JsonElement e : v.getAsJsonArray("topics")) {
                e.getAsJsonObject().remove("answer");
            }
            return v;
        });
        user("topic/template/submit", c -> {
            JsonObject t = mustFind("testTemplates", c.need("templateId"), "测试");
            JsonArray sent = c.req.has("topics") && c.req.get("topics").isJsonArray() ? c.req.getAsJsonArray("topics") : new JsonArray();
            JsonArray topics = new JsonArray();
            double score = 0;
            for (JsonElement e : t.getAsJsonArray("topics")) {
                JsonObject topic = copy(e.getAsJsonObject());
                String value = null;
                for (JsonElement x : sent) {
                    if (x.isJsonObject() && s(topic, "id").equals(s(x.getAsJsonObject(), "id"))) {
                        value = s(x.getAsJsonObject(), "value");
                    }
                }
                topic.addProperty("value", value == null ? "" : normalizeCodes(value));
                if (value != null && normalizeCodes(value).equals(normalizeCodes(s(topic, "answer")))) {
                    score += i(topic, "score", 0);
                }
                topics.add(topic);
            }
            JsonObject r = insert("testResults", obj("userId", c.uid(), "templateId", s(t, "id"), "title", s(t, "title"),
                    "cateId", s(t, "cateId"), "cateName", s(t, "cateName"), "status", "1", "createTime", now(),
                    "score", score, "fullScore", d(t, "fullScore"), "topics", topics));
            return str(s(r, "id"));
        });
        user("topic/user/template/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : sorted(where("testResults", c::mine), "createTime", true)) {
                JsonObject v = copy(r);
                v.remove("topics");
                v.remove("userId");
                out.add(v);
            }
            return page(out, c);
        });
        user("topic/user/template/detail", c -> {
            JsonObject r = mustFind("testResults", c.need("id"), "测试结果");
            if (!c.mine(r)) {
                throw new Fail("测试结果不存在");
            }
            JsonObject v = copy(r);
            v.remove("userId");
            return v;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static String firstNonEmpty(Ctx c, String... keys) {
        for (String k : keys) {
            String v = c.str(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject newUser(String username, String password, String nickName) {
        String code = null;
        while (code == null) {
            String candidate = Integer.toString(100000 + RANDOM.nextInt(900000), 36).toUpperCase();
            code = first("users", u -> candidate.equalsIgnoreCase(s(u, "sharecode"))) == null ? candidate : null;
        }
        return insert("users", obj("username", username, "password", password, "nickName", nickName, "name", "",
                "avatar", host() + "/img/avatar.png", "mobile", "", "email", "", "address", "", "sex", 0, "postal", 0,
                "sharecode", code, "createTime", now()));
    }

    private static JsonObject loginResult(JsonObject u) {
        String token = newToken(u);
        return obj("content", token, "token", token, "authorities", token, "userId", s(u, "id"));
    }

    static JsonObject userView(JsonObject u) {
        return obj("id", s(u, "id"), "name", s(u, "name"), "avatar", s(u, "avatar"), "nickName", s(u, "nickName"),
                "mobile", s(u, "mobile"), "email", s(u, "email"), "address", s(u, "address"), "sex", i(u, "sex", 0),
                "postal", i(u, "postal", 0), "sharecode", s(u, "sharecode"), "username", s(u, "username"));
    }

    static int coinBalance(String uid) {
        int sum = 0;
        for (JsonObject o : where("coins", x -> uid.equals(s(x, "userId")))) {
            sum += ("1".equals(s(o, "event")) ? -1 : 1) * i(o, "num", 0);
        }
        return sum;
    }

    static List<JsonObject> sorted(List<JsonObject> l, String key, boolean desc) {
        Comparator<JsonObject> cmp = Comparator.comparing(o -> String.valueOf(s(o, key)));
        l.sort(desc ? cmp.reversed() : cmp);
        return l;
    }

    private static List<JsonObject> articles(Ctx c, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(where("articles", p), "createTime", true)) {
            out.add(articleView(a, c));
        }
        return out;
    }

    private static JsonObject articleView(JsonObject a, Ctx c) {
        JsonObject v = copy(a);
        String id = s(a, "id");
        v.addProperty("praise", where("praises", p -> id.equals(s(p, "articleId"))).size());
        v.addProperty("isPraise", c.user != null && first("praises", p -> c.mine(p) && id.equals(s(p, "articleId"))) != null);
        return v;
    }

    /** Categories under pid; an unknown or empty pid means the root ("0"). */
    private static List<JsonObject> byPid(String coll, String pid) {
        String p = pid == null || pid.isEmpty() ? "0" : pid;
        List<JsonObject> l = where(coll, o -> p.equals(s(o, "pid")));
        if (l.isEmpty() && findById(coll, p) == null) {
            l = where(coll, o -> "0".equals(s(o, "pid")));
        }
        l.sort(Comparator.comparingDouble(o -> d(o, "sortOrder")));
        return l;
    }

    private static JsonObject recordShare(Ctx c, String title, String subtitle, String url, String icon,
                                          String moduleId, String type) {
        JsonObject sh = insert("shares", obj("userId", c.uid(), "fromUid", c.uid(), "title", nz(title), "subtitle", nz(subtitle),
                "url", nz(url), "icon", nz(icon), "moduleId", moduleId, "type", type, "scanTotal", 0, "createTime", now(),
                "delFlag", 0));
        sh.addProperty("shareUrl", host() + "/front/share/" + s(sh, "id"));
        return sh;
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static Date parseDay(String dayTime) {
        if (dayTime != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
                f.setLenient(true);
                return f.parse(dayTime.trim());
            } catch (ParseException ignored) {
                // falls through to today
            }
        }
        return new Date();
    }

    /** The day as yyyy-MM-dd (accepts "yyyy-M-d" too); today when missing. */
    private static String day(String dayTime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(parseDay(dayTime));
    }

    /** A day is clocked in when the user shared or read something on it. */
    private static boolean hasClock(String uid, String day) {
        return first("shares", o -> uid.equals(s(o, "userId")) && String.valueOf(s(o, "createTime")).startsWith(day)) != null
                || first("reads", o -> uid.equals(s(o, "userId")) && String.valueOf(s(o, "createTime")).startsWith(day)) != null;
    }

    private static String normalizeCodes(String v) {
        if (v == null) {
            return "";
        }
        Set<String> set = new TreeSet<>();
        for (String p : v.split(",")) {
            if (!p.trim().isEmpty()) {
                set.add(p.trim().toUpperCase());
            }
        }
        return String.join(",", set);
    }
}
