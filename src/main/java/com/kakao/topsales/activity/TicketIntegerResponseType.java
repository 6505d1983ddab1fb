/*
 * A Gson TypeToken keeping the generic type KResponseResult<Integer> at run time for
 * ActivityAddTicket. The held activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class TicketIntegerResponseType extends TypeToken<KResponseResult<Integer>> {
    final ActivityAddTicket activity;

    TicketIntegerResponseType(ActivityAddTicket activityAddTicket) {
        this.activity = activityAddTicket;
    }
}
