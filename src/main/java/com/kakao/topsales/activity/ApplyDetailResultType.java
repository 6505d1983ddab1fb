/*
 * Gson type token for a KResponseResult carrying a String; the stored activity is not read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class ApplyDetailResultType extends TypeToken<KResponseResult<String>> {
    final ActivityApplyDetail activity;
    ApplyDetailResultType(ActivityApplyDetail activity){
        this.activity=activity;
    }

}
