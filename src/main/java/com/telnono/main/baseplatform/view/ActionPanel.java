/*
 * Holds only the callback that runs when the action bar is clicked.
 */
package com.telnono.main.baseplatform.view;

/**
 * 操作栏的回调
 */
public class ActionPanel {

    /**
     * 点击操作栏时执行
     */
    public interface ActionCallback {
        void performAction();
    }
}
