package com.kakao.topsales.listener;

/**
 * Told when a field of a trade form has been written, by the field's key.
 */
public interface DealFieldListener {
    void onFieldChanged(String key);
}
