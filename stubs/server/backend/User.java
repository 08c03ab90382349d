// Part of the backend stand-in (see BackendServer): a user as the app's entity.common.User reads it.
package backend;

public class User {
    public long id;
    public String nickname = "", avatar = "", wxOpenid = "", phone = "";
    public int totalCoins, totalActivite, wzCoinNum, guessStatus, guessRestBoxNums, oqCoin, orderNums;
    /** Not sent: the login identity (deviceIdLogin's openId) and the day the user was created (epoch day). */
    transient String openId = "";
    transient long firstDay;
}
