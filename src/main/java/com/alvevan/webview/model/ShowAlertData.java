/*
 * Holds an alert's title, its message, one button title and an array of further button titles, all
 * read-only.
 */
package com.alvevan.webview.model;

/**
 * show alert data
 */
public class ShowAlertData {

    private String title;
    private String message;

    /**
     * A single button title kept apart from otherButTitles; it and the other fields may be null.
     */
    private String canButTitle;
    //  其他按钮
    private String[] otherButTitles;

    public String getCanButTitle() {
        return canButTitle;
    }

    public String getMessage() {
        return message;
    }

    public String[] getOtherButTitles() {
        return otherButTitles;
    }

    public String getTitle() {
        return title;
    }
}
