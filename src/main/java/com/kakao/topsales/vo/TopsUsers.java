/*
 * Holds one logged-in user's profile as a serializable record. It carries login and real names,
 * device ids, role and status codes, push and update flags, the user's building and followed
 * buildings, chat credentials and a tenant id. Every field is reached through plain accessors that
 * neither check nor convert values. Because the class is Serializable, the field set, the fixed
 * serialVersionUID and the field types decide together whether a stored copy can still be read
 * back.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TopsUsers implements Serializable
{
	/**
	 * Kept fixed so that adding or removing fields does not by itself make earlier serialized
	 * copies unreadable; change it only when old copies must be rejected.
	 */
	private static final long serialVersionUID = -6032729667745265365L;
	/**
	 * Starts as an empty string rather than null, so a user never given a picture URL still yields
	 * "" from getF_PicUrl until setF_PicUrl stores something else, which may be null.
	 */
	private String F_PicUrl="";
	private String F_DeviceID;
	private int Kid;
	private String hxId;
	private String password;
	private String hxPwd;
	private String F_LoginName;
	
	private String F_RealName;
	private String F_ValidTime;
	private String F_RoleModelFlagName;
	private String Last_DeviceID;
	private Date   LastTime;
	private String  AppVersion;
	
	/**
	 * Its accessors are isVersionDialog and setVersionDialog, so the setter name drops the "is"
	 * prefix of the field.
	 */
	private boolean isVersionDialog;
	private boolean canpush;//是否进入系统
	
	private boolean    AppIsUpdate;
	/**
	 * F_Status, F_RoleKid and F_RoleModuleFlag are raw ints with no checks on their range, and
	 * they read as 0 until set.
	 */
	private int    F_Status;
	private boolean    F_Remind;//true:开启推送;false:关闭推送
	private boolean    F_IsRealTime;
	private int    F_RoleKid;
	private int    F_RoleModuleFlag;
	private int    UsersBuilding_Kid;
	private String UsersBuilding_Name;
	private int    BuildingFollowCount;	
	/**
	 * getBuildingList returns this list itself, so adding or removing items through it changes
	 * this user's list; BuildingFollowCount is stored separately and is not updated to match.
	 */
	private List<Building> BuildingList;
	/** Id of the company (tenant) this login belongs to; MulAccountActivity marks that tenant as current. */
	private int tenantId;
	
	
    public boolean isCanpush() {
		return canpush;
	}
	public void setCanpush(boolean canpush) {
		this.canpush = canpush;
	}

	public boolean isVersionDialog() {
		return isVersionDialog;
	}
	public void setVersionDialog(boolean isVersionDialog) {
		this.isVersionDialog = isVersionDialog;
	}
	
    public String getAppVersion() {
		return AppVersion;
	}
	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}	
    public boolean isAppIsUpdate() {
		return AppIsUpdate;
	}
	public void setAppIsUpdate(boolean appIsUpdate) {
		AppIsUpdate = appIsUpdate;
	}
	public int getBuildingFollowCount() {
		return BuildingFollowCount;
	}
	public void setBuildingFollowCount(int buildingFollowCount) {
		BuildingFollowCount = buildingFollowCount;
	}
	
	public List<Building> getBuildingList() {
		return BuildingList;
	}
	public void setBuildingList(List<Building> buildingList) {
		BuildingList = buildingList;
	}
	public String getF_DeviceID() {
		return F_DeviceID;
	}
	public void setF_DeviceID(String f_DeviceID) {
		F_DeviceID = f_DeviceID;
	}
	public String getF_LoginName() {
		return F_LoginName;
	}
	public void setF_LoginName(String f_LoginName) {
		F_LoginName = f_LoginName;
	}
	public String getF_PicUrl() {
		return F_PicUrl;
	}
	public void setF_PicUrl(String f_PicUrl) {
		F_PicUrl = f_PicUrl;
	}
	public String getF_RealName() {
		return F_RealName;
	}
	public void setF_RealName(String f_RealName) {
		F_RealName = f_RealName;
	}
	public int getF_RoleKid() {
		return F_RoleKid;
	}
	public void setF_RoleKid(int f_RoleKid) {
		F_RoleKid = f_RoleKid;
	}
	public String getF_RoleModelFlagName() {
		return F_RoleModelFlagName;
	}
	public void setF_RoleModelFlagName(String f_RoleModelFlagName) {
		F_RoleModelFlagName = f_RoleModelFlagName;
	}
	public int getF_RoleModuleFlag() {
		return F_RoleModuleFlag;
	}
	public void setF_RoleModuleFlag(int f_RoleModuleFlag) {
		F_RoleModuleFlag = f_RoleModuleFlag;
	}
	public int getF_Status() {
		return F_Status;
	}
	public void setF_Status(int f_Status) {
		F_Status = f_Status;
	}
	public String getF_ValidTime() {
		return F_ValidTime;
	}
	public void setF_ValidTime(String f_ValidTime) {
		F_ValidTime = f_ValidTime;
	}
	public int getKid() {
		return Kid;
	}
	public void setKid(int kid) {
		Kid = kid;
	}
	public String getLast_DeviceID() {
		return Last_DeviceID;
	}
	public void setLast_DeviceID(String last_DeviceID) {
		Last_DeviceID = last_DeviceID;
	}
	/**
	 * Returns this same Date object, not a copy, so a caller that mutates it also changes the
	 * stored time.
	 */
	public Date getLastTime() {
		return LastTime;
	}
	public void setLastTime(Date lastTime) {
		LastTime = lastTime;
	}

	public String getUsersBuilding_Name() {
		return UsersBuilding_Name;
	}
	public void setUsersBuilding_Name(String usersBuilding_Name) {
		UsersBuilding_Name = usersBuilding_Name;
	}
	public int getUsersBuilding_Kid() {
		return UsersBuilding_Kid;
	}

	public void setUsersBuilding_Kid(int usersBuilding_Kid) {
		UsersBuilding_Kid = usersBuilding_Kid;
	}
	public boolean isF_Remind() {
		return F_Remind;
	}
	public void setF_Remind(boolean f_Remind) {
		F_Remind = f_Remind;
	}

	public boolean isF_IsRealTime() {
		return F_IsRealTime;
	}
	public void setF_IsRealTime(boolean f_IsRealTime) {
		F_IsRealTime = f_IsRealTime;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getHxId() {
		return hxId;
	}
	public void setHxId(String hxId) {
		this.hxId = hxId;
	}
	public String getHxPwd() {
		return hxPwd;
	}
	public void setHxPwd(String hxPwd) {
		this.hxPwd = hxPwd;
	}
	/**
	 * Returns 0 until a value is placed in the field, since int fields start at zero.
	 */
	public int getTenantId() {
		return tenantId;
	}
}
