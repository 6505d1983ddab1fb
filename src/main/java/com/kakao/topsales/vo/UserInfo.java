/*
 * Holds the personal-center profile of one user: names, avatar image, ids, contact details,
 * binding flags, state, update time and token. Fields are filled and read through plain accessors
 * with no checks. Birthday, update time and state are kept as text.
 */
package com.kakao.topsales.vo;

/** 个人中心用户信息 */
public class UserInfo {
	private String Image;
	private String Name;
	private String NickName;
	private String EnglishName;
	private String BrokerID;
	/**
	 * ID and Age are ints, so an unset value reads as 0 rather than null, and a caller cannot tell
	 * a real 0 from a missing value.
	 */
	private int ID;
	private int Age;
	private String Birthday;
	private String CrmUserID;
	private String Email;
	private String IDNumber;
	/**
	 * The boolean accessors keep the field names, giving isIsBindEmail, isIsBindPhone and
	 * isIsSystem; renaming them changes the property names that bean-style tooling sees.
	 */
	private boolean IsBindEmail;
	private boolean IsBindPhone;
	private boolean IsSystem;
	private String LoginName;
	private String LoginType;
	private String Phone;
	/**
	 * Sex is a boolean, and this class does not fix which value stands for which sex.
	 */
	private boolean Sex;
	private String State;
	private String UpdatedTime;
	private String UserToken;
	public int getAge() {
		return Age;
	}
	public String getBirthday() {
		return Birthday;
	}
	public String getBrokerID() {
		return BrokerID;
	}
	public String getCrmUserID() {
		return CrmUserID;
	}
	public String getEmail() {
		return Email;
	}
	public String getEnglishName() {
		return EnglishName;
	}
	public int getID() {
		return ID;
	}
	public String getIDNumber() {
		return IDNumber;
	}
	public String getImage() {
		return Image;
	}
	public String getLoginName() {
		return LoginName;
	}
	public String getLoginType() {
		return LoginType;
	}
	public String getName() {
		return Name;
	}
	public String getNickName() {
		return NickName;
	}
	public String getPhone() {
		return Phone;
	}
	public String getState() {
		return State;
	}
	public String getUpdatedTime() {
		return UpdatedTime;
	}
	public String getUserToken() {
		return UserToken;
	}
	public boolean isIsBindEmail() {
		return IsBindEmail;
	}
	public boolean isIsBindPhone() {
		return IsBindPhone;
	}
	public boolean isIsSystem() {
		return IsSystem;
	}
	public boolean isSex() {
		return Sex;
	}
	public void setAge(int age) {
		Age = age;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public void setBrokerID(String brokerID) {
		BrokerID = brokerID;
	}
	public void setCrmUserID(String crmUserID) {
		CrmUserID = crmUserID;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setEnglishName(String englishName) {
		EnglishName = englishName;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}
	public void setImage(String image) {
		Image = image;
	}
	public void setIsBindEmail(boolean isBindEmail) {
		IsBindEmail = isBindEmail;
	}
	public void setIsBindPhone(boolean isBindPhone) {
		IsBindPhone = isBindPhone;
	}
	public void setIsSystem(boolean isSystem) {
		IsSystem = isSystem;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public void setLoginType(String loginType) {
		LoginType = loginType;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setSex(boolean sex) {
		Sex = sex;
	}
	public void setState(String state) {
		State = state;
	}
	/**
	 * The parameter is named string but holds the update time text, which is stored unchanged.
	 */
	public void setUpdatedTime(String string) {
		UpdatedTime = string;
	}
	public void setUserToken(String userToken) {
		UserToken = userToken;
	}
	
}
