/*
 * Cache policy that HttpDbCache consults: whether a URL may be cached, and how old in milliseconds
 * an entry may get before a read discards it.
 */
package com.lidroid.xutils.http;

public class DBCacheConfig {
    /**
     * 缓存频率：高：12小时
     */
    public static final Long HIGH_FREQUENCY = 12 * 60 * 60 * 1000L;
    /**
     * 缓存频率：低：24分钟
     */
    public static final Long LOW_FREQUENCY = 1 * 24 * 60 * 1000L;

    /**
     * 是否能进行缓存,需要的地方重写
     */
    protected boolean isCache(String url) {
        return true;
    }

    /**
     * 缓存频率，需要的地方可以重写
     */
    protected Long getFrequency(String url) {
        return HIGH_FREQUENCY;
    }
}
