/*
 * Lookup from TradeType ordinals to fixed case numbers (Ticket 1, Purchase 2, Deal 3), so switch
 * code does not depend on the order of the enum's constants; any other constant stays at 0.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.enums.TradeType;

class TradeTypeSwitchMap2 {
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
