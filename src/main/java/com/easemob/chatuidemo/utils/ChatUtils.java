package com.easemob.chatuidemo.utils;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.db.ChatApplyInfoDao;
import com.easemob.chatuidemo.db.ChaterDao;
import com.easemob.chatuidemo.domain.ChatApplyInfo;
import com.easemob.chatuidemo.domain.Chater;
import com.easemob.chatuidemo.domain.ConversationExtField;
import com.easemob.exceptions.EaseMobException;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.LogUtils2;
import android.util.Log;

public class ChatUtils {

	/**
	 * 获取未读消息数,除去未读聊吧
	 * 
	 * @return
	 */
	public static int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		// Chat-room unread counts are removed from the total. For example, 10 unread with 3 in
		// chat rooms returns 7.
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	/**
	 *
	 * 只取聊吧未读数 
	 */
	public static int haveUnReadCountClub() {
		int chatroomUnreadMsgCount = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Only the last message of each chat room is checked. A room counts only when that
			// message is tagged 1. A missing tag defaults to 2, so that room is left out.
			if ((conversation.getType() == EMConversation.EMConversationType.ChatRoom) && conversation.getLastMessage().getIntAttribute("chatSource", ChatConstant.APPLY_CHATSOURCE_CLUB) == ChatConstant.APPLY_CHATSOURCE_BROKER_SALES){
				chatroomUnreadMsgCount += conversation.getUnreadMsgCount();
			}
		}
		return chatroomUnreadMsgCount;
	}

	/**
	 * 后台发送消息 发送成功后修改对方会话的extfield
	 * 
	 * @param message
	 */
	public static void sendMsgInBackground(final Context context,
			final EMMessage message) {
		System.currentTimeMillis();
		// The send is asynchronous, so this method returns before either callback runs.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				LogUtils2.debug("申请发送环信消息", "success");
				String toHxId = message.getTo();
				// The recipient's conversation ext field is rewritten only after a successful
				// send. Failures are only logged.
				modifyConversation(toHxId);
			}

			@Override
			public void onError(int code, String error) {
				LogUtils2.debug("发送失败", "error");
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 用本地保存的对方信息修改会话的extfield
	 * 
	 * @param hxId
	 */
	private static void modifyConversation(String hxId) {
		// Builds the ext field from the locally stored Chater for this hxId, so that record must
		// already exist.
		Chater otherChater = ChaterDao.getChater(hxId);
		EMConversation conversation = EMChatManager.getInstance()
				.getConversationByType(hxId, EMConversation.EMConversationType.Chat);
		ConversationExtField conversationExtField = new ConversationExtField(
				hxId, otherChater.getKid(), otherChater.getName(),
				otherChater.getBuildingName(), otherChater.getPic(),
				otherChater.getType());
		// The JSON of ConversationExtField replaces whatever ext field the conversation held.
		conversation.setExtField(ResponseParser
				.toJson(conversationExtField));
	}

	public static int getMessageIdentity(EMMessage message) {
		// A message without messageIdentity reads as 0, which matches none of the MESSAGE_IDENTITY
		// codes.
		return message.getIntAttribute("messageIdentity", 0);
	}

	public static int getApplyType(EMMessage message) {
		int applyState = 0;
		// The attribute is read without a default, so a missing applyType throws. The catch leaves
		// the value at 0.
		try {
			applyState = message.getIntAttribute("applyType");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		// Only codes 1 to 6 pass through. Every other code, including 7 and the consultant codes
		// from 11, becomes 0.
		switch (applyState) {
		case 1:
			applyState = 1;
			break;
		case 2:
			applyState = 2;
			break;
		case 3:
			applyState = 3;
			break;
		case 4:
			applyState = 4;
			break;
		case 5:
			applyState = 5;
			break;
		case 6:
			applyState = 6;
			break;
		default:
			applyState = 0;
			break;
		}
		return applyState;
	}

	public static String getApplyTypeString(EMMessage message) {
		// A missing applyType reads as 0. Any code outside 1 to 6 returns null, so callers get
		// null for those.
		int applyType = message.getIntAttribute("applyType", 0);
		String applyTypeStr = null;
		switch (applyType) {
		case 1:
			applyTypeStr = "带看申请";
			break;
		case 2:
			applyTypeStr = "到访申请";
			break;
		case 3:
			applyTypeStr = "认筹申请";
			break;
		case 4:
			applyTypeStr = "认购申请";
			break;
		case 5:
			applyTypeStr = "成交申请";
			break;
		case 6:
			applyTypeStr = "带看申请";
			break;
		}
		return applyTypeStr;
	}

	/**
	 * Same mapping as the message overload, for a bare code.
	 */
	public static String getApplyTypeString(int applyType) {
		String applyTypeStr = null;
		switch (applyType) {
		case 1:
			applyTypeStr = "带看申请";
			break;
		case 2:
			applyTypeStr = "到访申请";
			break;
		case 3:
			applyTypeStr = "认筹申请";
			break;
		case 4:
			applyTypeStr = "认购申请";
			break;
		case 5:
			applyTypeStr = "成交申请";
			break;
		case 6:
			applyTypeStr = "带看申请";
			break;
		}
		return applyTypeStr;
	}

	public static int getApplyState(EMMessage message) {
		// A missing applyState reads as 0, the same value as APPLY_STATE_NO.
		int applyState = message.getIntAttribute("applyState", 0);
		return applyState;
	}

	public static void doApplyInfoDb(EMMessage message){
		int applyType = getApplyType(message);
		try {
			// 0 means the message carries no apply information, so nothing is saved.
			if (applyType > 0) {
				if (applyType == 7) {
					ChatApplyInfo chatApplyInfo = ChatApplyInfoDao
							.getChatApplyInfo(message.getStringAttribute("applyKid"), message.getFrom());
					if (chatApplyInfo != null) {
						chatApplyInfo.setApplyTime(System.currentTimeMillis());
						chatApplyInfo.setApplyState(ChatConstant.APPLY_STATE_CANCEL);
						ChatApplyInfoDao.updateAndSave(chatApplyInfo);
					}
				} else {
					// 申请类型存在时
					ChatApplyInfo chatApplyInfo = new ChatApplyInfo();
					chatApplyInfo.setApplyKid(message
							.getStringAttribute("applyKid")); // 申请kid
					// These reads have no defaults. Any missing attribute throws before
					// updateAndSave, so no partial record is stored.
					chatApplyInfo.setApplyState(message
							.getIntAttribute("applyState")); // 申请状态
					chatApplyInfo.setHxId(message.getFrom()); // 申请用户环信ID
					chatApplyInfo.setCustomerName(message
							.getStringAttribute("customerName"));
					chatApplyInfo.setCustomerPhone(message
							.getStringAttribute("customerPhone"));
					chatApplyInfo.setApplyType(applyType);// 申请类型
					// The stored time is local receipt time, not the message's send time.
					chatApplyInfo.setApplyTime(System.currentTimeMillis());// 申请时间
					// 保存申请信息
					ChatApplyInfoDao.updateAndSave(chatApplyInfo);
				}
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向chater 和conversation里存入对方信息用于聊天界面显示
	 * 
	 * @param message
	 */
	@SuppressWarnings("unused")
	private static void saveConversationAndChater(EMMessage message) {
		// A missing attribute stops the method before either the ext field or the Chater is
		// written. The log line below still runs.
		String hxId = message.getFrom();
		EMConversation emConversation = EMChatManager.getInstance()
				.getConversationByType(hxId, EMConversation.EMConversationType.Chat);
		ConversationExtField conversationExtField = new ConversationExtField();
		try {
			String name = message.getStringAttribute("userName");
			String pic = message.getStringAttribute("picUrl");
			String kid = message.getStringAttribute("kid");
			conversationExtField.setKid(kid);
			conversationExtField.setName(name);
			conversationExtField.setPic(pic);
			emConversation.setExtField(ResponseParser
					.toJson(conversationExtField));
			Chater chater = new Chater();
			chater.setKid(kid);
			chater.setName(name);
			chater.setPic(pic);
			chater.setHxId(hxId);
			ChaterDao.updateAndSave(chater);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		Log.e("ChatUtils:saveConversationAndChater",
				conversationExtField.toString());
	}
}
