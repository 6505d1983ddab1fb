/*
 * Gson type token for KResponseResult<List<AuditLogInfo>>, keeping the list element type; the
 * stored activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.AuditLogInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.List;

class AuditLogToken extends TypeToken<KResponseResult<List<AuditLogInfo>>> {
    final  ActivityAuditLog activity;
    AuditLogToken(ActivityAuditLog activity){
        this.activity=activity;
    }

}
