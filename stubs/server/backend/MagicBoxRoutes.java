// Part of the backend stand-in (see BackendServer): the MagicBoxApi endpoints. Categories and banners
// (type 1; other types are the shop's), boxes with their prize pools and odds (seed-magicbox.json), the
// limited-time box, buying one or five boxes (coins spent, prizes drawn by odds into ShopState's
// warehouse), recharge orders (left unpaid: the app's billing stand-in never pays), and the prophet:
// unlocking, the switch, box holders, challenges, ranking, records and the danmaku. State: MagicBoxState.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

public class MagicBoxRoutes implements BackendServer.Routes {
    static final String API = CommonRoutes.API;
    static final String CATEGORIES = API + "category/list", BANNERS = API + "banner/list",
            ACTIVITIES = API + "activityController/list", BOX_LIST = API + "magicBox/list",
            RECOMMEND = API + "magicBox/recommend", SINGLE = API + "magicBox/single",
            DISTINCT_BOX = API + "magicBox/distinctBox", BUY = API + "magicBox/buy",
            DISTINCT_ORDER = API + "magicBox/distinctOrder", FREE_OPEN_TIMES = API + "magicBox/freeOpenTimes",
            BUFF = API + "magicBox/buff", CHARGE_NUMS = API + "charge/nums", CHARGE_SUBMIT = API + "charge/submit",
            UNUSED_COUPONS = API + "coupons/unUseList", RANDOM_AVATAR = API + "user/randomAvatar",
            MSG_LIST = API + "config/msgList", PROPHET_SWITCH = API + "prophet/userBoxProphet",
            APPLY = API + "prophet/apply", GUESSER = API + "prophet/guesserInfo", CHALLENGES = API + "prophet/challenge",
            RANKINGS = API + "prophet/rankings", RECORDS = API + "prophet/records", PROPHET_DM = API + "prophet/showList";

    @Override
    public void register(BackendServer s) {
        s.route(CATEGORIES, r -> Reply.ok(r.num("type", 1) == 1 ? st(r).seed.get("categories") : ShopRoutes.categories(r.store)));
        s.route(BANNERS, r -> Reply.ok(r.num("type", 1) == 1 ? st(r).seed.get("banners") : ShopRoutes.banners(r.store)));
        s.route(ACTIVITIES, r -> Reply.ok(st(r).activities));
        s.route(BOX_LIST, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (MagicBoxState.Box b : st(r).boxes) // "price": the boxes a coupon of that limit opens (any category)
                if (r.str("price").isEmpty() ? b.category == r.num("category", 0) : b.needCoins == r.num("price", 0)) all.add(st(r).json(b));
            return Reply.ok(ShopRoutes.page(all, r));
        });
        s.route(RECOMMEND, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (MagicBoxState.Box b : st(r).boxes) all.add(st(r).json(b));
            return Reply.ok(ShopRoutes.page(all, r));
        });
        s.route(SINGLE, r -> Reply.ok(st(r).json(st(r).box(r.num("magicBoxId", 0)))));
        s.route(DISTINCT_BOX, r -> Reply.ok(st(r).json(st(r).limited())));
        s.route(BUY, r -> buy(r, false));
        s.route(DISTINCT_ORDER, r -> buy(r, true));
        s.route(FREE_OPEN_TIMES, r -> {
            int n = r.store.area(ShopState.class).freeTimes(r.user().id);
            return n > 0 ? Reply.ok(Map.of("restTimes", n)) : Reply.of(0, "今日次数已用完，请明日再来哦", Map.of("restTimes", 0));
        });
        s.route(BUFF, r -> {
            int opens = st(r).opensToday(r.user().id), level = Math.min(3, opens / 3);
            return Reply.ok(Map.of("boxBuff", level, "buffName", "今日已开盒" + opens + "次，BUFF等级" + level));
        });
        s.route(CHARGE_NUMS, r -> Reply.ok(st(r).seed.get("chargeNums")));
        s.route(CHARGE_SUBMIT, r -> {
            User u = r.user();
            long nums = r.num("chargeNums", 0), coupon = r.num("couponsId", 0);
            if (nums <= 0) throw ShopRoutes.no("请选择充值金额");
            if (coupon != 0 && r.store.area(ShopState.class).coupons(u.id, true).stream()
                    .noneMatch(c -> c.get("id").getAsLong() == coupon)) throw ShopRoutes.no("优惠券不可用");
            long id = st(r).nextId();
            return Reply.ok(Map.of("id", id, "priceNum", "" + nums, "payInfo", "out_trade_no=CZ" + id + "&total_amount=" + nums));
        });
        s.route(UNUSED_COUPONS, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.area(ShopState.class).coupons(r.user().id, true)) {
                JsonObject d = c.deepCopy(); // the pay screen reads "yyyy-MM-dd HH:mm:ss"
                d.addProperty("beginTime", c.get("beginTime").getAsString() + " 00:00:00");
                d.addProperty("endTime", c.get("endTime").getAsString() + " 23:59:59");
                out.add(d);
            }
            return Reply.ok(out);
        });
        s.route(RANDOM_AVATAR, r -> Reply.ok(st(r).seed.get("avatars")));
        s.route(MSG_LIST, r -> Reply.ok(st(r).recent(st(r).msgs, "msgs")));
        s.route(PROPHET_DM, r -> Reply.ok(st(r).recent(st(r).prophetDm, "prophetDm")));
        s.route(PROPHET_SWITCH, r -> {
            User u = r.user();
            if (!r.str("status").isEmpty()) st(r).prophetSwitch.put(u.id, r.num("status", 0) == 0 ? 0 : 1);
            return Reply.ok(Map.of("isOpenProphet", st(r).prophetSwitch.getOrDefault(u.id, -1)));
        });
        s.route(APPLY, r -> {
            User u = r.user();
            if (u.guessStatus != 1 && u.guessRestBoxNums > 0) throw ShopRoutes.no("再开" + u.guessRestBoxNums + "个盲盒即可解锁预言家");
            u.guessStatus = 1;
            return Reply.ok(null);
        });
        s.route(GUESSER, r -> Reply.ok(st(r).holder(r.num("boxId", 0))));
        s.route(CHALLENGES, r -> Reply.ok(ShopRoutes.page(st(r).challenges(r.num("boxId", 0)), r)));
        s.route(RANKINGS, r -> Reply.ok(st(r).ranking(r.user())));
        s.route(RECORDS, r -> Reply.ok(ShopRoutes.page(st(r).records(r.user().id), r)));
    }

    static MagicBoxState st(Request r) { return r.store.area(MagicBoxState.class); }

    /** One box (payNum 1) or five; distinct = at the limited-time prices, only while that offer runs. */
    static Reply buy(Request r, boolean distinct) {
        User u = r.user();
        MagicBoxState.Box b = st(r).box(r.num("magicBoxId", 0));
        int n = (int) r.num("payNum", 1);
        if (n != 1 && n != 5) throw ShopRoutes.no("开盒数量错误");
        if (distinct && b != st(r).limited()) throw ShopRoutes.no("该盲盒没有限时特价");
        long price = distinct ? (n == 1 ? b.disPrice : b.fiveDisPrice)
                : n == 1 ? b.needCoins : new java.math.BigDecimal(b.needCoins / 100.0 * 5 * (r.store.config.get("discount").getAsInt() / 100.0))
                        .setScale(2, java.math.RoundingMode.HALF_EVEN).movePointRight(2).longValue(); // as the app shows it: its sum in doubles, to two places
        if (u.totalCoins < price) return Reply.of(0, "神奇石不足，请先充值", Map.of());
        u.totalCoins -= price;
        return Reply.ok(st(r).open(r.store, u, b, n, price, r.str("guessGoodsId")));
    }
}

/** Boxes and their pools, opens, prophet holds and challenges, danmaku lines. */
class MagicBoxState {
    final JsonObject seed;
    final List<Box> boxes = new ArrayList<>();
    final JsonArray activities = new JsonArray();
    final Map<Long, Integer> prophetSwitch = new HashMap<>();
    final LinkedList<JsonObject> msgs = new LinkedList<>(), prophetDm = new LinkedList<>();
    private final Map<String, Integer> opens = new HashMap<>();
    private final List<Hold> holds = new ArrayList<>();
    private final List<JsonObject> challenges = new ArrayList<>();
    private final Random random = new Random();
    private long limitStart, limitEnd, nextId = 700001;

    public MagicBoxState(Store s) {
        seed = s.seed("magicbox");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            long start = now + a.remove("startHours").getAsLong() * 3600000, end = now + a.remove("endHours").getAsLong() * 3600000;
            a.addProperty("startTime", start);
            a.addProperty("endTime", end);
            if (a.get("activiteCode").getAsString().equals("A0002")) { limitStart = start; limitEnd = end; }
            activities.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("boxes")) boxes.add(new Box(e.getAsJsonObject(), seed.getAsJsonObject("types")));
    }

    synchronized long nextId() { return nextId++; }

    Box box(long id) {
        for (Box b : boxes) if (b.id == id) return b;
        throw ShopRoutes.no("盲盒不存在");
    }

    /** The box of the limited-time offer while the offer (activity A0002) runs. */
    Box limited() {
        long now = System.currentTimeMillis();
        for (Box b : boxes) if (b.limited && now >= limitStart && now <= limitEnd) return b;
        throw ShopRoutes.no("限时特价已结束");
    }

    /** A box as MagicBoxGoodsInfo: isLimitBox while its offer runs. */
    synchronized JsonObject json(Box b) {
        JsonObject o = b.json.deepCopy();
        long now = System.currentTimeMillis();
        o.addProperty("isLimitBox", b.limited && now >= limitStart && now <= limitEnd ? 1 : 0);
        o.addProperty("opentTimes", b.opened);
        return o;
    }

    synchronized int opensToday(long userId) { return opens.getOrDefault(userId + ":" + LocalDate.now(), 0); }

    /** Draws n prizes by their odds into the user's warehouse; the price is shared out per box. */
    synchronized JsonObject open(Store store, User u, Box b, int n, long price, String guess) {
        Set<String> guessed = new HashSet<>(guess.isEmpty() ? List.of() : Arrays.asList(guess.split(",")));
        JsonArray goods = new JsonArray(), orders = new JsonArray();
        String hit = null;
        for (int i = 0; i < n; i++) {
            JsonObject p = b.draw(random);
            long orderPrice = price / n + (i == n - 1 ? price % n : 0);
            JsonObject w = new JsonObject();
            for (String f : new String[]{"id", "title", "goodImg", "magicImg", "originPrice", "magicType"}) w.add(f, p.get(f));
            JsonObject order = new JsonObject();
            order.addProperty("id", store.area(ShopState.class).addWarehouse(u.id, w, orderPrice));
            order.addProperty("orderPrice", orderPrice);
            goods.add(p);
            orders.add(order);
            if (hit == null && guessed.contains(p.get("id").getAsString())) hit = p.get("title").getAsString();
            push(msgs, line("danMId", "d" + nextId++, "danMUserName", u.nickname, "avatar", u.avatar,
                    "msg", "恭喜" + u.nickname + "在" + b.title + "开出了" + p.get("title").getAsString()));
        }
        b.opened += n;
        opens.merge(u.id + ":" + LocalDate.now(), n, Integer::sum);
        if (u.guessStatus != 1) u.guessRestBoxNums = Math.max(0, u.guessRestBoxNums - n);
        if (!guessed.isEmpty() && u.guessStatus == 1) foretell(store, u, b, hit);
        JsonObject out = new JsonObject();
        out.addProperty("id", b.id);
        out.addProperty("boxTitle", b.title);
        out.addProperty("guessFlag", hit != null);
        out.addProperty("magicMessage", n == 1 ? "恭喜获得" + goods.get(0).getAsJsonObject().get("magicTypeName").getAsString()
                + "款：" + goods.get(0).getAsJsonObject().get("title").getAsString() : "恭喜获得" + n + "件奖品，已放入仓库");
        out.add("goodsInfo", goods);
        out.add("orderInfo", orders);
        return out;
    }

    /** A prophecy on box b: a hit takes the box from its holder; a miss against a holder pays the holder. */
    private void foretell(Store store, User u, Box b, String hit) {
        Hold h = current(b.id);
        long now = System.currentTimeMillis();
        if (h != null && h.user != u) {
            JsonObject c = line("nickName", u.nickname, "originGuesserName", h.user.nickname,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
            c.addProperty("boxId", b.id);
            c.addProperty("status", hit != null ? 1 : 0);
            challenges.add(0, c);
            if (hit == null) {
                int reward = seed.get("holderReward").getAsInt();
                h.coins += reward;
                h.user.totalCoins += reward;
                JsonObject d = line("avatar", h.user.avatar, "name", h.user.nickname, "goodTitle", "");
                d.addProperty("type", 0);
                d.addProperty("num", reward);
                push(prophetDm, d);
            }
        }
        if (hit != null && (h == null || h.user != u)) {
            if (h != null) h.end = now;
            holds.add(new Hold(b, u, now));
            JsonObject d = line("avatar", u.avatar, "name", u.nickname, "goodTitle", hit);
            d.addProperty("type", 1);
            d.addProperty("num", 0);
            push(prophetDm, d);
        }
    }

    private Hold current(long boxId) {
        for (Hold h : holds) if (h.box.id == boxId && h.end == 0) return h;
        return null;
    }

    /** The box's current holder as ForetellChallengeInfo (an empty one when nobody holds it). */
    synchronized JsonObject holder(long boxId) {
        Hold h = current(boxId);
        JsonObject o = line("avatar", h == null ? "" : h.user.avatar, "nickName", h == null ? "暂无占领者" : h.user.nickname,
                "holdTime", "" + (h == null ? 0 : h.minutes()));
        o.addProperty("coin", h == null ? 0 : h.coins);
        return o;
    }

    synchronized List<JsonObject> challenges(long boxId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : challenges) if (c.get("boxId").getAsLong() == boxId) out.add(c);
        return out;
    }

    /** The user's holds, newest first, as ForetellRecord. */
    synchronized List<JsonObject> records(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (Hold h : holds) {
            if (h.user.id != userId) continue;
            JsonObject o = line("boxTitle", h.box.title, "mainImg", h.box.json.get("mainImg").getAsString(),
                    "showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(h.start)), "rankingDuration", h.minutes() + "分钟");
            o.addProperty("id", h.id);
            o.addProperty("sqsCoins", h.coins);
            out.add(0, o);
        }
        return out;
    }

    /** Holders ranked by the stones their holds won (then minutes held), and the user's own place. */
    synchronized JsonObject ranking(User me) {
        Map<User, long[]> sum = new LinkedHashMap<>();
        for (Hold h : holds) {
            long[] t = sum.computeIfAbsent(h.user, k -> new long[2]);
            t[0] += h.coins;
            t[1] += h.minutes();
        }
        List<User> order = new ArrayList<>(sum.keySet());
        order.sort((a, b) -> sum.get(a)[0] != sum.get(b)[0] ? Long.compare(sum.get(b)[0], sum.get(a)[0]) : Long.compare(sum.get(b)[1], sum.get(a)[1]));
        JsonArray list = new JsonArray();
        for (User u : order) {
            JsonObject o = line("avatar", u.avatar, "nickName", u.nickname, "holdTime", sum.get(u)[1] + "分钟");
            o.addProperty("sqsNum", sum.get(u)[0]);
            list.add(o);
        }
        long[] mine = sum.getOrDefault(me, new long[2]);
        JsonObject out = line("avatar", me.avatar, "myHoldTime", mine[1] + "分钟",
                "myPosition", sum.containsKey(me) ? "第" + (order.indexOf(me) + 1) + "名" : "未上榜");
        out.addProperty("myNum", mine[0]);
        out.add("list", list);
        return out;
    }

    /** The newest lines, or the seed's when there are none yet. */
    synchronized JsonElement recent(List<JsonObject> lines, String seedKey) {
        return lines.isEmpty() ? seed.get(seedKey) : BackendServer.GSON.toJsonTree(lines);
    }

    private static void push(LinkedList<JsonObject> lines, JsonObject line) {
        lines.addFirst(line);
        if (lines.size() > 20) lines.removeLast();
    }

    private static JsonObject line(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    class Hold {
        final long id = nextId++, start;
        final Box box;
        final User user;
        long end, coins;

        Hold(Box box, User user, long start) { this.box = box; this.user = user; this.start = start; }

        long minutes() { return ((end == 0 ? System.currentTimeMillis() : end) - start) / 60000; }
    }

    /** A box of the seed: its prices, its pool with odds, and its MagicBoxGoodsInfo JSON. */
    static class Box {
        final long id, category, needCoins, disPrice, fiveDisPrice;
        final String title;
        final boolean limited;
        final JsonObject json = new JsonObject();
        final JsonArray pool = new JsonArray();
        final int[] odds;
        int opened;

        Box(JsonObject s, JsonObject types) {
            id = s.get("id").getAsLong();
            category = s.get("category").getAsLong();
            needCoins = s.get("needCoins").getAsLong();
            disPrice = s.get("disPrice").getAsLong();
            fiveDisPrice = s.get("fiveDisPrice").getAsLong();
            title = s.get("boxTitle").getAsString();
            limited = s.has("limited") && s.get("limited").getAsBoolean();
            opened = s.get("opentTimes").getAsInt();
            JsonArray prizes = s.getAsJsonArray("prizes");
            odds = new int[prizes.size()];
            int total = 0;
            long min = Long.MAX_VALUE, max = 0;
            Map<Integer, Integer> byType = new TreeMap<>();
            for (int i = 0; i < odds.length; i++) {
                JsonObject p = prizes.get(i).getAsJsonObject().deepCopy();
                odds[i] = p.remove("odds").getAsInt();
                total += odds[i];
                int type = p.get("magicType").getAsInt();
                byType.merge(type, odds[i], Integer::sum);
                p.addProperty("magicTypeName", types.get("" + type).getAsString());
                p.add("magicImg", s.get("mainImg"));
                p.add("goodImg", s.get("mainImg"));
                min = Math.min(min, p.get("originPrice").getAsLong());
                max = Math.max(max, p.get("originPrice").getAsLong());
                pool.add(p);
            }
            JsonArray percents = new JsonArray();
            for (Map.Entry<Integer, Integer> t : byType.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", t.getKey());
                o.addProperty("name", types.get("" + t.getKey()).getAsString());
                o.addProperty("showPercent", "" + Math.round(t.getValue() * 10000.0 / total) / 100.0);
                percents.add(o);
            }
            for (String f : new String[]{"id", "boxTitle", "secondTitle", "mainImg", "needCoins", "disPrice", "fiveDisPrice", "isOpenProphet"})
                json.add(f, s.get(f));
            json.addProperty("rangeCoins", "价值￥" + yuan(min) + "-￥" + yuan(max));
            json.add("goodInfo", pool.get(0));
            JsonArray range = pool.deepCopy();
            range.remove(0); // the rest of the pool: the app puts goodInfo in front of rangeList
            json.add("rangeList", range);
            json.add("showPercentList", percents);
        }

        static String yuan(long hundredths) { return java.math.BigDecimal.valueOf(hundredths, 2).stripTrailingZeros().toPlainString(); }

        JsonObject draw(Random random) {
            int sum = 0, total = Arrays.stream(odds).sum(), x = random.nextInt(total);
            for (int i = 0; i < odds.length; i++) {
                sum += odds[i];
                if (x < sum) return pool.get(i).getAsJsonObject();
            }
            throw new IllegalStateException();
        }
    }
}
