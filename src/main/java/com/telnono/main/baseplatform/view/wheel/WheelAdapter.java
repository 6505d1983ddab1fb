package com.telnono.main.baseplatform.view.wheel;

/**
 * Wheel view adapter interface.
 *
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets maximum item length.
     *
     * @return the maximum item length
     */
    int getMaximumLength();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
}
