/*
 * Row entity for a cache table, where each row maps a URL key to a stored string value and the
 * millisecond time it was written. HttpDbCache finds rows by urlKey and compares inTime against a
 * configured frequency.
 */
package com.lidroid.xutils.cache.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "kakao_cache")
public class DBCache extends EntityBase {
    @Column(column = "urlKey")
    private String urlKey;
    @Column(column = "inTime")
    private Long inTime;
    @Column(column = "value")
    private String value;

    public Long getInTime() {
        return inTime;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getValue() {
        return this.value;
    }

    public void setInTime(Long inTime) {
        this.inTime = inTime;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
