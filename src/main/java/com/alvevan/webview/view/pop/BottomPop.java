/*
 * Shows a bottom popup with one text row for each entry in items, plus an optional cancel row at
 * the end. The rows are built in onCreate() from an item layout and added to ll_content in list order.
 * All item rows share one click listener, and each row carries its position as its tag. The cancel
 * row gets its own listener.
 */
package com.alvevan.webview.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.alvevan.webview.R;

import java.util.List;

public class BottomPop extends BottomPopupView {

    private List<String> items;
    BottomPop.OnItemClickListener itemListener;
    private boolean showCancel;

    /**
     * One instance serves every item row, so each row's position is kept in its tag.
     */
    private View.OnClickListener itemClickListener = new BottomPopClickListener(this);

    public BottomPop(@NonNull Context context, List<String> items, boolean showCancel, BottomPop.OnItemClickListener listener) {
        super(context);
        this.items = items;
        this.showCancel = showCancel;
        this.itemListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.web_bottom_pop;
    }

    /**
     * Calls super.onCreate() first and then fills ll_content. If items is null, no item rows are made,
     * and only the cancel row appears when showCancel is true.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout ll_content = findViewById(R.id.ll_content);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                View view = createItemView(false, items.get(i));
                view.setOnClickListener(itemClickListener);
                view.setTag(i);

                ll_content.addView(view);
            }
        }

        if (showCancel) {
            View view = createItemView(true, "取消");
            view.setOnClickListener(new CancelClickListener(this));

            ll_content.addView(view);
        }
    }

    private View createItemView(boolean isCancel, String text) {
        // Inflated with a null parent, so the layout params from the XML root are dropped; full
        // width and wrapped height are set explicitly below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.web_bottom_pop_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        if (isCancel) {
            // Given in pixels, not dp, so the gap above the cancel row changes with screen
            // density.
            view.setPadding(0, 20, 0, 0);
        }

        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(text);

        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
