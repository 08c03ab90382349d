/* Stand-in for ShareSDK (vendor SDK, not served by any registry): the WeChat Moments
 * platform's name. */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
