/*
 * Builds two static tables that turn TradeDetailType and TradeType constants into fixed case
 * numbers for switch statements over those enums. Each array is sized by the enum's values() count
 * and indexed by ordinal, so a lookup is tied to the constant rather than to its position in the
 * enum. Slots never assigned stay 0, which a switch would send to its default branch. Each
 * assignment has its own try, so a constant absent from the enum at run time throws
 * NoSuchFieldError that skips only its own slot.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.kakao.topsales.enums.TradeDetailType;
import com.kakao.topsales.enums.TradeType;

class TradeSwitchMaps {
    /**
     * Indexed by TradeDetailType ordinal; the block below fills it with 1 through 12 in the order
     * AddTicket, ChangeTicket, SendbackTicket, AddPurchase, TicketToPurchase, ChangePurchase,
     * SendbackPurchase, AddDeal, TicketToDeal, PurchaseToDeal, ChangeDeal, SendbackDeal.
     */
    static final int[] $SwitchMap$com$kakao$topsales$enums$TradeDetailType = new int[TradeDetailType.values().length];
    /**
     * Final but created in the static block, after the TradeDetailType table is filled; Ticket
     * maps to 1, Purchase to 2, Deal to 3.
     */
    static final int[] $SwitchMap$com$kakao$topsales$enums$TradeType;

    static {
        try {
            // Example: if AddTicket had ordinal 4, slot 4 would hold 1, and a switch would use 1
            // whatever order the enum lists its constants in.
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.AddTicket.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.ChangeTicket.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.SendbackTicket.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.AddPurchase.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.TicketToPurchase.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.ChangePurchase.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.SendbackPurchase.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.AddDeal.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.TicketToDeal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.PurchaseToDeal.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.ChangeDeal.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$TradeDetailType[TradeDetailType.SendbackDeal.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Must be created here before the three assignments below, since each one writes into this
        // array.
        $SwitchMap$com$kakao$topsales$enums$TradeType = new int[TradeType.values().length];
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
