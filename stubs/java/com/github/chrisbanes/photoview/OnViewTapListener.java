/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no reachable registry serves:
 * only the members this app calls.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told when the user taps a PhotoView, with the tap position in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
