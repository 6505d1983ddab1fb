/*
 * Shows or hides left and right arrow images according to how far the content is scrolled.
 * setSomeParam stores the content view, both arrows and the activity, and derives visibleWidth
 * from the screen width. onScrollChanged then compares the content width and scroll offset with
 * visibleWidth on every scroll. setSomeParam must be called before the first scroll, since
 * activity is read without a null check.
 */
package com.telnono.main.baseplatform.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.telnono.main.baseplatform.util.DensityUtil;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	private int visibleWidth = 0;
	private View contentView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private Activity activity;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// While the activity is finishing, the arrows are left unchanged.
		if (!activity.isFinishing()) {
			if (null == contentView || null == rightArrow || null == leftArrow) {
				return;
			}
			//当横向滚动内容长度不大于可视长度时
			if (contentView.getWidth() <= visibleWidth) {
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			} else {

				// With content 1000 wide and visibleWidth 680: l=3 shows only the right arrow,
				// l=320 gives 1000-320=680 and shows only the left, and l=100 shows both.
				if (l < 6) {
					leftArrow.setVisibility(View.GONE);
					rightArrow.setVisibility(View.VISIBLE);

				} else if ((contentView.getWidth()) - l <= visibleWidth) {
					rightArrow.setVisibility(View.GONE);
					leftArrow.setVisibility(View.VISIBLE);
				} else {
					rightArrow.setVisibility(View.VISIBLE);
					leftArrow.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 设置需要用到的参数
	 * @param contentView    左右滚动的内容
	 * @param leftArrow    左边指示箭头ImageView
	 * @param rightArrow    右边指示箭头ImageView
	 * @param activity
	 */
	public void setSomeParam(View contentView,    ImageView leftArrow,    ImageView rightArrow, Activity activity) {
		this.activity = activity;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen width in pixels minus 40 dp converted by DensityUtil.dip2px.
		visibleWidth = dm.widthPixels - DensityUtil.dip2px(40.0F, getContext());
	}

}
