package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 *
 * 使 ImageView 根据外部视图调节大小的类。
 * 使用时请将 android:layout_width 或 android:layout_height
 * 指定为 match_parent 或者精确大小
 */
public class ScaleImageView extends ImageView {

    private ImageChangeListener imageChangeListener;

    public interface ImageChangeListener {
        /**
         * 当本 ImageView 的图片被改变时调用
         * @param isEmpty 改变后是否是空（被设置成null）
         */
        public void onImageChanged(boolean isEmpty);
    }

    public ImageChangeListener getImageChangeListener() {
        return imageChangeListener;
    }

    /** The image. */
    private Bitmap image;

    /** The image size. */
    private int imageHeight, imageWidth;

    /** The exact measure. */
    private boolean exactMeasure = false;

    /**
     * Instantiates a new scale image view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyleAttr
     *            the def style attr
     */
    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Instantiates a new scale image view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Instantiates a new scale image view.
     *
     * @param context
     *            the context
     */
    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Sets the scale type.
     */
    private void init() {
        // FIT_XY fills whatever box onMeasure computes, so the image stretches if its own ratio
        // differs.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();

        // Multiply the corner radius by display density
        // (aka, convert the density px into physical px)
        float roundPx = 8 * getContext().getResources().getDisplayMetrics().density;

        // Only a BitmapDrawable gets rounded corners; any other drawable is drawn plainly.
        if (drawable instanceof BitmapDrawable && roundPx > 0) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // This changes the drawable's own paint. Only the xfermode is put back afterwards;
            // antialias and the white color stay set.
            Paint paint = bitmapDrawable.getPaint();

            RectF viewRect = new RectF(0, 0, getWidth(), getHeight());

            // 1.先保存一个图层：
            int sc = canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);
            paint.setAntiAlias(true);

            // 2.然后在透明图层上用画笔paint绘制圆角矩形：
            canvas.drawARGB(0, 0, 0, 0);
            int alpha = paint.getAlpha();
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(viewRect, roundPx, roundPx, paint);
            paint.setAlpha(alpha);

            // 3.最后用Xfermode设置图形相交模式后，把图像绘制到刚才的图层上：
            Xfermode oldMode = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            //只在圆角矩形与图像相交的地方绘制图像
            super.onDraw(canvas);

            // The previous mode is put back so later draws with this paint are not clipped to the
            // last mask.
            paint.setXfermode(oldMode);

            // 4.将完成后的图层贴到canvas上：
            canvas.restoreToCount(sc);
            // The background is cleared after each rounded draw, so from the next frame the area
            // outside the corners shows what lies behind the view.
            setBackgroundResource(0);
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Width drives the size whenever it is bounded. Height drives it only when width is
        // UNSPECIFIED, and if both are unspecified the view throws.
        if ((widthMode == MeasureSpec.EXACTLY) || (widthMode == MeasureSpec.AT_MOST)) {
            exactMeasure  = true;
        } else if ((heightMode == MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST)) {
            exactMeasure = false;
        } else {
            throw new IllegalStateException("width or height needs to be set to match_parent or a specific dimension");
        }

        // Image sizes come only from setImageWidth and setImageHeight. While the width is 0,
        // ImageView's own measuring is used.
        if (imageWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else if (exactMeasure) {
            // Integer math: a width of 300 with a 400x200 image gives 300*200/400 = 150.
            int calculatedHeight = width * imageHeight / imageWidth;

            // 按宽度算出的高度超出可用高度时，改为按高度计算宽度
            if (height > 0 && calculatedHeight > height) {
                // Continuing the example with an available height of 100: width becomes
                // 400*100/200 = 200 and height becomes 100.
                width = imageWidth * height / imageHeight;
                calculatedHeight = height;
            }

            setScaleType(ScaleType.FIT_XY);

            setMeasuredDimension(width, calculatedHeight);
        } else {

            // t is the vertical padding of the grandparent. Only a RelativeLayout grandparent
            // contributes padding.
            int t = 0;
            if (getParent() != null && getParent().getParent() instanceof RelativeLayout) {

                t = ((RelativeLayout)getParent().getParent()).getPaddingTop()
                        + ((RelativeLayout)getParent().getParent()).getPaddingBottom();
            }

            // imageHeight is a divisor here and must be nonzero. Width follows the ratio at the
            // height reduced by t. For example, a height of 200, a 400x200
            // image and t of 20 give 360x180.
            setMeasuredDimension(imageWidth * (height - t) / imageHeight, height - t);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        image = bm;
        ImageChangeListener listener = imageChangeListener;
        imageChangeListener = null;
        super.setImageBitmap(image);
        imageChangeListener = listener;

        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(image == null); // if the bitmap is null, it means it's empty
        }
    }

    public void setImageChangeListener(ImageChangeListener listener) {
        imageChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(drawable == null);
        }
    }

    /**
     * Sets the image heigth.
     *
     * @param imageHeigth
     *            the new image heigth
     */
    public void setImageHeight(int imageHeigth) {
        // Neither setter requests a layout, so a new ratio takes effect on the next measure pass.
        this.imageHeight = imageHeigth;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(getDrawable() == null);
        }
    }

    /**
     * Sets the image width.
     *
     * @param imageWidth
     *            the new image width
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

}
