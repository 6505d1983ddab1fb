/*
 * Plain serializable record holding a flat set of text, number and list fields, each with a getter
 * and a setter and no logic between them. Setters store exactly what they receive, and getters
 * hand back the same value or reference. Fields never set keep Java defaults: 0 for ints, 0.0 for
 * doubles, and null for strings and lists.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

public class ApplyDetail implements Serializable {
	/**
	 * A fixed value keeps objects serialized before a compatible field change readable; changing
	 * it makes older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 9192329160890469028L;
	private int Kid;
	private String F_AddTime;
	private int F_CustomerKid;
	private String CustomerName;
	private String F_Phone;
	private String F_Phone2;
	private String F_Phone3;
	private int F_BuildingKid;
	/**
	 * Held as an int rather than a boolean; this class attaches no meaning to its values.
	 */
	private int F_IsTastePass;
	private String F_BuildingTypeName;
	private int F_PassType;
	private String F_Pass;
	private String BuildingName;
	private String F_Sex;
	private int F_BuildingTypeKid;
	private String F_Room;
	private String OwnerName;
	private String F_PassRemark;
	private String F_ApplyType;
	private String F_HandleTime;
	private String F_ContractId;
	/**
	 * F_Money, F_MoneyAward and F_MoneyAward_Reckon are kept as text, while F_Area, F_Brokerage
	 * and F_Brokerage_Reckon are doubles; no conversion happens anywhere in this class.
	 */
	private String F_Money;
	private double F_Area;
	private String F_MoneyAward;
	private String F_MoneyAward_Reckon;
	private String F_LookImg;
	private String F_ThumbLookImg;
	private String F_BrokerCompanyName;
	/**
	 * An int like F_IsTastePass, interpreted nowhere in this class.
	 */
	private int needCompleted;
	private String completedCustomerName;
	private String completedPhoneNumber;
	private String F_CheckRemark;
	/**
	 * A String, unlike the int Kid, F_CustomerKid, F_BuildingKid and F_BuildingTypeKid fields.
	 */
	private String F_OwnerKid;
	private String F_MultiSaleManager;
	private String BrokerPhone;
	private String F_RefuseCheckRemark;
	private String BrokerName;
	private String CheckTime;
	private String F_Remark;
	private String F_TastePassRemark;
	private String CheckName;
	private double F_Brokerage;
	private double F_Brokerage_Reckon;
	/**
	 * Serializing this object also serializes every element of its three lists, so RejectImage,
	 * PropertyTypeInfo and whatever list implementation is stored must be serializable, or writing
	 * throws NotSerializableException.
	 */
	private List<RejectImage> fileList;

	/**
	 * Null unless setF_BuildingTypeList is called.
	 */
	private List<PropertyTypeInfo> F_BuildingTypeList;

	/**
	 * Null unless setLookImgList is called; it is independent of the single-string F_LookImg and
	 * F_ThumbLookImg fields.
	 */
	private List<String> lookImgList;

	public String getBrokerName() {
		return BrokerName;
	}

	public String getBrokerPhone() {
		return BrokerPhone;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public String getCheckName() {
		return CheckName;
	}

	public String getCheckTime() {
		return CheckTime;
	}

	public String getCompletedCustomerName() {
		return completedCustomerName;
	}

	public String getCompletedPhoneNumber() {
		return completedPhoneNumber;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public String getF_AddTime() {
		return F_AddTime;
	}

	public String getF_ApplyType() {
		return F_ApplyType;
	}

	public double getF_Area() {
		return F_Area;
	}

	public String getF_BrokerCompanyName() {
		return F_BrokerCompanyName;
	}

	public double getF_Brokerage() {
		return F_Brokerage;
	}

	public double getF_Brokerage_Reckon() {
		return F_Brokerage_Reckon;
	}

	public int getF_BuildingKid() {
		return F_BuildingKid;
	}

	public int getF_BuildingTypeKid() {
		return F_BuildingTypeKid;
	}

	public List<PropertyTypeInfo> getF_BuildingTypeList() {
		return F_BuildingTypeList;
	}

	public String getF_BuildingTypeName() {
		return F_BuildingTypeName;
	}

	public String getF_CheckRemark() {
		return F_CheckRemark;
	}

	public String getF_ContractId() {
		return F_ContractId;
	}

	public int getF_CustomerKid() {
		return F_CustomerKid;
	}

	public String getF_HandleTime() {
		return F_HandleTime;
	}

	public int getF_IsTastePass() {
		return F_IsTastePass;
	}

	public String getF_LookImg() {
		return F_LookImg;
	}

	public String getF_Money() {
		return F_Money;
	}

	public String getF_MoneyAward() {
		return F_MoneyAward;
	}

	public String getF_MoneyAward_Reckon() {
		return F_MoneyAward_Reckon;
	}

	public String getF_MultiSaleManager() {
		return F_MultiSaleManager;
	}

	public String getF_OwnerKid() {
		return F_OwnerKid;
	}

	public String getF_Pass() {
		return F_Pass;
	}

	public String getF_PassRemark() {
		return F_PassRemark;
	}

	public int getF_PassType() {
		return F_PassType;
	}

	public String getF_Phone() {
		return F_Phone;
	}

	public String getF_Phone2() {
		return F_Phone2;
	}

	public String getF_Phone3() {
		return F_Phone3;
	}

	public String getF_RefuseCheckRemark() {
		return F_RefuseCheckRemark;
	}

	public String getF_Remark() {
		return F_Remark;
	}

	public String getF_Room() {
		return F_Room;
	}

	public String getF_Sex() {
		return F_Sex;
	}

	public String getF_TastePassRemark() {
		return F_TastePassRemark;
	}

	public String getF_ThumbLookImg() {
		return F_ThumbLookImg;
	}

	/**
	 * Returns the stored list itself, which may be null; editing it changes this object.
	 */
	public List<RejectImage> getFileList() {
		return fileList;
	}

	public int getKid() {
		return Kid;
	}

	/**
	 * Returns the stored reference, possibly null; no copy is made.
	 */
	public List<String> getLookImgList() {
		return lookImgList;
	}

	public int getNeedCompleted() {
		return needCompleted;
	}

	public String getOwnerName() {
		return OwnerName;
	}

	/**
	 * The parameter name differs from the field name only in case, which Java treats as a
	 * different name, so the unqualified assignment writes the field. Renaming the parameter to
	 * match the field exactly would make this a self-assignment unless this. is added.
	 */
	public void setBrokerName(String brokerName) {
		BrokerName = brokerName;
	}

	public void setBrokerPhone(String brokerPhone) {
		BrokerPhone = brokerPhone;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public void setCheckName(String checkName) {
		CheckName = checkName;
	}

	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}

	/**
	 * Here the parameter and field share a name, so this. is required to reach the field.
	 */
	public void setCompletedCustomerName(String completedCustomerName) {
		this.completedCustomerName = completedCustomerName;
	}

	public void setCompletedPhoneNumber(String completedPhoneNumber) {
		this.completedPhoneNumber = completedPhoneNumber;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public void setF_AddTime(String f_AddTime) {
		F_AddTime = f_AddTime;
	}

	public void setF_ApplyType(String f_ApplyType) {
		F_ApplyType = f_ApplyType;
	}

	/**
	 * Accepts any double, including negative or NaN; nothing is checked.
	 */
	public void setF_Area(double f_Area) {
		F_Area = f_Area;
	}

	public void setF_BrokerCompanyName(String f_BrokerCompanyName) {
		F_BrokerCompanyName = f_BrokerCompanyName;
	}

	public void setF_Brokerage(double f_Brokerage) {
		F_Brokerage = f_Brokerage;
	}

	public void setF_Brokerage_Reckon(double f_Brokerage_Reckon) {
		F_Brokerage_Reckon = f_Brokerage_Reckon;
	}

	public void setF_BuildingKid(int f_BuildingKid) {
		F_BuildingKid = f_BuildingKid;
	}

	public void setF_BuildingTypeKid(int f_BuildingTypeKid) {
		F_BuildingTypeKid = f_BuildingTypeKid;
	}

	public void setF_BuildingTypeList(List<PropertyTypeInfo> f_BuildingTypeList) {
		F_BuildingTypeList = f_BuildingTypeList;
	}

	public void setF_BuildingTypeName(String f_BuildingTypeName) {
		F_BuildingTypeName = f_BuildingTypeName;
	}

	public void setF_CheckRemark(String f_CheckRemark) {
		F_CheckRemark = f_CheckRemark;
	}

	public void setF_ContractId(String f_ContractId) {
		F_ContractId = f_ContractId;
	}

	public void setF_CustomerKid(int f_CustomerKid) {
		F_CustomerKid = f_CustomerKid;
	}

	public void setF_HandleTime(String f_HandleTime) {
		F_HandleTime = f_HandleTime;
	}

	public void setF_IsTastePass(int f_IsTastePass) {
		F_IsTastePass = f_IsTastePass;
	}

	public void setF_LookImg(String f_LookImg) {
		F_LookImg = f_LookImg;
	}

	public void setF_Money(String f_Money) {
		F_Money = f_Money;
	}

	public void setF_MoneyAward(String f_MoneyAward) {
		F_MoneyAward = f_MoneyAward;
	}

	public void setF_MoneyAward_Reckon(String f_MoneyAward_Reckon) {
		F_MoneyAward_Reckon = f_MoneyAward_Reckon;
	}

	public void setF_MultiSaleManager(String f_MultiSaleManager) {
		F_MultiSaleManager = f_MultiSaleManager;
	}

	public void setF_OwnerKid(String f_OwnerKid) {
		F_OwnerKid = f_OwnerKid;
	}

	public void setF_Pass(String f_Pass) {
		F_Pass = f_Pass;
	}

	public void setF_PassRemark(String f_PassRemark) {
		F_PassRemark = f_PassRemark;
	}

	public void setF_PassType(int f_PassType) {
		F_PassType = f_PassType;
	}

	public void setF_Phone(String f_Phone) {
		F_Phone = f_Phone;
	}

	public void setF_Phone2(String f_Phone2) {
		F_Phone2 = f_Phone2;
	}

	public void setF_Phone3(String f_Phone3) {
		F_Phone3 = f_Phone3;
	}

	public void setF_RefuseCheckRemark(String f_RefuseCheckRemark) {
		F_RefuseCheckRemark = f_RefuseCheckRemark;
	}

	public void setF_Remark(String f_Remark) {
		F_Remark = f_Remark;
	}

	public void setF_Room(String f_Room) {
		F_Room = f_Room;
	}

	public void setF_Sex(String f_Sex) {
		F_Sex = f_Sex;
	}

	public void setF_TastePassRemark(String f_TastePassRemark) {
		F_TastePassRemark = f_TastePassRemark;
	}

	public void setF_ThumbLookImg(String f_ThumbLookImg) {
		F_ThumbLookImg = f_ThumbLookImg;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes by the caller show through
	 * getFileList.
	 */
	public void setFileList(List<RejectImage> fileList) {
		this.fileList = fileList;
	}

	public void setKid(int kid) {
		Kid = kid;
	}

	/**
	 * Stores the given reference as is; null is accepted and getLookImgList then returns null.
	 */
	public void setLookImgList(List<String> lookImgList) {
		this.lookImgList = lookImgList;
	}

	public void setNeedCompleted(int needCompleted) {
		this.needCompleted = needCompleted;
	}

	public void setOwnerName(String ownerName) {
		OwnerName = ownerName;
	}

}
