/*
 * Date header layout. init inflates second_time_layout into this view and looks up its year-month,
 * day, week and today text views and the date container, and setTvTadayLister attaches a click
 * handler to that container. The constructors that take attributes run init first and then
 * loadAttributes.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class SecondTimeLayout extends RelativeLayout {

    private TextView yearMonthTv, dayTv, weekTv, todayTv;

    public RelativeLayout dateLayout;

    public LayoutInflater inflater;

    public Context context;

    public boolean selected = false;

    /**
     * Unlike the attribute constructors, this one never calls loadAttributes.
     */
    public SecondTimeLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 填充布局
        View view = (View) inflater.inflate(R.layout.second_time_layout, this);
        yearMonthTv = (TextView) view.findViewById(R.id.tv_year_month);
        dayTv = (TextView) view.findViewById(R.id.tv_day);
        weekTv = (TextView) view.findViewById(R.id.tv_week);
        todayTv = (TextView) view.findViewById(R.id.tv_today);
        dateLayout = (RelativeLayout) view.findViewById(R.id.dateyout);
    }

    public void setTvTadayLister(OnClickListener listener) {
        dateLayout.setOnClickListener(listener);
    }

    public SecondTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        loadAttributes(attrs);
    }

    public SecondTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs) {
        // Obtains the MySlideLayout styleable for these attributes and recycles the array at once,
        // reading no values.
        context.obtainStyledAttributes(attrs, R.styleable.MySlideLayout).recycle();
    }
}
