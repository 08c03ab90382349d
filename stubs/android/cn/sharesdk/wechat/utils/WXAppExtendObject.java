/* Stand-in for ShareSDK (vendor SDK, not served by any registry): the app-extend content of a
 * WeChat message. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
}
