/*
 * A TextView that draws its own text one character at a time. Every wrapped line except a
 * paragraph's last is stretched to fill the width exactly, and last lines are placed left, centre
 * or right by align. onLayout splits the text on newlines once (needsLayout), wraps each paragraph
 * with wrapText into lines, and records each paragraph's last-line index in paragraphEnds. onDraw
 * then places those lines at the TextView's line spacing. needsLayout is only ever cleared, so
 * text set after the first layout keeps the earlier lines. performClick ignores clicks within 500
 * ms of the last accepted one.
 */
package com.xg.appupdate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends TextView {
    /**
     * Wrapped lines in display order, filled by wrapText and read by onDraw.
     */
    private List<String> lines = new ArrayList();
    private float lineSpacing;
    /**
     * Indexes into lines of each paragraph's final line; those lines are not stretched.
     */
    private List<Integer> paragraphEnds = new ArrayList();
    private long lastClickTime = 0;
    private int width;
    private Align align = Align.ALIGN_LEFT;
    private boolean needsLayout = true;

    public enum Align {
        ALIGN_LEFT,
        ALIGN_CENTER,
        ALIGN_RIGHT
    }

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Splits one paragraph into lines that fit the available width
    private void wrapText(Paint p, String str) {
        String str2 = str;
        if (str2.length() == 0) {
            // An empty paragraph from consecutive newlines adds a "\n" line and returns without
            // recording a paragraph end.
            this.lines.add("\n");
            return;
        }
        StringBuffer sb = new StringBuffer("");
        int index = 0;
        int count = 0;
        // Greedy wrap: word runs from the current line start (count) through index, and when it is
        // wider than width the line so far is flushed and a new one starts at index. If width fits
        // three characters, "abcde" breaks at index 3 into "abc" and "de".
        while (index < str2.length()) {
            int start = index + 1;
            String word = str2.substring(count, start);
            if (p.measureText(word) > ((float) this.width)) {
                this.lines.add(sb.toString());
                sb = new StringBuffer();
                count = index;
            }
            sb.append(str2.charAt(index));
            index = start;
        }
        if (sb.length() > 0) {
            this.lines.add(sb.toString());
        }
        // The paragraph's final line index; onDraw uses it to skip stretching.
        this.paragraphEnds.add(Integer.valueOf(this.lines.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        this.width = getMeasuredWidth();
        // The line pitch follows the TextView's spacing: (descent - ascent) * multiplier + add.
        this.lineSpacing = fontMetrics.descent - fontMetrics.ascent;
        this.lineSpacing = (this.lineSpacing * layout.getSpacingMultiplier()) + layout.getSpacingAdd();
        float baseHeight = getTextSize();
        if ((getGravity() & 4096) == 0) {
            // When that gravity bit is clear, the first baseline moves down by half the gap
            // between the pitch and the text size.
            baseHeight += (this.lineSpacing - baseHeight) / 2.0f;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Recomputed on every draw as the content width, the same value onLayout used for
        // wrapping.
        this.width = (this.width - paddingLeft) - paddingRight;
        for (int i = 0; i < this.lines.size(); i++) {
            float cy = (((float) i) * this.lineSpacing) + baseHeight;
            String line = this.lines.get(i);
            float start = (float) paddingLeft;
            // d is the slack on this line. A 300 px width and a line measuring 280 px over 11
            // characters give deta = 20 / 10 = 2 px per gap, so the last character ends at 300.
            float d = ((float) this.width) - textPaint.measureText(line);
            // Spread the remaining width between the characters, except on a paragraph's last line
            float deta = d / (line.length() - 1);
            if (this.paragraphEnds.contains(i)) {
                deta = 0.0f;
                // Last lines keep their natural spacing; centre shifts them by half the slack and
                // right shifts them by all of it.
                if (this.align == Align.ALIGN_CENTER) {
                    start += d / 2.0f;
                } else if (this.align == Align.ALIGN_RIGHT) {
                    start += d;
                }
            }
            for (int i3 = 0; i3 < line.length(); i3++) {
                // x is the measured width of the preceding prefix plus i3 gaps of deta, so the
                // font's own advances are kept and only the extra spacing is added.
                canvas.drawText(line.substring(i3, i3 + 1), textPaint.measureText(line.substring(0, i3)) + ((float) i3) * deta + start, cy, textPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.needsLayout) {
            this.width = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
            String text = getText().toString();
            TextPaint textPaint = getPaint();
            this.lines.clear();
            this.paragraphEnds.clear();
            for (String paragraph : text.split("\\n")) {
                wrapText(textPaint, paragraph);
            }
            // Changes the height by one line height for each line that the custom wrap produces
            // beyond TextView's own line count, or shrinks it when the custom wrap produces fewer.
            setHeight(getHeight() + (getLineHeight() * (this.lines.size() - getLineCount())));
            this.needsLayout = false;
        }
    }

    @Override
    public boolean performClick() {
        long current = System.currentTimeMillis();
        // A repeat within 500 ms reports the click as handled without calling the listener.
        if (current - this.lastClickTime <= 500) {
            return true;
        }
        this.lastClickTime = current;
        return super.performClick();
    }

    public void setAlign(Align align) {
        this.align = align;
        // Only a redraw is needed, because wrapping does not depend on alignment.
        invalidate();
    }
}
