/* Stand-in for ShareSDK (vendor SDK, not served by any registry): a message from WeChat and
 * its content. */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
