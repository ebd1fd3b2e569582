// Stand-in for the app's backend server: the shop endpoints (mall/goods/*, mall/cart/*,
// mall/order/*, mall/aftersale/*, user/mall/address/*, mall/config/*, pay/*). Payment never
// completes here: the prepay endpoints answer signed parameters and the order stays unpaid.
// Used by the tests and the start command.
package standin.backend;

import static standin.backend.BackendStandIn.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class ShopApi {
    /** Order statuses: 1 unpaid, 2 to ship, 3 to receive, 4 to comment, 5 complete, 6 cancelled. */
    static final int WAITPAY = 1, WAITRECEIVE = 3, WAITCOMMENT = 4, COMPLETE = 5, CANCEL = 6;

    private ShopApi() {
    }

    static void register() {
        // ---------------------------------------------------------------- goods
        open("mall/goods/list", c -> {
            String cate = c.str("cateId");
            String kw = c.str("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : AccountContentApi.sorted(where("goods", g ->
                    (cate == null || cate.isEmpty() || "-1".equals(cate) || cate.equals(s(g, "cateId")))
                            && (kw == null || kw.trim().isEmpty() || String.valueOf(s(g, "goodsName")).contains(kw.trim())
                            || String.valueOf(s(g, "introduction")).contains(kw.trim()))), "sortOrder", false)) {
                JsonObject v = copy(g);
                v.remove("pictures");
                out.add(v);
            }
            return page(out, c);
        });
        open("mall/goods/detail", c -> copy(mustFind("goods", c.need("id"), "商品")));
        open("mall/goods/cate/list", c -> page(where("goodsCates", o -> true), c));
        open("mall/goods/comment/list", c -> {
            String gid = c.str("goodsId");
            return page(AccountContentApi.sorted(where("goodsComments", o -> gid == null || gid.equals(s(o, "goodsId"))),
                    "createTime", true), c);
        });
        user("mall/goods/comment/add", c -> {
            JsonObject order = myOrder(c, c.need("orderId"));
            String gid = c.need("goodsId");
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Fail("请输入评论内容");
            }
            int st = i(order, "status", 0);
            if (st != WAITCOMMENT && st != COMPLETE) {
                throw new Fail("订单当前不能评价");
            }
            boolean inOrder = false;
            for (JsonElement e : order.getAsJsonArray("items")) {
                inOrder |= gid.equals(s(e.getAsJsonObject(), "goodsId"));
            }
            if (!inOrder) {
                throw new Fail("订单中没有这个商品");
            }
            int score = c.num("score", 5);
            JsonObject cm = insert("goodsComments", obj("goodsId", gid, "orderId", s(order, "id"), "uid", c.uid(),
                    "nickName", s(c.user, "nickName"), "avatar", s(c.user, "avatar"), "content", content.trim(),
                    "score", score == 1 || score == 3 ? score : 5, "createTime", now()));
            JsonArray done = order.has("commented") && order.get("commented").isJsonArray()
                    ? order.getAsJsonArray("commented") : new JsonArray();
            boolean seen = false;
            for (JsonElement e : done) {
                seen |= gid.equals(e.getAsString());
            }
            if (!seen) {
                done.add(gid);
            }
            order.add("commented", done);
            boolean all = true;
            for (JsonElement e : order.getAsJsonArray("items")) {
                boolean found = false;
                for (JsonElement x : done) {
                    found |= x.getAsString().equals(s(e.getAsJsonObject(), "goodsId"));
                }
                all &= found;
            }
            if (all && st == WAITCOMMENT) {
                order.addProperty("status", COMPLETE);
            }
            return obj("content", s(cm, "id"));
        });

        // ---------------------------------------------------------------- cart
        user("mall/cart/add", c -> {
            JsonObject g = mustFind("goods", c.need("goodsId"), "商品");
            int num = Math.max(1, c.num("num", 1));
            JsonObject line = first("carts", o -> c.mine(o) && s(g, "id").equals(s(o, "goodsId")));
            int total = num + (line == null ? 0 : i(line, "num", 0));
            if (total > i(g, "stock", 0)) {
                throw new Fail("库存不足");
            }
            if (line == null) {
                line = insert("carts", obj("userId", c.uid(), "goodsId", s(g, "id"), "num", total, "createTime", now()));
            } else {
                line.addProperty("num", total);
            }
            return obj("content", s(line, "id"));
        });
        user("mall/cart/list", c -> {
            List<JsonObject> lines = AccountContentApi.sorted(where("carts", c::mine), "createTime", true);
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject line : lines) {
                JsonObject g = findById("goods", s(line, "goodsId"));
                if (g == null) {
                    continue;
                }
                JsonObject shop = shops.computeIfAbsent(s(g, "shopId"), k -> obj("shopId", k, "shopName", s(g, "shopName"),
                        "payAmount", "0.00", "totalTransportAmount", "0.00", "items", new JsonArray()));
                shop.getAsJsonArray("items").add(cartItem(s(line, "id"), g, i(line, "num", 1)));
                shop.addProperty("payAmount", money(d(shop, "payAmount") + d(g, "unitPrice") * i(line, "num", 1)));
            }
            JsonArray records = new JsonArray();
            shops.values().forEach(records::add);
            return obj("records", records, "total", records.size(), "size", records.size(), "current", 1,
                    "pages", records.size() == 0 ? 0 : 1);
        });
        user("mall/cart/update/quantity", c -> {
            JsonObject line = myCartLine(c, c.str("id"), c.str("goodsId"));
            JsonObject g = mustFind("goods", s(line, "goodsId"), "商品");
            int num = c.num("num", i(line, "num", 1));
            if (num < 1) {
                throw new Fail("数量至少为1");
            }
            if (num > i(g, "stock", 0)) {
                throw new Fail("库存不足");
            }
            line.addProperty("num", num);
            return str(String.valueOf(num));
        });
        user("mall/cart/delete", c -> {
            JsonObject line = myCartLine(c, c.str("id"), c.str("goodsId"));
            remove("carts", line);
            return obj("content", s(line, "id"));
        });
        user("mall/cart/caculate", c -> {
            double sum = 0;
            for (Line l : lines(c, c.req.get("items"))) {
                sum += d(l.goods, "unitPrice") * l.num;
            }
            return obj("payAmount", money(sum));
        });

        // ---------------------------------------------------------------- orders
        user("mall/order/confirm", c -> confirmModel(lines(c, c.req.get("items"))));
        user("mall/order/singleConfirm", c -> {
            JsonArray one = new JsonArray();
            one.add(obj("goodsId", c.need("goodsId"), "num", Math.max(1, c.num("num", 1))));
            return confirmModel(lines(c, one));
        });
        user("mall/order/create", c -> {
            String addrId = c.str("userAddressId");
            JsonObject addr = addrId == null ? null : first("addresses", a -> c.mine(a) && addrId.equals(s(a, "id")));
            if (addr == null) {
                throw new Fail("请选择收货地址");
            }
            List<Line> lines = lines(c, c.req.get("items"));
            JsonObject first = lines.get(0).goods;
            JsonObject order = insert("orders", obj("userId", c.uid(), "businessId", "", "shopId", s(first, "shopId"),
                    "shopName", s(first, "shopName"), "payAmount", "0.00", "totalTransportAmount", "0.00",
                    "receiver", addressView(addr), "delivery", null, "status", WAITPAY, "note", "", "createTime", now(),
                    "paymentTime", "", "items", new JsonArray(), "isAfterSale", false, "afterSaleId", null, "msg", "",
                    "commented", new JsonArray()));
            String oid = s(order, "id");
            order.addProperty("businessId", "BN" + System.currentTimeMillis());
            double sum = 0;
            for (Line l : lines) {
                if (l.num > i(l.goods, "stock", 0)) {
                    remove("orders", order);
                    throw new Fail(s(l.goods, "goodsName") + " 库存不足");
                }
            }
            for (Line l : lines) {
                JsonObject item = cartItem(null, l.goods, l.num);
                item.remove("stock");
                item.remove("marketPrice");
                item.addProperty("id", newId());
                item.addProperty("orderId", oid);
                order.getAsJsonArray("items").add(item);
                sum += d(l.goods, "unitPrice") * l.num;
                l.goods.addProperty("stock", i(l.goods, "stock", 0) - l.num);
                if (l.cartLine != null) {
                    remove("carts", l.cartLine);
                }
            }
            order.addProperty("payAmount", money(sum));
            return str(oid);
        });
        user("mall/order/list", c -> {
            int status = c.num("status", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : AccountContentApi.sorted(where("orders", o -> c.mine(o) && (status == -1 || i(o, "status", 0) == status)),
                    "createTime", true)) {
                out.add(orderView(o));
            }
            return page(out, c);
        });
        user("mall/order/detail", c -> orderView(myOrder(c, c.need("id"))));
        user("mall/order/cancelOrder", c -> move(myOrder(c, c.need("id")), WAITPAY, CANCEL, "只有待支付的订单可以取消"));
        user("mall/order/confirmReceive", c -> {
            JsonObject o = myOrder(c, c.need("id"));
            move(o, WAITRECEIVE, WAITCOMMENT, "只有待收货的订单可以确认收货");
            JsonObject delivery = o.has("delivery") && o.get("delivery").isJsonObject() ? o.getAsJsonObject("delivery") : new JsonObject();
            delivery.addProperty("receiveTime", now());
            o.add("delivery", delivery);
            return obj("content", s(o, "id"));
        });
        user("mall/order/remind", c -> {
            JsonObject o = myOrder(c, c.need("id"));
            o.addProperty("remindCount", i(o, "remindCount", 0) + 1);
            o.addProperty("remindTime", now());
            return obj("content", s(o, "id"));
        });
        user("mall/order/delete", c -> {
            JsonObject o = myOrder(c, c.need("id"));
            int st = i(o, "status", 0);
            if (st != COMPLETE && st != CANCEL) {
                throw new Fail("只有已完成或已取消的订单可以删除");
            }
            remove("orders", o);
            return obj("content", s(o, "id"));
        });

        // ---------------------------------------------------------------- after-sales
        user("mall/aftersale/apply", c -> {
            JsonObject o = myOrder(c, c.need("orderId"));
            int st = i(o, "status", 0);
            if (st != 2 && st != 3) {
                throw new Fail("订单当前不能申请售后");
            }
            if (b(o, "isAfterSale")) {
                throw new Fail("售后处理中");
            }
            String note = c.str("note");
            JsonObject as = insert("afterSales", obj("userId", c.uid(), "orderId", s(o, "id"), "businessId", s(o, "businessId"),
                    "shopId", s(o, "shopId"), "shopName", s(o, "shopName"), "payAmount", s(o, "payAmount"),
                    "totalTransportAmount", s(o, "totalTransportAmount"), "receiver", o.get("receiver"), "delivery", null,
                    "status", 1, "note", note == null ? "" : note, "createTime", now(), "paymentTime", s(o, "paymentTime"),
                    "msg", "", "items", o.get("items").deepCopy()));
            o.addProperty("afterSaleId", s(as, "id"));
            o.addProperty("isAfterSale", true);
            return obj("content", s(as, "id"));
        });
        user("mall/aftersale/list", c -> {
            int status = c.num("status", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : AccountContentApi.sorted(where("afterSales", a -> c.mine(a) && (status == -1 || i(a, "status", 0) == status)),
                    "createTime", true)) {
                out.add(view(a));
            }
            return page(out, c);
        });
        user("mall/aftersale/detail", c -> view(myAfterSale(c, c.need("id"))));
        user("mall/aftersale/cancelApply", c -> {
            JsonObject a = myAfterSale(c, c.need("id"));
            int st = i(a, "status", 0);
            if (st != 1 && st != 2) {
                throw new Fail("售后当前不能取消");
            }
            a.addProperty("status", 6);
            a.addProperty("msg", "用户已取消");
            JsonObject o = findById("orders", s(a, "orderId"));
            if (o != null && s(a, "id").equals(s(o, "afterSaleId"))) {
                o.addProperty("isAfterSale", false);
            }
            return obj("content", s(a, "id"));
        });
        user("mall/aftersale/delivery", c -> {
            JsonObject a = myAfterSale(c, c.need("id"));
            if (i(a, "status", 0) != 2) {
                throw new Fail("售后当前不需要填写物流");
            }
            a.add("delivery", obj("deliveryCompany", c.need("deliveryCompany"), "deliverySn", c.need("deliverySn"),
                    "deliveryTime", now(), "receiveTime", ""));
            a.addProperty("status", 3);
            return obj("content", s(a, "id"));
        });

        // ---------------------------------------------------------------- addresses
        user("user/mall/address/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> mine = AccountContentApi.sorted(where("addresses", c::mine), "createTime", true);
            mine.sort(Comparator.comparing(a -> b(a, "isDefault") ? 0 : 1));
            for (JsonObject a : mine) {
                out.add(addressView(a));
            }
            return page(out, c);
        });
        user("user/mall/address/add", c -> {
            JsonObject a = new JsonObject();
            applyAddress(a, c.req);
            checkAddress(a);
            a.addProperty("userId", c.uid());
            a.addProperty("createTime", now());
            boolean makeDefault = b(c.req, "isDefault") || where("addresses", c::mine).isEmpty();
            a.addProperty("isDefault", false);
            insert("addresses", a);
            if (makeDefault) {
                setDefault(c, a);
            }
            return obj("content", s(a, "id"));
        });
        user("user/mall/address/edit", c -> {
            JsonObject a = myAddress(c, c.need("id"));
            JsonObject changed = copy(a);
            applyAddress(changed, c.req);
            checkAddress(changed);
            applyAddress(a, c.req);
            if (b(c.req, "isDefault")) {
                setDefault(c, a);
            }
            return obj("content", s(a, "id"));
        });
        user("user/mall/address/delete", c -> {
            JsonObject a = myAddress(c, c.need("id"));
            remove("addresses", a);
            List<JsonObject> rest = where("addresses", c::mine);
            if (b(a, "isDefault") && !rest.isEmpty()) {
                setDefault(c, rest.get(0));
            }
            return obj("content", s(a, "id"));
        });
        user("user/mall/address/default", c -> {
            JsonObject a = myAddress(c, c.need("id"));
            setDefault(c, a);
            return obj("content", s(a, "id"));
        });

        // ---------------------------------------------------------------- config and pay
        open("mall/config/area", c -> {
            JsonObject out = new JsonObject();
            addAreaLevel(out, "0", "0");
            return out;
        });
        open("mall/config/payType/list", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : where("payTypes", o -> true)) {
                a.add(p);
            }
            return a;
        });
        user("pay/ali/prepay", c -> {
            JsonObject o = payableOrder(c);
            Map<String, String> biz = new TreeMap<>();
            biz.put("app_id", "2021000000000000");
            biz.put("method", "alipay.trade.app.pay");
            biz.put("charset", "utf-8");
            biz.put("sign_type", "RSA2");
            biz.put("timestamp", now());
            biz.put("version", "1.0");
            biz.put("notify_url", host() + "/api/pay/ali/notify");
            biz.put("biz_content", obj("out_trade_no", s(o, "id"), "total_amount", s(o, "payAmount"),
                    "subject", s(o, "shopName") + "订单" + s(o, "id"), "product_code", "QUICK_MSECURITY_PAY").toString());
            String content = join(biz, false);
            String sign;
            try {
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initSign(privateKey());
                sig.update(content.getBytes(StandardCharsets.UTF_8));
                sign = Base64.getEncoder().encodeToString(sig.sign());
            } catch (Exception e) {
                throw new Fail("签名失败");
            }
            biz.put("sign", sign);
            recordPayment(c, o, "alipay");
            return str(join(biz, true));
        });
        user("pay/wechat/prepay", c -> {
            JsonObject o = payableOrder(c);
            Map<String, String> p = new TreeMap<>();
            p.put("appid", "wx0000000000standin");
            p.put("partnerid", "1900000109");
            // The prepayid is made up locally from the clock and the order id, whereas WeChat Pay
            // issues it in answer to its unified-order request, so no WeChat Pay transaction
            // stands behind it.
            p.put("prepayid", "wx" + System.currentTimeMillis() + s(o, "id"));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The signature follows WeChat Pay's APP scheme (sorted key=value pairs, then &key=,
            // MD5, upper case), but the key is a fixed literal, while WeChat Pay checks it against
            // the merchant's own API key, so this sign would not verify there.
            String sign = md5(join(p, false) + "&key=standinwechatpaykey").toUpperCase();
            JsonObject out = new JsonObject();
            p.forEach(out::addProperty);
            out.addProperty("pack", "Sign=WXPay");
            out.addProperty("sign", sign);
            recordPayment(c, o, "wechat");
            return out;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A bought line: the goods, the count and the cart line it came from (or null). */
    private static final class Line {
        final JsonObject goods;
        final int num;
        final JsonObject cartLine;

        Line(JsonObject goods, int num, JsonObject cartLine) {
            this.goods = goods;
            this.num = num;
            this.cartLine = cartLine;
        }
    }

    /** Resolves [{id (cart line id) | goodsId, num}] to lines; a cart line id wins over goodsId. */
    private static List<Line> lines(Ctx c, JsonElement items) throws Fail {
        List<Line> out = new ArrayList<>();
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject it = e.getAsJsonObject();
                String id = s(it, "id");
                JsonObject cart = id == null || id.isEmpty() ? null : first("carts", o -> c.mine(o) && id.equals(s(o, "id")));
                String gid = cart != null ? s(cart, "goodsId") : s(it, "goodsId");
                JsonObject g = findById("goods", gid);
                if (g == null) {
                    throw new Fail("商品不存在");
                }
                int num = i(it, "num", cart != null ? i(cart, "num", 1) : 1);
                out.add(new Line(g, Math.max(1, num), cart));
            }
        }
        if (out.isEmpty()) {
            throw new Fail("请选择商品");
        }
        return out;
    }

    private static JsonObject cartItem(String cartId, JsonObject g, int num) {
        return obj("id", cartId, "goodsId", s(g, "id"), "goodsName", s(g, "goodsName"), "thumb", s(g, "thumb"),
                "introduction", s(g, "introduction"), "shopName", s(g, "shopName"), "shopId", s(g, "shopId"),
                "stock", i(g, "stock", 0), "unitPrice", s(g, "unitPrice"), "marketPrice", s(g, "marketPrice"), "num", num);
    }

    private static JsonObject confirmModel(List<Line> lines) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        double total = 0;
        for (Line l : lines) {
            JsonObject shop = shops.computeIfAbsent(s(l.goods, "shopId"), k -> obj("shopId", k,
                    "shopName", s(l.goods, "shopName"), "payAmount", "0.00", "totalTransportAmount", "0.00", "items", new JsonArray()));
            shop.getAsJsonArray("items").add(cartItem(l.cartLine == null ? null : s(l.cartLine, "id"), l.goods, l.num));
            double amount = d(l.goods, "unitPrice") * l.num;
            shop.addProperty("payAmount", money(d(shop, "payAmount") + amount));
            total += amount;
        }
        JsonArray arr = new JsonArray();
        shops.values().forEach(arr::add);
        return obj("payAmount", money(total), "shops", arr);
    }

    private static JsonObject myOrder(Ctx c, String id) throws Fail {
        JsonObject o = findById("orders", id);
        if (o == null || !c.mine(o)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static JsonObject myAfterSale(Ctx c, String id) throws Fail {
        JsonObject a = findById("afterSales", id);
        if (a == null || !c.mine(a)) {
            throw new Fail("售后不存在");
        }
        return a;
    }

    private static JsonObject myAddress(Ctx c, String id) throws Fail {
        JsonObject a = findById("addresses", id);
        if (a == null || !c.mine(a)) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    private static JsonObject myCartLine(Ctx c, String id, String goodsId) throws Fail {
        JsonObject line = null;
        if (id != null && !id.isEmpty()) {
            line = first("carts", o -> c.mine(o) && id.equals(s(o, "id")));
        }
        if (line == null && goodsId != null) {
            line = first("carts", o -> c.mine(o) && goodsId.equals(s(o, "goodsId")));
        }
        if (line == null) {
            throw new Fail("购物车中没有这个商品");
        }
        return line;
    }

    private static JsonObject move(JsonObject o, int from, int to, String msg) throws Fail {
        if (i(o, "status", 0) != from) {
            throw new Fail(msg);
        }
        o.addProperty("status", to);
        return obj("content", s(o, "id"));
    }

    /** A record without its internal fields (userId and the like). */
    private static JsonObject view(JsonObject o) {
        JsonObject v = copy(o);
        v.remove("userId");
        v.remove("commented");
        return v;
    }

    private static JsonObject orderView(JsonObject o) {
        JsonObject v = view(o);
        if (!v.has("isAfterSale") || v.get("isAfterSale").isJsonNull()) {
            v.addProperty("isAfterSale", false);
        }
        if (!v.has("items") || !v.get("items").isJsonArray()) {
            v.add("items", new JsonArray());
        }
        return v;
    }

    private static final String[] ADDRESS_FIELDS = {"name", "mobile", "provinceId", "provinceName", "cityId", "cityName",
            "regionId", "regionName", "detailAddress", "postal"};

    private static void applyAddress(JsonObject a, JsonObject req) {
        for (String k : ADDRESS_FIELDS) {
            JsonElement v = req.get(k);
            if (v != null && !v.isJsonNull()) {
                a.add(k, v);
            }
        }
    }

    private static void checkAddress(JsonObject a) throws Fail {
        for (String k : new String[]{"name", "mobile", "detailAddress"}) {
            String v = s(a, k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("请填写完整的收货信息");
            }
        }
    }

    private static JsonObject addressView(JsonObject a) {
        JsonObject v = obj("id", s(a, "id"), "isDefault", b(a, "isDefault"));
        for (String k : ADDRESS_FIELDS) {
            v.add(k, a.has(k) ? a.get(k) : JsonNull.INSTANCE);
        }
        return v;
    }

    private static void setDefault(Ctx c, JsonObject a) {
        for (JsonObject x : where("addresses", c::mine)) {
            x.addProperty("isDefault", x == a);
        }
    }

    /** Writes the level under pid at key path, then each child's level at path + "," + child id. */
    private static void addAreaLevel(JsonObject out, String path, String pid) {
        List<JsonObject> children = where("areas", o -> pid.equals(s(o, "pid")));
        if (children.isEmpty()) {
            out.add(path, new JsonArray());
            return;
        }
        JsonObject level = new JsonObject();
        for (JsonObject ch : children) {
            level.addProperty(s(ch, "id"), s(ch, "name"));
        }
        out.add(path, level);
        for (JsonObject ch : children) {
            addAreaLevel(out, path + "," + s(ch, "id"), s(ch, "id"));
        }
    }

    private static JsonObject payableOrder(Ctx c) throws Fail {
        JsonObject o = myOrder(c, c.need("id"));
        if (i(o, "status", 0) != WAITPAY) {
            throw new Fail("订单不是待支付状态");
        }
        return o;
    }

    private static void recordPayment(Ctx c, JsonObject o, String channel) {
        insert("payments", obj("userId", c.uid(), "orderId", s(o, "id"), "channel", channel, "amount", s(o, "payAmount"),
                "status", "unpaid", "createTime", now()));
    }

    private static String join(Map<String, String> m, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue());
        }
        return sb.toString();
    }

    private static String md5(String text) throws Fail {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new Fail("签名失败");
        }
    }
}
