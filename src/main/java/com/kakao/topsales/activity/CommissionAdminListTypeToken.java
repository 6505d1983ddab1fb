/*
 * Gson type token that keeps KResponseResult<List<Admin>> at runtime, so a list of admins can be
 * parsed with its element type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Admin;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class CommissionAdminListTypeToken
extends TypeToken<KResponseResult<List<Admin>>> {
    final ActivityCommissionManagement management;

    CommissionAdminListTypeToken(ActivityCommissionManagement activityCommissionManagement) {
        this.management = activityCommissionManagement;
    }
}
