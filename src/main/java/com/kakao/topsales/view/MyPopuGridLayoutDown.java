/*
 * A RelativeLayout that inflates a grid popup with cancel and confirm buttons and slides itself in
 * and out. toggle is the single switch for showing and hiding: it flips the open flag, sets
 * visibility and plays the matching layout animation. Taps on the backdrop layer, cancel and
 * confirm all go through it. Callers fill the grid through getGridView and register a
 * ClickCallBack to learn which button closed the popup. They must keep the open flag in step with
 * the starting visibility through setOpen.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;

public class MyPopuGridLayoutDown extends RelativeLayout implements View.OnClickListener {

	/**
	 * -1 is the value used when the styled attribute is absent.
	 */
	public int default_width = -1;
	public int listview_width = default_width;
	/**
	 * Starts false, so the first toggle shows the view; if it starts out visible, setOpen(true) is
	 * needed or the first toggle will show it again rather than hide it.
	 */
	public boolean open = false;
	public Context context;
	public LayoutInflater layoutInflater;
	private RelativeLayout innerLayout;
	private TextView tvCancel, tvConfirm;
	private LayoutAnimationController slideDownAnimation;
	private LayoutAnimationController slideUpAnimation;
	private GridView gridView;
	private ClickCallBack clickCallBack;
	/**
	 * Ids handed to onMyClick to say which button was pressed.
	 */
	public static int CLICK_CANCEL = 1;
	public static int CLICK_CONFIRM = 2;

	public interface ClickCallBack {
		public void onMyClick(int id);
	}

	public MyPopuGridLayoutDown(Context context) {
		super(context);
		init(context);
	}

	public MyPopuGridLayoutDown(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		loadAttrs(attrs);
	}

	public MyPopuGridLayoutDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		loadAttrs(attrs);
	}

	public void init(Context context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the popup layout to it, which is why the
		// findViewById calls below work on this.
		this.layoutInflater.inflate(R.layout.popu_choose, this);

		gridView = (GridView) this.findViewById(R.id.gridview);

		tvConfirm = (TextView) this.findViewById(R.id.tv_confirm);
		tvCancel = (TextView) this.findViewById(R.id.tv_cancel);

		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);

		innerLayout = (RelativeLayout) this.findViewById(R.id.inner_layout);

		slideDownAnimation = AnimationUtils.loadLayoutAnimation(context,
				R.anim.layout_animation_bottom_down);
		slideUpAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_bottom_up);

		// A tap on the backdrop layer closes or opens the popup without calling the callback.
		this.findViewById(R.id.layer_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle();
			}
		});

	}

	public void loadAttrs(AttributeSet attrs) {
		// Reads index 0 of the MySlideLayout styleable as a layout dimension; the TypedArray must
		// be recycled after use, as done below.
		TypedArray a = context.obtainStyledAttributes(attrs, com.telnono.main.baseplatform.R.styleable.MySlideLayout);
		listview_width = a.getLayoutDimension(0,
				default_width);
		a.recycle();
	}

	public GridView getGridView() {
		return gridView == null ? null : gridView;
	}

	public void toggle() {
		// Closing applies the down animation and hides the view, and opening applies the up
		// animation and shows it; startLayoutAnimation below then runs whichever was set.
		if (open) {
			this.setLayoutAnimation(slideDownAnimation);
			this.setVisibility(View.GONE);
			open = false;
		} else {
			this.setLayoutAnimation(slideUpAnimation);
			this.setVisibility(View.VISIBLE);
			open = true;
		}
		this.startLayoutAnimation();
	}

	@Override
	public void onClick(View v) {
		// The callback is optional, and toggle runs after either button whether or not one is
		// registered.
		if (v.getId() == R.id.tv_cancel) {
			if (clickCallBack != null)
				clickCallBack.onMyClick(CLICK_CANCEL);
		} else if (v.getId() == R.id.tv_confirm) {
			if (clickCallBack != null)
				clickCallBack.onMyClick(CLICK_CONFIRM);
		}
		toggle();
	}

	public void setClickCallBack(ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
