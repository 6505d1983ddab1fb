/*
 * Trade kinds, each with a code string and a display name; getTypeById maps a code back to its
 * constant.
 */
package com.kakao.topsales.enums;

import com.telnono.main.baseplatform.util.StringUtil;

/**
 * Description : 成交记录类型
 */
public enum TradeType{

    Ticket("1", "认筹"), Purchase("2", "认购"), Deal("3", "成交"), Lease("4", "租赁");

    private String id;

    private String name;

    private TradeType(String id, String name) {
        this.id = id;
        this.name = name;
    }
    
    /**
     * An empty or unknown id falls back to Ticket, so "5" gives Ticket rather than null; "4" is
     * the only id that gives Lease.
     */
    public static TradeType getTypeById(String tradeId){
    	TradeType type = Ticket;
    	if (StringUtil.isEmpty(tradeId)) {
			return type;
		}
    	switch (tradeId) {
			case "1":
				type = Ticket;
				break;
			case "2":
				type = Purchase;
				break;
			case "3":
				type = Deal;
				break;
			case "4":
				type = Lease;
				break;
			default:
				break;
		}
		return type;
    }

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
    
    

}
