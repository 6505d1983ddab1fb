/*
 * Stand-in for the Easemob IM SDK 2.x (com.easemob), which no registry serves: only the members this
 * app calls.
 * The IM service cannot be reached here: no message is received, so nothing is unread, and a send
 * fails with "not available". Conversations asked for are kept on this device only.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    /** Error code passed to EMCallBack.onError: the IM service is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadMsgsCount() {
        return 0;
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The device's conversation with that IM id, created when there is none yet. */
    public synchronized EMConversation getConversationByType(String userName, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName, type);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        callback.onError(ERROR_NOT_AVAILABLE, "IM service not available");
    }

    /** Nobody is logged in to the IM service here, so logging out always succeeds at once. */
    public void logout(EMCallBack callback) {
        conversations.clear();
        callback.onSuccess();
    }
}
