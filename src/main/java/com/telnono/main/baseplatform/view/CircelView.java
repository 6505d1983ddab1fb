/*
 * Custom view that draws a filled circle with a small title above a larger value, both centered.
 * Every constructor calls init and then loadAttributes; this order is required because
 * loadAttributes reads styles through the context field that init sets. setText and setTitle
 * repaint through postInvalidate, while setRadius only stores the value.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telnono.main.baseplatform.R;

/**
 * 
 * 描述:费率圈
 * 
 */

public class CircelView extends View {

	private int defaultRadius = 120;
	private int radius = defaultRadius;
	private int bgColor, textColor;
	private Context context;
	private Paint paint;
	private String title = "this is title";
	private String text = "100";
	private float textSize, titleSize;

	public CircelView(Context context) {
		super(context);
		init(context);
		// With null attrs, every attribute falls back to its default.
		loadAttributes(null);
	}

	private void init(Context context) {
		this.context = context;
		paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true); // 消除锯齿
		paint.setColor(bgColor);
		paint.setStyle(Paint.Style.FILL); // 实心填充
		paint.setTextSize(titleSize);
		// The center is half the width. Example: a radius of 120 gives width 240, r = 120 and gap
		// = 20, so the title baseline is at y = 100 and the value baseline at y = 180.
		int r = getWidth() / 2;
		int gap = r / 6;

		canvas.drawCircle(r, r, radius, paint);

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
		canvas.drawText(title, r, r - gap, paint);

		paint.setTextSize(textSize);
		paint.setColor(textColor);
		canvas.drawText(text, r, r + 3 * gap, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The measure specs are ignored; the view is always a square of side 2 × radius.
		setMeasuredDimension(2 * radius, 2 * radius);
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	public void setTitle(String title) {
		this.title = title;
		postInvalidate();
	}

	public void loadAttributes(AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircelView);

		// Read as a plain integer, so the radius is used directly in pixels.
		radius = a.getInteger(R.styleable.CircelView_cradius, defaultRadius);

		bgColor = a.getColor(R.styleable.CircelView_cbgColor, Color.BLUE);

		textColor = a.getColor(R.styleable.CircelView_ctextColor, Color.WHITE);

		textSize = a.getDimension(R.styleable.CircelView_ctextSize, 30);

		// The title is half the value size, for example 30 gives 15.
		titleSize = textSize / 2f;

		// 未设置的属性保留默认文字
		String attrTitle = a.getString(R.styleable.CircelView_ctitle);
		if (attrTitle != null) {
			title = attrTitle;
		}

		String attrText = a.getString(R.styleable.CircelView_ctext);
		if (attrText != null) {
			text = attrText;
		}

		// The TypedArray must not be used after recycle, so every value is read before this call.
		a.recycle();
	}

	public CircelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		loadAttributes(attrs);
	}

	public CircelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		loadAttributes(attrs);
	}
}
