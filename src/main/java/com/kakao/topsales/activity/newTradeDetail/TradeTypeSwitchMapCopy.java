/*
 * Holds the same TradeType table as TradeTypeSwitchMap, with Ticket 1, Purchase 2, Deal 3, indexed
 * by ordinal. Any slot whose constant is missing at run time is skipped by its catch and stays 0.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.kakao.topsales.enums.TradeType;

class TradeTypeSwitchMapCopy {
    static final int[] $SwitchMap$com$kakao$topsales$enums$TradeType = new int[TradeType.values().length];

    static {
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Ticket.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Purchase.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Deal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
