/* Stand-in for ShareSDK (vendor SDK, not served by any registry): the WeChat (chats) platform's
 * name. */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
