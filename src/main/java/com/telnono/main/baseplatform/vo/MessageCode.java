/*
 * Holds a message code constant and a shared static list of codes to ignore, which the static
 * block seeds with NEW_CUSTOMER (6001).
 */
package com.telnono.main.baseplatform.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息广播分类
 */
public class MessageCode {
	public static int NEW_CUSTOMER = 6001;
	public static List<Integer> mIgnoreMessageList = new ArrayList<Integer>();

	static {
		mIgnoreMessageList.add(NEW_CUSTOMER);
	}
}
