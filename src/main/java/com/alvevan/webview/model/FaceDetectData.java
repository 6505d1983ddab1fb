/*
 * Carries one image string for face detection, exposed read-only through getImage.
 */
package com.alvevan.webview.model;

/**
 * face detect data
 */
public class FaceDetectData {

    private String image;

    public String getImage() {
        return image;
    }

}
