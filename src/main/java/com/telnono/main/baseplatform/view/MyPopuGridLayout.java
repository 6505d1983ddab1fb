package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.topsales.view.MyPopuGridLayoutDown;

/**
 * 底部弹出的网格选择层（MyPopuGridLayoutDown），可直接设置展开状态
 */
public class MyPopuGridLayout extends MyPopuGridLayoutDown {

    public MyPopuGridLayout(Context context) {
        super(context);
    }

    public MyPopuGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPopuGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 只记录状态，下一次 toggle 按此状态切换
     */
    public void setOpen(boolean open) {
        this.open = open;
    }
}
