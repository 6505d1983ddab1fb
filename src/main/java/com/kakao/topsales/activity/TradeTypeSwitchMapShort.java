/*
 * TradeType ordinal table covering only Ticket 1, Purchase 2 and Deal 3; Lease and any other
 * constant read 0. The array length follows TradeType.values(), so every ordinal is a valid index.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.enums.TradeType;

class TradeTypeSwitchMapShort {
    static final int[] $SwitchMap$com$kakao$topsales$enums$TradeType = new int[TradeType.values().length];
    static {
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Ticket.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Purchase.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Deal.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
    }
}
