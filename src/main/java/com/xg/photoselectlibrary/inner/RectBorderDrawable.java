/*
 * Draws a white, anti-aliased rectangle outline along its bounds and leaves the inside unpainted;
 * alpha and colour filters are not applied.
 */
package com.xg.photoselectlibrary.inner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class RectBorderDrawable extends Drawable{

    private Paint paint;

    public RectBorderDrawable(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is one canvas unit wide and centred on the bounds' edges, so half of it falls
        // outside getBounds().
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
