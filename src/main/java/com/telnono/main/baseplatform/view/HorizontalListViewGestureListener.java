/*
 * Feeds gestures detected on a HorizontalListView back into it. Down and fling go to the list's
 * own handlers, and scrolling adds the horizontal distance to nextX and requests layout. Long
 * press and single tap find the touched child by screen position and report its adapter position
 * to the list's listeners.
 */
package com.telnono.main.baseplatform.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, so the list's own
     * position and scroll offset do not matter; Rect.contains excludes the right and bottom edges.
     */
    private boolean isTouchInside(MotionEvent e, View view) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        view.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + view.getWidth();
        int top = childPosition[1];
        int bottom = top + view.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i; for example, with
                    // leftViewIndex 4, the first visible child is position 5. Only the first child
                    // hit is reported.
                    listView.onItemLongClickListener.onItemLongClick(listView,
                            child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        synchronized (listView) {
            // GestureDetector gives distanceX as the previous x minus the current x, so dragging
            // left increases nextX; the list itself is the lock here, as in the data observer.
            listView.nextX += (int) distanceX;
        }

        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        for (int i = 0; i < listView.getChildCount(); i++) {

            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (listView.onItemClickListener != null) {
                    // One tap fires both the click and the selected listener for the same child;
                    // the method returns true even when no child was hit.
                    listView.onItemClickListener.onItemClick(listView,
                            child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }

        return true;
    }
}
