/*
 * Plain int codes grouped by prefix: message identity, application state, customer-side
 * application type, consultant-side application type and application source. Nothing here computes
 * anything; the values only mean something where other code compares against them.
 */
package com.easemob.chatuidemo.utils;

public class ChatConstant {

	// 消息身份标示类型
	public static final int MESSAGE_IDENTITY_MINE = 1;// 我的消息
	public static final int MESSAGE_IDENTITY_TO = 2;// 发送给对方的
	public static final int MESSAGE_IDENTITY_OTHER = 3;// 对方的未回复的消息
	// 申请状态
	public static final int APPLY_STATE_NO = 0;// 申请状态未响应
	public static final int APPLY_STATE_SUCCEED = 1;// 申请状态成功
	public static final int APPLY_STATE_FAIL = 2;// 申请状态失败
	public static final int APPLY_STATE_CANCEL = 3;// 申请状态取消申请

	// 申请类型
	public static final int APPLY_TYPE_LOOK = 1;
	public static final int APPLY_TYPE_NATRUE = 2;
	public static final int APPLY_TYPE_TICKET = 3;
	public static final int APPLY_TYPE_SUBSCRIPTION = 4;
	public static final int APPLY_TYPE_BUSINESS = 5;
	public static final int APPLY_TYPE_BELONG = 6;
	public static final int APPLY_TYPE_CANCEL = 7;

	// 顾问端申请类型
	public static final int CONSALUTANT_APPLY_TYPE_SUBSCRIPTION = 11;
	/**
	 * Consultant-side codes 11 to 13 and 20 never overlap the customer-side codes 1 to 7, so a
	 * value alone tells which side it belongs to.
	 */
	public static final int CONSALUTANT_APPLY_TYPE_BUSINESS = 12;
	public static final int CONSALUTANT_APPLY_TYPE_LEASE = 13;
	public static final int CONSALUTANT_DEFINE_CUSTOMER = 20;

	// 申请来源
	public static final int APPLY_CHATSOURCE_CLUB = 2;// 来源约访
	/**
	 * Source codes are not in value order: broker sales is 1 and club is 2.
	 */
	public static final int APPLY_CHATSOURCE_BROKER_SALES = 1;// 来源至业务员
}
