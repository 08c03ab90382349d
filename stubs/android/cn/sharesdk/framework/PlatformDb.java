/* Stand-in for ShareSDK (vendor SDK, not served by any registry): the signed-in user's profile
 * on a platform (null when signed out). */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
