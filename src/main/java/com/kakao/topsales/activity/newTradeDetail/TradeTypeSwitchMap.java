/*
 * Maps each TradeType constant's ordinal to a case number for switches on TradeType: Ticket 1,
 * Purchase 2, Deal 3. A constant missing at run time is skipped by its own catch and its slot
 * stays 0.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.kakao.topsales.enums.TradeType;

class TradeTypeSwitchMap {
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
