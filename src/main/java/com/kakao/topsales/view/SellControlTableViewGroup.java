/*
 * Places cell views at positions taken from data rather than from measuring. Each row is a list of
 * SellControlInfo entries, and each entry carries a ready-made cell view, a column count, a row
 * count and a fractional column position rate. The caller must set the rows and the maximum width
 * and height before layout: onMeasure reports that width and height as the size, and onLayout
 * places each entry's view. The group also stores the last selected room id and position, which
 * SellControlTableView.setShowView reads when marking cells.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kakao.topsales.R;
import com.kakao.topsales.ui.SellControlInfo;

import java.util.List;

public class SellControlTableViewGroup extends ViewGroup {
    private List<List<SellControlInfo>> rows;
    /**
     * Row pitch in pixels: row i's top is rowHeight times i. getDimensionPixelSize rounds the
     * dimension, while columnWidth's getDimensionPixelOffset truncates it.
     */
    private int rowHeight = getResources().getDimensionPixelSize(R.dimen.height_unit);
    private int columnWidth = getResources().getDimensionPixelOffset(R.dimen.width_unit);
    private double maxWidth = 0d;
    private double maxHeight = 0d;
    /**
     * 0 and -1 are the values before any room or position has been recorded.
     */
    private long lastSelectedRoomId = 0;
    private int lastPosition = -1;

    public SellControlTableViewGroup(Context context) {
        super(context);
    }

    /**
     * Converts a column position measured in column widths into pixels. Fractions of .33 and .66
     * are taken as exact thirds, so cells meet without a rounding gap: with columnWidth 90, a rate
     * of 1.33 gives 90 + 30 = 120 instead of 119. The 0.0001 tolerance absorbs double error, since
     * 1.33 − 1 is 0.33000000000000007.
     */
    private int computeColumnOffset(double rate) {
        int offset = (int) rate;
        double x = rate - offset;

        int result = (int) (rate * columnWidth);

        if (Math.abs(x - 0.33) < 0.0001) {
            result = columnWidth * offset + columnWidth / 3;
        } else if (Math.abs(x - 0.66) < 0.0001) {
            result = columnWidth * offset + columnWidth * 2 / 3;
        }

        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public long getLastSelectedRoomId() {
        return lastSelectedRoomId;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null == rows || rows.size() == 0) {
            return;
        }

        for (int i = 0; i < rows.size(); i++) {
            List<SellControlInfo> row = rows.get(i);
            if (null != row) {
                for (int j = 0; j < row.size(); j++) {
                    SellControlInfo unit = row.get(j);
                    // Entries that are null or have a column count of 0 get no layout.
                    if (null != unit && unit.getColumnCount() != 0) {
                        RelativeLayout localView = unit.getTableView();

                        measureChild(localView, unit.getColumnCount(), unit.getRowCount());
                        int top = rowHeight * i;

                        // The rate marks the cell's right edge. The left edge is that value minus
                        // getColumnCount, and the bottom is the top plus getRowCount, so the
                        // counts act as pixel extents here. With a rate of 2.0, columnWidth 90 and
                        // a count of 90, the cell spans 90 to 180.
                        int right = computeColumnOffset(row.get(j).getRate());
                        int left = right - unit.getColumnCount();
                        int bottom = top + unit.getRowCount();

                        localView.layout(left, top, right, bottom);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With rows set, the size comes only from maxWidth and maxHeight, truncated to int, and
        // the specs are ignored. Without rows, normal ViewGroup measuring applies.
        if (rows != null && rows.size() != 0) {
            int width = (int) maxWidth;
            int height = (int) maxHeight;

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setLastSelectedRoomId(long lastSelectedRoomId) {
        this.lastSelectedRoomId = lastSelectedRoomId;
    }

    public void setList(List<List<SellControlInfo>> rows) {
        this.rows = rows;
    }

    public void setMaxHeight(double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(double maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public SellControlTableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellControlTableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
