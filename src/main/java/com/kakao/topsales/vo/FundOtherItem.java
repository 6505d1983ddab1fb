/*
 * Holds one extra money item: a name, an amount and whether it adds or subtracts. It builds a
 * signed display string from these unless an explicit string was set.
 */
package com.kakao.topsales.vo;

import android.text.TextUtils;

// 款项实体类
public class FundOtherItem {
	private String itemName = "";			// 项目名称
	private double changeMoney = 0; 		// 金额 
	private String moneyString = "";		// 款项string类型
	private int calculateMethod = 2;		// 计算方式，1 加，2 减 (默认 2减)
	public int getCalculateMethod() {
		return calculateMethod;
	}
	
	public void setCalculateMethod(int calculateMethod) {
		this.calculateMethod = calculateMethod;
	}

	public double getChangeMoney() {
		return changeMoney;
	}
	public String getItemName() {
		return itemName;
	}
	
	/**
	 * An explicit moneyString wins unless it is null or empty. Example: calculateMethod 1 and
	 * changeMoney 1500.7 give "+1500 元", because the cast to long drops the decimals.
	 */
	public String getMoneyString() {
		if(TextUtils.isEmpty(moneyString)){
		String s = "";
		if(getPlusOrMinus()>0){
			s = "+";
		}else{
			s = "-";
		}
		return s + (long)changeMoney + " 元";	
		}
		return moneyString;
	}
	/**
	 * Only 1 means add; every other value, 0 or 3 included, counts as subtract.
	 */
	public int getPlusOrMinus(){
		if(calculateMethod==1){
			return 1;
		}else{
			return -1;
		}
	}
	
	public void setChangeMoney(double changeMoney) {
		this.changeMoney = changeMoney;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public void setMoneyString(String moneyString) {
		this.moneyString = moneyString;
	}

	/** 1加，2减 */
	public void setPlusOrMinus(int plusOrMinus){
		if(plusOrMinus==1){
			calculateMethod =  1;
		}else{
			calculateMethod =  2;
		}
	}
}
