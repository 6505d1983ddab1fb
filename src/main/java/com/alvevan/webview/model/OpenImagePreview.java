/*
 * Holds a list of image strings and the index a preview starts at.
 */
package com.alvevan.webview.model;

import java.util.ArrayList;

/**
 * OpenImagePreview 打开图片预览
 */
public class OpenImagePreview {

    /**
     * Defaults to 0 and is never checked against images here, and images itself may be null.
     */
    private int currentIndex;

    private ArrayList<String> images;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

}
