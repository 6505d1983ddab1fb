/*
 * Names each kind of trade-record change with a numeric code string and groups the kinds by trade.
 * getTypeByValue turns a code string back into a constant, and initType then maps that constant to
 * its TradeType. Conversions such as TicketToPurchase are grouped with the trade they create.
 */
package com.kakao.topsales.enums;

import com.telnono.main.baseplatform.util.StringUtil;

public enum TradeDetailType {
	AddTicket("1"),SendbackTicket("11"),ChangeTicket("21"), AddPurchase("2"),SendbackPurchase("12"),ChangePurchase("22"),TicketToPurchase("31"),AddDeal("3"),SendbackDeal("13"),ChangeDeal("23"),TicketToDeal("41"),PurchaseToDeal("42");

	private String value;

	TradeDetailType(String value) {
		this.value = value;
	}
	
	/**
	 * An empty or unrecognised code falls back to AddTicket, so "99" and "" both give AddTicket
	 * and a caller cannot tell them apart from a real "1".
	 */
	public static TradeDetailType getTypeByValue(String value) {
		TradeDetailType type = AddTicket;
		if (StringUtil.isEmpty(value)) {
			return type;
		}
		switch (value) {
			case "1":
				type = AddTicket;
				break;
			case "11":
				type = SendbackTicket;
				break;
			case "21":
				type = ChangeTicket;
				break;
			case "2":
				type = AddPurchase;
				break;
			case "12":
				type = SendbackPurchase;
				break;
			case "22":
				type = ChangePurchase;
				break;
			case "31":
				type = TicketToPurchase;
				break;
			case "3":
				type = AddDeal;
				break;
			case "13":
				type = SendbackDeal;
				break;
			case "23":
				type = ChangeDeal;
				break;
			case "41":
				type = TicketToDeal;
				break;
			case "42":
				type = PurchaseToDeal;
				break;
			default:
				break;
		}
		return type;
	}

	/**
	 * The trade a detail type belongs to: ticket, purchase or deal (conversions belong to the
	 * trade they create). A null type gives null.
	 */
	public static TradeType initType(TradeDetailType detailType) {
		if (detailType == null) {
			return null;
		}
		switch (detailType) {
			case AddTicket:
			case SendbackTicket:
			case ChangeTicket:
				return TradeType.Ticket;
			case AddPurchase:
			case SendbackPurchase:
			case ChangePurchase:
			case TicketToPurchase:
				return TradeType.Purchase;
			// AddDeal, SendbackDeal, ChangeDeal, TicketToDeal and PurchaseToDeal all land here,
			// and so would any constant added later that is not listed above.
			default:
				return TradeType.Deal;
		}
	}

	public String getValue() {
		return value;
	}
	
	
}
