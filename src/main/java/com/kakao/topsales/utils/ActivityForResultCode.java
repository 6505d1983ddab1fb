/*
 * Integer codes that activities share to tag requests and results when one screen starts another.
 */
package com.kakao.topsales.utils;

/**
 * 存储ForResultCode常量
 */
public interface ActivityForResultCode {
    int RESULTPHONECODE = 100;
    int RESULTVISTICODE = 101;
    int RESULT_EDIT_CUSTOMER = 102;

    int REQUST_ALLOT_CUSTOMER = 400;
    int REQUST_REJECT_REASON = 300;
    int REQUST_APPLY_DETAILS = 500;
}
