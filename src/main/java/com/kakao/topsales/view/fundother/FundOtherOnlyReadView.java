/*
 * Read-only list of other fund items that shows each item's name and money text as a fixed row.
 * setItems clears the content layout and inflates one row per item, and each row's title takes the
 * optional title color. The title color must be set before setItems, because it is applied only
 * while rows are built.
 */
package com.kakao.topsales.view.fundother;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.FundOtherItem;

import java.util.List;

/**
 * 其他项目组件
 */
public class FundOtherOnlyReadView extends LinearLayout {

    private LinearLayout contentLayout;
    /**
     * Color resource id for row titles; the default 0 leaves the layout's own text color.
     */
    private int titleColor;

    public FundOtherOnlyReadView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Affects only rows built by later setItems calls; rows already shown keep their color.
     */
    public void setTitleColor(@ColorRes int titleColor) {
        this.titleColor = titleColor;
    }

    public FundOtherOnlyReadView(final Context context,
                                 @Nullable final AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(
                R.layout.layout_fund_other_only_read,
                this);

        contentLayout = view.findViewById(R.id.ll_content);
    }

    private void addItem(FundOtherItem fundItem) {
        // Rows are inflated without a parent and added by hand, so they get default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fund_other_only_read_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvItem = view.findViewById(R.id.tv_item);
        contentLayout.addView(view);
        tvItem.setText(fundItem.getMoneyString());
        tvTitle.setText(fundItem.getItemName());
        // Resource ids are positive, so 0 means no color was set.
        if (titleColor > 0) {
            tvTitle.setTextColor(getContext().getResources().getColor(titleColor));
        }
    }

    public FundOtherOnlyReadView(final Context context, @Nullable final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every call replaces all rows; a null list leaves the view empty, not unchanged.
     */
    public void setItems(List<FundOtherItem> items) {
        contentLayout.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
        }
    }

}
