/*
 * Static lookup from TradeType ordinal to small codes: Ticket is 1, Purchase 2, Deal 3 and Lease
 * 4, and any other constant is 0. Each entry sits in its own try, so a constant absent at runtime
 * raises NoSuchFieldError and leaves that slot 0 instead of breaking class initialization.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.enums.TradeType;

class TradeTypeSwitchMap {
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

        try {
            $SwitchMap$com$kakao$topsales$enums$TradeType[TradeType.Lease.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {}
    }
}
