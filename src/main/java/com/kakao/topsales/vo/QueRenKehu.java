/*
 * Holds one record of thirty-three fields, twenty-seven String and six int. Every field has a
 * getter, and every field except F_IsRebut has a setter. Each accessor only copies a value in or
 * out; nothing is validated, derived or synchronised, so fields that look related are independent
 * storage. Amounts and times are text, while the keys and status fields are int and read 0 when
 * unset.
 */
package com.kakao.topsales.vo;

public class QueRenKehu
{
  private String BrokerKid;
  private String BrokerPhone;
  private String BrokerTitle;
  private String ConfirmAdmin;
  private String ConsultantKid;
  private String ConsultantTitle;
  private String CustomSex;
  /**
   * CustomerName and F_CustomerName are separate fields with separate accessors, so setting one
   * leaves the other unchanged. The same holds for CustomerPhone and F_Phone, and for CustomSex
   * and F_Sex.
   */
  private String CustomerName;
  private String CustomerPhone;
  private String CustomerTitle;
  /**
   * F_AddTime, F_HandleTime, F_PassTime and F_SendTime are kept exactly as given. Comparing them
   * as Strings gives time order only when all of them share one fixed-width format.
   */
  private String F_AddTime;
  private String F_BuildingTitle;
  private String F_CallbackParameter;
  /**
   * F_CustomerKid is a String, while CustomKid below is an int. They are unrelated storage, so
   * code matching them must convert, and must deal with a null or non-numeric string explicitly.
   */
  private String F_CustomerKid;
  private String F_CustomerName;
  private String F_HandleTime;
  /**
   * F_Money holds an amount as text, so arithmetic needs parsing by the caller. An empty or null
   * value must also be handled there, because the getter returns it unchanged.
   */
  private String F_Money;
  /**
   * F_Pass is a String, not a boolean, so the getter returns whatever text was set, and any test
   * of it must compare text rather than read a flag.
   */
  private String F_Pass;
  private String F_PassRemark;
  private String F_PassTime;
  private String F_Phone;
  private String F_Remark;
  private String F_Room;
  private String F_SendTime;
  private String F_Sex;
  private String F_Title;
  private String F_TypeCode;
  private int BuildingKid;
  private int CustomKid;
  private int Kid;
  /**
   * F_IsAudite and F_Status are int, so their setters accept any value, negatives included, and
   * nothing here gives particular numbers a meaning.
   */
  private int F_IsAudite;
  /**
   * F_IsRebut has a getter but no setter in this class, so it keeps its default 0 unless it is
   * written without going through a method here.
   */
  private int F_IsRebut;
  private int F_Status;
  
  public String getBrokerKid() {
	return this.BrokerKid;
  }
  
  public String getBrokerPhone() {
    return this.BrokerPhone;
  }
  
  public String getBrokerTitle() {
    return this.BrokerTitle;
  }
  
  public int getBuildingKid() {
    return this.BuildingKid;
  }
  
  public String getConfirmAdmin() {
    return this.ConfirmAdmin;
  }
  
  public String getConsultantKid() {
    return this.ConsultantKid;
  }
  
  public String getConsultantTitle() {
    return this.ConsultantTitle;
  }
  
  public int getCustomKid() {
    return this.CustomKid;
  }
  
  public String getCustomSex() {
    return this.CustomSex;
  }
  
  public String getCustomerName() {
    return this.CustomerName;
  }
  
  public String getCustomerPhone() {
    return this.CustomerPhone;
  }
  
  public String getCustomerTitle() {
    return this.CustomerTitle;
  }
  
  public String getF_AddTime() {
    return this.F_AddTime;
  }
  
  public String getF_BuildingTitle() {
    return this.F_BuildingTitle;
  }
  
  public String getF_CallbackParameter() {
    return this.F_CallbackParameter;
  }
  
  public String getF_CustomerKid() {
    return this.F_CustomerKid;
  }
  
  public String getF_CustomerName() {
    return this.F_CustomerName;
  }
  
  public String getF_HandleTime() {
    return this.F_HandleTime;
  }
  
  public int getF_IsAudite() {
    return this.F_IsAudite;
  }
  
  public int getF_IsRebut() {
    return this.F_IsRebut;
  }
  
  public String getF_Money() {
    return this.F_Money;
  }
  
  public String getF_Pass() {
    return this.F_Pass;
  }
  
  public String getF_PassRemark() {
    return this.F_PassRemark;
  }
  
  public String getF_PassTime() {
    return this.F_PassTime;
  }
  
  public String getF_Phone() {
    return this.F_Phone;
  }
  
  public String getF_Remark() {
    return this.F_Remark;
  }
  
  public String getF_Room() {
    return this.F_Room;
  }
  
  public String getF_SendTime() {
    return this.F_SendTime;
  }
  
  public String getF_Sex() {
    return this.F_Sex;
  }
  
  public int getF_Status() {
    return this.F_Status;
  }
  
  public String getF_Title() {
    return this.F_Title;
  }
  
  public String getF_TypeCode() {
    return this.F_TypeCode;
  }
  
  public int getKid() {
    return this.Kid;
  }
  
  public void setBrokerKid(String paramString) {
    this.BrokerKid = paramString;
  }
  
  public void setBrokerPhone(String paramString) {
    this.BrokerPhone = paramString;
  }
  
  public void setBrokerTitle(String paramString) {
    this.BrokerTitle = paramString;
  }
  
  public void setBuildingKid(int paramInt) {
    this.BuildingKid = paramInt;
  }
  
  public void setConfirmAdmin(String paramString) {
    this.ConfirmAdmin = paramString;
  }
  
  public void setConsultantKid(String paramString) {
    this.ConsultantKid = paramString;
  }
  
  public void setConsultantTitle(String paramString) {
    this.ConsultantTitle = paramString;
  }
  
  public void setCustomKid(int paramInt) {
    this.CustomKid = paramInt;
  }
  
  public void setCustomSex(String paramString) {
    this.CustomSex = paramString;
  }
  
  public void setCustomerName(String paramString) {
    this.CustomerName = paramString;
  }
  
  public void setCustomerPhone(String paramString) {
    this.CustomerPhone = paramString;
  }
  
  public void setCustomerTitle(String paramString) {
    this.CustomerTitle = paramString;
  }
  
  public void setF_AddTime(String paramString) {
    this.F_AddTime = paramString;
  }
  
  public void setF_BuildingTitle(String paramString) {
    this.F_BuildingTitle = paramString;
  }
  
  public void setF_CallbackParameter(String paramString) {
    this.F_CallbackParameter = paramString;
  }
  
  public void setF_CustomerKid(String paramString) {
    this.F_CustomerKid = paramString;
  }
  
  public void setF_CustomerName(String paramString) {
    this.F_CustomerName = paramString;
  }
  
  public void setF_HandleTime(String paramString) {
    this.F_HandleTime = paramString;
  }
  
  public void setF_IsAudite(int paramInt) {
    this.F_IsAudite = paramInt;
  }
  
  public void setF_Money(String paramString) {
    this.F_Money = paramString;
  }
  
  public void setF_Pass(String paramString) {
    this.F_Pass = paramString;
  }
  
  public void setF_PassRemark(String paramString) {
    this.F_PassRemark = paramString;
  }
  
  public void setF_PassTime(String paramString) {
    this.F_PassTime = paramString;
  }
  
  public void setF_Phone(String paramString) {
    this.F_Phone = paramString;
  }
  
  public void setF_Remark(String paramString) {
    this.F_Remark = paramString;
  }
  
  public void setF_Room(String paramString) {
    this.F_Room = paramString;
  }
  
  public void setF_SendTime(String paramString) {
    this.F_SendTime = paramString;
  }
  
  public void setF_Sex(String paramString) {
    this.F_Sex = paramString;
  }
  
  public void setF_Status(int paramInt) {
    this.F_Status = paramInt;
  }
  
  public void setF_Title(String paramString) {
    this.F_Title = paramString;
  }
  
  public void setF_TypeCode(String paramString) {
    this.F_TypeCode = paramString;
  }
  
  public void setKid(int paramInt) {
    this.Kid = paramInt;
  }
}
