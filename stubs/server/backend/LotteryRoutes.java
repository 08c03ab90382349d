// Part of the backend stand-in (see BackendServer): the LotteryApi endpoints. Goods by category
// (seed-lottery.json), daily draw periods: a code per watched ad (exposeVideoReport, then
// generateNumbers; at most six per goods and period, coins with each), the draw at its time (winning
// digits from the cities' speeds; per goods the code closest to them wins), winners, my entries,
// claiming, past numbers, reviews, withdrawals (coins 100 = 1 yuan, invites), Alipay binding and
// redeeming goods with coins. State: LotteryRoutes.State.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

public class LotteryRoutes implements BackendServer.Routes {
    static final String API = CommonRoutes.API + "lottery/";
    static final String CATEGORY = API + "category", TIME = API + "timeOfLottery", EXPOSE = API + "exposeVideoReport",
            HOT = API + "hotGood", TODAY = API + "todayGoods", MINE = API + "mineGoods", GENERATE = API + "generateNumbers",
            LUCK_KING = API + "luckKing", USER_NUMBERS = API + "userNumberList", AVATARS = API + "randomAvatar",
            SIMILAR = API + "similarGoods", REVIEWS = API + "evaluateList", REVIEW_ORDERS = API + "evaluateOrders",
            SINGLE = API + "singleGoods", CLAIM = API + "convertGoodsReward", KJ = API + "kjConteng",
            HISTORY = API + "rewardHistory", REVIEW = API + "evaluateRelease", BIND_ALIPAY = API + "bindAlipay",
            REDEEM = API + "convertGoods", APPLY_CASH = API + "applyCash", NEED_MONEY = API + "needMoney",
            MODIFY = API + "modifyNickAndAva", QUERY_ALIPAY = API + "queryAlipay", CASH_MSG = API + "randomCashMsg",
            WITHDRAWALS = API + "withdrawHistory", INVITES = API + "inviteUserList";

    @Override
    public void register(BackendServer s) {
        s.route(CATEGORY, r -> Reply.ok(st(r).seed.get("categories")));
        s.route(TIME, r -> Reply.ok(st(r).drawAt));
        s.route(EXPOSE, r -> {
            User u = r.user();
            if (r.num("commonType", 0) == 4) st(r).tickets.merge(u.id, 1, Integer::sum);
            return Reply.ok(null);
        });
        s.route(HOT, r -> {
            State st = st(r);
            User u = r.user();
            JsonObject best = null;
            for (JsonObject g : st.goods)
                if (g.get("goodType").getAsInt() != State.REDEEM && st.status(u.id, g) != 2
                        && (best == null || st.attend(g) > st.attend(best))) best = g;
            if (best == null) throw no("暂无可抢购的商品");
            return Reply.ok(st.info(u.id, best));
        });
        s.route(TODAY, r -> {
            State st = st(r);
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods) if (g.get("goodType").getAsLong() == r.num("category", 0)) out.add(st.info(u.id, g));
            return Reply.ok(page(out, r));
        });
        s.route(SINGLE, r -> Reply.ok(st(r).info(r.user().id, st(r).goods(r.num("goodsId", 0)))));
        s.route(SIMILAR, r -> {
            State st = st(r);
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.goods)
                if (g.get("goodType").getAsLong() == r.num("category", 0) && g.get("id").getAsLong() != r.num("goodsId", 0) && out.size() < 4)
                    out.add(st.info(u.id, g));
            return Reply.ok(out);
        });
        s.route(GENERATE, r -> {
            State st = st(r);
            User u = r.user();
            JsonObject g = st.goods(r.num("goodsId", 0));
            List<String> codes = st.codes(u.id, g.get("id").getAsLong(), st.currentNo);
            if (codes.size() >= 6) throw no("本期抢购码已满6个，等待开奖哦~");
            if (st.tickets.getOrDefault(u.id, 0) <= 0) throw no("观看完整视频即可获得抢购码");
            st.tickets.merge(u.id, -1, Integer::sum);
            codes.add(0, st.newCode(g.get("id").getAsLong()));
            int coins = st.seed.get("coinsPerCode").getAsInt();
            u.totalCoins += coins;
            return Reply.ok(Map.of("coins", coins, "numbers", codes));
        });
        s.route(USER_NUMBERS, r -> Reply.ok(st(r).codes(r.user().id, r.num("goodsId", 0), st(r).currentNo)));
        s.route(AVATARS, r -> Reply.ok(st(r).seed.get("avatars")));
        s.route(LUCK_KING, r -> {
            List<Map<String, String>> out = new ArrayList<>();
            List<Win> wins = st(r).wins;
            for (int i = wins.size() - 1; i >= 0 && out.size() < 10; i--) {
                Win w = wins.get(i);
                JsonObject o = st(r).win(0, w, 0);
                out.add(Map.of("content", "恭喜" + o.get("nickName").getAsString() + "抽中" + o.get("title").getAsString(), "avator", o.get("headImg").getAsString()));
            }
            return Reply.ok(out);
        });
        s.route(KJ, r -> {
            State st = st(r);
            User u = r.user();
            Period p = st.periods.isEmpty() ? null : st.periods.get(st.periods.size() - 1);
            List<JsonObject> winners = new ArrayList<>();
            if (p != null) for (Win w : st.wins) if (w.no == p.no) winners.add(st.win(u.id, w, w.userId == u.id && !w.claimed ? 1 : 0));
            JsonObject out = new JsonObject();
            out.addProperty("no", p == null ? "" + st.currentNo : "" + p.no);
            out.addProperty("currentNumbers", p == null ? "" : p.numbers);
            out.add("speeds", p == null ? new JsonArray() : p.speeds);
            out.add("winLotteryInfos", BackendServer.GSON.toJsonTree(winners));
            out.add("myNumbers", BackendServer.GSON.toJsonTree(page(st.entries(u.id, 0, Integer.MAX_VALUE), r)));
            out.addProperty("winTotalNum", winners.size());
            return Reply.ok(out);
        });
        s.route(MINE, r -> {
            State st = st(r);
            int type = (int) r.num("type", 1), last = st.currentNo - 1;
            int from = type == 1 ? st.currentNo : type == 2 ? last : 0, to = type == 1 ? st.currentNo : type == 2 ? last : last - 1;
            return Reply.ok(page(st.entries(r.user().id, from, to), r));
        });
        s.route(CLAIM, r -> {
            State st = st(r);
            User u = r.user();
            Win w = st.win(u.id, r.str("perNo"), r.num("goodsId", 0));
            if (w == null) throw no("未中奖，无法领奖");
            if (w.claimed) return Reply.of(1, "奖品已领取，如未收到请联系客服", Map.of());
            w.claimed = true;
            return Reply.of(0, "领奖成功！奖品将于3个工作日内包邮寄出", Map.of());
        });
        s.route(HISTORY, r -> {
            List<Map<String, String>> out = new ArrayList<>();
            List<Period> ps = st(r).periods;
            for (int i = ps.size() - 1; i >= 0; i--) out.add(Map.of("per_no", "" + ps.get(i).no, "speed", ps.get(i).numbers));
            return Reply.ok(page(out, r));
        });
        s.route(REVIEWS, r -> {
            List<JsonObject> out = new ArrayList<>(st(r).reviews);
            Collections.reverse(out);
            return Reply.ok(page(out, r));
        });
        s.route(REVIEW_ORDERS, r -> {
            State st = st(r);
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Win w : st.wins) if (w.userId == u.id) out.add(st.win(u.id, w, w.reviewed ? 1 : 0));
            return Reply.ok(out);
        });
        s.route(REVIEW, r -> {
            State st = st(r);
            User u = r.user();
            if (r.str("cont").trim().isEmpty()) throw no("请输入晒单内容~");
            Win w = null;
            for (Win x : st.wins) if (x.userId == u.id && x.goodsId == r.num("goodsId", 0) && !x.reviewed) w = x;
            if (w == null) throw no("没有可晒单的中奖记录");
            w.reviewed = true;
            JsonObject g = st.goods(w.goodsId), rv = new JsonObject();
            rv.addProperty("goodsId", w.goodsId);
            rv.addProperty("title", r.str("goodsNames"));
            rv.add("goodImg", g.get("goodImg"));
            rv.add("price", g.get("price"));
            rv.addProperty("perNo", "" + w.no);
            rv.addProperty("headImg", u.avatar);
            rv.addProperty("nickName", u.nickname);
            rv.addProperty("userNumber", w.code);
            rv.addProperty("content", r.str("cont").trim());
            rv.addProperty("showImgs", r.str("goodsImgs"));
            st.reviews.add(rv);
            return Reply.ok(null);
        });
        s.route(NEED_MONEY, r -> Reply.ok(st(r).seed.get("needMoney")));
        s.route(CASH_MSG, r -> Reply.ok(st(r).seed.get("cashMsgs")));
        s.route(MODIFY, r -> {
            User u = r.user();
            if (!r.str("nickName").isEmpty()) u.nickname = r.str("nickName");
            if (!r.str("awator").isEmpty()) u.avatar = r.str("awator");
            return Reply.ok(null);
        });
        s.route(BIND_ALIPAY, r -> {
            String account = r.str("aliPay").isEmpty() ? "" : Cbc.decrypt(r.str("aliPay")),
                    name = r.str("name").isEmpty() ? "" : Cbc.decrypt(r.str("name"));
            if (account.isEmpty() || name.isEmpty()) throw no("请输入支付宝账号信息~");
            st(r).alipay.put(r.user().id, new String[]{account, name});
            return Reply.ok(null);
        });
        s.route(QUERY_ALIPAY, r -> {
            String[] a = st(r).alipay.get(r.user().id);
            return a == null ? Reply.fail(404, "") : Reply.ok(Map.of("aliPay", a[0], "name", a[1]));
        });
        s.route(REDEEM, r -> {
            User u = r.user();
            JsonObject g = st(r).goods(r.num("goodsId", 0));
            int need = Integer.parseInt(g.get("needCoins").getAsString());
            if (u.totalCoins < need) return Reply.of(2, "金币不足，还差" + (need - u.totalCoins) + "金币，去赚金币吧~", Map.of());
            if (u.totalActivite < g.get("needActivite").getAsInt())
                return Reply.of(3, "活跃度达到" + g.get("needActivite").getAsInt() + "才能兑换，去领取活跃度吧~", Map.of());
            u.totalCoins -= need;
            st(r).redeemed.add(Map.of("userId", u.id, "goodsId", g.get("id").getAsLong()));
            return Reply.ok(null);
        });
        s.route(APPLY_CASH, r -> {
            State st = st(r);
            User u = r.user();
            int cash = (int) r.num("cashNum", 0);
            if (u.wxOpenid.isEmpty()) throw new Reply.Refusal(15, "请先绑定微信");
            for (Withdrawal w : st.withdrawals)
                if (w.userId == u.id && st.active(w) < w.totalNeed) return Reply.of(1, "您有一笔提现正在处理中，如有疑问请联系客服", "");
            if (cash <= 0 || u.totalCoins < cash * 100)
                return Reply.of(0, "金币不足，还需" + (cash * 100 - u.totalCoins) + "金币才能提现" + cash + "元，继续加油哦~", "");
            u.totalCoins -= cash * 100;
            Withdrawal w = new Withdrawal();
            w.id = st.withdrawals.size() + 1;
            w.userId = u.id;
            w.cashNum = cash;
            w.totalNeed = Math.max(1, cash * st.seed.get("invitesPer10Yuan").getAsInt() / 10);
            w.createTime = System.currentTimeMillis();
            st.withdrawals.add(w);
            return Reply.of(4, "提现申请已提交，邀请" + w.totalNeed + "位好友激活即可到账", "");
        });
        s.route(WITHDRAWALS, r -> {
            State st = st(r);
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.withdrawals.size() - 1; i >= 0; i--) {
                Withdrawal w = st.withdrawals.get(i);
                if (w.userId == u.id) out.add(Map.of("id", w.id, "cashNum", "" + w.cashNum,
                        "cashStatus", st.active(w) >= w.totalNeed ? 1 : 0, "createTime", w.createTime));
            }
            return Reply.ok(page(out, r));
        });
        s.route(INVITES, r -> {
            State st = st(r);
            User u = r.user();
            Withdrawal w = null;
            for (Withdrawal x : st.withdrawals) if (x.id == r.num("cashId", 0) && x.userId == u.id) w = x;
            if (w == null) throw no("提现记录不存在");
            List<Invitee> on = new ArrayList<>(), off = new ArrayList<>();
            for (Invitee i : w.invitees) (i.active ? on : off).add(i);
            String[] a = st.alipay.get(u.id);
            return Reply.ok(Map.of("isActive", on, "noActive", off, "totalNeed", w.totalNeed,
                    "aliPay", a != null ? "支付宝：" + java.net.URLDecoder.decode(a[0], StandardCharsets.UTF_8) : "微信：" + u.nickname));
        });
    }

    static State st(Request r) {
        State st = r.store.area(State.class);
        st.drawDue(System.currentTimeMillis());
        return st;
    }

    static Reply.Refusal no(String message) { return new Reply.Refusal(400, message); }

    /** The pageNum-th page (from 1) of pageSize (default 10) items. */
    static <T> List<T> page(List<T> all, Request r) {
        int size = (int) r.num("pageSize", 10), from = (int) Math.max(0, (r.num("pageNum", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** One drawn period: its winning digits ("a,b,c,d,e") and the cities' speeds they came from. */
    public static class Period {
        public int no;
        public String numbers;
        public JsonArray speeds;
    }

    /** A goods' winning code in a period; userId 0 = a seeded winner. */
    public static class Win {
        public int id, no;
        public long goodsId, userId;
        public String code, nickName, headImg;
        public boolean claimed, reviewed;
    }

    /** A friend who followed a withdrawal's invite link; active once he has played. */
    public static class Invitee {
        public String nickname, avatar = "";
        public long createTime;
        public transient boolean active;
    }

    public static class Withdrawal {
        public long id, userId, createTime;
        public int cashNum, totalNeed;
        public final List<Invitee> invitees = new ArrayList<>();
    }

    public static class State {
        static final int REDEEM = 11;
        final JsonObject seed;
        final Store store;
        public final List<JsonObject> goods = new ArrayList<>(), reviews = new ArrayList<>();
        public final List<Period> periods = new ArrayList<>();
        public final List<Win> wins = new ArrayList<>();
        public final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<Map<String, Long>> redeemed = new ArrayList<>();
        /** Codes per "userId:goodsId:no", newest first. */
        public final Map<String, List<String>> entries = new LinkedHashMap<>();
        /** Watched ads not yet turned into codes. */
        public final Map<Long, Integer> tickets = new HashMap<>();
        public final Map<Long, String[]> alipay = new HashMap<>();
        /** The open period and the time of its draw (epoch ms). */
        public int currentNo;
        public long drawAt;
        private final Random random = new Random();

        public State(Store store) {
            this.store = store;
            seed = store.seed("lottery");
            for (JsonElement e : seed.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                Period p = new Period();
                p.no = h.get("no").getAsInt();
                p.speeds = h.getAsJsonArray("speeds");
                p.numbers = digits(p.speeds);
                periods.add(p);
                for (JsonElement we : h.getAsJsonArray("winners")) {
                    Win w = BackendServer.GSON.fromJson(we, Win.class);
                    w.no = p.no;
                    w.id = wins.size() + 1;
                    wins.add(w);
                }
                currentNo = p.no + 1;
            }
            drawAt = LocalDate.now().atTime(seed.get("drawHour").getAsInt(), 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (drawAt <= System.currentTimeMillis()) drawAt += DAY;
        }

        static final long DAY = 24L * 60 * 60 * 1000;

        /** Draws every period whose time has come. */
        public synchronized void drawDue(long now) {
            while (now >= drawAt) {
                Period p = new Period();
                p.no = currentNo;
                p.speeds = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("cities")) {
                    JsonObject sp = new JsonObject();
                    double v = 20 + random.nextInt(2600) / 100.0;
                    sp.addProperty("cityName", c.getAsString());
                    sp.addProperty("showSpeed", v);
                    sp.addProperty("speed", "" + Math.round(v * 100));
                    p.speeds.add(sp);
                }
                p.numbers = digits(p.speeds);
                long target = Long.parseLong(p.numbers.replace(",", ""));
                for (JsonObject g : goods) {
                    Win best = null;
                    for (Map.Entry<String, List<String>> e : entries.entrySet()) {
                        String[] k = e.getKey().split(":");
                        if (Long.parseLong(k[1]) != g.get("id").getAsLong() || Integer.parseInt(k[2]) != p.no) continue;
                        for (String code : e.getValue())
                            if (best == null || Math.abs(Long.parseLong(code.replace(",", "")) - target)
                                    < Math.abs(Long.parseLong(best.code.replace(",", "")) - target)) {
                                best = new Win();
                                best.userId = Long.parseLong(k[0]);
                                best.code = code;
                            }
                    }
                    if (best == null) continue;
                    best.no = p.no;
                    best.goodsId = g.get("id").getAsLong();
                    best.id = wins.size() + 1;
                    wins.add(best);
                }
                periods.add(p);
                currentNo++;
                drawAt += DAY;
            }
        }

        /** The winning digits: the last digit of each city's speed in hundredths. */
        static String digits(JsonArray speeds) {
            StringJoiner j = new StringJoiner(",");
            for (JsonElement e : speeds) j.add("" + Math.round(e.getAsJsonObject().get("showSpeed").getAsDouble() * 100) % 10);
            return j.toString();
        }

        JsonObject goods(long id) {
            for (JsonObject g : goods) if (g.get("id").getAsLong() == id) return g;
            throw no("商品不存在");
        }

        List<String> codes(long userId, long goodsId, int no) {
            return entries.computeIfAbsent(userId + ":" + goodsId + ":" + no, k -> new ArrayList<>());
        }

        /** A code of five digits that no one holds yet for this goods in the open period. */
        String newCode(long goodsId) {
            Set<String> taken = new HashSet<>();
            for (Map.Entry<String, List<String>> e : entries.entrySet())
                if (e.getKey().endsWith(":" + goodsId + ":" + currentNo)) taken.addAll(e.getValue());
            String code;
            do {
                StringJoiner j = new StringJoiner(",");
                for (int i = 0; i < 5; i++) j.add("" + random.nextInt(10));
                code = j.toString();
            } while (taken.contains(code));
            return code;
        }

        /** 0 = not joined in the open period, 1 = joined (fewer than six codes), 2 = six codes. */
        int status(long userId, JsonObject g) {
            int n = codes(userId, g.get("id").getAsLong(), currentNo).size();
            return n == 0 ? 0 : n < 6 ? 1 : 2;
        }

        int attend(JsonObject g) {
            int n = g.get("attendTimes").getAsInt();
            for (Map.Entry<String, List<String>> e : entries.entrySet())
                if (e.getKey().endsWith(":" + g.get("id").getAsLong() + ":" + currentNo) && !e.getValue().isEmpty()) n++;
            return n;
        }

        JsonObject info(long userId, JsonObject g) {
            JsonObject o = g.deepCopy();
            o.addProperty("no", "" + currentNo);
            o.addProperty("attendTimes", attend(g));
            o.addProperty("status", status(userId, g));
            return o;
        }

        Win win(long userId, String perNo, long goodsId) {
            for (Win w : wins) if (w.userId == userId && ("" + w.no).equals(perNo) && w.goodsId == goodsId) return w;
            return null;
        }

        JsonObject win(long userId, Win w, int status) {
            JsonObject g = goods(w.goodsId), o = new JsonObject();
            o.addProperty("id", w.id);
            o.addProperty("status", status);
            o.addProperty("goodsId", w.goodsId);
            o.addProperty("perNo", "" + w.no);
            o.addProperty("userNumber", w.code);
            User u = store.users.get(w.userId);
            o.addProperty("headImg", u == null ? w.headImg : u.avatar);
            o.addProperty("nickName", u == null ? w.nickName : u.nickname);
            o.add("goodImg", g.get("goodImg"));
            o.add("price", g.get("price"));
            o.add("title", g.get("title"));
            return o;
        }

        /** My entries of periods from..to, newest first: 0 = not drawn yet, 1 = won, 2 = not won, 3 = claimed. */
        List<JsonObject> entries(long userId, int from, int to) {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : entries.entrySet()) {
                String[] k = e.getKey().split(":");
                int no = Integer.parseInt(k[2]);
                if (Long.parseLong(k[0]) != userId || no < from || no > to || e.getValue().isEmpty()) continue;
                Win w = win(userId, "" + no, Long.parseLong(k[1]));
                JsonObject g = goods(Long.parseLong(k[1])), o = new JsonObject();
                StringJoiner style = new StringJoiner(";");
                for (String c : e.getValue()) style.add(w != null && w.code.equals(c) ? "<font color=\"#FE4E36\">" + c + "</font>" : c);
                o.addProperty("status", no == currentNo ? 0 : w == null ? 2 : w.claimed ? 3 : 1);
                o.add("goodsId", g.get("id"));
                o.addProperty("perNo", "" + no);
                o.addProperty("numbersStyle", style.toString());
                o.add("title", g.get("title"));
                o.add("price", g.get("price"));
                o.add("goodImg", g.get("goodImg"));
                out.add(0, o);
            }
            out.sort((a, b) -> b.get("perNo").getAsInt() - a.get("perNo").getAsInt());
            return out;
        }

        int active(Withdrawal w) {
            int n = 0;
            for (Invitee i : w.invitees) if (i.active) n++;
            return n;
        }
    }
}
