/*
 * Bundles a WrapList of MsgNews with an unread count. The count is stored on its own, not computed
 * from the list, and nothing here keeps the two consistent.
 */
package com.kakao.topsales.vo;

public class Messages {

    private WrapList<MsgNews> MessageList;
    private int unReadCount;
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public WrapList<MsgNews> getMessageList() {
        return MessageList;
    }

    public void setMessageList(WrapList<MsgNews> messageList) {
        MessageList = messageList;
    }

}
