package com.easemob.chatuidemo;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The chat module's process-wide entry point.
 */
public class DemoApplication {
    private static DemoApplication instance;

    private DemoApplication() {
    }

    public static synchronized DemoApplication getInstance() {
        if (instance == null) {
            instance = new DemoApplication();
        }
        return instance;
    }

    /**
     * Logs the current user out of the chat server; callback may be null.
     */
    public void logout(EMCallBack callback) {
        EMChatManager.getInstance().logout(callback);
    }
}
