// Part of the backend stand-in (see BackendServer): the ShoppingApi endpoints (shop goods, postage,
// addresses, shop orders with the SMS check of the address's phone, the warehouse with recycling and
// shipping, coupons and the free box, the lucky-value rank). State lives in ShopState. A pay call only
// makes a pay order: the app's billing stand-in answers unpaid, so orders stay unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;

public class ShopRoutes implements BackendServer.Routes {
    static final String API = CommonRoutes.API;
    static final String GOODS_LIST = API + "goods/list", PAY_ORDER = API + "goods/payOrder",
            PAY_ADVANCE = API + "goods/payOrderAdvance", ORDER_LIST = API + "order/orderListV30",
            NEED_VALID = API + "order/needValid", SMS_CODE = API + "user/smscode",
            ORDER_DETAIL = API + "order/orderDetail", RECOVER = API + "order/recover",
            SEND_CHARGE = API + "order/getSendCharge", PAY_SEND_CHARGE = API + "order/paySendCharge",
            ADDRESSES = API + "user/userAddress", SAVE_ADDRESS = API + "user/saveAddress", DEL_ADDRESS = API + "user/delAddress",
            COUPONS = API + "coupons/couponsList", FREE_TIMES = API + "coupons/getFreeBoxTimes",
            SUBMIT_FREE = API + "coupons/submitFreeBox", OQ_LIST = API + "activityController/oqList",
            GET_OQ = API + "activityController/getOq", OQ_CONVERT = API + "activityController/oqConvert";

    /** The shop's categories and banners (type 2 of the shared category/list and banner/list). */
    public static JsonArray categories(Store s) { return s.area(ShopState.class).seed.getAsJsonArray("categories"); }

    public static JsonArray banners(Store s) { return s.area(ShopState.class).seed.getAsJsonArray("banners"); }

    static Reply.Refusal no(String message) { return new Reply.Refusal(400, message); }

    /** Page pageNum (from 1) of pageSize; pageSize 0 = everything. */
    static <T> List<T> page(List<T> all, Request r) {
        int size = (int) r.num("pageSize", 10), from = size == 0 ? 0 : (int) (r.num("pageNum", 1) - 1) * size;
        return size == 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    @Override
    public void register(BackendServer s) {
        s.route(GOODS_LIST, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement g : st(r).seed.getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("category").getAsLong() == r.num("category", 0)) all.add(g.getAsJsonObject());
            return Reply.ok(page(all, r));
        });
        s.route(ADDRESSES, r -> Reply.ok(st(r).addresses(r.user().id)));
        s.route(SAVE_ADDRESS, r -> {
            List<JsonObject> list = st(r).addresses(r.user().id);
            for (String f : new String[]{"userName", "mobile", "address"})
                if (r.str(f).trim().isEmpty()) throw no("请填写完整的收货信息");
            JsonObject a = r.str("id").isEmpty() ? null : st(r).address(r.user().id, r.num("id", 0));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", st(r).nextId());
                list.add(a);
            }
            for (String f : new String[]{"userName", "mobile", "address"}) a.addProperty(f, r.str(f).trim());
            return Reply.ok(a);
        });
        s.route(DEL_ADDRESS, r -> {
            if (!st(r).addresses(r.user().id).remove(st(r).address(r.user().id, r.num("oid", 0)))) throw no("地址不存在");
            return Reply.ok(null);
        });
        s.route(SEND_CHARGE, r -> {
            long total = 0;
            for (String id : ids(r)) {
                ShopState.Order o = st(r).order(r.user().id, Long.parseLong(id));
                JsonObject g = o != null && o.orderType == 1 ? o.goods : st(r).goods(Long.parseLong(id));
                total += g.get("originPrice").getAsLong();
            }
            return Reply.ok(st(r).postage(total));
        });
        s.route(PAY_ORDER, r -> {
            User u = r.user();
            JsonObject g = st(r).goods(r.num("goodsId", 0));
            int n = (int) r.num("buyNums", 0);
            if (n <= 0) throw no("请选择购买数量");
            long price = g.get("originPrice").getAsLong();
            verify(r, u, addr(r, u));
            ShopState.Order o = st(r).newOrder(u, 2, g, addr(r, u), price, n, st(r).postage(price * n));
            o.remark = r.str("remark");
            u.orderNums++;
            return Reply.ok(o.payInfo());
        });
        s.route(PAY_ADVANCE, r -> {
            ShopState.Order o = st(r).order(r.user().id, r.num("orderId", 0));
            if (o == null || o.orderStatus != 0) throw no("订单不存在或已支付");
            if (o.deadline < System.currentTimeMillis()) throw no("支付已超时");
            verify(r, r.user(), o.addr);
            return Reply.ok(o.payInfo());
        });
        s.route(PAY_SEND_CHARGE, r -> {
            User u = r.user();
            List<ShopState.Order> items = warehouse(r, u);
            long total = 0;
            List<String> titles = new ArrayList<>();
            for (ShopState.Order o : items) {
                total += o.goods.get("originPrice").getAsLong();
                titles.add(o.goods.get("title").getAsString());
            }
            JsonObject shipped = items.get(0).goods.deepCopy(); // the shipped items as one row; only the postage is paid
            shipped.addProperty("title", String.join("、", titles));
            shipped.addProperty("originPrice", 0);
            ShopState.Order o = st(r).newOrder(u, 3, shipped, addr(r, u), 0, items.size(), st(r).postage(total));
            for (ShopState.Order i : items) o.items.add(i.id);
            return Reply.ok(o.payInfo());
        });
        s.route(SMS_CODE, r -> {
            r.user();
            String code = String.valueOf(1000 + new Random().nextInt(9000));
            r.store.smsCodes.put(r.str("phoneNum"), code);
            System.out.println("[sms] to " + r.str("phoneNum") + ": 验证码 " + code);
            return Reply.ok(null);
        });
        s.route(NEED_VALID, r -> Reply.ok(st(r).verified.contains(r.user().id + ":" + r.str("mobile")) ? 0 : 1));
        s.route(RECOVER, r -> {
            User u = r.user();
            long discount = r.store.config.get("backDiscount").getAsInt(), sum = 0;
            for (ShopState.Order o : warehouse(r, u)) {
                o.orderStatus = 4;
                sum += o.orderPrice;
            }
            u.totalCoins += (int) ((sum * discount + 50) / 100); // the sum at the discount, half up, as the recycle screens show it
            return Reply.ok(null);
        });
        s.route(ORDER_LIST, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (ShopState.Order o : st(r).orders(r.user().id))
                if (o.orderType == r.num("orderType", 0) && o.orderStatus == r.num("orderStatus", 0)) all.add(o.item());
            Collections.reverse(all);
            List<JsonObject> list = page(all, r);
            JsonObject out = new JsonObject();
            out.add("list", BackendServer.GSON.toJsonTree(list));
            out.addProperty("total", all.size());
            out.addProperty("isHasNextPage", r.num("pageSize", 10) != 0 && r.num("pageNum", 1) * r.num("pageSize", 10) < all.size());
            return Reply.ok(out);
        });
        s.route(ORDER_DETAIL, r -> {
            ShopState.Order o = st(r).order(r.user().id, r.num("orderId", 0));
            if (o == null) throw no("订单不存在");
            return Reply.ok(o.detail());
        });
        s.route(COUPONS, r -> Reply.ok(st(r).coupons(r.user().id, r.num("status", 0) == 0)));
        s.route(FREE_TIMES, r -> Reply.ok(Map.of("restTimes", st(r).freeTimes(r.user().id))));
        s.route(SUBMIT_FREE, r -> {
            User u = r.user();
            if (st(r).freeTimes(u.id) <= 0) return Reply.of(1, "今日次数已用完，请明日再来哦～", Map.of());
            return Reply.ok(st(r).freeCoupon(u.id));
        });
        s.route(OQ_LIST, r -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st(r).seed.getAsJsonArray("oqRank")) {
                JsonObject x = e.getAsJsonObject(), row = new JsonObject();
                for (String f : new String[]{"index", "nickName", "icon", "cost"}) row.add(f, x.get(f));
                row.addProperty("status", st(r).absorbed.contains(ShopState.today(u.id) + x.get("index")) ? 1 : 0);
                row.add("goodsEntity", st(r).goods(x.get("goodsId").getAsLong()));
                row.add("boxEntity", MagicBoxRoutes.st(r).json(MagicBoxRoutes.st(r).box(x.get("boxId").getAsLong()))); // as magicBox/single
                out.add(row);
            }
            return Reply.ok(out);
        });
        s.route(GET_OQ, r -> {
            User u = r.user();
            for (JsonElement e : st(r).seed.getAsJsonArray("oqRank")) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("index").getAsLong() != r.num("index", -1)) continue;
                if (!st(r).absorbed.add(ShopState.today(u.id) + x.get("index"))) return Reply.of(1, "今日已经吸取过了明日再来奥", 0);
                u.oqCoin += x.get("gain").getAsInt();
                return Reply.ok(x.get("gain").getAsLong());
            }
            throw no("排行不存在");
        });
        s.route(OQ_CONVERT, r -> {
            User u = r.user();
            int need = r.store.config.get("oqCoin").getAsInt();
            if (u.oqCoin < need) return Reply.of(1, "欧气金币不足，快去开盒攒欧气吧", Map.of());
            u.oqCoin -= need;
            u.totalCoins += r.store.config.get("sqsCoin").getAsInt() * 100;
            return Reply.ok(null);
        });
    }

    static ShopState st(Request r) { return r.store.area(ShopState.class); }

    /** The comma-joined "orderIds" of a JSON body; none is refused. */
    static String[] ids(Request r) {
        if (r.str("orderIds").isEmpty()) throw no("请选择商品");
        return r.str("orderIds").split(",");
    }

    /** The user's address "addressId"; refused when it is not one of the user's. */
    static JsonObject addr(Request r, User u) {
        JsonObject a = st(r).address(u.id, r.num("addressId", 0));
        if (a == null) throw no("请选择收货地址");
        return a;
    }

    /** Pays from the phone sent ("phoneNum", else the address's) if verified for the user, else with the SMS code last sent to it ("smsCode"), which verifies it. */
    static void verify(Request r, User u, JsonObject addr) {
        String phone = r.str("phoneNum").isEmpty() ? addr.get("mobile").getAsString() : r.str("phoneNum");
        if (st(r).verified.contains(u.id + ":" + phone)) return;
        if (!r.str("smsCode").equals(r.store.smsCodes.get(phone))) throw no(r.str("smsCode").isEmpty() ? "请先验证手机号" : "验证码错误");
        r.store.smsCodes.remove(phone);
        st(r).verified.add(u.id + ":" + phone);
    }

    /** The user's warehouse items still in the warehouse (state 0) named by "orderIds". */
    static List<ShopState.Order> warehouse(Request r, User u) {
        List<ShopState.Order> out = new ArrayList<>();
        for (String id : ids(r)) {
            ShopState.Order o = st(r).order(u.id, Long.parseLong(id));
            if (o == null || o.orderType != 1 || o.orderStatus != 0) throw no("仓库中没有该商品");
            out.add(o);
        }
        return out;
    }
}

/** The shop's state: addresses, orders (1 warehouse item, 2 shop order, 3 shipping order), coupons. */
class ShopState {
    final JsonObject seed;
    final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    /** "user:day:" + rank index absorbed that day. */
    final Set<String> absorbed = new HashSet<>();
    /** "user:phone" of the phones each user has verified by an SMS code. */
    final Set<String> verified = new HashSet<>();
    private final Map<String, Integer> freeUsed = new HashMap<>();
    private long nextId = 900001;

    public ShopState(Store s) { seed = s.seed("shop"); }

    static String today(long userId) { return userId + ":" + LocalDate.now() + ":"; }

    synchronized long nextId() { return nextId++; }

    JsonObject goods(long id) {
        for (JsonElement g : seed.getAsJsonArray("goods")) if (g.getAsJsonObject().get("id").getAsLong() == id) return g.getAsJsonObject();
        throw ShopRoutes.no("商品不存在");
    }

    /** Postage for goods worth total (hundredths): free from freePostage up. */
    long postage(long total) { return total >= seed.get("freePostage").getAsLong() ? 0 : seed.get("postage").getAsLong(); }

    synchronized List<JsonObject> addresses(long userId) { return addresses.computeIfAbsent(userId, k -> new ArrayList<>()); }

    JsonObject address(long userId, long id) {
        for (JsonObject a : addresses(userId)) if (a.get("id").getAsLong() == id) return a;
        return null;
    }

    synchronized List<Order> orders(long userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.userId == userId) out.add(o);
        return out;
    }

    Order order(long userId, long id) {
        for (Order o : orders(userId)) if (o.id == id) return o;
        return null;
    }

    synchronized Order newOrder(User u, int type, JsonObject goods, JsonObject addr, long price, int nums, long postage) {
        Order o = new Order();
        o.id = nextId++;
        o.userId = u.id;
        o.orderType = type;
        o.orderNo = "MH" + o.createTime + o.id;
        o.goods = goods;
        o.addr = addr;
        o.orderPrice = price;
        o.buyNums = nums;
        o.packageCharge = postage;
        o.deadline = o.createTime + seed.get("payMinutes").getAsLong() * 60000;
        orders.add(o);
        return o;
    }

    /** A drawn item put into the user's warehouse; returns its order id. */
    public long addWarehouse(long userId, JsonObject goods, long orderPrice) {
        User u = new User();
        u.id = userId;
        return newOrder(u, 1, goods, null, orderPrice, 1, 0).id;
    }

    /** The user's coupons: usable (unused, not expired) or the others (used or expired). */
    public synchronized List<JsonObject> coupons(long userId, boolean usable) {
        List<JsonObject> out = new ArrayList<>();
        String day = LocalDate.now().toString();
        for (JsonObject c : coupons) {
            if (c.get("userId").getAsLong() != userId) continue;
            boolean expired = c.get("endTime").getAsString().compareTo(day) < 0, used = c.get("status").getAsInt() == 1;
            c.addProperty("statusName", used ? "已使用" : expired ? "已过期" : "未使用");
            if (usable == !(used || expired)) out.add(c);
        }
        return out;
    }

    /** Marks a usable coupon of the user used; false when there is none with that id. */
    public synchronized boolean useCoupon(long userId, long id) {
        for (JsonObject c : coupons(userId, true))
            if (c.get("id").getAsLong() == id) {
                c.addProperty("status", 1);
                return true;
            }
        return false;
    }

    synchronized int freeTimes(long userId) { return seed.get("freeBoxTimes").getAsInt() - freeUsed.getOrDefault(today(userId), 0); }

    synchronized JsonObject freeCoupon(long userId) {
        freeUsed.merge(today(userId), 1, Integer::sum);
        JsonObject c = seed.getAsJsonObject("freeCoupon").deepCopy();
        c.addProperty("id", nextId++);
        c.addProperty("userId", userId);
        c.addProperty("boxIds", "");
        c.addProperty("status", 0);
        c.addProperty("beginTime", LocalDate.now().toString());
        c.addProperty("endTime", LocalDate.now().plusDays(c.remove("days").getAsLong()).toString());
        coupons.add(c);
        return c;
    }

    static class Order {
        long id, userId, orderPrice, packageCharge, deadline, createTime = System.currentTimeMillis();
        int orderType, orderStatus, buyNums;
        String orderNo, packageCode = "", packageInfo = "", remark = "";
        JsonObject goods, addr;
        final List<Long> items = new ArrayList<>();

        JsonObject item() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("orderNo", orderNo);
            o.addProperty("packageCode", packageCode);
            o.addProperty("buyNums", buyNums);
            o.addProperty("orderPrice", orderPrice);
            o.addProperty("packageCharge", packageCharge);
            o.addProperty("countdown", orderStatus == 0 && orderType != 1 ? Math.max(0, deadline - System.currentTimeMillis()) : 0);
            o.add("goodsInfo", goods);
            return o;
        }

        JsonObject detail() {
            JsonObject i = new JsonObject(), d = new JsonObject();
            for (String f : new String[]{"id", "orderNo", "packageCode", "buyNums", "orderPrice", "packageCharge"}) i.add(f, item().get(f));
            i.addProperty("packageInfo", packageInfo);
            i.addProperty("remark", remark);
            i.addProperty("createTime", createTime);
            if (addr != null) {
                i.add("userName", addr.get("userName"));
                i.add("userMobile", addr.get("mobile"));
                i.add("userAddr", addr.get("address"));
            }
            d.add("goodInfo", goods);
            d.add("orderInfo", i);
            return d;
        }

        Map<String, Object> payInfo() {
            return Map.of("orderId", id, "payInfo", "out_trade_no=" + orderNo + "&total_amount=" + (orderPrice * buyNums + packageCharge));
        }
    }
}
