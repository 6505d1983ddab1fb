/*
 * Holds a permission result for later. It captures the request code, permissions and grant
 * results. When invoked on resume, it passes them to the delegate's current listener and clears
 * that listener only if the listener returns true.
 */
package com.kakao.topsales.rn;

import com.facebook.react.bridge.Callback;

class PermissionResultCallback implements Callback {
    final int[] grantResults;
    final String[] permissions;
    final int requestCode;
    final BaseReactActivityDelegate delegate;

    PermissionResultCallback(BaseReactActivityDelegate reactActivityDelegate, int code, String[] permissions, int[] grantResults) {
        this.delegate = reactActivityDelegate;
        this.requestCode = code;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void invoke(Object... args) {
        if (this.delegate.permissionListener != null && this.delegate.permissionListener.onRequestPermissionsResult(this.requestCode, this.permissions, this.grantResults)) {
            this.delegate.permissionListener = null;
        }
    }
}
