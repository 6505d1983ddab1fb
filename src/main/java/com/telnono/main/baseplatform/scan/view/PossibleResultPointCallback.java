/*
 * Forwards each candidate point that the ZXing decoder reports during a scan to the ViewfinderView
 * given at construction, which stores it and draws it on a later frame.
 */
package com.telnono.main.baseplatform.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class PossibleResultPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public PossibleResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    //找到可能的扫描点
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
