/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: only the members this app calls.
 */
package cn.sharesdk.wechat.utils;

/** An app-extension message object: the extra info the sending app attached. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
