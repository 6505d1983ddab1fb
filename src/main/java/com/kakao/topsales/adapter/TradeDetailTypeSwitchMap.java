/*
 * Maps three TradeDetailType constants to case numbers for switches in this package: AddTicket 1,
 * SendbackTicket 2, ChangeTicket 3. All other constants stay 0. The numbering differs from the
 * TradeSwitchMaps table, where ChangeTicket is 2. Each assignment has its own catch, so a missing
 * constant leaves only its slot at 0.
 */
package com.kakao.topsales.adapter;

import com.kakao.topsales.enums.TradeDetailType;

class TradeDetailTypeSwitchMap {
    static final int[] $SwitchMap$com$kakao$topsales$enums$TradeDetailType = new int[TradeDetailType.values().length];

    static {
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.AddTicket.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.SendbackTicket.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.ChangeTicket.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
