/*
 * A Gson TypeToken subclass that keeps the full generic type
 * KResponseResult<WrapItemList<AccountInfoEntity>> at run time. The activity it holds is never
 * read here.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.AccountInfoEntity;
import com.kakao.topsales.vo.WrapItemList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class AccountInfoListResponseType extends TypeToken<KResponseResult<WrapItemList<AccountInfoEntity>>> {
    final ActivityCloseAccountApply activity;

    AccountInfoListResponseType(ActivityCloseAccountApply activityCloseAccountApply) {
        this.activity = activityCloseAccountApply;
    }
}
