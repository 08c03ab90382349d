// Part of the backend stand-in (see BackendServer): the common endpoints (app config, ad codes, login,
// user info) and the GET pages and files that the config's URLs point at.
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;

public class CommonRoutes implements BackendServer.Routes {
    static final String API = "/magic-box/api/v1/";
    static final String STAY_INFO = API + "user/stayInfo";
    static final String APP_CONFIG = API + "app/config";
    static final String ALL_AD_CODE = API + "ad/allAdCode";
    static final String DEVICE_ID_LOGIN = API + "user/deviceIdLogin";
    static final String USER_INFO = API + "user/info";
    static final String UPDATE_INFO = API + "user/updateInfo";
    static final String BIND_WX = API + "user/bindWx";
    static final String FEEDBACK = API + "user/feedback";
    static final String UP_COINS = API + "user/upCoins";
    static final String BERRY_POINT = API + "report/berryPoint";
    static final String PAGES = "/page/*";
    static final String FILES = "/files/*";

    @Override
    public void register(BackendServer s) {
        s.route(STAY_INFO, r -> {
            User u = r.userOrNull();
            long days = u == null ? -1 : LocalDate.now().toEpochDay() - u.firstDay;
            // retention marks: back on the day after the first one, and on the seventh day after it
            return Reply.ok(Map.of("nextDayStay", days == 1 ? 1 : 0, "weekDayStay", days == 7 ? 1 : 0));
        });
        s.route(APP_CONFIG, r -> Reply.ok(r.store.config));
        s.route(ALL_AD_CODE, r -> Reply.ok(r.store.config.get("allAdInfoList")));
        s.route(DEVICE_ID_LOGIN, r -> {
            String openId = r.str("openId");
            if (openId.isEmpty() || !Cbc.encrypt(openId + r.str("requestTime")).equals(r.str("sign")))
                throw new Reply.Refusal(400, "登录签名错误");
            User u = r.store.byOpenId(openId);
            boolean isNew = u == null;
            if (isNew) u = r.store.newUser(openId, r.str("wxNickName"), r.str("wxAvatar"));
            u.wxOpenid = openId;
            return Reply.ok(Map.of("token", r.store.login(u), "userId", u.id, "isNewUser", isNew ? 1 : 0));
        });
        s.route(USER_INFO, r -> Reply.ok(r.user()));
        s.route(UPDATE_INFO, r -> {
            User u = r.user();
            String nick = r.str("nickName"), image = r.str("image");
            if (nick.isEmpty() && image.isEmpty()) return Reply.ok(u); // ShoppingApi.userInfo() shares this path
            if (!nick.isEmpty()) u.nickname = nick;
            if (!image.isEmpty()) {
                String name = "avatar-" + u.id + "-" + r.store.files.size() + "." + (r.str("attach").isEmpty() ? "png" : r.str("attach"));
                r.store.files.put(name, Base64.getMimeDecoder().decode(image));
                u.avatar = r.store.baseUrl + "files/" + name;
            }
            return Reply.ok(null);
        });
        s.route(BIND_WX, r -> {
            r.user().wxOpenid = r.str("openId");
            return Reply.ok(null);
        });
        s.route(FEEDBACK, r -> {
            User u = r.userOrNull();
            r.store.feedback.add(Map.of("userId", u == null ? "" : "" + u.id, "content", r.str("content"), "contact", r.str("contact")));
            return Reply.ok(null);
        });
        s.route(UP_COINS, r -> {
            User u = r.user();
            Integer coins = r.store.awards.remove(r.str("coinsKey"));
            if (coins == null) throw new Reply.Refusal(400, "奖励不存在或已领取");
            u.totalCoins += coins;
            return Reply.ok(null);
        });
        s.route(BERRY_POINT, r -> Reply.ok(null));
        s.route(PAGES, r -> {
            var page = r.store.pages.getAsJsonObject(r.path.substring(PAGES.length() - 1));
            if (page == null) return Reply.raw("text/html; charset=utf-8", null);
            String title = page.get("title").getAsString();
            return Reply.raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        s.route(FILES, r -> {
            String name = r.path.substring(FILES.length() - 1);
            String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".mp4") ? "video/mp4"
                    : "image/" + name.substring(name.lastIndexOf('.') + 1);
            return Reply.raw(type, r.store.files.get(name));
        });
    }
}
