/*
 * Shares one lazily created BitmapUtils, built from XApplication's context rather than the context
 * passed in, and uses it to display an image URL in an ImageView.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.XApplication;

public class ImageLoader {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(XApplication.getContext());
		}

		return bitmapUtils;
	}

	public static void load(String url, ImageView imageView) {
		getBitmapUtils(imageView.getContext()).display(imageView, url);
	}
}
