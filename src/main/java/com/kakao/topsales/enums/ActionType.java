/*
 * Maps the strings "add", "change" and "transmit" to action constants and back; getTypeByValue
 * returns Add for an empty or unknown string, so it never returns null.
 */
package com.kakao.topsales.enums;

import com.telnono.main.baseplatform.util.StringUtil;

public enum ActionType{
	Add("add"),Change("change"),Transmit("transmit");
	private String value; 
	
	private ActionType(String value) {
		this.value = value;
	}
	
	public static ActionType getTypeByValue(String value){
		ActionType type = Add;
		if (StringUtil.isEmpty(value)) {
			return type;
		}
		switch (value) {
			case "add":
				type = Add;
				break;
			case "change":
				type = Change;
				break;
			case "transmit":
				type = Transmit;
				break;
			default:
				break;
		}
		return type;
	}

	public String getValue() {
		return value;
	}
	
	
	
}
