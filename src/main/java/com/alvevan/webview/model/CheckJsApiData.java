/*
 * Holds an array of JS API names, read through getJsApiList; it stays null until filled.
 */
package com.alvevan.webview.model;

/**
 * check jsApi list
 */
public class CheckJsApiData {

    private String[] jsApiList;

    public String[] getJsApiList() {
        return jsApiList;
    }

}
