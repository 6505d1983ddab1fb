package com.telnono.main.baseplatform.view.wheel;

/**
 * 滚动监听
 *
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时自定义处理
     * @param wheel 滚轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束时自定义处理
     * @param wheel 滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
