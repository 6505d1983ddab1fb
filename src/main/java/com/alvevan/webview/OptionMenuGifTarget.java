/*
 * Glide target that puts a loaded animated GIF into the fragment's option-menu image view once the
 * resource is ready.
 */
package com.alvevan.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a GIF option-menu icon in the head and starts it playing.
 */
class OptionMenuGifTarget extends SimpleTarget<GifDrawable> {
    final WebViewFragment fragment;

    OptionMenuGifTarget(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        fragment.imgMore.setImageDrawable(resource);
        // Unlike Glide's own image-view targets, this plain target has to start the animation
        // itself.
        resource.start();
    }
}
