/*
 * A RelativeLayout that inflates a wheel-picker panel with confirm and cancel buttons and shows or
 * hides itself with a bottom slide layout animation. Each constructor runs init first, which
 * inflates the layout, finds the child views and stores the context, and the XML constructors then
 * run loadAttrs, which needs that stored context. toggle flips the open flag together with
 * visibility and is reached from the backdrop view and after either button click. A registered
 * ClickCallBack gets the button type and the WheelView before the panel toggles.
 */
package com.telnono.main.baseplatform.view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class MyPopuWheelLayout extends RelativeLayout implements View.OnClickListener {
    private WheelView wheelView;
    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * Fallback for listview_width when the attribute is unset; MATCH_PARENT is -1, a value
     * getLayoutDimension can also return.
     */
    public int default_width = LayoutParams.MATCH_PARENT;// 默认宽度

    /**
     * Only loadAttrs changes this, so it stays MATCH_PARENT for the one-argument constructor.
     */
    public int listview_width = default_width;

    /**
     * Kept in step with visibility only through toggle; starting false means the first toggle
     * shows the panel.
     */
    public boolean open = false;// 是否处于展开状态

    private RelativeLayout innerLayout;

    private LayoutAnimationController slideDownAnimation;// 收起时的布局动画

    private LayoutAnimationController slideUpAnimation;// 展开时的布局动画

    public Context context;

    public LayoutInflater layoutInflater;

    /**
     * Runs init but not loadAttrs, so listview_width keeps its default.
     */
    public MyPopuWheelLayout(Context context) {
        super(context);
        init(context);
    }

    public MyPopuWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        loadAttrs(attrs);
    }

    public MyPopuWheelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        loadAttrs(attrs);
    }

    /**
     * 初始化方法
     *
     * @param context 上下文对象
     */
    public void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // With this view as root, the inflated children are attached directly here, so the
        // findViewById calls below search them.
        layoutInflater.inflate(R.layout.popu_wheel_choose, this);
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        innerLayout = (RelativeLayout) findViewById(R.id.inner_layout);
        // Both controllers are loaded once here and swapped in by toggle on each call.
        slideDownAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_bottom_down);
        slideUpAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_bottom_up);
        // Tapping the layer_layout view toggles the panel, so it closes the panel when open.
        findViewById(R.id.layer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 加载自定义的属性
     *
     * @param attrs 属性集
     */
    public void loadAttrs(AttributeSet attrs) {
        // 获取定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySlideLayout);
        // getLayoutDimension accepts a dimension or the match_parent and wrap_content values, else
        // returns default_width.
        listview_width = typedArray.getLayoutDimension(R.styleable.MySlideLayout_listviewWidth, default_width);
        // recycle hands the TypedArray back to the framework; it must not be read after this.
        typedArray.recycle();
    }

    public WheelView getWheelView() {
        if (wheelView == null) {
            return null;
        }
        return wheelView;
    }

    /**
     * 展开和收起弹出层
     */
    public void toggle() {
        // Each branch sets its layout animation before changing visibility, and the animation is
        // started once at the end for both.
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
        // The callback runs before toggle, so it can read the WheelView before the panel is
        // hidden.
        if (v.getId() == R.id.tv_cancel) {
            if (clickCallBack != null) {
                clickCallBack.onMyClick(CLICK_CANCEL, wheelView);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (clickCallBack != null) {
                clickCallBack.onMyClick(CLICK_CONFIRM, wheelView);
            }
        }
        // Runs for any clicked view, with or without a callback, so every press flips open.
        toggle();
    }

    /**
     * Receives CLICK_CANCEL or CLICK_CONFIRM plus this layout's WheelView.
     */
    public static interface ClickCallBack {
        void onMyClick(int clickType, WheelView wheelView);
    }

    /**
     * Non-final statics with values 1 and 2; reassigning them changes the clickType every callback
     * receives.
     */
    public static int CLICK_CANCEL = 0X001;
    public static int CLICK_CONFIRM = 0X002;
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

}
