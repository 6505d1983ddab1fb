/*
 * Carries one customer record as a serializable bean: identity, contact numbers, follow-up and
 * visit state, deal and pricing figures, WeChat links, confirmation data and broker details, each
 * in a private field. No method checks, converts or derives anything. Each getter returns the
 * stored value or reference as it was set. Fields never set keep the Java defaults of null, 0,
 * 0.0f or false. Fields and accessors are mixed through the class in no fixed order, which Java
 * allows because methods may refer to fields declared further down.
 */
package com.kakao.topsales.vo;

import java.util.List;

import java.io.Serializable;

public class Customer implements Serializable {

	/**
	 * Fixed stream id for Java serialization. Keeping it while adding fields lets older serialized
	 * Customer objects still load, with the new fields at their defaults. Changing the declared
	 * type of an existing field, for example float to double, still makes old streams fail to
	 * load.
	 */
	private static final long serialVersionUID = 4303134079600951213L;

	/**
	 * Selection flag that starts false on every new instance and is never changed by any other
	 * member. Under JavaBeans naming, isListSelected and setListSelected together form the
	 * property listSelected.
	 */
	private boolean isListSelected = false;

	public boolean isListSelected() {
		return isListSelected;
	}

	public void setListSelected(boolean isListSelected) {
		this.isListSelected = isListSelected;
	}

	/**
	 * The record id is a long here, while CountryCode and CustomerExist keep their Kid as int.
	 * Copying it into those types needs a narrowing cast that wraps large ids: 2147483648L cast to
	 * int becomes -2147483648.
	 */
	private long Kid;
	/**
	 * Under JavaBeans naming, the getter isIsCanFollow and the setter setIsCanFollow both map to
	 * the property isCanFollow.
	 */
	private boolean IsCanFollow; // 是否能进跟进详情
	private boolean IsComeLook; // 是否能进带看详情
	/**
	 * NowTime, LastTime and every F_...Time field are kept as raw Strings. Nothing here parses or
	 * validates them, so their format is whatever the caller passed to the setter. Comparing two
	 * of them as Strings orders them by text, not by time.
	 */
	private String NowTime;
	private String F_Title;
	private String F_Sex;
	private String F_Number;
	private String F_Phone;
	private String F_TypeCode;
	private String F_Level;
	private String F_FollowAdminName;
	/**
	 * F_FollowLastTime and the FollowLastTime field below are two separate fields with separate
	 * accessors. Setting one never changes the other, so callers must fill the one they later
	 * read.
	 */
	private String F_FollowLastTime;
	private String F_FollowLastRemark;
	/**
	 * Like every int Kid field in this class, this one defaults to 0 when never set, so an unset
	 * value cannot be told apart from an explicit 0.
	 */
	private int F_CustomTypeKid;
	private String FollowLastTime;
	private String LastTime;
	private boolean F_IsAnewPush; // 是否售客
	/**
	 * Point is a float, so it carries the same roughly seven-significant-digit precision noted for
	 * F_BusinessMoney.
	 */
	private float Point;
	private String TeamName;
	private String OwnAdminName;
	private String DealStatus;
	private String DealStatusTxt;
	private int needCompleted;
	private boolean F_WeiXinIsComeLook; // 微信看房
	private String message;
	private String F_ProcessText;

	private String F_BuildingTitle;
	/**
	 * The earnest money amount is a String, while F_BusinessMoney and F_Price are floats. Amounts
	 * in this class therefore come in two forms, and arithmetic on this one needs parsing first.
	 */
	private String F_EarnestMoney;
	private String F_PreordainTime;
	private String F_WeiXinCustomerKid;
	private String F_WeiXinBrokerKid;
	private String F_WeiXinAgreementKid;
	private String WeiXinBrokerName;
	private int F_OwnAdminKid;

	/**
	 * This getter and the next four accessors serve F_IsConfirm, F_ConfirmTime and
	 * F_ConfirmerName, declared below them. Each of the three is set on its own, so nothing
	 * requires a time or name to be present when the flag is true.
	 */
	public boolean isF_IsConfirm() {
		return F_IsConfirm;
	}

	public void setF_IsConfirm(boolean f_IsConfirm) {
		F_IsConfirm = f_IsConfirm;
	}

	public String getF_ConfirmTime() {
		return F_ConfirmTime;
	}

	public void setF_ConfirmTime(String f_ConfirmTime) {
		F_ConfirmTime = f_ConfirmTime;
	}

	public String getF_ConfirmerName() {
		return F_ConfirmerName;
	}

	public void setF_ConfirmerName(String f_ConfirmerName) {
		F_ConfirmerName = f_ConfirmerName;
	}

	private boolean F_IsConfirm;
	private String F_ConfirmTime;
	private String F_ConfirmerName;

	/**
	 * Returns the stored binding flag, false until setF_WeiXinIsBind(true) is called. No other
	 * field is updated along with it.
	 */
	public boolean isF_WeiXinIsBind() {
		return F_WeiXinIsBind;
	}

	public void setF_WeiXinIsBind(boolean f_WeiXinIsBind) {
		F_WeiXinIsBind = f_WeiXinIsBind;
	}

	private boolean F_WeiXinIsBind; // 是否绑定微信，否则为绑定房看
	private String buildingChannelName;
	private String F_BusinessTime;
	private String F_IsOutflowTime;// 流出时间

	private String F_NextFollowLastTime;
	private String F_PhoneFollowNextDayRemark;// 这个电话跟进记录的跟进内容
	private String F_PhoneFollowNextDayColor;
	private String F_ComeFollowNextDayRemark;
	private String F_ComeFollowNextDayColor;
	private String RoomStatus;
	/**
	 * A float keeps about seven significant digits. For 1234567.89 the nearest float is
	 * 1234567.875, so cents are not held exactly. The same applies to F_Price, F_Area, F_AvgPrice
	 * and BusinessAvgPrice.
	 */
	private float F_BusinessMoney;// 成交金额
	private float F_Price;// 总价
	private boolean F_IsNewCustom;// 是否新增了客户
	/**
	 * F_Phone, F_Phone2 and F_Phone3 are three independent slots with no ordering or presence
	 * rule. Any of them may be null while another is filled.
	 */
	private String F_Phone2;
	private String F_Phone3;
	private float F_Area;
	private int F_LiveAreaKid;
	private int F_HouseAreaKid;
	private int F_HousePurposeKid;
	private String F_Purpose;
	private float F_AvgPrice;
	private int F_BudgetKid;
	/**
	 * Held as a String, unlike the int Kid fields around it. When never set it reads as null
	 * rather than 0.
	 */
	private String F_AttentionFactorKid;
	private int F_ConsultantKid;
	/**
	 * Its getter uses the get prefix instead of is. JavaBeans introspection accepts either form
	 * for a boolean, so the property is still consultantEnabled.
	 */
	private boolean ConsultantEnabled;


	private String F_Remark;
	private int F_SourceKid;
	private int F_RoomStyleKid;
	private int F_RoomTypeKid;
	private String F_Time;
	private String CountdownTime;
	private String F_AddTime;
	private float BusinessAvgPrice;
	private String F_CustomClassName;

	private String TypeName;
	private String Chong;
	private String DealStatusColor;
	private String F_CustomStatusName;
	private String F_CustomStatus;
	private String F_CustomerFollowTypeName;
	private String F_FirstPhoneTime;
	private String F_FirstComeTime;
	private int F_IndustryKid;
	private int F_RegisterAdminKid;
	private int F_BuildingKid;// 楼盘
	/**
	 * The editor id is a String, while F_RegisterAdminKid and F_OwnAdminKid are ints. Moving a
	 * value between them needs a conversion, and Integer.parseInt throws NumberFormatException on
	 * text that is not a number.
	 */
	private String F_EditAdminKid;
	private String F_EditTime;
	private int F_WorkAreaKid;
	private int F_FloorNeedKid;
	/**
	 * The field is not transient, so Java serialization writes it out together with the rest of
	 * the object.
	 */
	private String secretkey;// 客户的secretkey
	
	/**
	 * Held as a String, while CustomerLevel keeps its id as an int. Matching the two needs a
	 * conversion: Integer.parseInt("3") gives 3, and non-numeric text throws
	 * NumberFormatException.
	 */
	private String customerLevelId;

	public String getCustomerLevelId() {
		return customerLevelId;
	}

	public void setCustomerLevelId(String customerLevelId) {
		this.customerLevelId = customerLevelId;
	}

	public String getF_EditAdminKid() {
		return F_EditAdminKid;
	}

	public void setF_EditAdminKid(String f_EditAdminKid) {
		F_EditAdminKid = f_EditAdminKid;
	}

	public String getF_EditTime() {
		return F_EditTime;
	}

	public void setF_EditTime(String f_EditTime) {
		F_EditTime = f_EditTime;
	}

	public int getF_WorkAreaKid() {
		return F_WorkAreaKid;
	}

	public void setF_WorkAreaKid(int f_WorkAreaKid) {
		F_WorkAreaKid = f_WorkAreaKid;
	}

	public int getF_FloorNeedKid() {
		return F_FloorNeedKid;
	}

	public void setF_FloorNeedKid(int f_FloorNeedKid) {
		F_FloorNeedKid = f_FloorNeedKid;
	}


	public int getF_ConsultantKid() {
		return F_ConsultantKid;
	}

	public void setF_ConsultantKid(int f_ConsultantKid) {
		F_ConsultantKid = f_ConsultantKid;
	}

	/**
	 * Reads F_DecorationKid, which is declared just below these accessors. Like the other int Kid
	 * fields, it reads 0 until it is set.
	 */
	public int getF_DecorationKid() {
		return F_DecorationKid;
	}

	public void setF_DecorationKid(int f_DecorationKid) {
		F_DecorationKid = f_DecorationKid;
	}

	private int F_DecorationKid;


	public boolean isF_IsNewCustom() {
		return F_IsNewCustom;
	}

	public void setF_IsNewCustom(boolean f_IsNewCustom) {
		F_IsNewCustom = f_IsNewCustom;
	}

	public String getBuildingChannelName() {
		return buildingChannelName;
	}

	public void setBuildingChannelName(String buildingChannelName) {
		this.buildingChannelName = buildingChannelName;
	}

	public String getF_FirstPhoneTime() {
		return F_FirstPhoneTime;
	}

	public void setF_FirstPhoneTime(String f_FirstPhoneTime) {
		F_FirstPhoneTime = f_FirstPhoneTime;
	}

	public String getF_FirstComeTime() {
		return F_FirstComeTime;
	}

	public void setF_FirstComeTime(String f_FirstComeTime) {
		F_FirstComeTime = f_FirstComeTime;
	}

	public int getF_IndustryKid() {
		return F_IndustryKid;
	}

	public void setF_IndustryKid(int f_IndustryKid) {
		F_IndustryKid = f_IndustryKid;
	}

	public int getF_AgeKid() {
		return F_AgeKid;
	}

	public void setF_AgeKid(int f_AgeKid) {
		F_AgeKid = f_AgeKid;
	}

	public int getF_RegisterAdminKid() {
		return F_RegisterAdminKid;
	}

	public void setF_RegisterAdminKid(int f_RegisterAdminKid) {
		F_RegisterAdminKid = f_RegisterAdminKid;
	}

	private int F_AgeKid;

	public String getF_CustomStatusName() {

		return F_CustomStatusName;
	}

	public void setF_CustomStatusName(String f_CustomStatusName) {

		this.F_CustomStatusName = f_CustomStatusName;
	}

	public String getF_CustomStatus() {

		return F_CustomStatus;
	}

	public void setF_CustomStatus(String f_CustomStatus) {

		this.F_CustomStatus = f_CustomStatus;
	}

	public String getF_CustomerFollowTypeName() {

		return F_CustomerFollowTypeName;
	}

	public void setF_CustomerFollowTypeName(String f_CustomerFollowTypeName) {

		this.F_CustomerFollowTypeName = f_CustomerFollowTypeName;
	}

	public String getBirthday() {

		return birthday;
	}

	public void setBirthday(String birthday) {

		this.birthday = birthday;
	}

	private String birthday;

	public String getMessage() {

		return message;
	}

	public void setMessage(String message) {

		this.message = message;
	}

	public int getF_BuildingKid() {

		return F_BuildingKid;
	}

	public void setF_BuildingKid(int f_BuildingKid) {

		this.F_BuildingKid = f_BuildingKid;
	}

	public int getNeedCompleted() {

		return needCompleted;
	}

	public void setNeedCompleted(int needCompleted) {

		this.needCompleted = needCompleted;
	}

	public String getF_FollowAdminName() {

		return F_FollowAdminName;
	}

	public void setF_FollowAdminName(String f_FollowAdminName) {

		this.F_FollowAdminName = f_FollowAdminName;
	}

	public String getF_FollowLastRemark() {

		return F_FollowLastRemark;
	}

	public void setF_FollowLastRemark(String f_FollowLastRemark) {

		this.F_FollowLastRemark = f_FollowLastRemark;
	}

	public String getF_FollowLastTime() {

		return F_FollowLastTime;
	}

	public void setF_FollowLastTime(String f_FollowLastTime) {

		this.F_FollowLastTime = f_FollowLastTime;
	}

	public boolean isIsCanFollow() {

		return IsCanFollow;
	}

	public void setIsCanFollow(boolean isCanFollow) {

		this.IsCanFollow = isCanFollow;
	}

	public boolean isComeLook() {

		return IsComeLook;
	}

	public void setIsComeLook(boolean isComeLook) {

		this.IsComeLook = isComeLook;
	}

	public String getF_Title() {

		return F_Title;
	}

	public void setF_Title(String f_Title) {

		this.F_Title = f_Title;
	}

	public String getF_Sex() {

		return F_Sex;
	}

	public void setF_Sex(String f_Sex) {

		this.F_Sex = f_Sex;
	}

	public String getF_Number() {

		return F_Number;
	}

	public void setF_Number(String f_Number) {

		this.F_Number = f_Number;
	}

	public String getF_Phone() {

		return F_Phone;
	}

	public void setF_Phone(String f_Phone) {

		this.F_Phone = f_Phone;
	}

	public String getF_TypeCode() {

		return F_TypeCode;
	}

	public void setF_TypeCode(String f_TypeCode) {

		this.F_TypeCode = f_TypeCode;
	}

	public String getF_Level() {

		return F_Level;
	}

	public void setF_Level(String f_Level) {

		this.F_Level = f_Level;
	}

	public String getLastTime() {

		return LastTime;
	}

	public void setLastTime(String lastTime) {

		this.LastTime = lastTime;
	}

	public int getF_CustomTypeKid() {

		return F_CustomTypeKid;
	}

	public void setF_CustomTypeKid(int f_CustomTypeKid) {

		this.F_CustomTypeKid = f_CustomTypeKid;
	}

	public String getFollowLastTime() {

		return FollowLastTime;
	}

	public void setFollowLastTime(String followLastTime) {

		this.FollowLastTime = followLastTime;
	}

	public boolean isF_IsAnewPush() {

		return F_IsAnewPush;
	}

	public void setF_IsAnewPush(boolean f_IsAnewPush) {

		this.F_IsAnewPush = f_IsAnewPush;
	}

	public float getPoint() {

		return Point;
	}

	public void setPoint(float point) {

		this.Point = point;
	}

	public String getTeamName() {

		return TeamName;
	}

	public void setTeamName(String teamName) {

		this.TeamName = teamName;
	}

	public String getOwnAdminName() {

		return OwnAdminName;
	}

	public void setOwnAdminName(String ownAdminName) {

		this.OwnAdminName = ownAdminName;
	}

	public String getDealStatus() {

		return DealStatus;
	}

	public void setDealStatus(String dealStatus) {

		this.DealStatus = dealStatus;
	}

	public String getDealStatusTxt() {

		return DealStatusTxt;
	}

	public void setDealStatusTxt(String dealStatusTxt) {

		this.DealStatusTxt = dealStatusTxt;
	}

	public boolean isF_WeiXinIsComeLook() {

		return F_WeiXinIsComeLook;
	}

	public void setF_WeiXinIsComeLook(boolean f_WeiXinIsComeLook) {

		this.F_WeiXinIsComeLook = f_WeiXinIsComeLook;
	}

	public String getF_ProcessText() {

		return F_ProcessText;
	}

	public void setF_ProcessText(String f_ProcessText) {

		F_ProcessText = f_ProcessText;
	}

	public String getF_EarnestMoney() {

		return F_EarnestMoney;
	}

	public void setF_EarnestMoney(String f_EarnestMoney) {

		F_EarnestMoney = f_EarnestMoney;
	}

	public String getF_PreordainTime() {

		return F_PreordainTime;
	}

	public void setF_PreordainTime(String f_PreordainTime) {

		F_PreordainTime = f_PreordainTime;
	}

	public String getF_WeiXinCustomerKid() {

		return F_WeiXinCustomerKid;
	}

	public void setF_WeiXinCustomerKid(String f_WeiXinCustomerKid) {

		F_WeiXinCustomerKid = f_WeiXinCustomerKid;
	}

	public String getF_WeiXinBrokerKid() {

		return F_WeiXinBrokerKid;
	}

	public void setF_WeiXinBrokerKid(String f_WeiXinBrokerKid) {

		F_WeiXinBrokerKid = f_WeiXinBrokerKid;
	}

	public String getF_WeiXinAgreementKid() {

		return F_WeiXinAgreementKid;
	}

	public void setF_WeiXinAgreementKid(String f_WeiXinAgreementKid) {

		F_WeiXinAgreementKid = f_WeiXinAgreementKid;
	}

	public String getWeiXinBrokerName() {

		return WeiXinBrokerName;
	}

	public void setWeiXinBrokerName(String weiXinBrokerName) {

		WeiXinBrokerName = weiXinBrokerName;
	}

	public int getF_OwnAdminKid() {

		return F_OwnAdminKid;
	}

	public void setF_OwnAdminKid(int f_OwnAdminKid) {

		F_OwnAdminKid = f_OwnAdminKid;
	}

	public String getF_BuildingTitle() {

		return F_BuildingTitle;
	}

	public void setF_BuildingTitle(String f_BuildingTitle) {

		F_BuildingTitle = f_BuildingTitle;
	}

	public String getF_BusinessTime() {

		return F_BusinessTime;
	}

	public void setF_BusinessTime(String f_BusinessTime) {

		F_BusinessTime = f_BusinessTime;
	}

	public String getF_IsOutflowTime() {

		return F_IsOutflowTime;
	}

	public void setF_IsOutflowTime(String f_IsOutflowTime) {

		F_IsOutflowTime = f_IsOutflowTime;
	}

	public String getF_NextFollowLastTime() {

		return F_NextFollowLastTime;
	}

	public void setF_NextFollowLastTime(String f_NextFollowLastTime) {

		F_NextFollowLastTime = f_NextFollowLastTime;
	}

	public String getF_PhoneFollowNextDayRemark() {

		return F_PhoneFollowNextDayRemark;
	}

	public void setF_PhoneFollowNextDayRemark(String f_PhoneFollowNextDayRemark) {

		F_PhoneFollowNextDayRemark = f_PhoneFollowNextDayRemark;
	}

	public String getF_PhoneFollowNextDayColor() {

		return F_PhoneFollowNextDayColor;
	}

	public void setF_PhoneFollowNextDayColor(String f_PhoneFollowNextDayColor) {

		F_PhoneFollowNextDayColor = f_PhoneFollowNextDayColor;
	}

	public String getF_ComeFollowNextDayRemark() {

		return F_ComeFollowNextDayRemark;
	}

	public void setF_ComeFollowNextDayRemark(String f_ComeFollowNextDayRemark) {

		F_ComeFollowNextDayRemark = f_ComeFollowNextDayRemark;
	}

	public String getF_ComeFollowNextDayColor() {

		return F_ComeFollowNextDayColor;
	}

	public void setF_ComeFollowNextDayColor(String f_ComeFollowNextDayColor) {

		F_ComeFollowNextDayColor = f_ComeFollowNextDayColor;
	}

	public float getF_BusinessMoney() {

		return F_BusinessMoney;
	}

	public void setF_BusinessMoney(float f_BusinessMoney) {

		F_BusinessMoney = f_BusinessMoney;
	}

	public float getF_Price() {

		return F_Price;
	}

	public void setF_Price(float f_Price) {

		this.F_Price = f_Price;
	}

	public String getF_Phone2() {

		return F_Phone2;
	}

	public void setF_Phone2(String f_Phone2) {

		F_Phone2 = f_Phone2;
	}

	public String getF_Phone3() {

		return F_Phone3;
	}

	public void setF_Phone3(String f_Phone3) {

		F_Phone3 = f_Phone3;
	}

	public float getF_Area() {

		return F_Area;
	}

	public void setF_Area(float f_Area) {

		F_Area = f_Area;
	}

	public int getF_LiveAreaKid() {

		return F_LiveAreaKid;
	}

	public void setF_LiveAreaKid(int f_LiveAreaKid) {

		F_LiveAreaKid = f_LiveAreaKid;
	}

	public int getF_HouseAreaKid() {

		return F_HouseAreaKid;
	}

	public void setF_HouseAreaKid(int f_HouseAreaKid) {

		F_HouseAreaKid = f_HouseAreaKid;
	}

	public int getF_HousePurposeKid() {

		return F_HousePurposeKid;
	}

	public void setF_HousePurposeKid(int f_HousePurposeKid) {

		F_HousePurposeKid = f_HousePurposeKid;
	}

	public String getF_Purpose() {

		return F_Purpose;
	}

	public void setF_Purpose(String f_Purpose) {

		F_Purpose = f_Purpose;
	}

	public float getF_AvgPrice() {

		return F_AvgPrice;
	}

	public void setF_AvgPrice(float f_AvgPrice) {

		F_AvgPrice = f_AvgPrice;
	}

	public int getF_BudgetKid() {

		return F_BudgetKid;
	}

	public void setF_BudgetKid(int f_BudgetKid) {

		F_BudgetKid = f_BudgetKid;
	}

	public String getF_AttentionFactorKid() {

		return F_AttentionFactorKid;
	}

	public void setF_AttentionFactorKid(String f_AttentionFactorKid) {

		F_AttentionFactorKid = f_AttentionFactorKid;
	}

	/**
	 * Returns the stored flag, false until setConsultantEnabled(true) is called.
	 */
	public boolean getConsultantEnabled() {
		return ConsultantEnabled;
	}

	public void setConsultantEnabled(boolean consultantEnabled) {
		ConsultantEnabled = consultantEnabled;
	}

	public String getF_Remark() {

		return F_Remark;
	}

	public void setF_Remark(String f_Remark) {

		F_Remark = f_Remark;
	}

	public int getF_SourceKid() {

		return F_SourceKid;
	}

	public void setF_SourceKid(int f_SourceKid) {

		F_SourceKid = f_SourceKid;
	}


	public int getF_RoomStyleKid() {

		return F_RoomStyleKid;
	}

	public void setF_RoomStyleKid(int f_RoomStyleKid) {

		F_RoomStyleKid = f_RoomStyleKid;
	}

	public int getF_RoomTypeKid() {

		return F_RoomTypeKid;
	}

	public void setF_RoomTypeKid(int f_RoomTypeKid) {

		F_RoomTypeKid = f_RoomTypeKid;
	}

	public String getF_Time() {

		return F_Time;
	}

	public void setF_Time(String f_Time) {

		F_Time = f_Time;
	}

	public String getCountdownTime() {

		return CountdownTime;
	}

	public void setCountdownTime(String countdownTime) {

		CountdownTime = countdownTime;
	}

	/**
	 * PushTime, like Day, LastRemark and AreaName, is declared further down at the field group
	 * after ChanceItemKidList. The accessors here still compile and work because Java resolves
	 * fields by class, not by order.
	 */
	public String getPushTime() {

		return PushTime;
	}

	public void setPushTime(String pushTime) {

		PushTime = pushTime;
	}

	public String getF_AddTime() {

		return F_AddTime;
	}

	public void setF_AddTime(String f_AddTime) {

		F_AddTime = f_AddTime;
	}

	public float getBusinessAvgPrice() {

		return BusinessAvgPrice;
	}

	public void setBusinessAvgPrice(float businessAvgPrice) {

		BusinessAvgPrice = businessAvgPrice;
	}

	public String getF_CustomClassName() {

		return F_CustomClassName;
	}

	public void setF_CustomClassName(String f_CustomClassName) {

		F_CustomClassName = f_CustomClassName;
	}

	public String getNowTime() {

		return NowTime;
	}

	public void setNowTime(String nowTime) {

		NowTime = nowTime;
	}

	/**
	 * Returns the long id. Callers that store it in an int lose the high bits for values above
	 * 2147483647.
	 */
	public long getKid() {

		return Kid;
	}

	public void setKid(long kid) {

		Kid = kid;
	}

	public String getTypeName() {

		return TypeName;
	}

	public void setTypeName(String typeName) {

		TypeName = typeName;
	}

	public String getChong() {

		return Chong;
	}

	public void setChong(String chong) {

		Chong = chong;
	}

	public String getDay() {

		return Day;
	}

	public void setDay(String day) {

		Day = day;
	}

	public String getLastRemark() {

		return LastRemark;
	}

	public void setLastRemark(String lastRemark) {

		LastRemark = lastRemark;
	}

	public String getDealStatusColor() {

		return DealStatusColor;
	}

	public void setDealStatusColor(String dealStatusColor) {

		DealStatusColor = dealStatusColor;
	}

	public String getSecretkey() {
		return secretkey;
	}

	public void setSecretkey(String secretkey) {
		this.secretkey = secretkey;
	}

	/**
	 * The getter and setter pass the array reference through unchanged. Writing into an element of
	 * the returned array changes this customer's list, and a null set here comes back as null.
	 */
	private String[] ChanceItemKidList;
	public String[] getChanceItemKidList() {
		return ChanceItemKidList;
	}

	public void setChanceItemKidList(String[] chanceItemKidList) {
		ChanceItemKidList = chanceItemKidList;
	}

	private String PushTime;
	private String AreaName;
	private String Day; // 天数
	private String LastRemark;

	public String getAreaName() {

		return AreaName;
	}

	public void setAreaName(String areaName) {

		AreaName = areaName;
	}

	public String getRoomStatus() {

		return RoomStatus;
	}

	public void setRoomStatus(String roomStatus) {

		RoomStatus = roomStatus;
	}

	/**
	 * Static, so it can be called without an instance. It returns the fixed stream id declared at
	 * the top of the class.
	 */
	public static long getSerialversionuid() {

		return serialVersionUID;
	}

	/** 证件号码 */
	private String idNumber;

	/** 渠道公司 */
	private String channelCompanyName;

	/** 经纪人 */
	private String brokerName;

	/** 经纪人电话 */
	private String brokerPhone;

	/** 经纪公司 */
	private String brokerCompany;

	/** 资料完备度 */
	private String perfectionDegree;

	/** 客户图片 */
	private List<String> picUrl;

	/** 客户头像 */
	private List<String> headPicUrl;

	/** 是否已分配 */
	private boolean allotted;

	/**
	 * This getter and the ones after it read the fields idNumber through allotted declared just
	 * above. The class has no setters for those fields, so code that fills beans through setters
	 * leaves them at null, or false for allotted.
	 */
	public String getIdNumber() {
		return idNumber;
	}

	public String getChannelCompanyName() {
		return channelCompanyName;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public String getBrokerPhone() {
		return brokerPhone;
	}

	public String getBrokerCompany() {
		return brokerCompany;
	}

	public String getPerfectionDegree() {
		return perfectionDegree;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this customer's pictures.
	 * Serializing the Customer succeeds only if the List implementation held here is itself
	 * serializable, which also applies to headPicUrl.
	 */
	public List<String> getPicUrl() {
		return picUrl;
	}

	public List<String> getHeadPicUrl() {
		return headPicUrl;
	}

	/**
	 * Returns false unless the field was written by something other than a setter, since no setter
	 * exists for it.
	 */
	public boolean isAllotted() {
		return allotted;
	}
}
