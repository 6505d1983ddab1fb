/*
 * Subclassing Gson's TypeToken captures the generic type KResponseResult<FollowList>, which
 * getType() returns for the follow-list response.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.FollowList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FollowListTypeToken extends TypeToken<KResponseResult<FollowList>> {

    final FollowInformationFragment fragment;

    FollowListTypeToken(FollowInformationFragment followinformationfragment) {
        fragment = followinformationfragment;
    }
}
