/*
 * Holds one snapshot of counters, money figures and flags as plain fields. Each field has a
 * getter, and each field declared before the Chinese-commented block also has a setter. Nothing is
 * computed: every accessor only copies a value in or out, so totals, today's figures and money
 * strings agree only if whoever fills the object sets them consistently. Accessors may be called
 * in any order, and an unset int reads 0, a boolean false, a float or double 0.0 and a String
 * null. The class is Serializable, and since every field is a primitive or a String, instances can
 * be written with Java object serialization.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class MainViewInfo implements Serializable {

	/**
	 * Counters like this one are int, so a missing value and a real zero both read 0. The range is
	 * about plus or minus 2.1 billion, and each setter stores whatever it is given, negatives
	 * included.
	 */
	private int AllAgainCome;
	private int AllBusinessCount;
	/**
	 * Money totals such as this are kept as String, not as a number, so the getter returns the
	 * text exactly as it was set. Callers must parse it, and must cope with null or non-numeric
	 * text, before doing any arithmetic.
	 */
	private String AllBusinessMoney;
	private String AllBusinessMoneyNew;
	/**
	 * Public, unlike most fields, so code can assign it directly as well as through
	 * setAllCheckfundsCount. Both paths write the same storage, and the getter sees either.
	 */
	public int AllCheckfundsCount;
	private int AllCount;
	/**
	 * A customer total held as String, while TotalCustomerCount further down is an int. They are
	 * separate fields, and nothing here copies one into the other.
	 */
	private String AllCustomerCount;
	private int AllCustomerWaitCount;
	private int AllCustomerWaitOutFllowCount;
	private int AllEffectiveCount;
	private int AllIntentComeCount;
	private int AllIntentPhoneCount;
	private int AllPreordainCount;
	private String AllPreordainMoney;
	private int AllRecommendCount;
	private int AllTicketCount;
	private int AllWeiXinCount;
	private int BrokerApplyUnAuditCount;
	private int CustomerWeiXinCount;
	private int DayOfFirstCome;
	/**
	 * getDefineTime and setDefineTime use this capitalised field, not the lowercase defineTime
	 * declared below.
	 */
	private String DefineTime;
	private boolean F_IsRealTime;
	/**
	 * Stored as float, which keeps about seven significant digits: setting 12345678.9 stores
	 * 12345679.0, so large amounts lose their fractional part.
	 */
	private float F_ReturnMoney;
	private int F_WeiXinCount;
	private String InvaildMsg;
	/**
	 * Shared by two getter names and two setter names: isDefine and isIsDefine both read it, and
	 * setDefine and setIsDefine both write it. A value set through either setter is therefore seen
	 * by both getters.
	 */
	private boolean IsDefine;
	private boolean IsSign;
	/**
	 * isValid and isIsValid both return this same value, and setIsValid is the only method that
	 * writes it.
	 */
	private boolean IsValid;
	private int NaturalComeCount;
	private int ScheduleCount;
	/**
	 * Public, so it can be assigned directly as well as through setScheduleCountProcessed; both
	 * reach the same storage.
	 */
	public int ScheduleCountProcessed;
	private int ToFollowUpCustomerCount;
	/**
	 * A float, with the same seven-digit precision as F_ReturnMoney, so large area values round to
	 * whole units or coarser.
	 */
	private float TodayBusinessArea;
	private int TodayBusinessCount;
	/**
	 * A double, unlike the String used for the all-time money figures, so today's amount can be
	 * used in arithmetic directly. Binary fractions still apply: 0.1 plus 0.2 gives
	 * 0.30000000000000004, so round before display.
	 */
	private double TodayBusinessMoney;
	private int TodayCheckfundsCount;
	private int TodayIntentComeCount;
	private int TodayIntentPhoneCount;
	private int TodayPreordainCount;
	private float TodayReservationArea;
	private int TodayReservationCount;
	private int TodayTicketCount;
	private int UnAllocationIntentCount;
	private int UnConfirmed;
	private int UnConfirmedAll;
	/**
	 * Public, so it can be written directly or through setUnReadSmsPushCount, with the same
	 * effect.
	 */
	public int UnReadSmsPushCount;
	/**
	 * Public, so it can be written directly or through setUnconfirmedApply, with the same effect.
	 */
	public int UnconfirmedApply;
	private String UnitAllBusinessMoney;
	private int UpToNowAllBusinessCount;
	private int WeiXinCustomerCount;
	private int WeiXinCustomerCountAll;
	private int WithLookCount;

	/**
	 * Backs getDefineCountTime and setDefineCountTime. No capitalised field of this name exists,
	 * so this lowercase field is the only storage for that value.
	 */
	private int defineCountTime;

	private boolean isDefine;
	private int iscomelook;
	private int myPoint;
	private int toDayPoint;
	private String defineTime;
	
	public int getAllAgainCome() {
		return this.AllAgainCome;
	}
	
	public int getAllBusinessCount() {
		return this.AllBusinessCount;
	}
	
	public String getAllBusinessMoney() {
		return this.AllBusinessMoney;
	}
	
	public String getAllBusinessMoneyNew() {
		return this.AllBusinessMoneyNew;
	}
	
	public int getAllCheckfundsCount() {
		return this.AllCheckfundsCount;
	}
	
	public int getAllCount() {
		return this.AllCount;
	}
	
	public String getAllCustomerCount() {
		return this.AllCustomerCount;
	}
	
	public int getAllCustomerWaitCount() {
		return this.AllCustomerWaitCount;
	}
	
	public int getAllCustomerWaitOutFllowCount() {
		return this.AllCustomerWaitOutFllowCount;
	}
	
	public int getAllEffectiveCount() {
		return this.AllEffectiveCount;
	}
	
	public int getAllIntentComeCount() {
		return this.AllIntentComeCount;
	}
	
	public int getAllIntentPhoneCount() {
		return this.AllIntentPhoneCount;
	}
	
	public int getAllPreordainCount() {
		return this.AllPreordainCount;
	}
	
	public String getAllPreordainMoney() {
		return this.AllPreordainMoney;
	}
	
	public int getAllRecommendCount() {
		return this.AllRecommendCount;
	}
	
	public int getAllTicketCount() {
		return this.AllTicketCount;
	}
	
	public int getAllWeiXinCount() {
		return this.AllWeiXinCount;
	}
	
	public int getBrokerApplyUnAuditCount() {
		return this.BrokerApplyUnAuditCount;
	}
	
	public int getCustomerWeiXinCount() {
		return this.CustomerWeiXinCount;
	}
	
	public int getDayOfFirstCome() {
		return this.DayOfFirstCome;
	}
	
	public int getDefineCountTime() {
		return this.defineCountTime;
	}
	
	public String getDefineTime() {
		return this.DefineTime;
	}
	
	public float getF_ReturnMoney() {
		return this.F_ReturnMoney;
	}
	
	public int getF_WeiXinCount() {
		return this.F_WeiXinCount;
	}
	
	public String getInvaildMsg() {
		return this.InvaildMsg;
	}
	
	public int getIscomelook() {
		return this.iscomelook;
	}
	
	public int getMyPoint() {
		return this.myPoint;
	}
	
	public int getNaturalComeCount() {
		return this.NaturalComeCount;
	}
	
	public int getScheduleCount() {
		return this.ScheduleCount;
	}
	
	public int getScheduleCountProcessed() {
		return this.ScheduleCountProcessed;
	}
	
	public int getToDayPoint() {
		return this.toDayPoint;
	}
	
	public int getToFollowUpCustomerCount() {
		return this.ToFollowUpCustomerCount;
	}
	
	public float getTodayBusinessArea() {
		return this.TodayBusinessArea;
	}
	
	public int getTodayBusinessCount() {
		return this.TodayBusinessCount;
	}
	
	public double getTodayBusinessMoney() {
		return this.TodayBusinessMoney;
	}
	
	public int getTodayCheckfundsCount() {
		return this.TodayCheckfundsCount;
	}
	
	public int getTodayIntentComeCount() {
		return this.TodayIntentComeCount;
	}
	
	public int getTodayIntentPhoneCount() {
		return this.TodayIntentPhoneCount;
	}
	
	public int getTodayPreordainCount() {
		return this.TodayPreordainCount;
	}
	
	public float getTodayReservationArea() {
		return this.TodayReservationArea;
	}
	
	public int getTodayReservationCount() {
		return this.TodayReservationCount;
	}
	
	public int getTodayTicketCount() {
		return this.TodayTicketCount;
	}
	
	public int getUnAllocationIntentCount() {
		return this.UnAllocationIntentCount;
	}
	
	public int getUnConfirmed() {
		return this.UnConfirmed;
	}
	
	public int getUnConfirmedAll() {
		return this.UnConfirmedAll;
	}
	
	public int getUnReadSmsPushCount() {
		return this.UnReadSmsPushCount;
	}
	
	public int getUnconfirmedApply() {
		return this.UnconfirmedApply;
	}
	
	public String getUnitAllBusinessMoney() {
		return this.UnitAllBusinessMoney;
	}
	
	public int getUpToNowAllBusinessCount() {
		return this.UpToNowAllBusinessCount;
	}
	
	public int getWeiXinCustomerCount() {
		return this.WeiXinCustomerCount;
	}
	
	public int getWeiXinCustomerCountAll() {
		return this.WeiXinCustomerCountAll;
	}
	
	public int getWithLookCount() {
		return this.WithLookCount;
	}
	
	public boolean isDefine() {
		return this.IsDefine;
	}
	
	public boolean isF_IsRealTime() {
		return this.F_IsRealTime;
	}
	
	public boolean isIsDefine() {
		return this.IsDefine;
	}
	
	public boolean isIsValid() {
		return this.IsValid;
	}
	
	public boolean isSign() {
		return this.IsSign;
	}
	
	public boolean isValid() {
		return this.IsValid;
	}
	
	public void setAllAgainCome(int paramInt) {
		this.AllAgainCome = paramInt;
	}
	
	public void setAllBusinessCount(int paramInt) {
		this.AllBusinessCount = paramInt;
	}
	
	public void setAllBusinessMoney(String paramString) {
		this.AllBusinessMoney = paramString;
	}
	
	public void setAllBusinessMoneyNew(String paramString) {
		this.AllBusinessMoneyNew = paramString;
	}
	
	public void setAllCheckfundsCount(int paramInt) {
		this.AllCheckfundsCount = paramInt;
	}
	
	public void setAllCount(int paramInt) {
		this.AllCount = paramInt;
	}
	
	public void setAllCustomerCount(String paramString) {
		this.AllCustomerCount = paramString;
	}
	
	public void setAllCustomerWaitCount(int paramInt) {
		this.AllCustomerWaitCount = paramInt;
	}
	
	public void setAllCustomerWaitOutFllowCount(int paramInt) {
		this.AllCustomerWaitOutFllowCount = paramInt;
	}
	
	public void setAllEffectiveCount(int paramInt) {
		this.AllEffectiveCount = paramInt;
	}
	
	public void setAllIntentComeCount(int paramInt) {
		this.AllIntentComeCount = paramInt;
	}
	
	public void setAllIntentPhoneCount(int paramInt) {
		this.AllIntentPhoneCount = paramInt;
	}
	
	public void setAllPreordainCount(int paramInt) {
		this.AllPreordainCount = paramInt;
	}
	
	public void setAllPreordainMoney(String paramString) {
		this.AllPreordainMoney = paramString;
	}
	
	public void setAllRecommendCount(int paramInt) {
		this.AllRecommendCount = paramInt;
	}
	
	public void setAllTicketCount(int paramInt) {
		this.AllTicketCount = paramInt;
	}
	
	public void setAllWeiXinCount(int paramInt) {
		this.AllWeiXinCount = paramInt;
	}
	
	public void setBrokerApplyUnAuditCount(int paramInt) {
		this.BrokerApplyUnAuditCount = paramInt;
	}
	
	public void setCustomerWeiXinCount(int paramInt) {
		this.CustomerWeiXinCount = paramInt;
	}
	
	public void setDayOfFirstCome(int paramInt) {
		this.DayOfFirstCome = paramInt;
	}
	
	public void setDefine(boolean paramBoolean) {
		this.IsDefine = paramBoolean;
	}
	
	public void setDefineCountTime(int paramInt) {
		this.defineCountTime = paramInt;
	}
	
	public void setDefineTime(String paramString) {
		this.DefineTime = paramString;
	}
	
	public void setF_IsRealTime(boolean paramBoolean) {
		this.F_IsRealTime = paramBoolean;
	}
	
	/**
	 * Takes a float, so a caller holding a double amount must cast it, and the cast applies the
	 * float rounding described on the field.
	 */
	public void setF_ReturnMoney(float paramFloat) {
		this.F_ReturnMoney = paramFloat;
	}
	
	public void setF_WeiXinCount(int paramInt) {
		this.F_WeiXinCount = paramInt;
	}
	
	public void setInvaildMsg(String paramString) {
		this.InvaildMsg = paramString;
	}
	
	public void setIsDefine(boolean paramBoolean) {
		this.IsDefine = paramBoolean;
	}
	
	public void setIsSign(boolean paramBoolean) {
		this.IsSign = paramBoolean;
	}
	
	public void setIsValid(boolean paramBoolean) {
		this.IsValid = paramBoolean;
	}
	
	public void setIscomelook(int paramInt) {
		this.iscomelook = paramInt;
	}
	
	public void setMyPoint(int paramInt) {
		this.myPoint = paramInt;
	}
	
	public void setNaturalComeCount(int paramInt) {
		this.NaturalComeCount = paramInt;
	}
	
	public void setScheduleCount(int paramInt) {
		this.ScheduleCount = paramInt;
	}
	
	public void setScheduleCountProcessed(int paramInt) {
		this.ScheduleCountProcessed = paramInt;
	}
	
	public void setToDayPoint(int paramInt) {
		this.toDayPoint = paramInt;
	}
	
	public void setToFollowUpCustomerCount(int paramInt) {
		this.ToFollowUpCustomerCount = paramInt;
	}
	
	public void setTodayBusinessArea(float paramFloat) {
		this.TodayBusinessArea = paramFloat;
	}
	
	public void setTodayBusinessCount(int paramInt) {
		this.TodayBusinessCount = paramInt;
	}
	
	public void setTodayBusinessMoney(double paramDouble) {
		this.TodayBusinessMoney = paramDouble;
	}
	
	public void setTodayCheckfundsCount(int paramInt) {
		this.TodayCheckfundsCount = paramInt;
	}
	
	public void setTodayIntentComeCount(int paramInt) {
		this.TodayIntentComeCount = paramInt;
	}
	
	public void setTodayIntentPhoneCount(int paramInt) {
		this.TodayIntentPhoneCount = paramInt;
	}
	
	public void setTodayPreordainCount(int paramInt) {
		this.TodayPreordainCount = paramInt;
	}
	
	public void setTodayReservationArea(float paramFloat) {
		this.TodayReservationArea = paramFloat;
	}
	
	public void setTodayReservationCount(int paramInt) {
		this.TodayReservationCount = paramInt;
	}
	
	public void setTodayTicketCount(int paramInt) {
		this.TodayTicketCount = paramInt;
	}
	
	public void setUnAllocationIntentCount(int paramInt) {
		this.UnAllocationIntentCount = paramInt;
	}
	
	public void setUnConfirmed(int paramInt) {
		this.UnConfirmed = paramInt;
	}
	
	public void setUnConfirmedAll(int paramInt) {
		this.UnConfirmedAll = paramInt;
	}
	
	public void setUnReadSmsPushCount(int paramInt) {
		this.UnReadSmsPushCount = paramInt;
	}
	
	public void setUnconfirmedApply(int paramInt) {
		this.UnconfirmedApply = paramInt;
	}
	
	public void setUnitAllBusinessMoney(String paramString) {
		this.UnitAllBusinessMoney = paramString;
	}
	
	public void setUpToNowAllBusinessCount(int paramInt) {
		this.UpToNowAllBusinessCount = paramInt;
	}
	
	public void setWeiXinCustomerCount(int paramInt) {
		this.WeiXinCustomerCount = paramInt;
	}
	
	public void setWeiXinCustomerCountAll(int paramInt) {
		this.WeiXinCustomerCountAll = paramInt;
	}
	
	public void setWithLookCount(int paramInt) {
		this.WithLookCount = paramInt;
	}

	/** 成交套数去化率 */
	private String AllBusinessUnitsDepletionRate;

	/** 认购套数 */
	private int AllPreDealCount;

	/** 认购金额 */
	private String AllPreDealMoney;

	/** 认购套数去化率 */
	private String AllPreDealUnitsDepletionRate;

	/** 认购金额去化率 */
	private String AllPreDealDepletionRate;

	/** 认筹数 */
	private int AllVoucherCount;

	/** 剩余可售套数 */
	private int RemainSaleCount;

	/** 剩余可售金额 */
	private String RemainSaleMoney;

	/** 未到账套数 */
	private int NoArrivalHouseCount;

	/** 未到账金额 */
	private String NoArrivalMoney;

	/** 今日客户数 */
	private int TodayCustomerCount;

	/** 客户总数 */
	private int TotalCustomerCount;

	/**
	 * Like every getter from here to the end of the class, it has no matching setter in this
	 * class. Its value therefore stays at the field's default, null here and 0 for the int fields,
	 * unless the field is written without going through a method of this class.
	 */
	public String getAllBusinessUnitsDepletionRate() {
		return AllBusinessUnitsDepletionRate;
	}

	/**
	 * Counts in this block are int and read 0 while unset, which is the same as a true zero.
	 */
	public int getAllPreDealCount() {
		return AllPreDealCount;
	}

	public String getAllPreDealMoney() {
		return AllPreDealMoney;
	}

	/**
	 * The depletion rates are held as String, so a caller needs to parse them before comparing or
	 * summing, and must handle null or non-numeric text.
	 */
	public String getAllPreDealUnitsDepletionRate() {
		return AllPreDealUnitsDepletionRate;
	}

	public String getAllPreDealDepletionRate() {
		return AllPreDealDepletionRate;
	}

	public int getAllVoucherCount() {
		return AllVoucherCount;
	}

	public int getRemainSaleCount() {
		return RemainSaleCount;
	}

	public String getRemainSaleMoney() {
		return RemainSaleMoney;
	}

	public int getNoArrivalHouseCount() {
		return NoArrivalHouseCount;
	}

	public String getNoArrivalMoney() {
		return NoArrivalMoney;
	}

	public int getTodayCustomerCount() {
		return TodayCustomerCount;
	}

	public int getTotalCustomerCount() {
		return TotalCustomerCount;
	}
}
