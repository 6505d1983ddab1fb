/*
 * Gson type token that keeps KResponseResult<List<CommissionTeam>> at runtime, for parsing
 * commission team lists.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.CommissionTeam;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class CommissionTeamListTypeToken
extends TypeToken<KResponseResult<List<CommissionTeam>>> {
    final ActivityCommissionManagement management;

    CommissionTeamListTypeToken(ActivityCommissionManagement activityCommissionManagement) {
        this.management = activityCommissionManagement;
    }
}
