/*
 * Callback that receives a single String result through onResult.
 */
package com.kakao.topsales.listener;

public interface StringCallback {

    public void onResult(String result);
}
