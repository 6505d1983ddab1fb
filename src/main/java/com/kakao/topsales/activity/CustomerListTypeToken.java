/*
 * Gson type token for a response wrapping a WrapList of Customer, keeping both generic levels so
 * the customer list parses with its element type.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.telnono.main.baseplatform.vo.KResponseResult;

class CustomerListTypeToken extends TypeToken<KResponseResult<WrapList<Customer>>> {
    final ActivityCustomer activity;

    CustomerListTypeToken(ActivityCustomer activityCustomer) {
        this.activity = activityCustomer;
    }
}
