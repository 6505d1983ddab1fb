/*
 * Draws a row of equal-width text tabs for a ViewPager and keeps it in step with the pager.
 * setViewPager registers the inner PageListener and builds the tabs from the adapter's page
 * titles. After that, onPageScrolled updates currentPosition and currentPositionOffset, which
 * onDraw reads to place the indicator bar, and it also scrolls the strip. onPageSelected moves
 * selectedPosition, which sets only the text colours. Every pager callback is passed on to the
 * delegate listener after the strip's own handling.
 */
package com.telnono.main.baseplatform.view.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标签（取 getPageTitle），标签平分宽度；当前页标签用选中色，
 * 其下方的指示条随滑动平移。点击标签切换到该页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; tab i is always child i, which scrollToChild, onDraw and
     * updateTabStyles rely on.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * currentPosition follows the drag and can differ from selectedPosition, which changes only
     * when a page is selected.
     */
    ViewPager pager;
    int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition's tab to the next one.
     */
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;
    private int tabCount;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xFF666666;
    private final int indicatorHeight;
    /**
     * Room left before the target tab when scrolling, so the previous tab stays partly visible;
     * 52dp is 104 px at density 2.
     */
    private final int scrollOffset;
    private final int tabPadding;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    /** 文字大小（像素） */
    private int textSize;
    /**
     * Last value passed to scrollTo, used to skip repeated calls with the same position.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the strip's width, so the weighted tabs share
        // that width when they fit.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        scrollOffset = (int) (52 * density);
        tabPadding = (int) (12 * density);
        // Stored in pixels: 14sp converted with the current display metrics, then applied as
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing first keeps a second setViewPager call on the same pager from registering the
        // listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 按 ViewPager 的适配器重建标签
     */
    public void notifyDataSetChanged() {
        // Precondition: setViewPager has run and the pager has an adapter.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab instead of failing on toString.
            addTab(i, title == null ? "" : title.toString());
        }
        // Highlights the pager's current page, which need not be 0 when the tabs are rebuilt.
        selectedPosition = pager.getCurrentItem();
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    private void addTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new TabClickListener(this, position));
        // Width 0 with weight 1 gives every tab an equal share of the container's width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Only the selected page's tab gets selectedTextColor; both colours default to the
                // same grey, so no difference shows until one of them is set.
                tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
    }

    /**
     * 滚动标签栏，使第 position 个标签（再偏移 offset 像素）可见
     */
    void scrollToChild(int position, int offset) {
        // With no tabs there is no child to scroll to.
        if (tabCount == 0) {
            return;
        }
        // The target is the tab's left edge plus how far the drag has moved into it; a tab at 300
        // px with offset 60 gives 360.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at rest scrolls flush to 0; every other target backs off by
        // scrollOffset, so 360 becomes 256 at 104 px.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The bar is blended towards the next tab only mid-drag, and only when a next tab exists.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend of the two tabs' edges: offset 0.25 between a tab at 0..100 and one at
            // 100..200 gives 25..125.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * @param textSizePx 文字大小（像素）
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions past the last tab have no child to measure, so the tab state is left alone
            // but the delegate still receives the callback.
            if (position < tabCount) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // The scroll offset in pixels is the drag fraction times the current tab's width.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager comes to rest, the strip snaps to the settled page's tab with no
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && tabCount > 0) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The colours follow the selected page even while the indicator still trails the drag.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
