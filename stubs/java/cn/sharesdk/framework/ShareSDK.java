/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: only the members this app calls.
 * There are no share platforms to set up here: sharing goes to Android's share sheet (OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
