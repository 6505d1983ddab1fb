/*
 * Read-only view of a recommended customer: name, gender, phone numbers, broker, remark and the
 * process log entries. There are no setters and no constructor, so the fields can only be set by
 * code that writes private fields directly, such as a JSON reader.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐客户详情
 */
public class RecommendCustomerDetail implements Serializable {
	private String customerName;
	private String gender;
	/**
	 * Both lists are returned as the same objects, not copies, and are null when never set.
	 */
	private List<String> phoneList;
	private String brokerName;
	private String remark;
	private List<CustomerProcessLogList> customerProcessLogList;

	public String getCustomerName() {
		return customerName;
	}

	public String getGender() {
		return gender;
	}

	public List<String> getPhoneList() {
		return phoneList;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public String getRemark() {
		return remark;
	}

	public List<CustomerProcessLogList> getCustomerProcessLogList() {
		return customerProcessLogList;
	}
}
