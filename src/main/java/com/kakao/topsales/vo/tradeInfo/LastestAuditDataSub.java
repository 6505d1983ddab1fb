/*
 * Holds one audit entry: the audited data's kid, the remark, a numeric result with its display
 * text, the time, the auditor's kid and name, an entry kid, and a role kid and name. Accessors
 * store and return values unchanged.
 */
package com.kakao.topsales.vo.tradeInfo;

public class LastestAuditDataSub
{
	private int AuditDataKid;
	private String AuditRemark;
	/**
	 * The numeric result and its display text AuditResult_show are set independently; this class
	 * never derives one from the other.
	 */
	private int AuditResult;
	private String AuditResult_show;
	private String AuditTime;
	private int AuditorKid;
	private String AuditorName;
	/**
	 * The int ids here read 0 until set.
	 */
	private int Kid;
	private int RoleKid;
	private String RoleName;
	public int getAuditDataKid() {
		return AuditDataKid;
	}
	public String getAuditRemark() {
		return AuditRemark;
	}
	public int getAuditResult() {
		return AuditResult;
	}
	public String getAuditResult_show() {
		return AuditResult_show;
	}
	public String getAuditTime() {
		return AuditTime;
	}
	public int getAuditorKid() {
		return AuditorKid;
	}
	public String getAuditorName() {
		return AuditorName;
	}
	public int getKid() {
		return Kid;
	}
	public int getRoleKid() {
		return RoleKid;
	}
	public String getRoleName() {
		return RoleName;
	}
	public void setAuditDataKid(int auditDataKid) {
		AuditDataKid = auditDataKid;
	}
	public void setAuditRemark(String auditRemark) {
		AuditRemark = auditRemark;
	}
	public void setAuditResult(int auditResult) {
		AuditResult = auditResult;
	}
	public void setAuditResult_show(String auditResult_show) {
		AuditResult_show = auditResult_show;
	}
	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}
	public void setAuditorKid(int auditorKid) {
		AuditorKid = auditorKid;
	}
	public void setAuditorName(String auditorName) {
		AuditorName = auditorName;
	}
	public void setKid(int kid) {
		Kid = kid;
	}
	public void setRoleKid(int roleKid) {
		RoleKid = roleKid;
	}
	public void setRoleName(String roleName) {
		RoleName = roleName;
	}
	
	

}
