/*
 * Stand-in for the Easemob IM SDK 2.x (com.easemob), which no registry serves: only the members this
 * app calls.
 */
package com.easemob.chat;

/** A conversation with one IM user or chat room, as kept on this device. */
public class EMConversation {
    public enum EMConversationType {
        Chat, ChatRoom
    }

    private final String userName;
    private final EMConversationType type;
    private String extField;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    public EMConversationType getType() {
        return type;
    }

    /** No message arrives without the IM service, so nothing is unread. */
    public int getUnreadMsgCount() {
        return 0;
    }

    /** No message arrives without the IM service: null. */
    public EMMessage getLastMessage() {
        return null;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
