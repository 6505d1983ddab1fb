/*
 * Serializable record exposed through getters only. No constructor or setter in the class assigns
 * the fields, so each getter returns null until something else fills them, and getPicUrls returns
 * the stored list itself.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 审核记录
 */
public class AuditLogInfo implements Serializable {
	private String auditInfo;//审核人/审核环节
	private String auditStatus;//审核结果
	private String auditTime;//审核时间
	private String remark;//审核意见
	private List<String> picUrls;//附件图片

	public String getAuditInfo() {
		return auditInfo;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public String getRemark() {
		return remark;
	}

	public List<String> getPicUrls() {
		return picUrls;
	}
}
