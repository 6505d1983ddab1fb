/*
 * Collapsible drop-down panel that inflates down_layout, which holds a list, an inner container
 * and an arrow, and toggles its own visibility with slide-down or slide-up layout animations. XML
 * attributes size the inner container and switch the arrow, list divider, dimmed background and
 * rounded corners. toggle flips expanded, starts the matching animation and then calls the
 * ToggleListener, whose default onToggle fans out to onSlide, toggle, and open or close. Clicks on
 * downLayout go to a MySlideLayoutClickListener built with this layout.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnono.main.baseplatform.R;

public class MySlideLayout extends RelativeLayout {

    public RelativeLayout downLayout, innerLayout;
    public LayoutInflater inflater;
    public ListView mlistView;
    public ImageView iv;
    public Context context;

    private boolean showArrow;

    private boolean showBackground;

    private boolean showDivider;

    private boolean showRoundCorners;

    private LayoutAnimationController slideDownAnimation;

    private LayoutAnimationController slideUpAnimation;

    /**
     * Size for innerLayout. loadAttributes fills it from XML, falling back to defaultWidth and
     * defaultHeight, which are match_parent and wrap_content.
     */
    public int listViewWidth = LayoutParams.MATCH_PARENT;

    public int listViewHeight = LayoutParams.WRAP_CONTENT;

    public int defaultWidth = LayoutParams.MATCH_PARENT;

    public int defaultHeight = LayoutParams.WRAP_CONTENT;

    /**
     * Tracks whether the panel is open; toggle is the only method here that changes it.
     */
    public boolean expanded = false;

    private ToggleListener toggleListener;

    /**
     * 展开/收起的回调。toggle 调用 onToggle，onToggle 依次转给 onSlide、toggle 以及 open 或 close，
     * 实现其中需要的方法即可。
     */
    public interface ToggleListener {
        /**
         * Calls onSlide, then toggle, then open when expanded or close otherwise. An
         * implementation can override any one of these, or override onToggle itself to replace the
         * whole sequence.
         */
        default void onToggle(boolean expanded) {
            onSlide(expanded);
            toggle(expanded);
            if (expanded) {
                open();
            } else {
                close();
            }
        }

        default void onSlide(boolean expanded) {
        }

        default void toggle(boolean expanded) {
        }

        default void open() {
        }

        default void close() {
        }
    }

    /**
     * Both sub-interfaces add nothing, so any of the three types can be passed to
     * setToggleLisenter.
     */
    public interface OnSlideListener extends ToggleListener {
    }

    public interface OnToggleLisenter extends ToggleListener {
    }

    public ListView getListView() {
        if (mlistView == null) {
            return null;
        }
        return mlistView;
    }

    /**
     * 设置下拉回调
     *
     * @param toggleListener
     */
    public void setToggleLisenter(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * This constructor skips loadAttributes, so the inner size, arrow, divider and backgrounds
     * stay as down_layout defines them.
     */
    public MySlideLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 填充布局
        View view = (View) inflater.inflate(R.layout.down_layout, this);
        mlistView = (ListView) view.findViewById(R.id.listView);
        innerLayout = (RelativeLayout) view.findViewById(R.id.inner_layout);
        downLayout = (RelativeLayout) view.findViewById(R.id.down_layout);
        iv = (ImageView) view.findViewById(R.id.iv_arrow);
        // Both layout animations are loaded once here, and toggle swaps between them.
        slideDownAnimation = AnimationUtils.loadLayoutAnimation(context,
                R.anim.layout_animation_slide_down);
        slideUpAnimation = AnimationUtils.loadLayoutAnimation(context,
                R.anim.layout_animation_slide_up);
        downLayout.setOnClickListener(new MySlideLayoutClickListener(this));
    }

    public MySlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because loadAttributes uses the context, innerLayout, iv, mlistView
        // and downLayout that init assigns.
        init(context);
        loadAttributes(attrs);
    }

    public MySlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySlideLayout);

        // getLayoutDimension accepts match_parent and wrap_content as well as sizes, so the
        // defaults pass through unchanged when the attribute is absent.
        listViewWidth = typedArray.getLayoutDimension(
                R.styleable.MySlideLayout_listviewWidth, defaultWidth);
        listViewHeight = typedArray.getLayoutDimension(
                R.styleable.MySlideLayout_listviewHeight, defaultHeight);

        // Arrow, background and divider are shown by default, and rounded corners are off by
        // default.
        showArrow = typedArray.getBoolean(R.styleable.MySlideLayout_myShowArrow, true);
        showBackground = typedArray.getBoolean(R.styleable.MySlideLayout_mySlideShowBg, true);
        showDivider = typedArray.getBoolean(R.styleable.MySlideLayout_mySlideShowDiver, true);
        showRoundCorners = typedArray.getBoolean(R.styleable.MySlideLayout_mySlideShowRound, false);
        typedArray.recycle();

        // 设置宽度和高度
        RelativeLayout.LayoutParams params = (LayoutParams) innerLayout.getLayoutParams();
        // The cast requires innerLayout's parent in down_layout to be a RelativeLayout. Setting
        // the params back is what makes the new size take effect.
        params.width = listViewWidth;
        params.height = listViewHeight;
        innerLayout.setLayoutParams(params);

        if (showArrow) {
            iv.setVisibility(VISIBLE);
        } else {
            iv.setVisibility(GONE);
        }
        if (showDivider) {
            mlistView.setDivider(getResources().getDrawable(R.drawable.item_line));
            // Draws a one-pixel divider when shown. Without a divider, the height is also set to
            // 0, so no gap remains between rows.
            mlistView.setDividerHeight(1);
        } else {
            mlistView.setDivider(null);
            mlistView.setDividerHeight(0);
        }
        if (showBackground) {
            downLayout.setBackgroundResource(R.color.alpha_white);
        } else {
            downLayout.setBackgroundResource(R.color.color_transparent);
        }
        if (showRoundCorners) {
            innerLayout.setBackgroundResource(R.drawable.background_corners_no_stroke);
        } else {
            innerLayout.setBackgroundResource(R.color.white);
        }
    }

    public void toggle() {
        if (expanded) {
            // Collapsing hides the whole layout, not just the list.
            setLayoutAnimation(slideUpAnimation);
            setVisibility(View.GONE);
            expanded = false;

        } else {
            setLayoutAnimation(slideDownAnimation);
            setVisibility(View.VISIBLE);
            expanded = true;

        }
        // Runs after setVisibility so that the chosen animation applies on the next layout pass.
        startLayoutAnimation();
        // The listener receives the new value of expanded.
        if (toggleListener != null) {
            toggleListener.onToggle(expanded);

        }
    }

    /**
     * 展开/收起切换，同 toggle
     */
    public void close() {
        toggle();
    }

    /**
     * 收起时展开，已展开时不动
     */
    public void openLayout() {
        // Example: while collapsed, openLayout expands and notifies the listener; called again, it
        // does nothing.
        if (!expanded) {
            toggle();
        }
    }

    public void toggleLeftDrawer() {
        // Another alias of toggle.
        toggle();
    }
}
