/*
 * Maps each ActionType constant's ordinal to a fixed case number (Add 1, Change 2, Transmit 3), so
 * switch code can index this array by ordinal.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.enums.ActionType;

class ActionTypeSwitchMap {
    static final int[] $SwitchMap$com$kakao$topsales$enums$ActionType = new int[ActionType.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at zero.
        try {
            $SwitchMap$com$kakao$topsales$enums$ActionType[ActionType.Add.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$ActionType[ActionType.Change.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$kakao$topsales$enums$ActionType[ActionType.Transmit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
