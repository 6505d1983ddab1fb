/*
 * Exposes openImage to page JavaScript: it takes a '#'-joined string of image URLs plus the
 * current image and splits them into a list, returning at once if either argument is empty.
 */
package com.alvevan.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class ImageJavascriptInterface implements Serializable {


    private Context context;

    /**
     * 打开图片.
     */
    @JavascriptInterface
    public void openImage(String urls, String currentImg) {
        if (TextUtils.isEmpty(urls)
                || TextUtils.isEmpty(currentImg)) {
            return;
        }
        ArrayList<String> urlList = new ArrayList<>();
        // For example, "a.jpg#b.jpg" splits into two entries; split drops trailing empty strings,
        // so a trailing '#' adds no entry.
        String[] imgArr = urls.split("#");
        for (int i = 0; i < imgArr.length; i++) {
            if (!currentImg.equals(imgArr[i])) {
                urlList.add(imgArr[i]);
            } else {
                urlList.add(imgArr[i]);
            }
        }

    }
}
