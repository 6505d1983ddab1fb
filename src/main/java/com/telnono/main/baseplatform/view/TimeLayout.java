/*
 * Date header layout with a building-state line. init inflates time_layout into this view and
 * finds the year-month, day, week, building-state and today text views and the date container.
 * getBuidingStateTv exposes the building-state view, and setTvTadayLister puts a click handler on
 * the container. The constructors that take attributes run init before loadAttributes.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;

public class TimeLayout extends RelativeLayout {

    private TextView yearMonthTv, dayTv, weekTv, buildingStateTv, todayTv;

    public RelativeLayout dateLayout;

    public LayoutInflater inflater;

    public Context context;

    public boolean selected = false;

    /**
     * Unlike the attribute constructors, this one never calls loadAttributes.
     */
    public TimeLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 填充布局
        View view = (View) inflater.inflate(R.layout.time_layout, this);
        yearMonthTv = (TextView) view.findViewById(R.id.tv_year_month);
        dayTv = (TextView) view.findViewById(R.id.tv_day);
        weekTv = (TextView) view.findViewById(R.id.tv_week);
        buildingStateTv = (TextView) view.findViewById(R.id.tvBulidingState);
        todayTv = (TextView) view.findViewById(R.id.tv_today);
        dateLayout = (RelativeLayout) view.findViewById(R.id.dateyout);
    }

    public TextView getBuidingStateTv() {
        // Returns null if time_layout has no view with id tvBulidingState, since findViewById
        // returns null in that case.
        return buildingStateTv;
    }

    public void setTvTadayLister(OnClickListener listener) {
        dateLayout.setOnClickListener(listener);
    }

    public TimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        loadAttributes(attrs);
    }

    public TimeLayout(Context context, AttributeSet attrs) {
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
