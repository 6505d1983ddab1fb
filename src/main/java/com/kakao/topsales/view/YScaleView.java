/*
 * Draws the fixed y-axis labels and a sliding value bubble for a chart that scrolls horizontally.
 * setData fixes the scale: its top comes from the largest businessCountSum and its bottom is 0.
 * Scroll positions arrive through onScrollXListener, which stores them and redraws. Each onDraw
 * recomputes the layout and prints four labels. It then maps scrollX over the scroll range to a
 * data index and draws a bitmap bubble showing that item's value at a matching horizontal
 * position.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.kakao.topsales.R;
import com.kakao.topsales.vo.CompeteItem;
import com.telnono.main.baseplatform.util.ScreenUtil;

import java.util.List;

/**
 * 纵坐标自定义View
 * 
 * 
 */
public class YScaleView extends View  implements MyHorizontalScrollView.OnScrollToXListener{
	private static final float PADDING_TOP = 25f;
	private static final float PADDING_BOTTOM = 25f;
	private static final float PADDING_RIGHT = 20f;

	private static final float PADDING_LEFT = 10f;
	private static final float TEXT_SIZE = 12f;

	/**
	 * The starting scroll range is 2/3 of the view width. iniView recomputes it on every draw until
	 * a scroll to the clamped end reports the real range.
	 */
	private static final double COEFFICIENT =  0.666666 ;
	private Paint textPaint; // 写刻度的画笔
	private Paint linePain;
	private float mWidth, mHeight;
	private int textSize;

	/**
	 * Four labels mean three intervals, hence the divisions by 3 and by REAL_YSTEP_COUNT-1.
	 */
	private static final int REAL_YSTEP_COUNT = 4; // y轴刻度数
	private List<CompeteItem> mData;
	private Context mContext;
	
	private float REAL_INFO_VIEW_TOP_HEIGHT,REAL_INFO_VIEW_BOTTOM_HEIGHT,REAL_INFO_VIEW_RIGHT_WIDTH,REAL_INFO_VIEW_LEFT_WIDTH;
 
	private double mMax,mMin;
	private float y0, x0,mchartWidth;
	private static final int REAL_XSTEP_COUNT = 8; // x轴刻度数
	
	private float topOffet,rightOffset;;
	/**
	 * Last horizontal scroll offset in pixels reported by the scroll view.
	 */
	private int scrollX; 
	private boolean clampedX;
	private boolean scrollMaxKnown;
	/**
	 * iniView overwrites this on each draw until a clamped scroll sets the real range.
	 */
	private double socrollMax = 510 ;
 
	private float picOffetX,picOffetY;
	private float popTextOffset;
	private Bitmap popBitmap; 

	private double dataMin;
	public YScaleView(Context context) {
		this(context, null);
	}

	public YScaleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Every constructor comes here, so each sets the context and paints that onDraw uses.
		mContext = context;
		textSize = ScreenUtil.sp2px(TEXT_SIZE);
		textPaint = new Paint();
		linePain = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePain.setAntiAlias(true);
		linePain.setStyle(Paint.Style.FILL);
	}

	public void setData(List<CompeteItem> mData) {

		this.mData = mData;
		// Nothing is redrawn here; the new scale shows after reloadView or the next scroll event.
		if (mData != null) {

			mMax = getMax(mData);
			mMin = 0;

			dataMin = getMin(mData);
		}

	}

	private int getMax(List<CompeteItem> mData2) {
		int max = 0;
		int temp = 0;
		for (int i = 0; i < mData2.size(); i++) {
			temp = mData2.get(i).getBusinessCountSum();
			if (temp > max) {
				max = temp;
			}
		}

		// Keeps the labels whole numbers: a largest sum of 4 becomes 6, 7 becomes 9, and 12 stays
		// 12, giving labels 12, 8, 4, 0.
		if (max <= 6) {
			max = 6;
		} else {
			if (max % 3 != 0) {
				max = max + (3 - max % 3);
			}

		}

		return max;
	}

	private int getMin(List<CompeteItem> mData2) {
		// Starts at 0, so only negative sums lower it; with all sums zero or positive the result
		// is 0.
		int min = 0;
		int temp = 0;
		for (int i = 0; i < mData2.size(); i++) {
			temp = mData2.get(i).getBusinessCountSum();
			if (temp < min) {
				min = temp;
			}
		}

		return min;
	}

	private void iniView() {
		REAL_INFO_VIEW_TOP_HEIGHT = ScreenUtil.dip2px(PADDING_TOP);
		REAL_INFO_VIEW_BOTTOM_HEIGHT = ScreenUtil.dip2px(PADDING_BOTTOM);
		REAL_INFO_VIEW_RIGHT_WIDTH = ScreenUtil.dip2px(PADDING_RIGHT);
		REAL_INFO_VIEW_LEFT_WIDTH = ScreenUtil.dip2px(PADDING_LEFT);
 
		mHeight = getHeight();
		mWidth = getWidth();
		if (!scrollMaxKnown) {
			socrollMax = COEFFICIENT*(mWidth) ;
		}
		
		topOffet = ScreenUtil.dip2px(PADDING_TOP)/3;
		rightOffset = ScreenUtil.dip2px(PADDING_RIGHT)/2;
		mchartWidth =  ScreenUtil.dip2px(600);
		// Pixel gap between adjacent labels: the height left after the top and bottom padding and
		// topOffet, split into three.
		y0 = (float) (mHeight - REAL_INFO_VIEW_BOTTOM_HEIGHT   -REAL_INFO_VIEW_TOP_HEIGHT -topOffet)/(REAL_YSTEP_COUNT-1);
		// Width of one of seven gaps across a fixed 600dp width minus the side padding and
		// rightOffset.
		x0 = (float) (mchartWidth - REAL_INFO_VIEW_RIGHT_WIDTH -  REAL_INFO_VIEW_LEFT_WIDTH -rightOffset)/(REAL_XSTEP_COUNT-1);  
	}
  
	/**
	 * 最顶上是最大的数据坐标值，最底下是最小值，中间由坐标最大值和最小值之差除以3
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		iniView();
		if (mData != null) {
			textPaint.setTextSize(textSize);
			textPaint.setTextAlign(Paint.Align.LEFT);

			textPaint.setStrokeWidth(2);
			textPaint.setTextSize(textSize);
			textPaint.setColor(Color.parseColor("#999999"));
			String text = "";
			for (int i = 0; i < REAL_YSTEP_COUNT; i++) {
				// Label i is mMax - i*(mMax-mMin)/3 worked in double and then truncated; with mMax
				// 9 this prints 9, 6, 3, 0 from top to bottom.
				text = String.valueOf((int) (mMax-i*(mMax - mMin)/3) );
				canvas.drawText(text, REAL_INFO_VIEW_LEFT_WIDTH+textSize/3, REAL_INFO_VIEW_TOP_HEIGHT+ i * y0 - textSize/3+topOffet , textPaint);
			}
		}
		int textvalue = 0;
		if (mData!=null) {
			// The scroll fraction picks an item: scrollX 255 over a range of 510 with 9 items
			// gives 0.5*8 = 4. Offsets past the range are clamped to the last item.
			textvalue = (int) ((scrollX / socrollMax) * (mData.size()-1));
			if (textvalue>=mData.size()) {
				textvalue = mData.size()-1;
			}
		}
		// 没有数据时不画滑块
		if (mData == null || mData.isEmpty()) {
			return;
		}
	
		// The bubble bitmap is decoded and labelled again on every draw, using the
		// businessCountSum of the chosen item.
		popBitmap = drawTextToBitmap(mContext, R.drawable.ico_sliding, mData.get(  textvalue).getBusinessCountSum()+"");

		picOffetX = popBitmap.getWidth()* 0.92f ;
		picOffetY = popBitmap.getHeight()*1.3f;
		popTextOffset = picOffetY/2;
		linePain.setColor(Color.parseColor("#fcad03"));   
		linePain.setStrokeWidth(4);
		// The bubble's x is the left padding plus x0, plus the scroll fraction times the width
		// left after both paddings and x0, minus 92% of the bitmap width. Fraction 0 puts it near
		// the left edge and fraction 1 near the right padding. Its y is the bottom label row
		// raised by 30px.
		canvas.drawBitmap(popBitmap, REAL_INFO_VIEW_LEFT_WIDTH+(float) ((scrollX / socrollMax))*(mWidth - REAL_INFO_VIEW_LEFT_WIDTH    - REAL_INFO_VIEW_RIGHT_WIDTH -x0)+x0-picOffetX   , REAL_INFO_VIEW_TOP_HEIGHT+3* y0-30, linePain );
		Log.e("draw", " "+String.valueOf( REAL_INFO_VIEW_LEFT_WIDTH+scrollX / socrollMax*(mWidth - REAL_INFO_VIEW_LEFT_WIDTH-x0)+x0  ) );
 
		textPaint.setTextSize(30);
		textPaint.setColor(Color.WHITE); 
	
	}

 
	
	
	public void reloadView(){
		invalidate();
	}

	@Override
	public void onScrollXListener(int scrollx, boolean clampedx) {
		// Only a clamped scroll at a positive offset reveals the true range; setting
		// scrollMaxKnown stops iniView from replacing it with the width estimate.
		if (clampedx==true&&scrollx>0) {
			socrollMax  = scrollx;
			scrollMaxKnown = true;
		}
		this.scrollX = scrollx;
		this.clampedX = clampedx;
		Log.e("onScrollXListener", scrollx+"");
		reloadView();
	}
	
	
	public Bitmap drawTextToBitmap(Context gContext,
	        int gResId,
	        String gText) {
	  Resources resources = gContext.getResources();
	  float scale = resources.getDisplayMetrics().density;
	  // Decodes the drawable through the instrumentation wrapper; the result is copied into a
	  // mutable bitmap below so text can be drawn on it.
	  Bitmap bitmap =
	      BitmapFactoryInstrumentation.decodeResource(resources, gResId);

	  android.graphics.Bitmap.Config bitmapConfig =
	      bitmap.getConfig();
	  // set default bitmap config if none
	  if(bitmapConfig == null) {
	    bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
	  }
	  // resource bitmaps are imutable, 
	  // so we need to convert it to mutable one
	  bitmap = bitmap.copy(bitmapConfig, true);

	  Canvas canvas = new Canvas(bitmap);
	  // new antialised Paint
	  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  // text color - white
	  paint.setColor(Color.WHITE);
	  // text size in pixels
	  paint.setTextSize((int) (15 * scale));

	  // draw text to the Canvas center
	  Rect bounds = new Rect();
	  paint.getTextBounds(gText, 0, gText.length(), bounds);
	  // Centres the text: x is half the spare width, and the baseline sits at half of the bitmap
	  // height plus the text height, raised by 5px.
	  int x = (bitmap.getWidth() - bounds.width())/2;
	  int y = (bitmap.getHeight() + bounds.height())/2-5;

	  canvas.drawText(gText, x, y, paint);

	  return bitmap;
	  }
	
	
}
