/*
 * Holds one customer record as a serializable bean: ids, building, contact phones, confirmation
 * and timing details, status flags and a list of RejectImage attachments. Each field has a plain
 * getter and setter with no validation. DefineCustomerList wraps lists of these records. Besides
 * the data fields it keeps a batch-selection flag, isListSelected, which starts false and can be
 * written through either of two setters.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

public class DefineCustomer implements Serializable
{
	
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long	serialVersionUID	= 184353579195917950L;
	/**
	 * Every time and date in this class, this countdown value included, is an unparsed String that
	 * stays null until set.
	 */
	private String				CountdownTime;
	private String				F_AddTime;
	private String				F_BrokerPhone;
	/**
	 * Ids such as this one and Kid are primitive ints, so an id that was never set reads as 0
	 * rather than null.
	 */
	private int					F_BuildingKid;
	private String				F_BuildingTitle;
	private String				F_ConfirmMan;
	private String				F_ConfirmRemark;
	private String				F_ConfirmTime;
	private String				F_EditTime;
	
	// 是否重新推送的客户 true：是 false：不是
	private boolean				F_IsAnewPush;

	// 是否已确认
	private boolean				F_IsConfirm;

	/**
	 * Status flags are primitives that default to false, and nothing in the class ties them
	 * together; each is set on its own.
	 */
	private boolean				F_IsOutflow;
	private String				F_IsOutflowTime;

	// 已上报，待驳回还是确认
	private boolean				F_IsWaitConfirm;

	/**
	 * Three separate phone slots; none is required and nothing here checks their format.
	 */
	private String				F_Phone;
	private String				F_Phone2;
	private String				F_Phone3;
	private String				F_ProcessText;
	private String				F_Remark;
	private String				F_RequestAgainPushTime;
	private String				F_Sex;
	private String				F_Title;
	/**
	 * The getter and setter pass the same list reference, so edits made through getFileList change
	 * this record's list.
	 */
	private List<RejectImage>	fileList;
	private String				FirstPushDate;
	private int					Kid;
	private String				TheFieldAdminName;
	private String				WeiXinBrokerName;
	
	public String getCountdownTime()
	{
		return CountdownTime;
	}

	public String getF_AddTime()
	{
		return F_AddTime;
	}

	public String getF_BrokerPhone()
	{
		return F_BrokerPhone;
	}

	public int getF_BuildingKid()
	{
		return F_BuildingKid;
	}

	public String getF_BuildingTitle()
	{
		return F_BuildingTitle;
	}

	public String getF_ConfirmMan()
	{
		return F_ConfirmMan;
	}

	public String getF_ConfirmRemark()
	{
		return F_ConfirmRemark;
	}

	public String getF_ConfirmTime()
	{
		return F_ConfirmTime;
	}

	public String getF_EditTime()
	{
		return F_EditTime;
	}

	public String getF_IsOutflowTime()
	{
		return F_IsOutflowTime;
	}

	public String getF_Phone()
	{
		return F_Phone;
	}

	public String getF_Phone2()
	{
		return F_Phone2;
	}

	public String getF_Phone3()
	{
		return F_Phone3;
	}

	public String getF_ProcessText()
	{
		return F_ProcessText;
	}

	public String getF_Remark()
	{
		return F_Remark;
	}

	public String getF_RequestAgainPushTime()
	{
		return F_RequestAgainPushTime;
	}

	public String getF_Sex()
	{
		return F_Sex;
	}

	public String getF_Title()
	{
		return F_Title;
	}

	public List<RejectImage> getFileList()
	{
		return fileList;
	}

	public String getFirstPushDate()
	{
		return FirstPushDate;
	}

	public int getKid()
	{
		return Kid;
	}

	public String getTheFieldAdminName()
	{
		return TheFieldAdminName;
	}

	public String getWeiXinBrokerName()
	{
		return WeiXinBrokerName;
	}

	public boolean isF_IsAnewPush()
	{
		return F_IsAnewPush;
	}

	public boolean isF_IsConfirm()
	{
		return F_IsConfirm;
	}

	public boolean isF_IsOutflow()
	{
		return F_IsOutflow;
	}

	public boolean isF_IsWaitConfirm()
	{
		return F_IsWaitConfirm;
	}

	/**
	 * Reads the selection flag declared at the end of the class; it is false until one of its
	 * setters runs.
	 */
	public boolean isListSelected()
	{
		return isListSelected;
	}

	public void setCountdownTime(String countdownTime)
	{
		CountdownTime = countdownTime;
	}

	public void setF_AddTime(String f_AddTime)
	{
		F_AddTime = f_AddTime;
	}

	public void setF_BrokerPhone(String f_BrokerPhone)
	{
		F_BrokerPhone = f_BrokerPhone;
	}

	public void setF_BuildingKid(int f_BuildingKid)
	{
		F_BuildingKid = f_BuildingKid;
	}

	public void setF_BuildingTitle(String f_BuildingTitle)
	{
		F_BuildingTitle = f_BuildingTitle;
	}

	public void setF_ConfirmMan(String f_ConfirmMan)
	{
		F_ConfirmMan = f_ConfirmMan;
	}

	public void setF_ConfirmRemark(String f_ConfirmRemark)
	{
		F_ConfirmRemark = f_ConfirmRemark;
	}

	public void setF_ConfirmTime(String f_ConfirmTime)
	{
		F_ConfirmTime = f_ConfirmTime;
	}

	public void setF_EditTime(String f_EditTime)
	{
		F_EditTime = f_EditTime;
	}

	public void setF_IsAnewPush(boolean f_IsAnewPush)
	{
		F_IsAnewPush = f_IsAnewPush;
	}

	public void setF_IsConfirm(boolean f_IsConfirm)
	{
		F_IsConfirm = f_IsConfirm;
	}

	public void setF_IsOutflow(boolean f_IsOutflow)
	{
		F_IsOutflow = f_IsOutflow;
	}

	public void setF_IsOutflowTime(String f_IsOutflowTime)
	{
		F_IsOutflowTime = f_IsOutflowTime;
	}

	public void setF_IsWaitConfirm(boolean f_IsWaitConfirm)
	{
		F_IsWaitConfirm = f_IsWaitConfirm;
	}

	public void setF_Phone(String f_Phone)
	{
		F_Phone = f_Phone;
	}

	public void setF_Phone2(String f_Phone2)
	{
		F_Phone2 = f_Phone2;
	}

	public void setF_Phone3(String f_Phone3)
	{
		F_Phone3 = f_Phone3;
	}

	public void setF_ProcessText(String f_ProcessText)
	{
		F_ProcessText = f_ProcessText;
	}

	public void setF_Remark(String f_Remark)
	{
		F_Remark = f_Remark;
	}

	public void setF_RequestAgainPushTime(String f_RequestAgainPushTime)
	{
		F_RequestAgainPushTime = f_RequestAgainPushTime;
	}

	public void setF_Sex(String f_Sex)
	{
		F_Sex = f_Sex;
	}

	public void setF_Title(String f_Title)
	{
		F_Title = f_Title;
	}

	public void setFileList(List<RejectImage> fileList)
	{
		this.fileList = fileList;
	}

	public void setFirstPushDate(String firstPushDate)
	{
		FirstPushDate = firstPushDate;
	}

	/**
	 * Has the same effect as setListSelected; both write isListSelected.
	 */
	public void setIsListSelected(boolean isListSelected)
	{
		this.isListSelected = isListSelected;
	}

	public void setKid(int kid)
	{
		Kid = kid;
	}

	public void setListSelected(boolean isListSelected)
	{
		this.isListSelected = isListSelected;
	}

	public void setTheFieldAdminName(String theFieldAdminName)
	{
		TheFieldAdminName = theFieldAdminName;
	}

	public void setWeiXinBrokerName(String weiXinBrokerName)
	{
		WeiXinBrokerName = weiXinBrokerName;
	}

	// 是否被批量选中
	private boolean	isListSelected	= false;
}
