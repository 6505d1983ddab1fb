/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: only the members this app calls.
 */
package cn.sharesdk.wechat.utils;

/** A message WeChat hands to the app: its media object. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
