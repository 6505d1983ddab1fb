package com.telnono.main.baseplatform.view.wheel;

/**
 * 滚轮变化监听
 *
 */
public interface OnWheelChangedListener {
    /**
     * 滚轮已经滚动到的新的项目
     * @param wheel 滚轮
     * @param oldValue 旧的值
     * @param newValue 新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
