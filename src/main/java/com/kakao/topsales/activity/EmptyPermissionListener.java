/*
 * Permission-result action whose onAction ignores the list and does nothing.
 */
package com.kakao.topsales.activity;

import java.util.List;

final class EmptyPermissionListener implements com.yanzhenjie.permission.Action<List<String>> {
    @Override
    public void onAction(List<String> data) {

    }
}
