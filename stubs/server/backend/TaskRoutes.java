// Part of the backend stand-in (see BackendServer): the old tabs' endpoints (free, answer box, mine).
// Seven-day sign-in and its doubling; video counts per type with daily limits, coin awards for
// videos (credited by user/upCoins); activity points: water-drop tasks, +points for a free-tab video,
// conversion into coins (10 activity = 100 coins); mine tasks (done, then their prize claimed once a
// day); answer boxes: formal sets per day (then energy), cards graded, boxes won and opened after a
// video; collectable cards (one draw a day); banners and roll texts (seed-task.json). State: TaskState.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

public class TaskRoutes implements BackendServer.Routes {
    static final String API = CommonRoutes.API;
    static final String SEVEN_DAYS = API + "sign/sevenDays", SIGN = API + "sign/in", SIGN_DOUBLE = API + "sign/double",
            WATCH_TIMES = API + "video/watchTimes", USER_TIMES = API + "video/userTimes", EXPOSE = API + "video/expose",
            GET_COIN = API + "video/getCoin", VISIT_TIME = API + "user/visitTime", BANNERS = API + "activity/banner",
            ACTIVITY_TASKS = API + "activity/tasks", ROLL = API + "activity/roll", DO_ACTIVITY = API + "activity/doTask",
            CONVER = API + "activity/conver", CONVER_LIST = API + "activity/converList", TASKS = API + "task/list",
            DO_TASK = API + "task/do", TASK_PRIZE = API + "task/prize", BOX_INFO = API + "answer/boxInfo",
            START = API + "answer/start", TRAIN = API + "answer/train", REPORT = API + "answer/report",
            OPEN_BOX = API + "answer/openBox", CARDS = API + "card/list", DRAW = API + "card/draw", GAME = "/game/*";

    @Override
    public void register(BackendServer s) {
        s.store.config.add("signConfig", s.store.area(TaskState.class).seed.get("signConfig"));
        s.route(SEVEN_DAYS, r -> Reply.ok(of(r).signedDays()));
        s.route(SIGN, r -> {
            TaskState.Of t = of(r);
            if (t.lastSign == today()) throw no("今日已签到");
            if (t.lastSign != today() - 1 || t.signDays == 7) t.signDays = 0;
            t.signDays++;
            t.lastSign = today();
            return Reply.ok(coins(r, t.signCoins()));
        });
        s.route(SIGN_DOUBLE, r -> {
            TaskState.Of t = of(r);
            if (t.lastSign != today()) throw no("请先签到");
            if (t.doubled == today()) throw no("今日已翻倍");
            t.doubled = today();
            return Reply.ok(coins(r, t.signCoins()));
        });
        s.route(WATCH_TIMES, r -> {
            TaskState.Of t = of(r);
            String type = r.str("type");
            JsonObject toast = t.videoToast(type);
            return t.videos(type) < st(r).limit(type) ? Reply.ok(toast) : Reply.of(0, "今日次数已用完，明天再来吧~", toast);
        });
        s.route(USER_TIMES, r -> {
            TaskState.Of t = of(r);
            t.videos.merge("task_video_coin", 1, Integer::sum);
            return Reply.ok(t.videoToast("task_video_coin"));
        });
        s.route(EXPOSE, r -> {
            TaskState.Of t = of(r);
            if (r.num("type", 0) == 2) {
                t.videos.merge("COLLECT_FREE_VIDEO", 1, Integer::sum);
                r.user().totalActivite += st(r).seed.get("videoActive").getAsInt();
            } else if (r.num("type", 0) == 3) t.boxVideos++;
            return Reply.ok(null);
        });
        s.route(GET_COIN, r -> {
            JsonElement c = st(r).seed.getAsJsonObject("videoCoins").get(r.str("type"));
            int coins = c == null ? 20 : c.getAsInt();
            return Reply.ok(Map.of("coins", coins, "coinsKey", r.store.award(coins)));
        });
        s.route(VISIT_TIME, r -> Reply.ok(System.currentTimeMillis() - of(r).visitStart));
        s.route(BANNERS, r -> Reply.ok(st(r).seed.get("banners")));
        s.route(ROLL, r -> Reply.ok(st(r).seed.get("rolls")));
        s.route(ACTIVITY_TASKS, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject task : of(r).activityTasks()) if (task.get("status").getAsInt() != 2) list.add(task);
            return Reply.ok(list);
        });
        s.route(DO_ACTIVITY, r -> {
            TaskState.Of t = of(r);
            for (JsonObject task : t.activityTasks())
                if (task.get("taskId").getAsString().equals(r.str("taskId")) && task.get("status").getAsInt() == 1) {
                    t.claimed.add(r.str("taskId"));
                    r.user().totalActivite += task.get("num").getAsInt();
                    return Reply.ok(null);
                }
            throw no("任务未完成");
        });
        s.route(CONVER, r -> {
            User u = r.user();
            int blocks = u.totalActivite / 10;
            if (blocks == 0) throw no("您当前活跃度不足，请获取一些活跃度哦~");
            u.totalActivite -= blocks * 10;
            u.totalCoins += blocks * 100;
            Map<String, Object> conver = Map.of("coin", blocks * 100, "active", blocks * 10, "time", System.currentTimeMillis());
            of(r).convers.add(0, conver);
            return Reply.ok(conver);
        });
        s.route(CONVER_LIST, r -> Reply.ok(of(r).convers));
        s.route(TASKS, r -> Reply.ok(of(r).mineTasks()));
        s.route(DO_TASK, r -> {
            JsonObject task = mineTask(r);
            if (task.get("status").getAsInt() == 0) of(r).taskStatus.put(task.get("taskId").getAsLong(), 1);
            return Reply.ok(null);
        });
        s.route(TASK_PRIZE, r -> {
            JsonObject task = mineTask(r);
            if (task.get("status").getAsInt() != 1) throw no(task.get("status").getAsInt() == 2 ? "您已完成该任务了哦" : "任务未完成");
            of(r).taskStatus.put(task.get("taskId").getAsLong(), 2);
            return Reply.ok(coins(r, task.get("coins").getAsInt()));
        });
        s.route(BOX_INFO, r -> Reply.ok(of(r).boxInfo(0)));
        s.route(START, r -> {
            TaskState.Of t = of(r);
            if (t.formalLeft > 0) t.formalLeft--;
            else if (t.resurs > 0) t.resurs--;
            else return Reply.of(0, "今日答题次数已用完，邀请好友可获得精力", Map.of());
            Map<String, Object> set = new LinkedHashMap<>();
            String[] cards = {"first", "second", "third", "fourth", "fifth"};
            for (int i = 0; i < 5; i++) set.put(cards[i], st(r).questions(2 * i, 2));
            return Reply.ok(set);
        });
        s.route(TRAIN, r -> Reply.ok(st(r).questions(2 * of(r).trains++, 2)));
        s.route(REPORT, r -> {
            TaskState.Of t = of(r);
            int right = 0, count = 0;
            for (String a : r.str("answers").split(",")) {
                if (a.isEmpty()) continue;
                String[] p = a.split(":");
                count++;
                if (st(r).answer(Long.parseLong(p[0])) == Integer.parseInt(p[1])) right++;
            }
            t.answered += right;
            int card = (int) r.num("answerCardNum", 1);
            if (r.num("answerType", 0) == 0 && count > 0 && right == count) {
                if (card <= 2) t.cu++; else if (card <= 4) t.sl++; else t.gd++;
            }
            return Reply.ok(t.boxInfo(right));
        });
        s.route(OPEN_BOX, r -> {
            TaskState.Of t = of(r);
            int box = (int) r.num("box", 0);
            int[] boxes = {t.gd, t.sl, t.cu};
            if (box < 1 || box > 3 || boxes[box - 1] == 0) return Reply.of(0, "没有可开启的宝箱", 0);
            if (t.boxVideos == 0) return Reply.of(0, "看完视频才能开启宝箱", 0);
            t.boxVideos--;
            if (box == 1) t.gd--; else if (box == 2) t.sl--; else t.cu--;
            return Reply.ok(coins(r, st(r).seed.getAsJsonArray("boxCoins").get(box - 1).getAsInt()));
        });
        s.route(CARDS, r -> Reply.ok(of(r).cards()));
        s.route(DRAW, r -> {
            TaskState.Of t = of(r);
            if (t.drew) throw no("今天已经抽过卡了，明天再来吧");
            t.drew = true;
            String least = null;
            for (JsonElement c : st(r).seed.getAsJsonArray("cards"))
                if (least == null || t.cards.getOrDefault(c.getAsString(), 0) < t.cards.getOrDefault(least, 0)) least = c.getAsString();
            t.cards.merge(least, 1, Integer::sum);
            return Reply.ok(t.cards());
        });
        s.route(GAME, r -> Reply.raw("text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>游戏</title></head><body><h1>游戏</h1></body></html>"
                        .getBytes(StandardCharsets.UTF_8)));
    }

    static long today() { return LocalDate.now().toEpochDay(); }

    static Reply.Refusal no(String message) { return new Reply.Refusal(400, message); }

    static TaskState st(Request r) { return r.store.area(TaskState.class); }

    static TaskState.Of of(Request r) { return st(r).of(r.user()); }

    static int coins(Request r, int coins) {
        r.user().totalCoins += coins;
        return coins;
    }

    /** The mine task of the request's taskId, when its key is CBC(taskId + userId + time). */
    static JsonObject mineTask(Request r) {
        if (!Cbc.encrypt(r.str("taskId") + r.user().id + r.str("time")).equals(r.str("key"))) throw no("签名错误");
        for (JsonObject task : of(r).mineTasks()) if (task.get("taskId").getAsString().equals(r.str("taskId"))) return task;
        throw no("任务不存在");
    }
}

/** The old tabs' state: the seed and each user's counters (daily ones reset on a new day). */
class TaskState {
    final JsonObject seed;
    private final Map<Long, Of> users = new HashMap<>();

    TaskState(Store s) { seed = s.seed("task"); }

    synchronized Of of(User u) {
        Of t = users.computeIfAbsent(u.id, id -> new Of(u));
        if (t.day != TaskRoutes.today()) t.newDay();
        return t;
    }

    int limit(String type) {
        JsonElement l = seed.getAsJsonObject("videoLimits").get(type);
        return l == null ? 5 : l.getAsInt();
    }

    /** n questions of the bank from index i on (wrapping), without their answers. */
    List<JsonObject> questions(int i, int n) {
        JsonArray bank = seed.getAsJsonArray("questions");
        List<JsonObject> list = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            JsonObject q = bank.get((i + k) % bank.size()).getAsJsonObject().deepCopy();
            q.remove("answer");
            list.add(q);
        }
        return list;
    }

    int answer(long id) {
        for (JsonElement q : seed.getAsJsonArray("questions"))
            if (q.getAsJsonObject().get("id").getAsLong() == id) return q.getAsJsonObject().get("answer").getAsInt();
        return -1;
    }

    class Of {
        final User user;
        long day = -1, lastSign = -1, doubled = -1, visitStart;
        int signDays, formalLeft, resurs, answered, trains, gd, sl, cu, boxVideos;
        boolean drew;
        final Map<String, Integer> videos = new HashMap<>(), cards = new LinkedHashMap<>();
        final Map<Long, Integer> taskStatus = new HashMap<>();
        final Set<String> claimed = new HashSet<>();
        final List<Map<String, Object>> convers = new ArrayList<>();

        Of(User user) {
            this.user = user;
            resurs = seed.get("resurs").getAsInt();
        }

        void newDay() {
            day = TaskRoutes.today();
            visitStart = System.currentTimeMillis();
            formalLeft = seed.get("formalTimes").getAsInt();
            answered = 0;
            drew = false;
            videos.clear();
            claimed.clear();
            for (JsonElement e : seed.getAsJsonArray("mineTasks"))
                if (e.getAsJsonObject().get("type").getAsInt() == 2) taskStatus.remove(e.getAsJsonObject().get("taskId").getAsLong());
        }

        int signCoins() { return seed.getAsJsonArray("signConfig").get(signDays - 1).getAsJsonObject().get("coins").getAsInt(); }

        /** The days signed in the running seven-day streak; today's entry (if signed) has today = true, status 2 once doubled. */
        List<Map<String, Object>> signedDays() {
            boolean running = lastSign == day || (lastSign == day - 1 && signDays < 7);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; running && i < signDays; i++) {
                boolean today = lastSign == day && i == signDays - 1;
                list.add(Map.of("day", i + 1, "coins", seed.getAsJsonArray("signConfig").get(i).getAsJsonObject().get("coins").getAsInt(),
                        "status", today && doubled == day ? 2 : 1, "today", today));
            }
            return list;
        }

        int videos(String type) { return videos.getOrDefault(type, 0); }

        JsonObject videoToast(String type) {
            JsonObject t = new JsonObject();
            t.addProperty("currentTimes", videos(type));
            t.addProperty("info", "看视频领金币，今日已看" + videos(type) + "/" + limit(type) + "次");
            t.addProperty("isShow", videos(type) == 0);
            return t;
        }

        List<JsonObject> activityTasks() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("activityTasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                String id = task.get("taskId").getAsString();
                boolean done = id.equals("4") ? answered >= task.get("num").getAsInt() : id.equals("5") ? lastSign == day : id.equals("6") && drew;
                task.addProperty("status", claimed.contains(id) ? 2 : done ? 1 : 0);
                list.add(task);
            }
            return list;
        }

        /** The tasks with their status: set by task/do and the prize, or done by its count (target) today. */
        List<JsonObject> mineTasks() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("mineTasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                String type = task.get("eventType").getAsString();
                int count = type.equals("watch_video") ? videos("task_video_coin") : type.equals("question_coin") ? answered
                        : type.equals("collect_card") && drew ? 1 : 0;
                int status = taskStatus.getOrDefault(task.get("taskId").getAsLong(), 0);
                if (status == 0 && task.has("target") && count >= task.get("target").getAsInt()) status = 1;
                task.addProperty("status", status);
                list.add(task);
            }
            return list;
        }

        Map<String, Object> boxInfo(int right) {
            return Map.of("leftTimes", formalLeft, "leftResurs", resurs, "gdBox", gd, "slBox", sl, "cuBox", cu, "right", right);
        }

        List<Map<String, Object>> cards() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement c : seed.getAsJsonArray("cards")) list.add(Map.of("name", c.getAsString(), "num", cards.getOrDefault(c.getAsString(), 0)));
            return list;
        }
    }
}
